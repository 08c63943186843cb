/*
 * Defines the view, presenter and interactor roles for the screen that lists users holding a
 * permission. The presenter asks the interactor for users, receives the outcome through
 * OnFinishedListener and then drives the view. The interfaces are package-private, so only classes
 * in this package can implement them.
 */
package com.galdetor.raqtan.team_permissions.permission_users;

import com.galdetor.raqtan.models.team_permissions.users.PermissionUserResponse;

import java.util.List;

public class PermissionUsersContract {


    interface PermissionUsersView {

        void showProgress();

        void hideProgress();

        void showErrorDialog(String msg);

        void showErrorView(String msg);

        void hideErrorView();

        void setDataToRecyclerView(List<PermissionUserResponse> userListResponseList);

    }

    interface Presenter {

        /**
         * The restaurant, location, group and permission IDs are passed through to the request
         * unchanged.
         */
        void requestDataFromServer(String token,
                                   String restaurantId,
                                   String customerLocationId,
                                   String permissionGroupId,
                                   String permissionId);

        void onDestroy();

    }

    interface PermissionUsersIntractor {

        /**
         * onSuccess carries the parsed list, onError a message ready to display, and onFailure a
         * throwable.
         */
        interface OnFinishedListener {

            void onSuccess(List<PermissionUserResponse> userListResponseList);

            void onFailure(Throwable t);

            void onError(String msg);

        }

        void getPermissionUsers(PermissionUsersContract.PermissionUsersIntractor.OnFinishedListener onFinishedListener,
                                String token,
                                String restaurantId,
                                String customerLocationId,
                                String permissionGroupId,
                                String permissionId);

    }

}
