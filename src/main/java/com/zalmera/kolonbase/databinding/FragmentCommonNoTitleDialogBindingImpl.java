/*
 * Implements the no-title dialog binding by copying the close, description and OK texts from
 * CommonTitleDialogData into their TextViews. It passes setVisible a flag that is true only when
 * the close text is non-empty, for both the close text and a separate view. The setter and
 * invalidateAll set dirty bits and request a rebind. executeBindings takes and clears the bits
 * under the lock, reads the data once and applies all values in one pass. No view is looked up by
 * id, so all five views come from their positions in the bindings array.
 */
package com.zalmera.kolonbase.databinding;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalmera.kolonbase.BR;
import com.zalmera.kolonbase.ui.dialog.CommonTitleDialogData;

public class FragmentCommonNoTitleDialogBindingImpl extends FragmentCommonNoTitleDialogBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Null because the views this class uses are all taken from bindings array positions
        // rather than by id.
        sViewsWithIds = null;
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.view.View mboundView4;

    public FragmentCommonNoTitleDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 is the root layout, 1 to 3 the description, OK and close TextViews, and 4
        // the extra view whose visibility follows the close text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentCommonNoTitleDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.view.View) bindings[4];
        this.mboundView4.setTag(null);
        this.tvClose.setTag(null);
        this.tvDesc.setTag(null);
        this.tvOk.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting 0x2 is enough for a full pass, since executeBindings reacts to either
                // bit under the mask 0x3.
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
            setNoTitleDialogData((CommonTitleDialogData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setNoTitleDialogData(@Nullable CommonTitleDialogData NoTitleDialogData) {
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
            // Snapshot and reset happen under the lock, so a change made while the views are
            // updated schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String javaLangStringNoTitleDialogDataCloseText = null;
        java.lang.String javaLangStringNoTitleDialogDataDescText = null;
        java.lang.String javaLangStringNoTitleDialogDataOkText = null;
        boolean closeTextNotEmpty = false;
        com.zalmera.kolonbase.ui.dialog.CommonTitleDialogData noTitleDialogData = mNoTitleDialogData;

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
                closeTextNotEmpty = !TextUtils.isEmpty(javaLangStringNoTitleDialogDataCloseText);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Example: a closeText of "" gives false, so setVisible receives false for both view 4
            // and tvClose; a closeText of "Cancel" gives true for both.
            com.zalmera.ikenapp2.common.extension.ViewAdapterKt.setVisible(this.mboundView4, closeTextNotEmpty);
            this.tvClose.setText(javaLangStringNoTitleDialogDataCloseText);
            com.zalmera.ikenapp2.common.extension.ViewAdapterKt.setVisible(this.tvClose, closeTextNotEmpty);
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
