/*
 * Shows the final review of a service request built on earlier screens, and submits it. On create
 * and on resume it reads the stored branch, restaurant, equipment, date slot, media and question
 * answers from RequestIssueSharedPref, and the selected problem options from the JobDataClass
 * singleton. It puts these into views and into the fields that createIssue later packs into a
 * RequestServiceModel for ReviewPresenter. The ReviewView callbacks report progress and the submit
 * result back to this screen. Edit icons and taps reopen earlier screens of the flow, and
 * onActivityResult reacts to an equipment change or a retaken question set. setDate must run
 * before setTime, because setTime reads the dateData that setDate parses.
 */
package com.galdetor.raqtan.RequestIssueNew.Review;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityOptionsCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.galdetor.raqtan.Adapters.ImageVideoAdapter.UploadImageAdapter;
import com.galdetor.raqtan.Adapters.ImageVideoAdapter.UploadVideoAdapter;
import com.galdetor.raqtan.Adapters.Question.QuestionListAdapter;
import com.galdetor.raqtan.Adapters.issues.JobProblemOptionsAdapter;
import com.galdetor.raqtan.Animations.AnimationHelper;
import com.galdetor.raqtan.Base.BaseActivity;
import com.galdetor.raqtan.Dashboard.DashboardActivity.DashboardActivity;
import com.galdetor.raqtan.Helpers.DialogHelper;
import com.galdetor.raqtan.ImageVideoActivity.ImageShowActivity;
import com.galdetor.raqtan.ImageVideoActivity.VideoShowActivity;
import com.galdetor.raqtan.IncludedLayout.IncludedBottomButton;
import com.galdetor.raqtan.IncludedLayout.IncludedToolbar;
import com.galdetor.raqtan.R;
import com.galdetor.raqtan.RequestIssue.BranchChooseActivity.BranchChooseActivity;
import com.galdetor.raqtan.RequestIssue.RestaurantChooseActivity.RestaurantChooseActivity;
import com.galdetor.raqtan.RequestIssue.SelectDateActivity.DateSlotActivity;
import com.galdetor.raqtan.RequestIssueNew.AddMedia.AddMediaActivity;
import com.galdetor.raqtan.RequestIssueNew.DataHold.JobDataClass;
import com.galdetor.raqtan.RequestIssueNew.Question.QuestionActivity;
import com.galdetor.raqtan.RequestIssueNew.SelectEquipment.SelectEquipmentActivity;
import com.galdetor.raqtan.RequestIssueNew.SelectServiceType.SelectServiceTypeActivity;
import com.galdetor.raqtan.RequestIssueNew.TechData.ProductOptionsActivity;
import com.galdetor.raqtan.RequestIssueNew.TechData.data.OptionsChildItem;
import com.galdetor.raqtan.RequestIssueNew.TechData.data.OptionsChildItemPost;
import com.galdetor.raqtan.data.api.BranchService;
import com.galdetor.raqtan.data.api.QuestionService;
import com.galdetor.raqtan.data.api.RetrofitApiClient;
import com.galdetor.raqtan.models.Asset.AssetData;
import com.galdetor.raqtan.models.DateSlot.DateData;
import com.galdetor.raqtan.models.DateSlot.SlotData;
import com.galdetor.raqtan.models.Error.ErrorBody;
import com.galdetor.raqtan.models.JobIssue.JobProblemOptions;
import com.galdetor.raqtan.models.Media.MediaResponseData;
import com.galdetor.raqtan.models.Question.Question;
import com.galdetor.raqtan.models.RequestIssue.RequestServiceModel;
import com.galdetor.raqtan.models.Restaurant.RestaurantData;
import com.galdetor.raqtan.models.Restaurant.RestaurantDataBranches;
import com.galdetor.raqtan.utils.HelperUtils;
import com.galdetor.raqtan.utils.LanguagePref;
import com.galdetor.raqtan.utils.RequestIssueSharedPref;
import com.galdetor.raqtan.utils.SharedPrefManager;

import io.michaelrocks.libphonenumber.android.NumberParseException;
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil;
import io.michaelrocks.libphonenumber.android.Phonenumber;

import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReviewActivity extends BaseActivity implements ReviewContract.ReviewView, UploadImageAdapter.ImageItemClickListener, UploadVideoAdapter.ItemClickListener {
    String card_id = "";
    String payment_method = "CASH";
    @BindView(R.id.asset_image)
    ImageView asset_image;
    IncludedToolbar includedToolbar;
    @BindView(R.id.toolbar)
    View toolbar;
    @BindView(R.id.date_and_time_edit_icon)
    ImageView dateAndTimeEditIcon;
    @BindView(R.id.media_edit_icon)
    ImageView mediaEditIcon;
    IncludedBottomButton includedBottomButton;
    @BindView(R.id.request_issue)
    View request_issue;
    Unbinder unbinder;
    @BindView(R.id.image_list)
    RecyclerView imageList;
    @BindView(R.id.video_list)
    RecyclerView videoList;
    @BindView(R.id.video_box)
    RelativeLayout video_box;
    @BindView(R.id.image_box)
    RelativeLayout image_box;
    UploadImageAdapter uploadImageAdapter;
    UploadVideoAdapter uploadVideoAdapter;
    @BindView(R.id.time_text)
    TextView time_text;
    @BindView(R.id.date_text)
    TextView date_text;
    @BindView(R.id.comment)
    TextView comment;
    /**
     * Scratch holder for the raw JSON string just read from preferences; setBranchData,
     * setRestaurantData and setEquipmentData each overwrite it before parsing.
     */
    String json;
    Gson gson;
    /**
     * Parsed by setDate and read again by setTime to build started_at, so it must be set before
     * setTime runs.
     */
    DateData dateData;
    SlotData slotData;
    String technician_id;
    /**
     * Slot start and end, converted into the stored time zone by setTime; createIssue refuses to
     * submit while either is null.
     */
    String started_at;
    String ended_at;
    /**
     * Media ids sent with the request: image ids first, then video ids, with one empty string
     * added for each category that has no items. For example, no images and two videos give ["",
     * v1, v2].
     */
    List<String> media_Ids;
    ArrayList<MediaResponseData> imageArrayList;
    ArrayList<MediaResponseData> videoArrayList;
    @BindView(R.id.txtBranchName)
    TextView txtBranchName;
    @BindView(R.id.txtRestaurantName)
    TextView txtRestaurantName;
    String restaurant_id;
    String customer_location_id;
    String customer_product_id;
    String service_type;
    ReviewPresenter presenter;
    String description;
    RequestOptions requestOptions = new RequestOptions();
    @BindView(R.id.sdsBox)
    RelativeLayout sdsBox;
    @BindView(R.id.recyclerViewSdsList)
    RecyclerView recyclerViewSdsList;
    Dialog dialog;
    TextView errMsgName, errMsgPhone;
    EditText evContactName, evPhone;
    /**
     * Question answers for the equipment; when non-empty, createIssue uses the question-based
     * request shape and ignores problem options.
     */
    ArrayList<Question> questionArrayList = new ArrayList<>();
    QuestionListAdapter questionListAdapter;
    @BindView(R.id.problem_solved_box)
    RelativeLayout problem_solved_box;
    @BindView(R.id.problem_solved_title)
    TextView problem_solved_title;

    boolean isCountryCodeAlternateSet = true;
    String alternate_country_code = "+966";
    Phonenumber.PhoneNumber swissNumberProto;
    @BindView(R.id.rvProblemOptions)
    RecyclerView rvProblemOptions;
    private JobProblemOptionsAdapter jobProblemOptionsAdapter;
    private PhoneNumberUtil util = null;
    /**
     * Becomes true when the equipment's is_warranty is 1, and is never set back to false here; a
     * true value skips the charge agreement dialog.
     */
    private boolean jobInWarranty = false;
    /**
     * Set by initializeProblemOptionRecyclerView when problem options were selected; it switches
     * the media edit target and adds an extra to the date edit intent.
     */
    private boolean isJobProblemOptions = false;

    /**
     * Equipment id passed as the equipment_id extra when the problem options screen is reopened
     * for editing.
     */
    private String assetEquipmentId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_review);
        // Binding must happen before any @BindView field is touched below; onDestroy releases it
        // through the same Unbinder.
        unbinder = ButterKnife.bind(this);
        questionListAdapter = new QuestionListAdapter(this);
        gson = new Gson();
        imageArrayList = new ArrayList<>();
        videoArrayList = new ArrayList<>();
        media_Ids = new ArrayList<>();
        presenter = new ReviewPresenter(this, new ReviewIntractor());
        // One PhoneNumberUtil instance is created per activity instance.
        if (util == null) {
            util = PhoneNumberUtil.createInstance(this);
        }
        // The adapters must exist before setImages and setVideos fill them. setEquipmentData runs
        // while isJobProblemOptions is still false, so it may hide problem_solved_box, which
        // initializeProblemOptionRecyclerView can show again afterwards.
        initializeToolbar();
        initializeBottomButton();
        initializeImageRecyclerView();
        initializeVideoRecyclerView();
        setPersonalUser();
        setBranchData();
        setEquipmentData();
        setRestaurantData();
        setImages();
        setVideos();
        setSdsData();
        initializeProblemOptionRecyclerView();
        // Date and time are wrapped separately, so a date formatting failure still lets setTime
        // run. dateData is assigned before the formatting call, so setTime can still use it.
        try {
            setDate();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        try {
            setTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the problem option list and, when options were selected, switches the screen into
     * problem-option mode: the date, comment and media edit controls are hidden and the options
     * box is shown. Each selected OptionsChildItem is copied into a JobProblemOptions, and items
     * with isOther equal to 1 go into a separate list. For example, map order A(other), B, C
     * displays as B, C, A. An exception inside the loop stops the conversion, but items already
     * copied are still shown.
     */
    private void initializeProblemOptionRecyclerView() {
        rvProblemOptions.setLayoutManager(new LinearLayoutManager(this));
        rvProblemOptions.setNestedScrollingEnabled(false);
        jobProblemOptionsAdapter = new JobProblemOptionsAdapter(this, LanguagePref.getInstance(this).getLanguage());
        rvProblemOptions.setAdapter(jobProblemOptionsAdapter);

        if (JobDataClass.getInstance().getSelectedOptions() != null && JobDataClass.getInstance().getSelectedOptions().size() > 0) {
            isJobProblemOptions = true;
            dateAndTimeEditIcon.setVisibility(View.GONE);
            comment.setVisibility(View.GONE);
            mediaEditIcon.setVisibility(View.GONE);
            problem_solved_box.setVisibility(View.VISIBLE);
            rvProblemOptions.setVisibility(View.VISIBLE);

            List<JobProblemOptions> temp = new ArrayList<>();
            List<JobProblemOptions> tempOther = new ArrayList<>();

            try {
                for (Map.Entry<String, OptionsChildItem> entry : JobDataClass.getInstance().getSelectedOptions().entrySet()) {
                    OptionsChildItem item = entry.getValue();
                    JobProblemOptions jobProblemOptions = new JobProblemOptions();
                    jobProblemOptions.setIdEncoded(item.getIdEncoded());
                    jobProblemOptions.setOtherTitle(item.getOtherText());
                    jobProblemOptions.setTitleEn(item.getTitleEn());
                    jobProblemOptions.setTitleAr(item.getTitleAr());
                    jobProblemOptions.setIsOther(item.getIsOther());
                    if (item.getIsOther() == 1) {
                        tempOther.add(jobProblemOptions);
                    } else {
                        temp.add(jobProblemOptions);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // "Other" options are listed last
            temp.addAll(tempOther);
            jobProblemOptionsAdapter.addAll(temp);
        }
    }

    /**
     * When the personalUser flag is set, the brand row is hidden and the branch label reads as a
     * location instead.
     */
    private void setPersonalUser() {
        if (personalUser) {
            llBrand.setVisibility(View.GONE);
            tvBranchLabel.setText(getString(R.string.location));
        }
    }

    /**
     * Binds the included toolbar's views onto a holder object; a tap on bar_icon is handled in
     * onClick, which finishes the screen.
     */
    private void initializeToolbar() {
        includedToolbar = new IncludedToolbar();
        ButterKnife.bind(includedToolbar, toolbar);
        includedToolbar.bar_icon.setImageResource(R.drawable.back_icon_white_issues);
        includedToolbar.bar_title.setText(getString(R.string.request_service));
    }

    /**
     * The bottom button's tap arrives in onClick as R.id.request_issue, the included view's id.
     */
    private void initializeBottomButton() {
        includedBottomButton = new IncludedBottomButton();
        ButterKnife.bind(includedBottomButton, request_issue);
        includedBottomButton.bottom_btn_txt.setText(getString(R.string.request_service));
    }

    /**
     * Shows the question box only when stored questions exist, and replaces questionArrayList with
     * that list. The adapter's addAll is called on each run, so onActivityResult clears the
     * adapter before calling this again. When the stored list is empty, questionArrayList is left
     * as it is; getQuestions clears it first on its failure paths.
     */
    private void setSdsData() {
        if (RequestIssueSharedPref.getINSTANCE(this).getQuestionList(Question.class).size() > 0) {
            sdsBox.setVisibility(View.VISIBLE);
            LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
            recyclerViewSdsList.setLayoutManager(linearLayoutManager2);
            recyclerViewSdsList.setItemAnimator(new DefaultItemAnimator());
            recyclerViewSdsList.setAdapter(questionListAdapter);
            questionListAdapter.addAll(RequestIssueSharedPref.getINSTANCE(this).getQuestionList(Question.class));
            questionArrayList = RequestIssueSharedPref.getINSTANCE(this).getQuestionList(Question.class);
        } else {
            sdsBox.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the option list for submission. Each item's title is the free text for isOther equal
     * to 1, the Arabic title when the language is "ar", and the English title otherwise. Other
     * items are placed last, in the same order as on screen. A null options map throws inside the
     * try, so the result is then an empty list.
     */
    private List<OptionsChildItemPost> getSelectedData() {
        Gson gson = new Gson();
        List<OptionsChildItemPost> temp = new ArrayList<>();
        List<OptionsChildItemPost> tempOther = new ArrayList<>();
        String lan = LanguagePref.getInstance(this).getLanguage();
        try {
            for (Map.Entry<String, OptionsChildItem> entry : JobDataClass.getInstance().getSelectedOptions().entrySet()) {
                OptionsChildItemPost item = new OptionsChildItemPost();
                item.setId(entry.getValue().getIdEncoded());
                if (entry.getValue().getIsOther() == 1) {
                    item.setTitle(entry.getValue().getOtherText());
                } else if (lan.equals("ar")) {
                    item.setTitle(entry.getValue().getTitleAr());
                } else {
                    item.setTitle(entry.getValue().getTitleEn());
                }

                if (entry.getValue().getIsOther() == 1) {
                    tempOther.add(item);
                } else {
                    temp.add(item);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        temp.addAll(tempOther);
        return temp;
    }


    /**
     * Horizontal image strip; this activity receives the item clicks through onImageItemClick.
     */
    private void initializeImageRecyclerView() {
        uploadImageAdapter = new UploadImageAdapter(this);
        uploadImageAdapter.setClickListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        imageList.setLayoutManager(linearLayoutManager);
        imageList.setItemAnimator(new DefaultItemAnimator());
        imageList.setAdapter(uploadImageAdapter);
    }

    /**
     * Horizontal video strip; clicks arrive at onVideoItemClick.
     */
    private void initializeVideoRecyclerView() {
        uploadVideoAdapter = new UploadVideoAdapter(this);
        uploadVideoAdapter.setClickListener(this);
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        videoList.setLayoutManager(linearLayoutManager1);
        videoList.setItemAnimator(new DefaultItemAnimator());
        videoList.setAdapter(uploadVideoAdapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    /**
     * One handler for every tap on this screen, dispatched by view id. Request codes 100 and 101
     * go to the restaurant and branch pickers, and 1000 to equipment selection. QuestionActivity
     * is started with 1001 from getQuestions. FLAG_ACTIVITY_CLEAR_TOP makes an instance already in
     * the task come to the front, and the activities above it, including this one, are removed.
     */
    @OnClick({R.id.request_issue, R.id.bar_icon, R.id.txtBranchName, R.id.txtRestaurantName, R.id.date_and_time_edit_icon, R.id.media_edit_icon, R.id.btnAssetBox, R.id.btnRetake})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bar_icon:
                finish();
                break;
            case R.id.btnRetake:
                getQuestions(customer_product_id);
                break;
            case R.id.date_and_time_edit_icon:
                Intent intent = new Intent(this, DateSlotActivity.class);
                // In problem-option mode the date screen receives from_data_structure set to 100.
                if (isJobProblemOptions) {
                    intent.putExtra("from_data_structure", 100);
                }
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                break;
            case R.id.media_edit_icon:
                Intent intent2;
                if (isJobProblemOptions) {
                    intent2 = new Intent(this, ProductOptionsActivity.class);
                    intent2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent2.putExtra("equipment_id", assetEquipmentId);
                } else {
                    intent2 = new Intent(this, AddMediaActivity.class);
                    intent2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                }

                startActivity(intent2);
                break;
            case R.id.txtRestaurantName:
                Intent intent1 = new Intent(this, RestaurantChooseActivity.class);
                intent1.putExtra("flag", true);
                startActivityForResult(intent1, 100);
                break;
            case R.id.txtBranchName:
                Intent intent3 = new Intent(this, BranchChooseActivity.class);
                intent3.putExtra("flag", true);
                startActivityForResult(intent3, 101);
                break;
            case R.id.request_issue:

                // Equipment under warranty submits at once. Otherwise the user must first accept
                // the minimum service charge, shown in the currency of the stored branch.
                if (jobInWarranty) {
                    createIssue();
                } else {
                    showAgreedDialog(HelperUtils.getCurrencyByBranch(this, RequestIssueSharedPref.getINSTANCE(this).getBranchData()));
                }


                break;
            case R.id.btnAssetBox:
                Intent equipmentIntent = new Intent(this, SelectEquipmentActivity.class);
                startActivityForResult(equipmentIntent, 1000);
                break;
        }

    }

    @BindView(R.id.llBrand)
    LinearLayout llBrand;

    @BindView(R.id.tvBranchLabel)
    TextView tvBranchLabel;


    /**
     * Parses the stored branch JSON, shows its title and keeps its id as customer_location_id for
     * the request.
     */
    public void setBranchData() {
        json = RequestIssueSharedPref.getINSTANCE(this).getBranch();
        RestaurantDataBranches branchData = gson.fromJson(json, RestaurantDataBranches.class);
        txtBranchName.setText(branchData.getTitle());
        customer_location_id = branchData.getId();
    }

    /**
     * A restaurant that cannot be parsed only shows a short "Error" toast and leaves restaurant_id
     * unset.
     */
    public void setRestaurantData() {
        json = RequestIssueSharedPref.getINSTANCE(this).getRestaurant();
        RestaurantData restaurantData = gson.fromJson(json, RestaurantData.class);

        if (restaurantData == null) {
            Toast.makeText(this, "Error", Toast.LENGTH_SHORT).show();
        } else {
            restaurant_id = restaurantData.getId();
            txtRestaurantName.setText(restaurantData.getTitle());
        }

    }

    /**
     * Runs in onCreate and again in every onResume, so equipment or comment changes made on other
     * screens show up here. It passes false, so no question fetch starts from this path.
     */
    private void setEquipmentData() {
        json = RequestIssueSharedPref.getINSTANCE(this).getEquipment();
        AssetData equipmentData = gson.fromJson(json, AssetData.class);

        assetEquipmentId = equipmentData.getId();
        if (equipmentData.getIs_warranty() == 1) {
            jobInWarranty = true;
        }
        setEquipmentDataToView(equipmentData, false);
    }

    /**
     * The stored equipment comment becomes the request description. When there is no comment,
     * description is set to "" and problem_solved_box is hidden unless problem options are shown.
     * The same placeholder image is used while loading and on load error. When isNeedToshowSdd is
     * true, the equipment's questions are fetched again.
     */
    private void setEquipmentDataToView(AssetData assetData, boolean isNeedToshowSdd) {
        if (RequestIssueSharedPref.getINSTANCE(this).getEquipmentComment() != null && !RequestIssueSharedPref.getINSTANCE(this).getEquipmentComment().equals("")) {
            comment.setText(RequestIssueSharedPref.getINSTANCE(this).getEquipmentComment());
            description = RequestIssueSharedPref.getINSTANCE(this).getEquipmentComment();
        } else {
            if (!isJobProblemOptions) {
                problem_solved_box.setVisibility(View.GONE);
            }
            description = "";

        }
        requestOptions.placeholder(R.drawable.restaurant_placeholder);
        requestOptions.error(R.drawable.restaurant_placeholder);

        if (assetData.getEquipmentData().getImage() != null) {
            Glide.with(this)
                    .setDefaultRequestOptions(requestOptions)
                    .load(assetData.getEquipmentData().getImage())
                    .into(asset_image);
        }

        // The equipment's own id, not its nested equipment data, is sent as customer_product_id
        // and used for the question fetch.
        this.customer_product_id = assetData.getId();
        if (isNeedToshowSdd) {
            getQuestions(assetData.getId());
        }
    }

    /**
     * Fills the image strip and collects image ids into media_Ids. With no stored images, one
     * empty id is added and the image section is hidden.
     */
    public void setImages() {
        if (RequestIssueSharedPref.getINSTANCE(this).getListMediaResponseData(MediaResponseData.class).size() > 0) {
            imageArrayList = RequestIssueSharedPref.getINSTANCE(this).getListMediaResponseData(MediaResponseData.class);
            uploadImageAdapter.addAll(imageArrayList);

            for (MediaResponseData mediaResponseData : imageArrayList) {
                media_Ids.add(mediaResponseData.getId());
            }
        } else {
            media_Ids.add("");
            image_box.setVisibility(View.GONE);
        }
    }

    /**
     * Same as setImages for videos, appending after the image ids.
     */
    public void setVideos() {
        if (RequestIssueSharedPref.getINSTANCE(this).getListVideoResponseData(MediaResponseData.class).size() > 0) {
            videoArrayList = RequestIssueSharedPref.getINSTANCE(this).getListVideoResponseData(MediaResponseData.class);
            uploadVideoAdapter.addAll(videoArrayList);
            for (MediaResponseData mediaResponseData1 : videoArrayList) {
                media_Ids.add(mediaResponseData1.getId());
            }
        } else {
            media_Ids.add("");
            video_box.setVisibility(View.GONE);
        }
    }


    /**
     * Replaces the shared gson field and shows the stored date through HelperUtils.formatDate,
     * whose ParseException reaches onCreate.
     */
    public void setDate() throws ParseException {

        gson = new Gson();
        String dates = RequestIssueSharedPref.getINSTANCE(this).getDate();
        dateData = gson.fromJson(dates, DateData.class);
        date_text.setText(HelperUtils.formatDate(dateData.getDate()));


    }

    /**
     * Shows the slot as "start-end", keeps the slot's technician id, and builds started_at and
     * ended_at. Each is the date and time joined by one space, for example date D and start S give
     * "D S", which is then converted with the stored time zone.
     */
    public void setTime() throws ParseException {
        gson = new Gson();
        String time = RequestIssueSharedPref.getINSTANCE(this).getSlot();
        slotData = gson.fromJson(time, SlotData.class);
        String start_time = slotData.getStart_time();
        String end_time = slotData.getEnd_time();
        time_text.setText(HelperUtils.formatTime(start_time) + "-" + HelperUtils.formatTime(end_time));
        technician_id = slotData.getTechnician_id();
        String timezone = RequestIssueSharedPref.getINSTANCE(this).getTimeZone();
        started_at = HelperUtils.convertTimeZone(dateData.getDate() + " " + slotData.getStart_time(), timezone);
        ended_at = HelperUtils.convertTimeZone(dateData.getDate() + " " + slotData.getEnd_time(), timezone);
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
     * Clears all stored request data so the next request starts empty. It then opens the dashboard
     * pointed at the new job, with view type 1006 and the analytics extra. finishAffinity closes
     * this screen and the earlier flow screens below it in the task.
     */
    @Override
    public void showSuccessDialog(String issueId) {
        RequestIssueSharedPref.getINSTANCE(this).clearData();
        Intent intent = new Intent(this, DashboardActivity.class);
        intent.putExtra("NOTIFICATION_JOB_ID", issueId);
        intent.putExtra("NOTIFICATION_VIEW_TYPE", "1006");
        intent.putExtra("ANALYTICS_VIEW", 100);
        startActivity(intent);
        finishAffinity();

    }

    @Override
    public void showErrorDialog(String message) {
        DialogHelper.invalidDialog(this, getString(R.string.error), message);
    }


    /**
     * The tapped row's thumbnail is used as the shared element, so ImageShowActivity can animate
     * from it under the image_transition name.
     */
    @Override
    public void onImageItemClick(View view, int position) {
        MediaResponseData mediaResponseData = uploadImageAdapter.getItemByPosition(position);
        RecyclerView.ViewHolder holder = imageList.findViewHolderForAdapterPosition(position);
        ImageView imageView = holder.itemView.findViewById(R.id.media);
        Intent intent = new Intent(this, ImageShowActivity.class);
        intent.putExtra("imageUri", mediaResponseData.getPath());
        startActivity(intent, ActivityOptionsCompat.makeSceneTransitionAnimation(this, imageView, getString(R.string.image_transition)).toBundle());

    }

    /**
     * Long presses on images do nothing on this screen.
     */
    @Override
    public void onImageItemLongClick(View view, int position) {

    }


    /**
     * The video path is passed under the full string key that VideoShowActivity reads.
     */
    @Override
    public void onVideoItemClick(View view, int position) {
        MediaResponseData mediaResponseData = uploadVideoAdapter.getItemByPosition(position);
        Intent intent = new Intent(this, VideoShowActivity.class);
        intent.putExtra("com.galdetor.customer.ImageVideoActivity.KEY_MEDIA_PATH", mediaResponseData.getPath());
        startActivity(intent);

    }

    /**
     * Long presses on videos do nothing on this screen.
     */
    @Override
    public void onVideoItemLongClick(View view, int position) {

    }

    /**
     * For 1000, any returned data, whatever the result code, sends the user back to service type
     * selection with CLEAR_TOP. For 1001, returning from QuestionActivity reloads the stored
     * answers and refreshes the question box.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1000) {
            if (data != null) {
                Intent backToEquipment = new Intent(this, SelectServiceTypeActivity.class);
                backToEquipment.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(backToEquipment);
            }
        } else if (requestCode == 1001) {
            questionListAdapter.clear();
            questionArrayList = RequestIssueSharedPref.getINSTANCE(this).getQuestionList(Question.class);
            setSdsData();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Clears stored questions before the call, so every failure path below that calls setSdsData
     * ends with the question box hidden. The token and product id go to the question service.
     */
    private void getQuestions(String product_id) {
        RequestIssueSharedPref.getINSTANCE(this).clearQuestionList();
        DialogHelper.showProgressLoader(this);
        QuestionService questionService = RetrofitApiClient.getClient().create(QuestionService.class);
        Call<ResponseBody> call = questionService.getQuestions(SharedPrefManager.getINSTANCE(this).getToken(), product_id);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // On 200 the body must hold a "response" object with a "data" object. Otherwise
                // getJSONObject throws JSONException, and the catch clears the answers. The whole
                // raw response string is passed to QuestionActivity with flag 1, and its result
                // comes back under 1001.
                if (response.code() == 200) {
                    try {
                        DialogHelper.hideProgressLoader();
                        String responseString = response.body().string();
                        JSONObject data = new JSONObject(responseString);
                        JSONObject jsonObject = data.getJSONObject("response");
                        JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                        if (jsonObject1 != null) {
                            Intent intent = new Intent(ReviewActivity.this, QuestionActivity.class);
                            intent.putExtra("flag", 1);
                            intent.putExtra("question_data", responseString);
                            startActivityForResult(intent, 1001);
                        } else {
                            DialogHelper.hideProgressLoader();
                            questionArrayList.clear();
                            setSdsData();
                        }
                    } catch (IOException | JSONException e) {
                        DialogHelper.hideProgressLoader();
                        questionArrayList.clear();
                        setSdsData();
                    }
                } else {
                    DialogHelper.hideProgressLoader();
                    questionArrayList.clear();
                    setSdsData();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                DialogHelper.hideProgressLoader();
                Toast.makeText(ReviewActivity.this, t.getLocalizedMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Also runs right after onCreate, so setEquipmentData runs twice on first launch.
     */
    @Override
    protected void onResume() {
        super.onResume();
        setEquipmentData();
    }

    /**
     * Shows a modal agreement that cannot be dismissed by back or by an outside touch. The message
     * fills the minimum_service_charge string with the currency. Agree dismisses the dialog and
     * then submits; Cancel only dismisses it.
     */
    public void showAgreedDialog(String currency) {
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.job_agree_dialog);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        RelativeLayout rlAgree = dialog.findViewById(R.id.rlAgree);
        RelativeLayout rlCancel = dialog.findViewById(R.id.rlCancel);
        TextView tvMessage = dialog.findViewById(R.id.tvMessage);
        tvMessage.setText(getString(R.string.minimum_service_charge, currency));
        dialog.setCanceledOnTouchOutside(false);
        rlCancel.setOnClickListener(view -> dialog.dismiss());
        rlAgree.setOnClickListener(view -> {
            dialog.dismiss();
            createIssue();
        });
        dialog.show();
    }


    private boolean validateName() {
        if (evContactName.getText().toString().isEmpty()) {
            errMsgName.setText(getString(R.string.required));
            AnimationHelper.getInstance(this).validationAnimationShow(errMsgName, true);
            return false;
        } else {
            AnimationHelper.getInstance(this).validateAnimationHide(errMsgName);
            return true;
        }
    }

    public boolean validatePhone() {
        String number = evPhone.getText().toString();
        try {
            swissNumberProto = util.parse(alternate_country_code + evPhone.getText().toString(), "");
        } catch (NumberParseException e) {
            e.printStackTrace();
            swissNumberProto = null;
        }
        if (number.equals("")) {
            errMsgPhone.setText(getString(R.string.required));
            AnimationHelper.getInstance(this).validationAnimationShow(errMsgPhone, true);
            return false;
        } else if (number.length() != 9) {
            errMsgPhone.setText(getString(R.string.required));
            AnimationHelper.getInstance(this).validationAnimationShow(errMsgPhone, true);
            return false;
        } else if (!isCountryCodeAlternateSet) {
            errMsgPhone.setText(getString(R.string.required));
            AnimationHelper.getInstance(this).validationAnimationShow(errMsgPhone, true);
            return false;
        } else if (swissNumberProto == null) {
            errMsgPhone.setText(getString(R.string.required));
            AnimationHelper.getInstance(this).validationAnimationShow(errMsgPhone, true);
            return false;
        } else if (!util.isValidNumber(swissNumberProto)) {
            errMsgPhone.setText(getString(R.string.required));
            AnimationHelper.getInstance(this).validationAnimationShow(errMsgPhone, true);
            return false;
        } else {
            AnimationHelper.getInstance(this).validateAnimationHide(errMsgPhone);
            errMsgPhone.setVisibility(View.INVISIBLE);
            return true;
        }
    }

    private void updateBranch() {
        DialogHelper.showProgressLoader(this);
        RestaurantDataBranches restaurantDataBranch = RequestIssueSharedPref.getINSTANCE(this).getBranchData();
        RetrofitApiClient.getClient().create(BranchService.class).updateBranch(
                SharedPrefManager.getINSTANCE(this).getToken(),
                restaurantDataBranch.getId(),
                restaurantDataBranch.getContact_name(),
                restaurantDataBranch.getTitle(),
                restaurantDataBranch.getEmail(),
                restaurantDataBranch.getLatitude(),
                restaurantDataBranch.getLongitude(),
                restaurantDataBranch.getCityData().getId(),
                restaurantDataBranch.getPhone(),
                restaurantDataBranch.getAddress(),
                alternate_country_code + evPhone.getText().toString(),
                evContactName.getText().toString()

        ).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                DialogHelper.hideProgressLoader();
                try {
                    if (response.code() == 200) {
                        dialog.dismiss();
                        createIssue();
                    } else {
                        Gson g = new GsonBuilder().create();
                        ErrorBody errorResponse = g.fromJson(response.errorBody().string(), ErrorBody.class);
                        String[] messages = errorResponse.getMessages();
                        DialogHelper.invalidDialog(ReviewActivity.this, getString(R.string.error), messages[0]);
                    }
                } catch (Exception e) {
                    DialogHelper.invalidDialog(ReviewActivity.this, getString(R.string.error), getString(R.string.server_issue_msg));
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                DialogHelper.hideProgressLoader();
                DialogHelper.invalidDialog(ReviewActivity.this, getString(R.string.error), t.getLocalizedMessage());
            }
        });
    }

    /**
     * Needs both converted slot times; if either is null, an error dialog is shown and nothing is
     * sent. Three request shapes are possible. Question answers take priority. If there are none,
     * non-empty selected problem options are sent, using the constructor that takes media_Ids
     * first. Otherwise the plain request with description, times, ids, technician and media is
     * sent.
     */
    private void createIssue() {
        if (started_at == null || ended_at == null) {
            DialogHelper.invalidDialog(this, getString(R.string.error), "Please update your android version to request issue.");
        } else {
            if (questionArrayList.size() > 0) {
                RequestServiceModel requestServiceModel = new RequestServiceModel(description, started_at, ended_at, customer_product_id, customer_location_id, restaurant_id, technician_id, media_Ids, questionArrayList);
                presenter.onSubmitData(SharedPrefManager.getINSTANCE(this).getToken(), requestServiceModel);
            } else {
                // getSelectedData rebuilds the option list on each call, so it runs once for this
                // check and again for the request model.
                if (getSelectedData().size() > 0) {
                    RequestServiceModel requestServiceModel = new RequestServiceModel(media_Ids, description, started_at, ended_at, customer_product_id, customer_location_id, restaurant_id, technician_id, getSelectedData());
                    presenter.onSubmitData(SharedPrefManager.getINSTANCE(this).getToken(), requestServiceModel);
                } else {
                    RequestServiceModel requestServiceModel = new RequestServiceModel(description, started_at, ended_at, customer_product_id, customer_location_id, restaurant_id, technician_id, media_Ids);
                    presenter.onSubmitData(SharedPrefManager.getINSTANCE(this).getToken(), requestServiceModel);
                }


            }
        }
    }

}
