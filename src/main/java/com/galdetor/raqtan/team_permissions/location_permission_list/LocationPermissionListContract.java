/*
 * Declares the view, presenter and intractor roles for loading permission groups. The presenter
 * passes itself as the OnFinishedListener to getPermissionGroupsList and then drives the view from
 * onSuccess or onError. onDestroy detaches the view so that late results are dropped.
 */
package com.galdetor.raqtan.team_permissions.location_permission_list;

import com.galdetor.raqtan.models.team_permissions.permissions_response.PermissionGroupsAllResponse;
import com.galdetor.raqtan.models.team_permissions.permissions_response.TeamPermissionsGroupResponse;

import java.util.List;

public interface LocationPermissionListContract {

    interface LocationPermissionAssetView {

        void showProgress();

        void hideProgress();

        void showRetry();

        void hideErrorView();

        void showErrorView(String errorMessage);

        /**
         * Receives the groups of a successful, non-empty response only; other outcomes go through
         * showRetry or showErrorView.
         */
        void setData(List<TeamPermissionsGroupResponse> result);


    }

    interface LocationPermissionPresenter  {

        void onDestroy();

        void loadPermission(String token);
    }

    interface LocationPermissionIntractor {
        interface OnFinishedListener {

            void onSuccess(PermissionGroupsAllResponse permissionGroupsAllResponse);

            void onError(String errorMessage);
        }

        void getPermissionGroupsList(OnFinishedListener onFinishedListener, String token );
    }

}
