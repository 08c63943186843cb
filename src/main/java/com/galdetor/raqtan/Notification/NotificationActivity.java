/*
 * Shows the user's notifications in a paged list that supports pull-to-refresh, retry and
 * swipe-to-delete. Tapping an item opens a matching detail screen. The activity acts as the view
 * for NotificationActivityPresenter: it asks the presenter for pages, and the presenter calls back
 * into setData, updateTotalPage, updatePages* and the error methods. Paging state is shared
 * between the scroll listener and these callbacks. currentPage advances before each next-page
 * request, TOTAL_PAGES is refreshed from every response, and isLoading stays true until the
 * loading footer is removed. Deletion calls the notification service directly, without going
 * through the presenter.
 */
package com.galdetor.raqtan.Notification;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.galdetor.raqtan.Adapters.notification.NotificationAdapter;
import com.galdetor.raqtan.Asset.AssetDetailActivity;
import com.galdetor.raqtan.Base.BaseActivity;
import com.galdetor.raqtan.Helpers.DialogHelper;
import com.galdetor.raqtan.R;
import com.galdetor.raqtan.RequestIssueNew.PredefinedServiceList.SelectPDMServiceTypeActivity;
import com.galdetor.raqtan.SphereApp;
import com.galdetor.raqtan.data.api.NotificationService;
import com.galdetor.raqtan.data.api.RetrofitApiClient;
import com.galdetor.raqtan.databinding.ActivityNotificationBinding;
import com.galdetor.raqtan.issues_detail.IssueDetailActivity;
import com.galdetor.raqtan.models.Error.Error;
import com.galdetor.raqtan.models.Notification.NotificationResponse;
import com.galdetor.raqtan.models.Notification.NotificationResponseData;
import com.galdetor.raqtan.models.Restaurant.Pagination;
import com.galdetor.raqtan.utils.LanguagePref;
import com.galdetor.raqtan.utils.PaginationAdapterCallback;
import com.galdetor.raqtan.utils.PaginationScrollListenerLinear;
import com.galdetor.raqtan.utils.SharedPrefManager;
import com.galdetor.raqtan.utils.SwipeHelper;

import java.net.SocketTimeoutException;
import java.util.List;
import java.util.concurrent.TimeoutException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NotificationActivity extends BaseActivity implements NotificationAdapter.ItemClickListener, NotificationActivityContract.NotificationView, PaginationAdapterCallback {

    NotificationAdapter notificationAdapter;
    /**
     * Set when a next page is requested and cleared only by removeLoadingFooter or
     * resetCurrentPage. While it is true, the scroll listener asks for no further pages.
     */
    private boolean isLoading = false;
    private boolean isLastPage = false;
    /**
     * Holds the last page number reported by the server's pagination; it is 0 until the first
     * response arrives.
     */
    private int TOTAL_PAGES = 0;
    /**
     * Refers to PAGE_START before that constant's declaration. This compiles because a static
     * final int constant is inlined, so the field starts at 1.
     */
    private int currentPage = PAGE_START;
    private static final int PAGE_START = 1;
    LinearLayoutManager linearLayoutManager;
    private ActivityNotificationBinding binding;
    NotificationActivityPresenter notificationActivityPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_notification);
        notificationActivityPresenter = new NotificationActivityPresenter(this, new NotificationActivityIntractor());
        initializeToolbar();
        initializeErrorLayout();
        initAdapter();
        initPullToRefresh();
        setClicks();
        // The spinner is shown before the first request so it is visible while the page loads.
        binding.smoothRefreshLayout.setRefreshing(true);
        notificationActivityPresenter.loadFirstPage(SharedPrefManager.getINSTANCE(NotificationActivity.this).getToken(), currentPage);
        binding.recyclerViewNotification.addOnScrollListener(new PaginationScrollListenerLinear(linearLayoutManager) {
            @Override
            protected void loadMoreItems() {
                isLoading = true;
                // The page number is increased before the request, so retryPageLoad later asks for
                // this same page again. For example, after page 1 the listener requests page 2,
                // and a retry re-requests page 2.
                currentPage += 1;
                notificationActivityPresenter.loadNextPage(SharedPrefManager.getINSTANCE(NotificationActivity.this).getToken(), currentPage);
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

    private void initializeToolbar() {
        binding.toolbar.barIcon.setImageResource(R.drawable.close_icon_black);
        binding.toolbar.barTitle.setText(getString(R.string.notifications));
    }

    private void initPullToRefresh() {
        binding.smoothRefreshLayout.setRefreshing(true);
        // A refresh first resets paging to page 1 and empties the list, then reloads. Without the
        // reset, currentPage would still point past the pages already shown.
        binding.smoothRefreshLayout.setOnRefreshListener(() -> {
            resetCurrentPage();
            clearAdapterAndList();
            notificationActivityPresenter.loadFirstPage(SharedPrefManager.getINSTANCE(NotificationActivity.this).getToken(), currentPage);
        });
    }

    private void initAdapter() {
        notificationAdapter = new NotificationAdapter(NotificationActivity.this, NotificationActivity.this);
        notificationAdapter.setItemClickListener(this);
        linearLayoutManager = new LinearLayoutManager(NotificationActivity.this);
        binding.recyclerViewNotification.setLayoutManager(linearLayoutManager);
        binding.recyclerViewNotification.setAdapter(notificationAdapter);
        // Any exception thrown while attaching the swipe helper is shown as a toast, and the list
        // still works without the delete buttons.
        try {
            // Attaches swipe-to-delete buttons to the notification list
            new SwipeHelper(this, binding.recyclerViewNotification) {
                @Override
                public void instantiateUnderlayButton(RecyclerView.ViewHolder viewHolder, List<UnderlayButton> underlayButtons) {
                    underlayButtons.add(new SwipeHelper.UnderlayButton(
                            getString(R.string.delete),
                            0,
                            Color.parseColor("#E13A50"),
                            new SwipeHelper.UnderlayButtonClickListener() {
                                @Override
                                public void onClick(int pos) {
                                    // pos is an adapter position, so the item is looked up at
                                    // swipe time rather than captured when the view holder was
                                    // bound.
                                    NotificationResponseData notificationResponseData = notificationAdapter.getItem(pos);
                                    deleteNotification(notificationResponseData);

                                }
                            }
                    ));
                }
            };
        } catch (Exception e) {
            Toast.makeText(this, e.getLocalizedMessage(), Toast.LENGTH_LONG).show();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onItemClick(NotificationResponseData item) {
        // The three checks are independent ifs, not an else-if chain, so one notification that
        // matches more than one of them starts each matching screen.
        if (item.getData().getModule().equals("ppm")) {
            Intent intent = new Intent(this, SelectPDMServiceTypeActivity.class);
            intent.putExtra("com.galdetor.customer.job_detail.ppm_id", item.getData().getModule_id());
            intent.putExtra("com.galdetor.customer.job_detail.ppm_title", item.getData().getTitle());
            startActivity(intent);
        }
        // Compared case-insensitively against the type string exactly as written, including its
        // backslashes.
        if(item.getType().equalsIgnoreCase("Techplanner\\Notifications\\IotDeviceNotifications")){
            Intent intent = new Intent(this, AssetDetailActivity.class);
            intent.putExtra("asset_equipment_id", item.getData().getId());
            startActivity(intent);
        }

        // Any module name that contains "job" opens the issue detail, which also covers the exact
        // match.
        if (item.getData().getModule().equals("job") || item.getData().getModule().contains("job")) {
            Intent intent = new Intent(this, IssueDetailActivity.class);
            intent.putExtra("com.galdetor.customer.issues_detail.KEY_ISSUE_LOCATION", 1);
            intent.putExtra("com.galdetor.customer.issues_detail.KEY_ISSUE_ID", item.getData().getModule_id());
            startActivity(intent);

        }
    }

    private void initializeErrorLayout() {

    }

    private void setClicks() {
        binding.toolbar.barIcon.setOnClickListener(view -> finish());
        binding.errorBtnRetry.setOnClickListener(view -> {
            // Reuses currentPage as it stands without resetting it, unlike pull-to-refresh.
            notificationActivityPresenter.loadFirstPage(SharedPrefManager.getINSTANCE(this).getToken(), currentPage);
        });
    }

    @Override
    public void showProgress() {
        binding.smoothRefreshLayout.setRefreshing(true);
    }

    @Override
    public void hideProgress() {
        binding.smoothRefreshLayout.setRefreshing(false);
    }

    @Override
    public void hideErrorView() {
        binding.smoothRefreshLayout.setRefreshing(false);
        // The visibility checks make both methods do nothing to the layout when it is already in
        // the target state.
        if (binding.errLayout.getVisibility() == View.VISIBLE) {
            binding.errLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showErrorView(Throwable throwable) {
        binding.smoothRefreshLayout.setRefreshing(false);
        if (binding.errLayout.getVisibility() == View.GONE) {
            binding.errLayout.setVisibility(View.VISIBLE);
            // The shared progress loader is hidden only when the error layout changes from GONE to
            // visible.
            DialogHelper.hideProgressLoader();
        }
    }

    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // Counts the device as connected whenever any active network is reported, even if that
        // network has no working internet access.
        return cm.getActiveNetworkInfo() != null;
    }

    private String fetchErrorMessage(Throwable throwable) {
        String errorMsg = getResources().getString(R.string.error_msg_unknown);
        // The no-internet message takes priority over the exception type, so a timeout while
        // offline still reads as no internet.
        if (!isNetworkConnected()) {
            errorMsg = getResources().getString(R.string.error_msg_no_internet);
        } else if (throwable instanceof TimeoutException || throwable instanceof SocketTimeoutException) {
            errorMsg = getResources().getString(R.string.error_msg_timeout);
        }
        return errorMsg;
    }

    @Override
    public void setData(NotificationResponse notificationResponse) {
        binding.smoothRefreshLayout.setRefreshing(false);
        // An empty page shows the empty-state box and adds nothing. A non-empty page is appended
        // after the items already in the list.
        if (notificationResponse.getData().size() > 0) {
            binding.noNotificationBox.setVisibility(View.INVISIBLE);
            notificationAdapter.addAll(notificationResponse.getData());

        } else {
            binding.noNotificationBox.setVisibility(View.VISIBLE);

        }
    }

    @Override
    public void updatePagesFirstLoad() {
        // Decides whether more pages follow. For example, with TOTAL_PAGES = 3 and currentPage =
        // 1, a footer is added; once page 3 has loaded, 3 < 3 is false and isLastPage becomes
        // true.
        if (currentPage < TOTAL_PAGES) {
            notificationAdapter.addLoadingFooter();
        } else {
            isLastPage = true;
        }

    }

    @Override
    public void updatePagesNextLoad() {
        if (currentPage < TOTAL_PAGES) {
            notificationAdapter.addLoadingFooter();
        } else {
            isLastPage = true;
        }
    }

    @Override
    public void updateTotalPage(NotificationResponse notificationResponse) {
        Pagination pagination = fetchPagination(notificationResponse);
        // The pagination's last value is used as the page count that the checks above compare
        // against.
        TOTAL_PAGES = pagination.getLast();
    }

    @Override
    public void removeLoadingFooter() {
        notificationAdapter.removeLoadingFooter();
        // This is where the scroll listener's isLoading flag is released after a next page
        // succeeds.
        isLoading = false;
    }

    @Override
    public void showRetry(Throwable throwable) {
        notificationAdapter.showRetry(true, fetchErrorMessage(throwable));
    }

    @Override
    public void clearAdapterAndList() {
        notificationAdapter.clear();
        notificationAdapter.notifyDataSetChanged();
    }

    @Override
    public void resetCurrentPage() {
        // Restores the start-up paging state so the next request loads page 1 as a first page.
        isLoading = false;
        isLastPage = false;
        TOTAL_PAGES = 0;
        currentPage = PAGE_START;
    }

    @Override
    public void showErrorDialog(String message) {
        DialogHelper.invalidDialog(this, getString(R.string.error), message);
    }

    private Pagination fetchPagination(NotificationResponse notificationResponse) {
        return notificationResponse.getPagination();
    }

    @Override
    public void retryPageLoad() {
        // Requests currentPage again, which the scroll listener already advanced to the page that
        // failed.
        notificationActivityPresenter.loadNextPage(SharedPrefManager.getINSTANCE(NotificationActivity.this).getToken(), currentPage);
    }

    private void deleteNotification(NotificationResponseData notificationResponseData) {
        showProgress();
        Call<ResponseBody> deleteNotiEndPoint = RetrofitApiClient.getClient().create(NotificationService.class).deleteNotification(SharedPrefManager.getINSTANCE(NotificationActivity.this).getToken(), notificationResponseData.getId());
        deleteNotiEndPoint.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // Only status 200 counts as success. The success body is read with the Error
                    // model, and its first message is shown in the success dialog.
                    if (response.code() == 200) {
                        Gson gson = new Gson();
                        Error error = gson.fromJson(response.body().string(), Error.class);
                        String[] errorMessages = error.getError().getMessages();
                        DialogHelper.invalidDialog(NotificationActivity.this, getString(R.string.success), errorMessages[0]);
                        hideProgress();
                        // The row is removed only after the server confirms the deletion. The
                        // empty-state box then appears if nothing is left in the adapter.
                        notificationAdapter.remove(notificationResponseData);
                        if (notificationAdapter.getItemCount() == 0) {
                            binding.noNotificationBox.setVisibility(View.VISIBLE);
                        }
                    } else {
                        Gson gson = new Gson();
                        // A non-200 response takes its message from the error body, and the
                        // notification stays in the list.
                        Error error = gson.fromJson(response.errorBody().string(), Error.class);
                        String[] errorMessages = error.getError().getMessages();
                        DialogHelper.invalidDialog(NotificationActivity.this, getString(R.string.error), errorMessages[0]);
                        hideProgress();
                    }
                } catch (Exception e) {
                    // Any exception while reading either body shows a fixed server-issue message,
                    // in Arabic when the saved language is "ar" and in English otherwise.
                    DialogHelper.invalidDialog(NotificationActivity.this, getString(R.string.error), !LanguagePref.getInstance(SphereApp.getAppContext()).getLanguage().equals("ar") ? "Looks like we are having a server issue" : "يظهر أن هنالك خطأ في السيرفر");
                    hideProgress();
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A network-level failure shows the throwable's own message.
                DialogHelper.invalidDialog(NotificationActivity.this, getString(R.string.error), t.getLocalizedMessage());
                hideProgress();

            }
        });
    }
}
