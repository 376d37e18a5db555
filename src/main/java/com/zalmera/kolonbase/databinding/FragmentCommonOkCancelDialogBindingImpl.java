/*
 * Implements the OK/cancel dialog binding. When bindings execute, it copies the description and OK
 * texts from CommonDialogData into their TextViews and passes showWidget a flag for a separate
 * view, true when the close text is non-empty. The close TextView is found by id and gets neither
 * text nor visibility from this class, although closeText is still read to compute that flag. The
 * setter and invalidateAll set dirty bits and request a rebind, and executeBindings consumes those
 * bits under the lock.
 */
package com.zalmera.kolonbase.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalmera.kolonbase.BR;
import com.zalmera.kolonbase.R;
import com.zalmera.kolonbase.ui.dialog.CommonDialogData;

public class FragmentCommonOkCancelDialogBindingImpl extends FragmentCommonOkCancelDialogBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the close text is looked up by id, into slot 4; slots 0 to 3 are the root,
        // description, OK text and the extra view, read by position.
        sViewsWithIds.put(R.id.tv_close, 4);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.view.View mboundView3;

    public FragmentCommonOkCancelDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentCommonOkCancelDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.view.View) bindings[3];
        this.mboundView3.setTag(null);
        this.tvDesc.setTag(null);
        this.tvOk.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting 0x2 triggers a full pass, because executeBindings tests the mask 0x3.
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
        if (BR.noTitleDialogData == variableId) {
            setNoTitleDialogData((CommonDialogData) variable);
        }
        else {
            variableSet = false;
        }
            // Returns false for any other variable id, so generic callers can tell this layout
            // does not declare it.
            return variableSet;
    }

    @Override
    public void setNoTitleDialogData(@Nullable CommonDialogData NoTitleDialogData) {
        this.mNoTitleDialogData = NoTitleDialogData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.noTitleDialogData);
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
            // Taking and clearing the flags together under the lock keeps a bit set by a
            // concurrent setter for the next pass.
            mDirtyFlags = 0;
        }
        java.lang.String javaLangStringNoTitleDialogDataCloseText = null;
        java.lang.String javaLangStringNoTitleDialogDataDescText = null;
        java.lang.String javaLangStringNoTitleDialogDataOkText = null;
        boolean closeTextNotEmpty = false;
        com.zalmera.kolonbase.ui.dialog.CommonDialogData noTitleDialogData = mNoTitleDialogData;

        if ((dirtyFlags & 0x3L) != 0) {

                if (noTitleDialogData != null) {
                    // read noTitleDialogData.closeText
                    javaLangStringNoTitleDialogDataCloseText = noTitleDialogData.getCloseText();
                    // read noTitleDialogData.descText
                    javaLangStringNoTitleDialogDataDescText = noTitleDialogData.getDescText();
                    // read noTitleDialogData.okText
                    javaLangStringNoTitleDialogDataOkText = noTitleDialogData.getOkText();
                }

                // read !TextUtils.isEmpty(noTitleDialogData.closeText)
                closeTextNotEmpty = !android.text.TextUtils.isEmpty(javaLangStringNoTitleDialogDataCloseText);
        }
        // Example: a closeText of null or "" makes the flag false, so showWidget gets false for
        // view 3; "Cancel" makes it true. The close TextView itself is left as laid out.
        if ((dirtyFlags & 0x3L) != 0) {
            com.zalmera.ikenapp2.common.extension.ViewBindingAdapterKt.showWidget(this.mboundView3, closeTextNotEmpty);
            this.tvDesc.setText(javaLangStringNoTitleDialogDataDescText);
            this.tvOk.setText(javaLangStringNoTitleDialogDataOkText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): noTitleDialogData
        flag 1 (0x2L): null
    flag mapping end*/
}
