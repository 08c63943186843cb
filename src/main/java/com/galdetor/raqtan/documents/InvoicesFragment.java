/*
 * Shows a searchable, pull-to-refresh list of invoices and hands user actions to an
 * InvoicesPresenter. The presenter answers through the InvoicesMVP.View methods to attach the
 * adapter, end the refresh and switch between the list and empty panels. The presenter is built in
 * onCreate, before any view exists, and the first load is requested at the end of view setup. A
 * local broadcast receiver, registered in onResume and released in onDestroy, stores a received
 * job id in shared preferences and reloads the list. An OK return from the invoice detail screen
 * also triggers a reload.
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

import com.galdetor.raqtan.Adapters.documents.InvoicesAdapter;
import com.galdetor.raqtan.Helpers.DialogHelper;
import com.galdetor.raqtan.Interfaces.DialogBoxTwoButtonCallback;
import com.galdetor.raqtan.R;
import com.galdetor.raqtan.issues_detail.QuotationDetailActivity;
import com.galdetor.raqtan.models.JobIssue.InvoiceResponse;
import com.galdetor.raqtan.utils.EndlessRecyclerViewScrollListener;
import com.galdetor.raqtan.utils.HelperUtils;
import com.galdetor.raqtan.utils.SharedPrefManager;
import com.galdetor.raqtan.utils.pull_headers.MaterialHeader;

import java.util.ArrayList;
import java.util.List;

import me.dkzwm.widget.srl.SmoothRefreshLayout;

/**
 * Every UI change the presenter asks for arrives through the overridden View methods in this
 * class.
 */
public class InvoicesFragment extends Fragment implements InvoicesMVP.View
{

    //region :: global variables
    @BindView(R.id.recyclerViewInvoices)
    protected RecyclerView recyclerViewInvoices;
    @BindView(R.id.smoothRefreshLayout)
    protected SmoothRefreshLayout smoothRefreshLayout;
    @BindView(R.id.linearIssues)
    protected LinearLayout linearIssues;
    @BindView(R.id.linearNoIssuesFound)
    protected LinearLayout linearNoIssuesFound;
    @BindView(R.id.edtSearch)
    protected EditText editSearch;
    @BindView(R.id.imgClearSearchText)
    protected ImageView imgClearSearchText;
    /**
     * Returned by ButterKnife.bind in initializeViews and used in onDestroy to clear the bound
     * view fields.
     */
    private Unbinder unbinder;
    private InvoicesPresenter presenter;
    /**
     * Handles the broadcast action: a non-empty job id is stored once in the list of updated job
     * ids, and then the invoices reload. Any exception is printed and swallowed so it does not
     * propagate out of onReceive.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            try
            {
                // Skipped while the fragment has no activity, because the preference lookup needs
                // a context; the log line below runs in both cases.
                if (getActivity() != null)
                {
                    String receivedJobId = intent.getStringExtra(KEY_FIREBASE_JOB_ID);
                    // A missing id or an empty id ends the handler with no reload.
                    if (receivedJobId == null)
                    {
                        return;
                    }
                    if (receivedJobId.equals(""))
                    {
                        return;
                    }
                    List<String> prevJobsList = SharedPrefManager.getINSTANCE(getActivity()).getFirebaseUpdatedJobIds();
                    // Linear duplicate check: with stored ids ["a", "b"], a received "b" sets the
                    // flag and nothing is written, while a received "c" stores ["a", "b", "c"].
                    boolean isFromFirebase = false;
                    for (String jobId : prevJobsList)
                    {
                        if (jobId.equals(receivedJobId))
                        {
                            isFromFirebase = true;
                            break;
                        }
                    }
                    if (!isFromFirebase)
                    {
                        prevJobsList.add(receivedJobId);
                        SharedPrefManager.getINSTANCE(getActivity()).setFirebaseUpdatedJobIds(new ArrayList<>(prevJobsList));
                    }

                    // The reload happens for every non-empty id, whether it was new or already
                    // stored.
                    presenter.onPullToRefresh();
                }
                Log.e("BroadCast", "Recieved");
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    };
    /**
     * Action the receiver is registered for in onResume; a broadcast is handled only if it also
     * carries KEY_FIREBASE_JOB_ID.
     */
    public static final String FIREBASE_NOTIFICATION_ACTION = "FIREBASE_NOTIFICATION_ACTION";
    public static final String KEY_FIREBASE_JOB_ID = "KEY_FIREBASE_JOB_ID";
    //endregion


    //region :: Override functions
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Created here, before onCreateView, so the presenter already exists when initializeViews
        // requests the first load; it is given the application context.
        presenter = new InvoicesPresenter(new HelperUtils(getActivity().getApplicationContext()));
        // Wires this view, a new model and the token read from shared preferences into the
        // presenter before any load is requested.
        presenter.setViewAndModel(this, new InvoicesModel(), SharedPrefManager
                .getINSTANCE(getActivity())
                .getToken());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_invoices, container, false);
        initializeViews(view);
        return view;
    }

    private void initializeViews(View v)
    {
        try
        {
            // Fills the @BindView fields from v; every later step in this method uses them.
            unbinder = ButterKnife.bind(this, v);
            LinearLayoutManager manager = new LinearLayoutManager(getActivity());
            recyclerViewInvoices.setLayoutManager(manager);

            //region :: SmoothLayout
            smoothRefreshLayout.setHeaderView(new MaterialHeader<>(getActivity()));
            smoothRefreshLayout.setEnableKeepRefreshView(true);
            // Load-more stays enabled on the layout, but its callback below is empty; further
            // pages are requested by the scroll listener instead.
            smoothRefreshLayout.setDisableLoadMore(false);

            smoothRefreshLayout.setOnRefreshListener(new SmoothRefreshLayout.OnRefreshListener()
            {
                @Override
                public void onRefreshing()
                {
                    presenter.onPullToRefresh();
                }

                @Override
                public void onLoadingMore()
                {

                }
            });

            // Each onLoadMore from the scroll listener asks the presenter for another page only
            // while online; offline, the callback does nothing and no dialog appears.
            recyclerViewInvoices.addOnScrollListener(new EndlessRecyclerViewScrollListener(manager)
            {
                @Override
                public void onLoadMore(int page, int totalItemsCount, RecyclerView view)
                {
                    if (HelperUtils.isInternetAvailable(getActivity().getApplicationContext()))
                    {
                        presenter.onLoadMore();
                    }
                }
            });
            //endregion

            editSearch.setOnEditorActionListener(new TextView.OnEditorActionListener()
            {
                @Override
                public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent)
                {
                    // Only the keyboard's search action starts a query, with the full field text,
                    // which may be empty.
                    if (actionId == EditorInfo.IME_ACTION_SEARCH)
                    {
                        if (editSearch.getText() != null)
                        {
                            DialogHelper.showProgressLoader(getActivity());
                            presenter.searchInvoices(editSearch.getText().toString());
                        }
                    }
                    // Returning false leaves the action unconsumed, so the editor's default
                    // handling still runs.
                    return false;
                }
            });

            editSearch.addTextChangedListener(new TextWatcher()
            {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after)
                {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2)
                {
                    // The clear icon shows only while there is text: typing "a" shows it, and
                    // deleting that character hides it again.
                    if (charSequence.length() > 0)
                    {
                        imgClearSearchText.setVisibility(View.VISIBLE);
                    }
                    else
                    {
                        imgClearSearchText.setVisibility(View.GONE);
                    }
                }

                @Override
                public void afterTextChanged(Editable editable)
                {

                }

            });

            imgClearSearchText.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // Setting empty text fires the watcher above, which hides this icon.
                    editSearch.setText("");
                    HelperUtils.hideSoftKeyboard(getActivity());
                    DialogHelper.showProgressLoader(getActivity());
                    // Reloads through fetchInvoices with an empty term rather than through
                    // searchInvoices.
                    presenter.fetchInvoices("");
                }
            });

            // Initial load, issued after every listener is in place.
            presenter.onPullToRefresh();
        }
        catch (Exception e)
        {
            e.printStackTrace();
            // A setup failure is printed and reported with a long toast, and the view is still
            // returned from onCreateView.
            Toast.makeText(getActivity().getApplicationContext(), "Someting went wrong", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Pairs with the registration in onResume; because release happens here and not in
        // onPause, broadcasts still reload the list while the fragment is paused.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(broadcastReceiver);
        // Nulls the bound fields, which is why setRefreshComplete checks smoothRefreshLayout
        // before using it.
        unbinder.unbind();
    }
    //endregion


    //region :: View implemented functions
    @Override
    public void setInvoicesAdapter(InvoicesAdapter invoicesAdapter)
    {
        // Called by the presenter; the fragment only attaches the adapter it receives.
        recyclerViewInvoices.setAdapter(invoicesAdapter);
    }

    @Override
    public void setRefreshComplete()
    {
        // The field is null once unbind has run, so a refresh callback arriving after onDestroy is
        // ignored.
        if (smoothRefreshLayout != null)
        {
            smoothRefreshLayout.refreshComplete();
        }
    }

    @Override
    public void showAvLoadingLayout()
    {
        // Both panels are hidden, so neither the list nor the empty state shows while a load is
        // pending.
        HelperUtils.hideViewWithFadeOutAnimation(linearIssues);
        HelperUtils.hideViewWithFadeOutAnimation(linearNoIssuesFound);
    }

    @Override
    public void showLinearIssues()
    {
        // The list and empty panels are switched as a pair, here and in showLinearNoIssuesFound,
        // so only one of them is visible.
        HelperUtils.showViewWithFadeInAnimation(linearIssues);
        HelperUtils.hideViewWithFadeOutAnimation(linearNoIssuesFound);
    }

    @Override
    public void showLinearNoIssuesFound()
    {
        HelperUtils.hideViewWithFadeOutAnimation(linearIssues);
        HelperUtils.showViewWithFadeInAnimation(linearNoIssuesFound);
    }

    @Override
    public void showNotConnectedToInternetDialogue(boolean isSearch, boolean isPullToRefresh)
    {
        // Both flags are kept for the dialog's retry callback, which decides from them what to
        // redo.
        showNoInternetDialogue(isSearch, isPullToRefresh);
    }

    @Override
    public void openInvoiceDetails(InvoiceResponse invoiceResponse)
    {
        Intent intent = new Intent(getActivity(), QuotationDetailActivity.class);
        intent.putExtra("com.galdetor.customer.issues_detail.KEY_INVOICE_RESPONSE", invoiceResponse);
        intent.putExtra("com.galdetor.customer.issues_detail.KEY_SHOW_ACTION_BUTTONS", true);
        // Request code 101 is checked in onActivityResult to reload after the detail screen
        // returns OK.
        startActivityForResult(intent, 101);
    }

    private void showNoInternetDialogue(final boolean isSearch, final boolean isPullToRefresh)
    {
        new DialogHelper().noInternetDialogBox(getActivity(), getString(R.string.alert), getString(R.string.no_internet_connection_message), new DialogBoxTwoButtonCallback()
        {
            @Override
            public void onSuccess()
            {
                // Retry acts only for a failed pull-to-refresh; after a failed search it does
                // nothing further.
                if (!isSearch)
                {
                    if (isPullToRefresh)
                    {
                        // With a connection, autoRefresh starts the refresh header animation and its
                        // listener asks the presenter to reload. Otherwise the presenter is asked directly.
                        if (HelperUtils.isInternetAvailable(getActivity().getApplicationContext()))
                        {
                            smoothRefreshLayout.autoRefresh();
                        }
                        else
                        {
                            presenter.onPullToRefresh();
                        }
                    }
                }
            }

            @Override
            public void onFailure()
            {

            }
        });
    }
    //endregion


    //region :: Firebase notification

    @Override
    public void onResume()
    {
        super.onResume();
        // The filter matches only FIREBASE_NOTIFICATION_ACTION sent through the app's
        // LocalBroadcastManager.
        IntentFilter intentFilter = new IntentFilter(FIREBASE_NOTIFICATION_ACTION);
        // Released first, so each resume keeps one registration.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(broadcastReceiver);
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(broadcastReceiver, intentFilter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // Reloads only when the detail screen opened by openInvoiceDetails returns RESULT_OK; a
        // cancelled return keeps the current list.
        if (resultCode == Activity.RESULT_OK)
        {
            if (requestCode == 101)
                presenter.onPullToRefresh();
        }
    }

    //endregion

}
