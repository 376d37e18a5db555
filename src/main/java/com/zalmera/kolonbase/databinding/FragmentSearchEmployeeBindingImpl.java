package com.zalmera.kolonbase.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalmera.kolonbase.BR;

/**
 * Binding for the search dialog's employee search: root LinearLayout with the included keyword bar,
 * the recent-keyword panel and the result panel; it declares no variables of its own.
 */
public class FragmentSearchEmployeeBindingImpl extends FragmentSearchEmployeeBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 9 binding slots: 0 is the root, 1 the included layout, the rest are the views
        // registered by id below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
        // The include sits directly under root slot 0 and is recognised by its root tag
        // "layout/layout_search_keyword_input_0".
        sIncludes.setIncludes(0, 
            new String[] {"layout_search_keyword_input"},
            new int[] {1},
            new int[] {com.zalmera.kolonbase.R.layout.layout_search_keyword_input});
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots follow the order of the views in the layout; the super call takes them in field
        // order, so the indexes there jump around.
        sViewsWithIds.put(com.zalmera.kolonbase.R.id.ly_recent_keyword_list, 2);
        sViewsWithIds.put(com.zalmera.kolonbase.R.id.tv_recent_keyword, 3);
        sViewsWithIds.put(com.zalmera.kolonbase.R.id.tv_delete_all, 4);
        sViewsWithIds.put(com.zalmera.kolonbase.R.id.rv_keyword_list, 5);
        sViewsWithIds.put(com.zalmera.kolonbase.R.id.ly_search_result, 6);
        sViewsWithIds.put(com.zalmera.kolonbase.R.id.tv_search_result, 7);
        sViewsWithIds.put(com.zalmera.kolonbase.R.id.rv_search_result, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentSearchEmployeeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots: the root, the keyword-bar include, and seven views in slots 2 to 8; this must
        // match IncludedLayouts(9).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentSearchEmployeeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count, one for the included binding (localFieldId 0 in
        // onFieldChange); each cast must match the slot its view was registered with.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[2]
            , (com.zalmera.kolonbase.databinding.LayoutSearchKeywordInputBinding) bindings[1]
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            );
        // Makes the keyword-bar binding send its rebind requests here, so both bindings run in one
        // pass.
        setContainedBinding(this.lySearchBar);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after the fields are set because invalidateAll uses lySearchBar.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only flag 1 because this binding has no variables; the included binding
                // is invalidated separately below.
                mDirtyFlags = 0x2L;
        }
        // Invalidates the keyword bar before requestRebind so that the scheduled pass finds both
        // bindings dirty.
        lySearchBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work pending in the included keyword bar also counts as pending here.
        if (lySearchBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed on so that observers in the keyword-bar layout follow the same lifecycle.
        lySearchBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local field 0 is the included keyword bar; no other local fields exist.
            case 0 :
                return onChangeLySearchBar((com.zalmera.kolonbase.databinding.LayoutSearchKeywordInputBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLySearchBar(com.zalmera.kolonbase.databinding.LayoutSearchKeywordInputBinding LySearchBar, int fieldId) {
        // Only a change of the whole keyword-bar binding sets flag 0; any other field id is
        // ignored and returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // The flags are cleared first, then the keyword bar's bindings run inside this binding's
        // pass.
        executeBindingsOn(lySearchBar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): lySearchBar
        flag 1 (0x2L): null
    flag mapping end*/
}
