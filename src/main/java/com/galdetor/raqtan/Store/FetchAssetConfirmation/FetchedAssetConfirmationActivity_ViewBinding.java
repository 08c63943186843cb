/*
 * Links FetchedAssetConfirmationActivity's annotated fields and click handlers to views in its
 * layout, and undoes the links in unbind. The one-argument constructor searches the window's decor
 * view. The other constructor looks up each required view by id, stores it in the activity and
 * sets debounced click listeners that call addAssetBtn and barIcon. unbind nulls those fields and
 * listeners and throws if called a second time.
 */
package com.galdetor.raqtan.Store.FetchAssetConfirmation;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdetor.raqtan.R;

public class FetchedAssetConfirmationActivity_ViewBinding implements Unbinder {
  private FetchedAssetConfirmationActivity target;

  /**
   * Kept only so unbind can clear its listener, since the activity has no field for the bar icon.
   */
  private View barIconView;

  private View addAssetBtnView;

  public FetchedAssetConfirmationActivity_ViewBinding(FetchedAssetConfirmationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FetchedAssetConfirmationActivity_ViewBinding(final FetchedAssetConfirmationActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, and the message names the field or
    // method that needed it.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.add_asset_btn, "field 'add_asset_btn' and method 'addAssetBtn'");
    target.add_asset_btn = view;
    addAssetBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addAssetBtn();
      }
    });
    target.restaurant_image = Utils.findRequiredViewAsType(source, R.id.restaurant_image, "field 'restaurant_image'", ImageView.class);
    target.restaurant_name = Utils.findRequiredViewAsType(source, R.id.restaurant_name, "field 'restaurant_name'", TextView.class);
    target.branch_address = Utils.findRequiredViewAsType(source, R.id.branch_address, "field 'branch_address'", TextView.class);
    target.no_of_assets = Utils.findRequiredViewAsType(source, R.id.no_of_assets, "field 'no_of_assets'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bar_icon, "method 'barIcon'");
    barIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.barIcon();
      }
    });
  }

  @Override
  public void unbind() {
    FetchedAssetConfirmationActivity target = this.target;
    // target is nulled on the first call, so a repeated unbind fails here instead of clearing
    // anything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.add_asset_btn = null;
    target.restaurant_image = null;
    target.restaurant_name = null;
    target.branch_address = null;
    target.no_of_assets = null;

    addAssetBtnView.setOnClickListener(null);
    addAssetBtnView = null;
    barIconView.setOnClickListener(null);
    barIconView = null;
  }
}
