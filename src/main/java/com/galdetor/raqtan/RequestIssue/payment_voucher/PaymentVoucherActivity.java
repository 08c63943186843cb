/*
 * Collects a voucher code and asks the presenter to check it against the saved API token and the
 * selected service type id. A check is started only when the field is non-empty and no check is
 * already in flight. A valid voucher opens CreateJobActivity with the code. An invalid one shows a
 * dialog and leaves the screen open. Results from the opened screen either close this one with
 * RESULT_OK or show an error message.
 */
package com.galdetor.raqtan.RequestIssue.payment_voucher;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.Unbinder;

import com.galdetor.raqtan.Animations.AnimationHelper;
import com.galdetor.raqtan.Base.BaseActivity;
import com.galdetor.raqtan.Helpers.DialogHelper;
import com.galdetor.raqtan.IncludedLayout.IncludedBottomButton;
import com.galdetor.raqtan.IncludedLayout.IncludedToolbar;
import com.galdetor.raqtan.R;
import com.galdetor.raqtan.RequestIssueNew.CreateJob.CreateJobActivity;
import com.galdetor.raqtan.utils.ClickRateLimitedListener;
import com.galdetor.raqtan.utils.RequestIssueSharedPref;
import com.galdetor.raqtan.utils.SharedPrefManager;

public class PaymentVoucherActivity extends BaseActivity implements PaymentVoucherContract.PaymentVoucherView {

  @BindView(R.id.toolbar)
  View toolbar;
  /**
   * Holds the child views of the included toolbar. It is bound separately in initializeToolbar.
   */
  IncludedToolbar includedToolbar;
  @BindView(R.id.confirm_asset_btn)
  View confirm_asset;
  IncludedBottomButton incldedBottomButton;
  Unbinder unbinder;
  PaymentVoucherPresenter paymentVoucherPresenter;
  /**
   * Only voucherCode starts as "". It is overwritten with the last non-empty text that passed
   * checkEmptyVoucher.
   */
  private String apiToken, voucherCode = "";
  /**
   * Set through disableButton and enableButton. The view stays clickable, but checkToken ignores
   * input while this is true.
   */
  private boolean isCallingService = false;
  @BindView(R.id.err_msg_voucher)
  TextView err_msg_voucher;
  @BindView(R.id.etVoucher)
  EditText etVoucher;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_payment_voucher);
    // Binding must come before the two initializers, because both use the injected toolbar and
    // confirm_asset views.
    unbinder = ButterKnife.bind(this);
    paymentVoucherPresenter = new PaymentVoucherPresenter(this, new PaymentVoucherImpl());
    apiToken = SharedPrefManager.getINSTANCE(this).getToken();
    initializeToolbar();
    initializeBottomButton();
  }

  private void initializeToolbar() {
    includedToolbar = new IncludedToolbar();
    // The included layout's children are bound with the toolbar view as root, so bar_icon and
    // bar_title come from inside it.
    ButterKnife.bind(includedToolbar, toolbar);
    includedToolbar.bar_icon.setImageResource(R.drawable.back_icon_white_issues);
    includedToolbar.bar_title.setText(getString(R.string.request_service));
  }

  private void initializeBottomButton() {
    incldedBottomButton = new IncludedBottomButton();
    ButterKnife.bind(incldedBottomButton, confirm_asset);
    incldedBottomButton.bottom_btn_txt.setText(getString(R.string.submit_voucher_code));
  }

  @Override
  public void showProgress() {
    // Any dialog already showing is closed first, so the loader does not stack on top of it.
    DialogHelper.hideIsShowing();
    DialogHelper.showProgressLoader(this);
  }

  @Override
  public void hideProgress() {
    DialogHelper.hideProgressLoader();
  }

  @Override
  public void disableButton() {
    isCallingService = true;
  }

  @Override
  public void enableButton() {
    isCallingService = false;
  }

  @Override
  public void voucherSuccess() {
    Intent i = new Intent(this, CreateJobActivity.class);
    i.putExtra("IS_PAY_VOUCHER", 1);
    i.putExtra("voucher_code", voucherCode);
    // Request code 1002 is answered in onActivityResult, which shows a returned message.
    startActivityForResult(i, 1002);
    overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
  }

  @Override
  public void voucherFailed(String msg) {
    DialogHelper.invalidDialog(this, getString(R.string.error), msg);
    // Unlike onVoucherInvalid, this closes the screen right after showing the dialog.
    finish();
  }

  @Override
  public void onVoucherInvalid(String msg) {
    DialogHelper.invalidDialog(this, getString(R.string.error), msg);
  }


  @OnEditorAction(R.id.etVoucher)
  protected boolean mobileNumberFieldShim() {
    checkToken();
    return true;
  }

  @OnClick({R.id.bar_icon, R.id.confirm_asset_btn})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.bar_icon:
        super.onBackPressed();
        break;
      case R.id.confirm_asset_btn:
        checkToken();
        break;
    }
  }

  private void checkToken() {
    // Validation runs only when no check is in flight, so voucherCode stays the code being checked.
    if (!isCallingService && checkEmptyVoucher(err_msg_voucher, etVoucher)) {
      // The service id comes from the service type stored for the current request.
      paymentVoucherPresenter.checkToken(apiToken, etVoucher.getText().toString(), RequestIssueSharedPref.getINSTANCE(this).getServiceType().getId());
    }
  }

  /**
   * Only the exact empty string is rejected. A code of only spaces, such as " ", passes and is
   * sent. A passing value also becomes voucherCode.
   */
  public boolean checkEmptyVoucher(TextView err_msg, EditText pin) {
    String str = pin.getText().toString();
    if (str.equals("")) {
      err_msg.setText(getString(R.string.please_enter_voucher_code));
      AnimationHelper.getInstance(this).validationAnimationShow(err_msg, true);
      return false;
    } else {
      voucherCode = str;
      err_msg.setVisibility(View.INVISIBLE);
      return true;
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (resultCode == Activity.RESULT_OK) {
      // An OK result for request 1000 is passed back with the same data, and this screen closes.
      if (requestCode == 1000) {
        setResult(Activity.RESULT_OK, data);
        finish();
      } else if (requestCode == 1002) {
        // For 1002 the screen stays open. A missing "message" extra gives a null dialog message.
        if (data != null) {
          String message = data.getStringExtra("message");
          DialogHelper.invalidDialog(this, getString(R.string.error), message);
        }
      }
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // The presenter is released before the views are unbound.
    paymentVoucherPresenter.onDestroy();
    unbinder.unbind();
  }

}
