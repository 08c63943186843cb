/*
 * Shows one job in a three-tab screen (service detail, site images, quotations) and drives the
 * customer's actions on it: confirming or changing a proposed visit time, approving or reopening a
 * finished job, signing, opening quotations and paying invoices. getJobDetail fetches the job over
 * Retrofit, and setIssueData stores it in issueResponse, hands it to the three tab fragments and
 * recomputes the status icons and the bottom action bar. Child activities report back through
 * onActivityResult, which refetches the job and may chain to the payment screen. While the screen
 * lives, a local broadcast triggers a refetch of the job and the dashboard counters.
 */
package com.galdetor.raqtan.issues_detail;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.transition.Transition;
import android.transition.TransitionInflater;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.galdetor.raqtan.Animations.AnimationHelper;
import com.galdetor.raqtan.Base.BaseActivity;
import com.galdetor.raqtan.Dashboard.MainDashboardFragment.MainFragmentDashboard;
import com.galdetor.raqtan.Dashboard.feedback.FeedBackDialog;
import com.galdetor.raqtan.Helpers.DialogHelper;
import com.galdetor.raqtan.Interfaces.DialogBoxOneButtonCallback;
import com.galdetor.raqtan.R;
import com.galdetor.raqtan.RequestIssue.SelectPaymentType.SelectPaymentMethodActivity;
import com.galdetor.raqtan.RequestIssueNew.DataHold.JobDataClass;
import com.galdetor.raqtan.data.api.DashboardJob;
import com.galdetor.raqtan.data.api.DateSlotService;
import com.galdetor.raqtan.data.api.IssueService;
import com.galdetor.raqtan.data.api.RetrofitApiClient;
import com.galdetor.raqtan.issues_detail.technician_date_slot.TechnicianDateSlotActivity;
import com.galdetor.raqtan.models.DashboardJob.DashboardJobModel;
import com.galdetor.raqtan.models.JobIssue.Error406;
import com.galdetor.raqtan.models.JobIssue.InvoicePaidUnpaidResponse;
import com.galdetor.raqtan.models.JobIssue.InvoiceResponse;
import com.galdetor.raqtan.models.JobIssue.IssueResponse;
import com.galdetor.raqtan.models.JobIssue.IssueResponseEnt;
import com.galdetor.raqtan.models.JobIssue.QuotationAcceptRejectResponse;
import com.galdetor.raqtan.models.JobIssue.QuotationResponse;
import com.galdetor.raqtan.models.feedback.FeedbackEntData;
import com.galdetor.raqtan.utils.FragmentHandler;
import com.galdetor.raqtan.utils.HelperUtils;
import com.galdetor.raqtan.utils.LanguagePref;
import com.galdetor.raqtan.utils.PermissionUtils;
import com.galdetor.raqtan.utils.SharedPrefManager;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the click listener for every bound control. It also receives the feedback dialog's
 * next-step callback and the job returned by ServiceRejectFragment.
 */
public class IssueDetailActivity extends BaseActivity
        implements View.OnClickListener, FeedBackDialog.onNextFeedBack , ServiceRejectFragment.ServiceRejectListener {
    /**
     * Read from the "ANALYTICS_VIEW" extra, defaulting to 0. While it equals 100, every successful
     * job load in getJobDetail logs an add_to_cart analytics event, not just the first.
     */
    private int logAddToCart = -1;
    /**
     * Extra and argument keys. Callers use them to start this screen, and this screen reuses them
     * when it passes the job to its fragments and child activities.
     */
    public static final String KEY_ISSUE_ID = "com.galdetor.customer.issues_detail.KEY_ISSUE_ID";
    public static final String KEY_ISSUE_LOCATION = "com.galdetor.customer.issues_detail.KEY_ISSUE_LOCATION";
    public static final String KEY_ISSUE_TYPE = "com.galdetor.customer.issues_detail.KEY_ISSUE_TYPE";
    public static final String KEY_ISSUE_RESPONSE = "com.galdetor.customer.issues_detail.KEY_ISSUE_RESPONSE";

    /**
     * onActivityResult uses these request codes to tell child results apart. The technician date
     * slot screen uses the literal 1000 instead of a named constant.
     */
    private static final int REQUEST_CODE_INVOICE_PAYMENT = 31454;
    private static final int REQUEST_CODE_QUOTATION_ACCEPTANCE = 36875;
    private static final int REQUEST_CODE_QUOTATION_REJECTION = 33145;
    private static final int REQUEST_CODE_JOB_SIGNATURE = 45776;
    /**
     * Selected tab: 0 is service detail, 1 is site images, 2 is quotations. handleSelection treats
     * any other value as 0, and onDestroy resets it to 0.
     */
    private int whichFragment = 0;
    private String issueType;
    /**
     * A value of 0, which is also the default when the extra is absent, makes reloads use the id
     * of the loaded issueResponse. Any other value always reloads by issueId.
     */
    private int issueLocation;
    /**
     * Job id from the intent. It is used for the first load even when issueLocation is 0, because
     * issueResponse is still null then.
     */
    private String issueId;
    private Unbinder unbinder;
    @BindView(R.id.relativeToolbarBG)
    protected RelativeLayout relativeToolbarBG;
    @BindView(R.id.linearServiceDetail)
    protected LinearLayout linearServiceDetail;
    @BindView(R.id.linearSiteImages)
    protected LinearLayout linearSiteImages;
    @BindView(R.id.linearQuotations)
    protected LinearLayout linearQuotations;
    @BindView(R.id.frameServiceDetail)
    protected FrameLayout frameServiceDetail;
    @BindView(R.id.frameSiteImages)
    protected FrameLayout frameSiteImages;
    @BindView(R.id.frameQuotations)
    protected FrameLayout frameQuotations;

    @BindView(R.id.txtScreenTitle)
    protected TextView txtScreenTitle;
    @BindView(R.id.txtServiceDetail)
    protected TextView txtServiceDetail;
    @BindView(R.id.txtSiteImages)
    protected TextView txtSiteImages;
    @BindView(R.id.txtQuotations)
    protected TextView txtQuotations;
    @BindView(R.id.imgBack)
    protected ImageView imgBack;
    @BindView(R.id.imgServiceDetail)
    protected ImageView imgServiceDetail;
    @BindView(R.id.imgSiteImages)
    protected ImageView imgSiteImages;
    @BindView(R.id.imgQuotations)
    protected ImageView imgQuotations;
    @BindView(R.id.imageRedDot)
    protected ImageView imageRedDot;
    @BindView(R.id.imgRedDot)
    protected ImageView imgRedDot;
    @BindView(R.id.imgSignature)
    protected ImageView imgSignature;
    @BindView(R.id.imgCall)
    protected ImageView imgCall;
    /**
     * Created once, on the first successful getJobDetail, and reused on every later load.
     * setIssueData dereferences all three, so calling it before that first load throws inside its
     * try block and does nothing.
     */
    private ServiceDetailFragment serviceDetailFragment;
    private SiteImagesFragment siteImagesFragment;
    private QuotationListFragment quotationListFragment;
    /**
     * Result parcel from the last quotation, signature or payment screen. showMessagesDialogue
     * reads its data to decide whether to open payment.
     */
    private QuotationAcceptRejectResponse quotationAcceptRejectResponse;
    /**
     * Invoice handed back by the signature or rejection screens, and it can be null. In that case
     * the payment screen receives a stub invoice that carries only the job id.
     */
    private InvoiceResponse invoiceResponseTempCautionMayBeNull;
    @BindView(R.id.llBottomController)
    protected LinearLayout llBottomController;
    @BindView(R.id.llActionButtons)
    protected LinearLayout llActionButtons;
    @BindView(R.id.llQuotationViewController)
    protected LinearLayout llQuotationViewController;
    @BindView(R.id.btnSelectAnotherTime)
    protected Button btnSelectAnotherTime;
    @BindView(R.id.btnYes)
    protected Button btnYes;
    @BindView(R.id.btnViewQuotation)
    protected Button btnViewQuotation;
    @BindView(R.id.tvBottomControllerText)
    protected TextView tvBottomControllerText;
    /**
     * Places overlay fragments such as ServiceRejectFragment into rlContainer.
     */
    private FragmentHandler fragmentHandler;
    @BindView(R.id.frameAvLoading)
    protected FrameLayout frameAvLoading;
    private Gson gson;

    /**
     * The job currently shown. It is null until the first successful fetch, and most click
     * handlers dereference it without a check.
     */
    private IssueResponse issueResponse;
    @BindView(R.id.rlContainer)
    RelativeLayout rlContainer;

    /**
     * Shared-element transitions inflated from resources. onCreate installs them on the window so
     * the avatar animates between the caller and this screen.
     */
    private Transition enterTransition() {
        return TransitionInflater.from(getApplicationContext()).inflateTransition(R.transition.technician_avatar_enter);
    }

    private Transition returnTransition() {
        return TransitionInflater.from(getApplicationContext()).inflateTransition(R.transition.technician_avatar_exit);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Everything below depends on the content view. ButterKnife.bind must run before any
        // @BindView field is touched, which is why bind comes before the listener setup and
        // initializeViews.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_issue_detail);
        gson = new Gson();
        getWindow().setSharedElementEnterTransition(enterTransition());
        getWindow().setSharedElementReturnTransition(returnTransition());

        // The extras are read once here. Later reloads decide between issueId and the loaded job's
        // id using issueLocation.
        issueType = getIntent().getStringExtra(KEY_ISSUE_TYPE);
        issueLocation = getIntent().getIntExtra(KEY_ISSUE_LOCATION, 0);
        logAddToCart = getIntent().getIntExtra("ANALYTICS_VIEW", 0);
        issueId = getIntent().getStringExtra(KEY_ISSUE_ID);
        unbinder = ButterKnife.bind(this);

        imgSignature.setOnClickListener(this);
        btnViewQuotation.setOnClickListener(this);

        initializeViews();

        if (!PermissionUtils.getINSTANCE(this).isAll()) {
            if (issueResponse != null) {
                if (!issueResponse.getApprove_job_permission()) {
                    llBottomController.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Registered in onResume for "FIREBASE_NOTIFICATION_ACTION" through LocalBroadcastManager.
     * Once a job has loaded, each such broadcast refetches the job and the dashboard counters. The
     * frameAvLoading check skips the work after ButterKnife has unbound the views, and any
     * exception is only printed.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (getApplicationContext() != null && frameAvLoading != null) {
                    if (issueResponse != null) {
                        getJobDetail();
                        UpdateCounterByJobApi();
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Fetches dashboard totals with the saved token and writes them into static fields of
     * MainFragmentDashboard, then asks it to refresh its adapter. A response without a body and
     * any network failure are both ignored, which leaves the old counts in place.
     */
    private void UpdateCounterByJobApi() {
        DashboardJob dashboardJob = RetrofitApiClient.getClient().create(DashboardJob.class);
        Call<DashboardJobModel> call = dashboardJob.getDashboardJob(SharedPrefManager.getINSTANCE(this).getToken());
        call.enqueue(new Callback<DashboardJobModel>() {
            @Override
            public void onResponse(Call<DashboardJobModel> call, Response<DashboardJobModel> response) {
                if (response.body() != null) {
                    MainFragmentDashboard.no_of_closes_issues = response.body().getTotal_job_closed();
                    MainFragmentDashboard.no_of_open_issues = response.body().getTotal_job_open();
                    MainFragmentDashboard.no_of_orders = response.body().getDelivery_order_count();
                    MainFragmentDashboard.updateAdapter();
                }
            }

            @Override
            public void onFailure(Call<DashboardJobModel> call, Throwable t) {

            }
        });
    }

    /**
     * Refetches the job on every resume, including the first one right after onCreate, so
     * returning from a child activity also shows fresh data. The receiver is unregistered only in
     * onDestroy.
     */
    @Override
    public void onResume() {
        super.onResume();
        getJobDetail();
        IntentFilter filter = new IntentFilter("FIREBASE_NOTIFICATION_ACTION");
        LocalBroadcastManager.getInstance(this).registerReceiver(broadcastReceiver, filter);
    }

    /**
     * Wires the tab strip, the action buttons, back and call to this activity's onClick. The
     * initial animations show only the service detail frame, which matches the default
     * whichFragment of 0.
     */
    private void initializeViews() {
        linearServiceDetail.setOnClickListener(this);
        linearSiteImages.setOnClickListener(this);
        linearQuotations.setOnClickListener(this);

        btnSelectAnotherTime.setOnClickListener(this);
        btnYes.setOnClickListener(this);

        imgBack.setOnClickListener(this);
        imgCall.setOnClickListener(this);

        fragmentHandler = new FragmentHandler(R.id.rlContainer, this);

        HelperUtils.slideInFromRightToLeftAnimation(frameServiceDetail);
        HelperUtils.slideOutFromLeftToRightAnimation(frameSiteImages);
        HelperUtils.slideOutFromLeftToRightAnimation(frameQuotations);
    }

    /**
     * Computes the bottom action bar in two guarded passes. The first shows the bar and fills in
     * the proposed-time text when the continue-job status is "pending" (compared ignoring case).
     * The second pass sets the final visibility: bar shown with accept and reopen for awaiting
     * approval, shown for a pending continue job, hidden otherwise. Each pass has its own catch,
     * so a formatting failure in the first still lets the second run.
     */
    private void setBottomController() {
        try {
            if (issueResponse == null) {
                llBottomController.setVisibility(View.GONE);
            }

            if (issueResponse != null) {
                if (issueResponse.getContinueJobResponse() == null) {
                    llBottomController.setVisibility(View.GONE);
                } else if (issueResponse.getContinueJobResponse().getStatus() == null) {
                    llBottomController.setVisibility(View.GONE);
                } else if (issueResponse.getContinueJobResponse().getStatus() != null &&
                        issueResponse.getContinueJobResponse().getStatus().equalsIgnoreCase("pending")) {
                    llBottomController.setVisibility(View.VISIBLE);
                    // Builds a sentence from started_at_converted: the picked-up-time label, the
                    // time, the "on" label, the day-month-year date, a period, then the
                    // confirmation question.
                    String bottomText = getString(R.string.picked_up_time) + " " + HelperUtils.getTime(issueResponse.getContinueJobResponse().getStarted_at_converted()) + " " + getString(R.string.on) + " " + HelperUtils.getDateMonthYear(issueResponse.getContinueJobResponse().getStarted_at_converted()) + ". " + getString(R.string.do_you_want_to_confirm_this_time);

                    tvBottomControllerText.setText(bottomText);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Compared in lower case. The contains test also matches any status that embeds
            // "awaiting approval", and it already covers the equals case. "Awaiting Quotation
            // Approval" does not match, because "quotation" sits between the two words.
            if (issueResponse != null && (issueResponse.getJobStatus().toLowerCase().equals("Awaiting Approval".toLowerCase()) ||
                    issueResponse.getJobStatus().toLowerCase().contains("Awaiting Approval".toLowerCase()))) {
                // Only the labels change here. onClick picks the action from the job status, not
                // from the button text, and these labels are not set back in the other branches.
                btnYes.setText(R.string.accept);
                btnSelectAnotherTime.setText(R.string.reopen);

                llBottomController.setVisibility(View.VISIBLE);
                tvBottomControllerText.setText(R.string.this_job_is_complete);
            } else if (issueResponse != null && issueResponse.getContinueJobResponse() != null &&
                    issueResponse.getContinueJobResponse().getStatus() != null &&
                    issueResponse.getContinueJobResponse().getStatus().equalsIgnoreCase("pending")) {
                llBottomController.setVisibility(View.VISIBLE);
            } else {
                llBottomController.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps the job status, compared in lower case, to the signature button, the two red dots, the
     * quotation controller and the call button. It needs a non-null issueResponse with a non-null
     * status, and it is only called from setIssueData inside its try block.
     */
    private void updateServiceStatusUI() {
        // Awaiting signature: the signature button and its dot are shown, and the quotation
        // controller is hidden.
        if (issueResponse.getJobStatus().toLowerCase().equals("awaiting signature")) {
            imgSignature.setVisibility(View.VISIBLE);
            imageRedDot.setVisibility(View.VISIBLE);
            llQuotationViewController.setVisibility(View.GONE);
        } else if (issueResponse.getJobStatus().toLowerCase().equals("awaiting quotation approval")) {
            if (PermissionUtils.getINSTANCE(this).isAll()) {
                imgRedDot.setVisibility(View.VISIBLE);
                imgSignature.setVisibility(View.VISIBLE);
                imageRedDot.setVisibility(View.VISIBLE);
            } else {
                if (issueResponse.getApprove_quotations_permission()) {
                    imgRedDot.setVisibility(View.VISIBLE);
                    imgSignature.setVisibility(View.VISIBLE);
                    imageRedDot.setVisibility(View.VISIBLE);
                } else {
                    imgRedDot.setVisibility(View.GONE);
                    imgSignature.setVisibility(View.GONE);
                    imageRedDot.setVisibility(View.GONE);
                }
            }

            // With full access the controller is shown. Without it, the controller is hidden only
            // when quotation approval is not granted; otherwise it keeps its current visibility.
            if (PermissionUtils.getINSTANCE(this).isAll()) {
                llQuotationViewController.setVisibility(View.VISIBLE);
            } else {
                if (!issueResponse.getApprove_quotations_permission()) {
                    llQuotationViewController.setVisibility(View.GONE);
                }
            }
        } else if (issueResponse.getJobStatus().toLowerCase().equals("invoiced (not paid)")) {
            imgSignature.setVisibility(View.GONE);
            imageRedDot.setVisibility(View.GONE);
            imgRedDot.setVisibility(View.VISIBLE);
            llQuotationViewController.setVisibility(View.GONE);
        } else {
            imgRedDot.setVisibility(View.GONE);
            imgSignature.setVisibility(View.GONE);
            imageRedDot.setVisibility(View.GONE);
            llQuotationViewController.setVisibility(View.GONE);
        }
        // The call button follows the job's reschedule-call flag, whatever the status.
        if (issueResponse.getRescheduleCall()) {
            imgCall.setVisibility(View.VISIBLE);
        } else {
            imgCall.setVisibility(View.GONE);
        }
    }

    /**
     * A clickable overlay consumes touches, so the views beneath it cannot be tapped while a
     * request is running.
     */
    public void showAvLoadingLayout() {
        HelperUtils.showViewWithFadeInAnimation(frameAvLoading);
        frameAvLoading.setClickable(true);
    }

    /**
     * The null check covers network callbacks that arrive after onDestroy has unbound the views.
     */
    public void hideAvLoadingLayout() {
        if (frameAvLoading != null) {
            HelperUtils.hideViewWithFadeOutAnimation(frameAvLoading);
            frameAvLoading.setClickable(false);
        }
    }

    /**
     * The slide animations run only when this tab's frame is not yet visible, so tapping the
     * current tab again does not replay them. Tab colours and icons are reset every time.
     */
    private void setServiceDetailActive() {
        whichFragment = 0;
        if (frameServiceDetail.getVisibility() != View.VISIBLE) {
            HelperUtils.slideInFromRightToLeftAnimation(frameServiceDetail);
            HelperUtils.slideOutFromLeftToRightAnimation(frameSiteImages);
            HelperUtils.slideOutFromLeftToRightAnimation(frameQuotations);
        }

        txtServiceDetail.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.green_issue_detail_bottom_tabs));
        txtSiteImages.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.grey_light_issue_detail_bottom_tabs));
        txtQuotations.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.grey_light_issue_detail_bottom_tabs));
        imgServiceDetail.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.issue_detail_icon_issues_selected));
        imgSiteImages.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.site_images_icon_issues));
        imgQuotations.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.documents_icon_issues));
    }

    /**
     * Same as setServiceDetailActive, but for the site images tab, with whichFragment set to 1.
     */
    private void setSiteImagesActive() {
        whichFragment = 1;
        if (frameSiteImages.getVisibility() != View.VISIBLE) {
            HelperUtils.slideOutFromLeftToRightAnimation(frameServiceDetail);
            HelperUtils.slideInFromRightToLeftAnimation(frameSiteImages);
            HelperUtils.slideOutFromLeftToRightAnimation(frameQuotations);
        }

        txtServiceDetail.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.grey_light_issue_detail_bottom_tabs));
        txtSiteImages.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.green_issue_detail_bottom_tabs));
        txtQuotations.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.grey_light_issue_detail_bottom_tabs));
        imgServiceDetail.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.issue_detail_icon_issues));
        imgSiteImages.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.site_images_icon_issues_selected));
        imgQuotations.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.documents_icon_issues));
    }

    /**
     * Same pattern for the quotations tab, with whichFragment set to 2.
     */
    private void setQuotationActive() {
        whichFragment = 2;
        if (frameQuotations.getVisibility() != View.VISIBLE) {
            HelperUtils.slideOutFromLeftToRightAnimation(frameServiceDetail);
            HelperUtils.slideOutFromLeftToRightAnimation(frameSiteImages);
            HelperUtils.slideInFromRightToLeftAnimation(frameQuotations);
        }

        txtServiceDetail.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.grey_light_issue_detail_bottom_tabs));
        txtSiteImages.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.grey_light_issue_detail_bottom_tabs));
        txtQuotations.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.green_issue_detail_bottom_tabs));
        imgServiceDetail.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.issue_detail_icon_issues));
        imgSiteImages.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.site_images_icon_issues));
        imgQuotations.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.documents_icon_issues_selected));
    }


    /**
     * Reapplies the tab stored in whichFragment. getJobDetail calls it after each load so the user
     * stays on the tab they picked.
     */
    private void handleSelection() {
        if (whichFragment == 2) {
            setQuotationActive();

        } else if (whichFragment == 1) {
            setSiteImagesActive();

        } else {
            setServiceDetailActive();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // When the job is awaiting approval this button acts as "reopen" and overlays
            // ServiceRejectFragment; its result comes back through onServiceRejectListener.
            // Otherwise it opens the technician date slot screen with the job, and the chosen slot
            // returns under request code 1000. Without full access, both paths require
            // view_jobs_permission.
            case R.id.btnSelectAnotherTime:
                if (PermissionUtils.getINSTANCE(this).isAll()) {
                    if (issueResponse.getJobStatus().toLowerCase().equals("Awaiting Approval".toLowerCase())) {
                        fragmentHandler.addReplaceFragment(ServiceRejectFragment.newInstance(issueResponse.getId()), true, false, 3,null,getFadeInAnimations());
                    } else {
                        Intent intent = new Intent(this, TechnicianDateSlotActivity.class);
                        intent.putExtra("data", issueResponse);
                        startActivityForResult(intent, 1000);
                    }
                } else {
                    if (issueResponse.getView_jobs_permission()) {
                        if (issueResponse.getJobStatus().toLowerCase().equals("Awaiting Approval".toLowerCase())) {
                            fragmentHandler.addReplaceFragment(ServiceRejectFragment.newInstance(issueResponse.getId()), true, false, 3,null,getFadeInAnimations());
                        } else {
                            Intent intent = new Intent(this, TechnicianDateSlotActivity.class);
                            intent.putExtra("data", issueResponse);
                            startActivityForResult(intent, 1000);
                        }
                    } else {
                        DialogHelper.invalidDialog(this, getString(R.string.error), getString(R.string.you_do_not_have_permission_to_perform_this_action));
                    }
                }
                break;

            // Approves a finished job when it is awaiting approval, and otherwise accepts the
            // proposed continue-job time. Without full access, approving needs
            // approve_job_permission and accepting needs view_jobs_permission; a missing
            // permission shows an error dialog instead.
            case R.id.btnYes:
                if (PermissionUtils.getINSTANCE(this).isAll()) {
                    if (issueResponse.getJobStatus().toLowerCase().equals("Awaiting Approval".toLowerCase())) {
                        approveCompletedJob();
                    } else {
                        acceptContinueJob();
                    }
                } else {
                    if (issueResponse.getJobStatus().toLowerCase().equals("Awaiting Approval".toLowerCase())) {
                        if (issueResponse.getApprove_job_permission()) {
                            approveCompletedJob();
                        } else {
                            DialogHelper.invalidDialog(this, getString(R.string.error), getString(R.string.you_do_not_have_permission_to_perform_this_action));
                        }
                    } else {
                        if (issueResponse.getView_jobs_permission()) {
                            acceptContinueJob();
                        } else {
                            DialogHelper.invalidDialog(this, getString(R.string.error), getString(R.string.you_do_not_have_permission_to_perform_this_action));
                        }
                    }
                }
                break;

            // Passes the request to the quotation list fragment, and does nothing before the first
            // load has created it.
            case R.id.btnViewQuotation:
                if (quotationListFragment != null) {
                    quotationListFragment.openQuotationDetailFromServiceDetailFragment();
                }
                break;

            // The tab handlers store the index first so that handleSelection applies that tab.
            case R.id.linearServiceDetail:
                whichFragment = 0;
                handleSelection();
                break;

            case R.id.linearSiteImages:
                whichFragment = 1;
                handleSelection();
                break;

            case R.id.linearQuotations:
                whichFragment = 2;
                handleSelection();
                break;

            case R.id.imgBack:
                onBackPressed();
                break;

            case R.id.imgCall:
               // Opens the dialer through HelperUtils with a fixed number.
               HelperUtils.dialPhoneNumber(this,"+15550100123");
                break;

            // While awaiting signature, the signature screen opens 50 ms later on the main looper,
            // with signature type "invoice" and the first quotation from the list. If that list
            // has no quotation yet, nothing opens.
            case R.id.imgSignature:
                if (issueResponse.getJobStatus().toLowerCase().equals("awaiting signature")) {
                    new Handler(getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent(IssueDetailActivity.this, QuotationSignatureActivity.class);
                            intent.putExtra(KEY_ISSUE_RESPONSE, issueResponse);
                            intent.putExtra("com.galdetor.customer.issues_detail.KEY_SIGNATURE_TYPE", "invoice");
                            // quotationListFragment is dereferenced without a check. It exists
                            // because the signature button only becomes visible through
                            // setIssueData, which runs after the fragments are created.
                            QuotationResponse quotationResponse_response = quotationListFragment.presenter.getFirstQuotationInList();
                            if (quotationResponse_response == null) {
                                return;
                            }
                            intent.putExtra("com.galdetor.customer.issues_detail.KEY_QUOTATION_RESPONSE", quotationResponse_response);
                            startActivityForResult(intent, REQUEST_CODE_JOB_SIGNATURE);
                        }
                    }, 50L);
                } else if (issueResponse.getJobStatus().toLowerCase().equals("awaiting quotation approval")) {
                    // While awaiting quotation approval, the first quotation is opened after the
                    // same 50 ms delay.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            checkIfQuotationsListResponseIsReceivedInQuotationListFragment();
                        }
                    }, 50L);
                }
                break;
        }
    }

    /**
     * Opens the first quotation through the fragment's presenter. It does nothing if the fragment
     * or its presenter does not exist yet.
     */
    private void checkIfQuotationsListResponseIsReceivedInQuotationListFragment() {
        if (quotationListFragment != null && quotationListFragment.presenter != null) {
            quotationListFragment.presenter.openFirstQuotationInList();
        }
    }

    @Override
    public void onBackPressed() {
        // Returns the latest job to the caller as RESULT_OK so it can refresh its list. The extra
        // is null if no load ever succeeded.
        Intent intent = new Intent();
        intent.putExtra("com.galdetor.customer.issues_list.KEY_ISSUES_RESPONSE_UPDATED", issueResponse);
        setResult(RESULT_OK, intent);
        super.onBackPressed();
    }


    /**
     * Adds the fragment only if it is not added already and the container holds no fragment. This
     * keeps the loads after the first from stacking copies into the same frame.
     */
    private void addFragment(Fragment newFragment, int layoutId) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment currentFragment = fragmentManager.findFragmentById(layoutId);
        if (newFragment.isAdded()) {
            return;
        }
        if (currentFragment == null) {
            fragmentManager.beginTransaction().add(layoutId, newFragment).commit();
        }
    }


    @Override
    public void onDestroy() {
        // Undoes onResume's registration and ButterKnife's binding. After unbind the bound view
        // fields are null, which the null checks in the receiver and hideAvLoadingLayout rely on.
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver);
        whichFragment = 0;
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Loads the job with the saved auth token. Example: on the first resume issueResponse is null,
     * so the intent's issueId is used even when issueLocation is 0. Later reloads with location 0
     * use the loaded job's id instead.
     */
    public void getJobDetail() {
        IssueService issueService = RetrofitApiClient.getClient().create(IssueService.class);
        //  location 0 loads the job by the current response id, otherwise by the id passed in the intent
        Call<IssueResponse> call;
        if (issueLocation == 0 && issueResponse != null) {
            call = issueService.getJobById(SharedPrefManager.getINSTANCE(getApplicationContext())
                    .getToken(), issueResponse.getId());
        } else {
            call = issueService.getJobById(SharedPrefManager.getINSTANCE(getApplicationContext())
                    .getToken(), issueId);
        }

        //  showing loading
        showAvLoadingLayout();

        // Retrofit on Android runs these callbacks on the main thread, so the views can be updated
        // directly. The overlay is hidden before the response is handled so that a parsing failure
        // cannot leave it up.
        call.enqueue(new Callback<IssueResponse>() {
            @Override
            public void onResponse(Call<IssueResponse> call, Response<IssueResponse> response) {
                hideAvLoadingLayout();
                try {
                    switch (response.code()) {
                        case 200:
                            IssueResponse data = response.body();
                            if (data != null) {
                                issueResponse = data;
                                // The fragments are created only on the first successful load.
                                // Later loads reuse them so they keep their state and are not
                                // added twice.
                                if (quotationListFragment == null)
                                    quotationListFragment = new QuotationListFragment();

                                if (serviceDetailFragment == null)
                                    serviceDetailFragment = new ServiceDetailFragment();

                                if (siteImagesFragment == null)
                                    siteImagesFragment = new SiteImagesFragment();

                                if (logAddToCart == 100) {
                                    logAddToCartAnalytics(data);
                                }

                                // The fragments are attached before setIssueData fills them with
                                // the job.
                                addFragment(serviceDetailFragment, R.id.frameServiceDetail);
                                addFragment(siteImagesFragment, R.id.frameSiteImages);
                                addFragment(quotationListFragment, R.id.frameQuotations);

                                // Passes false so the quotation list does not open an invoice
                                // after a plain reload.
                                setIssueData(data, false);

                                // Keeps the user's tab after the refresh.
                                handleSelection();

                                //  remove if this job id exists in firebase pending update list
                                List<String> ids = SharedPrefManager.getINSTANCE(getApplicationContext()).getFirebaseUpdatedJobIds();
                                // Removes the first matching id and writes the list back.
                                // setIssueData has already done the same removal, so this loop
                                // normally finds nothing unless setIssueData stopped early.
                                for (int i = 0; i < ids.size(); i++) {
                                    if (data != null && ids.get(i).equals(data.getId())) {
                                        ids.remove(i);
                                        SharedPrefManager.getINSTANCE(getApplicationContext()).setFirebaseUpdatedJobIds(new ArrayList<>(ids));
                                        break;
                                    }
                                }
                            } else {
                                DialogHelper.invalidDialog(IssueDetailActivity.this, getString(R.string.error), getString(R.string.something_went_wrong));
                            }
                            break;

                        // The first message from the 406 error body is shown. If parsing the body
                        // fails, the exception is printed and no dialog appears.
                        case 406:
                            String error406 = new Gson().fromJson(response.errorBody().string(),
                                    Error406.class).getError().getMessages().get(0);
                            DialogHelper.invalidDialog(IssueDetailActivity.this, getString(R.string.error), error406);
                            break;

                        // Example: a 500 response shows the error string followed by a space and
                        // "500".
                        default:
                            String defaultError = getString(R.string.error) + " " + response.code();
                            DialogHelper.invalidDialog(IssueDetailActivity.this, getString(R.string.error), defaultError);
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Network or conversion failure: the overlay is hidden and the throwable's message is
            // shown.
            @Override
            public void onFailure(Call<IssueResponse> call, Throwable t) {
                hideAvLoadingLayout();
                t.printStackTrace();
                DialogHelper.invalidDialog(IssueDetailActivity.this, getString(R.string.error), t.getMessage());
            }
        });
    }


    /**
     * Opens the quotation detail screen; its result returns under
     * REQUEST_CODE_QUOTATION_ACCEPTANCE. The invoice extra is added only when an invoice is given,
     * so the receiving screen must handle its absence.
     */
    public void openQuotationDetailActivity(QuotationResponse quotationResponse, InvoiceResponse invoiceResponse) {
        Intent intent = new Intent(this, QuotationDetailActivity.class);
        intent.putExtra("com.galdetor.customer.issues_detail.KEY_QUOTATION_RESPONSE", quotationResponse);
        if (invoiceResponse != null) {
            intent.putExtra("com.galdetor.customer.issues_detail.KEY_INVOICE_RESPONSE", invoiceResponse);
        }
        startActivityForResult(intent, REQUEST_CODE_QUOTATION_ACCEPTANCE);
    }

    /**
     * Builds and logs the add_to_cart event from the job. A null anywhere in the nested getters
     * throws, is caught and logged, and no event is sent.
     */
    private void logAddToCartAnalytics(IssueResponse data) {
        try {
            String lang = LanguagePref.getInstance(this).getLanguage();
            String currency = data.getRegionConfigurationResponse().getCurrency();
            String asset_name = data.getProductEquipment().getProductModel().getTitle();
            String asset_category = data.getProductEquipment().getProductModel().getCategory_name();
            String asset_purchase_date = data.getProductEquipment().getPurchaseDate();
            String asset_serial = data.getProductEquipment().getSerialNo();
            String asset_sku = String.valueOf(data.getProductEquipment().getProduct().getId());

            String job_id = data.getId();
            String job_number = data.getJobNumber() + "";
            String job_time = "";
            // The time comes from the first rescheduled visit's start, converted to the phone's
            // time zone, when it is present and non-empty. Otherwise the job's own converted start
            // time is used.
            if (data.getRescheduledJobs().size() > 0) {
                if (data.getRescheduledJobs().get(0).getStartedAt() != null && !data.getRescheduledJobs().get(0).getStartedAt().equals("")) {
                    job_time = HelperUtils.convertTimeZonePlus(data.getRescheduledJobs().get(0).getStartedAt(), HelperUtils.getPhoneTimeZone());
                }
            }
            String job_time_abbr;
            if (!job_time.equals("")) {
                job_time_abbr = "" + HelperUtils.getJobTime(job_time);
            } else {
                job_time_abbr = "" + HelperUtils.getJobTime(data.getStartedAtConverted());
            }
            String job_name = data.getJobType();
            String job_type;
            // An is_predefined value of 1 is reported as "PPM"; every other value is reported as
            // "Regular Maintenance".
            if (data.getIs_predefined() == 1) {
                job_type = "PPM";
            } else {
                job_type = "Regular Maintenance";
            }
            String service_provider = "";
            // Reports the first technician's full name. It stays empty when the list is null or
            // empty.
            if (data.getTechnicians() != null) {
                if (data.getTechnicians().size() > 0) {
                    service_provider = data.getTechnicians().get(0).getFirstName() + " " + data.getTechnicians().get(0).getLastName();
                }
            }

            String job_warranty;
            if (data.getIsWarranty() == 1) {
                job_warranty = "Yes";
            } else {
                job_warranty = "No";
            }


            FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
            Bundle bundle = new Bundle();

            mFirebaseAnalytics.setUserId(SharedPrefManager.getINSTANCE(this).getUserId());
            mFirebaseAnalytics.setUserProperty("user_type", "customer");
            mFirebaseAnalytics.setUserProperty("user_id", SharedPrefManager.getINSTANCE(this).getUserId());
            bundle.putString("user_login_state", "registered");

            // Any language other than "en" (ignoring case) is reported as "ar".
            bundle.putString("language", lang.equalsIgnoreCase("en") ? "en" : "ar");
            bundle.putString("page_type", "Request Service Summary");
            bundle.putString("user_id_ev", SharedPrefManager.getINSTANCE(this).getUserId());
            bundle.putString("user_type_ev", "customer");

            bundle.putString("service_provider", service_provider);
            bundle.putString("spherey_app_id", "spherey");

            bundle.putString("asset_category", asset_category);
            bundle.putString("asset_name", asset_name);
            bundle.putString("asset_purchase_date", asset_purchase_date);
            bundle.putString("asset_serial", asset_serial);
            bundle.putString("asset_sku", asset_sku);
            bundle.putString("currency", currency);
            bundle.putString("job_charges", "");
            bundle.putString("job_id", job_id);
            bundle.putString("job_issued_by", "customer");
            bundle.putString("job_name", job_name);
            bundle.putString("job_number", job_number);
            bundle.putString("job_time", job_time_abbr);
            bundle.putString("job_type", job_type);
            bundle.putString("job_warranty", job_warranty);
            // Reads the position the user picked and then resets it to -1, so a later event cannot
            // reuse a stale value.
            bundle.putString("job_time_position", JobDataClass.getInstance().getSelectedJobPos() + "");
            JobDataClass.getInstance().setSelectedJobPos(-1);

            // One item with price 0.0 and quantity 1, named after the job type.
            ArrayList<Bundle> items = new ArrayList<>();
            Bundle item = new Bundle();
            item.putString("item_id", "regular_maintenance");
            item.putString("item_name", job_type);
            item.putDouble("price", 0.0);
            item.putInt("quantity", 1);
            items.add(item);

            bundle.putParcelableArrayList("items", items);

            mFirebaseAnalytics.logEvent("add_to_cart", bundle);
            Log.e("ZIA_ZIA_ZIA", "Success");
        } catch (Exception ex) {
            ex.printStackTrace();
            Log.e("ZIA_ZIA_ZIA", "Exception: " + ex.getMessage());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are handled. Cancelled child screens change nothing.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            List<String> messages = null;
            // Quotation accepted or rejected in the detail screen: when messages are present, the
            // job is refetched and the service detail tab is selected. No message dialog is shown
            // for this request.
            if (requestCode == REQUEST_CODE_QUOTATION_ACCEPTANCE) {
                quotationAcceptRejectResponse = data.getParcelableExtra("com.galdetor.customer.issues_detail.QUOTATION_ACCEPT_REJECT_SIGANUTE");
                if (quotationAcceptRejectResponse != null) {
                    messages = quotationAcceptRejectResponse.getMessages();
                }
                if (messages != null) {
                    getJobDetail();
                    // Runs the same path as tapping the service detail tab.
                    onClick(linearServiceDetail);

                    boolean shouldReloadFragment = true;
                    for (String message : messages) {
                        if (message.toLowerCase().contains("rejec")) {
                            shouldReloadFragment = false;
                            break;
                        }
                    }
                }
            } else if (requestCode == REQUEST_CODE_QUOTATION_REJECTION) {
                quotationAcceptRejectResponse = data.getParcelableExtra("com.galdetor.customer.issues_detail.QUOTATION_ACCEPT_REJECT_SIGANUTE");
                invoiceResponseTempCautionMayBeNull = data.getParcelableExtra("com.galdetor.customer.issues_detail.KEY_INVOICE_RESPONSE");
                messages = quotationAcceptRejectResponse.getMessages();

                if (messages != null) {
                    getJobDetail();
                    onClick(linearServiceDetail);
                    showMessagesDialogue(messages, "reject");
                }
            } else if (requestCode == REQUEST_CODE_JOB_SIGNATURE) {
                quotationAcceptRejectResponse = data.getParcelableExtra("com.galdetor.customer.issues_detail.QUOTATION_ACCEPT_REJECT_SIGANUTE");
                invoiceResponseTempCautionMayBeNull = data.getParcelableExtra("com.galdetor.customer.issues_detail.KEY_INVOICE_RESPONSE");
                messages = quotationAcceptRejectResponse.getMessages();
                if (messages != null) {
                    getJobDetail();
                    onClick(linearServiceDetail);
                    showMessagesDialogue(messages, "invoice");
                }
            } else if (requestCode == REQUEST_CODE_INVOICE_PAYMENT) {
                quotationAcceptRejectResponse = data.getParcelableExtra("com.galdetor.customer.issues_detail.QUOTATION_ACCEPT_REJECT_SIGANUTE");
                if (quotationAcceptRejectResponse != null) {
                    messages = quotationAcceptRejectResponse.getMessages();
                }

                if (messages != null) {
                    getJobDetail();
                    onClick(linearServiceDetail);
                    showMessagesDialogue(messages, "invoice");
                }
            } else if (requestCode == 1000) {
                IssueResponse return_issue = data.getParcelableExtra("data");
                issueResponse = return_issue;
                setIssueData(return_issue, false);
            }
        }
    }

    /**
     * Joins the messages with single spaces, for example ["Quotation", "signed."] becomes
     * "Quotation signed.". It then shows a success dialog whose button may continue to payment.
     */
    private void showMessagesDialogue(List<String> messages, String signatureType) {
        String message = "";
        for (int i = 0; i < messages.size(); i++) {
            message += messages.get(i);
            if (i != messages.size() - 1) {
                message += " ";
            }
        }

        // Converts the result data to InvoicePaidUnpaidResponse through a Gson JSON round trip.
        // Null data serializes to "null" and converts back to null, which the button handler
        // checks.
        final InvoicePaidUnpaidResponse invoicePaidUnpaidResponse = new Gson().fromJson(new Gson().toJson(quotationAcceptRejectResponse.getData()), InvoicePaidUnpaidResponse.class);

        DialogHelper helper = new DialogHelper();
        helper.singleButtonDialogBox(this, getString(R.string.success), message, new DialogBoxOneButtonCallback() {
            @Override
            public void onSuccess() {
                // For "invoice", payment opens only when the data reports the invoice as unpaid.
                if (signatureType.equals("invoice")) {
                    if (invoicePaidUnpaidResponse == null) {
                        return;
                    } else if (!invoicePaidUnpaidResponse.getIsPaid() && !invoicePaidUnpaidResponse.getIsPaid()) {
                        //  send user to payment activity
                        if (invoiceResponseTempCautionMayBeNull != null) {
                            Intent intent = new Intent(IssueDetailActivity.this, SelectPaymentMethodActivity.class);
                            intent.putExtra("com.galdetor.customer.issues_detail.KEY_INVOICE_RESPONSE", invoiceResponseTempCautionMayBeNull);
                            intent.putExtra("com.galdetor.customer.RequestIssue.KEY_JOB_ID", issueResponse.getId());
                            IssueDetailActivity.this.startActivityForResult(intent, REQUEST_CODE_INVOICE_PAYMENT);
                        } else {
                            // With no invoice returned, the payment screen gets a new
                            // InvoiceResponse whose job carries only the current job id.
                            InvoiceResponse invoice = new InvoiceResponse();
                            IssueResponse job = new IssueResponse();
                            job.setId(issueResponse.getId());
                            invoice.setJob(job);
                            Intent intent = new Intent(IssueDetailActivity.this, SelectPaymentMethodActivity.class);
                            intent.putExtra("com.galdetor.customer.issues_detail.KEY_INVOICE_RESPONSE", invoice);
                            intent.putExtra("com.galdetor.customer.RequestIssue.KEY_JOB_ID", job.getId());
                            IssueDetailActivity.this.startActivityForResult(intent, REQUEST_CODE_INVOICE_PAYMENT);
                        }
                    }
                } else if (signatureType.equals("reject")) {
                    if (invoicePaidUnpaidResponse == null) {
                        return;
                    }
                    {
                        //  send user to payment activity
                        if (invoiceResponseTempCautionMayBeNull != null) {
                            Intent intent = new Intent(IssueDetailActivity.this, SelectPaymentMethodActivity.class);
                            intent.putExtra("com.galdetor.customer.issues_detail.KEY_INVOICE_RESPONSE", invoiceResponseTempCautionMayBeNull);
                            intent.putExtra("com.galdetor.customer.RequestIssue.KEY_JOB_ID", issueResponse.getId());
                            IssueDetailActivity.this.startActivityForResult(intent, REQUEST_CODE_INVOICE_PAYMENT);
                        } else {
                            InvoiceResponse invoice = new InvoiceResponse();
                            IssueResponse job = new IssueResponse();
                            job.setId(issueResponse.getId());
                            invoice.setJob(job);
                            Intent intent = new Intent(IssueDetailActivity.this, SelectPaymentMethodActivity.class);
                            intent.putExtra("com.galdetor.customer.issues_detail.KEY_INVOICE_RESPONSE", invoice);
                            intent.putExtra("com.galdetor.customer.RequestIssue.KEY_JOB_ID", job.getId());
                            IssueDetailActivity.this.startActivityForResult(intent, REQUEST_CODE_INVOICE_PAYMENT);
                        }
                    }
                }
            }
        });
    }

    //  accept continue job time
    private void acceptContinueJob() {
        // showing loading
        showAvLoadingLayout();
        // Sends the continue-job id, not the job id. On a 200 response the returned job is
        // applied. Any other code shows the first message from the error body, and a parsing
        // failure shows the exception's message. The overlay is hidden after both paths.
        DateSlotService dateSlotService = RetrofitApiClient.getClient().create(DateSlotService.class);
        Call<IssueResponseEnt> call = dateSlotService.acceptContinueJob(SharedPrefManager
                .getINSTANCE(this).getToken(), issueResponse.getContinueJobResponse().getId());
        call.enqueue(new Callback<IssueResponseEnt>() {
            @Override
            public void onResponse(Call<IssueResponseEnt> call, Response<IssueResponseEnt> response) {
                try {
                    if (response.code() == 200) {
                        IssueResponseEnt data = response.body();
                        if (data != null) {
                            setIssueData(data.getIssueResponseEntData().getIssueResponse(), false);
                        }
                    } else {
                        Gson gson = new Gson();
                        com.galdetor.raqtan.models.Error.Error error = gson.fromJson(response.errorBody().string(),
                                com.galdetor.raqtan.models.Error.Error.class);
                        DialogHelper.invalidDialog(IssueDetailActivity.this, getString(R.string.error), error.getError().getMessages()[0]);
                    }
                } catch (Exception e) {
                    DialogHelper.invalidDialog(IssueDetailActivity.this, getString(R.string.error), e.getLocalizedMessage());
                }
                // hiding loading
                hideAvLoadingLayout();
            }

            @Override
            public void onFailure(Call<IssueResponseEnt> call, Throwable t) {
                // hiding loading
                hideAvLoadingLayout();
                DialogHelper.invalidDialog(IssueDetailActivity.this, getString(R.string.error), t.getLocalizedMessage());
            }
        });


    }

    //  approve completed job
    private void approveCompletedJob() {
        // showing loading
        showAvLoadingLayout();
        // Sends the job id. On success the returned job is applied with shouldOpenInvoice true, so
        // the quotation list fetches with that flag set. The error handling matches
        // acceptContinueJob.
        DateSlotService dateSlotService = RetrofitApiClient.getClient().create(DateSlotService.class);
        Call<IssueResponseEnt> call = dateSlotService.approveContinueJob(SharedPrefManager
                .getINSTANCE(this).getToken(), issueResponse.getId());
        call.enqueue(new Callback<IssueResponseEnt>() {
            @Override
            public void onResponse(Call<IssueResponseEnt> call, Response<IssueResponseEnt> response) {
                try {
                    if (response.code() == 200) {
                        IssueResponseEnt data = response.body();
                        if (data != null) {
                            setIssueData(data.getIssueResponseEntData().getIssueResponse(), true);
                        }
                    } else {
                        Gson gson = new Gson();
                        com.galdetor.raqtan.models.Error.Error error = gson.fromJson(response.errorBody().string(),
                                com.galdetor.raqtan.models.Error.Error.class);
                        DialogHelper.invalidDialog(IssueDetailActivity.this, getString(R.string.error), error.getError().getMessages()[0]);
                    }
                } catch (Exception e) {
                    DialogHelper.invalidDialog(IssueDetailActivity.this, getString(R.string.error), e.getLocalizedMessage());
                }
                // hiding loading
                hideAvLoadingLayout();
            }

            @Override
            public void onFailure(Call<IssueResponseEnt> call, Throwable t) {
                // hiding loading
                hideAvLoadingLayout();
                DialogHelper.invalidDialog(IssueDetailActivity.this, getString(R.string.error), t.getLocalizedMessage());
            }
        });
    }

    /**
     * Central update: stores the job, recomputes the indicators and the bottom bar, sets the
     * title, shares the job with all three fragments and asks them to redraw. Any exception stops
     * the remaining steps and is printed, which happens for example when the fragments do not
     * exist yet.
     */
    private void setIssueData(final IssueResponse issueResponseData, final boolean shouldOpenInvoice) {
        try {
            //  set data to fragments
            issueResponse = issueResponseData;
            updateServiceStatusUI();
            setBottomController();

            // Example: job number 1042 gives the title "#1042".
            txtScreenTitle.setText("#" + issueResponse.getJobNumber());

            Bundle bundle = new Bundle();
            bundle.putParcelable(this.KEY_ISSUE_RESPONSE, issueResponse);
            bundle.putString(this.KEY_ISSUE_TYPE, this.KEY_ISSUE_TYPE);
            serviceDetailFragment.issueResponse = issueResponse;
            quotationListFragment.issueResponse = issueResponse;
            siteImagesFragment.issueResponse = issueResponse;

            // Arguments are set only on fragments that are not yet added. Already-added fragments
            // get the job through the issueResponse fields assigned above.
            if (!serviceDetailFragment.isAdded()) {
                serviceDetailFragment.setArguments(bundle);
            }

            if (!siteImagesFragment.isAdded()) {
                siteImagesFragment.setArguments(bundle);
            }

            if (!quotationListFragment.isAdded()) {
                quotationListFragment.setArguments(bundle);
            }

            // The fragments refresh from the fields assigned above. The quotation list also
            // receives the open-invoice flag.
            serviceDetailFragment.populateData();
            quotationListFragment.fetchQuotations(shouldOpenInvoice);
            siteImagesFragment.populateData();

            //  remove if this job id exists in firebase pending update list
            List<String> ids = SharedPrefManager.getINSTANCE(getApplicationContext()).getFirebaseUpdatedJobIds();
            // Drops this job from the saved list of job ids flagged by push updates, removing at
            // most one entry, then saves a copy of the list.
            for (int i = 0; i < ids.size(); i++) {
                if (ids.get(i).equals(issueResponse.getId())) {
                    ids.remove(i);
                    SharedPrefManager.getINSTANCE(getApplicationContext()).setFirebaseUpdatedJobIds(new ArrayList<>(ids));
                    break;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a dialog without a title on a transparent background. It cannot be dismissed by back
     * or by touching outside; only the button box closes it, after starting its click animation.
     */
    public static void showRejectionDialog(final Context context, String titleMsg, String desc) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.fragment_dialog_job_rejection);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.setCanceledOnTouchOutside(false);

        final AlphaAnimation alphaAnimation = AnimationHelper.getInstance(context).clickAnimation(50);
        final LinearLayout cancel = dialog.findViewById(R.id.button_box);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel.startAnimation(alphaAnimation);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Feedback entries shown one at a time by nextFeedBack.
     */
    private List<FeedbackEntData> list = new ArrayList<>();

    @Override
    public void nextFeedBack(int pos) {
        // Shows the entry at pos as a non-cancelable dialog that calls back here for the next one.
        // A pos past the end of the list shows nothing, which ends the sequence.
        if (pos <= list.size() - 1) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            FeedBackDialog feedBackDialog = FeedBackDialog.newInstance(gson.toJson(list.get(pos)), pos, null);
            feedBackDialog.setCancelable(false);
            feedBackDialog.setNextFeedBackClick(this);
            feedBackDialog.show(ft, "FEEDBACK_DIALOG");
        }
    }

    /**
     * Applies the job returned by the reject fragment without refetching. fragConst is not used.
     */
    @Override
    public void onServiceRejectListener(int fragConst, IssueResponse issueResponse) {
        setIssueData(issueResponse, false);
    }
}
