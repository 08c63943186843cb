/*
 * Links the add-media view to the upload interactor. uploadImageToServer shows progress and starts
 * the upload for either media type, and this object receives the result. After onDestroy clears
 * the view, late callbacks do nothing. On success the media goes to the view's list for its flag,
 * and for images (flag 0) the delete text is shown as well.
 */
package com.galdetor.raqtan.RequestIssueNew.AddMedia;

import com.galdetor.raqtan.SphereApp;
import com.galdetor.raqtan.models.JobIssue.ErrorResponse;
import com.galdetor.raqtan.models.Media.Media;
import com.galdetor.raqtan.utils.LanguagePref;

import java.io.File;

public class AddMediaPresenter implements AddMediaContract.AddMediaIntractor.OnFinishedListener, AddMediaContract.Presenter {

    AddMediaContract.AddMediaIntractor addMediaIntractor;
    AddMediaContract.AddMediaView addMediaView;

    public AddMediaPresenter(AddMediaContract.AddMediaIntractor addMediaIntractor, AddMediaContract.AddMediaView addMediaView) {
        this.addMediaIntractor = addMediaIntractor;
        this.addMediaView = addMediaView;
    }
    @Override
    public void onDestroy() {
        addMediaView = null;
    }


    @Override
    public void uploadImageToServer(String token,File file,int flag,String job_id) {
        // The view is used here without a null check, so uploads must be started before onDestroy.
        addMediaView.showProgress();
        addMediaIntractor.storeImageToServer(this,token,file,flag,job_id);
    }

    @Override
    public void onSuccess(Media media, int flag) {
        if (addMediaView != null) {
            // The list is updated before progress is hidden. showDeleteText runs only for images,
            // so a video upload leaves the delete text as it was.
            addMediaView.setDataToRecyclerView(media, flag);
            addMediaView.hideProgress();
            if (flag == 0) {
                addMediaView.showDeleteText();
            }

        }
    }


    @Override
    public void onFailure(Throwable t) {
        if (addMediaView != null) {
            addMediaView.hideProgress();
            String lan = LanguagePref.getInstance(SphereApp.getAppContext()).getLanguage();
            // Every transport failure shows the same connectivity text, in Arabic when the saved
            // language is "ar" and in English otherwise.
            addMediaView.showErrorDialog(lan.equals("ar")? "يظهر بأنه لا يوجد لديك اتصال بالانترنت..":
                    "Looks like you are not connected to internet.");
        }
    }

    @Override
    public void onError(ErrorResponse errorResponse) {
        if (addMediaView != null) {
            addMediaView.hideProgress();
            // Displays only the message; the error code is not used.
            addMediaView.showErrorDialog(errorResponse.getMessage());
        }

    }

}
