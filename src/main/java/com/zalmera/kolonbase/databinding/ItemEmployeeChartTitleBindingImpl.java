/*
 * Shows the bound ChartItem's title in a layout whose root is a single TextView. setItem stores
 * the item, sets bit 0x1 and requests a rebind. executeBindings takes and clears the dirty bits
 * under the lock and writes the title when bit 0x1 or bit 0x2 is set. Bit 0x2 is the full-refresh
 * bit, set once from the constructor through invalidateAll.
 */
package com.zalmera.kolonbase.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalmera.kolonbase.BR;

public class ItemEmployeeChartTitleBindingImpl extends ItemEmployeeChartTitleBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.TextView boundView;

    public ItemEmployeeChartTitleBindingImpl(
            @Nullable androidx.databinding.DataBindingComponent bindingComponent,
            @NonNull View root) {
        // There is one slot: the root TextView at index 0, which is also the bound view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private ItemEmployeeChartTitleBindingImpl(
            androidx.databinding.DataBindingComponent bindingComponent,
            View root,
            @NonNull java.lang.Object[] bindings) {
        super(
                bindingComponent,
                root,
                0
        );
        this.boundView = (android.widget.TextView) bindings[0];
        // The lookup tag on the root is cleared once the view is held in a field.
        this.boundView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces any pending bits with 0x2. A full refresh still rewrites the text, because
            // the 0x3 mask covers 0x2.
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
        // Only BR.item is handled; any other id returns false. A non-ChartItem value for BR.item
        // fails at the cast.
        if (BR.item == variableId) {
            setItem((com.zalmera.kolonbase.ui.employee.global.employeechart.model.ChartItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable com.zalmera.kolonbase.ui.employee.global.employeechart.model.ChartItem Item) {
        this.mItem = Item;
        synchronized(this) {
            // The OR keeps a pending full refresh, so both bits can be consumed in one pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so edits to a ChartItem's title show only after
        // setItem or invalidateAll.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits inside the lock keeps any bit set during binding for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String kolonbaseUiEmployeeGlobalEmployeechartModelChartItemGetTitle = null;
        com.zalmera.kolonbase.ui.employee.global.employeechart.model.ChartItem item = mItem;

        // With a null item the title stays null, so the text is set from null rather than left
        // unchanged.
        if ((dirtyFlags & 0x3L) != 0) {



                if (item != null) {
                    // read item.title
                    kolonbaseUiEmployeeGlobalEmployeechartModelChartItemGetTitle = item.getTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // setText goes through the TextView binding adapter, not straight to the view.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.boundView, kolonbaseUiEmployeeGlobalEmployeechartModelChartItemGetTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
