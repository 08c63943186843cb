/*
 * Connects the serial-number entry screen to the create-asset interactor. onSubmitData shows
 * progress and forwards every form value, passing itself as the listener. The three listener
 * callbacks hide progress and then show either a success dialog with the created asset or an error
 * dialog. The view reference is the only state it keeps, and onDestroy sets it to null.
 */
package com.galdetor.raqtan.Asset.EquepEnterSerialNumberAcitivty;

import com.galdetor.raqtan.SphereApp;
import com.galdetor.raqtan.models.Asset.AssetData;
import com.galdetor.raqtan.models.JobIssue.ErrorResponse;
import com.galdetor.raqtan.utils.LanguagePref;

import java.io.File;

public class EkuepEnterSerialNumberPreseter implements EkuipEnterSerialNumberContract.Presenter, EkuipEnterSerialNumberContract.EkuepAssetCreateIntractor.OnFinishedListener {

    private EkuipEnterSerialNumberContract.EkuepEnterSerialNumberEditView ekuepEnterSerialNumberEditView;
    private EkuipEnterSerialNumberContract.EkuepAssetCreateIntractor ekuepAssetCreateIntractor;

    public EkuepEnterSerialNumberPreseter(EkuipEnterSerialNumberContract.EkuepEnterSerialNumberEditView ekuepEnterSerialNumberEditView, EkuipEnterSerialNumberContract.EkuepAssetCreateIntractor ekuepAssetCreateIntractor) {
        this.ekuepEnterSerialNumberEditView = ekuepEnterSerialNumberEditView;
        this.ekuepAssetCreateIntractor = ekuepAssetCreateIntractor;
    }

    @Override
    public void onDestroy() {
    // Releases the screen reference. A request that was already enqueued is not cancelled by this.
    ekuepEnterSerialNumberEditView=null;
    }

    @Override
    public void onSubmitData(String auth, String customer_id, String customer_location_id, String name, String ekuep_manfacturar_id, String manufacturer_name, String reference, String image_url, String serial_no, String restaurant_id, String order_id, boolean isWarranty,boolean isWarrantyLifetime, String product_id, String seller_id, String seller_product_id, String supplier_name, String supplier_name_arabic, String customer_location_seller_product_id, String customer_product_seller_id, File image, String fileType, String iot_device_number) {
        // Progress is shown before the request is enqueued, and each of the three listener
        // callbacks hides it again.
        ekuepEnterSerialNumberEditView.showProgress();
        // Arguments go through in the contract's declared order, unchanged, with this presenter as
        // the listener.
        ekuepAssetCreateIntractor.createEkuepAsset(this, auth, customer_id, customer_location_id, name, ekuep_manfacturar_id, manufacturer_name, reference, image_url, serial_no, restaurant_id, order_id, isWarranty,isWarrantyLifetime, product_id, seller_id, seller_product_id, supplier_name, supplier_name_arabic, customer_location_seller_product_id, customer_product_seller_id, image, fileType,iot_device_number);
    }

    @Override
    public void onSuccess(AssetData assetData) {
        ekuepEnterSerialNumberEditView.hideProgress();
        ekuepEnterSerialNumberEditView.showSuccessDialog(assetData);
    }

    @Override
    public void onFailure(Throwable t) {
        ekuepEnterSerialNumberEditView.hideProgress();
        // A transport failure is always shown as a no-connection message: Arabic when the stored
        // language is exactly "ar", and English otherwise.
        if (LanguagePref.getInstance(SphereApp.getAppContext()).getLanguage().equals("ar")) {
            ekuepEnterSerialNumberEditView.showErrorDialogBox("\u064a\u0638\u0647\u0631 \u0628\u0623\u0646\u0647 \u0644\u0627 \u064a\u0648\u062c\u062f \u0644\u062f\u064a\u0643 \u0627\u062a\u0635\u0627\u0644 \u0628\u0627\u0644\u0627\u0646\u062a\u0631\u0646\u062a..");
        } else {

            ekuepEnterSerialNumberEditView.showErrorDialogBox("Looks like you are not connected to internet.");
        }

    }

    @Override
    public void onError(ErrorResponse errorResponse) {
        ekuepEnterSerialNumberEditView.hideProgress();
        // The interactor has already chosen this message, either the server's first error message
        // or its localised server-error fallback.
        ekuepEnterSerialNumberEditView.showErrorDialogBox(errorResponse.getMessage());
    }
}
