/*
 * Gives typed access to four views of the layout_toolbar_with_edit layout: a Toolbar, an icon, a
 * title and a TextView named editBtn. Each is held in a final public field filled by the subclass
 * constructor. The inflate overloads build a new tree and the bind overloads wrap an existing one.
 * The overloads without a component argument add DataBindingUtil's default component and forward
 * to the deprecated ones, which pass R.layout.layout_toolbar_with_edit to ViewDataBinding.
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

public abstract class LayoutToolbarWithEditBinding extends ViewDataBinding {
  @NonNull
  public final ImageView barIcon;

  @NonNull
  public final TextView barTitle;

  @NonNull
  public final TextView editBtn;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Keeps the passed views as is. Argument order matches field order: barIcon, barTitle, editBtn,
   * toolbar.
   */
  protected LayoutToolbarWithEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView barIcon, TextView barTitle, TextView editBtn, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barIcon = barIcon;
    this.barTitle = barTitle;
    this.editBtn = editBtn;
    this.toolbar = toolbar;
  }

  @NonNull
  public static LayoutToolbarWithEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutToolbarWithEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new tree is added to root; with false, root only supplies layout
    // parameters.
    return ViewDataBinding.<LayoutToolbarWithEditBinding>inflateInternal(inflater, R.layout.layout_toolbar_with_edit, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutToolbarWithEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutToolbarWithEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the caller must add the returned root to a hierarchy itself.
    return ViewDataBinding.<LayoutToolbarWithEditBinding>inflateInternal(inflater, R.layout.layout_toolbar_with_edit, null, false, component);
  }

  public static LayoutToolbarWithEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutToolbarWithEditBinding bind(@NonNull View view, @Nullable Object component) {
    // view must come from layout_toolbar_with_edit, since that is the layout id used to look up
    // and build the binding.
    return (LayoutToolbarWithEditBinding)bind(component, view, R.layout.layout_toolbar_with_edit);
  }
}
