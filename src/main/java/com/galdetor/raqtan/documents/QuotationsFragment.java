/*
 * Shows a searchable, pull-to-refresh, endlessly scrolling list of quotations and passes user
 * actions to a QuotationsPresenter, which answers through the QuotationsMVP.View methods to switch
 * layouts and set the adapter. The presenter is built in onCreate with the saved token, so it
 * exists before onCreateView binds the views and starts the first load. A local broadcast
 * receiver, registered in onResume, stores job ids from notifications in shared preferences and
 * asks for a reload. When the detail screen returns OK, the list reloads and the returned messages
 * are shown in a dialog that can lead to the payment-method screen.
 */
package com.galdetor.raqtan.documents;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.galdetor.raqtan.Adapters.documents.QuotationsAdapter;
import com.galdetor.raqtan.Helpers.DialogHelper;
import com.galdetor.raqtan.Interfaces.DialogBoxOneButtonCallback;
import com.galdetor.raqtan.Interfaces.DialogBoxTwoButtonCallback;
import com.galdetor.raqtan.R;
import com.galdetor.raqtan.RequestIssue.SelectPaymentType.SelectPaymentMethodActivity;
import com.galdetor.raqtan.issues_detail.QuotationDetailActivity;
import com.galdetor.raqtan.models.JobIssue.InvoicePaidUnpaidResponse;
import com.galdetor.raqtan.models.JobIssue.InvoiceResponse;
import com.galdetor.raqtan.models.JobIssue.QuotationAcceptRejectResponse;
import com.galdetor.raqtan.models.JobIssue.QuotationResponse;
import com.galdetor.raqtan.utils.EndlessRecyclerViewScrollListener;
import com.galdetor.raqtan.utils.HelperUtils;
import com.galdetor.raqtan.utils.SharedPrefManager;
import com.galdetor.raqtan.utils.pull_headers.MaterialHeader;

import java.util.ArrayList;
import java.util.List;

import me.dkzwm.widget.srl.SmoothRefreshLayout;

public class QuotationsFragment extends Fragment implements QuotationsMVP.View {
    /**
     * Name of the intent extra that carries the job id in FIREBASE_NOTIFICATION_ACTION broadcasts.
     */
    public static final String KEY_FIREBASE_JOB_ID = "KEY_FIREBASE_JOB_ID";
    public static final String FIREBASE_NOTIFICATION_ACTION = "FIREBASE_NOTIFICATION_ACTION";
    /**
     * Returned by ButterKnife.bind in initializeViews and released in onDestroy, which sets the
     * bound view fields back to null.
     */
    private Unbinder unbinder;

    /**
     * The bound fields are not private because QuotationsFragment_ViewBinding assigns them
     * directly; they are null before binding and after unbinding.
     */
    @BindView(R.id.recyclerViewQuotations)
    protected RecyclerView recyclerViewQuotations;
    @BindView(R.id.smoothRefreshLayout)
    protected SmoothRefreshLayout smoothRefreshLayout;
    @BindView(R.id.frameAvLoading)
    protected FrameLayout frameAvLoading;
    @BindView(R.id.linearIssues)
    protected LinearLayout linearIssues;
    @BindView(R.id.linearNoIssuesFound)
    protected LinearLayout linearNoIssuesFound;

    @BindView(R.id.edtSearch)
    protected EditText editSearch;
    @BindView(R.id.imgClearSearchText)
    protected ImageView imgClearSearchText;

    private QuotationsPresenter presenter;

    /**
     * Does nothing while detached or when the job id is null or empty. Otherwise it adds the id to
     * the stored list only if it is not already there, so each id is kept once, and then asks for
     * a reload. Any exception is caught and printed.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (getActivity() != null) {
                    String jobID = intent.getStringExtra(KEY_FIREBASE_JOB_ID);
                    if (jobID == null)
                        return;
                    if (jobID.equals(""))
                        return;
                    // A new ArrayList is passed to the setter, so the stored list is replaced as a
                    // whole rather than edited in place.
                    List<String> firebaseJobIds = SharedPrefManager.getINSTANCE(getActivity()).getFirebaseUpdatedJobIds();
                    boolean isAlreadyExist = false;
                    for (String firebaseJobID : firebaseJobIds) {
                        if (firebaseJobID.equals(jobID)) {
                            isAlreadyExist = true;
                            break;
                        }
                    }
                    if (!isAlreadyExist) {
                        firebaseJobIds.add(jobID);
                        SharedPrefManager.getINSTANCE(getActivity()).setFirebaseUpdatedJobIds(new
                                ArrayList<>(firebaseJobIds));

                    }
                    presenter.onPullToRefresh();
                }
                Log.e("BroadCast", "Recieved");
            } catch (Exception exc1) {
                exc1.printStackTrace();
            }

        }
    };
    private static final int REQUEST_CODE_QUOTATION_ACCEPTANCE = 36875;
    private static final int REQUEST_CODE_QUOTATION_REJECTION = 33145;
    /**
     * Request code for the payment-method screen opened from the messages dialog.
     */
    private static final int REQUEST_CODE_INVOICE_PAYMENT = 31454;
    /**
     * Result last returned by the detail screen; showMessagesDialogue reads its data.
     */
    private QuotationAcceptRejectResponse quotationAcceptRejectResponse;
    /**
     * getParcelableExtra returns null when the result carries no invoice extra.
     */
    private InvoiceResponse invoiceResponseTempCautionMayBeNull;
    /**
     * Job id from the last detail result, forwarded to the payment-method screen.
     */
    String JobID = "";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter and its model are set here, before onCreateView, because initializeViews
        // already calls the presenter.
        presenter = new QuotationsPresenter(new HelperUtils(getActivity().getApplicationContext()));
        presenter.setViewAndModel(this, new QuotationsModel(), SharedPrefManager.getINSTANCE(getActivity()).getToken());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_quotations, container, false);
        // The loader is shown before the first load is started in initializeViews.
        DialogHelper.showProgressLoader(getActivity());
        initializeViews(view);
        return view;
    }

    /**
     * Binding must come first, since every listener below uses the bound views. Any exception is
     * caught and a toast is shown, which leaves the screen without the listeners set after the
     * failing step.
     */
    private void initializeViews(View view) {
        try {
            unbinder = ButterKnife.bind(this, view);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            recyclerViewQuotations.setLayoutManager(linearLayoutManager);
            smoothRefreshLayout.setHeaderView(new MaterialHeader(getActivity()));
            // The layout's own load-more callback is left empty, so paging is driven only by the
            // scroll listener below.
            smoothRefreshLayout.setEnableKeepRefreshView(true);
            smoothRefreshLayout.setDisableLoadMore(false);
            smoothRefreshLayout.setOnRefreshListener(new SmoothRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefreshing() {
                    presenter.onPullToRefresh();
                }

                @Override
                public void onLoadingMore() {
                }
            });
            // The page and count arguments are ignored and the presenter decides whether another
            // page is due. Nothing is requested while offline.
            recyclerViewQuotations.addOnScrollListener(new EndlessRecyclerViewScrollListener((linearLayoutManager)) {
                @Override
                public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                    if (HelperUtils.isInternetAvailable(getActivity().getApplicationContext())) {
                        presenter.onLoadMore();
                    }
                }
            });
            // Only the search action starts a query. Returning false leaves the event unconsumed,
            // so the editor's default handling still runs.
            editSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        if (editSearch.getText() != null) {
                            DialogHelper.showProgressLoader(getActivity());
                            presenter.searchQuotations(editSearch.getText().toString());
                        }
                    }
                    return false;
                }
            });
            // Shows the clear icon while the field holds text and hides it when the field is
            // empty.
            editSearch.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (s.length() > 0) {
                        imgClearSearchText.setVisibility(View.VISIBLE);
                    } else
                        imgClearSearchText.setVisibility(View.GONE);
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            // setText("") triggers onTextChanged, which hides this icon again. The list is then
            // fetched with an empty term, so it is no longer filtered.
            imgClearSearchText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    editSearch.setText("");
                    HelperUtils.hideSoftKeyboard(getActivity());
                    DialogHelper.showProgressLoader(getActivity());
                    presenter.fetchQuotations("");
                }
            });
            // The first load runs once the views and listeners are ready.
            presenter.onPullToRefresh();
        } catch (Exception ec) {
            ec.printStackTrace();
            Toast.makeText(getActivity().getApplicationContext(), "Someting went wrong", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * After unbind the bound fields are null, which is why setRefreshComplete checks for null. A
     * second unbind would throw IllegalStateException.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the one registration made in onResume.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(broadcastReceiver);
        unbinder.unbind();
    }

    @Override
    public void setQuotationsAdapter(QuotationsAdapter quotationsAdapter) {
        recyclerViewQuotations.setAdapter(quotationsAdapter);
    }

    @Override
    public void setRefreshComplete() {
        // Presenter callbacks can arrive after onDestroy has unbound the views, when this field is
        // null.
        if (smoothRefreshLayout != null)
            smoothRefreshLayout.refreshComplete();
    }

    /**
     * Fades out both the list and the empty-state layout, so neither stays visible while loading.
     */
    @Override
    public void showAvLoadingLayout() {
        HelperUtils.hideViewWithFadeOutAnimation(linearIssues);
        HelperUtils.hideViewWithFadeOutAnimation(linearNoIssuesFound);
    }

    @Override
    public void showLinearIssues() {
        HelperUtils.showViewWithFadeInAnimation(linearIssues);
        HelperUtils.hideViewWithFadeOutAnimation(linearNoIssuesFound);
    }

    @Override
    public void showLinearNoIssuesFound() {
        HelperUtils.hideViewWithFadeOutAnimation(linearIssues);
        HelperUtils.showViewWithFadeInAnimation(linearNoIssuesFound);
    }

    /**
     * isOnSearch and isPullToRefresh choose what the dialog's retry button does.
     */
    @Override
    public void showNotConnectedToInternetDialogue(boolean isOnSearch, boolean isPullToRefresh) {
        showNoInternetDialogue(isOnSearch, isPullToRefresh);
    }

    /**
     * Request code 101 ties this screen to the OK branch in onActivityResult.
     */
    @Override
    public void openQuotationDetails(QuotationResponse quotationResponse) {
        Intent intent = new Intent(getActivity(), QuotationDetailActivity.class);
        intent.putExtra("com.galdetor.customer.issues_detail.KEY_QUOTATION_RESPONSE", quotationResponse);
        intent.putExtra("com.galdetor.customer.issues_detail.KEY_SHOW_ACTION_BUTTONS", true);
        startActivityForResult(intent, 101);
    }

    /**
     * The retry button acts only when the dialog came from a pull-to-refresh and not from a
     * search. The other button does nothing.
     */
    private void showNoInternetDialogue(final boolean isOnSearch, final boolean onPullToRefresh) {
        DialogHelper dialogHelper = new DialogHelper();
        dialogHelper.noInternetDialogBox(getActivity(), getString(R.string.alert),
                getString(R.string.no_internet_connection_message),
                new DialogBoxTwoButtonCallback() {
                    @Override
                    public void onSuccess() {
                        if (!isOnSearch) {
                            if (onPullToRefresh) {
                                // With a connection, autoRefresh starts the refresh header animation and its
                                // listener asks the presenter to reload. Otherwise the presenter is asked directly.
                                if (HelperUtils.isInternetAvailable(getActivity().getApplicationContext())) {
                                    smoothRefreshLayout.autoRefresh();
                                } else {
                                    presenter.onPullToRefresh();
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure() {

                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        IntentFilter intentFilter = new IntentFilter(FIREBASE_NOTIFICATION_ACTION);
        // Released first, so each resume keeps one registration.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(broadcastReceiver);
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(broadcastReceiver, intentFilter);
    }

    /**
     * Only an OK result for request code 101 is handled. The list reloads first, then data must
     * carry the accept/reject extra, because its messages are read without a null check.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 101) {
                presenter.onPullToRefresh();
                quotationAcceptRejectResponse = data.getParcelableExtra("com.galdetor.customer.issues_detail.QUOTATION_ACCEPT_REJECT_SIGANUTE");
                invoiceResponseTempCautionMayBeNull = data.getParcelableExtra("com.galdetor.customer.issues_detail.KEY_INVOICE_RESPONSE");
                List<String> messages = quotationAcceptRejectResponse.getMessages();
                if (messages != null) {

                    // The key for the job id comes from a string resource, while the other keys
                    // are literals.
                    JobID = data.getStringExtra(getActivity().getResources().getString(R.string.KEY_JOB_ID));

                    // Tell rejection from acceptance by the message text
                    boolean isReject = false;
                    // Rejection is recognized by the message text, for example "Quotation
                    // rejected" lowercases to contain "rejec". Any other text counts as
                    // acceptance.
                    for (String message : messages) {
                        if (message.toLowerCase().contains("rejec")) {
                            isReject = true;
                            break;
                        }
                    }

                    if (isReject)
                        showMessagesDialogue(messages, "reject");
                    else {
                        showMessagesDialogue(messages, "accept");
                    }
                }
            }
        }
    }

    /**
     * Joins the messages with single spaces and no trailing space, for example ["A", "B", "C"]
     * becomes "A B C". The result is shown in a one-button success dialog.
     */
    private void showMessagesDialogue(List<String> messages, final String signatureType) {
        String messageInString = "";
        for (int i = 0; i < messages.size(); i++) {
            messageInString = messageInString + messages.get(i);
            if (i != (messages.size() - 1))
                messageInString = messageInString + " ";
        }

        // The data is turned into InvoicePaidUnpaidResponse by writing it to JSON and parsing it
        // back.
        Gson gson = new Gson();
        String jsonString = gson.toJson(quotationAcceptRejectResponse.getData());
        InvoicePaidUnpaidResponse invoicePaidUnpaidResponse = gson.fromJson(jsonString, InvoicePaidUnpaidResponse.class);
        DialogHelper dialogHelper = new DialogHelper();
        dialogHelper.singleButtonDialogBox(getActivity(), getString(R.string.success), messageInString,
                new DialogBoxOneButtonCallback() {
                    // The payment-method screen opens for "invoice" or "reject". onActivityResult
                    // passes only "reject" or "accept", so for "accept" the button just closes the
                    // dialog.
                    @Override
                    public void onSuccess() {
                        if (signatureType.equals("invoice")) {
                            startActivityForResult(new Intent(getActivity(), SelectPaymentMethodActivity.class)
                                    .putExtra("com.galdetor.customer.RequestIssue.KEY_JOB_ID", JobID), REQUEST_CODE_INVOICE_PAYMENT);
                        } else if (signatureType.equals("reject")) {
                            startActivityForResult(new Intent(getActivity(), SelectPaymentMethodActivity.class)
                                    .putExtra("com.galdetor.customer.RequestIssue.KEY_JOB_ID", JobID), REQUEST_CODE_INVOICE_PAYMENT);
                        }
                    }
                });
    }
}
