/*
 * Sits between the add-user screen and the interactor: it shows progress, starts the user fetch
 * with itself as the listener, and on each outcome hides progress before passing the list or the
 * error text to the view.
 */
package com.galdetor.raqtan.team_permissions.add_users_permissions;

import com.galdetor.raqtan.models.team_permissions.users.UserListResponse;

import java.util.List;

public class AddUsersPermissionsPresenter implements AddUsersPermissionsContract.Presenter, AddUsersPermissionsContract.PermissionUsersIntractor.OnFinishedListener {
    AddUsersPermissionsContract.PermissionUsersView permissionUsersView;
    AddUsersPermissionsContract.PermissionUsersIntractor permissionUsersIntractor;

    public AddUsersPermissionsPresenter(AddUsersPermissionsContract.PermissionUsersView permissionUsersView, AddUsersPermissionsContract.PermissionUsersIntractor permissionUsersIntractor) {
        this.permissionUsersView = permissionUsersView;
        this.permissionUsersIntractor = permissionUsersIntractor;
    }

    @Override
    public void onDestroy() {
        // Replies that arrive after this are dropped by the null checks in the three callbacks.
        permissionUsersView = null;
    }

    @Override
    public void requestDataFromServer(String token) {
        // Progress is shown before the request so that each callback's hideProgress has a loader
        // to close.
        permissionUsersView.showProgress();
        permissionUsersIntractor.getPermissionUsers(this, token);
    }

    @Override
    public void onSuccess(List<UserListResponse> userListResponses) {
        if (permissionUsersView == null) return;
        permissionUsersView.hideProgress();
        permissionUsersView.setDataToRecyclerView(userListResponses);
    }


    @Override
    public void onFailure(Throwable t) {
        if (permissionUsersView == null) return;
        permissionUsersView.hideProgress();
        // A failed call shows the throwable's own message in the same dialog used for server
        // errors.
        permissionUsersView.showErrorDialog(t.getMessage());
    }

    @Override
    public void onError(String msg) {
        if (permissionUsersView == null) return;
        permissionUsersView.hideProgress();
        permissionUsersView.showErrorDialog(msg);
    }
}
