/*
 * Abstract binding for one search-keyword row. It holds the bound KeywordItem and offers inflate
 * and bind factories that all target the item_common_search_keyword layout. The overloads without
 * a component fetch DataBindingUtil's default component and delegate to the deprecated overloads.
 * Those pass the layout id to inflateInternal or bind. setItem is abstract;
 * ItemCommonSearchKeywordBindingImpl stores the item and requests a rebind.
 */
package com.zalmera.kolonbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalmera.kolonbase.ui.employee.model.KeywordItem;

public abstract class ItemCommonSearchKeywordBinding extends ViewDataBinding {
  /**
   * Bound row data, read by getItem and by the subclass when it fills views and handles clicks. It
   * stays null until setItem runs.
   */
  @Bindable
  protected KeywordItem mItem;

  protected ItemCommonSearchKeywordBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItem(@Nullable KeywordItem item);

  @Nullable
  public KeywordItem getItem() {
    return mItem;
  }

  @NonNull
  public static ItemCommonSearchKeywordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root only supplies layout params and the new row is not added to
    // it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCommonSearchKeywordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCommonSearchKeywordBinding>inflateInternal(inflater, com.zalmera.kolonbase.R.layout.item_common_search_keyword, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCommonSearchKeywordBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCommonSearchKeywordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false means the row is inflated without layout params from any parent.
    return ViewDataBinding.<ItemCommonSearchKeywordBinding>inflateInternal(inflater, com.zalmera.kolonbase.R.layout.item_common_search_keyword, null, false, component);
  }

  public static ItemCommonSearchKeywordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCommonSearchKeywordBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells DataBindingUtil which binding to produce for the view; the cast relies
    // on that id matching this class.
    return (ItemCommonSearchKeywordBinding)bind(component, view, com.zalmera.kolonbase.R.layout.item_common_search_keyword);
  }
}
