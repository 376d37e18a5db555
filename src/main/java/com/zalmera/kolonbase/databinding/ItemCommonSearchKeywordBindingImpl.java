/*
 * Fills a keyword row from a KeywordItem. The keyword text goes into the TextView, and clicks on
 * the row and on the delete image are routed back to the item's own callbacks. setItem stores the
 * item, sets dirty bit 0x1 and requests a rebind. executeBindings then snapshots and clears the
 * bits, rewrites the text, and attaches the listeners only when bit 0x2, a full invalidate, is
 * set. Both listeners share _internalCallbackOnClick and are told apart by the source id given at
 * creation: 1 for the row and 2 for the image.
 */
package com.zalmera.kolonbase.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalmera.ikenapp2.common.extension.ViewAdapterKt;
import com.zalmera.kolonbase.BR;
import com.zalmera.kolonbase.ui.employee.model.KeywordItem;

public class ItemCommonSearchKeywordBindingImpl extends ItemCommonSearchKeywordBinding implements com.zalmera.kolonbase.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Both tables are null because all three bound views are found by tag rather than by id.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView2;
    /**
     * Created in the constructor with source id 2 for the delete image. mCallback9 uses id 1 for
     * the whole row.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback10;
    @Nullable
    private final android.view.View.OnClickListener mCallback9;

    public ItemCommonSearchKeywordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemCommonSearchKeywordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0: nothing observable is tracked, so onFieldChange has no cases.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback10 = new com.zalmera.kolonbase.generated.callback.OnClickListener(this, 2);
        mCallback9 = new com.zalmera.kolonbase.generated.callback.OnClickListener(this, 1);
        // Replaces the all-ones initial flags with 0x2, so the first pass attaches the listeners
        // and also sets the text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x2 is set here. Because the text branch tests mask 0x3, a full
                // invalidate still rewrites the keyword.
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
        // Only BR.item is accepted. Any other id leaves the binding unchanged and returns false,
        // so the caller knows the variable was not handled.
        if (BR.item == variableId) {
            setItem((com.zalmera.kolonbase.ui.employee.model.KeywordItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable KeywordItem Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x1 marks only the text as stale, so listeners that are already attached are not
            // re-attached.
            mDirtyFlags |= 0x1L;
        }
        // Observers of the item property are told before the rebind is scheduled.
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
        // Copying and clearing the flags under the lock means a setItem made during this pass sets
        // fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxItemKeyword = null;
        com.zalmera.kolonbase.ui.employee.model.KeywordItem item = mItem;

        // Mask 0x3 matches either a new item or a full invalidate. With a null item the keyword
        // stays null, so the TextView is given null text.
        if ((dirtyFlags & 0x3L) != 0) {



                if (item != null) {
                    // read item.keyword
                    androidxDatabindingViewDataBindingSafeUnboxItemKeyword = item.getKeyword();
                }
        }
        // The listeners read mItem only when clicked, so attaching them once per full invalidate
        // is enough, even after the item changes.
        if ((dirtyFlags & 0x2L) != 0) {

            ViewAdapterKt.onSingleClick(this.mboundView0, mCallback9);
            ViewAdapterKt.onSingleClick(this.mboundView2, mCallback10);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Example: setItem with an item whose keyword is "abc" gives dirtyFlags 0x1. Only this
            // setText runs, with "abc", and the listener branch is skipped.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, androidxDatabindingViewDataBindingSafeUnboxItemKeyword);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // item
        com.zalmera.kolonbase.ui.employee.model.KeywordItem item = mItem;
        // item != null
        boolean itemJavaLangObjectNull = false;



        // Source id 1 runs the item's onClickItem and id 2 its onClickDelete, each receiving the
        // item itself. Nothing happens when the item or the chosen callback is null, or for any
        // other id.
        switch(sourceId) {
            case 1: {
                // item != null
                itemJavaLangObjectNull = (item) != (null);
                if (itemJavaLangObjectNull) {


                    // invoke item.onClickItem(item)
                    kotlin.jvm.functions.Function1<com.zalmera.kolonbase.ui.employee.model.KeywordItem, kotlin.Unit> itemOnClickItem = null;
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


                    // invoke item.onClickDelete(item)
                    kotlin.jvm.functions.Function1<com.zalmera.kolonbase.ui.employee.model.KeywordItem, kotlin.Unit> itemOnClickDelete = null;
                    itemOnClickDelete = item.getOnClickDelete();
                    // invoke item.onClickDelete != null

                    boolean itemOnClickDeleteJavaLangObjectNull = false;
                    itemOnClickDeleteJavaLangObjectNull = (itemOnClickDelete) != (null);
                    if (itemOnClickDeleteJavaLangObjectNull) {



                        itemOnClickDelete.invoke(item);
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
