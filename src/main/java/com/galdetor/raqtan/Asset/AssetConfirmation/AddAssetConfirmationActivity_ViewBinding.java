/*
 * Connects AddAssetConfirmationActivity's annotated fields and click handlers to the views of its
 * layout, and undoes this on unbind. The one-argument constructor looks the views up from the
 * Activity window's decor view, so it needs setContentView to have run first. Each lookup is
 * required, so a missing id fails at bind time rather than later. The two clickable views are kept
 * in view7f0901a0 and view7f0900f3 so that unbind can detach their listeners.
 */
package com.galdetor.raqtan.Asset.AssetConfirmation;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdetor.raqtan.R;

public class AddAssetConfirmationActivity_ViewBinding implements Unbinder {
  private AddAssetConfirmationActivity target;

  private View view7f0901a0;

  private View view7f0900f3;

  public AddAssetConfirmationActivity_ViewBinding(AddAssetConfirmationActivity target) {
    // Searches the whole window, starting from the decor view, for every id.
    this(target, target.getWindow().getDecorView());
  }

  public AddAssetConfirmationActivity_ViewBinding(final AddAssetConfirmationActivity target,
      View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    view = Utils.findRequiredView(source, R.id.confirm_asset_btn, "field 'confirm_asset' and method 'confirm'");
    target.confirm_asset = view;
    view7f0901a0 = view;
    // DebouncingOnClickListener filters out rapid repeated taps, so a quick double tap does not
    // call confirm twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm();
      }
    });
    target.equipment_title = Utils.findRequiredViewAsType(source, R.id.equipment_title, "field 'equipment_title'", TextView.class);
    target.brand_title = Utils.findRequiredViewAsType(source, R.id.brand_title, "field 'brand_title'", TextView.class);
    target.serial_no = Utils.findRequiredViewAsType(source, R.id.serial_no, "field 'serial_no'", TextView.class);
    target.restaurant_name = Utils.findRequiredViewAsType(source, R.id.restaurant_name, "field 'restaurant_name'", TextView.class);
    target.branch_city = Utils.findRequiredViewAsType(source, R.id.branch_city, "field 'branch_city'", TextView.class);
    target.branch_location = Utils.findRequiredViewAsType(source, R.id.branch_location, "field 'branch_location'", TextView.class);
    target.equipment_image = Utils.findRequiredViewAsType(source, R.id.equipment_image, "field 'equipment_image'", ImageView.class);
    target.brand_image = Utils.findRequiredViewAsType(source, R.id.brand_image, "field 'brand_image'", ImageView.class);
    target.owner_email = Utils.findRequiredViewAsType(source, R.id.owner_email, "field 'owner_email'", TextView.class);
    target.owner_name = Utils.findRequiredViewAsType(source, R.id.owner_name, "field 'owner_name'", TextView.class);
    target.owner_phone = Utils.findRequiredViewAsType(source, R.id.owner_phone, "field 'owner_phone'", TextView.class);
    // No field receives bar_icon; it is looked up only to attach the back handler.
    view = Utils.findRequiredView(source, R.id.bar_icon, "method 'back'");
    view7f0900f3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    AddAssetConfirmationActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.confirm_asset = null;
    target.equipment_title = null;
    target.brand_title = null;
    target.serial_no = null;
    target.restaurant_name = null;
    target.branch_city = null;
    target.branch_location = null;
    target.equipment_image = null;
    target.brand_image = null;
    target.owner_email = null;
    target.owner_name = null;
    target.owner_phone = null;

    // Detaching the listeners stops the views from keeping references to the Activity through
    // their click handlers.
    view7f0901a0.setOnClickListener(null);
    view7f0901a0 = null;
    view7f0900f3.setOnClickListener(null);
    view7f0900f3 = null;
  }
}
