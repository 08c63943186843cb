/*
 * Drives a single media upload between the screen and the interactor. uploadImageToServer shows
 * progress and hands the work to the interactor, passing itself as the listener. Success, failure
 * and error then return through the callbacks here. Each callback first checks whether onDestroy
 * has cleared the view, and if so drops the result.
 */
package com.galdetor.raqtan.RequestIssue.EquipmentChooseActivity;

import com.galdetor.raqtan.SphereApp;
import com.galdetor.raqtan.models.JobIssue.ErrorResponse;
import com.galdetor.raqtan.models.Media.Media;
import com.galdetor.raqtan.utils.LanguagePref;

import java.io.File;

public class EquipmentChoosePresenter implements EquipmentChooseContract.Presenter, EquipmentChooseContract.EquipmentChooseIntractor.OnFinishedListener {
    private EquipmentChooseContract.EquipmentChooseView equipmentChooseView;
    private EquipmentChooseContract.EquipmentChooseIntractor equipmentChooseIntractor;

    public EquipmentChoosePresenter(EquipmentChooseContract.EquipmentChooseView equipmentChooseView, EquipmentChooseContract.EquipmentChooseIntractor equipmentChooseIntractor) {
        this.equipmentChooseView = equipmentChooseView;
        this.equipmentChooseIntractor = equipmentChooseIntractor;
    }

    @Override
    public void onDestroy() {
        // Only the view is released, so an upload already in flight keeps running and its
        // callbacks then return early.
        this.equipmentChooseView = null;
    }


    @Override
    public void uploadImageToServer(String bearer, File file, int type, String job_id) {
        // Dereferences the view without a null check, so it must be called before onDestroy.
        equipmentChooseView.showProgress();
        equipmentChooseIntractor.storeImageToServer(this, bearer,file, type,job_id);
    }


    @Override
    public void onSuccess(Media media, int type) {
        if (equipmentChooseView == null) {
            return;
        }
        equipmentChooseView.setDataToRecyclerView(media, type);
        equipmentChooseView.hideProgress();
        // Only type 0 (an image) shows the delete text; a video result updates only the list.
        if(type==0){
            equipmentChooseView.showDeleteText();
        }

    }

    @Override
    public void onFailure(Throwable t) {
        if (equipmentChooseView == null) {
            return;
        }
        equipmentChooseView.hideProgress();
        // A transport failure is always reported as lost connectivity, in Arabic when the saved
        // language is "ar" and in English otherwise.
        equipmentChooseView.showErrorDialog(LanguagePref.getInstance(SphereApp.getAppContext()).getLanguage().equals("ar")
                ? "يظهر بأنه لا يوجد لديك اتصال بالانترنت.." : "Looks like you are not connected to internet.");
    }

    @Override
    public void onError(ErrorResponse response) {
        if (equipmentChooseView == null) {
            return;
        }
        equipmentChooseView.hideProgress();
        // Shows the message carried in the error response, which for a rejected reply is the
        // interactor's localized server-issue text.
        equipmentChooseView.showErrorDialog(response.getMessage());
    }


}
