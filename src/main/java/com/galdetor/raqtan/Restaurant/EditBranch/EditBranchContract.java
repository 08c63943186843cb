/*
 * Declares the MVP pieces for updating a branch: the view shows progress and the outcome, the
 * presenter takes the submitted form fields, and the interactor performs the call and reports back
 * through OnFinishedListener with one of three outcomes.
 */
package com.galdetor.raqtan.Restaurant.EditBranch;

import com.galdetor.raqtan.models.Branch.UpdateBranchResponse;
import com.galdetor.raqtan.models.JobIssue.ErrorResponse;
import com.galdetor.raqtan.models.Restaurant.RestaurantDataBranches;

public interface EditBranchContract {
    interface EditBranchView {

        void showProgress();

        void hideProgress();

        void showSuccessDialog(RestaurantDataBranches restaurantDataBranches);

        void showErrorDialog(String msg);

    }
    /**
     * In EditBranchPresenter, onDestroy detaches the view so late replies are dropped, and
     * onSubmitData starts one update per call.
     */
    interface Presenter {
        void onDestroy();

        void onSubmitData(String token, String restaurant_id, String contact_name, String name, String email,
                          Double lat, Double longi, String address, String phone,
                          String alternative,String alternate_name,String alternate_phone_number);
    }

    interface EditBranchIntractor {
        /**
         * onSuccess gets the parsed server reply, onError a non-200 or unreadable reply wrapped as
         * an ErrorResponse, and onFailure a transport-level failure.
         */
        interface OnFinishedListener {

            void onSuccess(UpdateBranchResponse response);

            void onFailure(Throwable t);

            void onError(ErrorResponse error);
        }

        void editBranch(EditBranchContract.EditBranchIntractor.OnFinishedListener onFinishedListener, String token, String restaurant_id,
                        String contact_name, String name, String email, Double lat, Double longi,
                        String address, String phone, String alternative,String alternate_name,String alternate_phone_number);

    }
}
