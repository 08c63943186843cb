/*
 * Fills FetchingAssetWaitActivity's bound view fields from a source view and sends bar_icon clicks
 * to back(); unbind reverses both. The one-argument constructor searches the activity's window
 * decor view. Each lookup is required, so a missing ID or a view of the wrong type fails during
 * binding rather than later.
 */
package com.galdetor.raqtan.Store.FetchingAssetWait;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdetor.raqtan.R;

public class FetchingAssetWaitActivity_ViewBinding implements Unbinder {
  private FetchingAssetWaitActivity target;

  /**
   * Holds the bar_icon view so unbind can detach its click listener.
   */
  private View view7f0900f3;

  public FetchingAssetWaitActivity_ViewBinding(FetchingAssetWaitActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FetchingAssetWaitActivity_ViewBinding(final FetchingAssetWaitActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.fetching_asset_logo = Utils.findRequiredViewAsType(source, R.id.fetching_asset_logo, "field 'fetching_asset_logo'", ImageView.class);
    target.fetching_asset_heading = Utils.findRequiredViewAsType(source, R.id.fetching_asset_heading, "field 'fetching_asset_heading'", TextView.class);
    target.fetching_asset_text = Utils.findRequiredViewAsType(source, R.id.fetching_asset_text, "field 'fetching_asset_text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bar_icon, "method 'back'");
    view7f0900f3 = view;
    // The debouncing listener ignores a tap that comes right after another, so a double tap calls
    // back() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    FetchingAssetWaitActivity target = this.target;
    // this.target is cleared right after this check, so any second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.fetching_asset_logo = null;
    target.fetching_asset_heading = null;
    target.fetching_asset_text = null;

    view7f0900f3.setOnClickListener(null);
    view7f0900f3 = null;
  }
}
