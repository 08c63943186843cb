/*
 * A typed handle on the edit asset screen. It has 23 public final fields: text views, image views,
 * two EditText inputs, layout containers and the included top toolbar binding. The constructor
 * only stores what a subclass has already located and cast. Every static inflate or bind overload
 * ends in ViewDataBinding with R.layout.activity_edit_asset, and the ones without a component
 * argument use DataBindingUtil's default component.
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

import com.galdetor.raqtan.R;

public abstract class ActivityEditAssetBinding extends ViewDataBinding {
  @NonNull
  public final TextView addImageText;

  @NonNull
  public final RelativeLayout bottomBtnContainer;

  @NonNull
  public final ImageView brandImage;

  @NonNull
  public final TextView brandTitle;

  @NonNull
  public final ImageView btnImage;

  @NonNull
  public final TextView btnTxt;

  @NonNull
  public final TextView enterSerialNumberHeading;

  @NonNull
  public final TextView enterSerialNumberTxt;

  @NonNull
  public final ImageView equipmentImage;

  @NonNull
  public final RelativeLayout equipmentImageBox;

  @NonNull
  public final TextView equipmentTitle;

  @NonNull
  public final TextView errMsgSupplier;

  @NonNull
  public final ImageView ivInvoice;

  @NonNull
  public final ImageView ivPdf;

  @NonNull
  public final LinearLayout llImage;

  @NonNull
  public final RelativeLayout mainView;

  /**
   * One of only two EditText fields; the other is serialNumber. The remaining text fields are
   * TextViews.
   */
  @NonNull
  public final EditText purchaseDate;

  @NonNull
  public final TextView purchaseDateText;

  @NonNull
  public final RelativeLayout rlInvoice;

  @NonNull
  public final EditText serialNumber;

  @NonNull
  public final TextView supplier;

  /**
   * A nested binding rather than a view, so the toolbar's own views are reached through this
   * object.
   */
  @NonNull
  public final TopToolbarBinding topToolbar;

  @NonNull
  public final TextView txtSelectSupplier;

  /**
   * Many parameters share a type, so a subclass that swaps two TextView arguments still compiles
   * but wires the wrong views. The order must match this list exactly.
   */
  protected ActivityEditAssetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView addImageText, RelativeLayout bottomBtnContainer, ImageView brandImage,
      TextView brandTitle, ImageView btnImage, TextView btnTxt, TextView enterSerialNumberHeading,
      TextView enterSerialNumberTxt, ImageView equipmentImage, RelativeLayout equipmentImageBox,
      TextView equipmentTitle, TextView errMsgSupplier, ImageView ivInvoice, ImageView ivPdf,
      LinearLayout llImage, RelativeLayout mainView, EditText purchaseDate,
      TextView purchaseDateText, RelativeLayout rlInvoice, EditText serialNumber,
      TextView supplier, TopToolbarBinding topToolbar, TextView txtSelectSupplier) {
    // The base must be built before the fields are assigned. _localFieldCount sets how many
    // observed fields the base tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.addImageText = addImageText;
    this.bottomBtnContainer = bottomBtnContainer;
    this.brandImage = brandImage;
    this.brandTitle = brandTitle;
    this.btnImage = btnImage;
    this.btnTxt = btnTxt;
    this.enterSerialNumberHeading = enterSerialNumberHeading;
    this.enterSerialNumberTxt = enterSerialNumberTxt;
    this.equipmentImage = equipmentImage;
    this.equipmentImageBox = equipmentImageBox;
    this.equipmentTitle = equipmentTitle;
    this.errMsgSupplier = errMsgSupplier;
    this.ivInvoice = ivInvoice;
    this.ivPdf = ivPdf;
    this.llImage = llImage;
    this.mainView = mainView;
    this.purchaseDate = purchaseDate;
    this.purchaseDateText = purchaseDateText;
    this.rlInvoice = rlInvoice;
    this.serialNumber = serialNumber;
    this.supplier = supplier;
    this.topToolbar = topToolbar;
    this.txtSelectSupplier = txtSelectSupplier;
  }

  @NonNull
  public static ActivityEditAssetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component. attachToRoot decides whether the new tree is added to
    // root or only measured against it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEditAssetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflation paths meet here with the same layout id, so a renamed layout needs only this
    // id and the three below updated.
    return ViewDataBinding.<ActivityEditAssetBinding>inflateInternal(inflater, R.layout.activity_edit_asset, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEditAssetBinding inflate(@NonNull LayoutInflater inflater) {
    // Falls back to the two-argument form, which inflates without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEditAssetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Nothing is attached, so the caller must place the returned root view.
    return ViewDataBinding.<ActivityEditAssetBinding>inflateInternal(inflater, R.layout.activity_edit_asset, null, false, component);
  }

  public static ActivityEditAssetBinding bind(@NonNull View view) {
    // Binds an existing view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEditAssetBinding bind(@NonNull View view, @Nullable Object component) {
    // Valid only for a view inflated from activity_edit_asset, or the cast fails.
    return (ActivityEditAssetBinding)bind(component, view, R.layout.activity_edit_asset);
  }
}
