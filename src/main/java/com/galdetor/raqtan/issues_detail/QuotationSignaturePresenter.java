/*
 * Sends a signature image for a job to the model as a multipart form body, using one of three
 * model requests chosen by a type string. The view and model are stored by setViewAndModel, and
 * submitQuotation relies on both being set beforehand. Each request gets its own callback. In
 * every callback the view's loading layout is hidden, but the view is told of success only when
 * the response code is 200. Error responses and failures reach the view only through that hidden
 * loading layout.
 */
package com.galdetor.raqtan.issues_detail;

import com.galdetor.raqtan.models.JobIssue.ErrorResponse;
import com.galdetor.raqtan.models.JobIssue.QuotationAcceptRejectResponse;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class QuotationSignaturePresenter implements QuotationSignatureMVP.Presenter {

    /**
     * Assigned only in setViewAndModel, and dereferenced without null checks in submitQuotation
     * and its callbacks.
     */
    private QuotationSignatureMVP.View view;
    private QuotationSignatureMVP.Model model;

    @Override
    public void setViewAndModel(QuotationSignatureMVP.View view, QuotationSignatureMVP.Model model) {
        this.view = view;
        this.model = model;
    }

    @Override
    public void submitQuotation(String accessToken, String jobId, String title, String email,
                                String phoneNumber, String signatureImagePath, String signatureType) {

        // The path is wrapped without checking that the file exists. The file's content becomes
        // the request part and is labelled image/jpeg whatever its real format.
        File file = new File(signatureImagePath);
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/jpeg"), file);
        // The body has a single form part named signature_image that carries the file under its
        // own name. For example, a path ending in sig_12.jpg is sent with filename sig_12.jpg.
        MultipartBody image = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("signature_image", file.getName(), requestFile)
                .build();

        // The match is exact and case-sensitive, and a null type throws here before any request is
        // built. A value other than accept, reject or invoice sends nothing and runs no callback,
        // so the loading layout stays as it was.
        if (signatureType.equals("accept")){
            model.acceptRejectQuotation(accessToken, jobId, title, email, phoneNumber, true,
                    image, new QuotationSignatureModel.IQuotationSignatureModel() {
                @Override
                public void onSuccess(QuotationAcceptRejectResponse quotationAcceptRejectResponse) {
                    view.hideAvLoadingLayout();
                    // Any other code still hides the loading layout but calls no success method on
                    // the view.
                    if (quotationAcceptRejectResponse.getCode() == 200){
                        view.onSuccessfulQuotationAcceptance(quotationAcceptRejectResponse);
                    }
                }

                @Override
                public void onError(ErrorResponse errorResponse) {
                    view.hideAvLoadingLayout();
                }

                @Override
                public void onFailure(Throwable t) {
                    view.hideAvLoadingLayout();
                    // A network or parsing failure is only printed; the view learns of it through
                    // the loading layout alone.
                    t.printStackTrace();
                }
            });
        } else if (signatureType.equals("reject")){
            // This is the same model call as the accept branch, differing only in the boolean flag
            // passed as false, and it reports to a rejection-specific view method.
            model.acceptRejectQuotation(accessToken, jobId, title, email, phoneNumber, false,
                    image, new QuotationSignatureModel.IQuotationSignatureModel() {
                        @Override
                        public void onSuccess(QuotationAcceptRejectResponse quotationAcceptRejectResponse) {
                            view.hideAvLoadingLayout();
                            if (quotationAcceptRejectResponse.getCode() == 200){
                                view.onSuccessfulQuotationRejection(quotationAcceptRejectResponse);
                            }
                        }

                        @Override
                        public void onError(ErrorResponse errorResponse) {
                            view.hideAvLoadingLayout();
                        }

                        @Override
                        public void onFailure(Throwable t) {
                            view.hideAvLoadingLayout();
                            t.printStackTrace();
                        }
                    });
        } else if (signatureType.equals("invoice")){
            // The invoice case uses a separate model call that takes no accept or reject flag but
            // returns the same response type.
            model.postJobSignature(accessToken, jobId, title, email, phoneNumber,
                    image, new QuotationSignatureModel.IQuotationSignatureModel() {
                        @Override
                        public void onSuccess(QuotationAcceptRejectResponse quotationAcceptRejectResponse) {
                            view.hideAvLoadingLayout();
                            if (quotationAcceptRejectResponse.getCode() == 200){
                                view.onSuccessfulJobSignaturePosted(quotationAcceptRejectResponse);
                            }
                        }

                        @Override
                        public void onError(ErrorResponse errorResponse) {
                            view.hideAvLoadingLayout();
                        }

                        @Override
                        public void onFailure(Throwable t) {
                            view.hideAvLoadingLayout();
                            t.printStackTrace();
                        }
                    });
        }
    }
}
