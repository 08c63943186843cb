/*
 * Wraps the views of the white_top_toolbar_with_text layout. It exposes an icon, a title, the
 * toolbar and a text view called tvDone, and has no search icon. The inflate methods create the
 * layout and the binding together. The bind methods bind a view that already exists. Each overload
 * without a component argument supplies DataBindingUtil's default component and forwards to its
 * longer form.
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
 * Abstract; a concrete subclass provides the four views through the constructor, and each field is
 * final once set.
 */
public abstract class WhiteTopToolbarWithTextBinding extends ViewDataBinding {
  @NonNull
  public final ImageView barIcon;

  @NonNull
  public final TextView barTitle;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Present only in this layout's binding: it takes the place of the search icon that the other
   * toolbar bindings carry.
   */
  @NonNull
  public final TextView tvDone;

  protected WhiteTopToolbarWithTextBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView barIcon, TextView barTitle, Toolbar toolbar,
      TextView tvDone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barIcon = barIcon;
    this.barTitle = barTitle;
    this.toolbar = toolbar;
    this.tvDone = tvDone;
  }

  @NonNull
  public static WhiteTopToolbarWithTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WhiteTopToolbarWithTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root, layout params come from root even if attachToRoot is false.
    return ViewDataBinding.<WhiteTopToolbarWithTextBinding>inflateInternal(inflater, R.layout.white_top_toolbar_with_text, root, attachToRoot, component);
  }

  @NonNull
  public static WhiteTopToolbarWithTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WhiteTopToolbarWithTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the caller must place the returned root in a hierarchy itself.
    return ViewDataBinding.<WhiteTopToolbarWithTextBinding>inflateInternal(inflater, R.layout.white_top_toolbar_with_text, null, false, component);
  }

  @NonNull
  public static WhiteTopToolbarWithTextBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WhiteTopToolbarWithTextBinding bind(@NonNull View view, @Nullable Object component) {
    // Binding uses the white_top_toolbar_with_text id, and the result is cast to this type before
    // it is returned.
    return (WhiteTopToolbarWithTextBinding)bind(component, view, R.layout.white_top_toolbar_with_text);
  }
}
