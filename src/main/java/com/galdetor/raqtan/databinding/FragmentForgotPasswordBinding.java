/*
 * Holds final references to the views of the forgot-password screen, plus static factories that
 * inflate R.layout.fragment_forgot_password or attach to a root already inflated from it. The
 * one-argument bind and the inflate overloads without a component fill in
 * DataBindingUtil.getDefaultComponent(). They then delegate to deprecated overloads, which pass
 * the layout id to ViewDataBinding and return the binding typed as this class.
 */
package com.galdetor.raqtan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galdetor.raqtan.R;

/**
 * Views of fragment_forgot_password: the email form with its error text, the send button
 * and the link back to sign in.
 */
public abstract class FragmentForgotPasswordBinding extends ViewDataBinding {
  @NonNull
  public final TextView errMsgEmail;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final LinearLayout llButton;

  @NonNull
  public final RelativeLayout mainView;

  @NonNull
  public final ImageView sphereyLogo;

  @NonNull
  public final LinearLayout topView;

  @NonNull
  public final TextView tvSignIn;

  @NonNull
  public final TextView tvText;

  /**
   * Views arrive in the alphabetical order of the field names, the order in which
   * FragmentForgotPasswordBindingImpl reads them from its bindings array.
   */
  protected FragmentForgotPasswordBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView errMsgEmail, EditText etEmail, LinearLayout llButton,
      RelativeLayout mainView, ImageView sphereyLogo, LinearLayout topView, TextView tvSignIn,
      TextView tvText) {
    // The base class keeps the root, the component and the size of the observed-field table. The
    // final view fields below are set once, after it.
    super(_bindingComponent, _root, _localFieldCount);
    this.errMsgEmail = errMsgEmail;
    this.etEmail = etEmail;
    this.llButton = llButton;
    this.mainView = mainView;
    this.sphereyLogo = sphereyLogo;
    this.topView = topView;
    this.tvSignIn = tvSignIn;
    this.tvText = tvText;
  }

  @NonNull
  public static FragmentForgotPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the tree is added to root; with false, root only lends layout
    // parameters, and a null root lends none.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentForgotPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The binding comes back typed as this class, so this id must be this layout's own.
    return ViewDataBinding.<FragmentForgotPasswordBinding>inflateInternal(inflater, R.layout.fragment_forgot_password, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the new root stays detached and gets no layout parameters from a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentForgotPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passing null and false here matches inflating with no parent at all.
    return ViewDataBinding.<FragmentForgotPasswordBinding>inflateInternal(inflater, R.layout.fragment_forgot_password, null, false, component);
  }

  public static FragmentForgotPasswordBinding bind(@NonNull View view) {
    // Uses the default component for a root that is already inflated.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is passed per call here, unlike the overload above.
   */
  @Deprecated
  public static FragmentForgotPasswordBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of R.layout.fragment_forgot_password, or the cast fails.
    return (FragmentForgotPasswordBinding)bind(component, view, R.layout.fragment_forgot_password);
  }
}
