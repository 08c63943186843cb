/*
 * Gives typed access to the toolbar_iot layout's Toolbar, icon, title and a LinearLayout llIcon
 * holding the ivIOT and ivBluetooth images. Each view is a final public field set once by the
 * subclass constructor. inflate builds a new tree and bind wraps an existing one. Overloads
 * without a component use DataBindingUtil's default component and forward to the deprecated ones,
 * which give R.layout.toolbar_iot to ViewDataBinding.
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
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galdetor.raqtan.R;

public abstract class ToolbarIotBinding extends ViewDataBinding {
  @NonNull
  public final ImageView barIcon;

  @NonNull
  public final TextView barTitle;

  @NonNull
  public final ImageView ivBluetooth;

  @NonNull
  public final ImageView ivIOT;

  @NonNull
  public final LinearLayout llIcon;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Assigns the six views in alphabetical parameter order; the subclass must pass them in that
   * order.
   */
  protected ToolbarIotBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView barIcon, TextView barTitle, ImageView ivBluetooth, ImageView ivIOT,
      LinearLayout llIcon, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barIcon = barIcon;
    this.barTitle = barTitle;
    this.ivBluetooth = ivBluetooth;
    this.ivIOT = ivIOT;
    this.llIcon = llIcon;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ToolbarIotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component. attachToRoot alone decides whether the tree joins root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ToolbarIotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ToolbarIotBinding>inflateInternal(inflater, R.layout.toolbar_iot, root, attachToRoot, component);
  }

  @NonNull
  public static ToolbarIotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ToolbarIotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, so the root comes back unattached.
    return ViewDataBinding.<ToolbarIotBinding>inflateInternal(inflater, R.layout.toolbar_iot, null, false, component);
  }

  public static ToolbarIotBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToolbarIotBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of a toolbar_iot tree, since that layout id drives the lookup.
    return (ToolbarIotBinding)bind(component, view, R.layout.toolbar_iot);
  }
}
