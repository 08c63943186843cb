/*
 * Holds final references to the views of the restaurant details screen, plus static factories that
 * either inflate R.layout.activity_restaurant_details or attach to a root already inflated from
 * it. Each factory without a component argument fills in DataBindingUtil.getDefaultComponent() and
 * calls its deprecated overload. That overload hands the layout id to ViewDataBinding to build the
 * binding, and the result reaches this type's protected constructor. The fields are set once there
 * and can never be reassigned.
 */
package com.galdetor.raqtan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.galdetor.raqtan.R;

/**
 * Views of activity_restaurant_details: the toolbar with its edit button, the branch
 * search box, the pull-to-refresh branch list and the add-branch button.
 */
public abstract class ActivityRestaurantDetailsBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout addBranchBtn;

  @NonNull
  public final RecyclerView branchList;

  @NonNull
  public final ImageView clear;

  @NonNull
  public final TextView noBranchBox;

  @NonNull
  public final EditText search;

  @NonNull
  public final SwipeRefreshLayout smoothRefreshLayout;

  /**
   * Unlike the other fields, this is the binding of the included toolbar layout rather than a
   * view; reach the toolbar's views through it.
   */
  @NonNull
  public final LayoutToolbarWithEditBinding toolbar;

  @NonNull
  public final TextView tvBranchListHeading;

  @NonNull
  public final TextView tvRestName;

  @NonNull
  public final TextView tvText;

  /**
   * Views arrive in the alphabetical order of the field names, the order in which
   * ActivityRestaurantDetailsBindingImpl reads them from its bindings array.
   */
  protected ActivityRestaurantDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout addBranchBtn, RecyclerView branchList, ImageView clear,
      TextView noBranchBox, EditText search, SwipeRefreshLayout smoothRefreshLayout,
      LayoutToolbarWithEditBinding toolbar, TextView tvBranchListHeading, TextView tvRestName,
      TextView tvText) {
    // _localFieldCount sizes the base class's table of observed objects;
    // ActivityRestaurantDetailsBindingImpl passes 1, for the toolbar.
    super(_bindingComponent, _root, _localFieldCount);
    this.addBranchBtn = addBranchBtn;
    this.branchList = branchList;
    this.clear = clear;
    this.noBranchBox = noBranchBox;
    this.search = search;
    this.smoothRefreshLayout = smoothRefreshLayout;
    this.toolbar = toolbar;
    this.tvBranchListHeading = tvBranchListHeading;
    this.tvRestName = tvRestName;
    this.tvText = tvText;
  }

  /**
   * With attachToRoot true the new tree is added to root; with false, root only supplies layout
   * parameters, and a null root supplies none.
   */
  @NonNull
  public static ActivityRestaurantDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRestaurantDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The result is typed as this class, so the layout id here must stay this layout's own.
    return ViewDataBinding.<ActivityRestaurantDetailsBinding>inflateInternal(inflater, R.layout.activity_restaurant_details, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the inflated root is left detached.
   */
  @NonNull
  public static ActivityRestaurantDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRestaurantDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityRestaurantDetailsBinding>inflateInternal(inflater, R.layout.activity_restaurant_details, null, false, component);
  }

  /**
   * Wraps a root that is already inflated instead of building new views.
   */
  public static ActivityRestaurantDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRestaurantDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of R.layout.activity_restaurant_details, or the cast fails.
    return (ActivityRestaurantDetailsBinding)bind(component, view, R.layout.activity_restaurant_details);
  }
}
