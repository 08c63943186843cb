/*
 * Shows one asset's IoT notifications as a paged vertical list and lets the user delete an item by
 * swiping it. Page 1 is requested in onCreate, and the scroll listener requests each following
 * page by incrementing currentPage. The presenter reports back through updateTotalPage, setData,
 * the updatePages methods, removeLoadingFooter and showRetry. The paging flags isLoading,
 * isLastPage, TOTAL_PAGES and currentPage are shared between the scroll listener and those
 * callbacks. Deletion skips the presenter and calls NotificationService directly, removing the row
 * only after a 200 response.
 */
package com.galdetor.raqtan.Asset.iOT.IOTNotification;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.galdetor.raqtan.Adapters.iOT.IOTNotificationAdapter;
import com.galdetor.raqtan.Base.BaseActivity;
import com.galdetor.raqtan.Helpers.DialogHelper;
import com.galdetor.raqtan.IncludedLayout.IncludedErrorLayout;
import com.galdetor.raqtan.IncludedLayout.IncludedToolbar;
import com.galdetor.raqtan.R;
import com.galdetor.raqtan.SphereApp;
import com.galdetor.raqtan.data.api.NotificationService;
import com.galdetor.raqtan.data.api.RetrofitApiClient;
import com.galdetor.raqtan.models.Asset.AssetData;
import com.galdetor.raqtan.models.IOT.Notification.IOTNotificationResponse;
import com.galdetor.raqtan.models.IOT.Notification.IOTNotificationResponseData;
import com.galdetor.raqtan.models.Restaurant.Pagination;
import com.galdetor.raqtan.utils.LanguagePref;
import com.galdetor.raqtan.utils.PaginationAdapterCallback;
import com.galdetor.raqtan.utils.PaginationScrollListenerLinear;
import com.galdetor.raqtan.utils.SharedPrefManager;

import java.net.SocketTimeoutException;
import java.util.concurrent.TimeoutException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class IOTNotificationActivity extends BaseActivity implements IOTNotificationAdapter.ItemClickListener, IOTNotificationContract.NotificationView, PaginationAdapterCallback {


    IOTNotificationPresenter notificationActivityPresenter;
    IncludedErrorLayout includedErrorLayout;
    IncludedToolbar includedToolbar;
    @BindView(R.id.toolbar)
    View toolbar;
    @BindView(R.id.err_layout)
    RelativeLayout err_layout;
    @BindView(R.id.error_layout)
    View error_layout;
    @BindView(R.id.recyclerViewNotification)
    RecyclerView recyclerViewNotification;
    @BindView(R.id.no_notification_box)
    RelativeLayout no_notification_box;
    /**
     * Page numbering starts at 1, and resetCurrentPage returns to this value.
     */
    private static final int PAGE_START = 1;
    IOTNotificationAdapter notificationAdapter ;
    LinearLayoutManager linearLayoutManager;

    /**
     * Set by the scroll listener when it asks for a page, and cleared in removeLoadingFooter and
     * resetCurrentPage. The listener reads it through isLoading().
     */
    private boolean isLoading = false;
    /**
     * Set once currentPage reaches TOTAL_PAGES and cleared only by resetCurrentPage.
     */
    private boolean isLastPage = false;

    /**
     * Stays 0 until updateTotalPage copies the last page number from the response pagination.
     */
    private int TOTAL_PAGES = 0;
    private int currentPage = PAGE_START;
    Unbinder unbinder;
    private AssetData assetData;
    private Gson gson;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        // Binds the @BindView fields and the @OnClick handler. The returned unbinder is kept so
        // onDestroy can release them.
        unbinder = ButterKnife.bind(this);
        notificationActivityPresenter = new IOTNotificationPresenter(this, new IOTNotificationIntractor());
        gson = new Gson();
        String data = getIntent().getStringExtra(getResources().getString(R.string.asset_data));
        assetData = gson.fromJson(data, AssetData.class);
        // initAdapter must run before the scroll listener below is built, because that listener is
        // constructed with linearLayoutManager.
        initializeToolbar();
        initializeErrorLayout();
        initAdapter();

        notificationActivityPresenter.loadFirstPage(SharedPrefManager.getINSTANCE(this).getToken(),assetData.getId(),currentPage);

        recyclerViewNotification.addOnScrollListener(new PaginationScrollListenerLinear(linearLayoutManager) {
            @Override
            protected void loadMoreItems() {
                // Marks a load in progress before moving the page forward. For example, after page
                // 1 of 3 the listener requests page 2 and keeps isLoading true until the footer is
                // removed.
                isLoading = true;
                currentPage ++ ;
                notificationActivityPresenter.loadNextPage(SharedPrefManager.getINSTANCE(IOTNotificationActivity.this).getToken(), assetData.getId(), currentPage);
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
    }

    private void initializeToolbar(){
        includedToolbar = new IncludedToolbar();
        // Binds the included toolbar's views inside the toolbar container rather than the whole
        // activity.
        ButterKnife.bind(includedToolbar, toolbar);
        includedToolbar.bar_icon.setImageResource(R.drawable.close_icon_white);
        includedToolbar.bar_title.setText(getString(R.string.notifications));
    }

    private void initializeErrorLayout(){
        includedErrorLayout = new IncludedErrorLayout();
        ButterKnife.bind(includedErrorLayout,error_layout);
    }

    private void initAdapter(){
        notificationAdapter = new IOTNotificationAdapter(this,this);
        notificationAdapter.setItemClickListener(this);
        linearLayoutManager = new LinearLayoutManager(this);
        recyclerViewNotification.setLayoutManager(linearLayoutManager);
        recyclerViewNotification.setAdapter(notificationAdapter);
        // Drag directions are 0 and onMove returns false, so rows can only be swiped left or
        // right, never reordered.
        new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT) {
            @Override
            public boolean onMove(RecyclerView rv, RecyclerView.ViewHolder vh, RecyclerView.ViewHolder target) {
                return false;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder vh, int direction) {
                // Rebinding the swiped row puts it back on screen. The row stays visible until
                // deleteNotification gets a 200 and removes it from the adapter.
                notificationAdapter.notifyItemChanged(vh.getAdapterPosition());
                deleteNotification(notificationAdapter.getItem(vh.getAdapterPosition()));
            }
        }).attachToRecyclerView(recyclerViewNotification);
    }

    @Override
    protected void onDestroy() {
        // Releases the presenter and then clears the ButterKnife bindings. After this the bound
        // view fields are null.
        super.onDestroy();
        notificationActivityPresenter.onDestroy();
        unbinder.unbind();
    }


    @OnClick({R.id.bar_icon, R.id.error_btn_retry})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bar_icon:
                finish();
                break;
            case R.id.error_btn_retry:
                // Retry requests again through loadFirstPage using the value currentPage holds at
                // that moment.
                notificationActivityPresenter.loadFirstPage(SharedPrefManager.getINSTANCE(this).getToken(),assetData.getId(), currentPage);
                break;
        }
    }

    @Override
    public void showProgress() {
        DialogHelper.showProgressLoader(this);
    }

    @Override
    public void hideProgress() {
        DialogHelper.hideProgressLoader();
    }

    /**
     * Tapping a notification row has no effect. Only swipes act on items.
     */
    @Override
    public void onItemClick(IOTNotificationResponseData item) {

    }

    @Override
    public void hideErrorView() {
        // Changes visibility only when the error layout is showing, so repeated calls are
        // harmless.
        if (err_layout.getVisibility() == View.VISIBLE) {
            err_layout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showErrorView(Throwable throwable) {
        // Only the first call while the layout is hidden hides the loader and sets the text. Later
        // calls leave the message already on screen.
        if (err_layout.getVisibility() == View.GONE) {
            err_layout.setVisibility(View.VISIBLE);
            DialogHelper.hideProgressLoader();
            includedErrorLayout.err_text_cause.setText(fetchErrorMessage(throwable));
        }
    }

    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        // A null active network is taken to mean the device is offline.
        return cm.getActiveNetworkInfo() != null;
    }

    /**
     * No connection takes precedence over the error type. For example, a SocketTimeoutException
     * while offline shows the no-internet text, and anything else that is not a timeout shows the
     * unknown-error text.
     */
    private String fetchErrorMessage(Throwable throwable) {
        String errorMsg = getResources().getString(R.string.error_msg_unknown);

        if (!isNetworkConnected()) {
            errorMsg = getResources().getString(R.string.error_msg_no_internet);
        } else if (throwable instanceof TimeoutException || throwable instanceof SocketTimeoutException) {
            errorMsg = getResources().getString(R.string.error_msg_timeout);
        }
        return errorMsg;
    }

    @Override
    public void setData(IOTNotificationResponse notificationResponse) {
        // A non-empty page is appended to the items already listed. An empty response shows the
        // empty-state box and adds nothing.
        if (notificationResponse.getData().size() > 0) {
            no_notification_box.setVisibility(View.INVISIBLE);
            notificationAdapter.addAll(notificationResponse.getData());
        } else {
            no_notification_box.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void updatePagesFirstLoad() {
        // Adds a loading footer only when more pages remain. For example, currentPage 1 with
        // TOTAL_PAGES 1 sets isLastPage, so no footer is added.
        if (currentPage < TOTAL_PAGES) notificationAdapter.addLoadingFooter();
        else isLastPage = true;
    }

    @Override
    public void updatePagesNextLoad() {
        // For example, page 3 of 3 marks the list as last page.
        if (currentPage < TOTAL_PAGES) notificationAdapter.addLoadingFooter();
        else isLastPage = true;
    }

    @Override
    public void updateTotalPage(IOTNotificationResponse notificationResponse) {
        // Takes the last page number from the response's pagination block, which has to be present
        // for paging to work.
        TOTAL_PAGES = fetchPagination(notificationResponse).getLast();
    }

    @Override
    public void removeLoadingFooter() {
        notificationAdapter.removeLoadingFooter();
        // Clearing the flag together with the footer lets the scroll listener request the next
        // page.
        isLoading = false;
    }

    @Override
    public void showRetry(Throwable throwable) {
        // The adapter shows its retry row with the classified message. Because this activity was
        // passed to the adapter as its PaginationAdapterCallback, that retry can reach
        // retryPageLoad.
        notificationAdapter.showRetry(true, fetchErrorMessage(throwable));
    }

    @Override
    public void clearAdapterAndList() {
        notificationAdapter.clear();
        notificationAdapter.notifyDataSetChanged();
    }

    @Override
    public void resetCurrentPage() {
        // Puts every paging flag back to its starting state so the list can be loaded again from
        // page 1.
        this.isLoading = false;
        this.isLastPage = false;
        this.TOTAL_PAGES = 0;
        this.currentPage = PAGE_START;
    }

    @Override
    public void showErrorDialog(String message) {
        DialogHelper.invalidDialog(this, getString(R.string.error), message);
    }

    private Pagination fetchPagination(IOTNotificationResponse notificationResponse){
        return notificationResponse.getPagination();
    }

    @Override
    public void retryPageLoad() {
        // Requests currentPage again without incrementing it, because it still holds the number of
        // the page that failed.
        notificationActivityPresenter.loadNextPage(SharedPrefManager.getINSTANCE(this).getToken(),assetData.getId(), currentPage);
    }

    /**
     * Each of the four outcomes shows a dialog and hides the progress loader. On success the item
     * is removed locally and the empty box appears once no rows are left.
     */
    private void deleteNotification(IOTNotificationResponseData notificationResponseData){
        showProgress();
        NotificationService notificationService = RetrofitApiClient.getClient().create(NotificationService.class);
        Call<ResponseBody> res = notificationService.deleteNotification(SharedPrefManager.getINSTANCE(this).getToken(),notificationResponseData.getId());
        res.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try{
                    if(response.code() == 200){
                        // The success body has the same shape as the error body, and its first
                        // message is shown in a success dialog.
                        String message = new Gson().fromJson(response.body().string(), com.galdetor.raqtan.models.Error.Error.class).getError().getMessages()[0];
                        DialogHelper.invalidDialog(IOTNotificationActivity.this,getString(R.string.success),message);
                        hideProgress();
                        notificationAdapter.remove(notificationResponseData);
                        if(notificationAdapter.getItemCount() == 0){
                            no_notification_box.setVisibility(View.VISIBLE);
                        }
                    }
                    else {
                        String message = new Gson().fromJson(response.errorBody().string(), com.galdetor.raqtan.models.Error.Error.class).getError().getMessages()[0];
                        DialogHelper.invalidDialog(IOTNotificationActivity.this,getString(R.string.error),message);
                        hideProgress();
                    }
                } catch (Exception e) {
                    // This branch catches parse errors and a missing or empty messages array. The
                    // fallback text depends on whether the saved language is "ar".
                    DialogHelper.invalidDialog(IOTNotificationActivity.this,getString(R.string.error),(LanguagePref.getInstance(SphereApp.getAppContext()).getLanguage().equals("ar") ? "يظهر أن هنالك خطأ في السيرفر" : "Looks like we are having a server issue"));
                    hideProgress();
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                DialogHelper.invalidDialog(IOTNotificationActivity.this, getString(R.string.error),t.getLocalizedMessage());
                hideProgress();
            }
        });
    }
}
