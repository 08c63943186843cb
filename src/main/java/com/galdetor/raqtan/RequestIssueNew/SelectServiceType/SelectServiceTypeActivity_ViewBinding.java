/*
 * Connects SelectServiceTypeActivity's view fields and its click handler to the views of a layout.
 * The constructor finds each view by id and assigns it to the matching field; a missing id raises
 * an error. Five views also get a debouncing click listener that forwards to target.onClick.
 * unbind undoes this once: it nulls the fields, detaches the listeners and throws if called again.
 */
package com.galdetor.raqtan.RequestIssueNew.SelectServiceType;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdetor.raqtan.R;

/**
 * Keeps the target and each clickable view so that unbind can later detach exactly the listeners
 * it attached.
 */
public class SelectServiceTypeActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which then serves as the guard against a second unbind.
     */
    private SelectServiceTypeActivity target;

    /**
     * bar_icon, btnAssetBox and error_btn_retry have no activity field, so these references are
     * the only way to clear their listeners later.
     */
    private View txtRestaurantNameView;
    private View txtBranchNameView;
    private View barIconView;
    private View btnAssetBoxView;
    private View errorBtnRetryView;

    public SelectServiceTypeActivity_ViewBinding(SelectServiceTypeActivity target) {
        // Uses the window's decor view as the search root, so any view in the activity's content
        // can be found.
        this(target, target.getWindow().getDecorView());
    }

    public SelectServiceTypeActivity_ViewBinding(final SelectServiceTypeActivity target, View source) {
        this.target = target;

        // The description string names the field in the error raised when the id is missing from
        // the layout.
        target.toolbar = Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.txtSelectService = Utils.findRequiredViewAsType(source, R.id.txtSelectService, "field 'txtSelectService'", TextView.class);
        target.tvEmptyResponse = Utils.findRequiredViewAsType(source, R.id.tvEmptyResponse, "field 'tvEmptyResponse'", TextView.class);
        // One lookup serves both the field assignment and the click listener, so the stored view
        // and the clicked view are the same object.
        View view = Utils.findRequiredView(source, R.id.txtRestaurantName, "field 'txtRestaurantName' and method 'onClick'");
        target.txtRestaurantName = Utils.castView(view, R.id.txtRestaurantName, "field 'txtRestaurantName'", TextView.class);
        txtRestaurantNameView = view;
        // DebouncingOnClickListener ignores a second click that arrives before the first has been
        // handled, so a double tap does not open two screens.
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
        target.recyclerViewServiceList = Utils.findRequiredViewAsType(source, R.id.recyclerViewServiceType, "field 'recyclerViewServiceList'", RecyclerView.class);
        target.tvBranchLabel = Utils.findRequiredViewAsType(source, R.id.tvBranchLabel, "field 'tvBranchLabel'", TextView.class);
        target.llBrand = Utils.findRequiredViewAsType(source, R.id.llBrand, "field 'llBrand'", LinearLayout.class);
        target.llBranch = Utils.findRequiredViewAsType(source, R.id.llBranch, "field 'llBranch'", LinearLayout.class);
        target.err_layout = Utils.findRequiredViewAsType(source, R.id.err_layout, "field 'err_layout'", RelativeLayout.class);
        target.error_layout = Utils.findRequiredView(source, R.id.error_layout, "field 'error_layout'");
        // Found only to attach the click handler; no field of the activity holds this view.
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
        view = Utils.findRequiredView(source, R.id.error_btn_retry, "method 'onClick'");
        errorBtnRetryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SelectServiceTypeActivity target = this.target;
        // A second unbind finds target already null and fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.txtSelectService = null;
        target.tvEmptyResponse = null;
        target.txtRestaurantName = null;
        target.txtBranchName = null;
        target.asset_image = null;
        target.recyclerViewServiceList = null;
        target.tvBranchLabel = null;
        target.llBrand = null;
        target.llBranch = null;
        target.err_layout = null;
        target.error_layout = null;

        // Detaching the listeners stops the views from keeping a reference to the activity after
        // unbinding.
        txtRestaurantNameView.setOnClickListener(null);
        txtRestaurantNameView = null;
        txtBranchNameView.setOnClickListener(null);
        txtBranchNameView = null;
        barIconView.setOnClickListener(null);
        barIconView = null;
        btnAssetBoxView.setOnClickListener(null);
        btnAssetBoxView = null;
        errorBtnRetryView.setOnClickListener(null);
        errorBtnRetryView = null;
    }
}
