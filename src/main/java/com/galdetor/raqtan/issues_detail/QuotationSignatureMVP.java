/*
 * Groups the three contracts of the signature screen: the fragment implements View, the presenter
 * implements Presenter, and QuotationSignatureModel implements Model. The model reports back
 * through its own listener interface.
 */
package com.galdetor.raqtan.issues_detail;

import com.galdetor.raqtan.models.JobIssue.QuotationAcceptRejectResponse;

import okhttp3.RequestBody;

public class QuotationSignatureMVP {

    /**
     * Calls the presenter makes on the fragment: overlay control, plus one success callback for
     * each kind of submission.
     */
    interface View{

        void showAvLoadingLayout();

        void hideAvLoadingLayout();

        void onSuccessfulQuotationAcceptance(QuotationAcceptRejectResponse quotationAcceptRejectResponse);

        void onSuccessfulQuotationRejection(QuotationAcceptRejectResponse quotationAcceptRejectResponse);

        void onSuccessfulJobSignaturePosted(QuotationAcceptRejectResponse quotationAcceptRejectResponse);
    }

    interface Presenter{

        void setViewAndModel(View view, Model model);

        /**
         * savedImagePath is a file path on the device, and status carries the fragment's signature
         * type string.
         */
        void submitQuotation(String accessToken, String jobId, String naming, String email, String phone, String savedImagePath, String status);

    }

    interface Model{

        /**
         * isAccept picks the accept or the reject endpoint; the image arrives already wrapped as a
         * request body.
         */
        void acceptRejectQuotation(String accessToken, String jobId, String naming, String email, String phone,
                                   boolean isAccept, RequestBody requestBody,
                                   QuotationSignatureModel.IQuotationSignatureModel listener);

        void postJobSignature(String accessToken, String jobId, String naming, String email, String phone,
                                   RequestBody requestBody,
                                   QuotationSignatureModel.IQuotationSignatureModel listener);
    }
}
