/*
 * Defines the department row binding of the organisation chart around one bindable ChartItem held
 * in mItem. The Impl shown implements setItem by storing the item, marking it dirty, notifying
 * BR.item and requesting a rebind. That rebind writes item.name and sends row clicks to
 * item.onClickList. Instances come from the inflate overloads or from bind on an inflated view,
 * all keyed by R.layout.item_employee_chart_dept.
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
import com.zalmera.kolonbase.ui.employee.global.employeechart.model.ChartItem;

/**
 * Binding for item_employee_chart_dept, a department row of the organisation chart. It exposes
 * no views; everything is set from the ChartItem variable.
 */
public abstract class ItemEmployeeChartDeptBinding extends ViewDataBinding {
  /**
   * Read when bindings run and again by the click callback at click time, so replacing it changes
   * what a later click passes on.
   */
  @Bindable
  protected ChartItem mItem;

  protected ItemEmployeeChartDeptBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Implementations must update mItem and schedule a rebind; in the shown Impl a null item clears
   * the name text and makes clicks do nothing.
   */
  public abstract void setItem(@Nullable ChartItem item);

  @Nullable
  public ChartItem getItem() {
    // Returns the last item passed to setItem, or null before the first call.
    return mItem;
  }

  @NonNull
  public static ItemEmployeeChartDeptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemEmployeeChartDeptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemEmployeeChartDeptBinding>inflateInternal(inflater, R.layout.item_employee_chart_dept, root, attachToRoot, component);
  }

  @NonNull
  public static ItemEmployeeChartDeptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemEmployeeChartDeptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the row gets no layout parameters until it is added to a container.
    return ViewDataBinding.<ItemEmployeeChartDeptBinding>inflateInternal(inflater, R.layout.item_employee_chart_dept, null, false, component);
  }

  public static ItemEmployeeChartDeptBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemEmployeeChartDeptBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemEmployeeChartDeptBinding)bind(component, view, R.layout.item_employee_chart_dept);
  }
}
