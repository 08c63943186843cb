/*
 * Declares the view, presenter and interactor roles for fetching a CancelEnt of questions with an
 * access token and posting a chosen answer id for a job. Each interactor method takes a listener
 * that receives either the result or an error string.
 */
package com.galdetor.raqtan.issues_detail;

import com.galdetor.raqtan.models.cancel.CancelEnt;

import okhttp3.ResponseBody;

public interface ServiceDetailContract {

    interface ServiceDetailView {
        void showProgress();
        void hideProgress();
        void setDataToRecyclerView(CancelEnt cancelEnt);
        void showErrorDialog(String message,boolean isGetAnswer);
        void showSuccess(ResponseBody response);
    }

    interface Presenter {
        void getQuestionFromServer(String token);
        void onDestroy();
        void postAnswer(String token,String jobId,String answerId);
    }

    interface ServiceDetailIntractor {
        interface OnFinishedListener {
            void onSuccessGet(CancelEnt cancelEnt);
            void onErrorGet(String error);
        }
        /**
         * Posting has its own listener because its success carries the raw ResponseBody rather
         * than a parsed CancelEnt.
         */
        interface OnFinishedListenerPost {
            void onSuccessPost(ResponseBody response);
            void onErrorPost(String error);
        }
        void getQuestions(OnFinishedListener onFinishedListener, String access_token);
        void postAnswer(OnFinishedListenerPost onFinishedListener,String token,String jobId,String answerId);
    }
}
