/*
 * Exposes every view of the fragment_member_add_branch layout as a public final field and provides
 * the static entry points that produce a binding for it. The inflate overloads build a new view
 * tree from that layout, and the bind overloads wrap a view tree that already exists. Overloads
 * without a component argument forward to the deprecated ones, passing
 * DataBindingUtil.getDefaultComponent(). A subclass finds each view and passes them all, in
 * parameter order, to the protected constructor, which only stores them. The included toolbar is
 * kept as its own nested binding rather than as a plain view.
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
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.hbb20.CountryCodePicker;
import com.galdetor.raqtan.R;

/**
 * Abstract so that a subclass decides how views are found and how binding passes run; callers get
 * instances from the static inflate and bind factories rather than a constructor.
 */
public abstract class FragmentMemberAddBranchBinding extends ViewDataBinding {
  /**
   * Country code selector from the com.hbb20 library; it is neither a TextView nor an EditText, so
   * text is not read from it as from the other inputs.
   */
  @NonNull
  public final CountryCodePicker cpp;

  @NonNull
  public final TextView errMsgAdditionalDetail;

  @NonNull
  public final TextView errMsgAddress;

  @NonNull
  public final TextView errMsgCity;

  @NonNull
  public final TextView errMsgContact;

  @NonNull
  public final TextView errMsgCountry;

  @NonNull
  public final TextView errMsgCr;

  @NonNull
  public final TextView errMsgEmail;

  @NonNull
  public final TextView errMsgName;

  @NonNull
  public final TextView errNameTag;

  @NonNull
  public final EditText etAdditionalDetail;

  @NonNull
  public final EditText etAddress;

  /**
   * Typed TextView, not EditText like most et- fields, so EditText-only calls need a cast;
   * etCountry below has the same type.
   */
  @NonNull
  public final TextView etCity;

  @NonNull
  public final TextView etCountry;

  @NonNull
  public final EditText etCr;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etOtherValue;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final Chip home;

  @NonNull
  public final LinearLayout llButton;

  @NonNull
  public final EditText name;

  @NonNull
  public final ChipGroup nameTag;

  /**
   * Root of the layout; the Impl takes it from slot 0 of its mapped view array.
   */
  @NonNull
  public final NestedScrollView nsScroll;

  @NonNull
  public final Chip other;

  @NonNull
  public final RelativeLayout rlAdditionalDetail;

  @NonNull
  public final RelativeLayout rlContact;

  @NonNull
  public final RelativeLayout rlContactContainer;

  @NonNull
  public final RelativeLayout rlCountry;

  @NonNull
  public final RelativeLayout rlCr;

  @NonNull
  public final RelativeLayout rlEmail;

  @NonNull
  public final RelativeLayout rlMap;

  @NonNull
  public final RelativeLayout rlName;

  @NonNull
  public final RelativeLayout rlNameTag;

  /**
   * Nested binding for the included white_top_toolbar_gone layout; its views are reached through
   * this object, not through fields of this class.
   */
  @NonNull
  public final WhiteTopToolbarGoneBinding toolbar;

  @NonNull
  public final TextView tvAdditionalDetail;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvBranchName;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView tvContactNumber;

  @NonNull
  public final TextView tvCountry;

  @NonNull
  public final TextView tvCrNumber;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvHeading;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvTagLabel;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final Chip work;

  /**
   * _localFieldCount tells the base class how many observable fields a subclass tracks; the Impl
   * passes 1, for the toolbar. Views are assigned by position, so any change to this parameter
   * list must be matched in the subclass call, or a cast fails or two views of the same type are
   * silently swapped.
   */
  protected FragmentMemberAddBranchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CountryCodePicker cpp, TextView errMsgAdditionalDetail, TextView errMsgAddress,
      TextView errMsgCity, TextView errMsgContact, TextView errMsgCountry, TextView errMsgCr,
      TextView errMsgEmail, TextView errMsgName, TextView errNameTag, EditText etAdditionalDetail,
      EditText etAddress, TextView etCity, TextView etCountry, EditText etCr, EditText etEmail,
      EditText etOtherValue, EditText etPhone, Chip home, LinearLayout llButton, EditText name,
      ChipGroup nameTag, NestedScrollView nsScroll, Chip other, RelativeLayout rlAdditionalDetail,
      RelativeLayout rlContact, RelativeLayout rlContactContainer, RelativeLayout rlCountry,
      RelativeLayout rlCr, RelativeLayout rlEmail, RelativeLayout rlMap, RelativeLayout rlName,
      RelativeLayout rlNameTag, WhiteTopToolbarGoneBinding toolbar, TextView tvAdditionalDetail,
      TextView tvAddress, TextView tvBranchName, TextView tvCity, TextView tvContactNumber,
      TextView tvCountry, TextView tvCrNumber, TextView tvDetail, TextView tvEmail,
      TextView tvHeading, TextView tvLocation, TextView tvTagLabel, TextView tvText, Chip work) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cpp = cpp;
    this.errMsgAdditionalDetail = errMsgAdditionalDetail;
    this.errMsgAddress = errMsgAddress;
    this.errMsgCity = errMsgCity;
    this.errMsgContact = errMsgContact;
    this.errMsgCountry = errMsgCountry;
    this.errMsgCr = errMsgCr;
    this.errMsgEmail = errMsgEmail;
    this.errMsgName = errMsgName;
    this.errNameTag = errNameTag;
    this.etAdditionalDetail = etAdditionalDetail;
    this.etAddress = etAddress;
    this.etCity = etCity;
    this.etCountry = etCountry;
    this.etCr = etCr;
    this.etEmail = etEmail;
    this.etOtherValue = etOtherValue;
    this.etPhone = etPhone;
    this.home = home;
    this.llButton = llButton;
    this.name = name;
    this.nameTag = nameTag;
    this.nsScroll = nsScroll;
    this.other = other;
    this.rlAdditionalDetail = rlAdditionalDetail;
    this.rlContact = rlContact;
    this.rlContactContainer = rlContactContainer;
    this.rlCountry = rlCountry;
    this.rlCr = rlCr;
    this.rlEmail = rlEmail;
    this.rlMap = rlMap;
    this.rlName = rlName;
    this.rlNameTag = rlNameTag;
    this.toolbar = toolbar;
    this.tvAdditionalDetail = tvAdditionalDetail;
    this.tvAddress = tvAddress;
    this.tvBranchName = tvBranchName;
    this.tvCity = tvCity;
    this.tvContactNumber = tvContactNumber;
    this.tvCountry = tvCountry;
    this.tvCrNumber = tvCrNumber;
    this.tvDetail = tvDetail;
    this.tvEmail = tvEmail;
    this.tvHeading = tvHeading;
    this.tvLocation = tvLocation;
    this.tvTagLabel = tvTagLabel;
    this.tvText = tvText;
    this.work = work;
  }

  @NonNull
  public static FragmentMemberAddBranchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument overload with the default component kept by DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMemberAddBranchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_member_add_branch; when attachToRoot is true and root is non-null the new
    // tree is added to root, otherwise root only supplies layout parameters.
    return ViewDataBinding.<FragmentMemberAddBranchBinding>inflateInternal(inflater, R.layout.fragment_member_add_branch, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMemberAddBranchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMemberAddBranchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the tree is inflated detached and without parent layout
    // parameters; the caller must add the returned root view itself.
    return ViewDataBinding.<FragmentMemberAddBranchBinding>inflateInternal(inflater, R.layout.fragment_member_add_branch, null, false, component);
  }

  /**
   * Wraps a view already inflated from fragment_member_add_branch instead of inflating a new one.
   */
  public static FragmentMemberAddBranchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMemberAddBranchBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base class looks up or creates the binding for this view with the layout id, and the
    // result is cast to this type.
    return (FragmentMemberAddBranchBinding)bind(component, view, R.layout.fragment_member_add_branch);
  }
}
