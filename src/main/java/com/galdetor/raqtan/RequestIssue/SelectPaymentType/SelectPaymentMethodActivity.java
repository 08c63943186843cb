/*
 * Lets the customer pay a job's invoice in cash or by card. onCreate takes the job id from the
 * intent, or from a passed invoice when one is present, and loads the invoice to show its total
 * and currency. It then restores the last payment type saved in RequestIssueSharedPref and swaps
 * FragmentPayByCash or FragmentPayByCard into the container. The bottom button calls the cash
 * endpoint, or the card endpoint with either a stored card id or the typed card fields. A 201 card
 * reply opens a 3-D Secure screen whose success URL is fetched afterwards, and successful payments
 * hand the accept/reject response back to the caller as RESULT_OK and close the screen.
 */
package com.galdetor.raqtan.RequestIssue.SelectPaymentType;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.galdetor.raqtan.Base.BaseActivity;
import com.galdetor.raqtan.Helpers.DialogHelper;
import com.galdetor.raqtan.IncludedLayout.IncludedBottomButton;
import com.galdetor.raqtan.IncludedLayout.IncludedToolbar;
import com.galdetor.raqtan.R;
import com.galdetor.raqtan.RequestIssue.FragmentPayByCard;
import com.galdetor.raqtan.RequestIssue.FragmentPayByCash;
import com.galdetor.raqtan.RequestIssue.RequestIssueEditActivity.RequestIssueEditActivity;
import com.galdetor.raqtan.RequestIssue.ThreeDCreditCardPaymentActivity;
import com.galdetor.raqtan.data.api.IssueService;
import com.galdetor.raqtan.data.api.RetrofitApiClient;
import com.galdetor.raqtan.issues_detail.QuotationDetailActivity;
import com.galdetor.raqtan.models.Card.Card;
import com.galdetor.raqtan.models.Card.ThreeDCard;
import com.galdetor.raqtan.models.JobIssue.Error406;
import com.galdetor.raqtan.models.JobIssue.InvoiceResponse;
import com.galdetor.raqtan.models.JobIssue.QuotationAcceptRejectMainResponse;
import com.galdetor.raqtan.models.JobIssue.QuotationMainResponse;
import com.galdetor.raqtan.utils.HelperUtils;
import com.galdetor.raqtan.utils.LanguagePref;
import com.galdetor.raqtan.utils.RequestIssueSharedPref;
import com.galdetor.raqtan.utils.SharedPrefManager;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the presenter's view contract. Its progress and error callbacks show DialogHelper's
 * loader and dialogs, while the invoice and payment requests in this class go straight through
 * RetrofitApiClient.
 */
public class SelectPaymentMethodActivity extends BaseActivity implements SelectpaymentTypeContract.SelectPaymentTypeView {
    //==============================================================================================
    // Constants
    //==============================================================================================
    public static final String KEY_JOB_ID = "com.galdetor.customer.RequestIssue.KEY_JOB_ID";
    //==============================================================================================
    // UI Components
    //==============================================================================================
    @BindView(R.id.container)
    FrameLayout container;
    /**
     * Created once in onCreate and reused on every cash selection, so the currency text set on it
     * by the invoice fetch carries over when the user switches back to cash.
     */
    private FragmentPayByCash fragmentPayByCash;
    /**
     * Stays null until card is first chosen. Cash starts selected and is only deselected inside
     * payByCardSelected, so the card branch of onClickRequestIssue always finds this set.
     */
    private FragmentPayByCard fragmentPayByCard;
    /**
     * The selected state of these two buttons, not their backgrounds, decides whether
     * onClickRequestIssue pays by cash or by card.
     */
    @BindView(R.id.pay_by_cash_btn)
    ImageButton payByCash;
    @BindView(R.id.pay_by_card_btn)
    ImageButton payByCard;
    @BindView(R.id.request_issue_btn)
    View request_issue_btn;
    @BindView(R.id.toolbar)
    View toolbar;
    /**
     * Plain holders whose views are bound inside the included toolbar and bottom button layouts
     * with ButterKnife.bind(holder, view).
     */
    IncludedToolbar includedToolbar;
    IncludedBottomButton includedBottomButton;
    /**
     * Released in onDestroy so the bound views are no longer referenced after the activity is
     * gone.
     */
    Unbinder unbinder;

    //==============================================================================================
    // Initialize
    //==============================================================================================

    public boolean isPayWithCashTermsConditionsAccepted = false;

    SelectPaymentTypePresenter presenter;
    @BindView(R.id.frameAvLoading)
    protected FrameLayout frameAvLoading;

    @BindView(R.id.nestedScrollView)
    protected NestedScrollView nestedScrollView;
    @BindView(R.id.txtTotalAmount)
    protected TextView txtTotalAmount;
    @BindView(R.id.imgInvoiceDetails)
    protected ImageView imgInvoiceDetails;

    /**
     * When true, the invoice is fetched and shown and cash pays through the server. When false,
     * the invoice block is hidden and the cash button opens RequestIssueEditActivity instead.
     */
    private boolean flag = true;
    @BindView(R.id.relativeInvoiceDetails)
    protected RelativeLayout relativeInvoiceDetails;
    /**
     * Comes from the caller's intent or from the first invoice of the fetch. callPayWithCardAPI
     * refuses to run while it is null because the job number is read from it.
     */
    private InvoiceResponse invoiceResponse;
    private String jobId;
    /**
     * Prefix for the total. onCreate starts it at the local currency label, and the invoice
     * callback replaces it with the region's currency, using the Arabic form when the language is
     * AR.
     */
    private String currency="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ri_activity_select_payment_method);
        fragmentPayByCash = new FragmentPayByCash();
        // Starting job id. It is replaced below when the caller also passes an invoice.
        jobId = getIntent().getStringExtra(KEY_JOB_ID);

        // Must run before the nested binds, which use the bound toolbar and request_issue_btn
        // views as their roots.
        unbinder = ButterKnife.bind(this);
        includedToolbar = new IncludedToolbar();
        ButterKnife.bind(includedToolbar, toolbar);
        presenter=new SelectPaymentTypePresenter(this,new SelectPaymentTypeIntarctorImpl());
        includedToolbar.bar_icon.setImageResource(R.drawable.back_icon_white_issues);
        includedToolbar.bar_title.setText(getString(R.string.payment));
        nestedScrollView.setNestedScrollingEnabled(false);
        // Marks cash as selected up front so payByCash.isSelected() has a defined value even if
        // the stored preference matches neither type.
        payByCash.setSelected(true);
        payByCash.setBackground(getDrawable(R.drawable.payment_method_background));
        includedBottomButton = new IncludedBottomButton();
        ButterKnife.bind(includedBottomButton, request_issue_btn);
        includedBottomButton.bottom_btn_txt.setText(getString(R.string.pay_now));


        // A passed invoice takes precedence: its job id replaces the KEY_JOB_ID extra, so the
        // invoice fetch and the payment calls use that job.
        if(getIntent().getParcelableExtra("com.galdetor.customer.issues_detail.KEY_INVOICE_RESPONSE")!=null) {
            invoiceResponse = getIntent().getParcelableExtra("com.galdetor.customer.issues_detail.KEY_INVOICE_RESPONSE");
            if(invoiceResponse!=null){
                jobId=invoiceResponse.getJob().getId();
            }
        }
        // The fetch is only enqueued here. Its callback updates the total and the details icon
        // later.
        if(flag) {
            callGetInvoiceDetailsAPI();
            relativeInvoiceDetails.setVisibility(View.VISIBLE);
        }else{
            relativeInvoiceDetails.setVisibility(View.GONE);
        }
        // This default is set after the fetch is enqueued, but Retrofit delivers callbacks on the
        // main thread, which is busy running onCreate. So the region currency written by the
        // callback is never overwritten by this line.
        currency = getString(R.string.sar_currency_lbl);

        // "card" restores the card fragment, "cash" or no stored value restores cash, and any
        // other stored value adds no fragment while cash stays marked selected.
        if(RequestIssueSharedPref.getINSTANCE(this).getPaymentType()!=null){
            if(RequestIssueSharedPref.getINSTANCE(this).getPaymentType().equalsIgnoreCase("card")){
                payByCardSelected();
            }else  if(RequestIssueSharedPref.getINSTANCE(this).getPaymentType().equalsIgnoreCase("cash")){
                payByCashSelected();
            }
        }else{
            payByCashSelected();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) unbinder.unbind();
    }

    //==============================================================================================
    // On Click Events
    //==============================================================================================

    @OnClick(R.id.pay_by_cash_btn)
    public void payByCashSelected() {
        // Runs on the button click and from onCreate. It persists "cash" so the next visit to this
        // screen opens on cash.
        payByCash.setBackground(getDrawable(R.drawable.payment_method_background));
        payByCard.setBackground(getDrawable(R.drawable.green_border_without_radius));
        payByCash.setSelected(true);
        payByCard.setSelected(false);
        RequestIssueSharedPref.getINSTANCE(this).storePaymentType("cash");
        addFragment(fragmentPayByCash);
    }

    /**
     * Every selection builds a new FragmentPayByCard, so switching away and back shows empty card
     * fields. Storing "card" makes the next visit open on card.
     */
    @OnClick(R.id.pay_by_card_btn)
    public void payByCardSelected() {
        payByCard.setBackground(getDrawable(R.drawable.payment_method_background));
        payByCash.setBackground(getDrawable(R.drawable.green_border_without_radius));
        payByCard.setSelected(true);
        payByCash.setSelected(false);
        RequestIssueSharedPref.getINSTANCE(this).storePaymentType("card");
        fragmentPayByCard = new FragmentPayByCard();
        addFragment(fragmentPayByCard);

    }
    /**
     * Opens the quotation screen with action buttons enabled. The invoice passed is null if the
     * fetch has not yet returned one, and the icon is hidden whenever the fetch finds no invoice.
     */
    @OnClick(R.id.imgInvoiceDetails)
    public void openInvoiceDetails() {

        Intent intent =new Intent(this, QuotationDetailActivity.class);
        intent.putExtra("com.galdetor.customer.issues_detail.KEY_INVOICE_RESPONSE", invoiceResponse);
        intent.putExtra("com.galdetor.customer.issues_detail.KEY_SHOW_ACTION_BUTTONS", true);
        startActivity(intent);
    }


    //==============================================================================================
    // Fragments Methods
    //==============================================================================================

    public void addFragment(Fragment fragment) {
        // Uses replace rather than add, so the container holds only the currently chosen payment
        // fragment.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }

    //==============================================================================================
    // Request Issue Button Click
    //==============================================================================================

    @OnClick(R.id.request_issue_btn)
    public void onClickRequestIssue() {
        // Cash needs isPayWithCashTermsConditionsAccepted, which starts false; without it only a
        // toast is shown. Card skips this check and goes to requestServerCall.
        if (payByCash.isSelected()) {

            if (isPayWithCashTermsConditionsAccepted) {
                if(flag){
                    callPayWithCashAPI();
                }else{
                    Intent intent = new Intent(this, RequestIssueEditActivity.class);
                    startActivity(intent);
                }

            } else {
                Toast.makeText(getApplicationContext(), HelperUtils.getStringByResourceId(R.string.please_accept_terms_conditions, getApplicationContext()), Toast.LENGTH_LONG).show();
            }
        } else {
            requestServerCall();
        }
    }

    /**
     * A stored card string in SharedPrefManager wins: the card is charged by its saved id and the
     * typed fields are not validated. Otherwise the fragment's fields must pass
     * validateInputFields, and failing validation sends no request.
     */
    void requestServerCall(){
        if(SharedPrefManager.getINSTANCE(this).getCrad()!=null){
            callPayWithCardAPI(false);
        }else if(fragmentPayByCard.validateInputFields()){
            callPayWithCardAPI(true);
        }

    }

    @OnClick(R.id.back_btn)
    public void back() {

        finish();
    }

    //==============================================================================================
    // Loader
    //==============================================================================================

    public void showAvLoadingLayout() {
        // Making the overlay clickable lets it absorb touches, so the screen beneath cannot be
        // tapped while a request runs.
        HelperUtils.showViewWithFadeInAnimation(frameAvLoading);
        frameAvLoading.setClickable(true);
    }

    public void hideAvLoadingLayout() {
        // The null check matters because callbacks can arrive after onDestroy, when unbind has
        // cleared the bound fields.
        if (frameAvLoading != null) {
            HelperUtils.hideViewWithFadeOutAnimation(frameAvLoading);
            frameAvLoading.setClickable(false);
        }
    }

    public void callGetInvoiceDetailsAPI() {


        // Asks for the job's quotations with the user's token. Only the first invoice in the reply
        // is used.
        Call<QuotationMainResponse> call = RetrofitApiClient.getClient()
                .create(IssueService.class)
                .getQuotationsByJobId(SharedPrefManager.getINSTANCE(getApplicationContext()).getToken(), jobId);
        showAvLoadingLayout();
        call.enqueue(new Callback<QuotationMainResponse>() {
            @Override
            public void onResponse(Call<QuotationMainResponse> call, Response<QuotationMainResponse> response) {
                // The overlay is hidden before parsing, so a parse exception caught below still
                // leaves the screen usable.
                hideAvLoadingLayout();
                try {
                    QuotationMainResponse quotationResponse = response.body();
                    if (quotationResponse != null) {
                        if (quotationResponse.getInvoice() != null) {
                            // An empty invoice list is handled like a missing one: the total is
                            // cleared and the details icon hidden.
                            if (quotationResponse.getInvoice().size() == 0){
                                txtTotalAmount.setText("");
                                imgInvoiceDetails.setVisibility(View.GONE);
                                return;
                            }
                            // Stored so the card payment and the details screen can use it. It
                            // replaces any invoice passed through the intent.
                            invoiceResponse = quotationResponse.getInvoice().get(0);
                            if(quotationResponse.getInvoice().get(0).getJob()!=null){
                                if(quotationResponse.getInvoice().get(0).getJob().getRegionConfigurationResponse()!=null){
                                    if(LanguagePref.getInstance(SelectPaymentMethodActivity.this).getLanguage().equalsIgnoreCase("AR")){
                                        currency = quotationResponse.getInvoice().get(0).getJob().getRegionConfigurationResponse().getCurrencyAr();
                                    }else{
                                        currency = quotationResponse.getInvoice().get(0).getJob().getRegionConfigurationResponse().getCurrency();
                                    }
                                }
                            }
                            // For example, a region currency C and a total of 120.5 show as "C
                            // 120.5". If the job or region data is missing, the onCreate default
                            // label is used.
                            String totalAmountFinal = currency+" "+quotationResponse.getInvoice().get(0).getTotal();
                            // Passes the currency into the cash fragment's instruction text so it
                            // matches the total.
                            fragmentPayByCash.setInstructionText(currency);
                            txtTotalAmount.setText(totalAmountFinal);
                            imgInvoiceDetails.setVisibility(View.VISIBLE);
                        } else {
                            txtTotalAmount.setText("");
                            imgInvoiceDetails.setVisibility(View.GONE);
                        }
                    } else {
                        txtTotalAmount.setText("");
                        imgInvoiceDetails.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<QuotationMainResponse> call, Throwable t) {
                hideAvLoadingLayout();
                t.printStackTrace();
            }
        });
    }

    public void callPayWithCashAPI() {

        // Pays the job in cash with the user's token and jobId. Unlike the card path, it does not
        // need invoiceResponse.
        Call<QuotationAcceptRejectMainResponse> call = RetrofitApiClient.getClient()
                .create(IssueService.class)
                .payWithCash(SharedPrefManager.getINSTANCE(getApplicationContext()).getToken(),jobId);
        showAvLoadingLayout();
        call.enqueue(new Callback<QuotationAcceptRejectMainResponse>() {
            @Override
            public void onResponse(Call<QuotationAcceptRejectMainResponse> call, Response<QuotationAcceptRejectMainResponse> response) {
                hideAvLoadingLayout();
                try {
                    // On 200 the first server message is shown in a success dialog.
                    if (response.code() == 200) {
                        QuotationAcceptRejectMainResponse acceptRejectResponse = response.body();
                        DialogHelper.successDialog(SelectPaymentMethodActivity.this, acceptRejectResponse.getQuotationAcceptRejectResponse().getMessages().get(0));

                        // The result is posted 1500 ms later so the dialog stays visible briefly
                        // before the screen finishes with RESULT_OK and the accept/reject
                        // response.
                        new Handler(Looper.getMainLooper()).postDelayed(() -> {
                            Intent intent = new Intent();
                            intent.putExtra("com.galdetor.customer.issues_detail.QUOTATION_ACCEPT_REJECT_SIGANUTE", acceptRejectResponse.getQuotationAcceptRejectResponse());
                            setResult(RESULT_OK, intent);
                            finish();
                        }, 1500);
                    } else if (response.code() == 406) {
                        Gson gson = new Gson();
                        // A 406 carries its reason in the error body, parsed as Error406; the
                        // first message is shown.
                        Error406 error406 = gson.fromJson(response.errorBody().string(), Error406.class);
                        String message = error406.getError().getMessages().get(0);
                        DialogHelper.invalidDialog(SelectPaymentMethodActivity.this, getString(R.string.error), message);
                    } else {
                        // Any other status shows the code followed by the generic error text, for
                        // example "500 Error".
                        DialogHelper.invalidDialog(SelectPaymentMethodActivity.this, getString(R.string.error), response.code()+" "+getString(R.string.error));
                    }

                } catch (Exception e) {
                    // Covers a null body, a missing field or an empty message list while reading
                    // the reply, and shows a generic dialog.
                    e.printStackTrace();
                    DialogHelper.showErrorAlertDialog(findViewById(android.R.id.content), SelectPaymentMethodActivity.this,
                            getResources().getString(R.string.something_went_wrong));
                }
            }

            @Override
            public void onFailure(Call<QuotationAcceptRejectMainResponse> call, Throwable t) {
                hideAvLoadingLayout();
                DialogHelper.showErrorAlertDialog(findViewById(android.R.id.content), SelectPaymentMethodActivity.this, getResources().getString(R.string.something_went_wrong));
                t.printStackTrace();
            }
        });
    }



    //==============================================================================================
    // Call Pay With Card API
    //==============================================================================================

    public void callPayWithCardAPI(boolean cardData) {


        // The job number sent with the card payment comes from the invoice, so nothing is sent
        // until an invoice has been loaded or passed in.
        if (invoiceResponse == null) {
            DialogHelper.invalidDialog(SelectPaymentMethodActivity.this, getString(R.string.error), getString(R.string.please_try_again));
            return;
        }
        IssueService issueService=RetrofitApiClient.getClient()
                .create(IssueService.class);
        Call<ResponseBody>call;
        // cardData true sends the typed card with dashes stripped, so "1234-5678-9012-3456"
        // becomes "1234567890123456", along with expiry, CVC and email. False sends the stored
        // card's id from getCardDetails instead.
        if(cardData){
            call = issueService.payWithCard(SharedPrefManager.getINSTANCE(getApplicationContext()).getToken(),
                            jobId,
                            invoiceResponse.getJob().getJobNumber(),
                            fragmentPayByCard.edtCardNumber.getText().toString().replaceAll("-", ""),
                            fragmentPayByCard.edtExpiryMonth.getText().toString(), fragmentPayByCard.edtExpiryYear.getText().toString(), fragmentPayByCard.edtCVC.getText().toString(),
                            SharedPrefManager.getINSTANCE(getApplicationContext()).getEmail(), "2.0");
        }else{
            call = issueService.payWithCard(SharedPrefManager.getINSTANCE(getApplicationContext()).getToken(),
                    jobId,
                    invoiceResponse.getJob().getJobNumber(), "2.0",
                    getCardDetails().getError().getData().getId(), SharedPrefManager.getINSTANCE(this).getEmail());
        }

        showAvLoadingLayout();
        // The call returns a raw ResponseBody because a 200 and a 201 carry different JSON. Each
        // status is parsed into its own model below.
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                hideAvLoadingLayout();


                try {
                    if (response.code() == 200) {

                        Gson gson = new Gson();
                        // Parsed into the same response model as the cash endpoint, so the caller
                        // receives one result shape for either payment type.
                        QuotationAcceptRejectMainResponse acceptRejectResponse=gson.fromJson(response.body().string(),QuotationAcceptRejectMainResponse.class);
                        Intent intent = new Intent();

                        intent.putExtra("com.galdetor.customer.issues_detail.QUOTATION_ACCEPT_REJECT_SIGANUTE", acceptRejectResponse.getQuotationAcceptRejectResponse());
                        setResult(RESULT_OK, intent);
                        // Closes the screen after setResult, returning RESULT_OK with the response
                        // to the caller.
                        onBackPressed();

                    }
                    else if (response.code() == 406) {
                        Gson gson = new Gson();
                        Error406 error406 = gson.fromJson(response.errorBody().string(), Error406.class);
                        String message = error406.getError().getMessages().get(0);
                        DialogHelper.invalidDialog(SelectPaymentMethodActivity.this, getString(R.string.error), message);
                    }
                    else if (response.code() == 201) {
                        // 3-D Secure: open the redirect URL returned by the server
                        Gson gson = new Gson();
                        // The redirect URL is read from the 201 body. Request code 19900 is the
                        // value onActivityResult checks for when that screen returns.
                        ThreeDCard card = gson.fromJson(response.body().string(), ThreeDCard.class);
                        Intent intent = new Intent(SelectPaymentMethodActivity.this, ThreeDCreditCardPaymentActivity.class);
                        intent.putExtra(getResources().getString(R.string.redirect_url), card.getResponse().getData().getRedirectUrl()
                        );
                        startActivityForResult(intent, 19900);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(),
                            HelperUtils.getStringByResourceId(R.string.something_went_wrong, getApplicationContext()),
                            Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                hideAvLoadingLayout();
                // Network or conversion failures show the server-issue dialog; nothing is retried.
                DialogHelper.invalidDialog(SelectPaymentMethodActivity.this, getString(R.string.error), getString(R.string.looks_like_server_issues));
            }
        });
    }

    @Override
    public void gotoPaymentIssue(ThreeDCard card) {

    }

    @Override
    public void showProgress() {
        // Uses DialogHelper's modal loader rather than the frameAvLoading overlay. Only the 3-D
        // Secure follow-up in getData calls it here.
        DialogHelper.showProgressLoader(this);
        Log.e("Card", "Show-Progress-Dialog");
    }

    @Override
    public void hideProgress() {
        DialogHelper.hideProgressLoader();
        Log.e("Card", "hide-Dialog");
    }

    @Override
    public void showErrorDialog(String message) {
        DialogHelper.invalidDialog(this, getString(R.string.error), message);
    }

    /**
     * Parses the card JSON stored in SharedPrefManager. requestServerCall only reaches this after
     * checking that the stored string is not null.
     */
    Card getCardDetails(){
        String carDetails = SharedPrefManager.getINSTANCE(this).getCrad();
        Gson gson=new Gson();
        Card card = gson.fromJson(carDetails,Card.class);
        return card;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Matches the request code used when the 3-D Secure screen was started for a 201 card
        // reply.
        if (requestCode == 19900) {
            if (resultCode == RESULT_OK) {
                // The success URL comes from the returned intent. Null data, a null extra or an
                // empty string means nothing further is requested.
                String URL = "";
                if (data != null)
                {
                    URL = data.getStringExtra("SUCCESS_URL");
                }

                if (URL != null) {
                    if (!URL.equals(""))
                        getData(URL);
                }

            } else if (resultCode == RESULT_CANCELED) {
                // A cancelled 3-D Secure screen only shows a try-again dialog; the user can press
                // Pay Now again.
                Log.e("Result-Activity", "Cancel");
                DialogHelper.invalidDialog(this, getString(R.string.error), getString(R.string.please_try_again));

            }
        }
    }


    /**
     * Fetches the success URL returned by the 3-D Secure screen. Every branch hides the progress
     * loader, and anything other than a 200 with a body ends in a try-again toast.
     */
    private void getData(String url){
        showProgress();
        IssueService service = RetrofitApiClient.getClient().create(IssueService.class);
        Call<ResponseBody> responseBodyCall = service.getQuotationResponse(url);
        responseBodyCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    if (response.code() == 200) {
                        hideProgress();
                        if(response.body()!=null){
                            // A 200 with an empty body shows neither a result nor a toast.
                            setData(response.body());
                        }

                    }else{
                        hideProgress();

                        Toast.makeText(SelectPaymentMethodActivity.this, getString(R.string.please_try_again), Toast.LENGTH_LONG).show();
                    }

                } catch (Exception e) {
                    hideProgress();
                    Toast.makeText(SelectPaymentMethodActivity.this, getString(R.string.please_try_again), Toast.LENGTH_LONG).show();

                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                hideProgress();

                Toast.makeText(SelectPaymentMethodActivity.this, getString(R.string.please_try_again), Toast.LENGTH_LONG).show();

            }
        });
    }

    /**
     * Builds the same RESULT_OK intent as a direct 200 card payment, so the caller cannot tell
     * whether 3-D Secure was needed.
     */
    private void setData(ResponseBody responseBody) {
        Gson gson = new Gson();
        QuotationAcceptRejectMainResponse acceptRejectResponse = null;
        try {
            acceptRejectResponse = gson.fromJson(responseBody.string(), QuotationAcceptRejectMainResponse.class);
            Intent intent = new Intent();
            intent.putExtra("com.galdetor.customer.issues_detail.QUOTATION_ACCEPT_REJECT_SIGANUTE", acceptRejectResponse.getQuotationAcceptRejectResponse());
            setResult(RESULT_OK, intent);
            onBackPressed();
        } catch (IOException e) {
            // A failed body read is only logged, and the screen stays open with no result set.
            e.printStackTrace();
        }


    }




}
