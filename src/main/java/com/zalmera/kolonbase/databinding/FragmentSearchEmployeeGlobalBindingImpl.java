/*
 * Binds the employee-search fragment layout. Its root LinearLayout holds two included layouts, a
 * toolbar and a keyword input, along with a no-data panel, a recent-keyword list, a keyword
 * RecyclerView and a result RecyclerView. The static tables tell mapBindings which of the eight
 * slots each view goes into. The constructor passes those views to the base class and registers
 * the two includes as contained bindings. Rebinding only forwards to the includes: a whole-binding
 * change in either include sets its dirty bit, and executeBindings clears all bits and runs both
 * child bindings.
 */
package com.zalmera.kolonbase.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalmera.kolonbase.BR;

public class FragmentSearchEmployeeGlobalBindingImpl extends FragmentSearchEmployeeGlobalBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eight slots: 0 is the root, 1 and 2 are the included toolbar and keyword-input layouts,
        // and 3 to 7 are the id-mapped views below. The same count is passed to mapBindings in the
        // constructor.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        // Both includes sit under slot 0, the root. The three arrays are parallel, so the layout
        // name, slot index and layout resource at the same position belong together.
        sIncludes.setIncludes(0, 
            new String[] {"layout_toolbar", "layout_search_keyword_input"},
            new int[] {1, 2},
            new int[] {com.zalmera.kolonbase.R.layout.layout_toolbar,
                com.zalmera.kolonbase.R.layout.layout_search_keyword_input});
        // Maps view ids to slots so mapBindings can place these plain views. Changing a slot here
        // means changing the matching cast in the private constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.zalmera.kolonbase.R.id.cl_result_no_data, 3);
        sViewsWithIds.put(com.zalmera.kolonbase.R.id.tv_search_keyword, 4);
        sViewsWithIds.put(com.zalmera.kolonbase.R.id.ly_recent_keyword_list, 5);
        sViewsWithIds.put(com.zalmera.kolonbase.R.id.rv_keyword_list, 6);
        sViewsWithIds.put(com.zalmera.kolonbase.R.id.rv_search_result_all, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentSearchEmployeeGlobalBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns the array whose indices the private
        // constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentSearchEmployeeGlobalBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the local field count, one per include, matching ids 0 and 1 in onFieldChange.
        // Arguments follow the base constructor's parameter order, not slot order: slot 3 comes
        // first, then 5, 2, 1, 6, 7 and 4.
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[5]
            , (com.zalmera.kolonbase.databinding.LayoutSearchKeywordInputBinding) bindings[2]
            , (com.zalmera.kolonbase.databinding.LayoutToolbarBinding) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.TextView) bindings[4]
            );
        // Makes this binding the container of each include, so the includes are handled through
        // this binding rather than on their own.
        setContainedBinding(this.lySearchBar);
        setContainedBinding(this.lyToolbar);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's tag is cleared before setRootTag stores this binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags so the first pass has pending work.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 has no variable behind it. Setting only this bit still makes
                // hasPendingBindings return true and forces a pass. The includes are invalidated
                // separately below.
                mDirtyFlags = 0x4L;
        }
        lyToolbar.invalidateAll();
        lySearchBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Checks this binding's own flags under the lock first, then each include, so a pending
        // change in either child counts as pending here too.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (lyToolbar.hasPendingBindings()) {
            return true;
        }
        if (lySearchBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the same owner down so both includes follow the same lifecycle as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        lyToolbar.setLifecycleOwner(lifecycleOwner);
        lySearchBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 is the toolbar include and 1 is the search-bar include. Any other id is
        // ignored and reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeLyToolbar((com.zalmera.kolonbase.databinding.LayoutToolbarBinding) object, fieldId);
            case 1 :
                return onChangeLySearchBar((com.zalmera.kolonbase.databinding.LayoutSearchKeywordInputBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLyToolbar(com.zalmera.kolonbase.databinding.LayoutToolbarBinding LyToolbar, int fieldId) {
        // Only a whole-binding change (BR._all) sets the toolbar bit 0x1. Any other field id
        // returns false and leaves the flags untouched.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLySearchBar(com.zalmera.kolonbase.databinding.LayoutSearchKeywordInputBinding LySearchBar, int fieldId) {
        // Same rule for the search bar, using bit 0x2.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // This binding has no views of its own that depend on the flags, so all bits are
            // simply cleared. The includes then run their own pending bindings.
            mDirtyFlags = 0;
        }
        executeBindingsOn(lyToolbar);
        executeBindingsOn(lySearchBar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): lyToolbar
        flag 1 (0x2L): lySearchBar
        flag 2 (0x4L): null
    flag mapping end*/
}
