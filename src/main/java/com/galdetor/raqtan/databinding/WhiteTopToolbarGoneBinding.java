/*
 * Exposes the views of the white_top_toolbar_gone layout as typed fields: icon, title, search icon
 * and toolbar. Two routes produce an instance. The inflate overloads inflate the layout and bind
 * it together. The bind overloads bind a view inflated elsewhere. Overloads that omit the
 * component use DataBindingUtil.getDefaultComponent(), so callers normally need only the inflater
 * or the view.
 */
package com.galdetor.raqtan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galdetor.raqtan.R;

/**
 * A concrete subclass fills the four final fields through the protected constructor; instances
 * come from the static methods below, not from direct construction.
 */
public abstract class WhiteTopToolbarGoneBinding extends ViewDataBinding {
  @NonNull
  public final ImageView barIcon;

  @NonNull
  public final TextView barTitle;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final Toolbar toolbar;

  protected WhiteTopToolbarGoneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView barIcon, TextView barTitle, ImageView searchIcon,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barIcon = barIcon;
    this.barTitle = barTitle;
    this.searchIcon = searchIcon;
    this.toolbar = toolbar;
  }

  @NonNull
  public static WhiteTopToolbarGoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WhiteTopToolbarGoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Keeps root for layout params and attaches only when attachToRoot is true.
    return ViewDataBinding.<WhiteTopToolbarGoneBinding>inflateInternal(inflater, R.layout.white_top_toolbar_gone, root, attachToRoot, component);
  }

  @NonNull
  public static WhiteTopToolbarGoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WhiteTopToolbarGoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null and false, so the view comes back detached and without container layout params.
    return ViewDataBinding.<WhiteTopToolbarGoneBinding>inflateInternal(inflater, R.layout.white_top_toolbar_gone, null, false, component);
  }

  @NonNull
  public static WhiteTopToolbarGoneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WhiteTopToolbarGoneBinding bind(@NonNull View view, @Nullable Object component) {
    // The white_top_toolbar_gone id selects the binding the library creates, which is then cast to
    // this class.
    return (WhiteTopToolbarGoneBinding)bind(component, view, R.layout.white_top_toolbar_gone);
  }
}
