/*
 * Typed handle to the views of the activity_add_restaurant layout, with each public final field
 * set once in the constructor by a concrete subclass. Each field holds one view, except toolbar,
 * which holds the binding of an included layout. The static inflate overloads build the view tree
 * through ViewDataBinding.inflateInternal with that layout id, and the bind overloads wrap a view
 * that is already inflated. The overloads without a component argument fill in DataBindingUtil's
 * default component and delegate to the longer forms marked deprecated.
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

public abstract class ActivityAddRestaurantBinding extends ViewDataBinding {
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

  @NonNull
  public final RelativeLayout mainView;

  @NonNull
  public final RelativeLayout rlName;

  @NonNull
  public final RelativeLayout rlRestPhoto;

  /**
   * A nested binding rather than a View, so the toolbar's own views are reached through it, for
   * example via toolbar.getRoot().
   */
  @NonNull
  public final WhiteTopToolbarGoneBinding toolbar;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final TextView tvUploadAgain;

  /**
   * _localFieldCount is handed to ViewDataBinding to size its table of observed fields; the
   * subclass in this document passes 1, a single slot for the toolbar binding.
   */
  protected ActivityAddRestaurantBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView email, TextView errMsgName, EditText etName, ImageView ivRestLogo,
      LinearLayout llButton, LinearLayout llUploadLogo, RelativeLayout mainView,
      RelativeLayout rlName, RelativeLayout rlRestPhoto, WhiteTopToolbarGoneBinding toolbar,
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
    this.tvText = tvText;
    this.tvUploadAgain = tvUploadAgain;
  }

  @NonNull
  public static ActivityAddRestaurantBinding inflate(@NonNull LayoutInflater inflater) {
    // Supplies DataBindingUtil's default component, then inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddRestaurantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false return a detached tree, so the root's layout parameters
    // are not applied against any parent.
    return ViewDataBinding.<ActivityAddRestaurantBinding>inflateInternal(inflater, R.layout.activity_add_restaurant, null, false, component);
  }

  @NonNull
  public static ActivityAddRestaurantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the deprecated four-argument form, with the default component filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddRestaurantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAddRestaurantBinding>inflateInternal(inflater, R.layout.activity_add_restaurant, root, attachToRoot, component);
  }

  public static ActivityAddRestaurantBinding bind(@NonNull View view) {
    // Supplies the default component and defers to the deprecated overload.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddRestaurantBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_add_restaurant; it is applied to
    // whatever binding the library returns for that layout id.
    return (ActivityAddRestaurantBinding)bind(component, view, R.layout.activity_add_restaurant);
  }
}
