/*
 * Wraps the bottom_button_text layout, exposing its button TextView and the RelativeLayout around
 * it. New trees come from the inflate overloads and existing views from bind, each resolved
 * against R.layout.bottom_button_text. Every overload without a component passes DataBindingUtil's
 * default component on to ViewDataBinding.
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

public abstract class BottomButtonTextBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnTxt;

  @NonNull
  public final RelativeLayout rlBottomContainer;

  protected BottomButtonTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnTxt, RelativeLayout rlBottomContainer) {
    // The text view comes before the container here, the reverse of BottomButtonBinding, so a
    // subclass must supply btnTxt first and rlBottomContainer second.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnTxt = btnTxt;
    this.rlBottomContainer = rlBottomContainer;
  }

  @NonNull
  public static BottomButtonTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomButtonTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the views are added to root; with false root, when not null, only
    // supplies layout parameters.
    return ViewDataBinding.<BottomButtonTextBinding>inflateInternal(inflater, R.layout.bottom_button_text, root, attachToRoot, component);
  }

  @NonNull
  public static BottomButtonTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomButtonTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to passing a null parent and attachToRoot false to the four-argument form.
    return ViewDataBinding.<BottomButtonTextBinding>inflateInternal(inflater, R.layout.bottom_button_text, null, false, component);
  }

  public static BottomButtonTextBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BottomButtonTextBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the base bind result for this layout id.
    return (BottomButtonTextBinding)bind(component, view, R.layout.bottom_button_text);
  }
}
