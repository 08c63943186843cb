/*
 * Holds final references to the views of the member sign-up form, plus static factories that
 * inflate R.layout.fragment_member_sign_up or attach to a root already inflated from it. The
 * overloads without a component fill in DataBindingUtil.getDefaultComponent() and call the
 * deprecated ones, which pass this layout's id to ViewDataBinding. Callers read and write the form
 * through these fields; the binding itself stores no form values.
 */
package com.galdetor.raqtan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galdetor.raqtan.R;

/**
 * Views of fragment_member_sign_up: the invited member's profile form (names, designation,
 * email, phone) with the inline error texts and the submit button.
 */
public abstract class FragmentMemberSignUpBinding extends ViewDataBinding {
  @NonNull
  public final TextView errMsgEmail;

  @NonNull
  public final TextView errMsgFirstName;

  @NonNull
  public final TextView errMsgLastName;

  @NonNull
  public final EditText etDesignation;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etFirstName;

  @NonNull
  public final EditText etLastName;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final LinearLayout llButton;

  @NonNull
  public final RelativeLayout rlPhone;

  @NonNull
  public final TextView tvName;

  /**
   * Views arrive in the alphabetical order of the field names, the order in which
   * FragmentMemberSignUpBindingImpl reads them from its bindings array.
   */
  protected FragmentMemberSignUpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView errMsgEmail, TextView errMsgFirstName, TextView errMsgLastName,
      EditText etDesignation, EditText etEmail, EditText etFirstName, EditText etLastName,
      EditText etPhone, LinearLayout llButton, RelativeLayout rlPhone, TextView tvName) {
    // The base class takes the root, the component and the size of its observed-field table. The
    // eleven final view fields are assigned after it, in parameter order.
    super(_bindingComponent, _root, _localFieldCount);
    this.errMsgEmail = errMsgEmail;
    this.errMsgFirstName = errMsgFirstName;
    this.errMsgLastName = errMsgLastName;
    this.etDesignation = etDesignation;
    this.etEmail = etEmail;
    this.etFirstName = etFirstName;
    this.etLastName = etLastName;
    this.etPhone = etPhone;
    this.llButton = llButton;
    this.rlPhone = rlPhone;
    this.tvName = tvName;
  }

  @NonNull
  public static FragmentMemberSignUpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the tree is added to root; with false, root only lends layout
    // parameters, and a null root lends none.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMemberSignUpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The binding comes back typed as this class, so this id must stay this layout's own.
    return ViewDataBinding.<FragmentMemberSignUpBinding>inflateInternal(inflater, R.layout.fragment_member_sign_up, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMemberSignUpBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, through the overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMemberSignUpBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passing null and false leaves the new root detached.
    return ViewDataBinding.<FragmentMemberSignUpBinding>inflateInternal(inflater, R.layout.fragment_member_sign_up, null, false, component);
  }

  public static FragmentMemberSignUpBinding bind(@NonNull View view) {
    // Wraps a root already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is passed per call here, unlike the overload above.
   */
  @Deprecated
  public static FragmentMemberSignUpBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of R.layout.fragment_member_sign_up, or the cast fails.
    return (FragmentMemberSignUpBinding)bind(component, view, R.layout.fragment_member_sign_up);
  }
}
