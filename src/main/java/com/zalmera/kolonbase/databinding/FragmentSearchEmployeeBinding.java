/*
 * Holds typed references to the views of fragment_search_employee and provides the static entry
 * points that inflate the layout or attach to a view already inflated. Each overload ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.fragment_search_employee. The concrete
 * subclass finds each view by binding slot and hands it to the protected constructor, and the
 * fields stay fixed after that. Adapters for the two RecyclerViews and the visibility of the two
 * panels are not set here; the holder of the binding sets them.
 */
package com.zalmera.kolonbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zalmera.kolonbase.R;

/**
 * Binding for fragment_search_employee (the employee search of the search dialog): the keyword
 * bar is an included binding; the recent-keyword panel and the result panel are switched by the
 * fragment. No variables.
 */
public abstract class FragmentSearchEmployeeBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout lyRecentKeywordList;

  /**
   * The included keyword bar's binding rather than a view. The subclass invalidates it together
   * with this binding, counts its pending bindings as this binding's own and passes it the same
   * lifecycle owner.
   */
  @NonNull
  public final LayoutSearchKeywordInputBinding lySearchBar;

  @NonNull
  public final LinearLayout lySearchResult;

  @NonNull
  public final RecyclerView rvKeywordList;

  @NonNull
  public final RecyclerView rvSearchResult;

  @NonNull
  public final TextView tvDeleteAll;

  @NonNull
  public final TextView tvRecentKeyword;

  @NonNull
  public final TextView tvSearchResult;

  /**
   * The 1 passed as _localFieldCount is the single watched field, the included lySearchBar.
   * Parameters follow alphabetical order, not slot order: lyRecentKeywordList is slot 2,
   * lySearchBar slot 1, lySearchResult slot 6 and rvSearchResult slot 8. The subclass's casts must
   * keep this order.
   */
  protected FragmentSearchEmployeeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout lyRecentKeywordList,
      LayoutSearchKeywordInputBinding lySearchBar, LinearLayout lySearchResult,
      RecyclerView rvKeywordList, RecyclerView rvSearchResult, TextView tvDeleteAll,
      TextView tvRecentKeyword, TextView tvSearchResult) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lyRecentKeywordList = lyRecentKeywordList;
    this.lySearchBar = lySearchBar;
    this.lySearchResult = lySearchResult;
    this.rvKeywordList = rvKeywordList;
    this.rvSearchResult = rvSearchResult;
    this.tvDeleteAll = tvDeleteAll;
    this.tvRecentKeyword = tvRecentKeyword;
    this.tvSearchResult = tvSearchResult;
  }

  @NonNull
  public static FragmentSearchEmployeeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Hands DataBindingUtil's default component to the deprecated four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSearchEmployeeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSearchEmployeeBinding>inflateInternal(inflater, R.layout.fragment_search_employee, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSearchEmployeeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, this delegates to the overload that inflates detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSearchEmployeeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, so no parent layout params are applied
    // and nothing is attached.
    return ViewDataBinding.<FragmentSearchEmployeeBinding>inflateInternal(inflater, R.layout.fragment_search_employee, null, false, component);
  }

  public static FragmentSearchEmployeeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSearchEmployeeBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view whose layout has already been inflated. The cast assumes the binding found for
    // this layout id is this type's implementation.
    return (FragmentSearchEmployeeBinding)bind(component, view, R.layout.fragment_search_employee);
  }
}
