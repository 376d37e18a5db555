/*
 * Declares the typed view holder for the fragment_common_ok_cancel_dialog layout: close,
 * description and OK TextViews. It also declares one bindable CommonDialogData variable, which is
 * also named noTitleDialogData. The concrete subclass implements setNoTitleDialogData to store the
 * value in mNoTitleDialogData and schedule a rebind; getNoTitleDialogData returns the stored
 * field. Instances are created through the inflate overloads, which supply the default binding
 * component when none is passed, or through bind on an existing view.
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
import com.zalmera.kolonbase.ui.dialog.CommonDialogData;

public abstract class FragmentCommonOkCancelDialogBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvOk;

  /**
   * Typed as CommonDialogData even though its name matches the no-title binding's
   * CommonTitleDialogData field; callers must pass the type declared here.
   */
  @Bindable
  protected CommonDialogData mNoTitleDialogData;

  protected FragmentCommonOkCancelDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvClose, TextView tvDesc, TextView tvOk) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvClose = tvClose;
    this.tvDesc = tvDesc;
    this.tvOk = tvOk;
  }

  /**
   * Implementations also set a dirty bit and request a rebind so the description and OK texts are
   * refreshed.
   */
  public abstract void setNoTitleDialogData(@Nullable CommonDialogData noTitleDialogData);

  @Nullable
  public CommonDialogData getNoTitleDialogData() {
    return mNoTitleDialogData;
  }

  @NonNull
  public static FragmentCommonOkCancelDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCommonOkCancelDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCommonOkCancelDialogBinding>inflateInternal(inflater, R.layout.fragment_common_ok_cancel_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCommonOkCancelDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCommonOkCancelDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root view is returned unattached and without layout
    // parameters from a container.
    return ViewDataBinding.<FragmentCommonOkCancelDialogBinding>inflateInternal(inflater, R.layout.fragment_common_ok_cancel_dialog, null, false, component);
  }

  public static FragmentCommonOkCancelDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCommonOkCancelDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentCommonOkCancelDialogBinding)bind(component, view, R.layout.fragment_common_ok_cancel_dialog);
  }
}
