package com.galdetor.raqtan.Brand.AddBrandActivity;

import android.widget.EditText;

import com.galdetor.raqtan.models.Brand.AddBrandResponse;
import com.galdetor.raqtan.models.Brand.BrandData;
import com.galdetor.raqtan.models.JobIssue.ErrorResponse;

import java.io.File;

/**
 * Contract linking the add-brand screen, its presenter and the network interactor. The presenter
 * sits between the other two.
 */
public interface AddBrandContract {
    /**
     * Call when user interact with the view
     */
    interface Presenter {

        void onDestroy();

        /**
         * Called once the form has passed its checks. The title is read from the field at call
         * time, not earlier.
         */
        void onSuccessValidation(String token, EditText title, File file, String customer_id);

    }

    /**
     * showProgress() and hideProgress() would be used for displaying and hiding the progress loader
     * while the brand is being added through the intractor
     */

    interface AddBrandView {

        void showSuccessDialog(BrandData brandData);

        void showProgress();

        void hideProgress();

        void showErrorDialog(String errorMessage);

    }

    /**
     * Intractors are classes built for fetching data from your database, web services, or any other data source.
     **/


    interface AddBrandIntractor {

        /**
         * onFailure covers requests that got no HTTP reply. onError covers non-200 replies and
         * replies that could not be parsed.
         */
        interface OnFinishedListener {
            void onSuccess(AddBrandResponse response);
            void onFailure(Throwable t);
            void onError(ErrorResponse errorResponse);
        }


        void addBrand(OnFinishedListener onFinishedListener, String token, String title, File file, String customer_id);
    }
}
