/*
 * Bridges the add-branch view and interactor. It forwards validated input to the interactor with
 * itself as the listener. On each outcome it hides the progress indicator before showing either
 * the first returned branch or an error message.
 */
package com.galdetor.raqtan.Restaurant.AddBranch;

import com.galdetor.raqtan.SphereApp;
import com.galdetor.raqtan.models.Branch.MyBranchResponse;
import com.galdetor.raqtan.models.JobIssue.ErrorResponse;
import com.galdetor.raqtan.models.Restaurant.RestaurantDataBranches;
import com.galdetor.raqtan.utils.LanguagePref;

import java.util.ArrayList;

public class AddBranchPresenter implements AddBranchContract.AddBranchIntractor.OnFinishedListener, AddBranchContract.Presenter {

    private AddBranchContract.AddBranchView addBranchView;
    private AddBranchContract.AddBranchIntractor addBranchIntractor;

    public AddBranchPresenter (AddBranchContract.AddBranchView addBranchView, AddBranchContract.AddBranchIntractor addBranchIntractor) {
        this.addBranchIntractor = addBranchIntractor;
        this.addBranchView = addBranchView;
    }


    @Override
    public void onDestroy () {
        // Drops the view reference taken in the constructor.
        this.addBranchView = null;
    }

    @Override
    public void onSuccessValidation (String token, String customer_id, String region_id, String restaurant_id, ArrayList<RestaurantDataBranches> restaurantDataBranches) {
        addBranchIntractor.addBranch(this, token, customer_id, region_id, restaurant_id, restaurantDataBranches);
    }

    @Override
    public void onSuccess (MyBranchResponse response) {
        addBranchView.hideProgress();
        // Only the first branch in the response list reaches the view.
        addBranchView.showSuccessDialog(response.getResponse().getRestaurantDataBranches().get(0));
    }

    @Override
    public void onFailure (Throwable t) {
        addBranchView.hideProgress();
        // Transport failures get a fixed no-connection message in the stored language instead of
        // the Throwable's own text.
        addBranchView.showErrorDialog(LanguagePref.getInstance(SphereApp.getAppContext()).getLanguage().equals("ar")? "يظهر بأنه لا يوجد لديك اتصال بالانترنت.." : "Looks like you are not connected to internet.");
    }

    @Override
    public void onError (ErrorResponse errorResponse) {
        addBranchView.hideProgress();
        // Shows the message the interactor extracted from the server, or its fallback text for
        // code 999.
        addBranchView.showErrorDialog(errorResponse.getMessage());
    }
}
