/*
 * Gives typed access to the views of the white_top_toolbar layout: an icon, a title, a search icon
 * and the toolbar. Callers can inflate the layout with a binding through inflate, or wrap an
 * existing view with bind. In the shorter overloads the component is filled in from
 * DataBindingUtil.getDefaultComponent(), and the work is delegated to the overload that takes one
 * explicitly.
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
 * Abstract, so a concrete subclass must pass all four views to the constructor; after that the
 * public fields cannot be reassigned.
 */
public abstract class WhiteTopToolbarBinding extends ViewDataBinding {
  @NonNull
  public final ImageView barIcon;

  @NonNull
  public final TextView barTitle;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final Toolbar toolbar;

  protected WhiteTopToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView barIcon, TextView barTitle, ImageView searchIcon,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barIcon = barIcon;
    this.barTitle = barTitle;
    this.searchIcon = searchIcon;
    this.toolbar = toolbar;
  }

  @NonNull
  public static WhiteTopToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WhiteTopToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The attachToRoot and root arguments go unchanged to the inflater, so with attachToRoot true
    // the view is already in root when the binding returns.
    return ViewDataBinding.<WhiteTopToolbarBinding>inflateInternal(inflater, R.layout.white_top_toolbar, root, attachToRoot, component);
  }

  @NonNull
  public static WhiteTopToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WhiteTopToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without any parent, which means no layout params are inherited from a container.
    return ViewDataBinding.<WhiteTopToolbarBinding>inflateInternal(inflater, R.layout.white_top_toolbar, null, false, component);
  }

  @NonNull
  public static WhiteTopToolbarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WhiteTopToolbarBinding bind(@NonNull View view, @Nullable Object component) {
    // Uses the white_top_toolbar id, so the view passed in should come from that layout for the
    // cast to this type to hold.
    return (WhiteTopToolbarBinding)bind(component, view, R.layout.white_top_toolbar);
  }
}
