/*
 * Coordinates one add-asset request. It shows progress on the view, hands the arguments to the
 * interactor with itself as the result listener, and on each result hides progress and passes the
 * asset or the error to the view. onDestroy clears the view reference. After that, each callback
 * finds it null and does nothing, so a reply that arrives after the screen is gone is dropped.
 */
package com.galdetor.raqtan.Asset.AssetConfirmation;

import com.galdetor.raqtan.models.Asset.AssetData;
import com.galdetor.raqtan.models.JobIssue.ErrorResponse;

public class AddAssetPresenter implements AddAssetContract.Presenter,
        AddAssetContract.AddAssetIntractor.OnFinishedListener {
    private AddAssetContract.AddAssetView addAssetView;
    private AddAssetContract.AddAssetIntractor addAssetIntractor;

    public AddAssetPresenter(AddAssetContract.AddAssetView addAssetView, AddAssetContract.AddAssetIntractor addAssetIntractor) {
        this.addAssetIntractor = addAssetIntractor;
        this.addAssetView = addAssetView;
    }

    @Override
    public void onDestroy() {

        addAssetView = null;
    }

    @Override
    public void requestDataFromServer(String token,
                                      String customer_id,
                                      String customer_location_id,
                                      String product_id,
                                      String product_model_id,
                                      String serial_no,
                                      boolean is_warranty,
                                      boolean is_warranty_life_time,
                                      String restaurant_id,
                                      String purchase_date) {
        // These view calls have no null check, so this must not run after onDestroy.
        addAssetView.showProgress();
        addAssetView.hideErrorView();
        addAssetIntractor.getSelectPaymentData(this,token,customer_id,customer_location_id,product_id,
                product_model_id,serial_no,is_warranty,is_warranty_life_time,restaurant_id,purchase_date);
    }

    @Override
    public void onSuccess(AssetData assetData) {
        if (addAssetView != null) {
            addAssetView.hideProgress();
            // Progress is hidden before onConfirmation, which sets the result and finishes the
            // Activity.
            addAssetView.onConfirmation(assetData);
        }else if (addAssetView != null) {
            addAssetView.showErrorDialog("There was some error while addnig asset");
        }
    }

    @Override
    public void onFailure(Throwable t) {
        if (addAssetView != null) {
            // Unlike onError, the Throwable goes to showErrorView rather than showErrorDialog.
            addAssetView.showErrorView(t);
            addAssetView.hideProgress();
        }
    }

    @Override
    public void onError(ErrorResponse errorResponse) {
        if (addAssetView != null) {
            addAssetView.hideProgress();
            // Passes the message the interactor built: the server's first message, or the fixed
            // "999" text.
            addAssetView.showErrorDialog(errorResponse.getMessage());
        }
    }
}
