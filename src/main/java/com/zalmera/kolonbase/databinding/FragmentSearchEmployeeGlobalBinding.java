/*
 * Holds the typed view references of the employee search screen and creates them either by
 * inflating its layout or by binding a view already inflated from it. Every factory ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.fragment_search_employee_global, so the
 * layout and this field set must change together. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() on to the deprecated ones.
 */
package com.zalmera.kolonbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zalmera.kolonbase.R;

/**
 * Binding for fragment_search_employee_global: included toolbar and keyword bar, a no-data panel,
 * the recent-profile list and the result list. No variables.
 */
public abstract class FragmentSearchEmployeeGlobalBinding extends ViewDataBinding {
  /**
   * Every field is final and assigned only in the constructor, so each refers to the same view for
   * the binding's lifetime; all are marked non-null, so the layout is expected to supply each one.
   */
  @NonNull
  public final ConstraintLayout clResultNoData;

  @NonNull
  public final LinearLayout lyRecentKeywordList;

  /**
   * lySearchBar and lyToolbar are nested bindings of included layouts rather than views, so their
   * children are reached through those bindings.
   */
  @NonNull
  public final LayoutSearchKeywordInputBinding lySearchBar;

  @NonNull
  public final LayoutToolbarBinding lyToolbar;

  @NonNull
  public final RecyclerView rvKeywordList;

  @NonNull
  public final RecyclerView rvSearchResultAll;

  @NonNull
  public final TextView tvSearchKeyword;

  /**
   * _localFieldCount goes straight to ViewDataBinding, which sizes its tracking of observable
   * fields from it; the subclass supplies it together with the views it found.
   */
  protected FragmentSearchEmployeeGlobalBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clResultNoData, LinearLayout lyRecentKeywordList,
      LayoutSearchKeywordInputBinding lySearchBar, LayoutToolbarBinding lyToolbar,
      RecyclerView rvKeywordList, RecyclerView rvSearchResultAll, TextView tvSearchKeyword) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clResultNoData = clResultNoData;
    this.lyRecentKeywordList = lyRecentKeywordList;
    this.lySearchBar = lySearchBar;
    this.lyToolbar = lyToolbar;
    this.rvKeywordList = rvKeywordList;
    this.rvSearchResultAll = rvSearchResultAll;
    this.tvSearchKeyword = tvSearchKeyword;
  }

  /**
   * With attachToRoot false the parent only supplies layout parameters and the caller adds the
   * view itself, the usual case when a fragment creates its view.
   */
  @NonNull
  public static FragmentSearchEmployeeGlobalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSearchEmployeeGlobalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSearchEmployeeGlobalBinding>inflateInternal(inflater, R.layout.fragment_search_employee_global, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false, so the root view gets no layout parameters
   * from a container.
   */
  @NonNull
  public static FragmentSearchEmployeeGlobalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSearchEmployeeGlobalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSearchEmployeeGlobalBinding>inflateInternal(inflater, R.layout.fragment_search_employee_global, null, false, component);
  }

  public static FragmentSearchEmployeeGlobalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes the view was inflated from fragment_search_employee_global.
   */
  @Deprecated
  public static FragmentSearchEmployeeGlobalBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentSearchEmployeeGlobalBinding)bind(component, view, R.layout.fragment_search_employee_global);
  }
}
