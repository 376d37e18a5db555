/*
 * Base binding for the item_employee_chart_title layout: it holds the bound ChartItem and offers
 * static ways to inflate or bind that layout. The overloads without a component pass
 * DataBindingUtil's default component to the deprecated overloads. Those call inflateInternal, or
 * cast the result of bind, using this layout id. The subclass implements setItem, which stores the
 * item and triggers the rebind.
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

import com.zalmera.kolonbase.R;

public abstract class ItemEmployeeChartTitleBinding extends ViewDataBinding {
  /**
   * Written only by the subclass's setItem; getItem returns this same reference, and it may be
   * null.
   */
  @Bindable
  protected com.zalmera.kolonbase.ui.employee.global.employeechart.model.ChartItem mItem;

  protected ItemEmployeeChartTitleBinding(Object _bindingComponent, View _root, int _localFieldCount
      ) {
    // _localFieldCount is the number of observable fields the subclass watches; the implementing
    // class passes 0.
    super(_bindingComponent, _root, _localFieldCount);
  }
  public abstract void setItem(@Nullable com.zalmera.kolonbase.ui.employee.global.employeechart.model.ChartItem Item);

  @Nullable
  public com.zalmera.kolonbase.ui.employee.global.employeechart.model.ChartItem getItem() {
    return mItem;
  }

  @NonNull
  public static ItemEmployeeChartTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing attachToRoot false with a non-null root uses the root only for layout params, as
    // LayoutInflater does.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemEmployeeChartTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ItemEmployeeChartTitleBinding>inflateInternal(inflater, R.layout.item_employee_chart_title, root, attachToRoot, component);
  }

  @NonNull
  public static ItemEmployeeChartTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemEmployeeChartTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must add the returned root
    // view to a hierarchy itself.
    return ViewDataBinding.<ItemEmployeeChartTitleBinding>inflateInternal(inflater, R.layout.item_employee_chart_title, null, false, component);
  }

  @NonNull
  public static ItemEmployeeChartTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemEmployeeChartTitleBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from item_employee_chart_title.
    return (ItemEmployeeChartTitleBinding)bind(component, view, R.layout.item_employee_chart_title);
  }
}
