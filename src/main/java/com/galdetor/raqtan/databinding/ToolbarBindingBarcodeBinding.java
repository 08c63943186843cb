/*
 * Gives typed access to four views of the toolbar_binding_barcode layout: the Toolbar, its icon
 * and title, and an ImageView named ivScan. Each is a final public field assigned once in the
 * protected constructor. inflate creates a fresh tree and bind wraps an existing one. The
 * component-free overloads fetch DataBindingUtil's default component and delegate to the
 * deprecated overloads, which pass R.layout.toolbar_binding_barcode to ViewDataBinding.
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

public abstract class ToolbarBindingBarcodeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView barIcon;

  @NonNull
  public final TextView barTitle;

  @NonNull
  public final ImageView ivScan;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Saves the views in the order barIcon, barTitle, ivScan, toolbar, which callers must follow.
   */
  protected ToolbarBindingBarcodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView barIcon, TextView barTitle, ImageView ivScan, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barIcon = barIcon;
    this.barTitle = barTitle;
    this.ivScan = ivScan;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ToolbarBindingBarcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component. When attachToRoot is false, root only contributes layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ToolbarBindingBarcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ToolbarBindingBarcodeBinding>inflateInternal(inflater, R.layout.toolbar_binding_barcode, root, attachToRoot, component);
  }

  @NonNull
  public static ToolbarBindingBarcodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ToolbarBindingBarcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Detached inflation: no parent and attachToRoot false, so the caller attaches the returned
    // root.
    return ViewDataBinding.<ToolbarBindingBarcodeBinding>inflateInternal(inflater, R.layout.toolbar_binding_barcode, null, false, component);
  }

  public static ToolbarBindingBarcodeBinding bind(@NonNull View view) {
    // For a view already inflated from toolbar_binding_barcode; it forwards with the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToolbarBindingBarcodeBinding bind(@NonNull View view, @Nullable Object component) {
    return (ToolbarBindingBarcodeBinding)bind(component, view, R.layout.toolbar_binding_barcode);
  }
}
