/*
 * A typed handle on the edit restaurant screen, with 11 public final fields: a name EditText, its
 * error text, a logo image, headings, containers and an included white toolbar binding. The
 * constructor stores views a subclass has already found and cast. The static inflate and bind
 * overloads all end in ViewDataBinding with R.layout.activity_edit_restaurant, and those without a
 * component use DataBindingUtil's default component.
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

public abstract class ActivityEditRestaurantBinding extends ViewDataBinding {
  @NonNull
  public final TextView errMsgName;

  @NonNull
  public final EditText etName;

  @NonNull
  public final ImageView ivRestLogo;

  @NonNull
  public final LinearLayout llButton;

  @NonNull
  public final RelativeLayout mainView;

  @NonNull
  public final RelativeLayout rlName;

  @NonNull
  public final RelativeLayout rlRestPhoto;

  /**
   * This is a WhiteTopToolbarBinding, not the TopToolbarBinding used by the other screens, so code
   * that expects topToolbar will not find it here.
   */
  @NonNull
  public final WhiteTopToolbarBinding toolbar;

  @NonNull
  public final TextView tvHeading;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final TextView tvUploadAgain;

  /**
   * A subclass must pass views in exactly this order. Most of them are TextView or RelativeLayout,
   * so a swap compiles without error.
   */
  protected ActivityEditRestaurantBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView errMsgName, EditText etName, ImageView ivRestLogo, LinearLayout llButton,
      RelativeLayout mainView, RelativeLayout rlName, RelativeLayout rlRestPhoto,
      WhiteTopToolbarBinding toolbar, TextView tvHeading, TextView tvText, TextView tvUploadAgain) {
    // The base is set up first; the field assignments follow.
    super(_bindingComponent, _root, _localFieldCount);
    this.errMsgName = errMsgName;
    this.etName = etName;
    this.ivRestLogo = ivRestLogo;
    this.llButton = llButton;
    this.mainView = mainView;
    this.rlName = rlName;
    this.rlRestPhoto = rlRestPhoto;
    this.toolbar = toolbar;
    this.tvHeading = tvHeading;
    this.tvText = tvText;
    this.tvUploadAgain = tvUploadAgain;
  }

  @NonNull
  public static ActivityEditRestaurantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. attachToRoot controls whether the tree joins root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEditRestaurantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here or in the form below, with the same layout id.
    return ViewDataBinding.<ActivityEditRestaurantBinding>inflateInternal(inflater, R.layout.activity_edit_restaurant, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEditRestaurantBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent by way of the component overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEditRestaurantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The result is unattached, so the caller must add its root view.
    return ViewDataBinding.<ActivityEditRestaurantBinding>inflateInternal(inflater, R.layout.activity_edit_restaurant, null, false, component);
  }

  public static ActivityEditRestaurantBinding bind(@NonNull View view) {
    // Binds an already inflated view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEditRestaurantBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view came from activity_edit_restaurant.
    return (ActivityEditRestaurantBinding)bind(component, view, R.layout.activity_edit_restaurant);
  }
}
