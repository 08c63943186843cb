/*
 * Runs the job-creation screen: sends submit and retry requests to the interactor, chosen by
 * isSelfDefined, and receives every outcome as listener for both callback sets. A submission shows
 * the main progress indicator and its callbacks hide it, while a retry uses the separate card
 * progress indicator. onDestroy drops the view, and every callback returns early when it is null,
 * so responses that arrive after the screen is gone are ignored.
 */
package com.galdetor.raqtan.RequestIssueNew.CreateJob;

import com.galdetor.raqtan.SphereApp;
import com.galdetor.raqtan.models.Card.ThreeDCard;
import com.galdetor.raqtan.models.Error.ErrorResponseBody;
import com.galdetor.raqtan.models.JobIssue.ErrorResponse;
import com.galdetor.raqtan.models.RequestIssue.RequestServiceModel;
import com.galdetor.raqtan.models.extra.PaymentRetryModel;
import com.galdetor.raqtan.utils.LanguagePref;

import okhttp3.ResponseBody;

public class CreateJobPresenter implements CreateJobContract.Presenter, CreateJobContract.CreateJobIntractor.OnFinishedListener, CreateJobContract.CreateJobIntractor.OnFinishedListenerCard {

    private CreateJobContract.CreateJobView createJobView;
    private CreateJobContract.CreateJobIntractor createJobIntractor;

    public CreateJobPresenter(CreateJobContract.CreateJobIntractor createJobIntractor, CreateJobContract.CreateJobView createJobView) {
        this.createJobIntractor = createJobIntractor;
        this.createJobView = createJobView;
    }

    @Override
    public void onDestroy() {
        // Only the view is released; the interactor and any request already in flight go on, which
        // is why every callback checks for null.
        createJobView = null;
    }

    @Override
    public void onSubmitData(String token, RequestServiceModel requestServiceModel, boolean isSelfDefined) {
        // Progress is shown before the request starts; whichever OnFinishedListener callback comes
        // next hides it.
        createJobView.showProgress();
        if (!isSelfDefined)
            createJobIntractor.createIssue(this, token, requestServiceModel);
        else
            createJobIntractor.createProduct(this, token, requestServiceModel);
    }

    @Override
    public void onRetry(String token, PaymentRetryModel paymentRetryModel, boolean isSelfDefined) {
        createJobView.showCardProgress();
        // true selects retryPayment and false selects retryCard; the flag is also passed down so
        // the callback can return it to the view.
        if (isSelfDefined)
            createJobIntractor.retryPayment(this, token, paymentRetryModel, isSelfDefined);
        else
            createJobIntractor.retryCard(this, token, paymentRetryModel, isSelfDefined);
    }

    @Override
    public void onSuccess(ResponseBody responseBody, boolean isSeldDefined) {
        if (createJobView == null) return;
        createJobView.hideProgress();
        // isCard false marks this as the result of the first submission, not a retry.
        createJobView.showSuccessDialog(isSeldDefined, responseBody, false);
    }

    @Override
    public void onFailure(Throwable t) {
        if (createJobView == null) return;
        createJobView.hideProgress();
        String message;
        // A transport failure on submission shows a fixed no-connection message, Arabic when the
        // stored language is "ar" and English otherwise, instead of the throwable's text.
        if (LanguagePref.getInstance(SphereApp.getAppContext()).getLanguage().equals("ar"))
            message = "يظهر بأنه لا يوجد لديك اتصال بالانترنت..";
        else
            message = "Looks like you are not connected to internet.";
        createJobView.showErrorDialog(message);
    }

    @Override
    public void onError(ErrorResponse errorResponse) {
        if (createJobView == null) return;
        createJobView.hideProgress();
        createJobView.showErrorDialog(errorResponse.getMessage());
    }

    @Override
    public void onCardError(ErrorResponseBody errorResponse, boolean isSelfDefined) {
        if (createJobView == null) return;
        createJobView.hideProgress();
        // Only a 410 on submission gets here; the view gets the error id along with the message.
        createJobView.showCardError(errorResponse, isSelfDefined);
    }

    @Override
    public void on3DPayment(ThreeDCard threeDCard, boolean isSelfDefined) {
        if (createJobView == null) return;
        createJobView.hideProgress();
        createJobView.show3DScreen(isSelfDefined, threeDCard, false);
    }

    @Override
    public void onSuccessCard(ResponseBody responseBody, boolean isSelfDefined) {
        if (createJobView == null) return;
        createJobView.hideCardProgress();
        createJobView.showSuccessDialog(isSelfDefined, responseBody, true);
    }

    @Override
    public void onFailureCard(Throwable t) {
        if (createJobView == null) return;
        createJobView.hideCardProgress();
        // Unlike onFailure, a retry's transport failure shows the throwable's own message.
        createJobView.showErrorDialog(t.getMessage());
    }

    @Override
    public void onErrorCard(ErrorResponse errorResponse) {
        if (createJobView == null) return;
        createJobView.hideCardProgress();
        createJobView.showErrorDialog(errorResponse.getMessage());
    }

    @Override
    public void on3DPaymentCard(ThreeDCard threeDCard, boolean isSelfDefined) {
        if (createJobView == null) return;
        createJobView.hideCardProgress();
        // isCard true tells the view this 3D step came from a retry.
        createJobView.show3DScreen(isSelfDefined, threeDCard, true);
    }
}
