/*
 * Holds typed references to the views of the fragment_equip_product_add layout: labels, value
 * texts, three input fields, image and invoice pickers with their progress bars, and an included
 * toolbar. Static inflate and bind overloads create instances. Those without a component argument
 * supply DataBindingUtil's default component and delegate to the deprecated overloads, which pass
 * this layout id to ViewDataBinding. The protected constructor only stores views that a subclass
 * has already located and cast. The layout's root is not among these fields and is reached through
 * getRoot().
 */
package com.galdetor.raqtan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galdetor.raqtan.R;

public abstract class FragmentEquipProductAddBinding extends ViewDataBinding {
  @NonNull
  public final TextView addImageText;

  @NonNull
  public final TextView addInvoiceText;

  @NonNull
  public final ImageView btnImage;

  @NonNull
  public final ImageView btnInvoice;

  @NonNull
  public final RelativeLayout confirm;

  /**
   * The six TextViews with err_msg ids get no text from this class. Any message they show is set
   * by the code holding the binding.
   */
  @NonNull
  public final TextView errMsgBrand;

  @NonNull
  public final TextView errMsgCat;

  @NonNull
  public final TextView errMsgModel;

  @NonNull
  public final TextView errMsgPurchaseDate;

  @NonNull
  public final TextView errMsgSeller;

  @NonNull
  public final TextView errMsgSerial;

  /**
   * These three fields are EditTexts. Every other text view here is a read-only TextView.
   */
  @NonNull
  public final EditText etModel;

  @NonNull
  public final EditText etPurchaseDate;

  @NonNull
  public final EditText etSerial;

  /**
   * There are two progress bars, one in the image block and one in the invoice block. Nothing in
   * this class toggles their visibility.
   */
  @NonNull
  public final ProgressBar imageProgressBar;

  @NonNull
  public final ProgressBar invoiceProgressBar;

  @NonNull
  public final ImageView ivImage;

  /**
   * ivInvoice and ivInvoicePdf are separate ImageViews in the invoice block, and this class does
   * not choose which one is shown.
   */
  @NonNull
  public final ImageView ivInvoice;

  @NonNull
  public final ImageView ivInvoicePdf;

  @NonNull
  public final LinearLayout llImage;

  @NonNull
  public final LinearLayout llInvoiceImage;

  @NonNull
  public final TextView next;

  @NonNull
  public final RelativeLayout rlImage;

  @NonNull
  public final RelativeLayout rlInvoice;

  /**
   * This is a nested binding for the included toolbar layout rather than a View. Its views are
   * reached through it.
   */
  @NonNull
  public final ToolbarBindingBarcodeBinding toolbar;

  /**
   * The field name matches its view id exactly, so a rename must change the layout id and this
   * field together.
   */
  @NonNull
  public final TextView tvBrancdVal;

  @NonNull
  public final TextView tvBrand;

  @NonNull
  public final TextView tvCat;

  @NonNull
  public final TextView tvCatVal;

  @NonNull
  public final TextView tvModel;

  @NonNull
  public final TextView tvPurchaseDate;

  @NonNull
  public final TextView tvSeller;

  @NonNull
  public final TextView tvSellerVal;

  @NonNull
  public final TextView tvSerial;

  /**
   * The 34 view parameters arrive in alphabetical order of field name, not in slot order. A
   * subclass must pass its casts in exactly this sequence, or views are stored in the wrong fields
   * or fail to cast.
   */
  protected FragmentEquipProductAddBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView addImageText, TextView addInvoiceText, ImageView btnImage,
      ImageView btnInvoice, RelativeLayout confirm, TextView errMsgBrand, TextView errMsgCat,
      TextView errMsgModel, TextView errMsgPurchaseDate, TextView errMsgSeller,
      TextView errMsgSerial, EditText etModel, EditText etPurchaseDate, EditText etSerial,
      ProgressBar imageProgressBar, ProgressBar invoiceProgressBar, ImageView ivImage,
      ImageView ivInvoice, ImageView ivInvoicePdf, LinearLayout llImage, LinearLayout llInvoiceImage,
      TextView next, RelativeLayout rlImage, RelativeLayout rlInvoice,
      ToolbarBindingBarcodeBinding toolbar, TextView tvBrancdVal, TextView tvBrand, TextView tvCat,
      TextView tvCatVal, TextView tvModel, TextView tvPurchaseDate, TextView tvSeller,
      TextView tvSellerVal, TextView tvSerial) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addImageText = addImageText;
    this.addInvoiceText = addInvoiceText;
    this.btnImage = btnImage;
    this.btnInvoice = btnInvoice;
    this.confirm = confirm;
    this.errMsgBrand = errMsgBrand;
    this.errMsgCat = errMsgCat;
    this.errMsgModel = errMsgModel;
    this.errMsgPurchaseDate = errMsgPurchaseDate;
    this.errMsgSeller = errMsgSeller;
    this.errMsgSerial = errMsgSerial;
    this.etModel = etModel;
    this.etPurchaseDate = etPurchaseDate;
    this.etSerial = etSerial;
    this.imageProgressBar = imageProgressBar;
    this.invoiceProgressBar = invoiceProgressBar;
    this.ivImage = ivImage;
    this.ivInvoice = ivInvoice;
    this.ivInvoicePdf = ivInvoicePdf;
    this.llImage = llImage;
    this.llInvoiceImage = llInvoiceImage;
    this.next = next;
    this.rlImage = rlImage;
    this.rlInvoice = rlInvoice;
    this.toolbar = toolbar;
    this.tvBrancdVal = tvBrancdVal;
    this.tvBrand = tvBrand;
    this.tvCat = tvCat;
    this.tvCatVal = tvCatVal;
    this.tvModel = tvModel;
    this.tvPurchaseDate = tvPurchaseDate;
    this.tvSeller = tvSeller;
    this.tvSellerVal = tvSellerVal;
    this.tvSerial = tvSerial;
  }

  @NonNull
  public static FragmentEquipProductAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is fetched on each call and passed to the four-argument overload,
    // which does the actual inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEquipProductAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentEquipProductAddBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_equip_product_add, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentEquipProductAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEquipProductAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the view comes back detached. The caller adds
    // getRoot() to a container.
    return (FragmentEquipProductAddBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_equip_product_add, null, false, component);
  }

  public static FragmentEquipProductAddBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEquipProductAddBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Maps an existing view inflated from fragment_equip_product_add. The cast relies on that
    // layout id resolving to this binding type.
    return (FragmentEquipProductAddBinding)bind(component, view, R.layout.fragment_equip_product_add);
  }
}
