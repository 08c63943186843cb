/*
 * Sends the voucher check through Retrofit and turns the result into exactly one listener call.
 * HTTP 200 means valid. Any other status is reported as invalid with the server's first message.
 * Trouble while handling the response becomes a generic error, and a transport failure passes on
 * the throwable's message.
 */
package com.galdetor.raqtan.RequestIssue.payment_voucher;

import com.google.gson.Gson;
import com.galdetor.raqtan.SphereApp;
import com.galdetor.raqtan.data.api.IssueService;
import com.galdetor.raqtan.data.api.RetrofitApiClient;
import com.galdetor.raqtan.models.JobIssue.ErrorNot200Response;
import com.galdetor.raqtan.models.JobIssue.ErrorResponse;
import com.galdetor.raqtan.utils.LanguagePref;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PaymentVoucherImpl implements PaymentVoucherContract.PaymentVoucherImpl {

  @Override
  public void checkPaymentVoucher(OnFinishedVoucherCheck onFinishedVoucherCheck, String token, String voucher,String service_id) {
    Call<ResponseBody> call = RetrofitApiClient.getClient().create(IssueService.class).checkVoucher(token, voucher,service_id);
    call.enqueue(new Callback<ResponseBody>() {
      @Override
      public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        try {
          // Only exactly 200 counts as valid. Any other 2xx goes to the error-body branch.
          if (response.code() == 200) {
            onFinishedVoucherCheck.onVoucherCheckSuccess(true);

          } else {
            Gson gson = new Gson();
            ErrorNot200Response error = gson.fromJson(response.errorBody().string(), ErrorNot200Response.class);
            // Only the first message is used. A null body, missing fields or an empty list throws
            // and falls to the catch.
            String mError = error.getError().getMessages().get(0);
            onFinishedVoucherCheck.onVoucherInvalid(mError);
          }
        } catch (Exception e) {
          // Any exception in the try lands here, including one thrown by the listener calls. The
          // text is Arabic when the stored language is "ar". Only the message leaves the
          // ErrorResponse.
          LanguagePref pref = LanguagePref.getInstance(SphereApp.getAppContext());
          String message = pref.getLanguage().equals("ar") ? "يظهر أن هنالك خطأ في السيرفر" : "Looks like we are having a server issue";
          ErrorResponse errorResponse = new ErrorResponse("999", message);
          onFinishedVoucherCheck.onVoucherCheckError(errorResponse.getMessage());
        }

      }

      @Override
      public void onFailure(Call<ResponseBody> call, Throwable t) {
        // The throwable's message may be null.
        onFinishedVoucherCheck.onVoucherCheckFailure(t.getMessage());
      }
    });
  }
}
