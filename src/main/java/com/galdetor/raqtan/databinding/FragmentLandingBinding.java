/*
 * Holds typed references to the sixteen id-bearing views of the fragment_landing layout, and
 * offers static factories that produce a binding instance. Among the views are a CountryCodePicker
 * from the hbb20 library next to an EditText, plus several layouts, images and text views. inflate
 * builds a fresh view tree from the layout, while bind wraps a tree inflated elsewhere. Both paths
 * delegate to ViewDataBinding, which creates the concrete subclass. That subclass fills every
 * final field through the protected constructor before any caller sees the object.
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

import com.hbb20.CountryCodePicker;
import com.galdetor.raqtan.R;

public abstract class FragmentLandingBinding extends ViewDataBinding {
  @NonNull
  public final ImageView arrow;

  @NonNull
  public final LinearLayout bottomView;

  /**
   * Country code selector from the com.hbb20 library. It sits in the same layout as the phone
   * EditText below.
   */
  @NonNull
  public final CountryCodePicker cpp;

  @NonNull
  public final TextView errMsgPhone;

  @NonNull
  public final LinearLayout llButton;

  @NonNull
  public final RelativeLayout mainView;

  @NonNull
  public final EditText phone;

  @NonNull
  public final ImageView phoneIco;

  @NonNull
  public final RelativeLayout rlSignUp;

  @NonNull
  public final ImageView sphereyLogo;

  @NonNull
  public final LinearLayout topView;

  @NonNull
  public final TextView tvDoNotHaveAccount;

  @NonNull
  public final TextView tvForgot;

  @NonNull
  public final TextView tvSignInWithEmail;

  @NonNull
  public final TextView tvSignUp;

  @NonNull
  public final TextView tvText;

  /**
   * Parameters follow the order of the field declarations, and each argument is stored once in the
   * matching final field. A subclass that passes views in a different order would fill the wrong
   * fields, and it fails only with a ClassCastException when the types differ.
   */
  protected FragmentLandingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView arrow, LinearLayout bottomView, CountryCodePicker cpp, TextView errMsgPhone,
      LinearLayout llButton, RelativeLayout mainView, EditText phone, ImageView phoneIco,
      RelativeLayout rlSignUp, ImageView sphereyLogo, LinearLayout topView,
      TextView tvDoNotHaveAccount, TextView tvForgot, TextView tvSignInWithEmail, TextView tvSignUp,
      TextView tvText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrow = arrow;
    this.bottomView = bottomView;
    this.cpp = cpp;
    this.errMsgPhone = errMsgPhone;
    this.llButton = llButton;
    this.mainView = mainView;
    this.phone = phone;
    this.phoneIco = phoneIco;
    this.rlSignUp = rlSignUp;
    this.sphereyLogo = sphereyLogo;
    this.topView = topView;
    this.tvDoNotHaveAccount = tvDoNotHaveAccount;
    this.tvForgot = tvForgot;
    this.tvSignInWithEmail = tvSignInWithEmail;
    this.tvSignUp = tvSignUp;
    this.tvText = tvText;
  }

  @NonNull
  public static FragmentLandingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument form with the component registered in DataBindingUtil, so
    // callers that never set one need not supply it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLandingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only lends layout parameters and the caller adds the
    // returned root view to a container.
    return ViewDataBinding.<FragmentLandingBinding>inflateInternal(inflater, R.layout.fragment_landing, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLandingBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards to the parentless form with the registered default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLandingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the returned root view carries no parent
    // layout parameters until it is added somewhere.
    return ViewDataBinding.<FragmentLandingBinding>inflateInternal(inflater, R.layout.fragment_landing, null, false, component);
  }

  public static FragmentLandingBinding bind(@NonNull View view) {
    // Uses the registered default component, in the same way as the inflate overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLandingBinding bind(@NonNull View view, @Nullable Object component) {
    // Creates the binding for fragment_landing over an already inflated view. The cast narrows the
    // library's general return type.
    return (FragmentLandingBinding)bind(component, view, R.layout.fragment_landing);
  }
}
