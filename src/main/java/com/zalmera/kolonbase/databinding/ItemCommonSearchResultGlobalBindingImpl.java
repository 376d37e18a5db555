package com.zalmera.kolonbase.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalmera.ikenapp2.common.extension.ViewAdapterKt;
import com.zalmera.kolonbase.BR;
import com.zalmera.kolonbase.ui.employee.model.ResultItem;

/**
 * Global result row binding that fills name, position, department, e-mail and phone from a
 * ResultItem and forwards clicks on the row, the e-mail and the phone to the item's callbacks.
 * The header text, the profile image and the divider are left to the adapter.
 */
public class ItemCommonSearchResultGlobalBindingImpl extends ItemCommonSearchResultGlobalBinding implements com.zalmera.kolonbase.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Views without a binding expression are found only by id, in slots 7 to 9.
        sViewsWithIds.put(com.zalmera.kolonbase.R.id.iv_profile, 7);
        sViewsWithIds.put(com.zalmera.kolonbase.R.id.tv_search_result_name, 8);
        sViewsWithIds.put(com.zalmera.kolonbase.R.id.view_divider, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback13;
    @Nullable
    private final android.view.View.OnClickListener mCallback14;
    @Nullable
    private final android.view.View.OnClickListener mCallback15;

    public ItemCommonSearchResultGlobalBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: root 0, result row 1, texts 2 to 6, profile image 7, header 8, divider 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ItemCommonSearchResultGlobalBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 2 to 6 map to name, position, department, e-mail and phone; that order must match
        // the binding tags in the layout.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.view.View) bindings[9]
            );
        // Each binding tag is cleared once its view is captured in a field.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.tvDept.setTag(null);
        this.tvEmail.setTag(null);
        this.tvName.setTag(null);
        this.tvPhone.setTag(null);
        this.tvPositon.setTag(null);
        // Stores this binding on the root so that a later bind on the same view returns this
        // instance.
        setRootTag(root);
        // listeners
        // Source 1 is the result row, 2 the e-mail and 3 the phone number.
        mCallback13 = new com.zalmera.kolonbase.generated.callback.OnClickListener(this, 1);
        mCallback14 = new com.zalmera.kolonbase.generated.callback.OnClickListener(this, 2);
        mCallback15 = new com.zalmera.kolonbase.generated.callback.OnClickListener(this, 3);
        // Replaces the all-ones initial flags with 0x2, so the first pass attaches the three
        // listeners and reads whatever item is set by then.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 1 alone forces listener setup; flag 0 is the item.
                mDirtyFlags = 0x2L;
        }
        // Only schedules a pass; the views change when executeBindings runs.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the lock because setItem and invalidateAll change the flags inside the same
        // lock.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id but BR.item returns false and leaves the binding unchanged, so a caller can tell
        // the variable is not in this layout.
        boolean variableSet = true;
        if (BR.item == variableId) {
            setItem((com.zalmera.kolonbase.ui.employee.model.ResultItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable ResultItem Item) {
        // The field is written outside the lock. Several calls before the next pass merge into one
        // rebind that uses the last item.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The layout observes no fields, so no change ever triggers a rebind here.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are taken and cleared in one step, so a change made during binding sets new flags
        // and gets its own pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zalmera.kolonbase.ui.employee.model.ResultItem item = mItem;
        java.lang.String itemUserName = null;
        java.lang.String itemPositionName = null;
        java.lang.String itemDeptName = null;
        java.lang.String itemEmail = null;
        java.lang.String itemPhone = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item every text is cleared.
                if (item != null) {
                    // read item.userName
                    itemUserName = item.getUserName();
                    // read item.positionName
                    itemPositionName = item.getPositionName();
                    // read item.deptName
                    itemDeptName = item.getDeptName();
                    // read item.email
                    itemEmail = item.getEmail();
                    // read item.phone
                    itemPhone = item.getPhone();
                }
        }
        // Click listeners are set only once on full invalidation and read the current item when
        // tapped.
        if ((dirtyFlags & 0x2L) != 0) {

            ViewAdapterKt.onSingleClick(this.mboundView1, mCallback13);
            ViewAdapterKt.onSingleClick(this.tvEmail, mCallback14);
            ViewAdapterKt.onSingleClick(this.tvPhone, mCallback15);
        }
        // Runs for both flags: 0x2 & 0x3 = 0x2 after invalidateAll and 0x1 & 0x3 = 0x1 after
        // setItem, so the texts refresh in either case.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDept, itemDeptName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvEmail, itemEmail);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, itemUserName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPhone, itemPhone);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPositon, itemPositionName);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // item
        com.zalmera.kolonbase.ui.employee.model.ResultItem item = mItem;
        // item != null
        boolean itemJavaLangObjectNull = (item) != (null);
        // A tap does nothing when the item or the matching callback is null.
        if (!itemJavaLangObjectNull) {
            return;
        }
        // Stays null for a source id other than 1 to 3, so such a click invokes nothing.
        kotlin.jvm.functions.Function1<com.zalmera.kolonbase.ui.employee.model.ResultItem, kotlin.Unit> callback = null;
        switch(sourceId) {
            case 1: {
                // invoke item.onClickItem(item)
                callback = item.getOnClickItem();
                break;
            }
            case 2: {
                // invoke item.onClickEmail(item)
                callback = item.getOnClickEmail();
                break;
            }
            case 3: {
                // invoke item.onClickPhone(item)
                callback = item.getOnClickPhone();
                break;
            }
        }
        if ((callback) != (null)) {
            // Receives the same item that was checked for null, since mItem was read once into a
            // local.
            callback.invoke(item);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
