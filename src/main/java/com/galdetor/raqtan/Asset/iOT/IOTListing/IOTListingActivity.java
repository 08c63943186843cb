/*
 * Shows a paged list of IoT statistics for one asset, filtered by health type and an optional date
 * and time; the asset is decoded from JSON in the launching intent. The activity is the view for
 * IOTListPresenter. It starts the first-page request, and a scroll listener requests further
 * pages. The presenter then calls back to fill the adapter, record the total page count, and show
 * loaders, retry footers or error dialogs. Picking a date and then a time resets paging and
 * reloads from page 1. isLoading, isLastPage, TOTAL_PAGES and currentPage are shared by the scroll
 * listener and these callbacks, and resetCurrentPage restores them together.
 */
package com.galdetor.raqtan.Asset.iOT.IOTListing;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.galdetor.raqtan.Adapters.iOT.IOTListingAdapter;
import com.galdetor.raqtan.Base.BaseActivity;
import com.galdetor.raqtan.Helpers.DialogHelper;
import com.galdetor.raqtan.IncludedLayout.IncludedToolbar;
import com.galdetor.raqtan.R;
import com.galdetor.raqtan.models.Asset.AssetData;
import com.galdetor.raqtan.models.IOT.IOTList.IOTStatisticsResponseData;
import com.galdetor.raqtan.models.Restaurant.Pagination;
import com.galdetor.raqtan.utils.HelperUtils;
import com.galdetor.raqtan.utils.PaginationAdapterCallback;
import com.galdetor.raqtan.utils.PaginationScrollListenerLinear;
import com.galdetor.raqtan.utils.SharedPrefManager;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class IOTListingActivity extends BaseActivity implements IOTListingAdapter.ItemClickListener,
        DatePickerDialog.OnDateSetListener, PaginationAdapterCallback, IOTListingContract.IOTListView, TimePickerDialog.OnTimeSetListener {
    IOTListingAdapter iotListingAdapter;
    LinearLayoutManager linearLayoutManager;
    private boolean isLoading = false;
    private boolean isLastPage = false;
    private int TOTAL_PAGES = 0;
    /**
     * Page number of the latest request; loadMoreItems advances it before asking for more, and
     * retryPageLoad reuses it.
     */
    private int currentPage = PAGE_START;
    private static final int PAGE_START = 1;
    @BindView(R.id.toolbar)
    View toolbar;
    IncludedToolbar includedToolbar;
    Unbinder unbinder;
    @BindView(R.id.tvSelectDate)
    TextView tvSelectDate;
    TimeZone timeZone;
    /**
     * Date sent with every request; it stays empty until the user picks a date and time, so the
     * first load goes out with an empty date.
     */
    private String filterDateConverted = "";

    private Calendar mCalendar;
    private String filterDate = "";
    SimpleDateFormat sdfApi;
    private Gson gson;
    private AssetData assetData;
    private String currentDate;
    private IOTListPresenter iotListPresenter;
    @BindView(R.id.rvIotList)
    RecyclerView rvIotList;
    @BindView(R.id.no_data_box)
    RelativeLayout no_data_box;
    @BindView(R.id.no_notification_heading)
    TextView no_notification_heading;
    SimpleDateFormat sdfDisplay;
    private String health_type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_iot_listing);
        mCalendar = Calendar.getInstance();
        unbinder = ButterKnife.bind(this);


        timeZone = mCalendar.getTimeZone();
        // The API pattern yyyy-MM-dd HH:mm:ss and the display pattern both use the calendar's
        // default time zone.
        sdfApi = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        sdfDisplay = new SimpleDateFormat("MMM d, yyyy h:mma");

        sdfApi.setTimeZone(timeZone);
        sdfDisplay.setTimeZone(timeZone);

        currentDate = sdfDisplay.format(new Date());

        tvSelectDate.setText(currentDate);
        gson = new Gson();
        // The toolbar title and every request read assetData, so it must be decoded before
        // initializeToolbar and the first load.
        String asset_data_str = getIntent().getStringExtra(getResources().getString(R.string.asset_data));
        health_type = getIntent().getStringExtra("health_type");
        assetData = gson.fromJson(asset_data_str, AssetData.class);

        iotListPresenter = new IOTListPresenter(this, new IOTListingIntractor());
        initializeToolbar();
        initAdapter();


        // The listener is built on linearLayoutManager, so initAdapter must run before this.
        rvIotList.addOnScrollListener(new PaginationScrollListenerLinear(linearLayoutManager) {
            @Override
            protected void loadMoreItems() {
                // isLoading stays true until removeLoadingFooter runs after a next-page success,
                // which keeps the listener from firing overlapping requests.
                isLoading = true;
                currentPage = currentPage + 1;

                iotListPresenter.loadNextPage(SharedPrefManager.getINSTANCE(IOTListingActivity.this).getToken(), assetData.getId(), health_type, filterDateConverted, currentPage);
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
        callFirstPage(filterDateConverted);
    }

    private void callFirstPage(String filterDateConverted) {
        iotListPresenter.loadFirstPage(SharedPrefManager.getINSTANCE(IOTListingActivity.this).getToken(), assetData.getId(), health_type, filterDateConverted, currentPage);

    }


    private void initializeToolbar() {
        includedToolbar = new IncludedToolbar();
        ButterKnife.bind(includedToolbar, toolbar);
        includedToolbar.bar_icon.setImageResource(R.drawable.back_icon_white_issues);
        includedToolbar.bar_title.setText(assetData.getFinal_name());
    }

    private void initAdapter() {
        iotListingAdapter = new IOTListingAdapter(this);
        iotListingAdapter.setItemClickListener(this);
        linearLayoutManager = new LinearLayoutManager(this);
        rvIotList.setLayoutManager(linearLayoutManager);
        rvIotList.setAdapter(iotListingAdapter);

    }

    @Override
    protected void onDestroy() {
        // Detaching the view first makes late network callbacks return early instead of touching
        // views released by unbind.
        iotListPresenter.onDestroy();
        unbinder.unbind();
        super.onDestroy();
    }

    @Override
    public void onItemClick(IOTStatisticsResponseData item) {

    }

    @OnClick({R.id.bar_icon, R.id.tvSelectDate})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bar_icon:
                finish();
                break;
            case R.id.tvSelectDate:
                showDatePicker();
                break;
        }
    }

    private void showDatePicker() {
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, this, mCalendar.get(Calendar.YEAR), mCalendar.get(Calendar.MONTH), mCalendar.get(Calendar.DAY_OF_MONTH));
        // Only today or earlier can be picked; the time chosen next is not limited.
        datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        datePickerDialog.show();
    }

    private void showTimePicker() {
        TimePickerDialog timePickerDialog = new TimePickerDialog(this, this, mCalendar.get(Calendar.HOUR_OF_DAY), mCalendar.get(Calendar.MINUTE), true);

        timePickerDialog.show();
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        mCalendar.set(Calendar.YEAR, year);
        mCalendar.set(Calendar.MONTH, month);
        mCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        showTimePicker();
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        mCalendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        mCalendar.set(Calendar.MINUTE, minute);
        updateLabel();
    }

    /**
     * Shows the chosen moment and formats it in the API pattern. It passes that through
     * HelperUtils.convertTimeZone with the phone's zone, then resets paging, empties the adapter
     * and requests page 1 with the new filter.
     */
    private void updateLabel() {
        SimpleDateFormat sdfApi = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat sdfDisplay = new SimpleDateFormat("MMM d, yyyy h:mma");
        sdfApi.setTimeZone(timeZone);
        sdfDisplay.setTimeZone(timeZone);
        tvSelectDate.setText(sdfDisplay.format(mCalendar.getTime()));
        filterDate = sdfApi.format(mCalendar.getTime());
        if (!filterDate.equals("")) {
            filterDateConverted = HelperUtils.convertTimeZone(filterDate, HelperUtils.getPhoneTimeZone());
        }

        resetCurrentPage();
        iotListingAdapter.clear();
        callFirstPage(filterDateConverted);
    }

    @Override
    public void showProgress() {
        DialogHelper.showProgressLoader(this);
    }

    @Override
    public void hideProgress() {
        DialogHelper.hideProgressLoader();
    }

    @Override
    public void hideErrorView() {
        no_data_box.setVisibility(View.GONE);
    }

    @Override
    public void showErrorView(Throwable t) {
        DialogHelper.hideProgressLoader();
        hideData();
    }

    @Override
    public void setData(List<IOTStatisticsResponseData> list) {
        if (list.size() > 0) {
            showData(list);
        } else {
            hideData();
        }
    }

    private void hideData() {
        // Only the first page swaps the list for the no-data box; an empty later page leaves the
        // rows already shown.
        if (currentPage == PAGE_START) {
            iotListingAdapter.clear();
            iotListingAdapter.notifyDataSetChanged();
            rvIotList.setVisibility(View.GONE);
            no_data_box.setVisibility(View.VISIBLE);
            no_notification_heading.setText(getString(R.string.no_data_found));
        }
    }

    private void showData(List<IOTStatisticsResponseData> list) {
        no_data_box.setVisibility(View.GONE);
        rvIotList.setVisibility(View.VISIBLE);
        iotListingAdapter.addAll(list);
    }

    @Override
    public void updatePagesFirstLoad() {
        // Example: pagination last is 3. After page 1 loads, 1 < 3 adds a loading footer. After
        // page 3 loads, isLastPage becomes true and the listener stops requesting.
        if (currentPage < TOTAL_PAGES) {
            iotListingAdapter.addLoadingFooter();
        } else {
            isLastPage = true;
        }
    }

    @Override
    public void updatePagesNextLoad() {
        if (currentPage < TOTAL_PAGES) {
            iotListingAdapter.addLoadingFooter();
        } else {
            isLastPage = true;
        }
    }

    @Override
    public void updateTotalPage(Pagination pagination) {
        // The total is the server's last page number; the presenter sets it before
        // updatePagesFirstLoad or updatePagesNextLoad compares against it.
        TOTAL_PAGES = pagination.getLast();
    }

    @Override
    public void removeLoadingFooter() {
        iotListingAdapter.removeLoadingFooter();
        // Clearing isLoading here lets the scroll listener ask for the next page.
        isLoading = false;
    }

    @Override
    public void showRetry(Throwable t) {
        // Shows the retry footer; its tap asks again for the failed page through retryPageLoad.
        iotListingAdapter.showRetry(true, null);
    }

    @Override
    public void clearAdapterAndList() {
        iotListingAdapter.clear();
    }

    @Override
    public void resetCurrentPage() {
        // Returns paging to the state of a freshly opened screen; updateLabel calls this before
        // its filtered reload.
        isLoading = false;
        isLastPage = false;
        TOTAL_PAGES = 0;
        currentPage = PAGE_START;

    }

    @Override
    public void showErrorDialog(String message) {
        DialogHelper.invalidDialog(IOTListingActivity.this, getString(R.string.error), message);

    }

    @Override
    public void retryPageLoad() {
        iotListPresenter.loadNextPage(SharedPrefManager.getINSTANCE(IOTListingActivity.this).getToken(), assetData.getId(), health_type, filterDateConverted, currentPage);
    }
}
