/*
 * Shows a list of reasons for rejecting a job, lets the user pick one or write their own, and
 * sends the rejection to the server. When its views are created it fetches the reasons and appends
 * a local entry with id "-2" for a custom reason. Selecting an entry stores its id and shows or
 * hides the text field. The accept button validates the choice, then posts the job id and reason
 * as JSON. On success it notifies the host, which must implement ServiceRejectListener, and pops
 * itself.
 */
package com.galdetor.raqtan.issues_detail;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.galdetor.raqtan.Adapters.issues.JobRejectAdapter;
import com.galdetor.raqtan.Base.BaseFragment;
import com.galdetor.raqtan.Helpers.DialogHelper;
import com.galdetor.raqtan.R;
import com.galdetor.raqtan.Validation.ValidationHelper;
import com.galdetor.raqtan.data.api.DateSlotService;
import com.galdetor.raqtan.data.api.RetrofitApiClient;
import com.galdetor.raqtan.models.JobIssue.Error406;
import com.galdetor.raqtan.models.JobIssue.IssueResponse;
import com.galdetor.raqtan.models.JobIssue.IssueResponseEnt;
import com.galdetor.raqtan.models.JobIssue.JobRejectReasonEnt;
import com.galdetor.raqtan.models.JobIssue.JobRejectReasonItems;
import com.galdetor.raqtan.utils.HelperUtils;
import com.galdetor.raqtan.utils.SharedPrefManager;

import java.net.HttpURLConnection;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ServiceRejectFragment extends BaseFragment implements
        JobRejectAdapter.ItemClickListener {


    private JobRejectAdapter adapter;
    private RecyclerView rlReasons;
    private EditText etReason;
    private Button btnCancel,btnAccept;
    private ServiceRejectListener mListener;
    /**
     * Selected reason id: "-1" means nothing is chosen yet and "-2" means the custom reason entry;
     * any other value is an id from the server list.
     */
    private String reasonId = "-1";
    private String jobId;
    /**
     * Reasons shown in the list; refilled from scratch on each successful fetch.
     */
    ArrayList<JobRejectReasonItems> reasonList = new ArrayList<>();

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param jobId id of the job to reject.
     * @return A new instance of fragment ServiceRejectFragment.
     */
    public static ServiceRejectFragment newInstance( String jobId ) {
        ServiceRejectFragment fragment = new ServiceRejectFragment();
        // jobId is also stored in the arguments so it survives when the framework recreates the
        // fragment through the empty constructor. That constructor leaves this field null until
        // onCreate reads the value back.
        fragment.jobId = jobId;
        Bundle args = new Bundle();
        args.putString("jobId", jobId);
        fragment.setArguments(args);
        return fragment;
    }

    public ServiceRejectFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, the value assigned in newInstance, if any, is kept.
        if (getArguments() != null) jobId = getArguments().getString("jobId");

    }

    public interface ServiceRejectListener {
        void onServiceRejectListener(int statusId, IssueResponse response);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host context must implement ServiceRejectListener; otherwise this cast throws
        // ClassCastException at attach time.
        mListener = (ServiceRejectListener) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_dialog_job_rejection, container, false);
        initializeViews(v);
        return v;
    }

    /**
     * The adapter is created before the reasons request starts, so it exists when the response
     * arrives. Any exception during setup is shown as a generic error dialog.
     */
    private void initializeViews(View v) {
        try {
            Log.e("BASE_APP_TAG: ", "BASE_APP_TAG: ");


            etReason = v.findViewById(R.id.etReason);
            btnAccept = v.findViewById(R.id.btnAccept);
            btnCancel = v.findViewById(R.id.btnCancel);

             rlReasons = v.findViewById(R.id.list);

            rlReasons.setLayoutManager(new LinearLayoutManager(context));

            adapter = new JobRejectAdapter(this.context);
            adapter.setClickListener(this);
            rlReasons.setAdapter(adapter);
            initializeReasonData();
            clickHandler();
        }catch (Exception e) {
            e.printStackTrace();
            DialogHelper.invalidDialog(context, getString(R.string.error),
                    getString(R.string.something_went_wrong));
        }
    }



    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Opens the keyboard when the screen appears and pans the window instead of resizing it.
        context.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    private void clickHandler() {
        btnCancel.setOnClickListener(view -> {
            popStack();
        });

        // With nothing chosen, a dialog asks for a reason. With the custom entry, the text field
        // must not be empty according to ValidationHelper. A server reason needs no text.
        btnAccept.setOnClickListener(view -> {
            if (reasonId.equalsIgnoreCase("-1")){
                DialogHelper.invalidDialog(context, getString(R.string.error),
                        getString(R.string.please_provide_a_reason));
                return;
            }else if (reasonId.equals("-2")){
                if (ValidationHelper.checkEmptyWithEmptySpace(etReason)){
                    DialogHelper.invalidDialog(context, getString(R.string.error),
                            getString(R.string.please_provide_a_reason));
                    return;
                }
            }
            reopenCompletedJob();
        });
    }

    private void initializeReasonData() {

        DateSlotService service = RetrofitApiClient.getClient().create(DateSlotService.class);

        Call<JobRejectReasonEnt> call = service.getJobRejectReasons(SharedPrefManager.getINSTANCE(context).getToken(),
                false,
                1);

        call.enqueue(new Callback<JobRejectReasonEnt>() {
            @Override
            public void onResponse(Call<JobRejectReasonEnt> call, Response<JobRejectReasonEnt> response) {
                try {
                    if (response.code() == HttpURLConnection.HTTP_OK) {
                        // The list is cleared before adding, so a repeated fetch does not
                        // duplicate entries.
                        reasonList.clear();
                        if (response.body() != null) {
                            reasonList.addAll(response.body().getData());
                        }
                        // A local entry with id "-2" is always appended last, even when the body
                        // is null. For example, three server reasons give four rows, with the
                        // custom option fourth.
                        JobRejectReasonItems otherItem = new JobRejectReasonItems();
                        otherItem.setId("-2");//Other reason id
                        otherItem.setTitleEn(context.getString(R.string.couldnt_find_reason_tell_about_it));//list entry for entering a custom reason
                        otherItem.setTitleAr(context.getString(R.string.couldnt_find_reason_tell_about_it));
                        reasonList.add(reasonList.size(), otherItem);
                        adapter.addAll(reasonList);

                    } else {
                        DialogHelper.invalidDialog(context, getString(R.string.error),
                                getString(R.string.error) + " " + response.code());
                    }
                } catch (Exception e) {
                    // The dialog call is wrapped separately because getString needs the fragment
                    // to be attached; if that also fails, the error is only printed.
                    try {
                        DialogHelper.invalidDialog(context, getString(R.string.error),
                                response.code() + " " + e.getMessage());
                    }catch (Exception m){
                        m.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<JobRejectReasonEnt> call, Throwable t) {
                // Skips the dialog once the fragment is detached, since getString would throw.
                if (!isAdded()) return;
                DialogHelper.invalidDialog(context, getString(R.string.error),
                        getString(R.string.error) + " " + t.getMessage());
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Sends the rejection for jobId through rejectJobWithReason and reports the result to the
     * host.
     */
    private void reopenCompletedJob() {

        // The loader shown here is hidden first in both onResponse and onFailure.
        DialogHelper.showProgressLoader(context);

        DateSlotService service = RetrofitApiClient.getClient().create(DateSlotService.class);

        // The body has the form {"job_id": jobId, "reason": {...}}. Choosing server reason "7"
        // with an empty field gives {"reason_id":"7"}, while the custom entry "-2" with the text
        // "late" gives {"reason":"late"} and no reason_id.
        JSONObject requestBody = new JSONObject();

        try {
            requestBody.put("job_id", jobId);
            JSONObject reason = new JSONObject();

            // The "-1" mapping matters only if this runs without a selection; the accept button
            // already blocks that case.
            String reasonIdToPost = reasonId.equals("-1")?"":reasonId;
            String reasonTextToPost = etReason.getText().toString();

            if (!reasonIdToPost.equals("-1")&&!reasonIdToPost.equals("-2"))
                reason.put("reason_id", reasonIdToPost);

            // Text is included whenever it is non-empty. Picking a server reason clears the field
            // in onItemClickListener, so normally only the custom entry sends text.
            if (!reasonTextToPost.equals(""))
                reason.put("reason", reasonTextToPost);

            requestBody.put("reason",reason);

        } catch (JSONException e) {
            e.printStackTrace();
            DialogHelper.invalidDialog(context, getString(R.string.error),
                    e.getMessage());
        }
        Call<IssueResponseEnt> call = service.rejectJobWithReason(SharedPrefManager.getINSTANCE(context).getToken(),
                requestBody.toString());
        call.enqueue(new Callback<IssueResponseEnt>() {
            @Override
            public void onResponse(Call<IssueResponseEnt> call, Response<IssueResponseEnt> response) {
                try {
                    DialogHelper.hideProgressLoader();
                    if (response.code() == HttpURLConnection.HTTP_OK) {
                        IssueResponseEnt issueResponseEnt = response.body();
                        if (issueResponseEnt != null) {
                            // The host receives status 0 and the nested IssueResponse, and then
                            // this fragment removes itself from the stack.
                            mListener.onServiceRejectListener(0,issueResponseEnt.getIssueResponseEntData().getIssueResponse());
                            popStack();
                        } else {
                            DialogHelper.invalidDialog(context, getString(R.string.error),
                                    getString(R.string.something_went_wrong));
                        }
                    } else if(response.code() == HttpURLConnection.HTTP_NOT_ACCEPTABLE){
                        Gson gson = new Gson();
                        Error406 error406 = gson.fromJson(response.errorBody().string(), Error406.class);

                        String msg = error406.getError().getMessages().get(0);

                        DialogHelper.invalidDialog(context,getString(R.string.error),
                                msg);
                    } else {
                        DialogHelper.invalidDialog(context, getString(R.string.error),
                                getString(R.string.error) + " " + response.code());
                    }
                } catch (Exception e) {
                    DialogHelper.invalidDialog(context, getString(R.string.error),
                            e.getLocalizedMessage());
                }
            }

            @Override
            public void onFailure(Call<IssueResponseEnt> call, Throwable t) {
                DialogHelper.hideProgressLoader();
                DialogHelper.invalidDialog(context, getString(R.string.error),
                        t.getLocalizedMessage());
            }
        });
    }

    @Override
    public void onItemClickListener(JobRejectReasonItems jobRejectReasonItems, int pos) {
        // clickHandler and reopenCompletedJob later read the id stored here.
        reasonId = jobRejectReasonItems.getId();

        if (reasonId.equalsIgnoreCase("-2")){
            HelperUtils.showViewWithFadeInAnimation(etReason);
        }else{
            // Clearing the text when a server reason is picked keeps text typed for a custom
            // reason from being sent along with it.
            HelperUtils.hideViewWithFadeOutAnimation(etReason);
            etReason.setText("");
        }
    }
}
