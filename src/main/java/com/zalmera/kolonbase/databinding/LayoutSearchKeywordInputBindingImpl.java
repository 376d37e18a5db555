/*
 * Implements the search keyword input binding with no bound variables. Its only work is mapping
 * the root and four id-bearing views into fields. sViewsWithIds maps each view id to a slot in the
 * array that mapBindings fills, and the private constructor casts those slots into the parent's
 * fields. The dirty bits are still kept, so hasPendingBindings reports true until the first
 * executeBindings clears them.
 */
package com.zalmera.kolonbase.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalmera.kolonbase.R;

public class LayoutSearchKeywordInputBindingImpl extends LayoutSearchKeywordInputBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Each id maps to a slot index: back is 1, keyword 2, delete 3 and search 4. Slot 0 is
        // kept for the root.
        sViewsWithIds.put(R.id.img_back, 1);
        sViewsWithIds.put(R.id.edit_keyword, 2);
        sViewsWithIds.put(R.id.img_delete_keyword, 3);
        sViewsWithIds.put(R.id.img_go_search, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout boundView;

    public LayoutSearchKeywordInputBindingImpl(
            @Nullable androidx.databinding.DataBindingComponent bindingComponent,
            @NonNull View root) {
        // There are 5 slots, one for the root and four for the mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private LayoutSearchKeywordInputBindingImpl(
            androidx.databinding.DataBindingComponent bindingComponent,
            View root,
            @NonNull java.lang.Object[] bindings) {
        // The parent's constructor takes editKeyword, imgBack, imgDeleteKeyword, imgGoSearch, so
        // the slots are passed as 2, 1, 3, 4 to match.
        super(
                bindingComponent,
                root,
                0,
                (android.widget.EditText) bindings[2],
                (android.widget.ImageView) bindings[1],
                (android.widget.ImageView) bindings[3],
                (android.widget.ImageView) bindings[4]
        );
        this.boundView = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.boundView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x1 is the only flag, and it means a full refresh.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id without storing anything, because this layout declares no
        // variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Only clears the pending bits; there is no expression to write into the views.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
