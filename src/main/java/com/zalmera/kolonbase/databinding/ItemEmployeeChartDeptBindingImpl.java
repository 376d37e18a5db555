package com.zalmera.kolonbase.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalmera.kolonbase.BR;

/**
 * Renders a department ChartItem as a row with its name, and receives clicks on the row through
 * the callback with source id 1 (item.onClickList).
 */
public class ItemEmployeeChartDeptBindingImpl extends ItemEmployeeChartDeptBinding implements com.zalmera.kolonbase.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    // listeners
    @NonNull
    private final android.view.View.OnClickListener mCallback11;

    public ItemEmployeeChartDeptBindingImpl(
            @Nullable androidx.databinding.DataBindingComponent bindingComponent,
            @NonNull View root) {
        // Two views are mapped by binding tag: slot 0 is the root row, slot 1 the name.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ItemEmployeeChartDeptBindingImpl(
            androidx.databinding.DataBindingComponent bindingComponent,
            View root,
            @NonNull java.lang.Object[] bindings) {
        super(
                bindingComponent,
                root,
                0
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The tags are cleared once the views are captured. setRootTag then stores this binding on
        // the root so that a bind on the same view returns it.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        this.mCallback11 = new com.zalmera.kolonbase.generated.callback.OnClickListener(this, 1);
        // Overwrites the all-ones initial flags with 0x2, so the first pass attaches the listener
        // and reads the item set by then.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Flag 1 alone marks the one-time listener setup; flag 0 is the item.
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
        if (BR.item == variableId) {
            // Any id but BR.item returns false and leaves the binding unchanged.
            setItem((com.zalmera.kolonbase.ui.employee.global.employeechart.model.ChartItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable com.zalmera.kolonbase.ui.employee.global.employeechart.model.ChartItem Item) {
        // Assigned outside the lock. Repeated calls before the next pass merge into one rebind
        // that reads the last item.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observable fields, so nothing here ever schedules a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are taken and cleared together; changes made during binding set fresh flags for a
        // later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemName = null;
        com.zalmera.kolonbase.ui.employee.global.employeechart.model.ChartItem item = mItem;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null item clears the name.
                if (item != null) {
                    // read item.name
                    itemName = item.getName();
                }
        }
        // The listener is attached once per full invalidate; it reads mItem at click time.
        if ((dirtyFlags & 0x2L) != 0) {
            com.zalmera.ikenapp2.common.extension.ViewAdapterKt.onSingleClick(this.mboundView0, mCallback11);
        }
        // Matches both flags, 0x2 after invalidateAll and 0x1 after setItem, so the name refreshes
        // in either case.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, itemName);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.zalmera.kolonbase.ui.employee.global.employeechart.model.ChartItem item = mItem;
        // item != null
        boolean itemJavaLangObjectNull = false;
        // The click does nothing when the item or its onClickList is null.
        itemJavaLangObjectNull = (item) != (null);
        if (itemJavaLangObjectNull) {


            // invoke item.onClickList(item)
            kotlin.jvm.functions.Function1<com.zalmera.kolonbase.ui.employee.global.employeechart.model.ChartItem, kotlin.Unit> itemOnClickList = item.getOnClickList();
            boolean itemOnClickListJavaLangObjectNull = false;
            itemOnClickListJavaLangObjectNull = (itemOnClickList) != (null);
            if (itemOnClickListJavaLangObjectNull) {



                // Gets the item read once above, the same one that passed the null check.
                itemOnClickList.invoke(item);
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
