/*
 * Mediates between AddEquipmentView and the interactor. onSuccessValidation shows the loader and
 * starts the request with this presenter as listener, and each of the three callbacks hides the
 * loader before reporting. A success passes the response's data item to the view; failures and
 * server errors become a dialog message.
 */
package com.galdetor.raqtan.Equipment.AddEquipmentActivity;

import android.widget.EditText;

import com.galdetor.raqtan.SphereApp;
import com.galdetor.raqtan.models.Equipment.AddEquipmentResponse;
import com.galdetor.raqtan.models.JobIssue.ErrorResponse;
import com.galdetor.raqtan.utils.LanguagePref;

public class AddEquipmentPresenter implements AddEquipmentContract.Presenter,AddEquipmentContract.AddEquipmentIntractor.OnFinishedListener {

    AddEquipmentContract.AddEquipmentView addEquipmentView;
    AddEquipmentContract.AddEquipmentIntractor equipmentIntractor;

    public AddEquipmentPresenter(AddEquipmentContract.AddEquipmentView addEquipmentView, AddEquipmentContract.AddEquipmentIntractor equipmentIntractor) {
        this.addEquipmentView = addEquipmentView;
        this.equipmentIntractor = equipmentIntractor;
    }

    @Override
    public void onDestroy() {
        // Clears the view reference. The request callbacks below do nothing once it is
        // null.
        addEquipmentView = null;
    }

    @Override
    public void onSuccessValidation(String token, String product_id, EditText description, EditText model_no) {
        // The loader stays up until one of the callbacks below hides it.
        addEquipmentView.showProgress();
        equipmentIntractor.addEquipment(this,token,product_id,description.getText().toString(),model_no.getText().toString());
    }

    @Override
    public void onSuccess(AddEquipmentResponse equipmentResponse) {
        if (addEquipmentView == null) return;
        addEquipmentView.hideProgress();
        // Passes only the data item; the view decides what to do when it is null.
        addEquipmentView.showSuccessDialog(equipmentResponse.getResponse().getData());
    }

    @Override
    public void onFailure(Throwable t) {
        if (addEquipmentView == null) return;
        addEquipmentView.hideProgress();
        // onFailure means the call did not complete, so a no-connection message is shown, in
        // Arabic for the "ar" language preference and in English otherwise; the Throwable itself
        // is not shown.
        addEquipmentView.showErrorDialog(LanguagePref.getInstance(SphereApp.getAppContext()).getLanguage().equals("ar") ? "يظهر بأنه لا يوجد لديك اتصال بالانترنت.." : "Looks like you are not connected to internet.");
    }

    @Override
    public void onError(ErrorResponse errorResponse) {
        if (addEquipmentView == null) return;
        addEquipmentView.hideProgress();
        addEquipmentView.showErrorDialog(errorResponse.getMessage());
    }
}
