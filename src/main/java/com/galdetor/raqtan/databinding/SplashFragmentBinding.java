/*
 * Gives typed access to the splash_fragment layout's views: a logo, a loading box with a text and
 * a progress indicator, and a language box with two texts separated by orText. Each is a final
 * public field set once by the subclass constructor. New trees come from inflate and existing ones
 * are wrapped by bind. The overloads lacking a component fetch DataBindingUtil's default component
 * and forward to the deprecated ones, which pass R.layout.splash_fragment to ViewDataBinding.
 */
package com.galdetor.raqtan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galdetor.raqtan.R;
import com.wang.avi.AVLoadingIndicatorView;

public abstract class SplashFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView arTxt;

  @NonNull
  public final TextView enTxt;

  @NonNull
  public final LinearLayout languageBox;

  @NonNull
  public final LinearLayout loadingBox;

  @NonNull
  public final TextView loadingTxt;

  @NonNull
  public final ImageView logoWithText;

  @NonNull
  public final TextView orText;

  /**
   * The root view of the layout, exposed as a field because it also carries an id.
   */
  @NonNull
  public final RelativeLayout parent;

  /**
   * A view type from the com.wang.avi library, so that library must be present wherever this
   * binding loads.
   */
  @NonNull
  public final AVLoadingIndicatorView progressBar;

  /**
   * Stores the nine views in alphabetical parameter order; the subclass must pass them in that
   * same order.
   */
  protected SplashFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView arTxt, TextView enTxt, LinearLayout languageBox, LinearLayout loadingBox,
      TextView loadingTxt, ImageView logoWithText, TextView orText, RelativeLayout parent,
      AVLoadingIndicatorView progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arTxt = arTxt;
    this.enTxt = enTxt;
    this.languageBox = languageBox;
    this.loadingBox = loadingBox;
    this.loadingTxt = loadingTxt;
    this.logoWithText = logoWithText;
    this.orText = orText;
    this.parent = parent;
    this.progressBar = progressBar;
  }

  @NonNull
  public static SplashFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component. With attachToRoot false, root only provides layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SplashFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SplashFragmentBinding>inflateInternal(inflater, R.layout.splash_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static SplashFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SplashFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent and attachToRoot false, so the caller decides where the
    // root goes.
    return ViewDataBinding.<SplashFragmentBinding>inflateInternal(inflater, R.layout.splash_fragment, null, false, component);
  }

  public static SplashFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SplashFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be a splash_fragment root; that layout id is what the lookup uses.
    return (SplashFragmentBinding)bind(component, view, R.layout.splash_fragment);
  }
}
