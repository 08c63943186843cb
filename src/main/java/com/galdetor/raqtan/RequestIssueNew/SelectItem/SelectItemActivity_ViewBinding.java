/*
 * Connects views in a SelectItemActivity layout to the activity's fields and sends clicks on four
 * of them to its onClick method. The constructor finds each view by id under a root view and
 * stores it on the target. It keeps the clickable views in its own fields. unbind later clears the
 * target's fields and detaches those listeners. The binding must be built after the layout is set,
 * and unbind may run only once.
 */
package com.galdetor.raqtan.RequestIssueNew.SelectItem;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdetor.raqtan.R;
import com.wang.avi.AVLoadingIndicatorView;

public class SelectItemActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, which is how a second unbind is detected.
   */
  private SelectItemActivity target;

  /**
   * Clickable views are kept only so unbind can remove their listeners: restaurant_name here, then
   * branch_name, bar_icon and btnAddAssetFloating in the fields below.
   */
  private View view7f0905b1;

  private View view7f09011d;

  private View view7f0900f3;

  private View view7f09012a;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set or
   * the required lookups throw.
   */
  public SelectItemActivity_ViewBinding(SelectItemActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectItemActivity_ViewBinding(final SelectItemActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is not found under source, and the quoted text names
    // the field or method in that error.
    target.toolbar = Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    view = Utils.findRequiredView(source, R.id.restaurant_name, "field 'restaurant_name' and method 'onClick'");
    target.restaurant_name = Utils.castView(view, R.id.restaurant_name, "field 'restaurant_name'", EditText.class);
    view7f0905b1 = view;
    // The debouncing listener ignores rapid repeat clicks, so one double tap does not run onClick
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners call the same onClick, so that method must tell the views apart by
        // their id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.branch_name, "field 'branch_name' and method 'onClick'");
    target.branch_name = Utils.castView(view, R.id.branch_name, "field 'branch_name'", EditText.class);
    view7f09011d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.err_msg_choose_branch = Utils.findRequiredViewAsType(source, R.id.err_msg_choose_branch, "field 'err_msg_choose_branch'", TextView.class);
    target.err_msg_choose_Restaurant = Utils.findRequiredViewAsType(source, R.id.err_msg_choose_restaurant, "field 'err_msg_choose_Restaurant'", TextView.class);
    target.mainView = Utils.findRequiredViewAsType(source, R.id.mainView, "field 'mainView'", RelativeLayout.class);
    target.avLoadingRestaurant = Utils.findRequiredViewAsType(source, R.id.restaurantLoader, "field 'avLoadingRestaurant'", AVLoadingIndicatorView.class);
    target.avLoadingBranch = Utils.findRequiredViewAsType(source, R.id.branchLoader, "field 'avLoadingBranch'", AVLoadingIndicatorView.class);
    target.avAssetLoader = Utils.findRequiredViewAsType(source, R.id.assetLoader, "field 'avAssetLoader'", AVLoadingIndicatorView.class);
    target.recyclerViewAssetList = Utils.findRequiredViewAsType(source, R.id.recyclerViewAssetList, "field 'recyclerViewAssetList'", RecyclerView.class);
    target.no_asset_box = Utils.findRequiredViewAsType(source, R.id.no_asset_box, "field 'no_asset_box'", RelativeLayout.class);
    target.restaurantTxt = Utils.findRequiredViewAsType(source, R.id.restaurant_txt, "field 'restaurantTxt'", TextView.class);
    target.branch_txt = Utils.findRequiredViewAsType(source, R.id.branch_txt, "field 'branch_txt'", TextView.class);
    // bar_icon and btnAddAssetFloating get no field on the activity; they are looked up only to
    // receive a click listener.
    view = Utils.findRequiredView(source, R.id.bar_icon, "method 'onClick'");
    view7f0900f3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAddAssetFloating, "method 'onClick'");
    view7f09012a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // target is read into a local so the field can be cleared first. A second unbind then finds
    // null and throws.
    SelectItemActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding on to its views after unbinding.
    target.toolbar = null;
    target.restaurant_name = null;
    target.branch_name = null;
    target.err_msg_choose_branch = null;
    target.err_msg_choose_Restaurant = null;
    target.mainView = null;
    target.avLoadingRestaurant = null;
    target.avLoadingBranch = null;
    target.avAssetLoader = null;
    target.recyclerViewAssetList = null;
    target.no_asset_box = null;
    target.restaurantTxt = null;
    target.branch_txt = null;

    // Each listener captures the activity, so removing it stops the view from holding a reference
    // to the activity.
    view7f0905b1.setOnClickListener(null);
    view7f0905b1 = null;
    view7f09011d.setOnClickListener(null);
    view7f09011d = null;
    view7f0900f3.setOnClickListener(null);
    view7f0900f3 = null;
    view7f09012a.setOnClickListener(null);
    view7f09012a = null;
  }
}
