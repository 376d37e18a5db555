package com.zalmera.kolonbase.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalmera.kolonbase.R;

/**
 * Has no variables or expressions: the root FrameLayout holds the nav host (a <fragment> element,
 * which is no view and has no slot) and the loading indicator, found by id.
 */
public class DialogFragmentSearchEmployeeBindingImpl extends DialogFragmentSearchEmployeeBinding {

    /**
     * This layout has no includes, so mapBindings gets null here.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slot 0 is the root (tag "layout/..._0"); the other views are found by id.
        sViewsWithIds.put(R.id.pb_loading, 1);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout boundView;

    public DialogFragmentSearchEmployeeBindingImpl(
            @Nullable androidx.databinding.DataBindingComponent bindingComponent,
            @NonNull View root) {
        // 2 is the slot count: the root in slot 0 and the progress bar in slot 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private DialogFragmentSearchEmployeeBindingImpl(
            androidx.databinding.DataBindingComponent bindingComponent,
            View root,
            @NonNull java.lang.Object[] bindings) {
        // Each cast must use the slot given to its id above.
        super(
                bindingComponent,
                root,
                0,
                (android.widget.ProgressBar) bindings[1]
        );
        // Slot 0 is the root itself; clearing its tag removes the layout marker once mapping is
        // done.
        this.boundView = (android.widget.FrameLayout) bindings[0];
        this.boundView.setTag(null);
        // Links this binding to the root view so that a later bind() on the root finds it.
        setRootTag(root);
        // Marks the binding dirty so that the first frame runs one binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x1 is the only flag, and it marks a full invalidate.
            mDirtyFlags = 0x1L;
        }
        // Schedules the pass for a later frame instead of running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from invalidateAll until the next pass clears the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables.
        boolean variableSet = true;
        // True for any id, so the result cannot reveal a wrong variable name.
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
            // Nothing is bound, so a pass only clears the flags.
            dirtyFlags = mDirtyFlags;
            // The pass leaves mDirtyFlags at 0, so hasPendingBindings turns false afterwards.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
