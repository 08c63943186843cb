/*
 * Typed handle to the views of the activity_asset_detail layout, with every public final field
 * assigned once by a subclass constructor. The fields reference text views, images, containers and
 * two plain View lines, plus two included-layout bindings, toolbar and confirmAssetBtn. The static
 * inflate overloads build the tree through ViewDataBinding.inflateInternal with that layout id,
 * and the bind overloads wrap an existing view. The short overloads supply DataBindingUtil's
 * default component and delegate to the longer ones marked deprecated.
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

public abstract class ActivityAssetDetailBinding extends ViewDataBinding {
  @NonNull
  public final TextView branchCity;

  @NonNull
  public final TextView branchInfoText;

  /**
   * Typed as a plain View, so only View methods apply without a cast.
   */
  @NonNull
  public final View branchLine;

  @NonNull
  public final TextView branchLocation;

  @NonNull
  public final ImageView brandImage;

  @NonNull
  public final TextView brandTitle;

  /**
   * Binding of an included layout rather than a View; the button's own views are reached through
   * it.
   */
  @NonNull
  public final BottomButtonTextBinding confirmAssetBtn;

  @NonNull
  public final ImageView equipmentImage;

  @NonNull
  public final RelativeLayout equipmentImageBox;

  @NonNull
  public final TextView equipmentTitle;

  @NonNull
  public final LinearLayout llError;

  @NonNull
  public final TextView ownerEmail;

  @NonNull
  public final TextView ownerName;

  @NonNull
  public final TextView ownerPhone;

  @NonNull
  public final TextView purchaseDate;

  @NonNull
  public final TextView purchaseDateText;

  @NonNull
  public final TextView restaurantInfoText;

  /**
   * Another plain View, like branchLine.
   */
  @NonNull
  public final View restaurantLine;

  @NonNull
  public final TextView restaurantName;

  @NonNull
  public final RelativeLayout rlOwnerName;

  @NonNull
  public final TextView serialNo;

  @NonNull
  public final TextView serialNoText;

  /**
   * Nested binding for the included toolbar layout; the subclass registers it as a contained
   * binding so rebinding reaches it.
   */
  @NonNull
  public final ToolbarIotBinding toolbar;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final RelativeLayout warrantyBackground;

  @NonNull
  public final TextView warrantyText;

  /**
   * Parameters arrive in alphabetical field order. _localFieldCount sizes the parent's
   * observed-field table, and the subclass in this document passes 2, one per included binding.
   */
  protected ActivityAssetDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView branchCity, TextView branchInfoText, View branchLine, TextView branchLocation,
      ImageView brandImage, TextView brandTitle, BottomButtonTextBinding confirmAssetBtn,
      ImageView equipmentImage, RelativeLayout equipmentImageBox, TextView equipmentTitle,
      LinearLayout llError, TextView ownerEmail, TextView ownerName, TextView ownerPhone,
      TextView purchaseDate, TextView purchaseDateText, TextView restaurantInfoText,
      View restaurantLine, TextView restaurantName, RelativeLayout rlOwnerName, TextView serialNo,
      TextView serialNoText, ToolbarIotBinding toolbar, TextView tvError,
      RelativeLayout warrantyBackground, TextView warrantyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.branchCity = branchCity;
    this.branchInfoText = branchInfoText;
    this.branchLine = branchLine;
    this.branchLocation = branchLocation;
    this.brandImage = brandImage;
    this.brandTitle = brandTitle;
    this.confirmAssetBtn = confirmAssetBtn;
    this.equipmentImage = equipmentImage;
    this.equipmentImageBox = equipmentImageBox;
    this.equipmentTitle = equipmentTitle;
    this.llError = llError;
    this.ownerEmail = ownerEmail;
    this.ownerName = ownerName;
    this.ownerPhone = ownerPhone;
    this.purchaseDate = purchaseDate;
    this.purchaseDateText = purchaseDateText;
    this.restaurantInfoText = restaurantInfoText;
    this.restaurantLine = restaurantLine;
    this.restaurantName = restaurantName;
    this.rlOwnerName = rlOwnerName;
    this.serialNo = serialNo;
    this.serialNoText = serialNoText;
    this.toolbar = toolbar;
    this.tvError = tvError;
    this.warrantyBackground = warrantyBackground;
    this.warrantyText = warrantyText;
  }

  @NonNull
  public static ActivityAssetDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses DataBindingUtil's default component, then the deprecated overload with a null parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAssetDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false the returned tree is detached, and the caller places
    // binding.getRoot() where it is needed.
    return ViewDataBinding.<ActivityAssetDetailBinding>inflateInternal(inflater, R.layout.activity_asset_detail, null, false, component);
  }

  @NonNull
  public static ActivityAssetDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the deprecated four-argument form, with the default component filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAssetDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated tree is added to root at once; root may be null only
    // when attachToRoot is false.
    return ViewDataBinding.<ActivityAssetDetailBinding>inflateInternal(inflater, R.layout.activity_asset_detail, root, attachToRoot, component);
  }

  public static ActivityAssetDetailBinding bind(@NonNull View view) {
    // Supplies the default component and defers to the deprecated overload.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAssetDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the library's result for activity_asset_detail to this type, so the view passed in
    // should have been inflated from that layout.
    return (ActivityAssetDetailBinding)bind(component, view, R.layout.activity_asset_detail);
  }
}
