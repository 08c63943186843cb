/*
 * Mediates between the fragment view and the interactor. requestDataFromServer shows progress and
 * starts the fetch with itself as the listener, and the three callbacks hide progress and pass
 * data or errors to the view. After onDestroy the view is null, so late callbacks are dropped;
 * requestDataFromServer dereferences the view without a check, so it must not run after onDestroy.
 */
package com.galdetor.raqtan.team_permissions.team_list;

import com.galdetor.raqtan.models.team_permissions.users.UserListResponse;

import java.util.List;

public class TeamListPresenter implements TeamListContract.Presenter,
        TeamListContract.TeamListIntractor.OnFinishedListener {
    private final TeamListContract.TeamListIntractor teamListIntractor;
    private TeamListContract.TeamListView teamListView;

    public TeamListPresenter(TeamListContract.TeamListIntractor teamListIntractor, TeamListContract.TeamListView teamListView) {
        this.teamListIntractor = teamListIntractor;
        this.teamListView = teamListView;
    }

    @Override
    public void onDestroy() {
        this.teamListView = null;
    }

    @Override
    public void requestDataFromServer(String apiToken) {
        this.teamListView.showProgress();
        this.teamListIntractor.getTeamUsers(this, apiToken);
    }

    @Override
    public void onSuccess(List<UserListResponse> userListResponseList) {
        // The null check drops replies that arrive after onDestroy has released the view.
        if (teamListView != null) {
            teamListView.hideProgress();
            teamListView.setDataToRecyclerView(userListResponseList);
        }
    }

    @Override
    public void onFailure(Throwable t) {
        if (teamListView != null) {
            // On failure only the error view is shown, and the list is hidden; server-side errors
            // go to onError instead.
            teamListView.showErrorView(t.getMessage());
            teamListView.hideProgress();
        }
    }

    @Override
    public void onError(String errMsg) {
        if (teamListView != null) {
            this.teamListView.hideProgress();
            this.teamListView.showErrorDialog(errMsg);
        }
    }
}
