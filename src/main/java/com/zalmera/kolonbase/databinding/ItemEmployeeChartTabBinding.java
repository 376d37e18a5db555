/*
 * Defines one department tab of the organisation chart: a bindable ChartItem plus public
 * references to its icon and title views. Callers build it through the inflate overloads or bind,
 * all resolving to R.layout.item_employee_chart_tab, and then hand it the tab's ChartItem through
 * setItem. The overloads without a component pass DataBindingUtil.getDefaultComponent() on to the
 * deprecated ones that take one.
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

import com.zalmera.kolonbase.R;
import com.zalmera.kolonbase.ui.employee.global.employeechart.model.ChartItem;

/**
 * Binding for item_employee_chart_tab, one department tab of the organisation chart: an icon and
 * a title, both set from the ChartItem variable.
 */
public abstract class ItemEmployeeChartTabBinding extends ViewDataBinding {
  /**
   * Both views are final and set once in the constructor, so they refer to the same views for the
   * binding's lifetime.
   */
  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvTitle;

  /**
   * Holds the tab's ChartItem; it stays null until setItem runs.
   */
  @Bindable
  protected ChartItem mItem;

  /**
   * _localFieldCount is passed straight to ViewDataBinding, which sizes its tracking of observable
   * fields from it.
   */
  protected ItemEmployeeChartTabBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivIcon, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.tvTitle = tvTitle;
  }

  /**
   * Subclasses store the item and schedule the update of the icon and title.
   */
  public abstract void setItem(@Nullable ChartItem item);

  @Nullable
  public ChartItem getItem() {
    return mItem;
  }

  @NonNull
  public static ItemEmployeeChartTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemEmployeeChartTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemEmployeeChartTabBinding>inflateInternal(inflater, R.layout.item_employee_chart_tab, root, attachToRoot, component);
  }

  @NonNull
  public static ItemEmployeeChartTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemEmployeeChartTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the tab view gets no layout parameters until it is added to a
    // container.
    return ViewDataBinding.<ItemEmployeeChartTabBinding>inflateInternal(inflater, R.layout.item_employee_chart_tab, null, false, component);
  }

  public static ItemEmployeeChartTabBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemEmployeeChartTabBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from item_employee_chart_tab.
    return (ItemEmployeeChartTabBinding)bind(component, view, R.layout.item_employee_chart_tab);
  }
}
