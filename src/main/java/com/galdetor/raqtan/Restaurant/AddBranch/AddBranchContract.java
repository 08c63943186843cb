/*
 * MVP contract for adding branches: the presenter takes validated input and the interactor sends
 * it to the server. The interactor reports back through OnFinishedListener. The view shows
 * progress, the created branch or an error message.
 */
package com.galdetor.raqtan.Restaurant.AddBranch;

import com.galdetor.raqtan.models.Branch.MyBranchResponse;
import com.galdetor.raqtan.models.JobIssue.ErrorResponse;
import com.galdetor.raqtan.models.Restaurant.RestaurantDataBranches;

import java.util.ArrayList;

public interface AddBranchContract {

    interface Presenter {

        void onSuccessValidation(String token, String customer_id, String region_id, String restaurant_id, ArrayList<RestaurantDataBranches> branchData);

        void onDestroy();
    }

    interface AddBranchView {

        void showProgress();

        void hideProgress();

        void showSuccessDialog(RestaurantDataBranches restaurantData);

        void showErrorDialog(String error);
    }

    interface AddBranchIntractor {

        /**
         * The implementation fires one method per request: onSuccess for a 200 reply, onError for
         * server or parsing errors, and onFailure for transport failures.
         */
        interface OnFinishedListener {
            void onSuccess(MyBranchResponse response);

            void onError(ErrorResponse errorResponse);

            void onFailure(Throwable t);
        }

        void addBranch(OnFinishedListener onFinishedListener, String token, String customer_id, String region_id, String restaurant_id, ArrayList<RestaurantDataBranches> restaurantDataBranches);

    }
}
