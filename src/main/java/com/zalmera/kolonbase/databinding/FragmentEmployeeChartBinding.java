/*
 * Exposes the views of the fragment_employee_chart layout as a typed holder: a nested toolbar
 * object and two RecyclerViews, rvList and rvTab. No bindable variables are declared, so the class
 * only carries view references. Instances come from the inflate overloads, which add the default
 * binding component when none is given, or from bind on an existing view.
 */
package com.zalmera.kolonbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zalmera.kolonbase.R;

public abstract class FragmentEmployeeChartBinding extends ViewDataBinding {
  @NonNull
  public final LayoutToolbarBinding lyToolbar;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final RecyclerView rvTab;

  protected FragmentEmployeeChartBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutToolbarBinding lyToolbar, RecyclerView rvList, RecyclerView rvTab) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lyToolbar = lyToolbar;
    this.rvList = rvList;
    this.rvTab = rvTab;
  }

  @NonNull
  public static FragmentEmployeeChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEmployeeChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentEmployeeChartBinding>inflateInternal(inflater, R.layout.fragment_employee_chart, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentEmployeeChartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEmployeeChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentEmployeeChartBinding>inflateInternal(inflater, R.layout.fragment_employee_chart, null, false, component);
  }

  public static FragmentEmployeeChartBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEmployeeChartBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base class which binding to build for the view before the cast.
    return (FragmentEmployeeChartBinding)bind(component, view, R.layout.fragment_employee_chart);
  }
}
