/*
 * Holds typed references to the nine views of the OTP verification layout, including a PinView
 * from the com.chaos.view library, and supplies the inflate and bind factories for it. All
 * overloads route to ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.fragment_verify_otp. When no component is given, they use
 * DataBindingUtil.getDefaultComponent(). A subclass supplies the views through the protected
 * constructor.
 */
package com.galdetor.raqtan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.chaos.view.PinView;
import com.galdetor.raqtan.R;

public abstract class FragmentVerifyOtpBinding extends ViewDataBinding {
  @NonNull
  public final TextView errMsgEmail;

  @NonNull
  public final LinearLayout llButton;

  @NonNull
  public final RelativeLayout mainView;

  @NonNull
  public final PinView otpBox;

  @NonNull
  public final LinearLayout topView;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvModifyNumber;

  @NonNull
  public final TextView tvResend;

  @NonNull
  public final TextView tvText;

  /**
   * Parameter order matters. FragmentVerifyOtpBindingImpl passes its bindings slots in exactly
   * this order, and slot 0 arrives as mainView. Each view is stored once in a final field.
   */
  protected FragmentVerifyOtpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView errMsgEmail, LinearLayout llButton, RelativeLayout mainView, PinView otpBox,
      LinearLayout topView, TextView tvMessage, TextView tvModifyNumber, TextView tvResend,
      TextView tvText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.errMsgEmail = errMsgEmail;
    this.llButton = llButton;
    this.mainView = mainView;
    this.otpBox = otpBox;
    this.topView = topView;
    this.tvMessage = tvMessage;
    this.tvModifyNumber = tvModifyNumber;
    this.tvResend = tvResend;
    this.tvText = tvText;
  }

  @NonNull
  public static FragmentVerifyOtpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component. The view is added to root only when attachToRoot is
    // true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_verify_otp, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentVerifyOtpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentVerifyOtpBinding)ViewDataBinding.<FragmentVerifyOtpBinding>inflateInternal(inflater, R.layout.fragment_verify_otp, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentVerifyOtpBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the view comes back unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_verify_otp, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentVerifyOtpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (FragmentVerifyOtpBinding)ViewDataBinding.<FragmentVerifyOtpBinding>inflateInternal(inflater, R.layout.fragment_verify_otp, null, false, component);
  }

  public static FragmentVerifyOtpBinding bind(@NonNull View view) {
    // Wraps a view already inflated from R.layout.fragment_verify_otp rather than inflating a new
    // one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentVerifyOtpBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentVerifyOtpBinding)bind(component, view, R.layout.fragment_verify_otp);
  }
}
