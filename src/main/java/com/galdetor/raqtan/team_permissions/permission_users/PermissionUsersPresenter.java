/*
 * Sits between the users view and the interactor. requestDataFromServer shows progress and starts
 * the asynchronous load with itself as the listener. Each callback hides progress before showing
 * data or an error dialog. onDestroy clears the view reference, and each callback checks it for
 * null first, so replies arriving after that are dropped.
 */
package com.galdetor.raqtan.team_permissions.permission_users;

import com.galdetor.raqtan.models.team_permissions.users.PermissionUserResponse;

import java.util.List;

public class PermissionUsersPresenter implements PermissionUsersContract.Presenter, PermissionUsersContract.PermissionUsersIntractor.OnFinishedListener {
    PermissionUsersContract.PermissionUsersView permissionUsersView;
    PermissionUsersContract.PermissionUsersIntractor permissionUsersIntractor;

    public PermissionUsersPresenter(PermissionUsersContract.PermissionUsersView permissionUsersView,
                                    PermissionUsersContract.PermissionUsersIntractor permissionUsersIntractor) {
        this.permissionUsersView = permissionUsersView;
        this.permissionUsersIntractor = permissionUsersIntractor;
    }

    @Override
    public void onDestroy() {
        permissionUsersView = null;
    }

    @Override
    public void requestDataFromServer(String token, String restaurantId, String customerLocationId, String permissionGroupId, String permissionId) {
        // The view is not null-checked here, so calling this after onDestroy throws
        // NullPointerException. Progress shown here is hidden again by whichever callback runs
        // while a view is still attached.
        permissionUsersView.showProgress();
        permissionUsersIntractor.getPermissionUsers(this,
                token,
                restaurantId,
                customerLocationId,
                permissionGroupId,
                permissionId);

    }

    @Override
    public void onSuccess(List<PermissionUserResponse> userListResponseList) {
        if (permissionUsersView == null) return;
        permissionUsersView.hideProgress();
        permissionUsersView.setDataToRecyclerView(userListResponseList);
    }

    @Override
    public void onFailure(Throwable t) {
        if (permissionUsersView == null) return;
        permissionUsersView.hideProgress();
        // The throwable's message becomes the dialog text and may be null.
        permissionUsersView.showErrorDialog(t.getMessage());
    }

    @Override
    public void onError(String msg) {
        if (permissionUsersView == null) return;
        permissionUsersView.hideProgress();
        permissionUsersView.showErrorDialog(msg);
    }

}
