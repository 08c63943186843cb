/*
 * Drives the branch-list screen. requestDataFromServer resets the view, shows progress and hands
 * itself to the interactor as the result listener. Results come back through the four listener
 * callbacks, which hide progress and show data, an error view or an error dialog. onSuccess drops
 * results whose keyword is not the most recently requested name, so only the latest search fills
 * the list. It also does nothing once onDestroy has released the view.
 */
package com.galdetor.raqtan.RequestIssue.BranchChooseActivity;

import com.galdetor.raqtan.models.JobIssue.ErrorResponse;
import com.galdetor.raqtan.models.Restaurant.RestaurantDataBranches;

import java.util.List;

public class BranchChoosePresenter implements BranchChooseContract.presenter, BranchChooseContract.BranchChooseIntractor.OnFinishedListener {

    private BranchChooseContract.BranchChooseIntractor branchChooseIntractor;
    private BranchChooseContract.BranchChooseView branchChooseView;
    /**
     * Holds the name of the newest request and is compared in onSuccess to discard stale
     * responses.
     */
    private String lastKeyword;

    public BranchChoosePresenter(BranchChooseContract.BranchChooseView view, BranchChooseContract.BranchChooseIntractor intractor) {
        this.branchChooseIntractor = intractor;
        this.branchChooseView = view;
    }

    @Override
    public void onDestroy() {
        // Releasing the view lets onSuccess ignore results that arrive after the screen is gone.
        branchChooseView = null;
    }

    @Override
    public void requestDataFromServer(String token, String restaurant_id, String customer_id, String name, int per_page, int page) {
        lastKeyword = name;
        // The list is cleared and the error view hidden before progress appears, so a new search
        // never shows old rows or an old error alongside the spinner.
        branchChooseView.clearAdapterAndList();
        branchChooseView.hideErrorView();
        branchChooseView.showProgress();
        branchChooseIntractor.getBranchList(this, token, restaurant_id, customer_id, name, per_page, page);
    }

    @Override
    public void onSuccess(List<RestaurantDataBranches> dataBranches, String keyword) {
        // Keywords are compared null-safely. For example, after searches for "ab" then "abc", the
        // "ab" response arrives with lastKeyword "abc" and is ignored; progress is left for the
        // "abc" response to hide.
        if (branchChooseView == null || (keyword == null ? lastKeyword != null : !keyword.equals(lastKeyword))) {
            return;
        }
        branchChooseView.hideProgress();
        branchChooseView.setDataToRecyclerView(dataBranches);
    }

    @Override
    public void onFailure(Throwable t, String keyword) {
        branchChooseView.hideProgress();
        branchChooseView.showErrorView(t);
    }

    @Override
    public void onServerError(ErrorResponse error) {
        branchChooseView.hideProgress();
        branchChooseView.showErrorDialog(error.getMessage());
    }

    @Override
    public void onValidationError(String error) {
        branchChooseView.hideProgress();
        branchChooseView.showErrorDialog(error);
    }
}
