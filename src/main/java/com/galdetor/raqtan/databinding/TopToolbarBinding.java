/*
 * Holds typed references to the views of the top_toolbar layout, so callers reach the icon, title,
 * search icon and toolbar without looking them up by id. The inflate overloads create the layout
 * and its binding in one step. The bind overloads attach a binding to a view that is already
 * inflated. Each overload without a component argument passes DataBindingUtil's default component
 * to the matching longer overload.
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
 * The class is abstract, so a concrete subclass supplies the four views through the protected
 * constructor, and the final fields are set only there.
 */
public abstract class TopToolbarBinding extends ViewDataBinding {
  @NonNull
  public final ImageView barIcon;

  @NonNull
  public final TextView barTitle;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final Toolbar toolbar;

  protected TopToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView barIcon, TextView barTitle, ImageView searchIcon,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barIcon = barIcon;
    this.barTitle = barTitle;
    this.searchIcon = searchIcon;
    this.toolbar = toolbar;
  }

  @NonNull
  public static TopToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TopToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing root lets the inflater take layout params from it even when attachToRoot is false.
    return ViewDataBinding.<TopToolbarBinding>inflateInternal(inflater, R.layout.top_toolbar, root, attachToRoot, component);
  }

  @NonNull
  public static TopToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TopToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attach, the returned root has no container layout params and the
    // caller must add it to a hierarchy.
    return ViewDataBinding.<TopToolbarBinding>inflateInternal(inflater, R.layout.top_toolbar, null, false, component);
  }

  @NonNull
  public static TopToolbarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TopToolbarBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to build for the view; the cast narrows the
    // ViewDataBinding result to this type.
    return (TopToolbarBinding)bind(component, view, R.layout.top_toolbar);
  }
}
