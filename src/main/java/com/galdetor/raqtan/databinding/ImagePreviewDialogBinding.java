/*
 * Wraps the image preview dialog layout, holding ivClose and the ZoomableImageView ivImage, and
 * provides inflate and bind factories. Each overload resolves to ViewDataBinding.inflateInternal
 * or ViewDataBinding.bind with R.layout.image_preview_dialog. Where no component is passed, it
 * uses DataBindingUtil.getDefaultComponent(). A subclass supplies the two views through the
 * protected constructor.
 */
package com.galdetor.raqtan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galdetor.raqtan.R;
import com.galdetor.raqtan.utils.images.ZoomableImageView;

public abstract class ImagePreviewDialogBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ZoomableImageView ivImage;

  /**
   * Stores both views once in final fields. _localFieldCount goes to ViewDataBinding as the number
   * of observed fields.
   */
  protected ImagePreviewDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivClose, ZoomableImageView ivImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.ivImage = ivImage;
  }

  @NonNull
  public static ImagePreviewDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload, with the default component filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.image_preview_dialog, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ImagePreviewDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Adds the inflated view to root only when attachToRoot is true.
    return (ImagePreviewDialogBinding)ViewDataBinding.<ImagePreviewDialogBinding>inflateInternal(inflater, R.layout.image_preview_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static ImagePreviewDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.image_preview_dialog, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ImagePreviewDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns the view unattached, without parent layout
    // params.
    return (ImagePreviewDialogBinding)ViewDataBinding.<ImagePreviewDialogBinding>inflateInternal(inflater, R.layout.image_preview_dialog, null, false, component);
  }

  public static ImagePreviewDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ImagePreviewDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from R.layout.image_preview_dialog.
    return (ImagePreviewDialogBinding)bind(component, view, R.layout.image_preview_dialog);
  }
}
