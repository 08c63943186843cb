/*
 * Runs the dashboard home screen. It shows the user's name and picture, open and closed job counts
 * read from static counters in MainFragmentDashboard, and buttons to the issue lists or a new
 * request. When the view is created it takes notification extras from the host's intent and opens
 * a screen chosen by the view type. On every resume it stores the user's permission level through
 * SharedPrefManager. When no feedback sequence is running, it also fetches feedback questions and
 * shows them one dialog at a time. jobID and index tie these steps together: feedback appears only
 * once jobID is null or empty, and index -1 means no sequence is in progress.
 */
package com.galdetor.raqtan.Dashboard;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.galdetor.raqtan.Asset.AssetDetailActivity;
import com.galdetor.raqtan.Base.BaseFragment;
import com.galdetor.raqtan.Dashboard.DashboardActivity.DashboardActivity;
import com.galdetor.raqtan.Dashboard.MainDashboardFragment.MainFragmentDashboard;
import com.galdetor.raqtan.Dashboard.feedback.FeedBackDialog;
import com.galdetor.raqtan.R;
import com.galdetor.raqtan.RequestIssueNew.PredefinedServiceList.SelectPDMServiceTypeActivity;
import com.galdetor.raqtan.RequestIssueNew.SelectItem.SelectItemActivity;
import com.galdetor.raqtan.data.api.NotificationService;
import com.galdetor.raqtan.data.api.RetrofitApiClient;
import com.galdetor.raqtan.data.api.TeamPermissionsService;
import com.galdetor.raqtan.databinding.FragmentDashboard1Binding;
import com.galdetor.raqtan.issues_detail.IssueDetailActivity;
import com.galdetor.raqtan.issues_list.IssuesListActivity;
import com.galdetor.raqtan.models.feedback.FeedbackEntData;
import com.galdetor.raqtan.models.feedback.FeedbackResponseEnt;
import com.galdetor.raqtan.models.team_permissions.user_permissions.UserPermissionResponse;
import com.galdetor.raqtan.utils.HelperUtils;
import com.galdetor.raqtan.utils.SharedPrefManager;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implementing FeedBackDialog.onNextFeedBack lets each dialog be handed this fragment as its
 * callback, through setNextFeedBackClick in nextFeedBack.
 */
public class DashboardFragment1 extends BaseFragment implements FeedBackDialog.onNextFeedBack {
    public static final String KEY_SERVICES_COUNT = "com.galdetor.customer..KEY_SERVICES_COUNT";
    public static final String KEY_SERVICES_TYPE = "com.galdetor.customer..KEY_SERVICES_TYPE";
    public static final String KEY_SERVICES_TYPE_TITLE = "com.galdetor.customer..KEY_SERVICES_TYPE_TITLE";
    private FragmentDashboard1Binding binding;
    DashboardActivity dashboardActivity;
    private static final int REQUEST_CODE_SERVICES_LIST_COUNT = 583;
    Gson gson;
    /**
     * Holds the feedback questions from the latest successful fetch. nextFeedBack shows them by
     * position and clears the list once the position reaches its size.
     */
    private List<FeedbackEntData> list = new ArrayList<>();
    /**
     * Position of the feedback dialog being shown, or -1 when idle. onResume fetches questions
     * only while this is -1.
     */
    private int index = -1;

    /**
     * Both start empty and are set to null once a notification has been routed. A null or empty
     * jobID is what lets feedback dialogs appear.
     */
    public String jobID = "";
    public String jobType= "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        // The binding must exist before setUserData and setJobCount below, since both write into
        // its views.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_dashboard1, container, false);
        gson = new Gson();
        setUserData();

        dashboardActivity = new DashboardActivity();
        setJobCount();



        binding.llOpenJob.setOnClickListener(view -> {
            Intent issuesIntent = new Intent(context, IssuesListActivity.class);
            // The list type is passed as the localized label text of R.string.open_issues, not as
            // a code. Both list buttons use the same request code.
            issuesIntent.putExtra("com.galdetor.customer.issues_list.ISSUE_TYPE", HelperUtils.
                    getStringByResourceId(R.string.open_issues,context));
            startActivityForResult(issuesIntent, REQUEST_CODE_SERVICES_LIST_COUNT);
        });

        binding.llClosedJob.setOnClickListener(view -> {
            Intent issuesIntent = new Intent(context, IssuesListActivity.class);
            issuesIntent.putExtra("com.galdetor.customer.issues_list.ISSUE_TYPE", HelperUtils.
                    getStringByResourceId(R.string.closed_issues,context));
            startActivityForResult(issuesIntent, REQUEST_CODE_SERVICES_LIST_COUNT);
        });

        // Consume notification extras once so they are not handled again
        Intent intent = context.getIntent();
        if(intent.hasExtra("NOTIFICATION_JOB_ID")){
            jobID = intent.getStringExtra("NOTIFICATION_JOB_ID");

            // jobType may be null if the notification carried only a job id. The null check at the
            // routing step below covers that.
            jobType = intent.getStringExtra("NOTIFICATION_VIEW_TYPE");

            intent.removeExtra("NOTIFICATION_JOB_ID");
            intent.removeExtra("NOTIFICATION_VIEW_TYPE");

        }
        // Routing happens only when both values are non-empty. If a job id arrives without a view
        // type, no screen opens and jobID stays set, which keeps the feedback fetch from showing
        // dialogs.
        if(jobID != null && !jobID.equals("")){
            if(jobType != null && !jobType.equals("")) {
                // For example, jobType "1013" with jobID "A7" opens AssetDetailActivity with
                // asset_equipment_id "A7". Any type not listed reopens DashboardActivity.
                switch (jobType){
                    case "1006":{
                        Intent jobDetailIntent = new Intent(context, IssueDetailActivity.class);
                        jobDetailIntent.putExtra("com.galdetor.customer.issues_detail.KEY_ISSUE_LOCATION", 1);
                        jobDetailIntent.putExtra("com.galdetor.customer.issues_detail.KEY_ISSUE_ID",jobID);
                        // Both values are cleared before the screen starts, so the feedback check
                        // in getFeedBackQuestions later sees a null jobID and may proceed.
                        jobID = null;
                        jobType = null;
                        startActivity(jobDetailIntent);
                    }break;
                    case "1012":{
                        Intent issuesIntent = new Intent(context, SelectPDMServiceTypeActivity.class);
                        issuesIntent.putExtra("com.galdetor.customer.job_detail.ppm_id",jobID);
                        jobID = null;
                        jobType = null;
                        startActivity(issuesIntent);
                    }break;
                    case "1013":{
                        Intent assetIntent = new Intent(context, AssetDetailActivity.class);
                        assetIntent.putExtra("asset_equipment_id",jobID);
                        jobID = null;
                        jobType = null;
                        startActivity(assetIntent);
                    }break;
                    default:{
                        Intent dashboardIntent = new Intent(context, DashboardActivity.class);
                        jobID = null;
                        jobType = null;
                        startActivity(dashboardIntent);
                    }break;
                }
            }
        }


        setOnClick();

        return binding.getRoot();
    }

    private void setOnClick() {
        binding.llRequestIssue.setOnClickListener( view -> {
            // With both static counters at zero the tutorial opens instead of item selection. The
            // cast requires the host to be a DashboardActivity, or it throws ClassCastException.
            if(MainFragmentDashboard.no_of_open_issues == 0 &&
                    MainFragmentDashboard.no_of_closes_issues == 0) {
                ((DashboardActivity) context).openTutorial();
            }else{
                startActivity(new Intent(context, SelectItemActivity.class));
            }

        });
    }

    public void setJobCount(){
        binding.tvOpenJobCount.setText(formatNumber(MainFragmentDashboard.no_of_open_issues));
        binding.tvCloseJobCount.setText(formatNumber(MainFragmentDashboard.no_of_closes_issues));
    }

    /**
     * Pads single-digit positive counts to two characters. For example, 0 gives "0", 7 gives "07",
     * 12 gives "12" and -3 gives "-3".
     */
    private String formatNumber(int number) {
        if (number != 0) {
            if (number>0&&number<10){
                return "0"+number;
            }
            else {
                return number+"";
            }
        } else {
            return "0";
        }
    }



    private void setUserData(){
        binding.userName.setText(SharedPrefManager.getINSTANCE(context).getName());

        // The picture loads only when a stored URL exists and context is non-null. Outline
        // clipping is set whenever a URL exists.
        if (SharedPrefManager.getINSTANCE(context).getProfilePic() != null) {
            RequestOptions requestOptions = HelperUtils.requestOptions(R.drawable.profile_placeholder, R.drawable.profile_placeholder);

            if (context != null)
                Glide.with(context).setDefaultRequestOptions(requestOptions)
                        .load(SharedPrefManager.getINSTANCE(context).getProfilePic())
                        .into(binding.userImg);
            binding.userImg.setClipToOutline(true);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void updateUserData() {
        // Only the name is refreshed here; the profile picture is loaded once, in setUserData.
        if (binding.userName != null) {
            binding.userName.setText(SharedPrefManager.getINSTANCE(context).getName());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results for REQUEST_CODE_SERVICES_LIST_COUNT arrive here, and only the superclass
        // handles them.
        super.onActivityResult(requestCode, resultCode, data);
    }



    /**
     * Unlike setJobCount, these counts are not padded, so 7 shows as "7" rather than "07".
     */
    public void updateJobData(){
        binding.tvOpenJobCount.setText(String.valueOf(MainFragmentDashboard.no_of_open_issues));
        binding.tvCloseJobCount.setText(String.valueOf(MainFragmentDashboard.no_of_closes_issues));
    }

    private void getFeedBackQuestions() {
        NotificationService notificationService = RetrofitApiClient.getClient().create(NotificationService.class);
        Call<FeedbackResponseEnt> call = notificationService.getFeedback(SharedPrefManager.getINSTANCE(context).getToken());
        call.enqueue(new Callback<FeedbackResponseEnt>() {
            @Override
            public void onResponse(Call<FeedbackResponseEnt> call, Response<FeedbackResponseEnt> response) {
                try {

                    // Questions are shown only for HTTP 200, and only when no notification job id
                    // is still pending.
                    if (response.code() == 200 && (jobID == null ||jobID.equals("") )){
                        if (response.body() != null) {
                            // This replaces any earlier list. A null inner response throws here
                            // and is logged by the catch, leaving no dialog shown.
                            list = response.body().getResponse().getData();
                            // An empty list shows nothing and leaves index at -1, so the next
                            // resume fetches again.
                            if (list.size() > 0)
                                nextFeedBack(0);
                        }
                    }
                } catch (Exception e) {
                    // Resetting to -1 makes the next onResume retry the fetch.
                    index = -1;
                    Log.e(DashboardFragment1.class.getSimpleName(), "Feedback questions could not be shown", e);
                }
            }

            // A network failure changes nothing, so index stays -1 and the next resume retries.
            @Override
            public void onFailure(Call<FeedbackResponseEnt> call, Throwable t) {
            }
        });

    }



    @Override

    public void nextFeedBack(int index) {
        // index is recorded before the range check. A value above list.size() therefore stays
        // stored, leaves the list untouched and stops later fetches.
        this.index = index;
        // With three questions, positions 0 to 2 each show a dialog, and a call with 3 ends the
        // sequence by resetting index and clearing the list.
        if (index <= list.size() - 1) {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            // The question is passed to the dialog as a Gson JSON string together with its
            // position.
            FeedBackDialog feedBackDialog = FeedBackDialog.newInstance(gson.toJson(list.get(index)), index, null);
            // Because the dialog cannot be dismissed by back press or outside taps, the sequence
            // moves on only through the callback.
            feedBackDialog.setCancelable(false);
            feedBackDialog.setNextFeedBackClick(this);
            feedBackDialog.show(transaction, "FEEDBACK_DIALOG");
        } else if (index == list.size()) {
            this.index = -1;
            list.clear();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The permission level is refreshed on every resume, whatever the feedback state.
        getUserPermissions(SharedPrefManager.getINSTANCE(context).getToken(), SharedPrefManager.getINSTANCE(context).getUserId());

        if(index == -1) {
            getFeedBackQuestions();
        }
    }



    // Stores 1 for all permissions, 2 for partial, -1 when unavailable
    private void getUserPermissions(String token,String userId){
        TeamPermissionsService teamPermissionsService = RetrofitApiClient.getClient().create(TeamPermissionsService.class);
        Call<UserPermissionResponse> call = teamPermissionsService.userPermissions(token,userId);
        call.enqueue(new Callback<UserPermissionResponse>() {
            @Override
            public void onResponse(Call<UserPermissionResponse> call, Response<UserPermissionResponse> response) {

                try {
                    // A null body counts as partial permission (2), the same as a body whose
                    // all-permission flag is false.
                    if (response.body() != null) {
                        if (response.body().isIsAllPermission()) {
                            SharedPrefManager.getINSTANCE(context).storeUserPermission(1);
                        } else {
                            SharedPrefManager.getINSTANCE(context).storeUserPermission(2);
                        }
                    } else {
                        SharedPrefManager.getINSTANCE(context).storeUserPermission(2);
                    }
                } catch (Exception e) {
                    // Any exception while reading the body stores -1, the same value as a network
                    // failure.
                    SharedPrefManager.getINSTANCE(context).storeUserPermission(-1);
                }
            }

            @Override
            public void onFailure(Call<UserPermissionResponse> call, Throwable t) {
                SharedPrefManager.getINSTANCE(context).storeUserPermission(-1);
            }
        });

        // enqueue is asynchronous, so this logs the value stored before this request's callback
        // runs.
        Log.d(DashboardFragment1.class.getSimpleName(), "" + SharedPrefManager.getINSTANCE(context).getUserPermission());
    }

}
