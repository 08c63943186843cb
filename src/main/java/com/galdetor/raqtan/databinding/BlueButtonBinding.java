/*
 * Exposes the blue_button layout's LinearLayout container and its TextView as typed final fields.
 * Callers either inflate a fresh tree through an inflate overload or wrap an existing view with
 * bind. Each overload without a component passes DataBindingUtil's default one to its partner, and
 * that partner calls ViewDataBinding with R.layout.blue_button.
 */
package com.galdetor.raqtan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galdetor.raqtan.R;

public abstract class BlueButtonBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final TextView tvText;

  protected BlueButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llContainer, TextView tvText) {
    // The two views arrive in the order llContainer then tvText, so a subclass must pass them in
    // that order.
    super(_bindingComponent, _root, _localFieldCount);
    this.llContainer = llContainer;
    this.tvText = tvText;
  }

  @NonNull
  public static BlueButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BlueButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A null root together with attachToRoot false gives a detached tree; a non-null root with
    // true attaches it at once.
    return ViewDataBinding.<BlueButtonBinding>inflateInternal(inflater, R.layout.blue_button, root, attachToRoot, component);
  }

  @NonNull
  public static BlueButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BlueButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the three-argument form called with no parent and attachToRoot false.
    return ViewDataBinding.<BlueButtonBinding>inflateInternal(inflater, R.layout.blue_button, null, false, component);
  }

  public static BlueButtonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BlueButtonBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the result of the base bind, which is looked up by the blue_button layout
    // id.
    return (BlueButtonBinding)bind(component, view, R.layout.blue_button);
  }
}
