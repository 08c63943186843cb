/*
 * Shows a paged, selectable equipment list for the brand held by the hosting
 * EquipmentListActivity, loading pages through ServiceEquipmentPresenter with the stored token and
 * customer id. onCreateView binds the views, builds the adapter and layout manager, attaches a
 * scroll listener that asks for the next page, and then asks for the first page. Results come back
 * through the ServiceEquipmentListView callbacks. Paging state lives in currentPage, TOTAL_PAGES,
 * isLoading and isLastPage: the scroll listener reads these fields, and the update and reset
 * callbacks write them. A tap stores the chosen DataItem on the activity, and addItemToList
 * appends a single item supplied as JSON.
 */
package com.galdetor.raqtan.Equipment.ServiceEquipment;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.galdetor.raqtan.Adapters.Equipment.EquipmentChooseAdapter;
import com.galdetor.raqtan.Base.BaseFragment;
import com.galdetor.raqtan.Equipment.EquipmentListActivity;
import com.galdetor.raqtan.Helpers.DialogHelper;
import com.galdetor.raqtan.IncludedLayout.IncludedErrorLayout;
import com.galdetor.raqtan.R;
import com.galdetor.raqtan.models.Equipment.DataItem;
import com.galdetor.raqtan.models.Equipment.EquipmentServiceResponse;
import com.galdetor.raqtan.models.Restaurant.Pagination;
import com.galdetor.raqtan.utils.PaginationAdapterCallback;
import com.galdetor.raqtan.utils.PaginationScrollListenerLinear;
import com.galdetor.raqtan.utils.SharedPrefManager;

import java.util.ArrayList;
import java.util.List;
import java.net.SocketTimeoutException;
import java.util.concurrent.TimeoutException;

public class NonServiceEquipmentFragment extends BaseFragment implements EquipmentChooseAdapter.ItemClickListener, ServiceEquipmentContract.ServiceEquipmentListView, PaginationAdapterCallback {
    /**
     * First page number; resetCurrentPage puts currentPage back to this value.
     */
    private static final int PAGE_START = 1;
    LinearLayoutManager mLayoutManager;
    Unbinder unbinder;
    @BindView(R.id.equipment_list)
    RecyclerView equipmentList;
    EquipmentChooseAdapter equipmentChooseAdapter;
    List<DataItem> equipmentArrayList;
    Dialog dialog;
    ArrayList<Integer> selectedIndexes = new ArrayList<>();
    boolean isSelect = false;
    ServiceEquipmentPresenter serviceEquipmentPresenter;
    @BindView(R.id.no_equipment_box)
    RelativeLayout no_equipment_box;
    int previousPosition;
    @BindView(R.id.err_layout)
    RelativeLayout err_layout;
    @BindView(R.id.error_layout)
    View error_layout;
    /**
     * Holds the views of the included error layout. Its fields are bound onto error_layout by
     * initializeErrorLayout, so it can only be used after that runs.
     */
    IncludedErrorLayout includedErrorLayout;
    /**
     * The scroll listener reads this flag through its isLoading override. It is set when a next
     * page is requested and cleared in removeLoadingFooter.
     */
    private boolean isLoading = false;
    /**
     * Set once currentPage reaches TOTAL_PAGES, which stops further next-page requests through the
     * listener's isLastPage override.
     */
    private boolean isLastPage = false;
    /**
     * Last page number taken from the latest response's pagination; it stays 0 until
     * updateTotalPage runs.
     */
    private int TOTAL_PAGES = 0;
    private int currentPage = PAGE_START;
    /**
     * Sent as the keyword on every load request this fragment issues; starts empty.
     */
    String search_result = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding must come first because initializeRecyclerView and initializeErrorLayout use the
        // bound equipmentList and error_layout. The layout manager made in initializeRecyclerView
        // must also exist before the scroll listener is built with it.
        View v = inflater.inflate(R.layout.fragment_non_service_equipment, container, false);
        unbinder = ButterKnife.bind(this, v);
        equipmentArrayList = new ArrayList<>();
        initializeRecyclerView();
        initializeErrorLayout();
        serviceEquipmentPresenter = new ServiceEquipmentPresenter(this, new ServiceEquipmentIntractor());
        equipmentList.addOnScrollListener(new PaginationScrollListenerLinear(mLayoutManager) {
            @Override
            protected void loadMoreItems() {
                // Marks a load in flight before the page number moves on, so the listener sees
                // isLoading true until removeLoadingFooter clears it. For example, after page 1
                // this requests page 2.
                isLoading = true;
                currentPage += 1;
                // The cast throws ClassCastException unless the fragment is hosted by
                // EquipmentListActivity. The stored customer id is passed as the last argument.
                serviceEquipmentPresenter.loadNextPage(SharedPrefManager.getINSTANCE(context).getToken(), currentPage, search_result, ((EquipmentListActivity) context).brand_id, SharedPrefManager.getINSTANCE(context).getCustomerId());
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
        // The initial request uses currentPage, which is PAGE_START on a fresh instance.
        serviceEquipmentPresenter.loadFirstPage(SharedPrefManager.getINSTANCE(context).getToken(), currentPage, search_result, ((EquipmentListActivity) context).brand_id, SharedPrefManager.getINSTANCE(context).getCustomerId());
        return v;
    }

    private void initializeRecyclerView() {
        // The adapter gets this fragment in its constructor and again as its ItemClickListener,
        // which routes taps to onItemClick.
        equipmentChooseAdapter = new EquipmentChooseAdapter(context, this);
        equipmentChooseAdapter.setClickListener(this);
        mLayoutManager = new LinearLayoutManager(context);
        equipmentList.setLayoutManager(mLayoutManager);
        equipmentList.setAdapter(equipmentChooseAdapter);
    }

    private void initializeErrorLayout() {
        // Binding the helper needs error_layout to be non-null, so this must run after the
        // fragment's own ButterKnife.bind.
        includedErrorLayout = new IncludedErrorLayout();
        ButterKnife.bind(includedErrorLayout, error_layout);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is torn down before unbinding. After unbind the bound view fields are
        // null, and a second unbind throws IllegalStateException.
        serviceEquipmentPresenter.onDestroy();
        unbinder.unbind();
    }

    /**
     * Records the selection on the host activity rather than in this fragment. The position is not
     * used, and a later tap overwrites dataItem.
     */
    @Override
    public void onItemClick(int position, DataItem equipment) {
        ((EquipmentListActivity) context).isSelect = true;
        ((EquipmentListActivity) context).dataItem = equipment;
    }

    /**
     * No loader is shown by this fragment; both progress callbacks do nothing.
     */
    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {
    }

    @Override
    public void hideErrorView() {
        // Only a VISIBLE error layout is hidden; an INVISIBLE one is left as it is.
        if (err_layout.getVisibility() == View.VISIBLE) {
            err_layout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showErrorView(Throwable throwable) {
        // Acts only when the layout is GONE, so a repeat failure does not reset the text. The text
        // is the no-internet string whatever the throwable is.
        if (err_layout.getVisibility() == View.GONE) {
            err_layout.setVisibility(View.VISIBLE);
            DialogHelper.hideProgressLoader();
            includedErrorLayout.err_text_cause.setText(getString(R.string.error_msg_no_internet));
        }
    }

    /**
     * Appends one page of results. A non-empty list hides the empty box and is added to the
     * adapter after any earlier pages. An empty list shows the box, and a null list opens the
     * generic error dialog.
     */
    @Override
    public void setData(EquipmentServiceResponse equipmentResponse) {

        equipmentArrayList = fetchResults(equipmentResponse);

        equipmentArrayList = fetchResults(equipmentResponse);
        if (equipmentArrayList != null) {
            if (!equipmentArrayList.isEmpty()) {
                no_equipment_box.setVisibility(View.INVISIBLE);
                equipmentChooseAdapter.addAll(equipmentArrayList);
            } else {
                no_equipment_box.setVisibility(View.VISIBLE);
            }
        } else {
            showErrorDialog();
        }
    }

    private List<DataItem> fetchResults(EquipmentServiceResponse equipmentResponse) {
        return equipmentResponse.getData();
    }

    /**
     * Wired to the error layout's retry button through the view binding. It reloads with
     * currentPage as it stands.
     */
    @OnClick(R.id.error_btn_retry)
    public void retry() {
        serviceEquipmentPresenter.loadFirstPage(SharedPrefManager.getINSTANCE(context).getToken(), currentPage, search_result, ((EquipmentListActivity) context).brand_id, SharedPrefManager.getINSTANCE(context).getCustomerId());
    }

    /**
     * Needs TOTAL_PAGES to be set first. With currentPage 1 and TOTAL_PAGES 3, a loading footer is
     * added; with TOTAL_PAGES still 0, the test 1 < 0 fails and paging ends.
     */
    @Override
    public void updatePagesFirstLoad() {
        if (currentPage < TOTAL_PAGES) {
            equipmentChooseAdapter.addLoadingFooter();
        } else {
            isLastPage = true;
        }
    }

    /**
     * The same test runs after a next page. On page 3 of 3 no footer is added, and isLastPage
     * stops further loads.
     */
    @Override
    public void updatePagesNextLoad() {
        if (currentPage < TOTAL_PAGES) {
            equipmentChooseAdapter.addLoadingFooter();
        }
        else {
            isLastPage = true;
        }
    }

    @Override
    public void updateTotalPage(EquipmentServiceResponse equipmentResponse) {
        // A response without pagination throws NullPointerException here.
        TOTAL_PAGES = fetchPagination(equipmentResponse).getLast();

    }

    private Pagination fetchPagination(EquipmentServiceResponse equipmentResponse) {
        return equipmentResponse.getPagination();
    }

    /**
     * Also ends the in-flight state, so the scroll listener may request another page.
     */
    @Override
    public void removeLoadingFooter() {
        equipmentChooseAdapter.removeLoadingFooter();
        isLoading = false;
    }

    @Override
    public void showRetry(Throwable throwable) {
        // Shows the retry row inside the adapter, with the text chosen by fetchErrorMessage.
        equipmentChooseAdapter.showRetry(true, fetchErrorMessage(throwable));
    }

    /**
     * Connectivity is checked first. Offline gives the no-internet text for any throwable. Online
     * with a TimeoutException or SocketTimeoutException gives the timeout text, and anything else
     * keeps the unknown-error text.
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

    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no default network, so this checks only
        // that a network is present.
        return cm.getActiveNetworkInfo() != null;
    }


    /**
     * Empties the fragment's list and the adapter, then refreshes the whole RecyclerView.
     */
    @Override
    public void clearAdapterandList() {
        equipmentArrayList.clear();
        equipmentChooseAdapter.clear();
        equipmentChooseAdapter.notifyDataSetChanged();
    }

    /**
     * Returns paging to its start: currentPage goes back to PAGE_START and TOTAL_PAGES to 0, and
     * both flags are cleared so scrolling can load again.
     */
    @Override
    public void resetCurrentPage() {
        isLoading = false;
        isLastPage = false;
        TOTAL_PAGES = 0;
        currentPage = PAGE_START;
    }

    @Override
    public void showErrorDialog(String msg) {
        DialogHelper.invalidDialog(context, getString(R.string.error),
                msg);
    }

    /**
     * PaginationAdapterCallback hook. Like retry, it sends currentPage through loadFirstPage, so
     * after reaching page 4 it requests page 4.
     */
    @Override
    public void retryPageLoad() {
        serviceEquipmentPresenter.loadFirstPage(SharedPrefManager.getINSTANCE(context).getToken(), currentPage, search_result, ((EquipmentListActivity) context).brand_id, SharedPrefManager.getINSTANCE(context).getCustomerId());
    }

    /**
     * Generic error dialog, used by setData when the response holds no list.
     */
    public void showErrorDialog() {
        DialogHelper.invalidDialog(context, getString(R.string.error),
                getString(R.string.there_was_some_error_please_try_again));

    }

    /**
     * Takes one equipment item as JSON, parses it with Gson into a DataItem and adds it through
     * the adapter. Malformed JSON makes Gson throw JsonSyntaxException. The empty box is hidden
     * because the list now has an entry.
     */
    public void addItemToList(String equipment) {

        Gson gson = new Gson();
        DataItem equipment1 = gson.fromJson(equipment, DataItem.class);

        equipmentChooseAdapter.addSingleEquipment(equipment1);
        no_equipment_box.setVisibility(View.INVISIBLE);
    }
}
