/*
 * Declares the three roles of the user-picking screen: the view shows progress, errors and the
 * user list, the presenter starts the load with a token, and the interactor fetches users and
 * reports back through OnFinishedListener.
 */
package com.galdetor.raqtan.team_permissions.add_users_permissions;

import com.galdetor.raqtan.models.team_permissions.users.UserListResponse;

import java.util.List;

public class AddUsersPermissionsContract {
    interface Presenter {

        void requestDataFromServer(String token);

        void onDestroy();
    }

    interface PermissionUsersView {

        void showProgress();

        void hideProgress();

        void showErrorDialog(String message);

        void showErrorView(String message);

        void hideErrorView();

        void setDataToRecyclerView(List<UserListResponse> users);
    }

    interface PermissionUsersIntractor {
        /**
         * onFailure carries a failed call, while onError carries a readable message.
         */
        interface OnFinishedListener {

            void onSuccess(List<UserListResponse> userListResponses);
            void onFailure(Throwable t);

            void onError(String msg);
        }
        void getPermissionUsers(OnFinishedListener onFinishedListener, String token);
    }
}
