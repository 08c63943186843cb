/*
 * Binds the PermissionUsersFragment view fields to views found by ID in the inflated layout, and
 * clears them again. The constructor does every lookup, and unbind nulls each field and the stored
 * target, so unbind may run only once.
 */
package com.galdetor.raqtan.team_permissions.permission_users;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdetor.raqtan.R;

public class PermissionUsersFragment_ViewBinding implements Unbinder {
  private PermissionUsersFragment target;

  public PermissionUsersFragment_ViewBinding(PermissionUsersFragment target, View source) {
    this.target = target;

    // findRequiredView and findRequiredViewAsType throw when the ID is missing or the view has a
    // different type, and the error names the field given here.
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
    PermissionUsersFragment target = this.target;
    // A second call fails here because the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the fields assigned in the constructor are cleared; the IncludedToolbar that the
    // fragment binds separately is not touched here.
    target.toolbar = null;
    target.recyclerViewUserList = null;
    target.err_layout = null;
    target.tvRestName = null;
    target.tvBranchName = null;
    target.tvPermissionName = null;
    target.rlAddUser = null;
  }
}
