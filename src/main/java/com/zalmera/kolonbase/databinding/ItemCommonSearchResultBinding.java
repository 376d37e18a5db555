/*
 * Abstract binding for one search-result row of the item_common_search_result layout. It exposes a
 * profile image, a selection radio button and four text views, and holds the bound ResultItem. The
 * inflate and bind factories come in pairs: the overloads without a component supply
 * DataBindingUtil's default one and delegate to the deprecated forms, which pass the layout id on.
 * setItem is abstract, and the subclass decides what each field shows.
 */
package com.zalmera.kolonbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalmera.kolonbase.ui.employee.model.ResultItem;

public abstract class ItemCommonSearchResultBinding extends ViewDataBinding {
  /**
   * Profile image. ItemCommonSearchResultBindingImpl writes no item value to it.
   */
  @NonNull
  public final ImageView ivProfile;

  /**
   * Radio button whose checked state follows the item's selected flag and whose visibility setting
   * follows its selectable flag.
   */
  @NonNull
  public final RadioButton rbCheck;

  @NonNull
  public final TextView tvCompany;

  @NonNull
  public final TextView tvDept;

  @NonNull
  public final TextView tvName;

  /**
   * Receives the item's position name.
   */
  @NonNull
  public final TextView tvPositon;

  /**
   * Bound row. While it is null, binding passes null texts and false flags to the views.
   */
  @Bindable
  protected ResultItem mItem;

  /**
   * View parameters come in alphabetical field order, not layout slot order, and each is stored
   * unchanged.
   */
  protected ItemCommonSearchResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivProfile, RadioButton rbCheck, TextView tvCompany, TextView tvDept, TextView tvName,
      TextView tvPositon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivProfile = ivProfile;
    this.rbCheck = rbCheck;
    this.tvCompany = tvCompany;
    this.tvDept = tvDept;
    this.tvName = tvName;
    this.tvPositon = tvPositon;
  }

  public abstract void setItem(@Nullable ResultItem item);

  @Nullable
  public ResultItem getItem() {
    return mItem;
  }

  @NonNull
  public static ItemCommonSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only lends layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCommonSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCommonSearchResultBinding>inflateInternal(inflater, com.zalmera.kolonbase.R.layout.item_common_search_result, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCommonSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCommonSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false inflates the row with no parent layout params.
    return ViewDataBinding.<ItemCommonSearchResultBinding>inflateInternal(inflater, com.zalmera.kolonbase.R.layout.item_common_search_result, null, false, component);
  }

  public static ItemCommonSearchResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCommonSearchResultBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding for the view, and the cast relies on it matching this
    // class.
    return (ItemCommonSearchResultBinding)bind(component, view, com.zalmera.kolonbase.R.layout.item_common_search_result);
  }
}
