/*
 * Mediates between the permission list view and the intractor: loadPermission shows progress and
 * starts a request, and the result returns through onSuccess or onError on this object. Each
 * result hides progress. Only a non-null, non-empty data list reaches setData; any other outcome
 * calls showRetry, and onError also shows the message.
 */
package com.galdetor.raqtan.team_permissions.location_permission_list;

import com.galdetor.raqtan.models.team_permissions.permissions_response.PermissionGroupsAllResponse;

public class LocationPermissionListPresenter implements LocationPermissionListContract.LocationPermissionPresenter, LocationPermissionListContract.LocationPermissionIntractor.OnFinishedListener {

    /**
     * Null after onDestroy; the result callbacks check this before touching the view.
     */
    private LocationPermissionListContract.LocationPermissionAssetView groupPermissionView;
    private LocationPermissionListContract.LocationPermissionIntractor locationPermissionIntractor;

    public LocationPermissionListPresenter(LocationPermissionListContract.LocationPermissionAssetView groupAssetsView, LocationPermissionListContract.LocationPermissionIntractor groupAssetListIntractor) {
        this.locationPermissionIntractor = groupAssetListIntractor;
        groupPermissionView = groupAssetsView;
    }

    @Override
    public void onDestroy() {
        // Drops the view reference. loadPermission uses it, so it should not run after this; both
        // callbacks check for it, since a pending request may still return.
        groupPermissionView = null;
    }


    @Override
    public void loadPermission(String token) {

        // Progress is shown before the request so it stays visible while the call is in flight;
        // every callback path that reaches the view hides it again.
        groupPermissionView.showProgress();

        locationPermissionIntractor.getPermissionGroupsList(this, token);
    }


    @Override
    public void onSuccess(PermissionGroupsAllResponse permissionGroupsAllResponse) {

        if (groupPermissionView == null) {
            return;
        }
        if (permissionGroupsAllResponse.getData() != null) {
            groupPermissionView.hideProgress();
            if (permissionGroupsAllResponse.getData().size() > 0) {
                // Only a non-empty list is passed to the view.
                groupPermissionView.setData(permissionGroupsAllResponse.getData());
            } else {
                // An empty list does not reach setData, so the list keeps whatever it showed
                // before.
                groupPermissionView.showRetry();
            }
        } else {
            groupPermissionView.hideProgress();
            groupPermissionView.showRetry();
        }
    }

    @Override
    public void onError(String errorResponse) {

        if (groupPermissionView == null) {
            return;
        }
        groupPermissionView.hideProgress();
        groupPermissionView.showRetry();
        // showErrorView hides the list and shows the text, for example "404 Not Found" from the
        // intractor.
        groupPermissionView.showErrorView(errorResponse);
    }


}
