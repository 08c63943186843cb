/*
 * Holds typed references to the bottom_button layout's RelativeLayout container and its button
 * TextView. The inflate overloads create the tree from R.layout.bottom_button and the bind
 * overloads attach to a view that already exists. When no component is given, DataBindingUtil's
 * default component is passed, so the two-step calls reach the same ViewDataBinding methods as the
 * explicit ones.
 */
package com.galdetor.raqtan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galdetor.raqtan.R;

public abstract class BottomButtonBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout bottomBtnContainer;

  @NonNull
  public final TextView btnTxt;

  protected BottomButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout bottomBtnContainer, TextView btnTxt) {
    // The base constructor receives the root and the observable field count before either view
    // field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomBtnContainer = bottomBtnContainer;
    this.btnTxt = btnTxt;
  }

  @NonNull
  public static BottomButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The inflated tree joins root only when attachToRoot is true; otherwise root, if present,
    // only shapes its layout parameters.
    return ViewDataBinding.<BottomButtonBinding>inflateInternal(inflater, R.layout.bottom_button, root, attachToRoot, component);
  }

  @NonNull
  public static BottomButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned views are not attached to any hierarchy.
    return ViewDataBinding.<BottomButtonBinding>inflateInternal(inflater, R.layout.bottom_button, null, false, component);
  }

  public static BottomButtonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BottomButtonBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the base bind result for the bottom_button layout id.
    return (BottomButtonBinding)bind(component, view, R.layout.bottom_button);
  }
}
