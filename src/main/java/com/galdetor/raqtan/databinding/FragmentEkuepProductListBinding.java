/*
 * Holds typed references to the views of the fragment_ekuep_product_list layout, and offers static
 * factories that either inflate that layout or attach to a view already inflated from it. The
 * inflate and bind overloads without a component argument fetch DataBindingUtil's default
 * component. They then delegate to the deprecated overloads that take one, and those pass the
 * layout id to ViewDataBinding. The constructor is protected and only stores views that a subclass
 * has already found and cast, so callers obtain instances through these factories.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.galdetor.raqtan.R;

public abstract class FragmentEkuepProductListBinding extends ViewDataBinding {
  @NonNull
  public final TextView brandName;

  @NonNull
  public final ImageView cancelIcon;

  @NonNull
  public final RecyclerView ekuepProductList;

  @NonNull
  public final LinearLayout llBottomBar;

  @NonNull
  public final LinearLayout llButton;

  @NonNull
  public final RelativeLayout relativeBox;

  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final EditText search;

  @NonNull
  public final RelativeLayout searchBox;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final SwipeRefreshLayout smoothRefreshLayout;

  /**
   * This is a nested binding for the included toolbar layout, not a View, so the toolbar's own
   * views are reached through this object.
   */
  @NonNull
  public final ToolbarBindingBarcodeBinding toolbar;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final TextView txtSearchEquipment;

  /**
   * Declared as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View viewShadow;

  /**
   * Receives the views already cast by the subclass. _localFieldCount goes to ViewDataBinding to
   * size its table of observed objects, and the subclass passes 1 here for the toolbar binding.
   */
  protected FragmentEkuepProductListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView brandName, ImageView cancelIcon, RecyclerView ekuepProductList,
      LinearLayout llBottomBar, LinearLayout llButton, RelativeLayout relativeBox,
      RelativeLayout rlContainer, EditText search, RelativeLayout searchBox, ImageView searchIcon,
      SwipeRefreshLayout smoothRefreshLayout, ToolbarBindingBarcodeBinding toolbar, TextView tvText,
      TextView txtSearchEquipment, View viewShadow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.brandName = brandName;
    this.cancelIcon = cancelIcon;
    this.ekuepProductList = ekuepProductList;
    this.llBottomBar = llBottomBar;
    this.llButton = llButton;
    this.relativeBox = relativeBox;
    this.rlContainer = rlContainer;
    this.search = search;
    this.searchBox = searchBox;
    this.searchIcon = searchIcon;
    this.smoothRefreshLayout = smoothRefreshLayout;
    this.toolbar = toolbar;
    this.tvText = tvText;
    this.txtSearchEquipment = txtSearchEquipment;
    this.viewShadow = viewShadow;
  }

  @NonNull
  public static FragmentEkuepProductListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot is passed through unchanged, so with false and a non-null root the root only
    // supplies layout parameters and the view is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEkuepProductListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentEkuepProductListBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_ekuep_product_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentEkuepProductListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEkuepProductListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the returned root is detached, and the caller must
    // add getRoot() to a container itself.
    return (FragmentEkuepProductListBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_ekuep_product_list, null, false, component);
  }

  public static FragmentEkuepProductListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEkuepProductListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_ekuep_product_list, whose layout id is
    // passed so ViewDataBinding can map that view's tree.
    return (FragmentEkuepProductListBinding)bind(component, view, R.layout.fragment_ekuep_product_list);
  }
}
