/*
 * Exposes the views of the add-restaurant fragment layout as public final fields, with static
 * factories that inflate R.layout.fragment_add_rest or bind a tree that already exists. Each
 * factory ends in a ViewDataBinding call that returns a filled instance. The protected constructor
 * only copies the views it receives into fields.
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

public abstract class FragmentAddRestBinding extends ViewDataBinding {
  @NonNull
  public final TextView email;

  @NonNull
  public final TextView errMsgName;

  @NonNull
  public final EditText etName;

  @NonNull
  public final ImageView ivRestLogo;

  @NonNull
  public final LinearLayout llButton;

  @NonNull
  public final LinearLayout llUploadLogo;

  /**
   * Refers to the view with id main_View, which is an inner RelativeLayout. The root view is a
   * LinearLayout and is held only by the subclass.
   */
  @NonNull
  public final RelativeLayout mainView;

  @NonNull
  public final RelativeLayout rlName;

  @NonNull
  public final RelativeLayout rlRestPhoto;

  /**
   * Typed as the binding of the included toolbar-gone layout, so that layout's views are reached
   * through this object.
   */
  @NonNull
  public final WhiteTopToolbarGoneBinding toolbar;

  @NonNull
  public final TextView tvHeading;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final TextView tvUploadAgain;

  /**
   * Parameter order must match the subclass's super call, which passes the views by position.
   */
  protected FragmentAddRestBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView email, TextView errMsgName, EditText etName, ImageView ivRestLogo,
      LinearLayout llButton, LinearLayout llUploadLogo, RelativeLayout mainView, RelativeLayout rlName,
      RelativeLayout rlRestPhoto, WhiteTopToolbarGoneBinding toolbar, TextView tvHeading,
      TextView tvText, TextView tvUploadAgain) {
    super(_bindingComponent, _root, _localFieldCount);
    this.email = email;
    this.errMsgName = errMsgName;
    this.etName = etName;
    this.ivRestLogo = ivRestLogo;
    this.llButton = llButton;
    this.llUploadLogo = llUploadLogo;
    this.mainView = mainView;
    this.rlName = rlName;
    this.rlRestPhoto = rlRestPhoto;
    this.toolbar = toolbar;
    this.tvHeading = tvHeading;
    this.tvText = tvText;
    this.tvUploadAgain = tvUploadAgain;
  }

  @NonNull
  public static FragmentAddRestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates using the default component set through DataBindingUtil, which is null if none was
    // set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAddRestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the new root view is added to root immediately. With false, root
    // only provides layout params.
    return ViewDataBinding.<FragmentAddRestBinding>inflateInternal(inflater, R.layout.fragment_add_rest, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAddRestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAddRestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must place the returned root view.
    return ViewDataBinding.<FragmentAddRestBinding>inflateInternal(inflater, R.layout.fragment_add_rest, null, false, component);
  }

  public static FragmentAddRestBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAddRestBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding found or created for view; the view must come from fragment_add_rest.
    return (FragmentAddRestBinding)bind(component, view, R.layout.fragment_add_rest);
  }
}
