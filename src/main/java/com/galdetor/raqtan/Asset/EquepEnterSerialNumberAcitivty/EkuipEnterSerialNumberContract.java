/*
 * Declares a view–presenter–interactor split for creating an asset from an entered serial number.
 * The view hands its form values to the presenter. The presenter forwards them to the interactor,
 * which reports back through OnFinishedListener. The presenter then drives the view's progress and
 * dialog methods from those callbacks.
 */
package com.galdetor.raqtan.Asset.EquepEnterSerialNumberAcitivty;

import com.galdetor.raqtan.models.Asset.AssetData;
import com.galdetor.raqtan.models.JobIssue.ErrorResponse;

import java.io.File;

public interface EkuipEnterSerialNumberContract {

    /**
     * Implemented by the presenter that the screen calls on submit and on destruction.
     */
    interface Presenter {
        void onDestroy();

        /**
         * Order matters because all but three parameters are Strings, so swapped arguments still
         * compile. image may be null, in which case no file is attached.
         */
        void onSubmitData(String auth,
                          String customer_id,
                          String customer_location_id,
                          String name,
                          String ekuep_manfacturar_id,
                          String manufacturer_name,
                          String reference,
                          String image_url,
                          String serial_no,
                          String restaurant_id,
                          String order_id,
                          boolean isWarranty,
                          boolean isWarrantyLifetime,
                          String product_id,
                          String seller_id,
                          String seller_product_id,
                          String supplier_name,
                          String supplier_name_arabic,
                          String customer_location_seller_product_id,
                          String customer_product_seller_id, File image, String fileType, String iot_device_number);
    }

    interface EkuepAssetCreateIntractor {

        /**
         * One of these reports the outcome of a request. onSuccess carries the parsed asset.
         * onError carries a message ready to show, for a non-200 reply or a parsing problem.
         * onFailure carries a network-level failure.
         */
        interface OnFinishedListener {
            void onSuccess(AssetData assetData);

            void onFailure(Throwable t);

            void onError(ErrorResponse errorResponse);
        }

        /**
         * The implementation shown enqueues the call and returns at once. fileType is read only
         * when image is non-null.
         */
        void createEkuepAsset(final OnFinishedListener listener,
                              String auth,
                              String customer_id,
                              String customer_location_id,
                              String name,
                              String ekuep_manfacturar_id,
                              String manufacturer_name,
                              String reference,
                              String image_url,
                              String serial_no,
                              String restaurant_id,
                              String order_id,
                              boolean isWarranty,
                              boolean isWarrantyLifetime,
                              String product_id,
                              String seller_id,
                              String seller_product_id,
                              String supplier_name,
                              String supplier_name_arabic,
                              String customer_location_seller_product_id,
                              String customer_product_seller_id,
                              File image, String fileType, String iot_device_number);

    }

    /**
     * Implemented by the screen. The presenter calls showProgress before a request and
     * hideProgress before either dialog.
     */
    interface EkuepEnterSerialNumberEditView {
        void showProgress();

        void hideProgress();

        void showErrorDialogBox(String msg);

        void showSuccessDialog(AssetData assetData);


    }
}
