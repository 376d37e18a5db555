/*
 * Renders one search-result row from a ResultItem. User, company, department and position names go
 * to text views, and the radio button is checked and its visibility set from the item's selected
 * and selectable flags. setItem sets dirty bit 0x1 and requests a rebind. executeBindings
 * snapshots and clears the flags, reads every item value under one null check, and writes them
 * together. Clicks on the row root and on the radio button reach _internalCallbackOnClick with
 * source ids 1 and 2, which call the item's onClickItem or onCheckItem with the item.
 */
package com.zalmera.kolonbase.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalmera.ikenapp2.common.extension.ViewAdapterKt;
import com.zalmera.kolonbase.BR;
import com.zalmera.kolonbase.ui.employee.model.ResultItem;

public class ItemCommonSearchResultBindingImpl extends ItemCommonSearchResultBinding implements com.zalmera.kolonbase.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the profile image needs an id entry, slot 6. Views in slots 0 to 5 are found by
        // their tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.zalmera.kolonbase.R.id.iv_profile, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    /**
     * Source id 2, used for the radio button. mCallback3 has id 1 and serves the row root.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback4;

    public ItemCommonSearchResultBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: root 0, name 1, position 2, department 3, company 4, radio button 5,
        // profile image 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemCommonSearchResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            , (android.widget.RadioButton) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // ivProfile, located through its id, is not among the views whose tags are cleared here.
        this.rbCheck.setTag(null);
        this.tvCompany.setTag(null);
        this.tvDept.setTag(null);
        this.tvName.setTag(null);
        this.tvPositon.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new com.zalmera.kolonbase.generated.callback.OnClickListener(this, 1);
        mCallback4 = new com.zalmera.kolonbase.generated.callback.OnClickListener(this, 2);
        // Leaves the flags at 0x2, so the first pass attaches the listeners and, through mask 0x3,
        // writes every field.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the listener bit is set, yet the 0x3 mask still makes this pass rewrite all
                // item fields.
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
        // Any variable id other than BR.item is rejected with false and nothing changes.
        if (BR.item == variableId) {
            setItem((com.zalmera.kolonbase.ui.employee.model.ResultItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable ResultItem Item) {
        this.mItem = Item;
        synchronized(this) {
            // Marks only the item fields stale. The listener wiring under bit 0x2 is left alone.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot-and-clear under the lock, so a setItem during this pass schedules another pass
        // rather than being dropped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zalmera.kolonbase.ui.employee.model.ResultItem item = mItem;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxItemPositionName = null;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxItemCompanyName = null;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxItemUserName = null;
        // These defaults are what a null item produces: null texts, setChecked(false) and
        // setVisible(false).
        boolean itemSelectable = false;
        boolean itemSelected = false;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxItemDeptName = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // All six values come from the same local item reference, so one pass never mixes
                // values from two items.
                if (item != null) {
                    // read item.positionName
                    androidxDatabindingViewDataBindingSafeUnboxItemPositionName = item.getPositionName();
                    // read item.companyName
                    androidxDatabindingViewDataBindingSafeUnboxItemCompanyName = item.getCompanyName();
                    // read item.userName
                    androidxDatabindingViewDataBindingSafeUnboxItemUserName = item.getUserName();
                    // read item.selectable
                    itemSelectable = item.getSelectable();
                    // read item.selected
                    itemSelected = item.getSelected();
                    // read item.deptName
                    androidxDatabindingViewDataBindingSafeUnboxItemDeptName = item.getDeptName();
                }
        }
        // The listeners read mItem at click time, so they are set only on a full invalidate and
        // keep working across item changes.
        if ((dirtyFlags & 0x2L) != 0) {

            ViewAdapterKt.onSingleClick(this.mboundView0, mCallback3);
            ViewAdapterKt.onSingleClick(this.rbCheck, mCallback4);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Example: an item with selected true and selectable false gives setChecked(rbCheck,
            // true) and then setVisible(rbCheck, false).
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.rbCheck, itemSelected);
            com.zalmera.ikenapp2.common.extension.ViewAdapterKt.setVisible(this.rbCheck, itemSelectable);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCompany, androidxDatabindingViewDataBindingSafeUnboxItemCompanyName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDept, androidxDatabindingViewDataBindingSafeUnboxItemDeptName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, androidxDatabindingViewDataBindingSafeUnboxItemUserName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPositon, androidxDatabindingViewDataBindingSafeUnboxItemPositionName);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // item != null
        boolean itemJavaLangObjectNull = false;
        // item
        com.zalmera.kolonbase.ui.employee.model.ResultItem item = mItem;



        // Source id 1, the row, calls onClickItem and id 2, the radio button, calls onCheckItem,
        // each with the item itself. Either call is skipped when the item or its callback is null,
        // and any other id does nothing.
        switch(sourceId) {
            case 1: {
                // item != null
                itemJavaLangObjectNull = (item) != (null);
                if (itemJavaLangObjectNull) {


                    // invoke item.onClickItem(item)
                    kotlin.jvm.functions.Function1<com.zalmera.kolonbase.ui.employee.model.ResultItem, kotlin.Unit> itemOnClickItem = null;
                    itemOnClickItem = item.getOnClickItem();
                    // invoke item.onClickItem != null

                    boolean itemOnClickItemJavaLangObjectNull = false;
                    itemOnClickItemJavaLangObjectNull = (itemOnClickItem) != (null);
                    if (itemOnClickItemJavaLangObjectNull) {



                        itemOnClickItem.invoke(item);
                    }
                }
                break;
            }
            case 2: {
                // item != null
                itemJavaLangObjectNull = (item) != (null);
                if (itemJavaLangObjectNull) {


                    // invoke item.onCheckItem(item)
                    kotlin.jvm.functions.Function1<com.zalmera.kolonbase.ui.employee.model.ResultItem, kotlin.Unit> itemOnCheckItem = null;
                    itemOnCheckItem = item.getOnCheckItem();
                    // invoke item.onCheckItem != null

                    boolean itemOnCheckItemJavaLangObjectNull = false;
                    itemOnCheckItemJavaLangObjectNull = (itemOnCheckItem) != (null);
                    if (itemOnCheckItemJavaLangObjectNull) {



                        itemOnCheckItem.invoke(item);
                    }
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
