/*
 * Holds typed references to the eleven views of the take-selfie layout and offers factory methods
 * that create or attach a binding for it. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.fragment_take_salfie. The
 * overloads without a component argument supply DataBindingUtil.getDefaultComponent(). The class
 * is abstract, so a subclass passes the located views to the protected constructor, which stores
 * each one once in a final field.
 */
package com.galdetor.raqtan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galdetor.raqtan.R;

public abstract class FragmentTakeSalfieBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCamera;

  @NonNull
  public final ImageView ivCustomerImage;

  @NonNull
  public final LinearLayout llButton;

  @NonNull
  public final LinearLayout llUpload;

  @NonNull
  public final LinearLayout llUploadAGain;

  @NonNull
  public final RelativeLayout rlImage;

  @NonNull
  public final TextView tvDisplayPicHeading;

  @NonNull
  public final TextView tvInstructions;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvSkip;

  /**
   * Stores each view in its final field. _localFieldCount is handed to ViewDataBinding as the
   * number of observed fields it must track, and the view arguments are expected non-null to match
   * the field annotations.
   */
  protected FragmentTakeSalfieBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivCamera, ImageView ivCustomerImage, LinearLayout llButton, LinearLayout llUpload,
      LinearLayout llUploadAGain, RelativeLayout rlImage, TextView tvDisplayPicHeading,
      TextView tvInstructions, TextView tvName, TextView tvNext, TextView tvSkip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCamera = ivCamera;
    this.ivCustomerImage = ivCustomerImage;
    this.llButton = llButton;
    this.llUpload = llUpload;
    this.llUploadAGain = llUploadAGain;
    this.rlImage = rlImage;
    this.tvDisplayPicHeading = tvDisplayPicHeading;
    this.tvInstructions = tvInstructions;
    this.tvName = tvName;
    this.tvNext = tvNext;
    this.tvSkip = tvSkip;
  }

  @NonNull
  public static FragmentTakeSalfieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_take_salfie, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentTakeSalfieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_take_salfie and adds it to root only when attachToRoot is true.
    // The cast relies on that layout yielding a binding of this type.
    return (FragmentTakeSalfieBinding)ViewDataBinding.<FragmentTakeSalfieBinding>inflateInternal(inflater, R.layout.fragment_take_salfie, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTakeSalfieBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_take_salfie, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentTakeSalfieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the inflated view is returned unattached and
    // gets no layout params from a parent.
    return (FragmentTakeSalfieBinding)ViewDataBinding.<FragmentTakeSalfieBinding>inflateInternal(inflater, R.layout.fragment_take_salfie, null, false, component);
  }

  public static FragmentTakeSalfieBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentTakeSalfieBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that is already inflated from R.layout.fragment_take_salfie instead of
    // inflating a new one.
    return (FragmentTakeSalfieBinding)bind(component, view, R.layout.fragment_take_salfie);
  }
}
