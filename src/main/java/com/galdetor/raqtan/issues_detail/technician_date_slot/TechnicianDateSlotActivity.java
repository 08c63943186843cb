/*
 * Lets the user pick a date and time slot for continuing a job with a technician, then submits the
 * choice. onCreate reads the technician, location, job and request ids from the "data" intent
 * extra, binds the views, and asks TechnicianDateSlotActivityPresenter for the first page of
 * dates. A scroll listener asks for later pages, keyed by the last date shown, and the presenter
 * reports back through the DateSlotView methods. Slot taps arrive through onSelect, and the bottom
 * button sends the chosen start and end times and returns the updated issue with RESULT_OK.
 */
package com.galdetor.raqtan.issues_detail.technician_date_slot;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.galdetor.raqtan.Adapters.DateSlot.DateAdapter;
import com.galdetor.raqtan.Adapters.DateSlot.SlotAdapter;
import com.galdetor.raqtan.Animations.AnimationHelper;
import com.galdetor.raqtan.Base.BaseActivity;
import com.galdetor.raqtan.Helpers.DialogHelper;
import com.galdetor.raqtan.IncludedLayout.IncludedBottomButton;
import com.galdetor.raqtan.IncludedLayout.IncludedErrorLayout;
import com.galdetor.raqtan.IncludedLayout.IncludedToolbar;
import com.galdetor.raqtan.R;
import com.galdetor.raqtan.data.api.DateSlotService;
import com.galdetor.raqtan.data.api.RetrofitApiClient;
import com.galdetor.raqtan.models.DateSlot.DateData;
import com.galdetor.raqtan.models.DateSlot.DateObject;
import com.galdetor.raqtan.models.DateSlot.SlotData;
import com.galdetor.raqtan.models.JobIssue.ContinueJobResponse;
import com.galdetor.raqtan.models.JobIssue.IssueResponse;
import com.galdetor.raqtan.models.JobIssue.IssueResponseEnt;
import com.galdetor.raqtan.utils.HelperUtils;
import com.galdetor.raqtan.utils.PaginationAdapterCallback;
import com.galdetor.raqtan.utils.PaginationScrollListenerLinear;
import com.galdetor.raqtan.utils.RequestIssueSharedPref;
import com.galdetor.raqtan.utils.SharedPrefManager;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TechnicianDateSlotActivity extends BaseActivity implements DateAdapter.CallbackInterface, PaginationAdapterCallback, SlotAdapter.ButtonCallBackInterface, TechnicianDateSlotActivityContract.DateSlotView {


    @BindView(R.id.toolbar)
    View toolbar;
    Unbinder unbinder;
    @BindView(R.id.fetching_slot_logo)
    ImageView fetching_slots_logo;
    @BindView(R.id.loading_dialog)
    RelativeLayout loading_dialog;


    private static final int PAGE_START = 1;
    DateAdapter dateAdapter;
    LinearLayoutManager linearLayoutManager;
    TechnicianDateSlotActivityPresenter dateSlotActivityPresenter;
    /**
     * initData fills these from the "data" extra; without that extra they stay null.
     */
    String technician_id, customerLocationId, job_id, continue_for_job_request_id;
    IncludedToolbar includedToolbar;
    IncludedErrorLayout includedErrorLayout;
    IncludedBottomButton includedBottomButton;
    @BindView(R.id.err_layout)
    RelativeLayout err_layout;
    @BindView(R.id.date_recycler_view)
    RecyclerView date_recycler_view;
    @BindView(R.id.error_layout)
    View error_layout;
    List<DateData> result;
    @BindView(R.id.paymentMethodBtn)
    View paymentMethodBtn;
    /**
     * onSelect sets this once a slot is tapped; until then the submit button only shows an error
     * dialog.
     */
    boolean isSelected = false;
    /**
     * Start and end of the chosen slot, converted in onSelect and sent by updateStatus.
     */
    String started_at, ended_at;

    /**
     * For pagination
     **/
    private boolean isLoading = false;
    private boolean isLastPage = false;
    private int TOTAL_PAGES = 0;
    /**
     * currentPage is raised by loadMoreItems and returned to PAGE_START by resetCurrentPage. It
     * feeds only the last-page checks, not the request itself.
     */
    private int currentPage = PAGE_START;
    /** end of pagination **/

    String pagination_date = "";
    Gson gson = new Gson();
    /**
     * Set from each date response in setData; onSelect converts slot times with it.
     */
    private String timeZone = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dateslot);
        unbinder = ButterKnife.bind(this);
        initializeToolbar();
        initializeBottomButton();
        // initData has to run before the first page load, because it fills the ids that the
        // request sends.
        initData();
        // The recycler view is set up before the scroll listener is added, because the listener
        // needs linearLayoutManager.
        initializeRecyclerView();
        initializeErrorLayout();
        result = new ArrayList<>();
        dateSlotActivityPresenter = new TechnicianDateSlotActivityPresenter(this, new TechnicianDateSlotActivityIntractorImpl());

        date_recycler_view.addOnScrollListener(new PaginationScrollListenerLinear(linearLayoutManager) {

            @Override
            protected void loadMoreItems() {
                // Loading is marked and currentPage advanced before the request goes out.
                // removeLoadingFooter clears isLoading again when the presenter finishes.
                isLoading = true;
                currentPage++;
                // The next page is chosen by pagination_date, the last date already shown, not by
                // currentPage.
                dateSlotActivityPresenter.loadNextPage(SharedPrefManager.getINSTANCE(TechnicianDateSlotActivity.this).getToken(), technician_id,customerLocationId,pagination_date);
            }

            @Override
            public int getTotalPageCount() {
                return TOTAL_PAGES;
            }

            @Override
            public boolean isLastPage() {
                return isLastPage;
            }

            @Override
            public boolean isLoading() {
                return isLoading;
            }
        });
        dateSlotActivityPresenter.loadFirstPage(SharedPrefManager.getINSTANCE(this).getToken(), technician_id,customerLocationId,pagination_date);
    }

    private void initData() {
        gson = new Gson();
        // The IssueResponse has to carry a ContinueJobResponse, which supplies the technician, job
        // and request ids.
        IssueResponse issueResponse = getIntent().getParcelableExtra("data");
        if(issueResponse != null) {
            ContinueJobResponse continueJobResponse = issueResponse.getContinueJobResponse();
            technician_id = continueJobResponse.getTechnician_id();
            customerLocationId = issueResponse.getCustomerLocationId();
            job_id = continueJobResponse.getJob_id();
            continue_for_job_request_id = continueJobResponse.getId();
        } else {
            Toast.makeText(getApplicationContext(),getString(R.string.something_went_wrong),Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is released before the views are unbound.
        dateSlotActivityPresenter.onDestroy();
        unbinder.unbind();
    }

    private void initializeToolbar() {
        includedToolbar = new IncludedToolbar();
        // Each included layout is bound into its own holder with the sub-view as root, so its
        // fields resolve only inside that sub-view.
        ButterKnife.bind(includedToolbar, toolbar);
        includedToolbar.bar_icon.setImageResource(R.drawable.back_icon_white_issues);
        includedToolbar.bar_title.setText(getString(R.string.select_date_and_time));
    }

    private void initializeBottomButton() {
        includedBottomButton = new IncludedBottomButton();
        ButterKnife.bind(includedBottomButton, paymentMethodBtn);
        includedBottomButton.bottom_btn_txt.setText(R.string.submit);
    }

    private void initializeRecyclerView() {
        dateAdapter = new DateAdapter(this, this, this);
        linearLayoutManager = new LinearLayoutManager(this);
        date_recycler_view.setLayoutManager(linearLayoutManager);
        date_recycler_view.setNestedScrollingEnabled(false);
        date_recycler_view.setFocusable(false);
        date_recycler_view.setItemAnimator(new DefaultItemAnimator());
        date_recycler_view.setAdapter(dateAdapter);
    }

    private void initializeErrorLayout() {
        includedErrorLayout = new IncludedErrorLayout();
        ButterKnife.bind(includedErrorLayout, error_layout);
    }

    @OnClick({R.id.bar_icon, R.id.error_btn_retry, R.id.paymentMethodBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bar_icon:
                finishAfterTransition();
                break;
            case R.id.error_btn_retry:
                // Retry reloads from the first page but passes the current pagination_date
                // unchanged.
                dateSlotActivityPresenter.loadFirstPage(SharedPrefManager.getINSTANCE(this).getToken(), technician_id,customerLocationId,pagination_date);
                break;
            case R.id.paymentMethodBtn:
                // Without a chosen slot, submit shows an error dialog and sends nothing.
                if(!isSelected) {
                    DialogHelper.invalidDialog(TechnicianDateSlotActivity.this, getString(R.string.error), getString(R.string.selection_valid_text));
                } else {
                    updateStatus();
                }
                break;
        }
    }

    @Override
    public void retryPageLoad() {
        // The adapter's retry asks again for the next page with the same pagination_date;
        // currentPage is not advanced a second time.
        dateSlotActivityPresenter.loadNextPage(SharedPrefManager.getINSTANCE(this).getToken(), technician_id, customerLocationId,pagination_date);
    }

    @Override
    public void showProgress() {
        // Both an invisible progress loader and the in-layout loading view with the animated logo
        // are shown; hideProgress hides both.
        DialogHelper.showProgressLoaderInvisible(this);
        loading_dialog.setVisibility(View.VISIBLE);
        AnimationHelper.getInstance(this).viewAnimation(R.anim.rotate, fetching_slots_logo, false);
    }

    @Override
    public void hideProgress() {
        DialogHelper.hideProgressLoader();
        loading_dialog.setVisibility(View.INVISIBLE);
    }

    @Override
    public void hideErrorView() {
        // The error layout is hidden only if it is VISIBLE; an INVISIBLE one stays as it is.
        if (err_layout.getVisibility() == View.VISIBLE) {
            err_layout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showErrorView(String error) {
        // This acts only while the error layout is GONE, so a repeated error leaves the text
        // alone. The text shown is always the no-internet string.
        if (err_layout.getVisibility() == View.GONE) {
            err_layout.setVisibility(View.VISIBLE);
            loading_dialog.setVisibility(View.INVISIBLE);
            includedErrorLayout.err_text_cause.setText(getString(R.string.error_msg_no_internet));
        }
    }

    @Override
    public void setData(DateObject data) {
        // Each page is appended. pagination_date then moves to the date of the adapter's last
        // item, so the next request continues after it.
        result = fetchResults(data);
        dateAdapter.addAll(result);
        pagination_date = dateAdapter.getLastItem().getDate();
        timeZone = data.getTime_zone();
        // The time zone is also stored in RequestIssueSharedPref.
        RequestIssueSharedPref.getINSTANCE(this).storeTimeZone(timeZone);
    }

    private List<DateData> fetchResults(DateObject data) {
        return data.getData();
    }

    @Override
    public void updatePagesFirstLoad() {
        // On the first load a footer is added while currentPage is at most TOTAL_PAGES; otherwise
        // the list is marked final. With TOTAL_PAGES at 100000000 and currentPage at 1, the footer
        // is added.
        if (currentPage <= TOTAL_PAGES) dateAdapter.addLoadingFooter();
        else isLastPage = true;
    }

    @Override
    public void updatePagesNextLoad() {
        // On later loads the list is marked final only when currentPage equals TOTAL_PAGES
        // exactly.
        if (currentPage != TOTAL_PAGES) dateAdapter.addLoadingFooter();
        else isLastPage = true;
    }

    @Override
    public void updateTotalPage(DateObject data) {
        // The total is set to this fixed count whatever the response holds. isLastPage is
        // therefore reached only when currentPage climbs to it.
        TOTAL_PAGES = 100000000;
    }


    @Override
    public void removeLoadingFooter() {
        dateAdapter.removeLoadingFooter();
        // Clearing isLoading here lets loadMoreItems run again.
        isLoading = false;
    }

    @Override
    public void showRetry(String error) {
        dateAdapter.showRetry(true, error);
    }

    @Override
    public void clearAdapterAndList() {
        // Clears both the held list and the adapter, then redraws.
        result.clear();
        dateAdapter.clear();
        dateAdapter.notifyDataSetChanged();
    }

    @Override
    public void resetCurrentPage() {
        // Returns the paging fields to their start values, so the next load behaves like the
        // first; pagination_date is kept.
        isLoading = false;
        isLastPage = false;
        TOTAL_PAGES = 0;
        currentPage = PAGE_START;
    }

    @Override
    public void showErrorDialog(String message) {
        Intent intent = new Intent();
        // Shows the message as a toast and closes the screen without setting a result.
        Toast.makeText(getApplicationContext(),message,Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void onSelect(int previousPosition,DateData dateData,SlotData slotData, int position) {
        // Records that a slot is chosen, moves the highlight from previousPosition to position,
        // and redraws the whole list.
        isSelected = true;
        dateAdapter.updateIndex(position,previousPosition);

        dateAdapter.notifyDataSetChanged();

        // Start and end are each built as the date, a space and the slot's time, then converted
        // with the time zone from the last response.
        started_at = HelperUtils.convertTimeZone(dateData.getDate() + " " + slotData.getStart_time(), timeZone);
        ended_at = HelperUtils.convertTimeZone(dateData.getDate() + " " + slotData.getEnd_time(), timeZone);
    }

    @Override
    public void onHandleSelection(int position, int previousPosition) {
    }

    @OnClick(R.id.paymentMethodBtn)
    public void onClickPaymentMethod() {

    }

    private void updateStatus() {
        // The progress loader shown here is hidden on every path: in onResponse after its try
        // block, and in onFailure.
        DialogHelper.showProgressLoader(this);
        DateSlotService dateSlotService = RetrofitApiClient.getClient().create(DateSlotService.class);
        Call<IssueResponseEnt> call = dateSlotService.updateContinueJob(SharedPrefManager.getINSTANCE(this).getToken(),job_id,technician_id,started_at,ended_at,continue_for_job_request_id);
        call.enqueue(new Callback<IssueResponseEnt>() {
            @Override
            public void onResponse(Call<IssueResponseEnt> call, Response<IssueResponseEnt> response) {
                try {
                    // Only HTTP 200 counts as success. The returned issue goes back in the "data"
                    // extra with RESULT_OK and the screen closes; a 200 with no body leaves the
                    // screen open.
                    if (response.code() == 200) {
                        IssueResponseEnt issueResponseEnt = response.body();
                        Intent i = new Intent();
                        if(issueResponseEnt!=null) {
                            i.putExtra("data", issueResponseEnt.getIssueResponseEntData().getIssueResponse());
                            setResult(RESULT_OK, i);
                            finish();
                        }
                    } else {
                        gson = new Gson();
                        // For any other status the error body is parsed as an Error and its first
                        // message is shown. An unparsable body or an empty message array ends in
                        // the catch, which shows the exception's message.
                        com.galdetor.raqtan.models.Error.Error error=gson.fromJson(response.errorBody().string(), com.galdetor.raqtan.models.Error.Error.class);
                        String[] errorTextArray=error.getError().getMessages();
                        DialogHelper.invalidDialog(TechnicianDateSlotActivity.this,getString(R.string.error),errorTextArray[0]);
                    }
                } catch (Exception e) {
                    DialogHelper.invalidDialog(TechnicianDateSlotActivity.this,getString(R.string.error),e.getLocalizedMessage());
                }
                DialogHelper.hideProgressLoader();
            }

            @Override
            public void onFailure(Call<IssueResponseEnt> call, Throwable t) {
                DialogHelper.hideProgressLoader();
                // On a network failure the choice of slot stays selected, so pressing submit sends
                // it again.
                DialogHelper.invalidDialog(TechnicianDateSlotActivity.this,getString(R.string.error),t.getLocalizedMessage());
            }
        });
    }
}
