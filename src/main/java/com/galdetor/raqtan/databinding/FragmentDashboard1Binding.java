/*
 * Holds typed references to the ten ID-bearing views of the fragment_dashboard1 layout, such as
 * job counters and user header views. The static inflate and bind methods create or attach the
 * binding for that layout. Overloads without a component pass DataBindingUtil's default component
 * to their deprecated counterparts, which call ViewDataBinding's inflation or lookup for
 * R.layout.fragment_dashboard1. FragmentDashboard1BindingImpl supplies the field values through
 * the protected constructor.
 */
package com.galdetor.raqtan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galdetor.raqtan.R;
import com.galdetor.raqtan.utils.AutoResizeTextView;

public abstract class FragmentDashboard1Binding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCloseJob;

  @NonNull
  public final ImageView ivOpenJob;

  @NonNull
  public final LinearLayout llClosedJob;

  @NonNull
  public final LinearLayout llOpenJob;

  @NonNull
  public final LinearLayout llRequestIssue;

  /**
   * Typed as the app's AutoResizeTextView, while tvOpenJobCount is a plain TextView; the two count
   * fields therefore differ in type.
   */
  @NonNull
  public final AutoResizeTextView tvCloseJobCount;

  @NonNull
  public final TextView tvOpenJobCount;

  /**
   * This and the next two fields come from the layout IDs user_img, user_name and welcome_heading;
   * the field names drop the underscores.
   */
  @NonNull
  public final ImageView userImg;

  @NonNull
  public final TextView userName;

  @NonNull
  public final TextView welcomeHeading;

  /**
   * Only subclasses call this, after locating each view; _localFieldCount is forwarded unchanged
   * to ViewDataBinding.
   */
  protected FragmentDashboard1Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivCloseJob, ImageView ivOpenJob, LinearLayout llClosedJob, LinearLayout llOpenJob,
      LinearLayout llRequestIssue, AutoResizeTextView tvCloseJobCount, TextView tvOpenJobCount,
      ImageView userImg, TextView userName, TextView welcomeHeading) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCloseJob = ivCloseJob;
    this.ivOpenJob = ivOpenJob;
    this.llClosedJob = llClosedJob;
    this.llOpenJob = llOpenJob;
    this.llRequestIssue = llRequestIssue;
    this.tvCloseJobCount = tvCloseJobCount;
    this.tvOpenJobCount = tvOpenJobCount;
    this.userImg = userImg;
    this.userName = userName;
    this.welcomeHeading = welcomeHeading;
  }

  @NonNull
  public static FragmentDashboard1Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentDashboard1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A non-null root with attachToRoot false only provides layout parameters, following
    // LayoutInflater's rules.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDashboard1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentDashboard1Binding>inflateInternal(inflater, R.layout.fragment_dashboard1, null, false, component);
  }

  @NonNull
  @Deprecated
  public static FragmentDashboard1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDashboard1Binding>inflateInternal(inflater, R.layout.fragment_dashboard1, root, attachToRoot, component);
  }

  /**
   * The view must be the root of a fragment_dashboard1 layout.
   */
  public static FragmentDashboard1Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDashboard1Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the lookup returning the binding for R.layout.fragment_dashboard1.
    return (FragmentDashboard1Binding)bind(component, view, R.layout.fragment_dashboard1);
  }
}
