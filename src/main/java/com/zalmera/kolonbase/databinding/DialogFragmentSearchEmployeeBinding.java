/*
 * Exposes the views of the dialog_fragment_search_employee layout as a typed holder whose only
 * view reference is its progress bar. Callers get an instance by inflating the layout with one of
 * the inflate overloads, or by wrapping an already inflated view with bind. The overloads without
 * a component argument fill in the default binding component from DataBindingUtil. They then
 * delegate to the overloads that take one, and those pass this layout's resource id to the
 * ViewDataBinding base class.
 */
package com.zalmera.kolonbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalmera.kolonbase.R;

public abstract class DialogFragmentSearchEmployeeBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar pbLoading;

  protected DialogFragmentSearchEmployeeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ProgressBar pbLoading) {
    // The base class receives the root view and the count of observed local fields before the
    // progress bar reference is stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.pbLoading = pbLoading;
  }

  @NonNull
  public static DialogFragmentSearchEmployeeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogFragmentSearchEmployeeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the returned root view is
    // not added to it, as with LayoutInflater.
    return ViewDataBinding.<DialogFragmentSearchEmployeeBinding>inflateInternal(inflater, R.layout.dialog_fragment_search_employee, root, attachToRoot, component);
  }

  @NonNull
  public static DialogFragmentSearchEmployeeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogFragmentSearchEmployeeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogFragmentSearchEmployeeBinding>inflateInternal(inflater, R.layout.dialog_fragment_search_employee, null, false, component);
  }

  public static DialogFragmentSearchEmployeeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogFragmentSearchEmployeeBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (DialogFragmentSearchEmployeeBinding)bind(component, view, R.layout.dialog_fragment_search_employee);
  }
}
