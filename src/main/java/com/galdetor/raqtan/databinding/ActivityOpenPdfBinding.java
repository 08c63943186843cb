package com.galdetor.raqtan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galdetor.raqtan.R;

/**
 * Views of activity_open_pdf: the toolbar, the web view showing the PDF and its progress bar.
 */
public abstract class ActivityOpenPdfBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final TopToolbarBinding topToolbar;

  @NonNull
  public final WebView webView;

  /**
   * Views arrive in the alphabetical order of the field names, the order in which
   * ActivityOpenPdfBindingImpl reads them from its bindings array.
   */
  protected ActivityOpenPdfBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar progressbar, TopToolbarBinding topToolbar, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressbar = progressbar;
    this.topToolbar = topToolbar;
    this.webView = webView;
  }

  @NonNull
  public static ActivityOpenPdfBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOpenPdfBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityOpenPdfBinding>inflateInternal(inflater, R.layout.activity_open_pdf, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityOpenPdfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOpenPdfBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityOpenPdfBinding>inflateInternal(inflater, R.layout.activity_open_pdf, null, false, component);
  }

  public static ActivityOpenPdfBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOpenPdfBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of R.layout.activity_open_pdf, or the cast fails.
    return (ActivityOpenPdfBinding)bind(component, view, R.layout.activity_open_pdf);
  }
}
