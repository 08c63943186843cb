/*
 * Holds the nine views of the fragment_member_get_started layout as public final fields and offers
 * static factories that either inflate that layout or wrap an existing view tree. Overloads
 * without a component argument forward to the deprecated ones with the default component from
 * DataBindingUtil. A subclass finds the views and passes them to the protected constructor, which
 * only stores them.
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

import com.galdetor.raqtan.R;
import com.galdetor.raqtan.utils.RoundedImageView;

public abstract class FragmentMemberGetStartedBinding extends ViewDataBinding {
  @NonNull
  public final RoundedImageView ivOwner;

  @NonNull
  public final LinearLayout llButton;

  @NonNull
  public final RelativeLayout rlImage;

  @NonNull
  public final TextView tvDisplayPicHeading;

  @NonNull
  public final TextView tvInstructions;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOwnerName;

  @NonNull
  public final TextView tvOwnerRest;

  @NonNull
  public final TextView tvText;

  /**
   * Views are assigned by position, so the subclass call must keep this order; the Impl passes 0
   * as _localFieldCount because it observes no fields.
   */
  protected FragmentMemberGetStartedBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RoundedImageView ivOwner, LinearLayout llButton,
      RelativeLayout rlImage, TextView tvDisplayPicHeading, TextView tvInstructions,
      TextView tvName, TextView tvOwnerName, TextView tvOwnerRest, TextView tvText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivOwner = ivOwner;
    this.llButton = llButton;
    this.rlImage = rlImage;
    this.tvDisplayPicHeading = tvDisplayPicHeading;
    this.tvInstructions = tvInstructions;
    this.tvName = tvName;
    this.tvOwnerName = tvOwnerName;
    this.tvOwnerRest = tvOwnerRest;
    this.tvText = tvText;
  }

  @NonNull
  public static FragmentMemberGetStartedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component kept by DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMemberGetStartedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true and root is non-null the inflated tree is added to root; otherwise
    // root only supplies layout parameters.
    return ViewDataBinding.<FragmentMemberGetStartedBinding>inflateInternal(inflater, R.layout.fragment_member_get_started, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMemberGetStartedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMemberGetStartedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must place the returned root
    // view.
    return ViewDataBinding.<FragmentMemberGetStartedBinding>inflateInternal(inflater, R.layout.fragment_member_get_started, null, false, component);
  }

  /**
   * Wraps a view already inflated from fragment_member_get_started instead of inflating a new one.
   */
  public static FragmentMemberGetStartedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMemberGetStartedBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base class looks up or creates the binding for the view with this layout id, and the
    // result is cast to this type.
    return (FragmentMemberGetStartedBinding)bind(component, view, R.layout.fragment_member_get_started);
  }
}
