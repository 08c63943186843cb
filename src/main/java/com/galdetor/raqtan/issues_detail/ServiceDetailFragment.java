/*
 * Shows the details of one service job that arrives as a parcelable IssueResponse in the fragment
 * arguments, and offers a flow for cancelling the job. onCreate reads the job, then onCreateView
 * builds the presenter before initializeViews, because setup asks that presenter for the list of
 * cancel reasons. populateData turns the job's fields into text and section visibility. Cancelling
 * goes through a confirm dialog, a slide-up reason list, selection via onItemClick, and then
 * submit, which posts the chosen reason. The presenter answers through the view-contract
 * callbacks, and a successful post relaunches the dashboard.
 */
package com.galdetor.raqtan.issues_detail;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.transition.Slide;
import android.transition.TransitionManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.galdetor.raqtan.Adapters.issues.CancelAnswerAdapter;
import com.galdetor.raqtan.Adapters.issues.JobProblemOptionsAdapter;
import com.galdetor.raqtan.Adapters.issues.ServiceTypeCheckListAdapter;
import com.galdetor.raqtan.Adapters.issues.TimelineAdapter;
import com.galdetor.raqtan.Base.BaseFragment;
import com.galdetor.raqtan.Dashboard.DashboardActivity.DashboardActivity;
import com.galdetor.raqtan.Helpers.DialogHelper;
import com.galdetor.raqtan.Interfaces.DialogBoxTwoButtonCallback;
import com.galdetor.raqtan.R;
import com.galdetor.raqtan.models.JobIssue.IssueResponse;
import com.galdetor.raqtan.models.JobIssue.JobProblemOptions;
import com.galdetor.raqtan.models.JobIssue.RescheduledJobs;
import com.galdetor.raqtan.models.JobIssue.TechnicianResponse;
import com.galdetor.raqtan.models.JobIssue.TimelineResponse;
import com.galdetor.raqtan.models.cancel.CancelEnt;
import com.galdetor.raqtan.models.cancel.CancelEntResponseData;
import com.galdetor.raqtan.models.serviceType.ChecklistResponseModel;
import com.galdetor.raqtan.utils.HelperUtils;
import com.galdetor.raqtan.utils.LanguagePref;
import com.galdetor.raqtan.utils.SharedPrefManager;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

/**
 * Acts both as the click listener for the cancel-reason list and as the view that
 * ServiceDetailPresenter drives through showProgress, hideProgress, setDataToRecyclerView,
 * showErrorDialog and showSuccess.
 */
public class ServiceDetailFragment extends BaseFragment implements CancelAnswerAdapter.ItemClickListener, ServiceDetailContract.ServiceDetailView {


    CancelAnswerAdapter cancelAnswerAdapter;

    @BindView(R.id.recyclerViewTimeline)
    protected RecyclerView recyclerViewTimeline;

    @BindView(R.id.recyclerChecklist)
    protected RecyclerView recyclerChecklist;

    @BindView(R.id.nestedScrollView)
    protected NestedScrollView nestedScrollView;

    @BindView(R.id.txtStatus)
    protected TextView txtStatus;

    @BindView(R.id.txtDateAndTime)
    protected TextView txtDateAndTime;

    @BindView(R.id.txtType)
    protected TextView txtType;

    @BindView(R.id.txtRestaurantName)
    protected TextView txtRestaurantName;

    @BindView(R.id.txtRestaurantBranch)
    protected TextView txtRestaurantBranch;

    @BindView(R.id.txtProductNameAndDesc)
    protected TextView txtProductNameAndDesc;

    @BindView(R.id.txtLblServiceTimeline)
    protected TextView txtLblServiceTimeline;

    @BindView(R.id.txtProblemLbl)
    protected TextView txtProblemLbl;

    @BindView(R.id.txtProblemDesc)
    protected TextView txtProblemDesc;

    @BindView(R.id.tvTransaction)
    protected TextView tvTransaction;

    @BindView(R.id.tvPaymentMethod)
    protected TextView tvPaymentMethod;

    @BindView(R.id.tvPaymentDate)
    protected TextView tvPaymentDate;

    @BindView(R.id.tvAmount)
    protected TextView tvAmount;

    @BindView(R.id.timelineContainer)
    protected FrameLayout timelineContainer;

    @BindView(R.id.llTransaction)
    protected LinearLayout llTransaction;

    @BindView(R.id.tvAppointmentTime)
    protected TextView tvAppointmentTime;

    @BindView(R.id.linearContent)
    protected LinearLayout linearContent;

    @BindView(R.id.txtChcklist)
    protected TextView txtChcklist;

    @BindView(R.id.llPaymentDetail)
    protected LinearLayout llPaymentDetail;

    @BindView(R.id.llBrand)
    LinearLayout llBrand;
    @BindView(R.id.tvBranchLabel)
    TextView tvBranchLabel;

    @BindView(R.id.btnCancel)
    Button btnCancel;

    @BindView(R.id.rvProblemOptions)
    RecyclerView rvProblemOptions;
    @BindView(R.id.ivContact)
    ImageView ivContact;

    @BindView(R.id.tvTechName)
    TextView tvTechName;

    @BindView(R.id.problemBox)
    LinearLayout problemBox;

    @BindView(R.id.rlTechnicianContact)
    RelativeLayout rlTechnicianContact;

    private JobProblemOptionsAdapter jobProblemOptionsAdapter;

    /**
     * The same list object is passed to the checklist adapter's constructor. populateData refills
     * it in place and then calls notifyDataSetChanged rather than building a new adapter.
     */
    private List<ChecklistResponseModel> checkListData = new ArrayList<>();
    private List<JobProblemOptions> jobProblemOptions = new ArrayList<>();

    private ServiceTypeCheckListAdapter checkListAdapter;
    private TimelineAdapter timelineAdapter;

    /**
     * Filled in onCreate and read by populateData and onClick, so it has to be set before the view
     * is built.
     */
    public IssueResponse issueResponse;

    private Unbinder unbinder;
    @BindView(R.id.parent)
    ViewGroup parent;
    @BindView(R.id.bgBoxAnswers)
    CardView bgBoxAnswers;
    @BindView(R.id.recyclerViewAnswerList)
    RecyclerView recyclerViewAnserList;
    @BindView(R.id.right_button)
    RelativeLayout btnSubmit;
    ServiceDetailPresenter serviceDetailPresenter;
    /**
     * Holds the reason most recently tapped in the answer list; the submit branch of onClick sends
     * its id.
     */
    CancelEntResponseData cancelEntResponseData;
    /**
     * Gates the submit button; it becomes true only in onItemClick, so submit does nothing until a
     * reason has been picked.
     */
    boolean isClickable = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // When there are no arguments, issueResponse stays null.
            this.issueResponse = getArguments().getParcelable("com.galdetor.customer.issues_detail.KEY_ISSUE_RESPONSE");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_service_detail, container, false);
        // Created before initializeViews, which calls getQuestionFromServer on it straight away.
        serviceDetailPresenter = new ServiceDetailPresenter(new ServiceDetailIntractor(), this);
        initializeViews(view);
        return view;
    }

    private void initializeViews(View view) {
        // Every @BindView field is null until this call; the returned Unbinder is kept so
        // onDestroy can release the bindings.
        unbinder = ButterKnife.bind(this, view);
        try {

            recyclerViewTimeline.setLayoutManager(new LinearLayoutManager(context));
            // With nested scrolling off, these lists move together with the surrounding
            // NestedScrollView instead of scrolling on their own.
            recyclerViewTimeline.setNestedScrollingEnabled(false);

            recyclerChecklist.setLayoutManager(new LinearLayoutManager(context));
            rvProblemOptions.setLayoutManager(new LinearLayoutManager(context));
            recyclerChecklist.setNestedScrollingEnabled(false);
            rvProblemOptions.setNestedScrollingEnabled(false);

            checkListAdapter = new ServiceTypeCheckListAdapter(context, checkListData);
            // The problem-options adapter gets the current language code so it can choose which
            // text to show.
            jobProblemOptionsAdapter = new JobProblemOptionsAdapter(context, LanguagePref.getInstance(context).getLanguage());

            recyclerChecklist.setAdapter(checkListAdapter);
            rvProblemOptions.setAdapter(jobProblemOptionsAdapter);

            recyclerViewAnserList.setLayoutManager(new LinearLayoutManager(context));
            cancelAnswerAdapter = new CancelAnswerAdapter(context);
            cancelAnswerAdapter.setItemClickListener(this);
            recyclerViewAnserList.setAdapter(cancelAnswerAdapter);
            // Requests the cancel reasons with the stored token; the result comes back through
            // setDataToRecyclerView, or through showErrorDialog with isGetAnswer set.
            serviceDetailPresenter.getQuestionFromServer(SharedPrefManager.getINSTANCE(context).getToken());

            // For personal users the brand row is hidden and the branch label is changed to the
            // location string.
            if (personalUser){
                llBrand.setVisibility(View.GONE);
                tvBranchLabel.setText(getString(R.string.location));
            }
            populateData();

        } catch (Exception e) {
            // Any setup failure is logged and shown as a toast, but the view is still returned,
            // possibly only partly filled.
            e.printStackTrace();
            Toast.makeText(context, "Someting went wrong", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Sets text and visibility section by section from issueResponse. Everything sits in one try
     * block, so the first exception skips all remaining sections and is only logged.
     */
    public void populateData() {
        try {
            String number;
            // The contact row appears only when the first technician has a provider response whose
            // getIsSphereyPro is 1 and a non-empty phone number; in every other case it is hidden.
            if(issueResponse.getTechnicians() != null && issueResponse.getTechnicians().size() > 0
                    && issueResponse.getTechnicians().get(0).getServiceProviderResponse() != null) {
                if (issueResponse.getTechnicians().get(0).getServiceProviderResponse().getIsSphereyPro() == 1) {
                    number = issueResponse.getTechnicians().get(0).getPhoneNumber();
                    if (number != null && !number.equalsIgnoreCase("")) {
                        rlTechnicianContact.setVisibility(View.VISIBLE);
                    } else {
                        rlTechnicianContact.setVisibility(View.GONE);
                    }
                } else {
                    if (rlTechnicianContact != null) {
                        rlTechnicianContact.setVisibility(View.GONE);
                    }
                }
            }else{
                rlTechnicianContact.setVisibility(View.GONE);
            }

            // Hides the checklist for jobs that are not predefined. The checklist block below runs
            // later and sets the list back to VISIBLE whenever the checklist is non-empty, so that
            // block decides the final state.
            if(issueResponse.getIs_predefined() == 0){
                if (recyclerChecklist != null ){
                    recyclerChecklist.setVisibility(View.GONE);
                }
            }

            // With no payment info the whole payment section is hidden; for cash payments only the
            // transaction row is hidden.
            if (issueResponse.getJobPaymentDetailInfo() == null) {
                if (llPaymentDetail != null) {
                    llPaymentDetail.setVisibility(View.GONE);
                }
            }

            if (issueResponse.getJobPaymentDetailInfo() != null) {
                if ("cash".equalsIgnoreCase(issueResponse.getJobPaymentDetailInfo().getPaymentType())) {
                    llTransaction.setVisibility(View.GONE);
                }
                tvPaymentMethod.setText(issueResponse.getJobPaymentDetailInfo().getPaymentType());
                tvTransaction.setText(issueResponse.getJobPaymentDetailInfo().getTransactionId());
                // The creation time is shifted into the phone's time zone and then reformatted
                // from "yyyy-MM-dd HH:mm:ss" to "MMM d, yyyy h:mma".
                String _24HourTime = HelperUtils.convertTimeZonePlus(issueResponse.getJobPaymentDetailInfo().getCreatedAt(), HelperUtils.getPhoneTimeZone());
                String date = HelperUtils.getFormattedDate(_24HourTime, "yyyy-MM-dd HH:mm:ss", "MMM d, yyyy h:mma");
                tvPaymentDate.setText(date);
                tvAmount.setText(issueResponse.getJobPaymentDetailInfo().getAmount());
            }

            // A null timeline and an empty timeline are handled the same way: the label, the list
            // and its container are all hidden.
            if (issueResponse.getTimeline() == null) {
                txtLblServiceTimeline.setVisibility(View.GONE);
                recyclerViewTimeline.setVisibility(View.GONE);
                timelineContainer.setVisibility(View.GONE);
            } else if (issueResponse.getTimeline().size() == 0) {
                txtLblServiceTimeline.setVisibility(View.GONE);
                recyclerViewTimeline.setVisibility(View.GONE);
                timelineContainer.setVisibility(View.GONE);
            } else {
                // Copies the timeline in reverse, so the last entry is shown first; entries A, B,
                // C appear as C, B, A.
                List<TimelineResponse> reverseTimeline = new ArrayList<>();
                for (int i = issueResponse.getTimeline().size() - 1; i >= 0; i--) {
                    reverseTimeline.add(issueResponse.getTimeline().get(i));
                }
                timelineAdapter = new TimelineAdapter(reverseTimeline);

                if (recyclerViewTimeline != null) {
                    recyclerViewTimeline.setAdapter(timelineAdapter);
                }
            }

            if (issueResponse.getChecklist() == null) {
                txtChcklist.setVisibility(View.GONE);
                recyclerChecklist.setVisibility(View.GONE);
            } else if (issueResponse.getChecklist().size() == 0) {
                txtChcklist.setVisibility(View.GONE);
                recyclerChecklist.setVisibility(View.GONE);
            } else {
                txtChcklist.setVisibility(View.VISIBLE);
                recyclerChecklist.setVisibility(View.VISIBLE);
                checkListData.clear();
                // Only entries whose isRequired is 1 are kept. For example, five entries with two
                // required show two rows; with none required, the label and list stay visible but
                // empty.
                for (int i = 0; i < issueResponse.getChecklist().size(); i++) {
                    if (issueResponse.getChecklist().get(i).getIsRequired() == 1)
                        checkListData.add(issueResponse.getChecklist().get(i));
                }
                checkListAdapter.notifyDataSetChanged();
            }

            // The problem box is shown only for a non-empty description; the options block below
            // can force it visible again.
            if (issueResponse.getDescription() == null) {
                problemBox.setVisibility(View.GONE);
            }else if (issueResponse.getDescription().equals("")) {
                problemBox.setVisibility(View.GONE);
            }else{
                problemBox.setVisibility(View.VISIBLE);
            }

            // When options exist, the free-text description is hidden and the options fill the
            // box. Options not marked other keep their order and the others follow them, so
            // [X(other), A, B] becomes A, B, X.
            if (issueResponse.getJobProblemOptions() != null && issueResponse.getJobProblemOptions().size() > 0) {
                txtProblemDesc.setVisibility(View.GONE);
                problemBox.setVisibility(View.VISIBLE);
                rvProblemOptions.setVisibility(View.VISIBLE);
                List<JobProblemOptions> answerList = new ArrayList<>();
                List<JobProblemOptions> otherOptionList = new ArrayList<>();
                for (JobProblemOptions jobProblemOptions : issueResponse.getJobProblemOptions()){
                    if (jobProblemOptions.getIsOther() == 1){
                        otherOptionList.add(jobProblemOptions);
                    }else{
                        answerList.add(jobProblemOptions);
                    }
                }
                // "other" options are listed last
                answerList.addAll(otherOptionList);
                jobProblemOptionsAdapter.addAll(answerList);
            }

            // Start and end stay empty strings when the job has no times; only non-empty values go
            // through the time-zone conversion.
            String startDate = "";
            String endDate = "";

            if (issueResponse.getStartedAt() != null) {
                if (issueResponse.getStartedAt().equals("")){
                    startDate = "";
                } else {
                    startDate = HelperUtils.convertTimeZonePlus(issueResponse.getStartedAt(), HelperUtils.getPhoneTimeZone());
                }
            }

            if (issueResponse.getEndedAt() != null) {
                if (issueResponse.getEndedAt().equals("")){
                    endDate = "";
                } else {
                    endDate = HelperUtils.convertTimeZonePlus(issueResponse.getEndedAt(), HelperUtils.getPhoneTimeZone());
                }
            }
            //use the rescheduled date when the job has been rescheduled.
            if (issueResponse.getRescheduledJobs() != null && issueResponse.getRescheduledJobs().size() > 0) {
                // Only the first rescheduled entry is used. Each of its times replaces the
                // original only when that time is non-empty, so a rescheduled start can be paired
                // with the original end.
                RescheduledJobs rescheduledJob = issueResponse.getRescheduledJobs().get(0);

                if (rescheduledJob.getStartedAt() != null && !rescheduledJob.getStartedAt().equals("")) {
                    startDate = HelperUtils.convertTimeZonePlus(rescheduledJob.getStartedAt(), HelperUtils.getPhoneTimeZone());
                }
                if (rescheduledJob.getEndedAt() != null && !rescheduledJob.getEndedAt().equals("")) {
                    endDate = HelperUtils.convertTimeZonePlus(rescheduledJob.getEndedAt(), HelperUtils.getPhoneTimeZone());
                }
            }

            // The date and the start time both come from startDate and the end time from endDate.
            // They are joined as the date, four spaces, then start time, " - ", end time.
            String dt = HelperUtils.getFormattedDate(startDate, "yyyy-MM-dd HH:mm:ss", "MMM d, yyyy");
            String st = HelperUtils.getFormattedDate(startDate, "yyyy-MM-dd HH:mm:ss", "h:mma");
            String et = HelperUtils.getFormattedDate(endDate, "yyyy-MM-dd HH:mm:ss", "h:mma");
            String dateTime = dt + "    " + st + " - " + et;
            txtDateAndTime.setText(dateTime);

            // Job types are compared case-insensitively to choose the date background. Predefined
            // jobs then get the maintenance background whatever their type, and they also show the
            // appointment time label.
            if (issueResponse.getJobType().toLowerCase().equals("Installation".toLowerCase())){
                txtDateAndTime.setBackground(context.getDrawable(R.drawable.bg_issue_install_date_time));
            }else if (issueResponse.getJobType().toLowerCase().equals("Regular Service".toLowerCase())){
                txtDateAndTime.setBackground(context.getDrawable(R.drawable.bg_issue_maintain_date_time));
            }
            if (issueResponse.getIs_predefined() == 1){
                txtDateAndTime.setBackground(context.getDrawable(R.drawable.bg_issue_maintain_date_time));
                tvAppointmentTime.setVisibility(View.VISIBLE);
            }
            // The Arabic language code switches status and type to the Ar fields; every other
            // language uses the default fields.
            if (LanguagePref.getInstance(getContext()).getLanguage().equals("ar")) {
                txtStatus.setText((issueResponse.getJobStatusAr()));
                txtType.setText((issueResponse.getJobTypeAr()));
            } else {
                txtStatus.setText((issueResponse.getJobStatus()));
                txtType.setText((issueResponse.getJobType()));
            }
            if (issueResponse.getProductEquipment() != null) {
                // Shows product title, model number and serial number joined by spaces, and only
                // when equipment is present.
                txtProductNameAndDesc.setText(issueResponse.getProductEquipment().getProduct().getTitle() + " " + issueResponse.getProductEquipment().getProductModel().getModelNo() + " " + issueResponse.getProductEquipment().getSerialNo());
            }
            txtRestaurantName.setText(issueResponse.getRestaurantTitle());

            // Joins branch and city with a comma and passes the result to the trimming helper with
            // a limit of 58.
            txtRestaurantBranch.setText(HelperUtils.trimTextAndAddDotsInEnd((issueResponse.getBranch() + ","
                    + issueResponse.getCustomerLocation().getCity()), 58));

            // Installation jobs label the description as a comment and regular service jobs as a
            // problem; any other type keeps the layout's label.
            if (issueResponse.getJobType().toLowerCase().equals("Installation".toLowerCase())){
                txtProblemLbl.setText(getString(R.string.comment));
            }else if (issueResponse.getJobType().toLowerCase().equals("Regular Service".toLowerCase())){
                txtProblemLbl.setText(getString(R.string.problem));
            }
            txtProblemDesc.setText(issueResponse.getDescription());

            // The cancel button follows the job's is_cancelable flag.
            if(issueResponse.getIs_cancelable()){
                btnCancel.setVisibility(View.VISIBLE);
            }else{
                btnCancel.setVisibility(View.GONE);
            }
            // The technician name comes from the first technician only.
            if (issueResponse.getTechnicians()!=null && issueResponse.getTechnicians().size() > 0) {
                tvTechName.setText(issueResponse.getTechnicians().get(0).getFirstName() + " " + issueResponse.getTechnicians().get(0).getLastName());
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the presenter, then unbinds the views bound in initializeViews.
        serviceDetailPresenter.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @OnClick({R.id.btnCancel, R.id.right_button, R.id.left_button, R.id.rlTechnicianContact})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.btnCancel:
                showCancelDialog();
                break;
            case R.id.left_button:
                toggleDown();
                break;
            case R.id.right_button:
                // Submit works only after a reason has been picked. It posts the token, the job id
                // and the chosen reason id, then slides the panel away without waiting for the
                // reply.
                if (isClickable) {
                    serviceDetailPresenter.postAnswer(SharedPrefManager.getINSTANCE(getActivity()).getToken(), issueResponse.getId(), cancelEntResponseData.getId());
                    toggleDown();
                }
                break;
            case R.id.rlTechnicianContact:
                // Contacting the technician opens a chat only when the messaging app's package is
                // installed, and otherwise shows an error dialog. It uses the first technician's
                // number, the same one that made the contact row visible.
                if (isPackageInstalled("com.whatsapp", context.getApplicationContext().getPackageManager())){
                    sendMessage(issueResponse.getTechnicians().get(0).getPhoneNumber(), "");
                } else {
                    DialogHelper.invalidDialog(context, getString(R.string.error), getString(R.string.whatsapp_not_installed));
                }
                break;
        }
    }

    /**
     * Starting a delayed transition before the visibility change makes the answer card slide in
     * from the bottom over 500 ms; toggleDown uses the same animation to hide it.
     */
    private void toggleUp () {
        Slide slideAnimation = new Slide(Gravity.BOTTOM);
        slideAnimation.setDuration(500);
        slideAnimation.addTarget(R.id.bgBoxAnswers);
        TransitionManager.beginDelayedTransition(parent, slideAnimation);
        bgBoxAnswers.setVisibility(View.VISIBLE);
    }

    private void toggleDown () {
        Slide slideAnimation = new Slide(Gravity.BOTTOM);
        slideAnimation.setDuration(500);
        slideAnimation.addTarget(R.id.bgBoxAnswers);
        TransitionManager.beginDelayedTransition(parent, slideAnimation);
        bgBoxAnswers.setVisibility(View.GONE);
    }

    @Override
    public void onItemClick(CancelEntResponseData cancelEntResponseData) {
        this.cancelEntResponseData = cancelEntResponseData;
        btnSubmit.setAlpha(1f);
        isClickable = true;
    }

    @Override
    public void showProgress() {
        DialogHelper.showProgressLoader(getActivity());

    }

    @Override
    public void hideProgress() {
        DialogHelper.hideProgressLoader();
    }

    @Override
    public void showErrorDialog(String message, boolean isGetAnswer) {
        // If fetching the reasons failed, the cancel button is hidden instead of showing a dialog,
        // since no reason could be chosen; other errors appear in an error dialog.
        if (isGetAnswer){
            btnCancel.setVisibility(View.GONE);
        }else{
            DialogHelper.invalidDialog(getActivity(),
                    getString(R.string.error), message);
        }
    }

    @Override
    public void setDataToRecyclerView(CancelEnt cancelEnt) {
        // Appends the fetched reasons to the answer adapter.
        cancelAnswerAdapter.addAll(cancelEnt.getResponse().getData());
    }

    @Override
    public void showSuccess(ResponseBody responseBody) {
        // After a successful cancel, this starts the dashboard and finishes the activities beneath
        // it in the task, so going back does not return to this job.
        Intent i = new Intent(getContext(), DashboardActivity.class);
        startActivity(i);
        context.finishAffinity();
    }

    /**
     * Confirming the dialog opens the reason panel; declining does nothing and leaves the panel
     * hidden.
     */
    private void showCancelDialog() {

        DialogHelper dialogHelper = new DialogHelper();
        dialogHelper.twoButonDialogBox(getActivity(),
                getString(R.string.alert),
                getString(R.string.do_you_really_want_to_cancel_this_service),
                new DialogBoxTwoButtonCallback() {
            @Override
            public void onSuccess() {
                // Confirming opens the reasons; the submit button sends the id of the selected one.
                toggleUp();
            }

            @Override
            public void onFailure() {

            }
        });




    }

    private void sendMessage(String phoneNumber, String message) {
        // Builds a view intent whose URI carries the phone number and the URL-encoded message; the
        // only caller passes an empty message.
        Intent whatsappIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://wa.me/" + phoneNumber + "?text=" + Uri.encode(message)));
        startActivity(whatsappIntent);
    }
    /**
     * Reports whether a package is installed: getPackageInfo throws NameNotFoundException when the
     * package is absent, and that case returns false.
     */
    private boolean isPackageInstalled(String packagename, PackageManager packageManager) {
        try {
            packageManager.getPackageInfo(packagename, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
