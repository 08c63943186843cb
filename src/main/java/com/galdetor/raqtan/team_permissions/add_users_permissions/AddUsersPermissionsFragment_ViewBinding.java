/*
 * Binds seven views of the add-user screen's layout into AddUsersPermissionsFragment's fields by
 * id and clears them again in unbind. It installs no click listeners, because the fragment sets
 * its own in initClicks.
 */
package com.galdetor.raqtan.team_permissions.add_users_permissions;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdetor.raqtan.R;

public class AddUsersPermissionsFragment_ViewBinding implements Unbinder {
  private AddUsersPermissionsFragment target;

  /**
   * Each view is required, so a layout without one of these ids makes Butterknife throw and name
   * the field.
   */
  public AddUsersPermissionsFragment_ViewBinding(AddUsersPermissionsFragment target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.recyclerViewUserList = Utils.findRequiredViewAsType(source, R.id.user_list, "field 'recyclerViewUserList'", RecyclerView.class);
    target.err_layout = Utils.findRequiredViewAsType(source, R.id.err_layout, "field 'err_layout'", RelativeLayout.class);
    target.tvRestName = Utils.findRequiredViewAsType(source, R.id.tvRestName, "field 'tvRestName'", TextView.class);
    target.tvBranchName = Utils.findRequiredViewAsType(source, R.id.tvBranchName, "field 'tvBranchName'", TextView.class);
    target.tvPermissionName = Utils.findRequiredViewAsType(source, R.id.tvPermissionName, "field 'tvPermissionName'", TextView.class);
    target.rlAddUser = Utils.findRequiredViewAsType(source, R.id.rlAddUser, "field 'rlAddUser'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    AddUsersPermissionsFragment target = this.target;
    // A second unbind finds target already null and throws rather than clearing the fragment
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerViewUserList = null;
    target.err_layout = null;
    target.tvRestName = null;
    target.tvBranchName = null;
    target.tvPermissionName = null;
    target.rlAddUser = null;
  }
}
