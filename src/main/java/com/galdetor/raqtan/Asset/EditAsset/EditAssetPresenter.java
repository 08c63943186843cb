/*
 * Connects an edit-asset screen to an interactor. A submit shows progress and hands the form
 * fields and file to the interactor, with this presenter as the callback. The interactor later
 * reports one of three outcomes, and each hides progress and shows a success or error dialog, but
 * only while the view reference is non-null. onDestroy clears that reference, so replies that
 * arrive after the screen is gone are dropped.
 */
package com.galdetor.raqtan.Asset.EditAsset;

import com.galdetor.raqtan.SphereApp;
import com.galdetor.raqtan.models.Asset.AssetUpdateResponse;
import com.galdetor.raqtan.models.JobIssue.ErrorResponse;
import com.galdetor.raqtan.utils.LanguagePref;

import java.io.File;

public class EditAssetPresenter implements EditAssetContract.Presenter, EditAssetContract.EditAssetIntractor.OnFinishedListener {

    private EditAssetContract.EditAssetView editAssetView;
    private EditAssetContract.EditAssetIntractor editAssetIntractor;

    public EditAssetPresenter(EditAssetContract.EditAssetView editAssetView,EditAssetContract.EditAssetIntractor editAssetIntractor) {
        this.editAssetView=editAssetView;
        this.editAssetIntractor=editAssetIntractor;
    }

    @Override
    public void onDestroy() {
        // The request is not cancelled here. It keeps running, and the null checks in the
        // callbacks turn its result into a no-op.
        editAssetView=null;
    }

    @Override
    public void onSubmitData(String token, String id, String serial, String purchase_date, String customer_product_seller_id, File file, String iot_number) {
        // The view is not null-checked here, so this must be called while the screen is still
        // attached, before onDestroy.
        editAssetView.showProgress();
        editAssetIntractor.editAsset(this,token,id,serial,purchase_date,customer_product_seller_id,file,iot_number);
    }

    @Override
    public void onSuccess(AssetUpdateResponse assetUpdateResponse) {
        if (editAssetView == null) return;
        editAssetView.hideProgress();
        editAssetView.showSuccessDialog(assetUpdateResponse);
    }

    @Override
    public void onFailure(Throwable t) {
        if (editAssetView == null) return;
        editAssetView.hideProgress();

        // Every transport failure, whatever its cause, is reported as a connectivity message. The
        // Arabic text is chosen only when the stored language code is exactly "ar", and English
        // otherwise.
        if (LanguagePref.getInstance(SphereApp.getAppContext()).getLanguage().equals("ar")) {
            editAssetView.showErrorDialog("\u064a\u0638\u0647\u0631 \u0628\u0623\u0646\u0647 \u0644\u0627 \u064a\u0648\u062c\u062f \u0644\u062f\u064a\u0643 \u0627\u062a\u0635\u0627\u0644 \u0628\u0627\u0644\u0627\u0646\u062a\u0631\u0646\u062a..");
        } else {

            editAssetView.showErrorDialog("Looks like you are not connected to internet.");
        }


    }

    @Override
    public void onError(ErrorResponse errorResponse) {
        if (editAssetView == null) return;
        editAssetView.hideProgress();
        // Shows the message carried in the error response as it is, with no localisation here.
        editAssetView.showErrorDialog(errorResponse.getMessage());
    }
}
