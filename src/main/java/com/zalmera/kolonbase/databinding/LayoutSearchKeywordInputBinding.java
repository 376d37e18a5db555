/*
 * Binding for layout_search_keyword_input that exposes the keyword EditText and three ImageViews:
 * back, delete keyword and go search. The inflate overloads build the layout, with or without a
 * parent, and the bind overloads wrap an existing view. Calls without a component fall back to
 * DataBindingUtil's default component and reach ViewDataBinding with this layout id. The view
 * references are final and are set only by the constructor, in its parameter order.
 */
package com.zalmera.kolonbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalmera.kolonbase.R;

public abstract class LayoutSearchKeywordInputBinding extends ViewDataBinding {
  /**
   * This is the text field for the search keyword, and it is set once in the constructor.
   */
  @NonNull
  public final EditText editKeyword;

  /**
   * The three image views follow the keyword field, in the constructor's order back, delete, go
   * search.
   */
  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgDeleteKeyword;

  @NonNull
  public final ImageView imgGoSearch;

  protected LayoutSearchKeywordInputBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText editKeyword, ImageView imgBack, ImageView imgDeleteKeyword,
      ImageView imgGoSearch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editKeyword = editKeyword;
    this.imgBack = imgBack;
    this.imgDeleteKeyword = imgDeleteKeyword;
    this.imgGoSearch = imgGoSearch;
  }

  @NonNull
  public static LayoutSearchKeywordInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is filled in here; layout choice and attaching happen in the overload
    // it calls.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutSearchKeywordInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutSearchKeywordInputBinding>inflateInternal(inflater, R.layout.layout_search_keyword_input, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutSearchKeywordInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutSearchKeywordInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent with attachToRoot false, so the returned root is detached.
    return ViewDataBinding.<LayoutSearchKeywordInputBinding>inflateInternal(inflater, R.layout.layout_search_keyword_input, null, false, component);
  }

  @NonNull
  public static LayoutSearchKeywordInputBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutSearchKeywordInputBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view came from layout_search_keyword_input.
    return (LayoutSearchKeywordInputBinding)bind(component, view, R.layout.layout_search_keyword_input);
  }
}
