/*
 * Connects FetchedAssetListActivity to its layout. The constructor looks up each view by id,
 * stores it in the matching activity field, and attaches click listeners that call back,
 * goToFetchRestaurantActivity and btnRetry. The three clickable views are also kept here so that
 * unbind can detach their listeners. The activity keeps the Unbinder returned by ButterKnife.bind
 * and calls unbind once, in onDestroy.
 */
package com.galdetor.raqtan.Store.FetchedAssetListActivity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdetor.raqtan.R;

public class FetchedAssetListActivity_ViewBinding implements Unbinder {
    private FetchedAssetListActivity target;

    private View view7f0a0137;
    private View view7f0a024b;
    private View view7f0a0170;

    public FetchedAssetListActivity_ViewBinding(FetchedAssetListActivity target) {
        // With only the activity given, its window's decor view is the root searched for ids, so
        // setContentView must have run first.
        this(target, target.getWindow().getDecorView());
    }

    public FetchedAssetListActivity_ViewBinding(final FetchedAssetListActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws when the id is absent or the view has a different type; the quoted
        // text names the field or method in that message.
        target.fetched_asset_list = Utils.findRequiredViewAsType(source, R.id.fetched_asset_list, "field 'fetched_asset_list'", RecyclerView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.err_layout = Utils.findRequiredViewAsType(source, R.id.err_layout, "field 'err_layout'", RelativeLayout.class);
        target.no_of_assets = Utils.findRequiredViewAsType(source, R.id.no_of_assets, "field 'no_of_assets'", TextView.class);
        target.error_layout = Utils.findRequiredView(source, R.id.error_layout, "field 'error_layout'");
        view = Utils.findRequiredView(source, R.id.select_restaurant_btn, "field 'select_restaurant_btn' and method 'goToFetchRestaurantActivity'");
        target.select_restaurant_btn = view;
        view7f0a0170 = view;
        // DebouncingOnClickListener drops clicks that arrive before the main thread has processed
        // the previous one, so a quick double tap starts the next activity only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goToFetchRestaurantActivity();
            }
        });
        target.no_asset_box = Utils.findRequiredViewAsType(source, R.id.no_asset_box, "field 'no_asset_box'", RelativeLayout.class);
        target.err_txt_cause = Utils.findRequiredViewAsType(source, R.id.error_txt_cause, "field 'err_txt_cause'", TextView.class);
        target.loading_dialog = Utils.findRequiredViewAsType(source, R.id.loading_dialog, "field 'loading_dialog'", RelativeLayout.class);
        target.fetching_asset_logo = Utils.findRequiredViewAsType(source, R.id.fetching_asset_logo, "field 'fetching_asset_logo'", ImageView.class);
        // bar_icon and error_btn_retry only receive click listeners; no activity field stores
        // them.
        view = Utils.findRequiredView(source, R.id.bar_icon, "method 'back'");
        view7f0a0137 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
        view = Utils.findRequiredView(source, R.id.error_btn_retry, "method 'btnRetry'");
        view7f0a024b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnRetry();
            }
        });
    }

    @Override
    public void unbind() {
        FetchedAssetListActivity target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.fetched_asset_list = null;
        target.toolbar = null;
        target.err_layout = null;
        target.no_of_assets = null;
        target.error_layout = null;
        target.select_restaurant_btn = null;
        target.no_asset_box = null;
        target.err_txt_cause = null;
        target.loading_dialog = null;
        target.fetching_asset_logo = null;

        // Listeners are removed so the views no longer hold the activity through the anonymous
        // listener classes.
        view7f0a0170.setOnClickListener(null);
        view7f0a0170 = null;
        view7f0a0137.setOnClickListener(null);
        view7f0a0137 = null;
        view7f0a024b.setOnClickListener(null);
        view7f0a024b = null;
    }
}
