/*
 * Mediates between the branch edit view and the interactor: onSubmitData shows the progress loader
 * and starts the update with itself as listener, and each listener callback hides the loader and
 * shows either the updated branch or an error message. onDestroy clears the view reference, and
 * every callback returns early when it is null, so a reply arriving after teardown touches no UI.
 */
package com.galdetor.raqtan.Restaurant.EditBranch;

import com.galdetor.raqtan.SphereApp;
import com.galdetor.raqtan.models.Branch.UpdateBranchResponse;
import com.galdetor.raqtan.models.JobIssue.ErrorResponse;
import com.galdetor.raqtan.utils.LanguagePref;

public class EditBranchPresenter implements EditBranchContract.Presenter, EditBranchContract.EditBranchIntractor.OnFinishedListener {

    private EditBranchContract.EditBranchIntractor editBranchIntractor;
    private EditBranchContract.EditBranchView editBranchView;

    public EditBranchPresenter(EditBranchContract.EditBranchView editBranchView, EditBranchContract.EditBranchIntractor editBranchIntractor) {
        this.editBranchView = editBranchView;
        this.editBranchIntractor = editBranchIntractor;
    }

    @Override
    public void onDestroy() {
        editBranchView = null;
    }

    @Override
    public void onSubmitData(String token, String restaurant_id, String contact_name, String name, String email, Double lat, Double longi,
                             String address, String phone, String alternative,String alternate_name,String alternate_phone_number) {
        // Progress is shown before the asynchronous call; each of the three callbacks hides it
        // again.
        editBranchView.showProgress();
        editBranchIntractor.editBranch(this, token, restaurant_id, contact_name, name, email, lat, longi, address, phone, alternative,alternate_name, alternate_phone_number);
    }

    @Override
    public void onSuccess(UpdateBranchResponse response) {
        if (editBranchView == null) return;
        editBranchView.hideProgress();
        // The view gets the branch unwrapped from the update response, not the response itself.
        editBranchView.showSuccessDialog(response.getRestaurantDataBranches());
    }

    @Override
    public void onFailure(Throwable t) {
        if (editBranchView == null) return;
        editBranchView.hideProgress();
        // The Throwable is ignored: every transport failure is shown as a connectivity message, in
        // Arabic or English according to the stored language.
        editBranchView.showErrorDialog(LanguagePref.getInstance(SphereApp.getAppContext()).getLanguage().equals("ar") ? "يظهر بأنه لا يوجد لديك اتصال بالانترنت.." : "Looks like you are not connected to internet.");
    }

    @Override
    public void onError(ErrorResponse error) {
        if (editBranchView == null) return;
        editBranchView.hideProgress();
        editBranchView.showErrorDialog(error.getMessage());
    }
}
