/*
 * Groups the three roles of the team-member list screen: a view that shows progress, errors and
 * rows, an interactor that fetches users with an API token and reports back through
 * OnFinishedListener, and a presenter that links the two and can drop its view reference.
 */
package com.galdetor.raqtan.team_permissions.team_list;

import com.galdetor.raqtan.models.team_permissions.users.UserListResponse;

import java.util.List;

public interface TeamListContract {

    interface TeamListView {
        void showProgress();
        
        void hideProgress();

        void hideErrorView();

        void showErrorView(String message);

        void showErrorDialog(String message);

        void setDataToRecyclerView(List<UserListResponse> userListResponse);
    }

    interface TeamListIntractor {
        interface OnFinishedListener {
            void onSuccess(List<UserListResponse> userListResponseList);
            
            void onFailure(Throwable t);

            void onError(String errMsg);
        }

        void getTeamUsers(OnFinishedListener onFinishedListener, String apiToken);
    }

    interface Presenter {
        void onDestroy();

        void requestDataFromServer(String apiToken);
    }
}
