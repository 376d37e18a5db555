/*
 * Binds a ChartItem to a tab row made of a ConstraintLayout root, an icon ImageView and a title
 * TextView. setItem stores the item, sets dirty bit 0x1 and asks for a rebind. executeBindings
 * later takes and clears the dirty bits under the instance lock, then pushes the title, the text
 * color and the icon into the views. A click on the root goes through the single-click adapter to
 * _internalCallbackOnClick, which reads the current item at click time and passes it to the item's
 * onClickItem function. Bit 0x2 marks a full refresh; the constructor sets it through
 * invalidateAll.
 */
package com.zalmera.kolonbase.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalmera.kolonbase.BR;
import com.zalmera.kolonbase.R;

public class ItemEmployeeChartTabBindingImpl extends ItemEmployeeChartTabBinding implements com.zalmera.kolonbase.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout boundView;
    @NonNull
    private final android.view.View.OnClickListener callback;

    public ItemEmployeeChartTabBindingImpl(
            @Nullable androidx.databinding.DataBindingComponent bindingComponent,
            @NonNull View root) {
        // mapBindings collects the views into an array of 3 slots. The private constructor's casts
        // expect slot 0 to be the root layout, slot 1 the icon and slot 2 the title.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ItemEmployeeChartTabBindingImpl(
            androidx.databinding.DataBindingComponent bindingComponent,
            View root,
            @NonNull java.lang.Object[] bindings) {
        super(
                bindingComponent,
                root,
                0,
                (android.widget.ImageView) bindings[1],
                (android.widget.TextView) bindings[2]
        );
        // The tags used to find these views while mapping are cleared once the views are held in
        // fields.
        this.ivIcon.setTag(null);
        this.boundView = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.boundView.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // listeners
        this.callback = new com.zalmera.kolonbase.generated.callback.OnClickListener(this, 1);
        // Sets bit 0x2 so the first executeBindings attaches the click listener. Because the 0x3
        // mask includes 0x2, the same pass also fills the views; with no item yet the title is
        // null, the color is light_sub_text and the icon is the outlined one.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This is a plain assignment, not an OR, so any pending bits are replaced by 0x2
            // alone. Nothing is lost, because 0x2 alone still passes both the 0x3 and the 0x2
            // checks.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones value the field starts with.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.item is accepted; any other id returns false and leaves the state unchanged. A
        // value for BR.item that is not a ChartItem fails at the cast.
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
            // The OR keeps a pending 0x2, so calling setItem right after invalidateAll still
            // reattaches the click listener.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked. A change inside a ChartItem therefore reaches the
        // views only after another setItem or invalidateAll.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are read and cleared under the same lock that setItem and invalidateAll
            // use. Bits set while this pass runs are kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zalmera.kolonbase.ui.employee.global.employeechart.model.ChartItem item = mItem;

        android.graphics.drawable.Drawable ivIconDrawable = null;
        int ivIconDrawableRes = 0;
        java.lang.String itemTitle = null;
        boolean itemCurrentDepth = false;
        int tvTitleAndroidColorColorBoolean1Int0LightSubText = 0;
        android.content.Context ivIconContextRead = null;
        boolean itemFirst = false;

        // Runs on a new item (0x1) or a full refresh (0x2). With a null item, title stays null and
        // currentDepth and first stay false.
        if ((dirtyFlags & 0x3L) != 0) {



                if (item != null) {
                    // read item.currentDepth
                    itemCurrentDepth = item.isCurrentDepth();
                    // read item.title
                    itemTitle = item.getTitle();
                    // read item.first
                    itemFirst = item.isFirst();
                }
            if((dirtyFlags & 0x3L) != 0) {
                // If currentDepth is true the title gets light_body; if it is false, or the item
                // is null, the title gets light_sub_text.
                if(itemCurrentDepth) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            // read item.currentDepth ? @color/light_body : @color/light_sub_text
            tvTitleAndroidColorColorBoolean1Int0LightSubText = getColorFromResource(tvTitle, ((itemCurrentDepth) ? (R.color.light_body) : (R.color.light_sub_text)));
            if((dirtyFlags & 0x3L) != 0) {
                // If first is true the icon is icon_filled_18_lg_3_symbol, otherwise
                // icon_outlined_18_lg_4_right. AppCompatResources then resolves the id with the
                // icon view's own context.
                if(itemFirst) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            // read item.first ? @drawable/icon_filled_18_lg_3_symbol : @drawable/icon_outlined_18_lg_4_right
            ivIconDrawableRes = ((itemFirst) ? (com.zalmera.kolonbase.R.drawable.icon_filled_18_lg_3_symbol) : (com.zalmera.kolonbase.R.drawable.icon_outlined_18_lg_4_right));
            // read ivIcon.getContext()
            ivIconContextRead = ivIcon.getContext();
            // read androidx.appcompat.content.res.AppCompatResources.getDrawable(ivIcon.getContext(), item.first ? @drawable/icon_filled_18_lg_3_symbol : @drawable/icon_outlined_18_lg_4_right)
            ivIconDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(ivIconContextRead, ivIconDrawableRes);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivIcon, ivIconDrawable);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, itemTitle);
            // getColorFromResource has already resolved the color id to a color int.
            this.tvTitle.setTextColor(tvTitleAndroidColorColorBoolean1Int0LightSubText);
        }
        // The listener is attached only on a full refresh. For example, dirty 0x1 & 0x2 is 0, so
        // setItem alone does not reattach it. The callback reads mItem when clicked, so it still
        // sees the newest item.
        if ((dirtyFlags & 0x2L) != 0) {
            com.zalmera.ikenapp2.common.extension.ViewAdapterKt.onSingleClick(this.boundView, callback);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.zalmera.kolonbase.ui.employee.global.employeechart.model.ChartItem item = mItem;
        // item != null
        boolean ItemJavaLangObjectNull = false;
        // item.onClickItem != null
        boolean ItemOnClickItemJavaLangObjectNull = false;
        // mItem is copied to a local and read once. A null item or a null onClickItem makes the
        // click do nothing, and sourceId is not checked.
        ItemJavaLangObjectNull = (item) != (null);
        if (ItemJavaLangObjectNull) {


            kotlin.jvm.functions.Function1<com.zalmera.kolonbase.ui.employee.global.employeechart.model.ChartItem, kotlin.Unit> itemOnClickItem = item.getOnClickItem();
            ItemOnClickItemJavaLangObjectNull = (itemOnClickItem) != (null);
            if (ItemOnClickItemJavaLangObjectNull) {



                itemOnClickItem.invoke(item);
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
        flag 2 (0x4L): !item.currentDepth
        flag 3 (0x8L): item.currentDepth
        flag 4 (0x10L): !item.first
        flag 5 (0x20L): item.first
    flag mapping end*/
}
