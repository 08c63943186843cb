/*
 * Declares the three roles of media upload: a presenter started by the screen, an interactor that
 * performs the upload and reports through OnFinishedListener, and a view that the presenter
 * updates with progress, results and errors.
 */
package com.galdetor.raqtan.RequestIssue.EquipmentChooseActivity;

import com.galdetor.raqtan.models.JobIssue.ErrorResponse;
import com.galdetor.raqtan.models.Media.Media;

import java.io.File;

public interface EquipmentChooseContract {

    interface Presenter {
        void onDestroy();

        void uploadImageToServer(String token, File file, int type, String job_id);

    }

    interface EquipmentChooseIntractor {

        interface OnFinishedListener {
            /**
             * type is the same value that was passed to storeImageToServer, so the receiver can
             * tell an image result from a video result.
             */
            void onSuccess(Media media, int type);

            void onFailure(Throwable t);

            void onError(ErrorResponse response);
        }

        void storeImageToServer(OnFinishedListener onFinishedListener, String token, File file, int type, String job_id);
    }


    interface EquipmentChooseView {
        void setDataToRecyclerView(Media media, int flag);

        void showErrorDialog(String message);

        void showProgress();

        void hideProgress();

        void showDeleteText();
    }

}
