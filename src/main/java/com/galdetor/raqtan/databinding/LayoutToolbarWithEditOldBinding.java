/*
 * Holds typed references to the toolbar, icon, title and editBtn views of the
 * layout_toolbar_with_edit_old layout. These are final public fields set once in the protected
 * constructor. Callers either inflate that layout through the inflate overloads or attach to an
 * existing tree with bind. The component-free overloads use DataBindingUtil's default component
 * and delegate to the deprecated component-taking versions, which reach ViewDataBinding with
 * R.layout.layout_toolbar_with_edit_old.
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

public abstract class LayoutToolbarWithEditOldBinding extends ViewDataBinding {
  @NonNull
  public final ImageView barIcon;

  @NonNull
  public final TextView barTitle;

  @NonNull
  public final TextView editBtn;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Assigns each view once. The parameter order, barIcon, barTitle, editBtn, toolbar, must match
   * the order in which the subclass supplies them.
   */
  protected LayoutToolbarWithEditOldBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView barIcon, TextView barTitle, TextView editBtn,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barIcon = barIcon;
    this.barTitle = barTitle;
    this.editBtn = editBtn;
    this.toolbar = toolbar;
  }

  @NonNull
  public static LayoutToolbarWithEditOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutToolbarWithEditOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Hands the layout id to inflateInternal. Whether the tree joins root depends only on
    // attachToRoot.
    return ViewDataBinding.<LayoutToolbarWithEditOldBinding>inflateInternal(inflater, R.layout.layout_toolbar_with_edit_old, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutToolbarWithEditOldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutToolbarWithEditOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent with attachToRoot false, so the root view comes back detached and without
    // parent layout parameters.
    return ViewDataBinding.<LayoutToolbarWithEditOldBinding>inflateInternal(inflater, R.layout.layout_toolbar_with_edit_old, null, false, component);
  }

  public static LayoutToolbarWithEditOldBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutToolbarWithEditOldBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view passed in must be the root of a layout_toolbar_with_edit_old tree, because that
    // layout id selects the binding.
    return (LayoutToolbarWithEditOldBinding)bind(component, view, R.layout.layout_toolbar_with_edit_old);
  }
}
