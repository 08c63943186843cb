/*
 * Defines the three roles of the edit-asset screen. The view shows progress and outcomes, the
 * presenter receives the submitted fields, and the interactor performs the update and answers
 * through OnFinishedListener with a success, a transport failure or a server error.
 */
package com.galdetor.raqtan.Asset.EditAsset;

import com.galdetor.raqtan.models.Asset.AssetUpdateResponse;
import com.galdetor.raqtan.models.JobIssue.ErrorResponse;

import java.io.File;

public interface EditAssetContract {
    interface EditAssetView {

        void showProgress();

        void hideProgress();

        void showSuccessDialog(AssetUpdateResponse assetUpdateResponse);

        void showErrorDialog(String message);

    }

    interface Presenter {

        void onDestroy();

        void onSubmitData(String token, String id, String serialNumber, String purchaseDate, String sellerId, File file, String iotDeviceNo);
    }

    interface EditAssetIntractor {


        interface OnFinishedListener {

            void onSuccess(AssetUpdateResponse assetUpdateResponse);

            void onFailure(Throwable t);

            void onError(ErrorResponse errorResponse);
        }

        /**
         * Takes the same fields as Presenter.onSubmitData plus the listener; a null file sends no
         * invoice part.
         */
        void editAsset(OnFinishedListener listener, String token, String id, String serialNumber, String purchaseDate, String sellerId, File file, String iotDeviceNo);
    }
}
