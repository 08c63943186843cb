/*
 * Holds the nine views of the member selfie layout as final fields and offers static ways to get
 * an instance of it. Each inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.fragment_member_take_selfie, and each bind overload ends in ViewDataBinding.bind on an
 * existing view. The overloads that take no component use DataBindingUtil.getDefaultComponent().
 * The constructor only stores the views it is given, so looking them up is left to the subclass
 * that calls it.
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

import com.galdetor.raqtan.R;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * Views of fragment_member_take_selfie: the upload box, the chosen picture with its
 * upload-again button, the loading indicator and the next and skip buttons.
 */
public abstract class FragmentMemberTakeSelfieBinding extends ViewDataBinding {
  /**
   * All nine fields are final and set once in the constructor, so a binding keeps the same views
   * for its whole life.
   */
  @NonNull
  public final AVLoadingIndicatorView avLoading;

  @NonNull
  public final ImageView ivCamera;

  @NonNull
  public final ImageView ivCustomerImage;

  @NonNull
  public final LinearLayout llButton;

  @NonNull
  public final LinearLayout llUpload;

  @NonNull
  public final LinearLayout llUploadAGain;

  @NonNull
  public final RelativeLayout rlImage;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvSkip;

  /**
   * Views arrive in the alphabetical order of the field names, the order in which
   * FragmentMemberTakeSelfieBindingImpl reads them from its bindings array.
   */
  protected FragmentMemberTakeSelfieBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AVLoadingIndicatorView avLoading, ImageView ivCamera,
      ImageView ivCustomerImage, LinearLayout llButton, LinearLayout llUpload,
      LinearLayout llUploadAGain, RelativeLayout rlImage, TextView tvNext, TextView tvSkip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avLoading = avLoading;
    this.ivCamera = ivCamera;
    this.ivCustomerImage = ivCustomerImage;
    this.llButton = llButton;
    this.llUpload = llUpload;
    this.llUploadAGain = llUploadAGain;
    this.rlImage = rlImage;
    this.tvNext = tvNext;
    this.tvSkip = tvSkip;
  }

  @NonNull
  public static FragmentMemberTakeSelfieBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the caller must add the
    // returned root view itself; with true, the view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMemberTakeSelfieBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout through the data binding library, which builds the binding class that
    // matches the layout and returns it cast to this type.
    return ViewDataBinding.<FragmentMemberTakeSelfieBinding>inflateInternal(inflater, R.layout.fragment_member_take_selfie, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMemberTakeSelfieBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMemberTakeSelfieBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the inflated root view gets no layout parameters from a container and
    // is not attached to one.
    return ViewDataBinding.<FragmentMemberTakeSelfieBinding>inflateInternal(inflater, R.layout.fragment_member_take_selfie, null, false, component);
  }

  public static FragmentMemberTakeSelfieBinding bind(@NonNull View view) {
    // Binds a view that was inflated some other way, using the default component just as the
    // inflate overloads do.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMemberTakeSelfieBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of R.layout.fragment_member_take_selfie, or the cast fails.
    return (FragmentMemberTakeSelfieBinding)bind(component, view, R.layout.fragment_member_take_selfie);
  }
}
