/*
 * Gives typed access to the fragment_add_branch layout: a root RelativeLayout, a top LinearLayout,
 * an error TextView, a PinView code-entry box from the com.chaos.view library, a LinearLayout
 * button area and two more TextViews. The inflate overloads build this tree from
 * R.layout.fragment_add_branch and the bind overloads wrap an existing one. Overloads without a
 * component pass DataBindingUtil's default component on to ViewDataBinding. A subclass supplies
 * the seven views through the protected constructor, which stores each in a final field.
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

public abstract class FragmentAddBranchBinding extends ViewDataBinding {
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
  public final TextView tvModifyNumber;

  @NonNull
  public final TextView tvText;

  protected FragmentAddBranchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView errMsgEmail, LinearLayout llButton, RelativeLayout mainView, PinView otpBox,
      LinearLayout topView, TextView tvModifyNumber, TextView tvText) {
    // The seven views are ordered alphabetically by field name, from errMsgEmail to tvText;
    // FragmentAddBranchBindingImpl relies on that order when choosing array slots.
    super(_bindingComponent, _root, _localFieldCount);
    this.errMsgEmail = errMsgEmail;
    this.llButton = llButton;
    this.mainView = mainView;
    this.otpBox = otpBox;
    this.topView = topView;
    this.tvModifyNumber = tvModifyNumber;
    this.tvText = tvText;
  }

  @NonNull
  public static FragmentAddBranchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAddBranchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the new views to root; false leaves them detached, with root used
    // only for layout parameters when it is not null.
    return ViewDataBinding.<FragmentAddBranchBinding>inflateInternal(inflater, R.layout.fragment_add_branch, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAddBranchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAddBranchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned tree is not attached to any hierarchy.
    return ViewDataBinding.<FragmentAddBranchBinding>inflateInternal(inflater, R.layout.fragment_add_branch, null, false, component);
  }

  public static FragmentAddBranchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAddBranchBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the base bind result for R.layout.fragment_add_branch.
    return (FragmentAddBranchBinding)bind(component, view, R.layout.fragment_add_branch);
  }
}
