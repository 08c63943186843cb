/*
 * Hosts a QuotationDetailFragment built from quotation, optional invoice and action-button data in
 * the launching intent, and refreshes it when a local broadcast names a job. While the receiver is
 * registered, a broadcast with a non-empty job id adds that id to the job-id list kept by
 * SharedPrefManager if absent. Then fetchData requests quotations for the job and passes the first
 * matching quotation and the first matching invoice to the fragment. The receiver is registered in
 * onResume and unregistered in onDestroy.
 */
package com.galdetor.raqtan.issues_detail;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.galdetor.raqtan.Base.BaseActivity;
import com.galdetor.raqtan.R;
import com.galdetor.raqtan.data.api.IssueService;
import com.galdetor.raqtan.data.api.RetrofitApiClient;
import com.galdetor.raqtan.models.JobIssue.InvoiceResponse;
import com.galdetor.raqtan.models.JobIssue.QuotationMainResponse;
import com.galdetor.raqtan.models.JobIssue.QuotationResponse;
import com.galdetor.raqtan.utils.SharedPrefManager;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

    public class QuotationDetailActivity extends BaseActivity {
        public static final String FIREBASE_NOTIFICATION_ACTION = "FIREBASE_NOTIFICATION_ACTION";
        /**
         * The same strings key both the intent extras read here and the fragment arguments written
         * in addFragment.
         */
        public static final String KEY_QUOTATION_RESPONSE = "com.galdetor.customer.issues_detail.KEY_QUOTATION_RESPONSE";
        public static final String KEY_INVOICE_RESPONSE = "com.galdetor.customer.issues_detail.KEY_INVOICE_RESPONSE";
        public static final String KEY_FIREBASE_JOB_ID = "KEY_FIREBASE_JOB_ID";
        public static final String KEY_DO_NOT_SHOW_ACTION_BUTTONS = "com.galdetor.customer.issues_detail.KEY_SHOW_ACTION_BUTTONS";

        /**
         * Set in addFragment to either the new fragment or the one the fragment manager restored;
         * fetchData sends updates through it.
         */
        QuotationDetailFragment quotationDetailFragment;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_quotation_detail);

            addFragment();
        }

        private void addFragment() {
            QuotationResponse quotationResponse = getIntent().getParcelableExtra(KEY_QUOTATION_RESPONSE);

            // After a configuration change or process restore the fragment manager may already
            // hold a fragment in the container, so it is reused instead of stacking a second copy.
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);

            if (fragment == null) {
                Bundle bundle = new Bundle();
                bundle.putParcelable(KEY_QUOTATION_RESPONSE, quotationResponse);
                // The invoice is copied only when the intent carries one, so the argument bundle
                // may lack that key.
                if (getIntent().getParcelableExtra(KEY_INVOICE_RESPONSE) != null) {
                    bundle.putParcelable(KEY_INVOICE_RESPONSE, getIntent().getParcelableExtra(KEY_INVOICE_RESPONSE));
                }
                // A missing flag counts as false.
                bundle.putBoolean(KEY_DO_NOT_SHOW_ACTION_BUTTONS, getIntent().getBooleanExtra(KEY_DO_NOT_SHOW_ACTION_BUTTONS, false));
                quotationDetailFragment = new QuotationDetailFragment();
                quotationDetailFragment.setArguments(bundle);
                fragment = quotationDetailFragment;

            } else if (fragment instanceof QuotationDetailFragment) {
                quotationDetailFragment = (QuotationDetailFragment) fragment;
            }

            // A restored fragment is already added, so the add transaction runs only for a freshly
            // built one.
            if (!fragment.isAdded())
                getSupportFragmentManager().beginTransaction().add(R.id.fragmentContainer, fragment).commit();

        }


        @Override
        public void onResume() {
            super.onResume();
            IntentFilter filter = new IntentFilter(FIREBASE_NOTIFICATION_ACTION);
            LocalBroadcastManager.getInstance(this).registerReceiver(broadcastReceiver, filter);
        }

        private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                try {
                    if (QuotationDetailActivity.this != null) {
                        // A null or empty job id ends handling here with no preference write and
                        // no request.
                        String JobID = intent.getStringExtra(KEY_FIREBASE_JOB_ID);
                        if (JobID == null) {
                            return;
                        }
                        else if (JobID.equals("")){
                            return;
                        }

                        List<String> list = SharedPrefManager.getINSTANCE(QuotationDetailActivity.this).getFirebaseUpdatedJobIds();

                        // Duplicates are detected by exact, case-sensitive string equality; the id
                        // is appended and the whole list saved as a new ArrayList only when it is
                        // not yet present, while fetchData runs either way.
                        boolean found = false;
                        for (String id : list) {
                            if (id.equals(JobID)) {
                                found = true;
                                break;
                            }
                        }

                        if (!found) {
                            list.add(JobID);
                            SharedPrefManager.getINSTANCE(QuotationDetailActivity.this).setFirebaseUpdatedJobIds(new ArrayList<>(list));
                        }

                        fetchData(JobID);
                    }

                    Log.e("BroadCast", "Recieved");


                } catch (Exception e) {
                    // Any exception while handling a broadcast is printed and swallowed, so one
                    // bad message does not stop the activity.
                    e.printStackTrace();
                }
            }
        };

        @Override
        protected void onDestroy() {
            super.onDestroy();
            LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver);
        }

        void fetchData(String JobID) {
            // The request carries the saved token and the job id and runs asynchronously; Retrofit
            // delivers the callback on the main thread on Android, where the fragment can be
            // updated.
            IssueService issueService = RetrofitApiClient.getClient().create(IssueService.class);
            Call<QuotationMainResponse> call = issueService.getQuotationsByJobId(SharedPrefManager.getINSTANCE(QuotationDetailActivity.this).getToken(), JobID);
            call.enqueue(new Callback<QuotationMainResponse>() {
                @Override
                public void onResponse(Call<QuotationMainResponse> call, Response<QuotationMainResponse> response) {
                    try {
                        Log.e("BroadCast", "Data-Recieved" + response.body().toString());

                        // Matching is case-insensitive and stops at the first hit: for job id J7
                        // and quotation job ids J5, j7, J7, only the entry at index 1 is sent. The
                        // quotation and the invoice go out as two separate updates, each with null
                        // for the other.
                        for (int i = 0; i < response.body().getQuotation().size(); i++) {
                            if (response.body().getQuotation().get(i).getJobId().equalsIgnoreCase(JobID)) {
                                quotationDetailFragment.updateDataOnNotification(response.body().getQuotation().get(i), null);
                                break;
                            }
                        }
                        for (int i = 0; i < response.body().getInvoice().size(); i++) {
                            if (response.body().getInvoice().get(i).getJobId().equalsIgnoreCase(JobID)) {
                                quotationDetailFragment.updateDataOnNotification(null, response.body().getInvoice().get(i));
                                break;
                            }
                        }


                    } catch (Exception e) {
                        // A null body or list, or a null job id in an entry, throws into this
                        // catch and is only logged; nothing after the failing step is sent.
                        Log.e("BroadCast", "Data-Recieved Error", e);
                    }
                }

                @Override
                public void onFailure(Call<QuotationMainResponse> call, Throwable t) {
                    // Network or conversion failures are only logged; the fragment keeps its
                    // current data.
                    Log.e("BroadCast", "Data-Recieved Error");

                }
            });
        }


    }
