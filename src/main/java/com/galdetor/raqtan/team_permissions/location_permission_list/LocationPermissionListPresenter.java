package com.galdetor.raqtan.team_permissions.location_permission_list;

import com.galdetor.raqtan.models.team_permissions.permissions_response.PermissionGroupsAllResponse;

/**
 * Sits between the fragment and the interactor and receives the interactor's callbacks.
 */
public class LocationPermissionListPresenter implements LocationPermissionListContract.LocationPermissionPresenter, LocationPermissionListContract.LocationPermissionIntractor.OnFinishedListener {

    private LocationPermissionListContract.LocationPermissionAssetView groupPermissionView;
    private LocationPermissionListContract.LocationPermissionIntractor locationPermissionIntractor;

    public LocationPermissionListPresenter(LocationPermissionListContract.LocationPermissionAssetView groupAssetsView, LocationPermissionListContract.LocationPermissionIntractor groupAssetListIntractor) {
        this.locationPermissionIntractor = groupAssetListIntractor;
        groupPermissionView = groupAssetsView;
    }

    @Override
    public void onDestroy() {
        // Drops the view reference. loadPermission and both callbacks use it, so none should run
        // after this.
        groupPermissionView = null;
    }


    @Override
    public void loadPermission(String token) {

        groupPermissionView.showProgress();

        // Returns at once. The outcome arrives later in onSuccess or onError.
        locationPermissionIntractor.getPermissionGroupsList(this, token);
    }


    @Override
    public void onSuccess(PermissionGroupsAllResponse permissionGroupsAllResponse) {

        // A null response body throws at getData. The interactor catches that and calls onError.
        if (permissionGroupsAllResponse.getData() != null) {
            if (permissionGroupsAllResponse.getData().size() > 0) {
                groupPermissionView.hideProgress();
                // Only a non-empty list hides the progress and is passed to the view.
                groupPermissionView.setData(permissionGroupsAllResponse.getData());
            }
        } else {
            groupPermissionView.showRetry();
        }
    }

    @Override
    public void onError(String errorResponse) {

        // Hides the progress first, so the loader does not cover the error view.
        groupPermissionView.hideProgress();
        groupPermissionView.showRetry();
        groupPermissionView.showErrorView(errorResponse);
    }


}
