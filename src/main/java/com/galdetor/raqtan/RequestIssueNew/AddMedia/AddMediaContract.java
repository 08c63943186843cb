/*
 * Declares the media-upload contract. The presenter takes a token, a file, a job id and a flag;
 * the interactor uploads the file and answers through OnFinishedListener; the view lists the
 * result and shows progress or errors. The flag passes through unchanged to onSuccess and
 * setDataToRecyclerView, and the implementations treat 0 as image and any other value as video.
 */
package com.galdetor.raqtan.RequestIssueNew.AddMedia;

import com.galdetor.raqtan.models.JobIssue.ErrorResponse;
import com.galdetor.raqtan.models.Media.Media;

import java.io.File;

public interface AddMediaContract {

    interface AddMediaView {
        void setDataToRecyclerView(Media media, int flag);
        void showDeleteText();
        void showErrorDialog(String msg);
        void showProgress();
        void hideProgress();
    }

    interface AddMediaIntractor {
        void storeImageToServer(OnFinishedListener listener,String token, File file,int flag,String job_id);
        interface OnFinishedListener {
            void onSuccess(Media media,int flag);
            void onFailure(Throwable t);
            void onError(ErrorResponse errorResponse);
        }
    }

    interface Presenter {
        void uploadImageToServer(String token,File file,int flag,String job_id);
        void onDestroy();
    }
}
