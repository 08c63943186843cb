/*
 * Sends a service or delivery request built from values saved in earlier request steps, shows a
 * loading panel while it runs, and routes the outcome. onCreate picks the delivery or service path
 * from the saved service type. It builds a RequestServiceModel paid with the saved card, a new
 * card or a voucher, and hands it to CreateJobPresenter, which answers through the CreateJobView
 * callbacks below. On success the saved request data is cleared and the dashboard opens, with the
 * job detail on top for self-defined jobs. A 3D secure challenge opens a payment screen, and the
 * result URL it returns is fetched here. Card errors on self-defined jobs keep the screen open
 * with retry and change-card buttons; other errors go back to the caller as a "message" extra.
 */
package com.galdetor.raqtan.RequestIssueNew.CreateJob;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.galdetor.raqtan.Animations.AnimationHelper;
import com.galdetor.raqtan.Base.BaseActivity;
import com.galdetor.raqtan.Dashboard.DashboardActivity.DashboardActivity;
import com.galdetor.raqtan.Helpers.DialogHelper;
import com.galdetor.raqtan.IncludedLayout.IncludedToolbar;
import com.galdetor.raqtan.R;
import com.galdetor.raqtan.RequestIssue.ThreeDCreditCardPaymentActivity;
import com.galdetor.raqtan.RequestIssueNew.AddCard.AddCardActivity;
import com.galdetor.raqtan.SelfDefinedJob.JobDetailActivity.JobDetailActivity;
import com.galdetor.raqtan.data.api.RequestIssue;
import com.galdetor.raqtan.data.api.RetrofitApiClient;
import com.galdetor.raqtan.models.Card.Card;
import com.galdetor.raqtan.models.Card.ThreeDCard;
import com.galdetor.raqtan.models.DateSlot.DateData;
import com.galdetor.raqtan.models.DateSlot.SlotData;
import com.galdetor.raqtan.models.Error.ErrorResponseBody;
import com.galdetor.raqtan.models.JobIssue.IssueEntResponse;
import com.galdetor.raqtan.models.JobIssue.IssueResponse;
import com.galdetor.raqtan.models.JobIssue.IssueResponseEnt;
import com.galdetor.raqtan.models.JobIssue.IssueResponseJobTypeObject;
import com.galdetor.raqtan.models.RequestIssue.RequestServiceModel;
import com.galdetor.raqtan.models.SDList.SDCreateModel;
import com.galdetor.raqtan.models.SDList.SDListResponse;
import com.galdetor.raqtan.models.extra.PaymentRetryModel;
import com.galdetor.raqtan.models.serviceType.ServiceTypeModelResponseData;
import com.galdetor.raqtan.models.serviceType.SparePartModel;
import com.galdetor.raqtan.utils.HelperUtils;
import com.galdetor.raqtan.utils.LanguagePref;
import com.galdetor.raqtan.utils.RequestIssueSharedPref;
import com.galdetor.raqtan.utils.SharedPrefManager;

import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The fields isSelfDefined, isCard and job_id carry state across the submit, the 3D secure round
 * trip and the retry buttons, so each must be set before the callback that reads it arrives.
 */
public class CreateJobActivity extends BaseActivity implements CreateJobContract.CreateJobView {
    /**
     * Holds the ButterKnife bindings made in onCreate.
     */
    Unbinder unbinder;

    @BindView(R.id.toolbar)
    View toolbar;
    /**
     * Its views are bound in initializeToolbar against the included toolbar view, not against the
     * activity.
     */
    IncludedToolbar includedToolbar;

    /**
     * Loading panel that showCardError also reuses as an error panel by swapping its icon and
     * text.
     */
    @BindView(R.id.loading_dialog)
    LinearLayout loading_dialog;

    @BindView(R.id.fetching_slot_logo)
    ImageView loadingDrawable;

    /**
     * Retry and change-card buttons, made visible only by a self-defined card error.
     */
    @BindView(R.id.btnBox)
    LinearLayout btnBox;

    @BindView(R.id.fetching_slots_heading)
    TextView txtErrorHeading;

    /**
     * Shows the progress message first and the server's error message after a card failure.
     */
    @BindView(R.id.fetching_asset_text)
    TextView txtErrorDetail;

    /**
     * Null when the previous screen pays with the saved card; otherwise it holds new card fields
     * or the voucher flag and code.
     */
    Bundle extras;
    CreateJobPresenter createJobPresenter;
    RequestServiceModel requestServiceModel;
    /**
     * Copied from RequestIssueSharedPref; started_at and ended_at hold the slot times after
     * timezone conversion, and the shipper fields are filled only on the delivery path.
     */
    String started_at, ended_at, customer_product_id, customer_location_id, restaurant_id, technician_id, timeZone, shipper_address, shipper_country_id, shipper_city_id;
    SlotData slotData;
    DateData dateData;
    Gson gson;
    /**
     * Both lists go into RequestServiceModel as they are; nothing in this activity adds to them.
     */
    List<String> media_Ids = new ArrayList<>();
    List<String> answers = new ArrayList<>();

    String delivery_id;
    /**
     * Stays empty until showCardError stores the failed job's id; the retry button and the
     * change-card result both send it in a PaymentRetryModel.
     */
    String job_id = "";

    /**
     * Set true for delivery requests; show3DScreen can overwrite it, and the retry and 3D result
     * steps read it to pick self-defined or service handling.
     */
    boolean isSelfDefined = false;
    /**
     * Set only by show3DScreen and read after the 3D secure result to choose which JSON shape
     * setSelfDefinedJobData parses.
     */
    boolean isCard = false;
    /**
     * Stays empty unless the voucher branch of initData fills it; both analytics methods send it
     * as voucher_code.
     */
    private String voucherCode = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_job);
        // Binding has to come before any use of the @BindView fields, including the texts set
        // below.
        unbinder = ButterKnife.bind(this);
        // Read before initData, which converts the slot times with it.
        timeZone = RequestIssueSharedPref.getINSTANCE(this).getTimeZone();

        gson = new Gson();
        initializeToolbar();
        createJobPresenter = new CreateJobPresenter(new CreateJobIntractor(), this);

        // A service type whose is_delivery is 1 takes the delivery path; any other value,
        // including 0, takes the service path.
        if (RequestIssueSharedPref.getINSTANCE(this).getServiceType().getIs_delivery() == 1) {
            txtErrorHeading.setText(getString(R.string.requesting_delivery));
            txtErrorDetail.setText(getString(R.string.please_wait_while_we_are_requesting_your_delivery));
            // From here on, delivery requests are handled as self-defined jobs.
            isSelfDefined = true;
            initDeliveryData();
        } else {
            txtErrorHeading.setText(getString(R.string.request_service));
            txtErrorDetail.setText(getString(R.string.please_wait_while_we_are_requesting_your_service));
            // Only a ParseException is caught here; if one occurs, initData has left before
            // callApi, so no request is sent.
            try {
                isSelfDefined = false;
                initData();
            } catch (ParseException e) {
                isSelfDefined = false;
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds the service request from the saved date, slot, equipment, branch, restaurant and
     * service type, then submits it with isSelfDefined false.
     */
    private void initData() throws ParseException {
        extras = getIntent().getExtras();
        dateData = gson.fromJson(RequestIssueSharedPref.getINSTANCE(this).getDate(), DateData.class);
        slotData = gson.fromJson(RequestIssueSharedPref.getINSTANCE(this).getSlot(), SlotData.class);

        // The date and the slot time are joined with one space, so together they must form text
        // HelperUtils.convertTimeZone accepts; a ParseException stops initData here.
        started_at = HelperUtils.convertTimeZone(dateData.getDate() + " " + slotData.getStart_time(), timeZone);
        ended_at = HelperUtils.convertTimeZone(dateData.getDate() + " " + slotData.getEnd_time(), timeZone);
        // The technician comes from the chosen slot, not from a separate selection.
        technician_id = slotData.getTechnician_id();

        customer_product_id = RequestIssueSharedPref.getINSTANCE(this).getEquipmentData().getId();
        customer_location_id = RequestIssueSharedPref.getINSTANCE(this).getBranchData().getId();
        restaurant_id = RequestIssueSharedPref.getINSTANCE(this).getRestaurantData().getId();
        // No extras means paying with the saved card, whose id is read from the stored card JSON
        // through getCardDetails.
        if (extras == null) {
            requestServiceModel = new RequestServiceModel(media_Ids, answers, "",
                    started_at, ended_at, customer_product_id, customer_location_id,restaurant_id, technician_id,
                    RequestIssueSharedPref.getINSTANCE(this).getServiceType().getId(),
                    getCardDetails().getError().getData().getId());
        } else {
            // getInt returns 0 for an absent key, so extras that carry only card fields, for
            // example, fall through to the new-card branch.
            if (extras.getInt("IS_PAY_VOUCHER") == 1) {
                voucherCode = extras.getString("voucher_code");
                // The voucher request carries the user's email and the code, with no card data.
                requestServiceModel = new RequestServiceModel("",
                        started_at, ended_at, customer_product_id, customer_location_id, restaurant_id, technician_id, media_Ids,
                        RequestIssueSharedPref.getINSTANCE(this).getServiceType().getId(), SharedPrefManager.getINSTANCE(this).getEmail(), voucherCode);
            } else {
                // The card number, CVC, month and year are read from the extras as strings; a
                // missing key gives null.
                requestServiceModel = new RequestServiceModel("",
                        started_at, ended_at, customer_product_id, customer_location_id, restaurant_id, technician_id, media_Ids,
                        RequestIssueSharedPref.getINSTANCE(this).getServiceType().getId(),
                        SharedPrefManager.getINSTANCE(this).getEmail(), extras.getString("Cardno"), extras.getString("cvc"), extras.getString("month"), extras.getString("year"), 0);
            }
        }
        callApi(requestServiceModel, false);
    }

    /**
     * Builds a delivery request from the saved equipment, branch, restaurant and shipment address,
     * using the service type id as delivery_id, and submits it as self-defined.
     */
    private void initDeliveryData() {
        extras = getIntent().getExtras();
        customer_product_id = RequestIssueSharedPref.getINSTANCE(this).getEquipmentData().getId();
        customer_location_id = RequestIssueSharedPref.getINSTANCE(this).getBranchData().getId();
        restaurant_id = RequestIssueSharedPref.getINSTANCE(this).getRestaurantData().getId();
        delivery_id = RequestIssueSharedPref.getINSTANCE(this).getServiceType().getId();
        shipper_address = RequestIssueSharedPref.getINSTANCE(this).getShipmentAddress().getAddress();
        shipper_city_id = RequestIssueSharedPref.getINSTANCE(this).getShipmentAddress().getCity_id();
        shipper_country_id = RequestIssueSharedPref.getINSTANCE(this).getShipmentAddress().getCountry_id();
        // This path pays with either the saved card or a new card; it has no voucher branch.
        if (extras == null) {
            requestServiceModel = new RequestServiceModel(customer_product_id, customer_location_id,
                    restaurant_id, delivery_id, shipper_city_id, shipper_country_id, shipper_address, 1,
                    getCardDetails().getError().getData().getId());
        } else {
            requestServiceModel = new RequestServiceModel(customer_product_id, customer_location_id,
                    restaurant_id, delivery_id, shipper_city_id, shipper_country_id, shipper_address, 1,
                    SharedPrefManager.getINSTANCE(this).getEmail(), extras.getString("Cardno"),
                    extras.getString("cvc"), extras.getString("month"), extras.getString("year"));
        }
        callApi(requestServiceModel, true);
    }

    /**
     * The parameter shadows the field of the same name; the value passed in, not the field, goes
     * to the presenter with the saved token.
     */
    private void callApi(RequestServiceModel requestServiceModel, boolean isSelfDefined) {
        createJobPresenter.onSubmitData(SharedPrefManager.getINSTANCE(this).getToken(),
                requestServiceModel, isSelfDefined);
    }

    /**
     * Gives the included toolbar the back icon and the request-service title.
     */
    private void initializeToolbar() {
        includedToolbar = new IncludedToolbar();
        ButterKnife.bind(includedToolbar, toolbar);
        includedToolbar.bar_icon.setImageResource(R.drawable.back_icon_white_issues);
        includedToolbar.bar_title.setText(getString(R.string.request_service));
    }

    @OnClick({R.id.bar_icon, R.id.btnRetry, R.id.btnChangeCard})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.bar_icon:
                // Closing here sets no result, so the caller receives RESULT_CANCELED without a
                // message.
                finish();
                break;
            case R.id.btnRetry:
                // job_id is non-empty only after a self-defined card error, so this retries that
                // job using the saved card's id.
                if (!job_id.equals("")) {
                    PaymentRetryModel paymentRetryModel = new PaymentRetryModel(job_id,
                            getCardDetails().getError().getData().getId(), isSelfDefined
                    );
                    createJobPresenter.onRetry(SharedPrefManager.getINSTANCE(this).getToken(),
                            paymentRetryModel, isSelfDefined);
                } else {
                    DialogHelper.invalidDialog(this, getString(R.string.error), getString(R.string.error_msg_unknown));
                }
                break;
            case R.id.btnChangeCard:
                // Request code 1000 links the card entered on that screen to the retry branch in
                // onActivityResult.
                intent = new Intent(this, AddCardActivity.class);
                intent.putExtra("flag", "create-job-activity");
                startActivityForResult(intent, 1000);
                break;
        }

    }

    @Override
    public void showProgress() {
        // Shows DialogHelper's loader together with the in-layout panel and its rotating logo;
        // hideProgress undoes all three.
        DialogHelper.showProgressLoaderInvisible(this);
        loading_dialog.setVisibility(View.VISIBLE);
        AnimationHelper.getInstance(this).viewAnimation(R.anim.rotate, loadingDrawable, false);
    }

    @Override
    public void hideProgress() {
        DialogHelper.hideProgressLoader();
        loadingDrawable.clearAnimation();
        // INVISIBLE rather than GONE keeps the panel's space in the layout.
        loading_dialog.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showSuccessDialog(boolean isSelfDefined, ResponseBody responseBody, boolean isCard) {
        if (isSelfDefined) {
            setSelfDefinedJobData(isCard, responseBody);
        } else {
            try {
                // The body can be read only once; any parse or analytics failure is caught, so the
                // navigation below still runs.
                String json = responseBody.string();
                IssueEntResponse issueResponse = new Gson().fromJson(json, IssueEntResponse.class);
                Log.e("PURCHASE_LOG", "logPurchaseToAnalytics");
                logPurchaseToAnalytics(issueResponse.getIssueResponseEntData());
            } catch (Exception e) {
                e.printStackTrace();
            }
            RequestIssueSharedPref.getINSTANCE(this).clearData();
            Intent intent = new Intent(this, DashboardActivity.class);
            startActivity(intent);
            // finishAffinity closes this screen and those below it in the task, leaving the
            // dashboard just started.
            finishAffinity();
        }
    }

    /**
     * Starts the dashboard and then the job detail on top of it, both without animation, then
     * finishAffinity leaves just those two. isCard picks the response shape: false expects an
     * SDCreateModel with data at the top level, true an SDListResponse with data under response.
     * The chosen data is turned back into JSON and passed as the "order" extra.
     */
    private void setSelfDefinedJobData(boolean isCard, ResponseBody responseBody) {
        RequestIssueSharedPref.getINSTANCE(this).clearData();
        Intent intent = new Intent(this, DashboardActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(intent);
        Gson gson = new Gson();
        try {
            if (!isCard) {
                SDCreateModel sdCreateModel = gson.fromJson(responseBody.string(),
                        SDCreateModel.class);
                Intent intent1 = new Intent(this, JobDetailActivity.class);
                intent1.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                intent1.putExtra("order",
                        gson.toJson(sdCreateModel.getData()));
                intent1.putExtra("flag", 1);
                startActivity(intent1);
            } else {
                SDListResponse sdCreateModel = gson.fromJson(responseBody.string(),
                        SDListResponse.class);
                Intent intent1 = new Intent(this, JobDetailActivity.class);
                intent1.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                intent1.putExtra("order",
                        gson.toJson(sdCreateModel.getResponse().getData()));
                intent1.putExtra("flag", 1);
                startActivity(intent1);
            }
        } catch (IOException e) {
            // After an IOException the dashboard has already started and the job detail is
            // skipped, but finishAffinity still runs below.
            e.printStackTrace();
        }
        finishAffinity();
    }

    @Override
    public void showErrorDialog(String message) {
        Intent intent = new Intent();
        intent.putExtra("message", message);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void showCardError(ErrorResponseBody errorResponseBody, boolean isSelfDefined) {
        if (isSelfDefined) {
            btnBox.setVisibility(View.VISIBLE);
            loading_dialog.setVisibility(View.VISIBLE);
            txtErrorHeading.setVisibility(View.GONE);
            txtErrorDetail.setText(errorResponseBody.getMessage());
            loadingDrawable.setImageDrawable(getDrawable(R.drawable.error_placeholder));
            job_id = errorResponseBody.getId();
        } else {
            Intent intent = new Intent();
            intent.putExtra("message", errorResponseBody.getMessage());
            setResult(RESULT_OK, intent);
            finish();
        }

    }

    @Override
    public void showCardProgress() {
        // Card steps use only DialogHelper's loader, without the in-layout panel.
        DialogHelper.showProgressLoader(this);
    }

    @Override
    public void hideCardProgress() {
        DialogHelper.hideProgressLoader();
    }

    @Override
    public void show3DScreen(boolean selfDefined, ThreeDCard threeDCard, boolean isCard) {
        if (threeDCard != null
                && threeDCard.getResponse().getData() != null) {
            isSelfDefined = selfDefined;
            this.isCard = isCard;
            Intent intent = new Intent(CreateJobActivity.this, ThreeDCreditCardPaymentActivity.class);
            intent.putExtra(getResources().getString(R.string.redirect_url),
                    threeDCard.getResponse().getData().getRedirectUrl());
            startActivityForResult(intent, 19900);
        } else {
            Toast.makeText(this, getString(R.string.please_try_again), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Parses the stored card JSON on each call; callers read getError().getData().getId() for the
     * card id, so the stored JSON must have that nesting.
     */
    private Card getCardDetails() {
        Gson gson = new Gson();
        return gson.fromJson(SharedPrefManager.getINSTANCE(this).getCrad(), Card.class);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e(TAG, "onActivityResult requestCode " + requestCode);
        // 19900: result of the 3D secure payment screen
        if (requestCode == 19900) {
            // RESULT_OK reads SUCCESS_URL and RESULT_CANCELED reads FAILURE_URL; any other code,
            // or no data, leaves the result empty and nothing is fetched.
            String result = "";
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    result = data.getStringExtra("SUCCESS_URL");
                }
            } else if (resultCode == RESULT_CANCELED) {
                if (data != null) {
                    result = data.getStringExtra("FAILURE_URL");
                }
            }
            // Both success and failure URLs are fetched; the response and the URL check decide the
            // outcome.
            if (result != null && !result.equals("")) {
                getSelfDefinedJobDetail(result);
            }
            Log.e(TAG, "onActivityResult result " + result);
        } else if (requestCode == 1000) {
            Log.e(TAG, "onActivityResult requestCode 1000");
            // Only RESULT_OK retries: the new card fields and the email go into a
            // PaymentRetryModel with the job_id from the earlier card error.
            if (resultCode == RESULT_OK) {
                PaymentRetryModel paymentRetryModel = new PaymentRetryModel(job_id,
                        data.getStringExtra("Cardno"),
                        data.getStringExtra("cvc"),
                        data.getStringExtra("month"),
                        data.getStringExtra("year"),
                        SharedPrefManager.getINSTANCE(this).getEmail(),
                        isSelfDefined
                );
                Log.e(TAG, "onActivityResult createJobPresenter.onRetry");
                createJobPresenter.onRetry(SharedPrefManager.getINSTANCE(this).getToken(),
                        paymentRetryModel, isSelfDefined);
            }
        }
    }

    /**
     * Fetches the 3D result URL through Retrofit; on Android, Retrofit runs enqueue callbacks on
     * the main thread, so they can update views directly.
     */
    private void getSelfDefinedJobDetail(String url) {
        Log.e("PURCHASE_LOG", "url: " + url);
        if (!url.equals("")) {
            showProgress();
            RequestIssue requestIssue =
                    RetrofitApiClient.getClient().create(RequestIssue.class);
            requestIssue.getSelfDefinedOrder(url).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call,
                                       Response<ResponseBody> response) {
                    try {
                        // Only 200 and 201 count as success; any other code shows a toast and
                        // keeps the screen open.
                        if (response.code() == 200 || response.code() == 201) {
                            hideProgress();
                            // Reads the flag show3DScreen stored before the payment screen opened.
                            if (isSelfDefined) {
                                setSelfDefinedJobData(isCard, response.body());
                            } else {
                                // For service jobs, success is judged from the URL: it must
                                // contain the checkout URL from the system property
                                // raqtan.checkout_url, falling back to the BuildConfig value. Any
                                // other URL, such as a failure URL, sends "please try again" back
                                // to the caller.
                                if (url.contains(System.getProperty("raqtan.checkout_url",
                                        com.galdetor.raqtan.BuildConfig._CHECKOUT_URL))) {
                                    try {
                                        String json = response.body().string();

                                        // This response nests one level deeper than in
                                        // showSuccessDialog, and its inner object selects the
                                        // IssueResponse overload of logPurchaseToAnalytics.
                                        IssueResponseEnt ent = new Gson().fromJson(json, IssueResponseEnt.class);
                                        Log.e("PURCHASE_LOG", "logPurchaseToAnalytics");
                                        logPurchaseToAnalytics(ent.getIssueResponseEntData().getIssueResponse());

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                    RequestIssueSharedPref.getINSTANCE(CreateJobActivity.this)
                                            .clearData();
                                    Intent intent = new Intent(CreateJobActivity.this,
                                            DashboardActivity.class);
                                    startActivity(intent);
                                    finishAffinity();
                                } else {
                                    Intent intent = new Intent();
                                    intent.putExtra("message", getString(R.string.please_try_again));
                                    setResult(RESULT_OK, intent);
                                    finish();
                                }
                            }
                        } else {
                            hideProgress();
                            Toast.makeText(CreateJobActivity.this,
                                    getString(R.string.please_try_again),
                                    Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        // Any exception ends here, including one from setSelfDefinedJobData after
                        // it has already started the dashboard.
                        hideProgress();
                        Toast.makeText(CreateJobActivity.this,
                                getString(R.string.please_try_again), Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    hideProgress();
                    Toast.makeText(CreateJobActivity.this,
                            getString(R.string.please_try_again), Toast.LENGTH_LONG).show();
                }
            });
        } else
            Toast.makeText(this, getString(R.string.please_try_again), Toast.LENGTH_LONG).show();
    }

    /**
     * Logs a Firebase "purchase" event that combines job fields from the response with prices from
     * the saved service type. Everything runs inside one try, so a missing field drops only the
     * event. Unlike the IssueResponse overload, job_charges is the subtotal here, and
     * transaction_id and value are also set.
     */
    private void logPurchaseToAnalytics(IssueResponseJobTypeObject issueResponse) {
        try {


            final String language = LanguagePref.getInstance(this).getLanguage();

            final String jobId = issueResponse.getId();
            final String jobNumber = String.valueOf(issueResponse.getJobNumber());
            // The flags are compared with 1: for example, is_predefined 1 gives "PPM", and 0 or
            // any other value gives "Regular Maintenance".
            final String jobWarranty = issueResponse.getIsWarranty() == 1 ? "Yes" : "No";
            final String jobType = issueResponse.getIs_predefined() == 1 ? "PPM" : "Regular Maintenance";
            final String jobTypeTitle = issueResponse.getJobType().getTitle();

            ServiceTypeModelResponseData rq = RequestIssueSharedPref.getINSTANCE(this).getServiceType();
            final String jobCharges = String.valueOf(rq.getTotal());
            final String subTotalCharges = String.valueOf(rq.getSub_total());
            final String vatCharges = String.valueOf(rq.getVat());

            final String paymentType = RequestIssueSharedPref.getINSTANCE(this).getPaymentType();

            final String startedAtConverted = issueResponse.getStartedAtConverted();
            final String technicianName;

            // Uses the first technician's first name, or an empty string when the list is null or
            // empty.
            if (issueResponse.getTechnicians() != null && issueResponse.getTechnicians().size() > 0)
                technicianName = issueResponse.getTechnicians().get(0).getFirstName();
            else
                technicianName = "";


            final String jobTime = String.valueOf(HelperUtils.getJobTime(startedAtConverted));

            FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

            Bundle analyticData = new Bundle();
            // The user id is set as the analytics user, as a user property and again as the
            // user_id_ev event parameter.
            mFirebaseAnalytics.setUserId(SharedPrefManager.getINSTANCE(this).getUserId());
            mFirebaseAnalytics.setUserProperty("user_type", "customer");
            mFirebaseAnalytics.setUserProperty("user_id", SharedPrefManager.getINSTANCE(this).getUserId());

            analyticData.putString("user_login_state", "registered");
            // Any language other than "en", in any letter case, is reported as "ar".
            analyticData.putString("language", language.equalsIgnoreCase("en") ? "en" : "ar");
            analyticData.putString("page_type", "Predefined Request Summary");
            analyticData.putString("user_id_ev", SharedPrefManager.getINSTANCE(this).getUserId());
            analyticData.putString("user_type_ev", "customer");
            analyticData.putString("service_provider", technicianName);
            analyticData.putInt("transaction_id", issueResponse.getJobNumber());
            analyticData.putString("spherey_app_id", "YOUR_APP_ID");
            analyticData.putString("asset_category", issueResponse.getProductEquipment().getProductModel().getCategory_name());
            analyticData.putString("asset_name", issueResponse.getProductEquipment().getProductModel().getTitle());
            analyticData.putString("asset_purchase_date", issueResponse.getProductEquipment().getPurchaseDate());
            analyticData.putString("asset_serial", issueResponse.getProductEquipment().getSerialNo());
            analyticData.putString("asset_sku", String.valueOf(issueResponse.getProductEquipment().getProduct().getId()));
            analyticData.putString("currency", issueResponse.getRegionConfigurationResponse().getCurrency());
            analyticData.putString("job_charges", subTotalCharges);
            analyticData.putString("tax_charges", vatCharges);
            analyticData.putString("payment_type", paymentType);
            analyticData.putString("job_id", jobId);
            analyticData.putString("job_issued_by", "customer");
            analyticData.putString("job_name", jobTypeTitle);
            analyticData.putString("job_number", jobNumber);
            analyticData.putString("job_time", jobTime);
            analyticData.putString("job_type", jobType);
            analyticData.putString("job_warranty", jobWarranty);
            analyticData.putString("voucher_code", voucherCode);
            // The total's text is parsed as an integer: "150" gives 150, while "150.0" throws
            // NumberFormatException and the catch drops the whole event.
            analyticData.putInt("value", Integer.parseInt(jobCharges));

            // Each non-null spare part becomes one item Bundle, and getDouble turns an unreadable
            // price into 0.
            List<SparePartModel> spareParts = rq.getSpareParts();
            ArrayList parcelableArray = new ArrayList();
            for (int i = 0; i < spareParts.size(); i++) {
                SparePartModel sparePart = spareParts.get(i);
                if (sparePart != null) {
                    Bundle keepItem = new Bundle();

                    keepItem.putString("item_id", sparePart.getId());
                    keepItem.putString("item_name", sparePart.getItem_number());
                    keepItem.putDouble("price", getDouble(sparePart.getSales_price()));
                    keepItem.putInt("quantity", sparePart.getQuantity());

                    parcelableArray.add(keepItem);
                }
            }

            // The service itself is added last as one item with quantity 1 and its charges as
            // price; two spare parts therefore give three items.
            Bundle keepItem = new Bundle();

            keepItem.putString("item_id", rq.getId());
            keepItem.putString("item_name", rq.getTitle());
            keepItem.putDouble("price", rq.getCharges());
            keepItem.putInt("quantity", 1);

            parcelableArray.add(keepItem);
            analyticData.putParcelableArrayList("items", parcelableArray);

            mFirebaseAnalytics.logEvent("purchase", analyticData);
            Log.e("PURCHASE_LOG", "Success");

        } catch (Exception e){
            e.printStackTrace();
            Log.e("PURCHASE_LOG", "Exception: " +e.getMessage());
        }
    }

    /**
     * Logs the same purchase event for an IssueResponse, whose job type is already a title string.
     * job_charges is the total here, and transaction_id and value are not set.
     */
    private void logPurchaseToAnalytics(IssueResponse issueResponse) {
        try {
            final String language = LanguagePref.getInstance(this).getLanguage();

            final String jobId = issueResponse.getId();
            final String jobNumber = String.valueOf(issueResponse.getJobNumber());
            final String jobWarranty = issueResponse.getIsWarranty() == 1 ? "Yes" : "No";
            final String jobType = issueResponse.getIs_predefined() == 1 ? "PPM" : "Regular Maintenance";
            final String jobTypeTitle = issueResponse.getJobType();

            ServiceTypeModelResponseData rq = RequestIssueSharedPref.getINSTANCE(this).getServiceType();
            final String jobCharges = String.valueOf(rq.getTotal());
            final String vatCharges = String.valueOf(rq.getVat());

            final String paymentType = RequestIssueSharedPref.getINSTANCE(this).getPaymentType();

            final String startedAtConverted = issueResponse.getStartedAtConverted();
            issueResponse.getEndedAtConverted();
            final String technicianName;

            if (issueResponse.getTechnicians() != null && issueResponse.getTechnicians().size() > 0)
                technicianName = issueResponse.getTechnicians().get(0).getFirstName();
            else
                technicianName = "";


            final String jobTime = String.valueOf(HelperUtils.getJobTime(startedAtConverted));

            FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

            Bundle analyticData = new Bundle();
            mFirebaseAnalytics.setUserId(SharedPrefManager.getINSTANCE(this).getUserId());
            mFirebaseAnalytics.setUserProperty("user_type", "customer");
            mFirebaseAnalytics.setUserProperty("user_id", SharedPrefManager.getINSTANCE(this).getUserId());

            analyticData.putString("user_login_state", "registered");
            analyticData.putString("language", language.equalsIgnoreCase("en") ? "en" : "ar");
            analyticData.putString("page_type", "Predefined Request Summary");
            analyticData.putString("user_id_ev", SharedPrefManager.getINSTANCE(this).getUserId());
            analyticData.putString("user_type_ev", "customer");
            analyticData.putString("service_provider", technicianName);
            analyticData.putString("spherey_app_id", "YOUR_APP_ID");
            analyticData.putString("asset_category", issueResponse.getProductEquipment().getProductModel().getCategory_name());
            analyticData.putString("asset_name", issueResponse.getProductEquipment().getProductModel().getTitle());
            analyticData.putString("asset_purchase_date", issueResponse.getProductEquipment().getPurchaseDate());
            analyticData.putString("asset_serial", issueResponse.getProductEquipment().getSerialNo());
            analyticData.putString("asset_sku", String.valueOf(issueResponse.getProductEquipment().getProduct().getId()));
            analyticData.putString("currency", issueResponse.getRegionConfigurationResponse().getCurrency());
            analyticData.putString("job_charges", jobCharges);
            analyticData.putString("tax_charges", vatCharges);
            analyticData.putString("payment_type", paymentType);
            analyticData.putString("job_id", jobId);
            analyticData.putString("job_issued_by", "customer");
            analyticData.putString("job_name", jobTypeTitle);
            analyticData.putString("job_number", jobNumber);
            analyticData.putString("job_time", jobTime);
            analyticData.putString("job_type", jobType);
            analyticData.putString("job_warranty", jobWarranty);
            analyticData.putString("voucher_code", voucherCode);

            // A Bundle is made on every pass, but it is added only when the entry is non-null.
            List<SparePartModel> spareParts = rq.getSpareParts();
            ArrayList parcelableArray = new ArrayList();
            for (int i = 0; i < spareParts.size(); i++) {
                SparePartModel sparePart = spareParts.get(i);
                Bundle keepItem = new Bundle();
                if (sparePart != null) {
                    keepItem.putString("item_id", sparePart.getId());
                    keepItem.putString("item_name", sparePart.getItem_number());
                    keepItem.putDouble("price", getDouble(sparePart.getSales_price()));
                    keepItem.putInt("quantity", sparePart.getQuantity());
                    parcelableArray.add(keepItem);
                }
            }

            Bundle keepItem = new Bundle();

            keepItem.putString("item_id", rq.getId());
            keepItem.putString("item_name", rq.getTitle());
            keepItem.putDouble("price", rq.getCharges());
            keepItem.putInt("quantity", 1);

            parcelableArray.add(keepItem);
            analyticData.putParcelableArrayList("items", parcelableArray);

            mFirebaseAnalytics.logEvent("purchase", analyticData);
            Log.e("PURCHASE_LOG", "Success");

        }catch (Exception e){
            e.printStackTrace();
            Log.e("PURCHASE_LOG", "Exception: " +e.getMessage());
        }

    }

    /**
     * Parses a price string; null or unreadable text gives 0, so "12.5" gives 12.5 and "abc" gives
     * 0.
     */
    private double getDouble(String value){
        try {
            return Double.parseDouble(value);
        } catch (Exception e){
            e.printStackTrace();
            return 0;
        }
    }
}
