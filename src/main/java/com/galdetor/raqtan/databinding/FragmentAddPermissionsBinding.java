/*
 * Holds typed references to the views of the add-permissions fragment layout, plus static
 * factories that produce a filled instance. The inflate overloads build a new view tree from
 * R.layout.fragment_add_permissions, while bind attaches to a tree that already exists. Both paths
 * end in a ViewDataBinding call that returns the concrete subclass, and that subclass fills the
 * final fields through the protected constructor. After a factory returns, callers read the public
 * fields directly.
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
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galdetor.raqtan.R;

/**
 * Abstract because the rebinding methods of ViewDataBinding are supplied by a subclass; this type
 * only declares the view fields and the factories.
 */
public abstract class FragmentAddPermissionsBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout addBranchBtn;

  @NonNull
  public final ImageView addIcon;

  @NonNull
  public final RelativeLayout bottomBar;

  @NonNull
  public final AppCompatCheckBox cbCheck;

  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout llAgree;

  @NonNull
  public final LinearLayout llAllPermission;

  @NonNull
  public final LinearLayout llCustomPermission;

  @NonNull
  public final LinearLayout llPermissions;

  @NonNull
  public final RecyclerView rvRestaurants;

  /**
   * Typed as the binding of the included toolbar layout rather than as a view, so the toolbar's
   * own views are reached through this object.
   */
  @NonNull
  public final WhiteTopToolbarBinding toolbar;

  @NonNull
  public final TextView tvAll;

  @NonNull
  public final TextView tvButtonTitle;

  @NonNull
  public final TextView tvCustomPermission;

  @NonNull
  public final View vCheckedAll;

  @NonNull
  public final View vCustomPermission;

  /**
   * Stores each view already located by the subclass, one assignment per field. The fields are
   * final, so a binding never switches to another tree. _localFieldCount tells the base class how
   * many observed objects the subclass tracks.
   */
  protected FragmentAddPermissionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout addBranchBtn, ImageView addIcon, RelativeLayout bottomBar,
      AppCompatCheckBox cbCheck, View line, LinearLayout llAgree, LinearLayout llAllPermission,
      LinearLayout llCustomPermission, LinearLayout llPermissions, RecyclerView rvRestaurants,
      WhiteTopToolbarBinding toolbar, TextView tvAll, TextView tvButtonTitle,
      TextView tvCustomPermission, View vCheckedAll, View vCustomPermission) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addBranchBtn = addBranchBtn;
    this.addIcon = addIcon;
    this.bottomBar = bottomBar;
    this.cbCheck = cbCheck;
    this.line = line;
    this.llAgree = llAgree;
    this.llAllPermission = llAllPermission;
    this.llCustomPermission = llCustomPermission;
    this.llPermissions = llPermissions;
    this.rvRestaurants = rvRestaurants;
    this.toolbar = toolbar;
    this.tvAll = tvAll;
    this.tvButtonTitle = tvButtonTitle;
    this.tvCustomPermission = tvCustomPermission;
    this.vCheckedAll = vCheckedAll;
    this.vCustomPermission = vCustomPermission;
  }

  @NonNull
  public static FragmentAddPermissionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component set through DataBindingUtil, which is null when none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAddPermissionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the caller must add the
    // returned root view itself; with true, the view is added to root at once.
    return ViewDataBinding.<FragmentAddPermissionsBinding>inflateInternal(inflater, R.layout.fragment_add_permissions, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAddPermissionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAddPermissionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the root view is neither attached nor given layout params from a
    // container.
    return ViewDataBinding.<FragmentAddPermissionsBinding>inflateInternal(inflater, R.layout.fragment_add_permissions, null, false, component);
  }

  public static FragmentAddPermissionsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAddPermissionsBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view already inflated from fragment_add_permissions; the cast
    // relies on the view coming from that layout.
    return (FragmentAddPermissionsBinding)bind(component, view, R.layout.fragment_add_permissions);
  }
}
