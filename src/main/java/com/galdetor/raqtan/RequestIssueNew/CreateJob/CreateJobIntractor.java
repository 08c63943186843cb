/*
 * Sends job-creation and payment-retry requests through Retrofit and turns each HTTP response into
 * a listener callback. All four methods enqueue an asynchronous call and follow one pattern. A 200
 * passes the raw body on as success. A 201 parses the body into a ThreeDCard for the 3D callback.
 * Other codes parse the error body and keep only its first message. Any exception while reading or
 * parsing the response becomes a localized generic server error with code "999". A transport
 * failure goes to the listener's failure callback as it is.
 */
package com.galdetor.raqtan.RequestIssueNew.CreateJob;

import com.google.gson.Gson;
import com.galdetor.raqtan.SphereApp;
import com.galdetor.raqtan.data.api.AddCardService;
import com.galdetor.raqtan.data.api.RequestIssue;
import com.galdetor.raqtan.data.api.RetrofitApiClient;
import com.galdetor.raqtan.models.Card.ThreeDCard;
import com.galdetor.raqtan.models.Error.CardError;
import com.galdetor.raqtan.models.Error.Error;
import com.galdetor.raqtan.models.Error.ErrorResponseBody;
import com.galdetor.raqtan.models.JobIssue.Error406;
import com.galdetor.raqtan.models.JobIssue.ErrorResponse;
import com.galdetor.raqtan.models.RequestIssue.RequestServiceModel;
import com.galdetor.raqtan.models.extra.PaymentRetryModel;
import com.galdetor.raqtan.utils.LanguagePref;

import java.util.Objects;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * Holds no state: every call builds its own Retrofit service and Gson, so the methods can be
 * called repeatedly without setup.
 */
public class CreateJobIntractor implements CreateJobContract.CreateJobIntractor {

    @Override
    public void createIssue(final OnFinishedListener onFinishedListener, String token, final RequestServiceModel requestServiceModel) {
        RequestIssue requestIssue = RetrofitApiClient.getClient().create(RequestIssue.class);
        Call<ResponseBody> createIssueCall = requestIssue.createIssue(token, requestServiceModel);
        createIssueCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
                // A new Gson is built for each response; the parse is done inside the try so that
                // any failure becomes the fallback error.
                Gson gson = new Gson();

                try {
                    if (response.code() == 200) {
                        // The body is passed on unread; reading it is left to the listener chain.
                        onFinishedListener.onSuccess(response.body(), false);
                    } else if (response.code() == 201) {
                        // The body is read fully as a string before parsing; a null body or
                        // malformed JSON throws and ends in the catch below.
                        ThreeDCard threeDCard = gson.fromJson(response.body().string(), ThreeDCard.class);
                        onFinishedListener.on3DPayment(threeDCard, false);
                    } else if (response.code() == 406) {
                        // 406 uses the Error406 shape, where messages is a list; for example a 406
                        // whose messages are ["A","B"] is reported as ErrorResponse("406","A"). An
                        // empty list throws and falls to the "999" fallback.
                        Error406 error406 = gson.fromJson((Objects.requireNonNull(response.errorBody())).string(), Error406.class);
                        String errorString = error406.getError().getMessages().get(0);
                        onFinishedListener.onError(new ErrorResponse(String.valueOf(response.code()),
                                errorString));
                    } else if (response.code() == 410) {
                        // 410 is the only code that reaches onCardError; it keeps the error id
                        // next to the first message so the view can act on the card failure.
                        CardError cardError = gson.fromJson((Objects.requireNonNull(response.errorBody())).string(), CardError.class);
                        String[] errorString = cardError.getError().getMessages();
                        onFinishedListener.onCardError(new ErrorResponseBody(String.valueOf(response.code()),
                                errorString[0], cardError.getError().getId()), false);
                    } else {
                        // Every other status, including 5xx, is parsed with the Error shape, where
                        // messages is an array and only element 0 is used.
                        Error error = gson.fromJson((Objects.requireNonNull(response.errorBody())).string(), Error.class);
                        String[] errorString = error.getError().getMessages();
                        onFinishedListener.onError(new ErrorResponse(String.valueOf(response.code()),
                                errorString[0]));
                    }
                } catch (Exception e) {
                    // Catches IO errors from string(), JSON errors, null bodies or fields, and
                    // empty message arrays alike. The message is Arabic when the stored language
                    // is "ar" and English otherwise, sent with code "999".
                    String message;
                    if (LanguagePref.getInstance(SphereApp.getAppContext()).getLanguage().equals("ar"))
                        message = "يظهر أن هنالك خطأ في السيرفر";
                    else
                        message = "Looks like we are having a server issue";
                    onFinishedListener.onError(new ErrorResponse("999", message));
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Reached when no HTTP response arrived; the throwable is passed through without
                // parsing.
                onFinishedListener.onFailure(t);
            }
        });
    }

    @Override
    public void createProduct(final OnFinishedListener onFinishedListener, String token, final RequestServiceModel requestServiceModel) {
        RequestIssue requestIssue = RetrofitApiClient.getClient().create(RequestIssue.class);
        Call<ResponseBody> createProductCall = requestIssue.createProduct(token, requestServiceModel);
        createProductCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
                Gson gson = new Gson();
                try {
                    if (response.code() == 200) {
                        onFinishedListener.onSuccess(response.body(), true);
                    } else if (response.code() == 201) {
                        ThreeDCard threeDCard = gson.fromJson(response.body().string(), ThreeDCard.class);
                        onFinishedListener.on3DPayment(threeDCard, true);
                    } else if (response.code() == 410) {
                        // 410 yields onCardError with isSelfDefined true, keeping the error id.
                        CardError cardError = gson.fromJson((Objects.requireNonNull(response.errorBody())).string(), CardError.class);
                        String[] errorString = cardError.getError().getMessages();
                        onFinishedListener.onCardError(new ErrorResponseBody(String.valueOf(response.code()),
                                errorString[0], cardError.getError().getId()), true);
                    } else {
                        Error error = gson.fromJson((Objects.requireNonNull(response.errorBody())).string(), Error.class);
                        String[] errorString = error.getError().getMessages();
                        onFinishedListener.onError(new ErrorResponse(String.valueOf(response.code()),
                                errorString[0]));
                    }

                } catch (Exception e) {
                    String message;
                    if (LanguagePref.getInstance(SphereApp.getAppContext()).getLanguage().equals("ar"))
                        message = "يظهر أن هنالك خطأ في السيرفر";
                    else
                        message = "Looks like we are having a server issue";
                    // Same localized "999" fallback as createIssue, for any exception in the
                    // branches above.
                    onFinishedListener.onError(new ErrorResponse("999", message));
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

                onFinishedListener.onFailure(t);
            }
        });
    }

    @Override
    public void retryCard(OnFinishedListenerCard onFinishedListener, String token, PaymentRetryModel paymentRetryModel, boolean isSelfDefined) {
        AddCardService requestService = RetrofitApiClient.getClient().create(AddCardService.class);
        Call<ResponseBody> paymentCall = requestService.paymentPredefined(token, paymentRetryModel);
        paymentCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
                Gson gson = new Gson();
                try {
                    if (response.code() == 200) {
                        onFinishedListener.onSuccessCard(response.body(), isSelfDefined);
                    } else if (response.code() == 201) {
                        // A 201 here is reported through on3DPaymentCard, so the presenter hides
                        // the card progress rather than the main one.
                        ThreeDCard threeDCard = gson.fromJson(response.body().string(), ThreeDCard.class);
                        onFinishedListener.on3DPaymentCard(threeDCard, isSelfDefined);
                    } else {
                        Error error = gson.fromJson((Objects.requireNonNull(response.errorBody())).string(), Error.class);
                        String[] errorString = error.getError().getMessages();
                        onFinishedListener.onErrorCard(new ErrorResponse(String.valueOf(response.code()),
                                errorString[0]));
                    }

                } catch (Exception e) {
                    String message;
                    if (LanguagePref.getInstance(SphereApp.getAppContext()).getLanguage().equals("ar"))
                        message = "يظهر أن هنالك خطأ في السيرفر";
                    else
                        message = "Looks like we are having a server issue";
                    // The fallback goes through onErrorCard, the only error callback on this
                    // listener type.
                    onFinishedListener.onErrorCard(new ErrorResponse("999", message));
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                onFinishedListener.onFailureCard(t);
            }
        });
    }

    @Override
    public void retryPayment(OnFinishedListenerCard onFinishedListener, String token, PaymentRetryModel paymentRetryModel, boolean isSelfDefined) {
        AddCardService requestService = RetrofitApiClient.getClient().create(AddCardService.class);
        Call<ResponseBody> retryPaymentCall = requestService.retryPayment(token, paymentRetryModel);
        retryPaymentCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
                Gson gson = new Gson();
                try {
                    if (response.code() == 200) {
                        onFinishedListener.onSuccessCard(response.body(), isSelfDefined);
                    } else if (response.code() == 201) {
                        ThreeDCard threeDCard = gson.fromJson(response.body().string(), ThreeDCard.class);
                        onFinishedListener.on3DPaymentCard(threeDCard, isSelfDefined);
                    } else {
                        Error error = gson.fromJson((Objects.requireNonNull(response.errorBody())).string(), Error.class);
                        String[] errorString = error.getError().getMessages();
                        onFinishedListener.onErrorCard(new ErrorResponse(String.valueOf(response.code()),
                                errorString[0]));
                    }

                } catch (Exception e) {
                    String message;
                    if (LanguagePref.getInstance(SphereApp.getAppContext()).getLanguage().equals("ar"))
                        message = "يظهر أن هنالك خطأ في السيرفر";
                    else
                        message = "Looks like we are having a server issue";
                    onFinishedListener.onErrorCard(new ErrorResponse("999", message));
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Transport failure is passed on as it is through onFailureCard.
                onFinishedListener.onFailureCard(t);
            }
        });
    }
}
