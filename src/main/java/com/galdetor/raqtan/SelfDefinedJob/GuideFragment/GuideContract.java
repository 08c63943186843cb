/*
 * Declares the contract for the guide screen. The interactor fetches guide data for one type and
 * reports through OnFinishedListener, the presenter starts the fetches and is torn down with
 * onDestroy, and the view has a show and hide loader pair for each section plus setData and
 * showErrorView. Every callback carries the type string, so a single listener can route the
 * results of requests running at the same time.
 */
package com.galdetor.raqtan.SelfDefinedJob.GuideFragment;

import com.galdetor.raqtan.models.JobIssue.ErrorResponse;
import com.galdetor.raqtan.models.guide.GuideModel;

public interface GuideContract {

    interface GuideIntractor {

        /**
         * The arguments are ordered token, delivery_id, type, which is the same order that
         * Presenter.getData uses.
         */
        void getGuideData(OnFinishedListener onFinishedListener,String token,String delivery_id ,String type);

        interface OnFinishedListener {

            void onSuccess(GuideModel guideModel , String type);

            void onFailure(Throwable t , String type);

            /**
             * Unlike the restaurant contract, onError here also carries the type, so an error can
             * hide only its own section.
             */
            void onError(ErrorResponse errorResponse, String type);

        }
    }

    interface GuideView {

        void showImageLoader();

        void hideImageLoader();

        void showVideoLoader();

        void hideVideoLoader();

        void showDocumentLoader();

        void hideDocumentLoader();

        void showInformationLoader();

        void hideInformationLoader();

        void setData(GuideModel guideModel, String type);

        void showErrorView(String message, String type);

    }

    interface Presenter {

        void onDestroy();

        void getData(String token, String delivery_id, String type);
    }
}
