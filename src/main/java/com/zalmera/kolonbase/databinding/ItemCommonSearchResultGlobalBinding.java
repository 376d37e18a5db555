/*
 * Abstract binding for the global search-result row layout item_common_search_result_global. It
 * exposes a profile image, a divider view, and text views for department, email, name, phone,
 * position and a search-result name. It also holds the bound ResultItem, and unlike the plain
 * result row it has no radio button. The overloads without a component fetch DataBindingUtil's
 * default component and delegate to the deprecated ones, which pass this layout id to
 * inflateInternal or bind. setItem is abstract and left to a subclass.
 */
package com.zalmera.kolonbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalmera.kolonbase.ui.employee.model.ResultItem;

public abstract class ItemCommonSearchResultGlobalBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivProfile;

  @NonNull
  public final TextView tvDept;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvPositon;

  /**
   * Separate from tvName; which item value, if any, fills it is decided by the subclass.
   */
  @NonNull
  public final TextView tvSearchResultName;

  /**
   * Typed as a plain View, so only generic view properties are available on the divider.
   */
  @NonNull
  public final View viewDivider;

  /**
   * Row data that getItem returns. It is null until a subclass's setItem stores one.
   */
  @Bindable
  protected ResultItem mItem;

  /**
   * View parameters are taken in alphabetical field order and stored unchanged. The subclass
   * decides which layout slot feeds each one.
   */
  protected ItemCommonSearchResultGlobalBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivProfile, TextView tvDept, TextView tvEmail, TextView tvName,
      TextView tvPhone, TextView tvPositon, TextView tvSearchResultName, View viewDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivProfile = ivProfile;
    this.tvDept = tvDept;
    this.tvEmail = tvEmail;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
    this.tvPositon = tvPositon;
    this.tvSearchResultName = tvSearchResultName;
    this.viewDivider = viewDivider;
  }

  public abstract void setItem(@Nullable ResultItem item);

  @Nullable
  public ResultItem getItem() {
    return mItem;
  }

  @NonNull
  public static ItemCommonSearchResultGlobalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params and the row is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCommonSearchResultGlobalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCommonSearchResultGlobalBinding>inflateInternal(inflater, com.zalmera.kolonbase.R.layout.item_common_search_result_global, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCommonSearchResultGlobalBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCommonSearchResultGlobalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false inflates the row without layout params from any parent.
    return ViewDataBinding.<ItemCommonSearchResultGlobalBinding>inflateInternal(inflater, com.zalmera.kolonbase.R.layout.item_common_search_result_global, null, false, component);
  }

  public static ItemCommonSearchResultGlobalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCommonSearchResultGlobalBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id picks the binding produced for the view, and the cast relies on that id
    // matching this class.
    return (ItemCommonSearchResultGlobalBinding)bind(component, view, com.zalmera.kolonbase.R.layout.item_common_search_result_global);
  }
}
