/*
 * Holds typed references to the views of fragment_employee_detail and provides the static entry
 * points that create the binding or attach it to a view. Each inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.fragment_employee_detail. The concrete
 * subclass finds each view by its binding slot and passes it to the protected constructor. After
 * that the final fields never change.
 */
package com.zalmera.kolonbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalmera.kolonbase.R;

/**
 * Binding for fragment_employee_detail: included toolbar, profile picture, name and position,
 * the call / mail / talk buttons and the container that receives the detail rows. No variables.
 */
public abstract class FragmentEmployeeDetailBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgEmployee;

  @NonNull
  public final LinearLayout lyEmployeeDetail;

  /**
   * Not a view but the included toolbar's own binding. The subclass registers it with
   * setContainedBinding and forwards invalidateAll, hasPendingBindings and setLifecycleOwner to
   * it.
   */
  @NonNull
  public final LayoutToolbarBinding lyToolbar;

  @NonNull
  public final TextView tvCall;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTalk;

  @NonNull
  public final TextView tvTitle;

  /**
   * The subclass passes 1 as _localFieldCount, the one field it watches being lyToolbar. The
   * parameters run in alphabetical order while the slots do not: imgEmployee comes from slot 2,
   * lyEmployeeDetail from slot 8 and lyToolbar from slot 1. Reordering these parameters means
   * reordering the subclass's casts too.
   */
  protected FragmentEmployeeDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imgEmployee, LinearLayout lyEmployeeDetail,
      LayoutToolbarBinding lyToolbar, TextView tvCall, TextView tvEmail, TextView tvName,
      TextView tvTalk, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgEmployee = imgEmployee;
    this.lyEmployeeDetail = lyEmployeeDetail;
    this.lyToolbar = lyToolbar;
    this.tvCall = tvCall;
    this.tvEmail = tvEmail;
    this.tvName = tvName;
    this.tvTalk = tvTalk;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static FragmentEmployeeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Hands DataBindingUtil's default component to the deprecated four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEmployeeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentEmployeeDetailBinding>inflateInternal(inflater, R.layout.fragment_employee_detail, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentEmployeeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEmployeeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null and attachToRoot is false, so the caller must add binding.getRoot() to a
    // view tree itself.
    return ViewDataBinding.<FragmentEmployeeDetailBinding>inflateInternal(inflater, R.layout.fragment_employee_detail, null, false, component);
  }

  public static FragmentEmployeeDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEmployeeDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes that the binding built for this layout id is a subclass of this type.
    return (FragmentEmployeeDetailBinding)bind(component, view, R.layout.fragment_employee_detail);
  }
}
