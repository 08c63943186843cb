/*
 * Exposes the views of the fragment_contact_list layout as typed final fields, and offers static
 * factories that either inflate that layout or attach to a root that is already inflated. Each
 * overload without a component argument forwards to a deprecated overload that passes
 * DataBindingUtil's default component. That overload leaves the inflation or the lookup to
 * ViewDataBinding. FragmentContactListBindingImpl fills the fields through the protected
 * constructor.
 */
package com.galdetor.raqtan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galdetor.raqtan.R;

public abstract class FragmentContactListBinding extends ViewDataBinding {
  @NonNull
  public final EditText edtSearch;

  @NonNull
  public final ImageView imgClearSearchText;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final LinearLayout llButton;

  @NonNull
  public final RelativeLayout rlSearch;

  /**
   * Unlike the other fields, this holds the binding object of the included toolbar layout rather
   * than a View, so the toolbar's views are reached through that binding.
   */
  @NonNull
  public final WhiteTopToolbarWithTextBinding toolbar;

  @NonNull
  public final TextView tvNoContacts;

  @NonNull
  public final TextView tvSkip;

  @NonNull
  public final TextView tvText;

  /**
   * Called only by subclasses once the views are located; _localFieldCount tells the base class
   * how many observable slots to reserve.
   */
  protected FragmentContactListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText edtSearch, ImageView imgClearSearchText, RecyclerView list, LinearLayout llButton,
      RelativeLayout rlSearch, WhiteTopToolbarWithTextBinding toolbar, TextView tvNoContacts,
      TextView tvSkip, TextView tvText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edtSearch = edtSearch;
    this.imgClearSearchText = imgClearSearchText;
    this.list = list;
    this.llButton = llButton;
    this.rlSearch = rlSearch;
    this.toolbar = toolbar;
    this.tvNoContacts = tvNoContacts;
    this.tvSkip = tvSkip;
    this.tvText = tvText;
  }

  /**
   * Following LayoutInflater's rules, a non-null root with attachToRoot false only supplies layout
   * parameters, and the inflated root is not added to it.
   */
  @NonNull
  public static FragmentContactListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentContactListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object componentRef) {
    return ViewDataBinding.<FragmentContactListBinding>inflateInternal(inflater, R.layout.fragment_contact_list, root, attachToRoot, componentRef);
  }

  /**
   * Passes no parent, so the inflated root has no container layout parameters until it is added to
   * one.
   */
  @NonNull
  public static FragmentContactListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentContactListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object componentRef) {
    return ViewDataBinding.<FragmentContactListBinding>inflateInternal(inflater, R.layout.fragment_contact_list, null, false, componentRef);
  }

  /**
   * The view must be the root of a fragment_contact_list layout, because the cast assumes the
   * lookup returns a binding for that layout.
   */
  public static FragmentContactListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentContactListBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentContactListBinding)bind(component, view, R.layout.fragment_contact_list);
  }
}
