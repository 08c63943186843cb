/*
 * Declares the view, interactor and presenter interfaces for the voucher check. The interactor
 * reports to its nested listener, which has four distinct outcomes.
 */
package com.galdetor.raqtan.RequestIssue.payment_voucher;

public class PaymentVoucherContract {

  interface PaymentVoucherView {
    void showProgress();

    void hideProgress();

    void disableButton();

    void enableButton();

    void voucherSuccess();

    void voucherFailed(String msg);

    void onVoucherInvalid(String msg);
  }


  interface PaymentVoucherImpl {
    void checkPaymentVoucher(OnFinishedVoucherCheck onFinishedVoucherCheck, String token, String voucher,String service_id);

    interface OnFinishedVoucherCheck {
      /**
       * The shown interactor always passes true for an HTTP 200.
       */
      void onVoucherCheckSuccess(boolean isValid);

      void onVoucherCheckFailure(String sphereErrorMsg);

      /**
       * Carries the first message from a non-200 error body.
       */
      void onVoucherInvalid(String msg);

      /**
       * Carries a generic server-issue text when the response could not be handled.
       */
      void onVoucherCheckError(String msg);
    }
  }


  interface Presenter {
    void checkToken(String token, String voucher,String service_id);

    void onDestroy();
  }

}
