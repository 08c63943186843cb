/*
 * Declares the typed view fields of activity_iot_main and the static ways to obtain them: inflate
 * builds the layout and its binding in one step, while bind wraps a view that is already inflated.
 * Each entry point without a component argument passes DataBindingUtil's default component to its
 * deprecated twin, which does the work through ViewDataBinding. The fields are final and set once,
 * by the constructor the concrete binding calls.
 */
package com.galdetor.raqtan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galdetor.raqtan.R;

/**
 * Views of activity_iot_main: the IoT toolbar, the notifications row with its arrow and the
 * grid of health readings.
 */
public abstract class ActivityIotMainBinding extends ViewDataBinding {
  @NonNull
  public final ImageView arrow;

  @NonNull
  public final LinearLayout llNotifications;

  @NonNull
  public final RecyclerView rvHealth;

  @NonNull
  public final ToolbarIotBinding toolbar;

  /**
   * Views arrive in the alphabetical order of the field names, the order in which
   * ActivityIotMainBindingImpl reads them from its bindings array.
   */
  protected ActivityIotMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView arrow, LinearLayout llNotifications, RecyclerView rvHealth,
      ToolbarIotBinding toolbar) {
    // _localFieldCount is the number of observed fields the concrete binding tracks, and it is
    // passed through unchanged.
    super(_bindingComponent, _root, _localFieldCount);
    this.arrow = arrow;
    this.llNotifications = llNotifications;
    this.rvHealth = rvHealth;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityIotMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root. With false, root only supplies
    // layout params, and root may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityIotMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityIotMainBinding>inflateInternal(inflater, R.layout.activity_iot_main, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityIotMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityIotMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the view is not attached anywhere and gets no layout params from
    // a parent.
    return ViewDataBinding.<ActivityIotMainBinding>inflateInternal(inflater, R.layout.activity_iot_main, null, false, component);
  }

  /**
   * Nothing is inflated here; the existing views are located inside the given view.
   */
  public static ActivityIotMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityIotMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of R.layout.activity_iot_main, or the cast fails.
    return (ActivityIotMainBinding)bind(component, view, R.layout.activity_iot_main);
  }
}
