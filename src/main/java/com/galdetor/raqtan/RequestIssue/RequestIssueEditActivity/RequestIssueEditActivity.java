/*
 * Rebuilds a read-only summary of the stored request on every resume and submits it once all
 * required values are present. Each set* method reads one stored choice, fills its view and caches
 * the id or time that requestIssue later puts into RequestServiceModel. The cached fields are
 * therefore only as fresh as the last onResume. Edit taps open the picker screens, which write
 * their choice back to the same store. The presenter answers a submission through showProgress,
 * hideProgress, showSuccessDialog or showErrorDialog.
 */
package com.galdetor.raqtan.RequestIssue.RequestIssueEditActivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.galdetor.raqtan.Base.BaseActivity;
import com.galdetor.raqtan.Dashboard.DashboardActivity.DashboardActivity;
import com.galdetor.raqtan.Helpers.DialogHelper;
import com.galdetor.raqtan.IncludedLayout.IncludedBottomButton;
import com.galdetor.raqtan.IncludedLayout.IncludedToolbar;
import com.galdetor.raqtan.R;
import com.galdetor.raqtan.RequestIssue.BranchChooseActivity.BranchChooseActivity;
import com.galdetor.raqtan.RequestIssue.EquipmentChooseActivity.EquipmentChooseActivity;
import com.galdetor.raqtan.RequestIssue.RestaurantChooseActivity.RestaurantChooseActivity;
import com.galdetor.raqtan.RequestIssue.SelectDateActivity.DateSlotActivity;
import com.galdetor.raqtan.RequestIssueNew.Review.ReviewContract;
import com.galdetor.raqtan.RequestIssueNew.Review.ReviewIntractor;
import com.galdetor.raqtan.RequestIssueNew.Review.ReviewPresenter;
import com.galdetor.raqtan.models.Asset.AssetData;
import com.galdetor.raqtan.models.DateSlot.DateData;
import com.galdetor.raqtan.models.DateSlot.SlotData;
import com.galdetor.raqtan.models.Media.MediaResponseData;
import com.galdetor.raqtan.models.RequestIssue.RequestServiceModel;
import com.galdetor.raqtan.models.Restaurant.RestaurantData;
import com.galdetor.raqtan.models.Restaurant.RestaurantDataBranches;
import com.galdetor.raqtan.utils.HelperUtils;
import com.galdetor.raqtan.utils.RequestIssueSharedPref;
import com.galdetor.raqtan.utils.SharedPrefManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Summary step of the service request flow (after the date and payment steps). It shows every
 * choice stored in RequestIssueSharedPref — restaurant, branch, equipment, comment, date, time
 * slot and payment type — lets the user go back and change each one, and submits the request
 * through ReviewPresenter (customer/issue/create). No intent extras are read.
 */
public class RequestIssueEditActivity extends BaseActivity implements ReviewContract.ReviewView {

    /**
     * Only the restaurant code is checked in onActivityResult; the branch code marks the call, but
     * its result needs no handling here.
     */
    private static final int REQUEST_CODE_RESTAURANT = 101;
    private static final int REQUEST_CODE_BRANCH = 102;

    @BindView(R.id.toolbar)
    View toolbar;
    @BindView(R.id.txtRestaurantName)
    TextView txtRestaurantName;
    @BindView(R.id.txtBranchName)
    TextView txtBranchName;
    @BindView(R.id.txtEquipmentName)
    TextView txtEquipmentName;
    @BindView(R.id.equipment_edit_icon)
    ImageView equipmentEditIcon;
    @BindView(R.id.comment)
    TextView comment;
    @BindView(R.id.date_text)
    TextView date_text;
    @BindView(R.id.time_text)
    TextView time_text;
    @BindView(R.id.date_and_time_edit_icon)
    ImageView dateAndTimeEditIcon;
    @BindView(R.id.payment_text)
    TextView payment_text;
    @BindView(R.id.request_issue)
    View request_issue;

    Unbinder unbinder;
    IncludedToolbar includedToolbar;
    IncludedBottomButton includedBottomButton;
    ReviewPresenter presenter;
    private final Gson gson = new Gson();

    /**
     * Cached from the store in onResume; null means that part of the request is missing, and
     * requestIssue treats it as not chosen.
     */
    private String restaurant_id;
    private String customer_location_id;
    private String customer_product_id;
    private String technician_id;
    private String started_at;
    private String ended_at;
    /**
     * Starts as "" rather than null and is reset to "" when no comment is stored, so the request
     * always carries a description string.
     */
    private String description = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_request_issue_edit);
        unbinder = ButterKnife.bind(this);
        // Created here, before any tap can reach requestIssue, and released in onDestroy.
        presenter = new ReviewPresenter(this, new ReviewIntractor());

        initializeToolbar();
        initializeBottomButton();
    }

    /**
     * Every step may have been edited in the meantime, so the summary is rebuilt on each resume.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // All five run on each resume because requestIssue validates only the cached fields, never
        // the store itself.
        setRestaurantData();
        setBranchData();
        setEquipmentData();
        setDateAndTime();
        setPaymentType();
    }

    private void initializeToolbar() {
        includedToolbar = new IncludedToolbar();
        // The included toolbar is bound as its own object onto the toolbar view, so its bar_icon
        // and bar_title are reached through includedToolbar rather than through this activity.
        ButterKnife.bind(includedToolbar, toolbar);
        includedToolbar.bar_icon.setImageResource(R.drawable.back_icon_white_issues);
        includedToolbar.bar_title.setText(getString(R.string.request_service));
    }

    private void initializeBottomButton() {
        includedBottomButton = new IncludedBottomButton();
        ButterKnife.bind(includedBottomButton, request_issue);
        includedBottomButton.bottom_btn_txt.setText(getString(R.string.request_service));
    }

    private void setRestaurantData() {
        RestaurantData restaurantData = RequestIssueSharedPref.getINSTANCE(this).getRestaurantData();
        // A missing restaurant leaves restaurant_id null and shows an empty name; this is the
        // first check in requestIssue.
        restaurant_id = restaurantData != null ? restaurantData.getId() : null;
        txtRestaurantName.setText(restaurantData != null ? restaurantData.getTitle() : "");
    }

    private void setBranchData() {
        RestaurantDataBranches branchData = RequestIssueSharedPref.getINSTANCE(this).getBranchData();
        // The branch id is sent as customer_location_id.
        customer_location_id = branchData != null ? branchData.getId() : null;
        txtBranchName.setText(branchData != null ? branchData.getTitle() : "");
    }

    private void setEquipmentData() {
        AssetData equipmentData = RequestIssueSharedPref.getINSTANCE(this).getEquipmentData();
        customer_product_id = equipmentData != null ? equipmentData.getId() : null;
        // Equipment is shown by its final name, while its id is what the request sends.
        txtEquipmentName.setText(equipmentData != null ? equipmentData.getFinal_name() : "");

        String storedComment = RequestIssueSharedPref.getINSTANCE(this).getEquipmentComment();
        description = storedComment != null ? storedComment : "";
        comment.setText(description);
        // The comment row is hidden when no comment was stored, so an empty box never shows.
        comment.setVisibility(description.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * The date step stores the day as DateData JSON and the slot as SlotData JSON together with
     * the branch time zone. Start and end are "<date> <slot time>" converted with that zone.
     * Anything unreadable leaves the times null, which blocks the submission.
     */
    private void setDateAndTime() {
        // Everything is cleared first so that an earlier valid slot cannot survive a date or slot
        // that is now missing or unreadable.
        started_at = null;
        ended_at = null;
        technician_id = null;
        date_text.setText("");
        time_text.setText("");
        String storedDate = RequestIssueSharedPref.getINSTANCE(this).getDate();
        DateData dateData = parseOrNull(storedDate, DateData.class);
        SlotData slotData = parseOrNull(RequestIssueSharedPref.getINSTANCE(this).getSlot(), SlotData.class);
        // Stored text that is not empty but does not parse as DateData JSON is read in the older
        // format.
        if (dateData == null && storedDate != null && !storedDate.isEmpty()) {
            // The older date screen (SelectDateActivty) stores the day as its label and the slot as 1 to 3.
            int slot = RequestIssueSharedPref.getINSTANCE(this).getTime();
            date_text.setText(storedDate);
            // The stored slot number picks a label from day_slots; for example, 2 gives the second
            // entry, and anything outside 1 to 3 shows nothing. started_at stays null on this
            // path, so requestIssue refuses to submit.
            time_text.setText(slot >= 1 && slot <= 3 ? getResources().getStringArray(R.array.day_slots)[slot - 1] : "");
            return;
        }
        // With no usable date, both texts stay empty and the times stay null.
        if (dateData == null || dateData.getDate() == null) {
            return;
        }
        // formatDate may throw on a date string it cannot read, and the raw stored text is then
        // shown instead.
        try {
            date_text.setText(HelperUtils.formatDate(dateData.getDate()));
        } catch (Exception e) {
            date_text.setText(dateData.getDate());
        }
        // A date without a complete slot shows only the date, and the technician and times stay
        // null.
        if (slotData == null || slotData.getStart_time() == null || slotData.getEnd_time() == null) {
            return;
        }
        time_text.setText(HelperUtils.formatTime(slotData.getStart_time()) + "-" + HelperUtils.formatTime(slotData.getEnd_time()));
        // technician_id may still be null here; only the two times are checked before submitting.
        technician_id = slotData.getTechnician_id();
        String timezone = RequestIssueSharedPref.getINSTANCE(this).getTimeZone();
        // The stored date and slot start are joined with a single space, then converted with the
        // stored branch zone; the end time is built the same way.
        started_at = HelperUtils.convertTimeZone(dateData.getDate() + " " + slotData.getStart_time(), timezone);
        ended_at = HelperUtils.convertTimeZone(dateData.getDate() + " " + slotData.getEnd_time(), timezone);
    }

    private <T> T parseOrNull(String json, Class<T> type) {
        if (json == null || json.isEmpty()) {
            // Null or empty input returns null without calling Gson.
            return null;
        }
        try {
            return gson.fromJson(json, type);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    private void setPaymentType() {
        String paymentType = RequestIssueSharedPref.getINSTANCE(this).getPaymentType();
        // The constant comes first so a null payment type just falls through to the empty text.
        if ("card".equals(paymentType)) {
            payment_text.setText(getString(R.string.pay_by_card));
        } else if ("cash".equals(paymentType)) {
            payment_text.setText(getString(R.string.pay_by_cash));
        } else {
            payment_text.setText("");
        }
    }

    /**
     * Ids of the stored images, then of the stored videos. Each empty kind adds one "" entry, the
     * same shape the review step of the newer flow sends.
     */
    private List<String> collectMediaIds() {
        List<String> mediaIds = new ArrayList<>();
        // Images are read first and videos second, so the list is always all image ids, then all
        // video ids. For example, two stored images and no videos give [first id, second id, ""].
        ArrayList<MediaResponseData> images = RequestIssueSharedPref.getINSTANCE(this).getListMediaResponseData(MediaResponseData.class);
        if (images != null && images.size() > 0) {
            for (MediaResponseData data : images) {
                mediaIds.add(data.getId());
            }
        } else {
            mediaIds.add("");
        }
        ArrayList<MediaResponseData> videos = RequestIssueSharedPref.getINSTANCE(this).getListVideoResponseData(MediaResponseData.class);
        if (videos != null && videos.size() > 0) {
            for (MediaResponseData data : videos) {
                mediaIds.add(data.getId());
            }
        } else {
            mediaIds.add("");
        }
        return mediaIds;
    }

    //==============================================================================================
    // Clicks
    //==============================================================================================

    @OnClick(R.id.bar_icon)
    public void back() {
        finish();
    }

    @OnClick(R.id.txtRestaurantName)
    public void editRestaurant() {
        startActivityForResult(new Intent(this, RestaurantChooseActivity.class), REQUEST_CODE_RESTAURANT);
    }

    @OnClick(R.id.txtBranchName)
    public void editBranch() {
        startActivityForResult(new Intent(this, BranchChooseActivity.class), REQUEST_CODE_BRANCH);
    }

    @OnClick(R.id.equipment_edit_icon)
    public void editEquipment() {
        Intent intent = new Intent(this, EquipmentChooseActivity.class);
        // CLEAR_TOP returns to an equipment screen already in this task and closes the screens
        // above it, including this summary. If none is in the task, a new one opens on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @OnClick(R.id.date_and_time_edit_icon)
    public void editDateAndTime() {
        // Same CLEAR_TOP behaviour as editEquipment, for the date screen.
        Intent intent = new Intent(this, DateSlotActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @OnClick(R.id.request_issue)
    public void requestIssue() {
        // Checks run in flow order and only the first missing value is reported, so a user with
        // neither restaurant nor branch sees only the restaurant message.
        if (restaurant_id == null) {
            DialogHelper.invalidDialog(this, getString(R.string.error), getString(R.string.please_select_restaurant));
        } else if (customer_location_id == null) {
            DialogHelper.invalidDialog(this, getString(R.string.error), getString(R.string.please_select_branch));
        } else if (customer_product_id == null) {
            DialogHelper.invalidDialog(this, getString(R.string.error), getString(R.string.please_select_equipment));
        } else if (started_at == null || ended_at == null) {
            DialogHelper.invalidDialog(this, getString(R.string.error), getString(R.string.time_slot_error));
        } else {
            // All values come from the fields cached in the last onResume, plus media ids read
            // from the store at submit time.
            RequestServiceModel requestServiceModel = new RequestServiceModel(description, started_at, ended_at,
                    customer_product_id, customer_location_id, restaurant_id, technician_id, collectMediaIds());
            // The saved login token goes with the request, and the outcome arrives through the
            // ReviewView callbacks below.
            presenter.onSubmitData(SharedPrefManager.getINSTANCE(this).getToken(), requestServiceModel);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Android calls this before onResume, so the cached fields still hold the previous values;
        // that is why the branch is read from the store rather than from customer_location_id.
        super.onActivityResult(requestCode, resultCode, data);
        // The pickers store their choice themselves; onResume redraws the summary.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_RESTAURANT) {
            // A new restaurant drops the stored branch, so the branch is asked for right away.
            if (RequestIssueSharedPref.getINSTANCE(this).getBranchData() == null) {
                // Opens the branch picker at once; this screen's summary is redrawn when the user
                // returns from it.
                editBranch();
            }
        }
    }

    //==============================================================================================
    // ReviewView
    //==============================================================================================

    @Override
    public void showProgress() {
        DialogHelper.showProgressLoader(this);
    }

    @Override
    public void hideProgress() {
        DialogHelper.hideProgressLoader();
    }

    /**
     * The stored request is cleared and the dashboard opens on the new job; finishAffinity drops
     * the request screens so back does not return into the flow.
     */
    @Override
    public void showSuccessDialog(String issueId) {
        RequestIssueSharedPref.getINSTANCE(this).clearData();
        Intent intent = new Intent(this, DashboardActivity.class);
        intent.putExtra("NOTIFICATION_JOB_ID", issueId);
        intent.putExtra("NOTIFICATION_VIEW_TYPE", "1006");
        startActivity(intent);
        finishAffinity();
    }

    @Override
    public void showErrorDialog(String message) {
        DialogHelper.invalidDialog(this, getString(R.string.error), message);
    }

    @Override
    protected void onDestroy() {
        // The presenter is told first, while the views are still bound; unbind comes last, after
        // which every bound field is null.
        presenter.onDestroy();
        super.onDestroy();
        unbinder.unbind();
    }
}
