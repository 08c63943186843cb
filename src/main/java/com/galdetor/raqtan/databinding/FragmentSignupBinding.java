/*
 * Exposes final, non-null references to the views of the fragment_signup layout and static
 * factories that inflate or attach it. The form has paired text inputs and error labels for name,
 * email, phone, company and two further fields, a country picker, two selectable options with
 * their own icons and labels, and a container that groups the business fields. Overloads without a
 * component fill in DataBindingUtil's default component and delegate to deprecated overloads keyed
 * by R.layout.fragment_signup. A concrete subclass must resolve every view and hand it to the
 * protected constructor, which stores the views and nothing more.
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

@SuppressWarnings("unchecked")
public abstract class FragmentSignupBinding extends ViewDataBinding {
  @NonNull
  public final ImageView arrow;

  @NonNull
  public final LinearLayout bottomView;

  /**
   * Typed as the com.hbb20 CountryCodePicker class rather than a platform widget, so callers can
   * use its API without casting.
   */
  @NonNull
  public final CountryCodePicker cpp;

  @NonNull
  public final TextView errMsgCompany;

  @NonNull
  public final TextView errMsgCr;

  @NonNull
  public final TextView errMsgEmail;

  @NonNull
  public final TextView errMsgName;

  @NonNull
  public final TextView errMsgPhone;

  @NonNull
  public final TextView errMsgVat;

  @NonNull
  public final EditText etCompany;

  @NonNull
  public final EditText etCr;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etVat;

  @NonNull
  public final ImageView ivBusiness;

  @NonNull
  public final ImageView ivIndividual;

  @NonNull
  public final LinearLayout llBusiness;

  /**
   * Distinct from llBusiness: one is a selectable option alongside llIndividual, and this one
   * holds its own group of views in the layout.
   */
  @NonNull
  public final LinearLayout llBusinessContainer;

  @NonNull
  public final LinearLayout llButton;

  @NonNull
  public final LinearLayout llIndividual;

  @NonNull
  public final RelativeLayout mainView;

  @NonNull
  public final ImageView phoneIco;

  @NonNull
  public final RelativeLayout rlCompany;

  @NonNull
  public final RelativeLayout rlEmail;

  @NonNull
  public final RelativeLayout rlSignIn;

  @NonNull
  public final RelativeLayout rlVat;

  @NonNull
  public final LinearLayout topView;

  @NonNull
  public final TextView tvBusiness;

  @NonNull
  public final TextView tvDoNotHaveAccount;

  @NonNull
  public final TextView tvIndividual;

  @NonNull
  public final TextView tvSignIn;

  @NonNull
  public final TextView tvText;

  /**
   * The thirty-three view arguments follow the alphabetical order of their ids; eleven are
   * TextViews and six EditTexts, so a swapped pair still compiles but wires the wrong view to a
   * field.
   */
  protected FragmentSignupBinding(@NonNull Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull ImageView arrow, @NonNull LinearLayout bottomView,
      @NonNull CountryCodePicker cpp, @NonNull TextView errMsgCompany, @NonNull TextView errMsgCr,
      @NonNull TextView errMsgEmail, @NonNull TextView errMsgName, @NonNull TextView errMsgPhone,
      @NonNull TextView errMsgVat, @NonNull EditText etCompany, @NonNull EditText etCr,
      @NonNull EditText etEmail, @NonNull EditText etName, @NonNull EditText etPhone,
      @NonNull EditText etVat, @NonNull ImageView ivBusiness, @NonNull ImageView ivIndividual,
      @NonNull LinearLayout llBusiness, @NonNull LinearLayout llBusinessContainer,
      @NonNull LinearLayout llButton, @NonNull LinearLayout llIndividual,
      @NonNull RelativeLayout mainView, @NonNull ImageView phoneIco,
      @NonNull RelativeLayout rlCompany, @NonNull RelativeLayout rlEmail,
      @NonNull RelativeLayout rlSignIn, @NonNull RelativeLayout rlVat,
      @NonNull LinearLayout topView, @NonNull TextView tvBusiness,
      @NonNull TextView tvDoNotHaveAccount, @NonNull TextView tvIndividual,
      @NonNull TextView tvSignIn, @NonNull TextView tvText) {
    // The local field count goes to ViewDataBinding, which sizes its table of observed fields from
    // it.
    super(_bindingComponent, _root, _localFieldCount);
    this.arrow = arrow;
    this.bottomView = bottomView;
    this.cpp = cpp;
    this.errMsgCompany = errMsgCompany;
    this.errMsgCr = errMsgCr;
    this.errMsgEmail = errMsgEmail;
    this.errMsgName = errMsgName;
    this.errMsgPhone = errMsgPhone;
    this.errMsgVat = errMsgVat;
    this.etCompany = etCompany;
    this.etCr = etCr;
    this.etEmail = etEmail;
    this.etName = etName;
    this.etPhone = etPhone;
    this.etVat = etVat;
    this.ivBusiness = ivBusiness;
    this.ivIndividual = ivIndividual;
    this.llBusiness = llBusiness;
    this.llBusinessContainer = llBusinessContainer;
    this.llButton = llButton;
    this.llIndividual = llIndividual;
    this.mainView = mainView;
    this.phoneIco = phoneIco;
    this.rlCompany = rlCompany;
    this.rlEmail = rlEmail;
    this.rlSignIn = rlSignIn;
    this.rlVat = rlVat;
    this.topView = topView;
    this.tvBusiness = tvBusiness;
    this.tvDoNotHaveAccount = tvDoNotHaveAccount;
    this.tvIndividual = tvIndividual;
    this.tvSignIn = tvSignIn;
    this.tvText = tvText;
  }

  /**
   * A non-null parent with attachToParent false supplies the root's layout parameters but does not
   * add the root to it.
   */
  @NonNull
  public static FragmentSignupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Both parent-taking inflate calls end here; inflateInternal inflates fragment_signup and builds
   * the binding class registered for that id.
   */
  @NonNull
  @Deprecated
  public static FragmentSignupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<FragmentSignupBinding>inflateInternal(inflater, R.layout.fragment_signup, parent, attachToParent, component);
  }

  /**
   * Starts the chain that inflates with no parent and no attachment, so the returned root is
   * detached.
   */
  @NonNull
  public static FragmentSignupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSignupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // null and false mean the caller must add the returned root to a view tree.
    return ViewDataBinding.<FragmentSignupBinding>inflateInternal(inflater, R.layout.fragment_signup, null, false, component);
  }

  /**
   * Wraps an already inflated hierarchy instead of inflating a new one.
   */
  @NonNull
  public static FragmentSignupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSignupBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding class to build for the view, which is what the downcast
    // depends on.
    return (FragmentSignupBinding)bind(component, view, R.layout.fragment_signup);
  }
}
