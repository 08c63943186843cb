/*
 * Exposes final, non-null references to the id'd views of the fragment_signin layout, covering
 * input fields, error labels, icons and text links, plus static factories that create or attach
 * the binding. Overloads without a component fill in DataBindingUtil's default component and
 * delegate to deprecated overloads naming R.layout.fragment_signin. A subclass must resolve every
 * view before calling the protected constructor, since nothing here looks views up.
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

@SuppressWarnings("unchecked")
public abstract class FragmentSigninBinding extends ViewDataBinding {
  @NonNull
  public final ImageView arrow;

  @NonNull
  public final LinearLayout bottomView;

  @NonNull
  public final EditText email;

  @NonNull
  public final TextView errMsgEmail;

  @NonNull
  public final TextView errMsgPassword;

  @NonNull
  public final LinearLayout llButton;

  @NonNull
  public final RelativeLayout mainView;

  @NonNull
  public final EditText password;

  @NonNull
  public final ImageView pwdIco;

  @NonNull
  public final RelativeLayout rlSignUp;

  @NonNull
  public final LinearLayout topView;

  @NonNull
  public final TextView tvDoNotHaveAccount;

  @NonNull
  public final TextView tvForgot;

  @NonNull
  public final TextView tvSignInWithPhone;

  @NonNull
  public final TextView tvSignUp;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final ImageView userIco;

  /**
   * Parameters follow the alphabetical order of the view ids; many share a type (six TextViews,
   * three ImageViews), so a misordered argument compiles but binds the wrong view.
   */
  protected FragmentSigninBinding(@NonNull Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull ImageView arrow, @NonNull LinearLayout bottomView,
      @NonNull EditText email, @NonNull TextView errMsgEmail, @NonNull TextView errMsgPassword,
      @NonNull LinearLayout llButton, @NonNull RelativeLayout mainView, @NonNull EditText password,
      @NonNull ImageView pwdIco, @NonNull RelativeLayout rlSignUp, @NonNull LinearLayout topView,
      @NonNull TextView tvDoNotHaveAccount, @NonNull TextView tvForgot,
      @NonNull TextView tvSignInWithPhone, @NonNull TextView tvSignUp, @NonNull TextView tvText,
      @NonNull ImageView userIco) {
    // The local field count tells ViewDataBinding how many observed fields the subclass will
    // track.
    super(_bindingComponent, _root, _localFieldCount);
    this.arrow = arrow;
    this.bottomView = bottomView;
    this.email = email;
    this.errMsgEmail = errMsgEmail;
    this.errMsgPassword = errMsgPassword;
    this.llButton = llButton;
    this.mainView = mainView;
    this.password = password;
    this.pwdIco = pwdIco;
    this.rlSignUp = rlSignUp;
    this.topView = topView;
    this.tvDoNotHaveAccount = tvDoNotHaveAccount;
    this.tvForgot = tvForgot;
    this.tvSignInWithPhone = tvSignInWithPhone;
    this.tvSignUp = tvSignUp;
    this.tvText = tvText;
    this.userIco = userIco;
  }

  /**
   * When attachToParent is false, a non-null parent still supplies layout parameters to the
   * inflated root without adding it.
   */
  @NonNull
  public static FragmentSigninBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * All parent-taking inflate calls arrive here; inflateInternal inflates the layout and builds
   * the binding class registered for its id.
   */
  @NonNull
  @Deprecated
  public static FragmentSigninBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<FragmentSigninBinding>inflateInternal(inflater, R.layout.fragment_signin, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentSigninBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSigninBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must place the returned root
    // into a view tree.
    return ViewDataBinding.<FragmentSigninBinding>inflateInternal(inflater, R.layout.fragment_signin, null, false, component);
  }

  /**
   * Wraps a hierarchy that was already inflated instead of inflating it again.
   */
  @NonNull
  public static FragmentSigninBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSigninBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the layout id selecting this binding class for the view.
    return (FragmentSigninBinding)bind(component, view, R.layout.fragment_signin);
  }
}
