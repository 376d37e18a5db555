/*
 * Implements the error dialog binding: it maps the inflated views, keeps a bit set of pending
 * changes, and copies the dialog data's error text into the error TextView when bindings execute.
 * setErrorDialogData and invalidateAll set dirty bits and request a rebind. executeBindings later
 * takes and clears those bits under the object lock and writes the text only when a relevant bit
 * is set. The icon and OK views are looked up by id only and receive no bound values.
 */
package com.zalmera.kolonbase.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalmera.kolonbase.BR;
import com.zalmera.kolonbase.R;
import com.zalmera.kolonbase.ui.error.CommonErrorDialogData;

public class FragmentCommonErrorDialogBindingImpl extends FragmentCommonErrorDialogBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Views reached by id go into fixed slots of the bindings array, the icon at 2 and the OK
        // text at 3; slot 0 is the root and slot 1 the error text.
        sViewsWithIds.put(R.id.iv_icon, 2);
        sViewsWithIds.put(R.id.tv_ok, 3);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentCommonErrorDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots, indexes 0 to 3, are mapped to match the positions the private constructor
        // casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentCommonErrorDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvError.setTag(null);
        setRootTag(root);
        // Marks the state dirty so the first binding pass writes the error text even before any
        // data is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 rather than OR-ing drops other bits, but executeBindings tests the
                // mask 0x3, so either bit causes the text to be rewritten.
                mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        if (BR.errorDialogData == variableId) {
            setErrorDialogData((CommonErrorDialogData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setErrorDialogData(@Nullable CommonErrorDialogData ErrorDialogData) {
        this.mErrorDialogData = ErrorDialogData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.errorDialogData);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and clearing the flags together under the lock means a setter running during
            // the pass sets a fresh bit for another pass instead of being lost.
            mDirtyFlags = 0;
        }
        java.lang.String javaLangStringErrorDialogDataErrorText = null;
        com.zalmera.kolonbase.ui.error.CommonErrorDialogData errorDialogData = mErrorDialogData;

        if ((dirtyFlags & 0x3L) != 0) {

                if (errorDialogData != null) {
                    // read errorDialogData.errorText
                    javaLangStringErrorDialogDataErrorText = errorDialogData.getErrorText();
                }
        }
        // Example: after only setErrorDialogData, dirtyFlags is 0x1 and 0x1 & 0x3 is nonzero, so
        // the error text is rewritten; with null data it is set to null.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvError, javaLangStringErrorDialogDataErrorText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): errorDialogData
        flag 1 (0x2L): null
    flag mapping end*/
}
