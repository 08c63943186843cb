/*
 * Connects LocationPermissionListFragment's bound fields and click handlers to the views of an
 * inflated layout, and undoes that on unbind. The constructor fills every field from the source
 * view and keeps the retry button and toolbar icon so that unbind can remove their listeners. The
 * fragment's onDestroyView calls unbind, after which its view fields are null.
 */
package com.galdetor.raqtan.team_permissions.location_permission_list;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdetor.raqtan.R;

public class LocationPermissionListFragment_ViewBinding implements Unbinder {
  private LocationPermissionListFragment target;

  /**
   * Retry button, kept only so unbind can clear its click listener.
   */
  private View view7f090276;

  /**
   * Toolbar icon, kept for the same reason.
   */
  private View view7f0900f3;

  public LocationPermissionListFragment_ViewBinding(final LocationPermissionListFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if an id is missing from the layout or has another view type,
    // so the layout must contain each of these ids.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rvPermissionsList = Utils.findRequiredViewAsType(source, R.id.rvPermissionList, "field 'rvPermissionsList'", RecyclerView.class);
    target.no_permission_box = Utils.findRequiredViewAsType(source, R.id.no_permission_box, "field 'no_permission_box'", RelativeLayout.class);
    target.tvNoPermission = Utils.findRequiredViewAsType(source, R.id.tvNoPermission, "field 'tvNoPermission'", TextView.class);
    target.tvRestName = Utils.findRequiredViewAsType(source, R.id.tvRestName, "field 'tvRestName'", TextView.class);
    target.tvBranchName = Utils.findRequiredViewAsType(source, R.id.tvBranchName, "field 'tvBranchName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.error_btn_retry, "method 'retry'");
    view7f090276 = view;
    // DebouncingOnClickListener ignores clicks that arrive before the reset posted by the previous
    // click has run, so rapid taps start one load.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.retry();
      }
    });
    view = Utils.findRequiredView(source, R.id.bar_icon, "method 'openDrawer'");
    view7f0900f3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openDrawer();
      }
    });
  }

  @Override
  public void unbind() {
    LocationPermissionListFragment target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.rvPermissionsList = null;
    target.no_permission_box = null;
    target.tvNoPermission = null;
    target.tvRestName = null;
    target.tvBranchName = null;

    view7f090276.setOnClickListener(null);
    view7f090276 = null;
    view7f0900f3.setOnClickListener(null);
    view7f0900f3 = null;
  }
}
