/*
 * Declares the typed view holder for the fragment_common_error_dialog layout: an icon, an error
 * text and an OK text, plus one bindable CommonErrorDialogData variable. The concrete subclass
 * implements setErrorDialogData, which stores the value in mErrorDialogData and schedules a
 * rebind. getErrorDialogData only reads that field back. Instances come from the inflate overloads
 * or from bind on an existing view, and each path ends in the base class with this layout's
 * resource id.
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
import com.zalmera.kolonbase.ui.error.CommonErrorDialogData;

public abstract class FragmentCommonErrorDialogBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvOk;

  /**
   * Stays null until setErrorDialogData is called; the getter returns it unchanged.
   */
  @Bindable
  protected CommonErrorDialogData mErrorDialogData;

  protected FragmentCommonErrorDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivIcon, TextView tvError, TextView tvOk) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.tvError = tvError;
    this.tvOk = tvOk;
  }

  /**
   * Implementations must also mark the binding dirty and request a rebind, since assigning the
   * field alone would leave the views unchanged.
   */
  public abstract void setErrorDialogData(@Nullable CommonErrorDialogData errorDialogData);

  @Nullable
  public CommonErrorDialogData getErrorDialogData() {
    return mErrorDialogData;
  }

  @NonNull
  public static FragmentCommonErrorDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCommonErrorDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCommonErrorDialogBinding>inflateInternal(inflater, R.layout.fragment_common_error_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCommonErrorDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCommonErrorDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentCommonErrorDialogBinding>inflateInternal(inflater, R.layout.fragment_common_error_dialog, null, false, component);
  }

  public static FragmentCommonErrorDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCommonErrorDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the base class which binding to build for the view; the result is then
    // cast to this type.
    return (FragmentCommonErrorDialogBinding)bind(component, view, R.layout.fragment_common_error_dialog);
  }
}
