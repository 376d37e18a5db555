/*
 * Declares the typed view holder for the fragment_common_no_title_dialog layout, giving code a
 * close text, a description text and an OK text. It also declares one bindable
 * CommonTitleDialogData variable named noTitleDialogData. The concrete subclass implements
 * setNoTitleDialogData, which stores the value in mNoTitleDialogData and triggers a rebind; the
 * getter returns that field unchanged. Instances come from the inflate overloads, which fill in
 * the default binding component when none is given, or from bind on an already inflated view.
 */
package com.zalmera.kolonbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalmera.kolonbase.R;
import com.zalmera.kolonbase.ui.dialog.CommonTitleDialogData;

public abstract class FragmentCommonNoTitleDialogBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvOk;

  /**
   * Null until setNoTitleDialogData runs; the getter returns this field as is.
   */
  @Bindable
  protected CommonTitleDialogData mNoTitleDialogData;

  protected FragmentCommonNoTitleDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvClose, TextView tvDesc, TextView tvOk) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvClose = tvClose;
    this.tvDesc = tvDesc;
    this.tvOk = tvOk;
  }

  /**
   * Overriding code has to flag the binding dirty and request a rebind, or the three TextViews
   * keep their old text.
   */
  public abstract void setNoTitleDialogData(@Nullable CommonTitleDialogData noTitleDialogData);

  @Nullable
  public CommonTitleDialogData getNoTitleDialogData() {
    return mNoTitleDialogData;
  }

  @NonNull
  public static FragmentCommonNoTitleDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCommonNoTitleDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCommonNoTitleDialogBinding>inflateInternal(inflater, R.layout.fragment_common_no_title_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCommonNoTitleDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCommonNoTitleDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root view is left unattached and gets no layout parameters
    // from a container.
    return ViewDataBinding.<FragmentCommonNoTitleDialogBinding>inflateInternal(inflater, R.layout.fragment_common_no_title_dialog, null, false, component);
  }

  public static FragmentCommonNoTitleDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCommonNoTitleDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentCommonNoTitleDialogBinding)bind(component, view, R.layout.fragment_common_no_title_dialog);
  }
}
