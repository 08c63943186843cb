/*
 * Gives typed access to the drawer layout: a top area with the user's image and name, a bottom
 * area with a logout icon and a version label, and ten LinearLayout rows. The inflate overloads
 * build the tree from R.layout.drawer and the bind overloads wrap an existing one. Overloads
 * without a component pass DataBindingUtil's default component on to ViewDataBinding. A subclass
 * such as DrawerBindingImpl locates the sixteen views and passes them to the protected
 * constructor, which stores each once.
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

public abstract class DrawerBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llChant;

  @NonNull
  public final LinearLayout llDocs;

  @NonNull
  public final LinearLayout llImportAsset;

  @NonNull
  public final LinearLayout llMyAssets;

  @NonNull
  public final LinearLayout llMyRestaurants;

  @NonNull
  public final LinearLayout llNotification;

  @NonNull
  public final LinearLayout llRequestService;

  @NonNull
  public final LinearLayout llService;

  @NonNull
  public final LinearLayout llSettings;

  @NonNull
  public final LinearLayout llVideos;

  @NonNull
  public final ImageView logoutIcon;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final TextView txtVersion;

  @NonNull
  public final ImageView userImage;

  @NonNull
  public final TextView userName;

  protected DrawerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llChant, LinearLayout llDocs, LinearLayout llImportAsset,
      LinearLayout llMyAssets, LinearLayout llMyRestaurants, LinearLayout llNotification,
      LinearLayout llRequestService, LinearLayout llService, LinearLayout llSettings,
      LinearLayout llVideos, ImageView logoutIcon, RelativeLayout rlBottom, RelativeLayout rlTop,
      TextView txtVersion, ImageView userImage, TextView userName) {
    // The sixteen view parameters run in alphabetical order of field name, llChant through
    // userName, and DrawerBindingImpl passes its array slots in exactly that order; swapping two
    // LinearLayout arguments would still compile but bind the wrong rows.
    super(_bindingComponent, _root, _localFieldCount);
    this.llChant = llChant;
    this.llDocs = llDocs;
    this.llImportAsset = llImportAsset;
    this.llMyAssets = llMyAssets;
    this.llMyRestaurants = llMyRestaurants;
    this.llNotification = llNotification;
    this.llRequestService = llRequestService;
    this.llService = llService;
    this.llSettings = llSettings;
    this.llVideos = llVideos;
    this.logoutIcon = logoutIcon;
    this.rlBottom = rlBottom;
    this.rlTop = rlTop;
    this.txtVersion = txtVersion;
    this.userImage = userImage;
    this.userName = userName;
  }

  @NonNull
  public static DrawerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DrawerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the drawer views to root; false leaves them detached and uses root,
    // if not null, only for layout parameters.
    return ViewDataBinding.<DrawerBinding>inflateInternal(inflater, R.layout.drawer, root, attachToRoot, component);
  }

  @NonNull
  public static DrawerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DrawerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the drawer's root view is returned unattached.
    return ViewDataBinding.<DrawerBinding>inflateInternal(inflater, R.layout.drawer, null, false, component);
  }

  public static DrawerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DrawerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the base bind result for R.layout.drawer.
    return (DrawerBinding)bind(component, view, R.layout.drawer);
  }
}
