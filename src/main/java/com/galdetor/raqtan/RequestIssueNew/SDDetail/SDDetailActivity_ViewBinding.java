/*
 * Connects SDDetailActivity's fields to the views in its layout and routes their clicks. The
 * constructor looks up each view by id under source and casts it where the field has a narrower
 * type. For the five clickable ids it attaches a DebouncingOnClickListener that forwards to
 * target.onClick. unbind reverses all of this: it nulls the target's view fields, detaches the
 * listeners and drops its own references.
 */
package com.galdetor.raqtan.RequestIssueNew.SDDetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdetor.raqtan.R;

public class SDDetailActivity_ViewBinding implements Unbinder {
  private SDDetailActivity target;

  private View btnProceedView;

  private View txtRestaurantNameView;

  private View txtBranchNameView;

  private View barIconView;

  private View btnAssetBoxView;

  /**
   * The one-argument form binds against the window's decor view. Ids anywhere in the activity's
   * view tree are therefore found, including bar_icon inside the included toolbar.
   */
  public SDDetailActivity_ViewBinding(SDDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SDDetailActivity_ViewBinding(final SDDetailActivity target, View source) {
    this.target = target;

    // findRequiredView throws with the quoted description in its message when the id is missing,
    // so every bound view must exist in the inflated layout.
    target.toolbar = Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    View view;
    // The single view variable is reused for each clickable view. Each one is also stored in its
    // own field because unbind needs it to remove the listener.
    view = Utils.findRequiredView(source, R.id.btnProceed, "field 'btnProceed' and method 'onClick'");
    target.btnProceed = view;
    btnProceedView = view;
    // DebouncingOnClickListener lets one click through and ignores further clicks until it
    // re-enables on the main thread. A quick double tap therefore does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txtRestaurantName, "field 'txtRestaurantName' and method 'onClick'");
    target.txtRestaurantName = Utils.castView(view, R.id.txtRestaurantName, "field 'txtRestaurantName'", TextView.class);
    txtRestaurantNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txtBranchName, "field 'txtBranchName' and method 'onClick'");
    target.txtBranchName = Utils.castView(view, R.id.txtBranchName, "field 'txtBranchName'", TextView.class);
    txtBranchNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.asset_image = Utils.findRequiredViewAsType(source, R.id.asset_image, "field 'asset_image'", ImageView.class);
    target.txtMarkdown = Utils.findRequiredViewAsType(source, R.id.txtMarkdown, "field 'txtMarkdown'", TextView.class);
    target.llRelatedVideos = Utils.findRequiredViewAsType(source, R.id.llRelatedVideos, "field 'llRelatedVideos'", LinearLayout.class);
    target.recyclerViewVideos = Utils.findRequiredViewAsType(source, R.id.recyclerViewVideos, "field 'recyclerViewVideos'", RecyclerView.class);
    target.llSpareParts = Utils.findRequiredViewAsType(source, R.id.llSpareParts, "field 'llSpareParts'", LinearLayout.class);
    target.recyclerViewSpareParts = Utils.findRequiredViewAsType(source, R.id.recyclerViewSpareParts, "field 'recyclerViewSpareParts'", RecyclerView.class);
    target.txtTimeHours = Utils.findRequiredViewAsType(source, R.id.txtTimeHours, "field 'txtTimeHours'", TextView.class);
    target.txtChargesDetails = Utils.findRequiredViewAsType(source, R.id.txtChargesDetails, "field 'txtChargesDetails'", TextView.class);
    target.llBrand = Utils.findRequiredViewAsType(source, R.id.llBrand, "field 'llBrand'", LinearLayout.class);
    target.tvBranchLabel = Utils.findRequiredViewAsType(source, R.id.tvBranchLabel, "field 'tvBranchLabel'", TextView.class);
    // bar_icon and btnAssetBox have no field in the activity, so their only references are kept
    // here, for listener removal.
    view = Utils.findRequiredView(source, R.id.bar_icon, "method 'onClick'");
    barIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAssetBox, "method 'onClick'");
    btnAssetBoxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Calling unbind a second time throws IllegalStateException, because the first call clears
   * target.
   */
  @Override
  public void unbind() {
    SDDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.btnProceed = null;
    target.txtRestaurantName = null;
    target.txtBranchName = null;
    target.asset_image = null;
    target.txtMarkdown = null;
    target.llRelatedVideos = null;
    target.recyclerViewVideos = null;
    target.llSpareParts = null;
    target.recyclerViewSpareParts = null;
    target.txtTimeHours = null;
    target.txtChargesDetails = null;
    target.llBrand = null;
    target.tvBranchLabel = null;

    // The listeners are removed so the views no longer point back at the activity through the
    // anonymous classes.
    btnProceedView.setOnClickListener(null);
    btnProceedView = null;
    txtRestaurantNameView.setOnClickListener(null);
    txtRestaurantNameView = null;
    txtBranchNameView.setOnClickListener(null);
    txtBranchNameView = null;
    barIconView.setOnClickListener(null);
    barIconView = null;
    btnAssetBoxView.setOnClickListener(null);
    btnAssetBoxView = null;
  }
}
