/*
 * Groups the three interfaces of the add-asset flow: the view the Activity implements, the
 * interactor that makes the network call, and the presenter between them. The presenter passes
 * itself to the interactor as the OnFinishedListener. Results therefore come back through
 * onSuccess, onFailure or onError and are forwarded to the view.
 */
package com.galdetor.raqtan.Asset.AssetConfirmation;

import com.galdetor.raqtan.models.Asset.AssetData;
import com.galdetor.raqtan.models.JobIssue.ErrorResponse;

public class AddAssetContract {
    interface AddAssetView {
        void showProgress();

        void hideProgress();

        void showErrorView(Throwable message);

        void hideErrorView();

        void onConfirmation(AssetData assetData);

        void showErrorDialog(String errorMessage);


    }

    interface AddAssetIntractor {
        void getSelectPaymentData(AddAssetIntractor.OnFinishedListener onFinishedListener,
                                  String token,
                                  String customer_id,
                                  String customer_location_id,
                                  String product_id,
                                  String product_model_id,
                                  String serial_no,
                                  boolean is_warranty,
                                  boolean is_warranty_life_time,
                                  String restaurant_id,
                                  String purchase_date);

        /**
         * onFailure carries a transport Throwable. onError carries a server reply, or an
         * unreadable one, that the interactor has turned into an ErrorResponse.
         */
        interface OnFinishedListener {
            void onSuccess(AssetData assetData);

            void onFailure(Throwable t);


            void onError(ErrorResponse errorResponse);

        }

    }

    interface Presenter {
        void onDestroy();

        /**
         * The argument order matches getSelectPaymentData and addAsset. All the values are passed
         * by position, so reordering one list swaps values without any compile error.
         */
        void requestDataFromServer(String token,
                                   String customer_id,
                                   String customer_location_id,
                                   String product_id,
                                   String product_model_id,
                                   String serial_no,
                                   boolean is_warranty,
                                   boolean is_warranty_life_time,
                                   String restaurant_id,
                                   String purchase_date);
    }
}
