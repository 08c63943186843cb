/*
 * Exposes the fourteen views of the fragment_member_rest_branch layout as public final fields and
 * provides static factories that inflate that layout or wrap an existing view tree. Factories
 * without a component argument forward to the deprecated ones with the default component from
 * DataBindingUtil, and those pass R.layout.fragment_member_rest_branch to the base class. A
 * subclass supplies every view to the protected constructor, which stores them by position.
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
import androidx.recyclerview.widget.RecyclerView;

import com.galdetor.raqtan.R;

public abstract class FragmentMemberRestBranchBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout addBranchBtn;

  @NonNull
  public final ImageView addIcon;

  /**
   * Plain View, so only generic View calls such as visibility changes apply; sep has the same
   * type.
   */
  @NonNull
  public final View bottomView;

  @NonNull
  public final LinearLayout llBranches;

  @NonNull
  public final LinearLayout llButton;

  @NonNull
  public final LinearLayout llButtons;

  @NonNull
  public final LinearLayout llNext;

  /**
   * Typed RelativeLayout, unlike the LinearLayout fields declared just before it.
   */
  @NonNull
  public final RelativeLayout llRestaurants;

  /**
   * A RecyclerView, like rlRestBranch, so its items come from an adapter set by the caller, not
   * from this class.
   */
  @NonNull
  public final RecyclerView rlBranch;

  @NonNull
  public final RecyclerView rlRestBranch;

  @NonNull
  public final View sep;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvRestName;

  @NonNull
  public final TextView tvText;

  /**
   * _localFieldCount is forwarded to the base class; the views are stored by position, so their
   * order must match the subclass's call or casts fail or same-typed views are swapped.
   */
  protected FragmentMemberRestBranchBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout addBranchBtn, ImageView addIcon, View bottomView,
      LinearLayout llBranches, LinearLayout llButton, LinearLayout llButtons, LinearLayout llNext,
      RelativeLayout llRestaurants, RecyclerView rlBranch, RecyclerView rlRestBranch, View sep,
      TextView tvNext, TextView tvRestName, TextView tvText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addBranchBtn = addBranchBtn;
    this.addIcon = addIcon;
    this.bottomView = bottomView;
    this.llBranches = llBranches;
    this.llButton = llButton;
    this.llButtons = llButtons;
    this.llNext = llNext;
    this.llRestaurants = llRestaurants;
    this.rlBranch = rlBranch;
    this.rlRestBranch = rlRestBranch;
    this.sep = sep;
    this.tvNext = tvNext;
    this.tvRestName = tvRestName;
    this.tvText = tvText;
  }

  @NonNull
  public static FragmentMemberRestBranchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component kept by DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMemberRestBranchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true and root is non-null the tree is added to root; otherwise root
    // only supplies layout parameters.
    return ViewDataBinding.<FragmentMemberRestBranchBinding>inflateInternal(inflater, R.layout.fragment_member_rest_branch, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMemberRestBranchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMemberRestBranchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Detached inflation with no parent; the caller adds the returned root itself.
    return ViewDataBinding.<FragmentMemberRestBranchBinding>inflateInternal(inflater, R.layout.fragment_member_rest_branch, null, false, component);
  }

  public static FragmentMemberRestBranchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMemberRestBranchBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps a view already inflated from fragment_member_rest_branch and casts the base-class
    // result to this type.
    return (FragmentMemberRestBranchBinding)bind(component, view, R.layout.fragment_member_rest_branch);
  }
}
