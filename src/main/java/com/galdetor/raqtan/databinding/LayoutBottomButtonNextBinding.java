/*
 * Wraps the layout_bottom_button_next layout, exposing bottomBtnNext and btnTxt, and provides
 * inflate and bind factories. Each overload resolves to ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.layout_bottom_button_next. When no component is passed, it
 * supplies DataBindingUtil.getDefaultComponent(). A subclass passes the two views to the protected
 * constructor.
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

public abstract class LayoutBottomButtonNextBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout bottomBtnNext;

  @NonNull
  public final TextView btnTxt;

  /**
   * Stores the RelativeLayout and the TextView in final fields. _localFieldCount tells
   * ViewDataBinding how many observed fields to track.
   */
  protected LayoutBottomButtonNextBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout bottomBtnNext, TextView btnTxt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomBtnNext = bottomBtnNext;
    this.btnTxt = btnTxt;
  }

  @NonNull
  public static LayoutBottomButtonNextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.layout_bottom_button_next, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static LayoutBottomButtonNextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Adds the inflated view to root only when attachToRoot is true; otherwise root only lends
    // layout params.
    return (LayoutBottomButtonNextBinding)ViewDataBinding.<LayoutBottomButtonNextBinding>inflateInternal(inflater, R.layout.layout_bottom_button_next, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutBottomButtonNextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.layout_bottom_button_next, null, false, component)
   */
  @NonNull
  @Deprecated
  public static LayoutBottomButtonNextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the view is returned unattached and without parent layout params.
    return (LayoutBottomButtonNextBinding)ViewDataBinding.<LayoutBottomButtonNextBinding>inflateInternal(inflater, R.layout.layout_bottom_button_next, null, false, component);
  }

  public static LayoutBottomButtonNextBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static LayoutBottomButtonNextBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from this layout instead of inflating a new one.
    return (LayoutBottomButtonNextBinding)bind(component, view, R.layout.layout_bottom_button_next);
  }
}
