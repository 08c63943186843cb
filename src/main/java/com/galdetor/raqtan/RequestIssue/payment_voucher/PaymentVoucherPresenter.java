/*
 * Runs a voucher check between a view and a model-side implementation. checkToken shows progress,
 * disables the button and passes itself as the callback to checkPaymentVoucher. Each callback
 * hides progress, re-enables the button and reports the result to the view. After onDestroy,
 * callbacks still arrive but do nothing, because every view access checks for null.
 */
package com.galdetor.raqtan.RequestIssue.payment_voucher;

public class PaymentVoucherPresenter implements PaymentVoucherContract.Presenter,
        PaymentVoucherContract.PaymentVoucherImpl.OnFinishedVoucherCheck  {

    private PaymentVoucherContract.PaymentVoucherImpl paymentVoucherImpl;
    private PaymentVoucherContract.PaymentVoucherView paymentVoucherView;

    public PaymentVoucherPresenter(PaymentVoucherContract.PaymentVoucherView paymentVoucherView, PaymentVoucherContract.PaymentVoucherImpl paymentVoucherImpl) {
        this.paymentVoucherImpl = paymentVoucherImpl;
        this.paymentVoucherView = paymentVoucherView;
    }

    @Override
    public void onDestroy() {
        // Only the view is dropped, so a check already started still completes and calls back into
        // this presenter.
        paymentVoucherView = null;
    }

    @Override
    public void checkToken(String token, String code, String jobTypeId) {

        if (paymentVoucherView != null) {
            paymentVoucherView.showProgress();
            paymentVoucherView.disableButton();
        }

        paymentVoucherImpl.checkPaymentVoucher(this, token, code, jobTypeId);
    }


    @Override
    public void onVoucherCheckSuccess(boolean status) {
        if (paymentVoucherView != null) {
            paymentVoucherView.hideProgress();
            paymentVoucherView.enableButton();
            // A false status is reported through voucherFailed with the fixed text "failed", not
            // through onVoucherInvalid.
            if (status)
                paymentVoucherView.voucherSuccess();
            else
                paymentVoucherView.voucherFailed("failed");
        }
    }

    @Override
    public void onVoucherCheckFailure(String t) {
        if (paymentVoucherView != null) {
            paymentVoucherView.hideProgress();
            paymentVoucherView.enableButton();
            paymentVoucherView.voucherFailed(t);
        }
    }

    @Override
    public void onVoucherCheckError(String errorResponse) {
        if (paymentVoucherView != null) {
            paymentVoucherView.hideProgress();
            paymentVoucherView.enableButton();
            paymentVoucherView.voucherFailed(errorResponse);
        }
    }

    @Override
    public void onVoucherInvalid(String errorResponse) {
        if (paymentVoucherView != null) {
            paymentVoucherView.enableButton();
            paymentVoucherView.hideProgress();
            // Invalid vouchers go to their own view method instead of voucherFailed.
            paymentVoucherView.onVoucherInvalid(errorResponse);
        }
    }
}
