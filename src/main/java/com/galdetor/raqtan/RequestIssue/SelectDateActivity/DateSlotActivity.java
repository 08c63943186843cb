/*
 * Shows pages of service dates with their time slots so the user can pick one for a service
 * request, and then sends the user on to review or to card handling. The activity is the view for
 * a presenter: it calls loadFirstPage at start, loadNextPage from a scroll listener, and the
 * presenter calls back into the public methods here to add data, manage the loading footer and
 * report errors. Paging state lives in currentPage, TOTAL_PAGES, isLoading and isLastPage, and the
 * scroll listener reads it. pagination_date, set from the last loaded date, is the cursor sent
 * with each request. A chosen date, slot and time zone are saved as JSON in the request-issue
 * preferences, where the submit button, the analytics event and the slot checks read them back.
 */
package com.galdetor.raqtan.RequestIssue.SelectDateActivity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.Log;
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

import com.andrognito.flashbar.Flashbar;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.galdetor.raqtan.Adapters.DateSlot.DateAdapter;
import com.galdetor.raqtan.Adapters.DateSlot.SlotAdapter;
import com.galdetor.raqtan.Animations.AnimationHelper;
import com.galdetor.raqtan.Base.BaseActivity;
import com.galdetor.raqtan.Helpers.DialogHelper;
import com.galdetor.raqtan.IncludedLayout.IncludedBottomButton;
import com.galdetor.raqtan.IncludedLayout.IncludedErrorLayout;
import com.galdetor.raqtan.IncludedLayout.IncludedToolbar;
import com.galdetor.raqtan.R;
import com.galdetor.raqtan.RequestIssueNew.AddCard.AddCardActivity;
import com.galdetor.raqtan.RequestIssueNew.CardDetail.CardDetailActivity;
import com.galdetor.raqtan.RequestIssueNew.DataHold.JobDataClass;
import com.galdetor.raqtan.RequestIssueNew.Review.ReviewActivity;
import com.galdetor.raqtan.SphereApp;
import com.galdetor.raqtan.data.api.AddCardService;
import com.galdetor.raqtan.data.api.RetrofitApiClient;
import com.galdetor.raqtan.models.Asset.AssetData;
import com.galdetor.raqtan.models.Card.Card;
import com.galdetor.raqtan.models.DateSlot.DateData;
import com.galdetor.raqtan.models.DateSlot.DateObject;
import com.galdetor.raqtan.models.DateSlot.SlotData;
import com.galdetor.raqtan.models.Restaurant.RestaurantDataBranches;
import com.galdetor.raqtan.models.serviceType.ServiceTypeModelResponseData;
import com.galdetor.raqtan.models.serviceType.SparePartModel;
import com.galdetor.raqtan.utils.HelperUtils;
import com.galdetor.raqtan.utils.LanguagePref;
import com.galdetor.raqtan.utils.PaginationAdapterCallback;
import com.galdetor.raqtan.utils.PaginationScrollListenerLinear;
import com.galdetor.raqtan.utils.RequestIssueSharedPref;
import com.galdetor.raqtan.utils.SharedPrefManager;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.net.SocketTimeoutException;
import java.util.concurrent.TimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Serves as the date adapter's callback, the slot adapter's button callback, the pagination retry
 * callback and the presenter's view.
 */
public class DateSlotActivity extends BaseActivity implements DateAdapter.CallbackInterface, PaginationAdapterCallback, SlotAdapter.ButtonCallBackInterface, DateSlotActivityContract.DateSlotView {
    Unbinder unbinder;
    @BindView(R.id.toolbar)
    View toolbar;
    @BindView(R.id.paymentMethodBtn)
    View paymentMethodBtn;
    @BindView(R.id.date_recycler_view)
    RecyclerView date_recycler_view;
    @BindView(R.id.error_layout)
    View error_layout;
    @BindView(R.id.fetching_slot_logo)
    ImageView fetching_slots_logo;
    @BindView(R.id.err_layout)
    RelativeLayout err_layout;
    @BindView(R.id.headingTxt)
    RelativeLayout headingTxt;
    @BindView(R.id.llProgress)
    RelativeLayout llProgress;

    IncludedErrorLayout includedErrorLayout;
    IncludedToolbar includedToolbar;
    IncludedBottomButton includedBottomButton;
    /**
     * True once a slot is picked in onSelect, or when a page loads while a date is already stored
     * in preferences; the submit button is blocked until then.
     */
    boolean isSelected = false;

    private static final int PAGE_START = 1;
    private boolean isLoading = false;
    private boolean isLastPage = false;
    /**
     * Starts at 0, and updateTotalPage sets it to a fixed large value; the two updatePages methods
     * compare currentPage against it to decide whether to add a footer.
     */
    private int TOTAL_PAGES = 0;
    private int currentPage = PAGE_START;
    @BindView(R.id.loading_dialog)
    RelativeLayout loading_dialog;

    DateSlotActivityPresenter dateSlotActivityPresenter;
    /**
     * Holds only the most recently loaded page, because setData replaces it; the adapter keeps the
     * full list.
     */
    List<DateData> result;
    DateAdapter dateAdapter;
    /**
     * Date of the last item in the adapter, sent as the cursor for the next page; it is empty
     * before the first page arrives.
     */
    String pagination_date = "";
    SlotData slotData;
    String customer_location_id;
    String customer_product_id;
    LinearLayoutManager linearLayoutManager;
    Gson gson = new Gson();
    /**
     * Time zone from the latest response, saved to preferences together with the selection in
     * onSelect.
     */
    private String timeZone = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dateslot);
        // Binding must come first, because the initializers below use the bound views.
        this.unbinder = ButterKnife.bind(this);
        initializeToolbar();
        initializeBottomButton();
        initializeRecyclerView();
        initializeErrorLayout();
        // Reads the location and product ids before any request, because every load call sends
        // them.
        intializeLocationProdcutData();
        this.result = new ArrayList<>();
        this.dateSlotActivityPresenter = new DateSlotActivityPresenter(this, new DateSlotActivityIntractorImpl());
        // The listener sets isLoading and moves to the next page before the request, so further
        // scrolling does not start a second request until removeLoadingFooter clears the flag.
        this.date_recycler_view.addOnScrollListener(new PaginationScrollListenerLinear(this.linearLayoutManager) {
            @Override
            protected void loadMoreItems() {
                DateSlotActivity.this.isLoading = true;
                DateSlotActivity.this.currentPage += 1;
                DateSlotActivity.this.dateSlotActivityPresenter.loadNextPage(SharedPrefManager.getINSTANCE(DateSlotActivity.this).getToken(),
                        DateSlotActivity.this.customer_location_id,
                        DateSlotActivity.this.customer_product_id,
                        RequestIssueSharedPref.getINSTANCE(DateSlotActivity.this).getServiceType().getIs_predefined() == 0 ? null : RequestIssueSharedPref.getINSTANCE(DateSlotActivity.this).getServiceType().getId(),
                        DateSlotActivity.this.pagination_date);
            }

            public int getTotalPageCount() {
                return DateSlotActivity.this.TOTAL_PAGES;
            }

            public boolean isLastPage() {
                return DateSlotActivity.this.isLastPage;
            }

            public boolean isLoading() {
                return DateSlotActivity.this.isLoading;
            }
        });
        this.dateSlotActivityPresenter.loadFirstPage(SharedPrefManager.getINSTANCE(this).getToken(),
                this.customer_location_id,
                this.customer_product_id,
                RequestIssueSharedPref.getINSTANCE(this).getServiceType().getIs_predefined() == 0 ? null : RequestIssueSharedPref.getINSTANCE(this).getServiceType().getId(),
                this.pagination_date);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Tells the presenter first and unbinds the views afterwards.
        dateSlotActivityPresenter.onDestroy();
        unbinder.unbind();
    }

    private void initializeToolbar() {
        this.includedToolbar = new IncludedToolbar();
        ButterKnife.bind(this.includedToolbar, this.toolbar);
        this.includedToolbar.bar_icon.setImageResource(R.drawable.back_icon_white_issues);
        this.includedToolbar.bar_title.setText(getString(R.string.request_service));
    }

    private void initializeBottomButton() {
        this.includedBottomButton = new IncludedBottomButton();
        ButterKnife.bind(this.includedBottomButton, this.paymentMethodBtn);
        this.includedBottomButton.bottom_btn_txt.setText(R.string.request_service);
        Intent intent = getIntent();
        // The progress header is shown in place of the heading only when the extra is present and
        // equals 100; if the extra is missing, the default of -1 keeps the heading.
        if (intent.hasExtra("from_data_structure") && intent.getIntExtra("from_data_structure", -1) == 100) {
            llProgress.setVisibility(View.VISIBLE);
            headingTxt.setVisibility(View.GONE);
        }
    }

    private void initializeRecyclerView() {
        dateAdapter = new DateAdapter(this, this, this);
        this.linearLayoutManager = new LinearLayoutManager(this);
        this.date_recycler_view.setLayoutManager(this.linearLayoutManager);
        // Nested scrolling is turned off and focus removed, so the list does not take scroll or
        // focus from its container.
        this.date_recycler_view.setNestedScrollingEnabled(false);
        this.date_recycler_view.setFocusable(false);
        this.date_recycler_view.setItemAnimator(new DefaultItemAnimator());
        this.date_recycler_view.setAdapter(this.dateAdapter);
    }

    private void initializeErrorLayout() {
        this.includedErrorLayout = new IncludedErrorLayout();
        ButterKnife.bind(this.includedErrorLayout, this.error_layout);
    }

    private void intializeLocationProdcutData() {
        // Both preference strings must hold JSON for a branch and an equipment entry; Gson returns
        // null for a null string, and reading an id from it would then throw.
        Gson gson = new Gson();
        String json_location = RequestIssueSharedPref.getINSTANCE(this).getBranch();
        String json_asset = RequestIssueSharedPref.getINSTANCE(this).getEquipment();
        RestaurantDataBranches location = gson.fromJson(json_location, RestaurantDataBranches.class);
        AssetData equipment = gson.fromJson(json_asset, AssetData.class);
        this.customer_location_id = location.getId();
        this.customer_product_id = equipment.getId();
    }

    @OnClick({R.id.back})
    public void back() {
        finishAfterTransition();
    }

    @OnClick({R.id.request_service})
    public void onClickPaymentMethod() {
        // Without a selection the user gets an error dialog; otherwise the flow splits on the
        // service type.
        if (!isSelected) {
            DialogHelper.invalidDialog(this, getString(R.string.error), getString(R.string.selection_valid_text));
        } else {
            // Non-predefined service types go straight to review with no payment step; predefined
            // ones log the cart event and then fetch the user's card.
            if (RequestIssueSharedPref.getINSTANCE(this).getServiceType().getIs_predefined() == 0) {
                startActivityWithAnimation(ReviewActivity.class);
            } else {
                logAddToCartAnalytics();

                checkCard();

            }
        }

    }

    public void retryPageLoad() {
        // Requests the next page again with the same page number and cursor, because currentPage
        // was already advanced when the failed load started.
        this.dateSlotActivityPresenter.loadNextPage(SharedPrefManager.getINSTANCE(this).getToken(),
                this.customer_location_id,
                this.customer_product_id,
                RequestIssueSharedPref.getINSTANCE(this).getServiceType().getIs_predefined() == 0 ? null : RequestIssueSharedPref.getINSTANCE(this).getServiceType().getId(),
                this.pagination_date);
    }

    public void showProgress() {
        DialogHelper.showProgressLoaderInvisible(this);
        // The overlay shows a rotating logo; hideProgress makes it INVISIBLE, which keeps its
        // space in the layout.
        this.loading_dialog.setVisibility(View.VISIBLE);
        AnimationHelper.getInstance(this).viewAnimation(R.anim.rotate, this.fetching_slots_logo, false);
    }


    public void hideProgress() {
        DialogHelper.hideProgressLoader();
        this.loading_dialog.setVisibility(View.INVISIBLE);

    }

    public void hideErrorView() {
        if (this.err_layout.getVisibility() == View.VISIBLE) {
            this.err_layout.setVisibility(View.GONE);
        }
    }

    public void showErrorView(String error_message) {
        // Hides the loader, fills in the error text, and then asks for the next page again right
        // away.
        this.loading_dialog.setVisibility(View.INVISIBLE);
        this.includedErrorLayout.err_text_cause.setText(error_message);
        retryPageLoad();
    }

    private String fetchErrorMessage(Throwable throwable) {
        // The no-network check runs first, so an offline device gets the no-internet text even
        // after a timeout; timeouts give the timeout text, and any other error gives the generic
        // one.
        String errorMsg = getResources().getString(R.string.error_msg_unknown);
        if (!isNetworkConnected()) {
            return getResources().getString(R.string.error_msg_no_internet);
        }
        return (throwable instanceof TimeoutException || throwable instanceof SocketTimeoutException) ? getResources().getString(R.string.error_msg_timeout) : errorMsg;
    }

    @SuppressLint("MissingPermission")
    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // The device counts as connected whenever an active network exists, with no check of its
        // connected state.
        return cm.getActiveNetworkInfo() != null;
    }

    @Override
    public void onHandleSelection(int position, int itemPosition) {

    }

    public void setData(DateObject dateObject) {
        // fetchResults also stores the response's time zone as a side effect.
        List<DateData> results = fetchResults(dateObject);
        this.result = results;
        // If a date is already stored, for example from an earlier visit, the submit button works
        // without a new pick.
        if (RequestIssueSharedPref.getINSTANCE(this).getDate() != null) {
            isSelected = true;
        }

        this.dateAdapter.addAll(results);
        // The cursor always comes from the adapter's last item and not from this page, so pages
        // keep their order; an empty adapter here would leave no last item to read.
        this.pagination_date = dateAdapter.getLastItem().getDate();
    }

    private List<DateData> fetchResults(DateObject dateObject) {
        timeZone = dateObject.getTime_zone();
        return dateObject.getData();
    }

    public void updatePagesFirstLoad() {
        // For example, with TOTAL_PAGES at 0 and currentPage at 1 the first load marks the last
        // page and adds no footer; once TOTAL_PAGES is set high, a footer is added.
        if (this.currentPage <= this.TOTAL_PAGES) {
            this.dateAdapter.addLoadingFooter();
        } else {
            this.isLastPage = true;
        }
    }

    public void updatePagesNextLoad() {
        // Only an exact match ends paging, so the next load stops adding footers only when
        // currentPage reaches TOTAL_PAGES.
        if (this.currentPage != this.TOTAL_PAGES) {
            this.dateAdapter.addLoadingFooter();
        } else {
            this.isLastPage = true;
        }
    }

    public void updateTotalPage(DateObject dateObject) {
        // The argument is not read. The fixed count stays far above any page number reached by
        // scrolling, so footers keep being added.
        this.TOTAL_PAGES = 100000000;
    }

    public void removeLoadingFooter() {
        this.dateAdapter.removeLoadingFooter();
        // Clearing the flag lets the scroll listener ask for another page.
        this.isLoading = false;
    }

    public void showRetry(String errorMsg) {
        this.dateAdapter.showRetry(true, errorMsg);
    }

    public void clearAdapterAndList() {
        // Clears both the local page list and the adapter, and then refreshes the whole list.
        this.result.clear();
        this.dateAdapter.clear();
        this.dateAdapter.notifyDataSetChanged();
    }

    public void resetCurrentPage() {
        this.isLoading = false;
        this.isLastPage = false;
        this.TOTAL_PAGES = 0;
        // Puts every paging field back to its starting value so a fresh first load behaves like
        // the one in onCreate.
        this.currentPage = PAGE_START;
    }


    public void showErrorDialog(String msg) {
        // Hands the message back to the calling activity in the "data" extra with RESULT_OK and
        // closes this screen.
        Intent intent = new Intent();
        intent.putExtra("data", msg);
        setResult(RESULT_OK, intent);
        finish();
    }

    @OnClick({R.id.retry_btn})
    public void retry() {
        // Reloads the first page, but with the current cursor rather than an empty one.
        this.dateSlotActivityPresenter.loadFirstPage(SharedPrefManager.getINSTANCE(this).getToken(),
                this.customer_location_id,
                this.customer_product_id,
                RequestIssueSharedPref.getINSTANCE(this).getServiceType().getIs_predefined() == 0 ? null : RequestIssueSharedPref.getINSTANCE(this).getServiceType().getId(),
                this.pagination_date);
    }

    @Override
    public void onSelect(int index, DateData dateData, SlotData slotData, int dateIndex) {
        isSelected = true;
        // Highlights the chosen slot in the adapter, and then saves date, slot and time zone so
        // later screens and the analytics event can read them.
        dateAdapter.updateIndex(dateIndex, index);
        dateAdapter.notifyDataSetChanged();
        this.slotData = slotData;
        gson = new Gson();
        String dateData1 = gson.toJson(dateData);
        String slotData1 = gson.toJson(slotData);

        RequestIssueSharedPref.getINSTANCE(this).storeTimeZone(timeZone);
        RequestIssueSharedPref.getINSTANCE(this).storeDate(dateData1);
        RequestIssueSharedPref.getINSTANCE(this).storeSlot(slotData1);

        int time_pos = getTimePosition(dateIndex, index, dateAdapter.getList());
        // Saves the flat slot number for the analytics event, which reads it and then resets it to
        // -1.
        JobDataClass.getInstance().setSelectedJobPos(time_pos);

    }

    // Sums the slots of all dates before the selected one, then adds the 1-based slot index.
    private int getTimePosition(int dataIndex, int slotIndex, List<DateData> mList) {
        // Example: dataIndex 2 and slotIndex 1, where dates 0 and 1 each have 3 slots. dataIndex
        // drops to 1, the loop adds 3 and 3 to get 6, and adding 2 returns 8. For dataIndex 0 the
        // result is just slotIndex + 1.
        if (dataIndex == 0) {
            return slotIndex + 1;
        }
        int index = 0;
        if (dataIndex > 0) dataIndex--;
        for (int i = dataIndex; i >= 0; i--) {
            index = index + mList.get(i).getSlots().size();
        }
        index = index + (slotIndex + 1);
        return index;
    }

    private void checkDateExistInPage(List<DateData> result) throws ParseException {
        gson = new Gson();
        String dateDataString = RequestIssueSharedPref.getINSTANCE(this).getDate();
        // The stored date's string and the first and last dates of the page are all parsed with
        // HelperUtils.convertDate, which can throw ParseException; the page must not be empty.
        DateData dateData = gson.fromJson(dateDataString, DateData.class);

        Date current = HelperUtils.convertDate(dateData.getDate());
        Date last = HelperUtils.convertDate(result.get(result.size() - 1).getDate());
        Date first = HelperUtils.convertDate(result.get(0).getDate());


        // Example: with a page from the 1st to the 10th, the 1st or the 10th goes to the slot
        // check on that end entry, the 5th goes to checkDateExist, and a date outside the range
        // does nothing.
        if (current.equals(first)) {
            checkSlotExist(result.get(0));
        } else if (current.equals(last)) {
            checkSlotExist(result.get(result.size() - 1));
        } else if (current.after(first) && current.before(last)) {
            checkDateExist(result);
        }

    }

    private void checkSlotExist(DateData dateData) {
        gson = new Gson();
        String slotDataString = RequestIssueSharedPref.getINSTANCE(this).getSlot();
        SlotData slotData = gson.fromJson(slotDataString, SlotData.class);

        boolean selected_slot_exist = false;


        for (int i = 0; i < dateData.getSlots().size(); i++) {
            // A stored slot matches a slot of the date only when both start and end time strings
            // are equal.
            if (dateData.getSlots().get(i).getStart_time().equals(slotData.getStart_time()) && dateData.getSlots().get(i).getEnd_time().equals(slotData.getEnd_time())) {
                selected_slot_exist = true;
            }
        }
        // When no slot matches, both a short toast and a top flashbar are shown.
        if (!selected_slot_exist) {
            Toast.makeText(this, R.string.selected_slot_not_available, Toast.LENGTH_SHORT).show();
            showSnackBar();
        }
    }

    private void checkDateExist(List<DateData> result) throws ParseException {
        gson = new Gson();
        String dateDataString = RequestIssueSharedPref.getINSTANCE(this).getDate();
        DateData dateData = gson.fromJson(dateDataString, DateData.class);
        Date current = HelperUtils.convertDate(dateData.getDate());
        boolean dateExist = false;

        // The loop stops at its first match and checks that entry's slots.
        for (int i = 0; i < result.size(); i++) {
            if (current.equals(HelperUtils.convertDate(dateData.getDate()))) {
                checkSlotExist(result.get(i));
                dateExist = true;
                break;
            }
        }


        // With an empty page the loop never runs, so the unavailable notices are shown.
        if (!dateExist) {
            Toast.makeText(this, R.string.selected_slot_not_available, Toast.LENGTH_SHORT).show();
            showSnackBar();
        }

    }

    private void showSnackBar() {
        // Shows a fixed-text bar at the top of the screen for 2000 ms.
        Flashbar flashbar = new Flashbar.Builder(this)
                .gravity(Flashbar.Gravity.TOP)
                .duration(2000)
                .message("This is a flashbar with duration")
                .build();
        flashbar.show();

    }

    private void startActivityWithAnimation(Class child) {
        // Starts the given activity with a plain intent that carries no extras.
        Intent intent = new Intent(this, child);
        startActivity(intent);
    }

    private void checkCard() {
        // The loader stays up until one of the branches below hides it; each branch, the catch
        // block and onFailure hide it.
        DialogHelper.showProgressLoader(this);
        AddCardService addCardService = RetrofitApiClient.getClient().create(AddCardService.class);
        Call<Card> call = addCardService.getCard(SharedPrefManager.getINSTANCE(this).getToken());
        call.enqueue(new Callback<Card>() {
            @Override
            public void onResponse(Call<Card> call, Response<Card> response) {


                try {

                    // A 200 stores the returned card and opens the card detail screen, and a 404
                    // opens the add-card screen; both pass the same flag so the next screen knows
                    // where the user came from.
                    if (response.code() == 200) {
                        DialogHelper.hideProgressLoader();
                        SharedPrefManager.getINSTANCE(DateSlotActivity.this).storeCard(response.body());
                        Intent intent = new Intent(DateSlotActivity.this, CardDetailActivity.class);
                        intent.putExtra("flag", "Date_SLOT_FRAGMENT");
                        startActivity(intent);
                    } else if (response.code() == 404) {
                        DialogHelper.hideProgressLoader();
                        Intent intent = new Intent(DateSlotActivity.this, AddCardActivity.class);
                        intent.putExtra("flag", "Date_SLOT_FRAGMENT");
                        startActivity(intent);
                    } else {
                        DialogHelper.hideProgressLoader();
                        // Other codes are read as a Card holding error messages, and only the
                        // first message is shown. A missing body or an empty message array throws,
                        // and the catch block below handles it.
                        Card card = new GsonBuilder().create().fromJson(response.errorBody().string(), Card.class);
                        String[] errorMessages = card.getError().getMessages();

                        DialogHelper.invalidDialog(DateSlotActivity.this, getString(R.string.error), errorMessages[0]);

                    }
                } catch (Exception e) {
                    DialogHelper.hideProgressLoader();
                    // The message is chosen by stored language: the Arabic text when it is "ar",
                    // otherwise the English text.
                    String msg = LanguagePref.getInstance(SphereApp.getAppContext()).getLanguage().equals("ar") ? "يظهر أن هنالك خطأ في السيرفر" : "Looks like we are having a server issue";
                    DialogHelper.invalidDialog(DateSlotActivity.this, getString(R.string.error), msg);

                }


            }

            @Override
            public void onFailure(Call<Card> call, Throwable t) {
                DialogHelper.hideProgressLoader();
                // Network failures show the same language-based server message as the exception
                // path.
                String msg = LanguagePref.getInstance(SphereApp.getAppContext()).getLanguage().equals("ar") ? "يظهر أن هنالك خطأ في السيرفر" : "Looks like we are having a server issue";
                DialogHelper.invalidDialog(DateSlotActivity.this, getString(R.string.error), msg);
            }
        });
    }

    private void logAddToCartAnalytics() {
        try {
            String language = LanguagePref.getInstance(this).getLanguage();
            ServiceTypeModelResponseData serviceType = RequestIssueSharedPref.getINSTANCE(this).getServiceType();
            String slot = RequestIssueSharedPref.getINSTANCE(this).getSlot();
            // Uses the field gson, which declaration and the other methods always set to a plain
            // Gson.
            SlotData slotData = gson.fromJson(slot, SlotData.class);

            String service_date = RequestIssueSharedPref.getINSTANCE(this).getDate();
            DateData dateData = gson.fromJson(service_date, DateData.class);
            // Job time is built from the stored date string, a space and the slot's start time,
            // and then passed to HelperUtils.getJobTime.
            String service_time = dateData.getDate() + " " + slotData.getStart_time();
            String assetTime = String.valueOf(HelperUtils.getJobTime(service_time));

            AssetData assetData = RequestIssueSharedPref.getINSTANCE(this).getEquipmentData();

            String assetSku = String.valueOf(assetData.getEquipmentData().getProduct_id());
            // Falls back to the asset's final name when the product has no title.
            String assetName = assetData.getEquipmentData().getProduct_title() != null ? assetData.getEquipmentData().getProduct_title() : assetData.getFinal_name();

            String assetCategory = assetData.getEquipmentData().getCategory_name();
            String assetSerial = assetData.getSerial_no();
            String assetPurchaseDate = assetData.getPurchase_date();
            String jobName = serviceType.getTitle();
            String jobCharges = String.valueOf(serviceType.getTotal());

            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(this);
            Bundle params = new Bundle();
            firebaseAnalytics.setUserId(SharedPrefManager.getINSTANCE(this).getUserId());
            firebaseAnalytics.setUserProperty("user_type", "customer");
            firebaseAnalytics.setUserProperty("user_id", SharedPrefManager.getINSTANCE(this).getUserId());


            params.putString("user_login_state", "registered");
            params.putString("language", (language.equalsIgnoreCase("en")) ? "en" : "ar");
            params.putString("page_type", " Select Date time for service ");
            params.putString("user_id_ev", SharedPrefManager.getINSTANCE(this).getUserId());
            params.putString("user_type_ev", "customer");
            params.putString("spherey_app_id", "spherey");
            params.putString("asset_category", assetCategory);
            params.putString("asset_name", assetName);
            params.putString("asset_purchase_date", assetPurchaseDate);
            params.putString("asset_serial", assetSerial);

            params.putString("asset_sku", assetSku);
            params.putString("currency", getString(R.string.currency));
            params.putString("job_charges", jobCharges);
            params.putString("job_id", "");
            params.putString("job_issued_by", "customer");
            params.putString("job_name", jobName);
            params.putString("job_number", "");
            params.putString("job_time", assetTime);
            params.putString("job_type", "PPM");
            params.putString("job_warranty", "");
            // Reports the flat slot position saved in onSelect.
            params.putString("job_time_position", String.valueOf(JobDataClass.getInstance().getSelectedJobPos()));

            // Reset to -1 after reading, so a later event sent without a new selection reports -1.
            JobDataClass.getInstance().setSelectedJobPos(-1);

            // Builds one item per spare part, each with quantity 1, and then adds one item for the
            // service itself priced by its service charges.
            ArrayList<Bundle> items = new ArrayList<>();
            for (int i = 0; i < serviceType.getSpareParts().size(); i++) {
                Bundle item = new Bundle();
                SparePartModel sparePartModel = serviceType.getSpareParts().get(i);
                item.putString("item_id", sparePartModel.getId());
                item.putString("item_name", sparePartModel.getDescription());
                // A price that is not a valid number throws here; the catch block then logs the
                // error and no event is sent.
                item.putDouble("price", Double.parseDouble(sparePartModel.getSales_price()));
                item.putInt("quantity", 1);
                items.add(item);
            }
            Bundle item = new Bundle();
            item.putString("item_id", serviceType.getId());
            item.putString("item_name", serviceType.getTitle());
            item.putDouble("price", Double.parseDouble(serviceType.getService_charges()));
            item.putInt("quantity", 1);
            items.add(item);

            params.putParcelableArrayList("items", items);


            firebaseAnalytics.logEvent("add_to_cart", params);
            Log.e("EVENT_LOG", "Success");
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("EVENT_LOG", "Exception: " + e.getMessage());
        }
    }


}
