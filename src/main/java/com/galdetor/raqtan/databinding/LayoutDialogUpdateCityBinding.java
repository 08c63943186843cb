/*
 * Gives typed access to the views of the layout_dialog_update_city layout: each view with an id is
 * held in a final public field that the subclass constructor fills once. Instances come either
 * from the inflate overloads, which build a new view tree, or from bind, which wraps a tree
 * already inflated from that layout. Each overload without a component argument fetches
 * DataBindingUtil's default component and forwards to the matching deprecated overload. Only those
 * deprecated overloads pass the layout resource id to ViewDataBinding.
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

public abstract class LayoutDialogUpdateCityBinding extends ViewDataBinding {
  @NonNull
  public final ImageView cityDropDownArrow;

  @NonNull
  public final ImageView countryArrowIco;

  @NonNull
  public final TextView errMsgCity;

  @NonNull
  public final TextView errMsgCountryl;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llButton;

  @NonNull
  public final RelativeLayout rlCity;

  @NonNull
  public final RelativeLayout rlCountry;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView tvCountry;

  @NonNull
  public final TextView tvHeading;

  /**
   * Typed as plain View, so TextView methods are not reachable on it without a cast.
   */
  @NonNull
  public final View tvSignInWithPhone;

  @NonNull
  public final TextView tvText;

  /**
   * Stores the view references exactly as given. They arrive in alphabetical field order, not
   * layout order. _localFieldCount tells ViewDataBinding how many observable fields it must track.
   */
  protected LayoutDialogUpdateCityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView cityDropDownArrow, ImageView countryArrowIco, TextView errMsgCity,
      TextView errMsgCountryl, ImageView ivClose, LinearLayout llButton, RelativeLayout rlCity,
      RelativeLayout rlCountry, TextView tvCity, TextView tvCountry, TextView tvHeading,
      View tvSignInWithPhone, TextView tvText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cityDropDownArrow = cityDropDownArrow;
    this.countryArrowIco = countryArrowIco;
    this.errMsgCity = errMsgCity;
    this.errMsgCountryl = errMsgCountryl;
    this.ivClose = ivClose;
    this.llButton = llButton;
    this.rlCity = rlCity;
    this.rlCountry = rlCountry;
    this.tvCity = tvCity;
    this.tvCountry = tvCountry;
    this.tvHeading = tvHeading;
    this.tvSignInWithPhone = tvSignInWithPhone;
    this.tvText = tvText;
  }

  @NonNull
  public static LayoutDialogUpdateCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component. When attachToRoot is false, root only lends its layout
    // parameters to the new view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutDialogUpdateCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutDialogUpdateCityBinding>inflateInternal(inflater, R.layout.layout_dialog_update_city, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutDialogUpdateCityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutDialogUpdateCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the returned root gets no parent layout
    // parameters until the caller adds it to a hierarchy.
    return ViewDataBinding.<LayoutDialogUpdateCityBinding>inflateInternal(inflater, R.layout.layout_dialog_update_city, null, false, component);
  }

  public static LayoutDialogUpdateCityBinding bind(@NonNull View view) {
    // Meant for a view already inflated from layout_dialog_update_city; it forwards with the
    // default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutDialogUpdateCityBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutDialogUpdateCityBinding)bind(component, view, R.layout.layout_dialog_update_city);
  }
}
