/*
 * Provides typed access to the four views of the vertical job item layout (cardView5,
 * llInnerView5, tvCount and tvDesc) plus inflate and bind factories. All overloads land in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.item_single_job_vertical.
 * When no component is given, they substitute DataBindingUtil.getDefaultComponent().
 * ItemSingleJobVerticalBindingImpl calls the protected constructor with the views it locates,
 * passing the root CardView first.
 */
package com.galdetor.raqtan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galdetor.raqtan.R;

public abstract class ItemSingleJobVerticalBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardView5;

  @NonNull
  public final LinearLayout llInnerView5;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvDesc;

  /**
   * The order must match ItemSingleJobVerticalBindingImpl, which passes bindings slots 0 to 3 in
   * sequence. Each view is kept in a final field.
   */
  protected ItemSingleJobVerticalBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView cardView5, LinearLayout llInnerView5, TextView tvCount,
      TextView tvDesc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView5 = cardView5;
    this.llInnerView5 = llInnerView5;
    this.tvCount = tvCount;
    this.tvDesc = tvDesc;
  }

  @NonNull
  public static ItemSingleJobVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component. Root only supplies layout params unless attachToRoot
    // is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_single_job_vertical, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ItemSingleJobVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemSingleJobVerticalBinding)ViewDataBinding.<ItemSingleJobVerticalBinding>inflateInternal(inflater, R.layout.item_single_job_vertical, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSingleJobVerticalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_single_job_vertical, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ItemSingleJobVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned view carries no parent layout params.
    return (ItemSingleJobVerticalBinding)ViewDataBinding.<ItemSingleJobVerticalBinding>inflateInternal(inflater, R.layout.item_single_job_vertical, null, false, component);
  }

  public static ItemSingleJobVerticalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ItemSingleJobVerticalBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from R.layout.item_single_job_vertical.
    return (ItemSingleJobVerticalBinding)bind(component, view, R.layout.item_single_job_vertical);
  }
}
