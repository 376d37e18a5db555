/*
 * Defines the employee row binding of the organisation chart: a bindable ChartItem in mItem plus
 * ivProfile, the one view code outside the binding reaches directly. In the shown Impl, setItem
 * schedules a rebind that fills the name and department texts and sends row clicks to
 * item.onClickList. The image view gets nothing from the item. The inflate and bind overloads all
 * resolve to R.layout.item_employee_chart_employee, the ones without a component through
 * DataBindingUtil.getDefaultComponent().
 */
package com.zalmera.kolonbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalmera.kolonbase.R;
import com.zalmera.kolonbase.ui.employee.global.employeechart.model.ChartItem;

/**
 * Binding for item_employee_chart_employee, an employee row of the organisation chart: the texts
 * come from the ChartItem variable, the picture is loaded into ivProfile by the adapter.
 */
public abstract class ItemEmployeeChartEmployeeBinding extends ViewDataBinding {
  /**
   * Found by its id rather than by a binding expression, so the layout must contain it; it is
   * final and non-null.
   */
  @NonNull
  public final ImageView ivProfile;

  @Bindable
  protected ChartItem mItem;

  /**
   * Only ivProfile is stored here; the text views stay private to the subclass.
   */
  protected ItemEmployeeChartEmployeeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivProfile) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivProfile = ivProfile;
  }

  public abstract void setItem(@Nullable ChartItem item);

  /**
   * Returns the current item, which is null until setItem is called, so callers must check it.
   */
  @Nullable
  public ChartItem getItem() {
    return mItem;
  }

  /**
   * A RecyclerView adds item views itself, so list adapters pass attachToRoot false here.
   */
  @NonNull
  public static ItemEmployeeChartEmployeeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemEmployeeChartEmployeeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemEmployeeChartEmployeeBinding>inflateInternal(inflater, R.layout.item_employee_chart_employee, root, attachToRoot, component);
  }

  @NonNull
  public static ItemEmployeeChartEmployeeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemEmployeeChartEmployeeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemEmployeeChartEmployeeBinding>inflateInternal(inflater, R.layout.item_employee_chart_employee, null, false, component);
  }

  public static ItemEmployeeChartEmployeeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemEmployeeChartEmployeeBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemEmployeeChartEmployeeBinding)bind(component, view, R.layout.item_employee_chart_employee);
  }
}
