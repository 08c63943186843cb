/*
 * Collects the details of a service request on one screen: the chosen equipment, a free-text
 * comment, and lists of uploaded images and videos, all mirrored to RequestIssueSharedPref so the
 * draft can be restored later. onCreate builds the toolbar, bottom button and two horizontal
 * lists, seeds each list with an upload tile, then restores any stored equipment, comment and
 * media. Picking media starts the cropper, a recording screen or a file picker, and
 * onActivityResult hands the resulting file to the presenter, which calls back
 * setDataToRecyclerView with flag 0 for images and 1 for videos. The back button, back press,
 * equipment selection and a successful selectDate first save the comment and both media lists, and
 * selectDate only moves on when validation for the current request type passes.
 */
package com.galdetor.raqtan.RequestIssue.EquipmentChooseActivity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;
import butterknife.Unbinder;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.jaiselrahman.filepicker.activity.FilePickerActivity;
import com.jaiselrahman.filepicker.config.Configurations;
import com.galdetor.raqtan.Adapters.ImageVideoAdapter.UploadImageAdapter;
import com.galdetor.raqtan.Adapters.ImageVideoAdapter.UploadVideoAdapter;
import com.galdetor.raqtan.Animations.AnimationHelper;
import com.galdetor.raqtan.Asset.AssetListActivity.AssetListActivity;
import com.galdetor.raqtan.Asset.EquepProductListActivity.EquepProductListActivity;
import com.galdetor.raqtan.Base.BaseActivity;
import com.galdetor.raqtan.Helpers.DialogHelper;
import com.galdetor.raqtan.ImageVideoActivity.ImageShowActivity;
import com.galdetor.raqtan.ImageVideoActivity.VideoShowActivity;
import com.galdetor.raqtan.IncludedLayout.IncludedBottomButton;
import com.galdetor.raqtan.IncludedLayout.IncludedToolbar;
import com.galdetor.raqtan.Interfaces.DialogBoxTwoButtonCallback;
import com.galdetor.raqtan.Interfaces.PermissionsCallback;
import com.galdetor.raqtan.R;
import com.galdetor.raqtan.RequestIssue.SelectDateActivity.DateSlotActivity;
import com.galdetor.raqtan.Validation.ValidationHelper;
import com.galdetor.raqtan.models.Asset.AssetData;
import com.galdetor.raqtan.models.Media.Media;
import com.galdetor.raqtan.models.Media.MediaResponseData;
import com.galdetor.raqtan.models.Restaurant.RestaurantDataBranches;
import com.galdetor.raqtan.ui.general.VideoActivity;
import com.galdetor.raqtan.utils.HelperUtils;
import com.galdetor.raqtan.utils.RequestIssueSharedPref;
import com.galdetor.raqtan.utils.SharedPrefManager;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;
import java.util.ArrayList;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Acts as the presenter's view and as click and long-click listener for both media adapters. In
 * each list, position 0 holds the upload tile added by setImageData or setVideoData, so the
 * handlers treat 0 as "add new" and any other position as an existing item.
 */
public class EquipmentChooseActivity extends BaseActivity implements UploadImageAdapter.ImageItemClickListener, EquipmentChooseContract.EquipmentChooseView, UploadVideoAdapter.ItemClickListener {

    @BindView(R.id.comment_box)
    RelativeLayout comment_box;

    @BindView(R.id.explain_problem)
    EditText explain_problem;

    @BindView(R.id.explain_problem_txt)
    TextView explain_problem_text;

    @BindView(R.id.upload_image_list)
    RecyclerView imageList;

    @BindView(R.id.upload_video_list)
    RecyclerView videoList;

    @BindView(R.id.equipment_name)
    EditText equipment_name;

    @BindView(R.id.err_msg_choose_equipment)
    TextView err_msg_choose_equipment;

    @BindView(R.id.err_msg_explain_problem)
    TextView err_msg_explain_problem;

    Unbinder  unbinder;

    @BindView(R.id.toolbar)
    View toolbar;

    @BindView(R.id.select_date)
    View select_date_btn;

    @BindView(R.id.scrollView)
    NestedScrollView nestedScrollView;

    @BindView(R.id.delete_text)
    TextView delete_text;

    @BindView(R.id.main_View)
    RelativeLayout mainView;

    /**
     * Plain holders that ButterKnife binds onto the included toolbar and bottom-button layouts in
     * initializeToolBar and initializeBottomButton.
     */
    IncludedToolbar includedToolbar;
    IncludedBottomButton includedBottomButton;

    /**
     * Uploaded items only, without the upload tiles, kept next to the adapters' contents; the
     * store methods write these lists, and setPreferencesData may replace them with the stored
     * ones.
     */
    private ArrayList<MediaResponseData> imageArrayList;
    private ArrayList<MediaResponseData> videoArrayList;


    private HelperUtils helperUtils;
    /**
     * Filesystem path resolved from a picked video URI in onActivityResult, then wrapped in a File
     * for upload.
     */
    private String selectedVideoOriginalFilePath;


    /**
     * Branch parsed from preferences in onCreate; its total product count decides which screen
     * equipmentSelect opens.
     */
    private RestaurantDataBranches branchData;

    /**
     * Matched in onActivityResult together with the file picker's code 1001; both resolve the URI
     * to a real path through HelperUtils before uploading.
     */
    public final int REQUEST_VIDEO_CAPTURE = 14644;

    UploadImageAdapter uploadImageAdapter;
    UploadVideoAdapter uploadVideoAdapter;

    /**
     * When the asset list returns OK under this code, the chosen equipment is reread from
     * preferences, not from the result intent.
     */
    private static final int REQUEST_CODE_EQUIPMENT = 101;

    /**
     * Under this code the returned URI's own path is used as the file path, with no resolution
     * step.
     */
    private static final int VIDEO_CAPTURE = 102;

    private boolean isImageSelected = false;

    private final int REQUEST_CODE_ASK_PERMISSIONS = 125;

    /**
     * Checked in onResume, which shows the permission toast once and then clears the flag.
     */
    private boolean mPermissionDenied = false;

    /**
     * Set true by the record button and false by the choose button of the video bottom sheet.
     */
    private boolean isCameraPressed;

    EquipmentChoosePresenter presenter;

    /**
     * Last comment text read from the EditText by storeCommentData.
     */
    String explainProblemText;

    Gson gson;

    /**
     * Raw equipment JSON from preferences, reused by setPreferencesData and by the asset-list
     * result branch.
     */
    String json;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_equipment);
        unbinder = ButterKnife.bind(this);
        // call helper methods
        helperUtils = new HelperUtils(getApplicationContext());
        // The lists must exist before setPreferencesData, which may replace them, and before any
        // upload callback adds to them.
        imageArrayList = new ArrayList<>();
        videoArrayList = new ArrayList<>();
        initializeToolBar();
        initializeBottomButton();
        // Adapters are created here, so seeding the upload tiles and restoring stored media must
        // come after these calls.
        initializeImageRecyclerView();
        initializeVideoRecyclerView();
        initializePresenter();

        // set labels data according to service type
        checkServiceType();

        //setting the data for image adapter
        setImageData();

        //setting the data for video adapter
        setVideoData();

        // Must be created before setPreferencesData, which uses it to parse the stored equipment
        // JSON.
        gson = new Gson();

        // Runs after the upload tiles are added, so restored images and videos follow the tile at
        // position 0.
        setPreferencesData();

        // get branch Data
        branchData = getBranchData();

        // keep the keyboard hidden when the screen opens
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // While the comment box has focus, its touches are claimed from the parent so the EditText
        // can scroll its own text instead of the outer scroll view; returning false keeps normal
        // EditText handling.
        explain_problem.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // Check if edittext is in focus then we take the control over the scrolling
                if (explain_problem.hasFocus()) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    switch (event.getAction() & MotionEvent.ACTION_MASK) {
                        // A scroll action hands interception back to the parent and consumes the
                        // event.
                        case MotionEvent.ACTION_SCROLL:
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                            return true;
                    }
                }
                return false;
            }
        });
        // Turns off nested scrolling on the image list so it does not scroll together with the
        // outer NestedScrollView.
        ViewCompat.setNestedScrollingEnabled(imageList, false);
    }

    /**
     * Restores the draft: the equipment name from the stored AssetData JSON, the comment text, and
     * the stored image and video lists, which the adapters append after their upload tiles.
     */
    private void setPreferencesData() {

        if (RequestIssueSharedPref.getINSTANCE(EquipmentChooseActivity.this).getEquipment() != null){
            json = RequestIssueSharedPref.getINSTANCE(EquipmentChooseActivity.this).getEquipment();
            AssetData data = gson.fromJson(json, AssetData.class);

            equipment_name.setText(data.getFinal_name());
        }

        if (RequestIssueSharedPref.getINSTANCE(EquipmentChooseActivity.this).getEquipmentComment() !=null){
            explain_problem.setText(RequestIssueSharedPref.getINSTANCE(EquipmentChooseActivity.this).getEquipmentComment());
        }


        if (RequestIssueSharedPref.getINSTANCE(EquipmentChooseActivity.this).getListMediaResponseData(MediaResponseData.class) !=null){
            // The list built in onCreate is cleared, then the field is pointed at the list
            // returned from preferences, so later adds and removes act on that list.
            imageArrayList.clear();
            imageArrayList = RequestIssueSharedPref.getINSTANCE(EquipmentChooseActivity.this).getListMediaResponseData(MediaResponseData.class);
            // Only a non-empty stored list is passed to the adapter; the video branch below adds
            // without this size check.
            if (imageArrayList.size() > 0){
                uploadImageAdapter.addAll(imageArrayList);
            }
        }

        if (RequestIssueSharedPref.getINSTANCE(EquipmentChooseActivity.this).getListVideoResponseData(MediaResponseData.class) !=null){
            videoArrayList = RequestIssueSharedPref.getINSTANCE(EquipmentChooseActivity.this).getListVideoResponseData(MediaResponseData.class);
            uploadVideoAdapter.addAll(videoArrayList);
        }
    }

    /**
     * A request type of "installation" labels the text box as a comment; any other type labels it
     * as a problem explanation.
     */
    private void checkServiceType() {

        if (RequestIssueSharedPref.getINSTANCE(EquipmentChooseActivity.this).getRequestType().equals("installation")){
            explain_problem_text.setText(getString(R.string.comment));
        }else {
            explain_problem_text.setText(getString(R.string.explain_problem));
        }

    }

    /**
     * The presenter gets this activity as its view together with a new interactor.
     */
    private void initializePresenter() {
        presenter = new EquipmentChoosePresenter(EquipmentChooseActivity.this,new EquipmentIntractorImpl());
    }

    /**
     * Parses the branch JSON stored in RequestIssueSharedPref into RestaurantDataBranches.
     */
    private RestaurantDataBranches getBranchData() {

        return new Gson().fromJson(RequestIssueSharedPref.getINSTANCE(EquipmentChooseActivity.this).getBranch(), RestaurantDataBranches.class);
    }

    private void initializeToolBar() {
        includedToolbar = new IncludedToolbar();
        // Binds the holder's views from inside the included toolbar layout, then sets the back
        // icon and the title.
        ButterKnife.bind(includedToolbar,toolbar);
        includedToolbar.bar_icon.setImageResource(R.drawable.back_icon_white_issues);
        includedToolbar.bar_title.setText(getString(R.string.request_service));

    }



    private void initializeBottomButton() {
        includedBottomButton = new IncludedBottomButton();
        // Binds the holder's views inside the included bottom button and sets its label.
        ButterKnife.bind(includedBottomButton,select_date_btn);
        includedBottomButton.bottom_btn_txt.setText(getString(R.string.select_date_and_time));
    }

    /**
     * Horizontal image list with this activity handling clicks and long clicks; the clear empties
     * the adapter before setImageData adds the upload tile.
     */
    private void initializeImageRecyclerView() {
        uploadImageAdapter = new UploadImageAdapter(EquipmentChooseActivity.this);
        uploadImageAdapter.setClickListener(this);
        uploadImageAdapter.setLongClickListener(this);
        uploadImageAdapter.clear();
        imageList.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false));
        imageList.setItemAnimator(new DefaultItemAnimator());
        imageList.setAdapter(uploadImageAdapter);
    }

    /**
     * Horizontal video list set up the same way as the image list, with this activity as both
     * listeners.
     */
    private void initializeVideoRecyclerView() {
        uploadVideoAdapter = new UploadVideoAdapter(EquipmentChooseActivity.this);
        uploadVideoAdapter.setClickListener(this);
        uploadVideoAdapter.setLongClickListener(this);
        videoList.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false));
        videoList.setItemAnimator(new DefaultItemAnimator());
        videoList.setAdapter(uploadVideoAdapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Saves the comment and both media lists before finishing with the exit transition, so the
     * draft can be restored when the screen reopens.
     */
    @OnClick(R.id.back)
    public void back() {
        storeCommentData();
        storeImagePreferenceData();
        storeVideoPreferencesData();
        finishAfterTransition();
    }

    /**
     * Tapping anywhere in the comment box focuses the EditText and forces the keyboard up.
     */
    @OnClick(R.id.comment_box)
    public void commentBox(){
        explain_problem.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    /**
     * Both branches save the draft first. A branch with products opens the asset list for a
     * result, and the equipment is then set in onActivityResult; with zero or fewer products the
     * product list opens with no result code.
     */
    @OnClick(R.id.equipment_select)
    public void equipmentSelect() {

        if (branchData.getTotal_product() > 0) {
            storeCommentData();
            storeImagePreferenceData();
            storeVideoPreferencesData();
            startActivityWithAnimation(AssetListActivity.class, REQUEST_CODE_EQUIPMENT);   /// getting asset data using call back
        } else {
            storeCommentData();
            storeImagePreferenceData();
            storeVideoPreferencesData();
            startActivityWithAnimation(EquepProductListActivity.class);
        }
    }

    /**
     * Position 0 hides the keyboard and starts the cropper with no source URI, guidelines on, flip
     * and rotate off and a minimum crop window of 700 by 700; its result comes back under
     * CROP_IMAGE_ACTIVITY_REQUEST_CODE. Any other position opens the item's path in
     * ImageShowActivity.
     */
    @Override
    public void onImageItemClick(View view, int position) {
        if (position == 0){
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(mainView.getWindowToken(), 0);
            CropImage.activity(null)
                    .setGuidelines(CropImageView.Guidelines.ON)
                    .setAllowFlipping(false)
                    .setAllowRotation(false)
                    .setCropMenuCropButtonIcon(R.drawable.crop_icon)
                    .setMinCropWindowSize(700, 700)
                    .start(EquipmentChooseActivity.this);
        }else {
            MediaResponseData data = uploadImageAdapter.getItemByPosition(position);
            // The view holder is fetched to reach the thumbnail ImageView used as the shared
            // element; this needs the tapped item to be laid out.
            RecyclerView.ViewHolder viewHolder = imageList.findViewHolderForAdapterPosition(position);
            View view1 = viewHolder.itemView;
            ImageView view2 = view1.findViewById(R.id.media);
            Intent intent = new Intent(EquipmentChooseActivity.this, ImageShowActivity.class);
            intent.putExtra("imageUri",data.getPath());
            startActivity(intent, ActivityOptionsCompat.makeSceneTransitionAnimation(EquipmentChooseActivity.this, view2, getString(R.string.image_transition)).toBundle());
        }


    }

    /**
     * Position 0 hides the keyboard and opens the record-or-choose sheet; other positions pass the
     * item's path to VideoShowActivity.
     */
    @Override
    public void onVideoItemClick(View view, int position) {
        if (position == 0){
            showCameraGalleryDialog();
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(mainView.getWindowToken(), 0);
        } else {
            MediaResponseData data = uploadVideoAdapter.getItemByPosition(position);
            Intent intent = new Intent(EquipmentChooseActivity.this, VideoShowActivity.class);
            intent.putExtra("com.galdetor.customer.ImageVideoActivity.KEY_MEDIA_PATH",data.getPath());
            startActivity(intent);
        }
    }


    /**
     * Long-pressing any item except the upload tile asks for confirmation; on confirm the video
     * leaves the adapter, videoArrayList and the stored video list.
     */
    @Override
    public void onVideoItemLongClick(View view, final int position) {
        if (position != 0){
            new DialogHelper().twoButonDialogBox(EquipmentChooseActivity.this, getString(R.string.alert), getString(R.string.do_you_want_to_delete_this_video), new DialogBoxTwoButtonCallback() {
                @Override
                public void onSuccess() {
                    // The item is looked up only when the user confirms, using the position
                    // captured at long-press.
                    MediaResponseData data = uploadVideoAdapter.getItemByPosition(position);
                    uploadVideoAdapter.remove(data);
                    videoArrayList.remove(data);
                    RequestIssueSharedPref.getINSTANCE(EquipmentChooseActivity.this).deleteVideoItem(data);

                    // As in the image handler, a count of at most 1 in both adapters means only
                    // the tiles remain, so the delete hint is hidden.
                    if (uploadVideoAdapter.getItemCount() <= 1 && uploadImageAdapter.getItemCount() <= 1){
                        AnimationHelper.getInstance(EquipmentChooseActivity.this).validateAnimationHide(delete_text);
                    }
                }

                @Override
                public void onFailure() {

                }
            });
        }
    }

    /**
     * Same flow as the video long click, but the item is removed from imageArrayList and the
     * stored list through deleteMediaItem.
     */
    @Override
    public void onImageItemLongClick(View view, final int position) {
        if (position != 0){
            new DialogHelper().twoButonDialogBox(EquipmentChooseActivity.this, getString(R.string.alert), getString(R.string.do_you_want_to_delete_this_image), new DialogBoxTwoButtonCallback() {
                @Override
                public void onSuccess() {
                    MediaResponseData data = uploadImageAdapter.getItemByPosition(position);
                    uploadImageAdapter.remove(data);
                    imageArrayList.remove(data);
                    RequestIssueSharedPref.getINSTANCE(EquipmentChooseActivity.this).deleteMediaItem(data);

                    // When only the upload tiles are left (a count of 1 in each list), the delete hint is hidden.
                    if (uploadImageAdapter.getItemCount() <= 1 && uploadVideoAdapter.getItemCount() <= 1){
                        AnimationHelper.getInstance(EquipmentChooseActivity.this).validateAnimationHide(delete_text);
                    }
                }

                @Override
                public void onFailure() {

                }
            });
        }
    }


    /**
     * The upload tile is built from a drawable id, not an uploaded file, and is added only to the
     * adapter, so the store methods never save it.
     */
    public void setImageData(){
        MediaResponseData data = new MediaResponseData(R.drawable.upload_image_icon);
        uploadImageAdapter.add(data);
    }

    /**
     * Adds the video upload tile in the same way, to the video adapter only.
     */
    public void setVideoData(){
        MediaResponseData data = new MediaResponseData(R.drawable.upload_video_icon);
        uploadVideoAdapter.add(data);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any result other than RESULT_OK is ignored, except for the cropper, which reports errors.
        if (resultCode == RESULT_OK || requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE){
                // Read before checking the result code, since the cropper reports success and
                // error through the same request code.
                CropImage.ActivityResult result = CropImage.getActivityResult(data);
                if (resultCode == RESULT_OK) {
                    Uri resultUri = result.getUri();
                    // The cropped URI's path becomes a File uploaded with flag 0, so
                    // setDataToRecyclerView later adds it to the image list.
                    File mediaFile = new File(resultUri.getPath()); // getting the media file
                    presenter.uploadImageToServer(SharedPrefManager.getINSTANCE(EquipmentChooseActivity.this).getToken(),mediaFile,0,"");
                } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                    Toast.makeText(this, getString(R.string.there_was_some_error_please_try_again), Toast.LENGTH_LONG).show();
                }
            } else if (requestCode == REQUEST_CODE_EQUIPMENT ){
                json = RequestIssueSharedPref.getINSTANCE(EquipmentChooseActivity.this).getEquipment();
                AssetData assetData = gson.fromJson(json,AssetData.class);
                equipment_name.setText(assetData.getFinal_name());
                ValidationHelper.getInstance(EquipmentChooseActivity.this).validStringForAnimation(err_msg_choose_equipment,equipment_name);
            }else if (requestCode == VIDEO_CAPTURE){
                Uri videoUri = data.getData();
                File videoFile = new File(videoUri.getPath()); // getting the media file
                presenter.uploadImageToServer(SharedPrefManager.getINSTANCE(EquipmentChooseActivity.this).getToken(),videoFile,1,"");
            } else if (requestCode == 1111) {
                presenter.uploadImageToServer(SharedPrefManager.getINSTANCE(EquipmentChooseActivity.this).getToken(),new File(getFilesDir(), "spherey_app_issue_video.mp4"),1,"");
            } else if (requestCode == REQUEST_VIDEO_CAPTURE || requestCode == 1001) {
                // For the file picker (1001) the URI is that of the first selected MediaFile, and
                // single-choice mode allows one at most; for REQUEST_VIDEO_CAPTURE it is the
                // intent's data.
                Uri videoUri = requestCode == 1001 ? data.<com.jaiselrahman.filepicker.model.MediaFile>getParcelableArrayListExtra(FilePickerActivity.MEDIA_FILES).get(0).getUri() : data.getData();
                // A missing URI shows a toast and returns before any progress loader appears.
                if(videoUri==null){
                    Toast.makeText(getApplicationContext(), HelperUtils.getStringByResourceId(R.string.something_went_wrong, getApplicationContext()), Toast.LENGTH_LONG).show();
                    return;
                }
                // The loader is shown before the path is resolved; if resolution throws, the catch
                // hides it again, shows a toast and skips the upload.
                showProgress();
                try {
                    selectedVideoOriginalFilePath = HelperUtils.getFilePath(getApplicationContext(),videoUri);
                } catch (Exception e) {
                    hideProgress();
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), HelperUtils.getStringByResourceId(R.string.something_went_wrong, getApplicationContext()), Toast.LENGTH_LONG).show();
                    return;
                }
                File videoFile = new File(selectedVideoOriginalFilePath); // getting the media file
                // Uploaded with flag 1, so setDataToRecyclerView adds the result to the video
                // list.
                presenter.uploadImageToServer(SharedPrefManager.getINSTANCE(EquipmentChooseActivity.this).getToken(),videoFile,1,"");
            }
        }
    }

    /**
     * For "maintenance", both equipment and comment must pass; for any other type only equipment
     * is required. Because of the &&, the comment check is skipped when equipment fails, so the
     * else branch checks both fields again to show every missing field's error.
     */
    @OnClick(R.id.selectDate)
    public void selectDate(){

        if (RequestIssueSharedPref.getINSTANCE(EquipmentChooseActivity.this).getRequestType().equals("maintenance")){
            if ( ValidationHelper.getInstance(EquipmentChooseActivity.this).validStringForAnimation(err_msg_choose_equipment,equipment_name)
                    && ValidationHelper.getInstance(EquipmentChooseActivity.this).validStringForAnimation(err_msg_explain_problem,explain_problem)){
                storeCommentData();
                storeImagePreferenceData();
                storeVideoPreferencesData();
                startActivityWithAnimation(DateSlotActivity.class);
            }else {
                validNameForAnimation(err_msg_choose_equipment,equipment_name);
                validCommentForAnimation(err_msg_explain_problem,explain_problem);
            }
        } else {
            if (ValidationHelper.getInstance(EquipmentChooseActivity.this).validStringForAnimation(err_msg_choose_equipment,equipment_name)){
                storeCommentData();
                storeImagePreferenceData();
                storeVideoPreferencesData();
                startActivityWithAnimation(DateSlotActivity.class);
            } else {
                validNameForAnimation(err_msg_choose_equipment,equipment_name);
            }
        }

    }

    @Override
    public void showProgress() {
        DialogHelper.showProgressLoader(EquipmentChooseActivity.this);
    }

    @Override
    public void hideProgress() {
        DialogHelper.hideProgressLoader();
    }

    /**
     * Presenter callback after an upload: flag 0 puts the item in the image adapter and
     * imageArrayList, any other flag in the video ones. For example, a cropped image sent with
     * flag 0 appears after the image upload tile.
     */
    @Override
    public void setDataToRecyclerView(Media media, int flag) {
        if (flag == 0){
            MediaResponseData data = fetchResult(media);
            uploadImageAdapter.add(data);
            imageArrayList.add(data);
        } else {
            MediaResponseData data = fetchResult(media);
            uploadVideoAdapter.add(data);
            videoArrayList.add(data);
        }
    }

    /**
     * Unwraps the data from the upload response; a null media gives null.
     */
    public MediaResponseData fetchResult(Media media){
        if (media !=null){
            return media.getResponse().getData();
        }else {
            return null;
        }
    }

    /**
     * Shows the delete hint, which the long-click handlers hide again once only the upload tiles
     * remain.
     */
    @Override
    public void showDeleteText() {
        delete_text.setVisibility(View.VISIBLE);
    }

    @Override
    public void showErrorDialog(String message) {
        DialogHelper.invalidDialog(EquipmentChooseActivity.this, getString(R.string.error), message);
    }


    /**
     * Saves the draft the same way as the toolbar back button before the default back handling.
     */
    @Override
    public void onBackPressed() {
        storeCommentData();
        storeImagePreferenceData();
        storeVideoPreferencesData();
        super.onBackPressed();

    }

    /**
     * Reads the EditText at call time and stores the text as the equipment comment.
     */
    public void storeCommentData(){
        explainProblemText = explain_problem.getText().toString();
        RequestIssueSharedPref.getINSTANCE(EquipmentChooseActivity.this).StoreEquipmentComment(explainProblemText);
    }

    /**
     * Writes imageArrayList, which holds no upload tile, to RequestIssueSharedPref.
     */
    public void storeImagePreferenceData(){
        RequestIssueSharedPref.getINSTANCE(EquipmentChooseActivity.this).putListObject(imageArrayList);
    }

    /**
     * Writes videoArrayList to RequestIssueSharedPref in the same way.
     */
    public void storeVideoPreferencesData(){
        RequestIssueSharedPref.getINSTANCE(EquipmentChooseActivity.this).putListObjectVideo(videoArrayList);
    }

    /**
     * Bottom sheet with two buttons: record asks for storage permissions and then opens
     * VideoActivity with code 1111, and choose opens the file picker with code 1001. Each button
     * dismisses the sheet after starting its flow.
     */
    private void showCameraGalleryDialog() {

        final BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(EquipmentChooseActivity.this);
        View sheetView = getLayoutInflater().inflate(R.layout.custom_dialog_box_video, null);
        mBottomSheetDialog.setContentView(sheetView);
        mBottomSheetDialog.show();

        LinearLayout makeVideoBtn = sheetView.findViewById(R.id.makeVideoBtn);
        LinearLayout chooseVideoBtn = sheetView.findViewById(R.id.chooseVideoBtn);

        makeVideoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isCameraPressed = true;

                String[] storagePerms = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE};
                requestPermission(storagePerms, new PermissionsCallback() {
                    @Override
                    public void onSuccess() {
                        Intent intent=new Intent(EquipmentChooseActivity.this, VideoActivity.class);
                        startActivityForResult(intent, 1111);
                    }

                    @Override
                    public void onFailure() {
                        // Request the permissions again
                        EasyPermissions.requestPermissions( EquipmentChooseActivity.this, getString(R.string.these_permissions_are_required_to_continue),
                                60606, storagePerms);
                    }
                });


                mBottomSheetDialog.dismiss();
            }
        });

        chooseVideoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isCameraPressed = false;
                Intent intent = new Intent(EquipmentChooseActivity.this, FilePickerActivity.class);
                // Picker limited to videos: capture, images and files are off, and single-choice
                // mode lets onActivityResult read only the first item.
                intent.putExtra("CONFIGS", new Configurations.Builder()
                        .setCheckPermission(true)
                        .setShowVideos(true)
                        .enableVideoCapture(false)
                        .enableImageCapture(false)
                        .setShowImages(false)
                        .setShowFiles(false)
                        .setSingleChoiceMode(true)
                        .build());
                startActivityForResult(intent, 1001);
                mBottomSheetDialog.dismiss();
            }
        });
    }

    /**
     * Long toast shown from onResume when mPermissionDenied is set.
     */
    private void showMissingPermissionError() {
        Toast.makeText(getApplicationContext(), HelperUtils.getStringByResourceId(R.string.these_permissions_are_required_to_continue, getApplicationContext()), Toast.LENGTH_LONG).show();
    }

    /**
     * Touching the background hides the keyboard; returning true consumes the touch.
     */
    @OnTouch(R.id.main_View)
    public boolean mainView() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mainView.getWindowToken(), 0);
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();

        if (mPermissionDenied) {
            showMissingPermissionError();
            mPermissionDenied = false;
        }
    }

    /**
     * Here validateName returning true is the failing case: the scroll view jumps to the top, the
     * error reads "required" and animates in, and false is returned. Otherwise the error is hidden
     * and true is returned.
     */
    public boolean validNameForAnimation( TextView err_msg, EditText field) {

        String text = field.getText().toString();
        if (ValidationHelper.getInstance(EquipmentChooseActivity.this).validateName(text)) {
            nestedScrollView.scrollTo(0,0);
            err_msg.setText(R.string.required);
            AnimationHelper.getInstance(EquipmentChooseActivity.this).validationAnimationShow(err_msg, true);
            return false;
        } else {
            AnimationHelper.getInstance(EquipmentChooseActivity.this).validateAnimationHide(err_msg);
            return true;
        }
    }


    /**
     * Same logic as validNameForAnimation, used for the comment field.
     */
    public boolean validCommentForAnimation( TextView err_msg, EditText field) {

        String text = field.getText().toString();
        if (ValidationHelper.getInstance(EquipmentChooseActivity.this).validateName(text)) {
            nestedScrollView.scrollTo(0,0);
            err_msg.setText(R.string.required);
            AnimationHelper.getInstance(EquipmentChooseActivity.this).validationAnimationShow(err_msg, true);
            return false;
        } else {
            AnimationHelper.getInstance(EquipmentChooseActivity.this).validateAnimationHide(err_msg);
            return true;
        }
    }

    /**
     * Starts the screen for a result so onActivityResult receives it under the given code; no
     * transition options are passed.
     */
    private void startActivityWithAnimation(Class aClass,int REQUEST_CODE) {
        Intent intent = new Intent(EquipmentChooseActivity.this, aClass);
        startActivityForResult(intent, REQUEST_CODE);
    }
    /**
     * Starts the screen with no result expected and no transition options.
     */
    private void startActivityWithAnimation(Class aClass) {
        Intent intent = new Intent(EquipmentChooseActivity.this, aClass);
        startActivity(intent);
    }
}
