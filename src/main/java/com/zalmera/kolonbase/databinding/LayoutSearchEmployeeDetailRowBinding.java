/*
 * Binding for layout_search_employee_detail_row that exposes its two TextViews, tvTitle and
 * tvContents. The inflate overloads either take a parent and an attach flag or inflate with no
 * parent. The bind overloads wrap a view already inflated from this layout. Calls without a
 * component use DataBindingUtil's default component and forward to the deprecated overloads, which
 * pass the layout id to ViewDataBinding.
 */
package com.zalmera.kolonbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalmera.kolonbase.R;

public abstract class LayoutSearchEmployeeDetailRowBinding extends ViewDataBinding {
  /**
   * The constructor lists tvContents before tvTitle, so an implementing class must pass them in
   * that order.
   */
  @NonNull
  public final TextView tvContents;

  @NonNull
  public final TextView tvTitle;

  protected LayoutSearchEmployeeDetailRowBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvContents, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvContents = tvContents;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static LayoutSearchEmployeeDetailRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The component comes from DataBindingUtil's default, and the call delegates to the
    // four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutSearchEmployeeDetailRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutSearchEmployeeDetailRowBinding>inflateInternal(inflater, R.layout.layout_search_employee_detail_row, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutSearchEmployeeDetailRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutSearchEmployeeDetailRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching; the caller adds the row to its container.
    return ViewDataBinding.<LayoutSearchEmployeeDetailRowBinding>inflateInternal(inflater, R.layout.layout_search_employee_detail_row, null, false, component);
  }

  @NonNull
  public static LayoutSearchEmployeeDetailRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutSearchEmployeeDetailRowBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view's layout is layout_search_employee_detail_row.
    return (LayoutSearchEmployeeDetailRowBinding)bind(component, view, R.layout.layout_search_employee_detail_row);
  }
}
