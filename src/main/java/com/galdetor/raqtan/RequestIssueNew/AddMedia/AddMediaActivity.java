/*
 * Lets the user build a service request: they describe the problem, attach photos and videos, and
 * then move on to date selection. The draft lives in RequestIssueSharedPref. onCreate reads the
 * stored equipment, comment, media, branch and restaurant into the views, and onResume reloads the
 * equipment. The back key and the restaurant, branch and date buttons write the comment and both
 * media lists back before leaving. Picked or recorded files come back through onActivityResult and
 * go to AddMediaPresenter for upload, and upload results come back through the AddMediaView
 * methods such as setDataToRecyclerView. Before the date screen, a stored branch without a city
 * opens UpdateCityDialog, whose listener then continues to DateSlotActivity.
 */
package com.galdetor.raqtan.RequestIssueNew.AddMedia;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.jaiselrahman.filepicker.activity.FilePickerActivity;
import com.jaiselrahman.filepicker.config.Configurations;
import com.jaiselrahman.filepicker.model.MediaFile;
import com.galdetor.raqtan.Adapters.ImageVideoAdapter.UploadImageAdapter;
import com.galdetor.raqtan.Adapters.ImageVideoAdapter.UploadVideoAdapter;
import com.galdetor.raqtan.Animations.AnimationHelper;
import com.galdetor.raqtan.Base.BaseActivity;
import com.galdetor.raqtan.Helpers.DialogHelper;
import com.galdetor.raqtan.ImageVideoActivity.ImageShowActivity;
import com.galdetor.raqtan.ImageVideoActivity.VideoShowActivity;
import com.galdetor.raqtan.IncludedLayout.IncludedBottomButton;
import com.galdetor.raqtan.IncludedLayout.IncludedToolbar;
import com.galdetor.raqtan.Interfaces.DialogBoxTwoButtonCallback;
import com.galdetor.raqtan.Interfaces.PermissionsCallback;
import com.galdetor.raqtan.R;
import com.galdetor.raqtan.RequestIssue.BranchChooseActivity.BranchChooseActivity;
import com.galdetor.raqtan.RequestIssue.RestaurantChooseActivity.RestaurantChooseActivity;
import com.galdetor.raqtan.RequestIssue.SelectDateActivity.DateSlotActivity;
import com.galdetor.raqtan.RequestIssueNew.Question.QuestionActivity;
import com.galdetor.raqtan.RequestIssueNew.SelectEquipment.SelectEquipmentActivity;
import com.galdetor.raqtan.RequestIssueNew.SelectServiceType.SelectServiceTypeActivity;
import com.galdetor.raqtan.Validation.ValidationHelper;
import com.galdetor.raqtan.data.api.QuestionService;
import com.galdetor.raqtan.data.api.RetrofitApiClient;
import com.galdetor.raqtan.models.Asset.AssetData;
import com.galdetor.raqtan.models.Media.Media;
import com.galdetor.raqtan.models.Media.MediaResponseData;
import com.galdetor.raqtan.models.Restaurant.RestaurantData;
import com.galdetor.raqtan.models.Restaurant.RestaurantDataBranches;
import com.galdetor.raqtan.ui.general.VideoActivity;
import com.galdetor.raqtan.utils.HelperUtils;
import com.galdetor.raqtan.utils.NewFileUtils;
import com.galdetor.raqtan.utils.RequestIssueSharedPref;
import com.galdetor.raqtan.utils.SharedPrefManager;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as its own image and video click listener, presenter view and city-dialog listener, so
 * every callback lands in this activity and works on the shared adapters and lists declared below.
 */
public class AddMediaActivity extends BaseActivity implements UploadImageAdapter.ImageItemClickListener,
        UploadVideoAdapter.ItemClickListener
        , AddMediaContract.AddMediaView, UpdateCityDialog.UpdateCityListener {
    @BindView(R.id.tvBranchLabel)
    TextView tvBranchLabel;
    @BindView(R.id.llBrand)
    LinearLayout llBrand;

    /**
     * Request codes passed when starting the restaurant and branch choosers from onClick.
     */
    private static final int REQUEST_CODE_RESTAURANT = 101;
    private static final int REQUEST_CODE_BRANCH = 102;
    private Context actContext;

    private boolean isImageSelected;

    @BindView(R.id.select_date)
    View select_date_btn;
    @BindView(R.id.toolbar)
    View toolbar;
    @BindView(R.id.delete_text)
    TextView delete_text;
    private RestaurantData restaurantData;
    @BindView(R.id.txtRestaurantName)
    TextView txtRestaurantName;
    @BindView(R.id.txtBranchName)
    TextView txtBranchName;
    @BindView(R.id.err_msg_explain_problem)
    TextView err_msg_explain_problem;
    @BindView(R.id.err_image)
    TextView err_image;
    @BindView(R.id.err_video)
    TextView err_video;
    @BindView(R.id.asset_image)
    ImageView asset_image;

    IncludedToolbar includedToolbar;
    IncludedBottomButton includedBottomButton;
    @BindView(R.id.upload_image_list)
    RecyclerView imageList;
    @BindView(R.id.upload_video_list)
    RecyclerView videoList;
    String explainProblemText;
    Unbinder unbinder;
    AddMediaPresenter presenter;
    @BindView(R.id.explain_problem)
    EditText explain_problem;

    UploadImageAdapter uploadImageAdapter;
    UploadVideoAdapter uploadVideoAdapter;

    /**
     * Uploaded images and videos as returned by the server. They are kept alongside the adapters
     * and written to RequestIssueSharedPref by the store methods; unlike the adapters, they never
     * hold the upload tile.
     */
    private ArrayList<MediaResponseData> imageArrayList;
    private ArrayList<MediaResponseData> videoArrayList;

    /**
     * Equipment chosen for the request, parsed by setAssetData from the JSON stored in
     * RequestIssueSharedPref.
     */
    private AssetData assetData;
    private HelperUtils helperUtils;
    public final int REQUEST_VIDEO_CAPTURE = 14644;
    /**
     * Set by uploadFile on the io thread when a gallery video is resolved to a real file.
     */
    private String selectedVideoOriginalFilePath;

    private Uri videoUri;

    private static final int VIDEO_CAPTURE = 102;

    private RestaurantDataBranches branchData;

    private boolean isCameraPressed;

    /**
     * Shared by setAssetData, which reuses json and requestOptions on every call from onCreate and
     * onResume.
     */
    Gson gson = new Gson();
    String json;
    RequestOptions requestOptions = new RequestOptions();

    private final int REQUEST_CODE_ASK_PERMISSIONS = 125;
    /**
     * Checked and reset in onResume, so the missing-permission toast appears once each time the
     * flag is set.
     */
    private boolean mPermissionDenied = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_media);
        actContext = AddMediaActivity.this;
        unbinder = ButterKnife.bind(this);
        helperUtils = new HelperUtils(getApplicationContext());
        imageArrayList = new ArrayList<>();
        videoArrayList = new ArrayList<>();

        // A device error left in SharedPrefManager (anything other than empty or "-") is moved
        // into the stored equipment comment and then cleared, so it is carried over only once.
        // This must run before setPreferencesData, so that setCommentData puts the text into the
        // explain-problem field.
        if (!SharedPrefManager.getINSTANCE(this).getDeviceError().equals("") && !SharedPrefManager.getINSTANCE(this).getDeviceError().equals("-")) {
            RequestIssueSharedPref.getINSTANCE(this).StoreEquipmentComment(SharedPrefManager.getINSTANCE(this).getDeviceError());
            SharedPrefManager.getINSTANCE(this).clearDeviceError();
        }

        initializeToolBar();
        setPersonalData();
        initializeBottomButton();
        // The adapters must exist before setImageData, setVideoData and setPreferencesData add
        // items to them.
        initializeImageRecyclerView();
        initializeVideoRecyclerView();
        initializePresenter();

        /**
         *   set Image and Video icon
         **/
        setImageData();
        setVideoData();

        /**
         *   To set data
         **/
        setPreferencesData();

        // Keeps the keyboard closed when the screen opens, even though explain_problem is an
        // editable field.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        ViewCompat.setNestedScrollingEnabled(imageList, false);
    }

    private void setPersonalData() {
        // personalUser is inherited from the base activity; for such users the brand row is hidden
        // and the branch label reads as a location.
        if (personalUser) {
            llBrand.setVisibility(View.GONE);
            tvBranchLabel.setText(getString(R.string.location));
        }
    }

    /**
     * Reads the stored equipment JSON and shows its image through Glide, using the restaurant
     * placeholder while loading and on error. It fetches questions only when getQuestionApi is
     * true; both calls in this class pass false.
     */
    private void setAssetData(boolean getQuestionApi) {

        if (RequestIssueSharedPref.getINSTANCE(this).getEquipment() != null) {
            json = RequestIssueSharedPref.getINSTANCE(this).getEquipment();
            assetData = gson.fromJson(json, AssetData.class);

            requestOptions.placeholder(R.drawable.restaurant_placeholder);
            requestOptions.error(R.drawable.restaurant_placeholder);
            // Without an image URL, Glide is skipped and asset_image keeps whatever it showed
            // before.
            if (assetData.getEquipmentData().getImage() != null) {
                Glide.with(this).setDefaultRequestOptions(requestOptions)
                        .load(assetData.getEquipmentData().getImage())
                        .into(asset_image);
            }

            if (getQuestionApi)
                getQuestions(assetData.getId());
        }
    }

    private void setCommentData() {
        if (RequestIssueSharedPref.getINSTANCE(this).getEquipmentComment() != null) {
            explain_problem.setText(RequestIssueSharedPref.getINSTANCE(this).getEquipmentComment());
        }
    }

    private void setMediaData() {
        // The stored image list replaces imageArrayList rather than being merged into it. The
        // delete hint is shown only when at least one stored image exists, not for stored videos
        // alone.
        if (RequestIssueSharedPref.getINSTANCE(this).getListMediaResponseData(MediaResponseData.class) != null) {
            imageArrayList.clear();
            imageArrayList = RequestIssueSharedPref.getINSTANCE(this).getListMediaResponseData(MediaResponseData.class);
            if (imageArrayList.size() > 0) {
                uploadImageAdapter.addAll(imageArrayList);
                showDeleteText();
            }
        }
        if (RequestIssueSharedPref.getINSTANCE(this).getListVideoResponseData(MediaResponseData.class) != null) {
            videoArrayList = RequestIssueSharedPref.getINSTANCE(this).getListVideoResponseData(MediaResponseData.class);
            uploadVideoAdapter.addAll(videoArrayList);

        }
    }

    /**
     * Checks the raw stored branch string first, then shows the title of the parsed branch.
     */
    private void setBranchData() {
        if (RequestIssueSharedPref.getINSTANCE(this).getBranch() != null) {
            branchData = RequestIssueSharedPref.getINSTANCE(this).getBranchData();
            txtBranchName.setText(branchData.getTitle());

        }
    }

    private void setRestaurantData() {
        if (RequestIssueSharedPref.getINSTANCE(this).getRestaurant() != null) {
            restaurantData = RequestIssueSharedPref.getINSTANCE(this).getRestaurantData();
            txtRestaurantName.setText(restaurantData.getTitle());
        }
    }

    /**
     * Restores the draft saved by the store methods: the equipment (without fetching questions),
     * the comment, both media lists, the branch and the restaurant.
     */
    private void setPreferencesData() {
        setAssetData(false);
        setCommentData();//set pref data to edit text
        setMediaData();//set pref data to image, video
        //set pref branch data
        setBranchData();
        //set pref restaurant data
        setRestaurantData();
    }

    /**
     * Adds the image upload tile, a MediaResponseData holding only a drawable id; it has no path
     * and is never put into imageArrayList.
     */
    public void setImageData() {
        MediaResponseData obj = new MediaResponseData(R.drawable.upload_image_icon);
        uploadImageAdapter.add(obj);
    }

    public void setVideoData() {
        MediaResponseData obj = new MediaResponseData(R.drawable.upload_video_icon);
        uploadVideoAdapter.add(obj);
    }

    private void initializePresenter() {
        presenter = new AddMediaPresenter(new AddMediaIntractor(), this);
    }

    private void initializeToolBar() {
        includedToolbar = new IncludedToolbar();
        // Binds the toolbar fields onto the included layout view rather than the activity, so
        // bar_icon and bar_title are looked up inside it.
        ButterKnife.bind(includedToolbar, toolbar);
        includedToolbar.bar_icon.setImageResource(R.drawable.back_icon_white_issues);
        includedToolbar.bar_title.setText(getString(R.string.request_service));
    }

    private void initializeBottomButton() {
        includedBottomButton = new IncludedBottomButton();
        ButterKnife.bind(includedBottomButton, select_date_btn);
        includedBottomButton.bottom_btn_txt.setText(getString(R.string.select_date_and_time));
    }

    /**
     * Shows images in a horizontal list; the adapter reports both taps and long presses to this
     * activity, and it is cleared before the upload tile is added.
     */
    private void initializeImageRecyclerView() {
        uploadImageAdapter = new UploadImageAdapter(this);
        uploadImageAdapter.setClickListener(this);
        uploadImageAdapter.setLongClickListener(this);
        uploadImageAdapter.clear();
        imageList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        imageList.setItemAnimator(new DefaultItemAnimator());
        imageList.setAdapter(uploadImageAdapter);
    }

    /**
     * Same setup as the image list, for videos, with this activity as the video click listener.
     */
    private void initializeVideoRecyclerView() {
        uploadVideoAdapter = new UploadVideoAdapter(this);
        uploadVideoAdapter.setClickListener(this);
        uploadVideoAdapter.setLongClickListener(this);
        uploadVideoAdapter.clear();
        videoList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        videoList.setItemAnimator(new DefaultItemAnimator());
        videoList.setAdapter(uploadVideoAdapter);
    }

    @Override
    public void onImageItemClick(View view, int position) {
        // Position 0 is the upload tile. It opens the file picker for a single image, with camera
        // capture allowed and videos and files hidden; the result comes back with request code
        // 2002.
        if (position == 0) {
            Intent intent = new Intent(this, FilePickerActivity.class);
            intent.putExtra(FilePickerActivity.CONFIGS, new Configurations.Builder()
                    .setCheckPermission(true)
                    .setShowImages(true)
                    .setShowVideos(false)
                    .setShowFiles(false)
                    .enableVideoCapture(false)
                    .enableImageCapture(true)
                    .setSingleChoiceMode(true)
                    .build());
            startActivityForResult(intent, 2002);
        } else {
            // Any other position is an uploaded image. Its media view is the shared element for
            // the transition into ImageShowActivity, which receives the server path in the
            // imageUri extra.
            MediaResponseData object = uploadImageAdapter.getItemByPosition(position);
            if (imageList != null) {
                View sharedElement = imageList.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.media);
                Intent intent = new Intent(this, ImageShowActivity.class);
                intent.putExtra("imageUri", object.getPath());
                startActivity(intent,
                        ActivityOptionsCompat
                                .makeSceneTransitionAnimation(this, sharedElement, getString(R.string.image_transition)).toBundle());
            }
        }
    }

    @Override
    public void onImageItemLongClick(View view, final int position) {
        // The upload tile at position 0 cannot be deleted. After confirmation, the item leaves the
        // adapter, imageArrayList and the stored list, so it does not come back on the next
        // restore.
        if (position != 0) {
            new DialogHelper().twoButonDialogBox(this, getString(R.string.alert), getString(R.string.do_you_want_to_delete_this_image), new DialogBoxTwoButtonCallback() {
                @Override
                public void onSuccess() {
                    MediaResponseData obj = uploadImageAdapter.getItemByPosition(position);
                    uploadImageAdapter.remove(obj);
                    imageArrayList.remove(obj);
                    RequestIssueSharedPref.getINSTANCE(AddMediaActivity.this).deleteMediaItem(obj);
                    // A count of 1 or less in both lists means only the picker tiles are left, so the delete hint
                    // is hidden.
                    if (uploadImageAdapter.getItemCount() <= 1 && uploadVideoAdapter.getItemCount() <= 1) {
                        AnimationHelper.getInstance(AddMediaActivity.this).validateAnimationHide(delete_text);
                    }
                }

                @Override
                public void onFailure() {

                }
            });
        }
    }

    @Override
    public void onVideoItemClick(View view, int position) {
        // Position 0 offers recording or choosing a video; any other item opens VideoShowActivity
        // with that item's path.
        if (position == 0) {
            showCameraGalleryDialog();
        } else {
            MediaResponseData object = uploadVideoAdapter.getItemByPosition(position);
            Intent intent = new Intent(this, VideoShowActivity.class);
            intent.putExtra("com.galdetor.customer.ImageVideoActivity.KEY_MEDIA_PATH", object.getPath());
            startActivity(intent);
        }
    }


    /**
     * Bottom sheet with two choices. Recording asks for storage permissions through
     * requestPermission; once granted it starts VideoActivity with code 1111, and a refusal asks
     * again through EasyPermissions with code 60606. Choosing opens the file picker for one video
     * with code 1001. In both cases the sheet is dismissed after the next step has been started.
     */
    private void showCameraGalleryDialog() {
        BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(this);
        View sheetView = getLayoutInflater().inflate(R.layout.custom_dialog_box_video, null);
        mBottomSheetDialog.setContentView(sheetView);
        mBottomSheetDialog.show();
        LinearLayout makeVideoLayout = sheetView.findViewById(R.id.makeVideoBtn);
        LinearLayout chooseVideoLayout = sheetView.findViewById(R.id.chooseVideoBtn);

        makeVideoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isCameraPressed = true;
                final String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
                requestPermission(perms, new PermissionsCallback() {
                    @Override
                    public void onSuccess() {
                        Intent takeVideoIntent = new Intent(AddMediaActivity.this, VideoActivity.class);
                        startActivityForResult(takeVideoIntent, 1111);
                    }

                    @Override
                    public void onFailure() {
                        EasyPermissions.requestPermissions(AddMediaActivity.this, getString(R.string.these_permissions_are_required_to_continue), 60606, perms);
                    }
                });
                mBottomSheetDialog.dismiss();

            }
        });
        chooseVideoLayout.setOnClickListener(v -> {
            isCameraPressed = false;
            Intent intent = new Intent(this, FilePickerActivity.class);
            intent.putExtra(FilePickerActivity.CONFIGS, new Configurations.Builder()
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
        });
    }

    @Override
    public void onVideoItemLongClick(View view, final int position) {

        // Same deletion flow as for images, applied to the video adapter, videoArrayList and the
        // stored video list.
        if (position != 0) {
            new DialogHelper().twoButonDialogBox(this, getString(R.string.alert), getString(R.string.do_you_want_to_delete_this_video), new DialogBoxTwoButtonCallback() {
                @Override
                public void onSuccess() {
                    MediaResponseData obj = uploadVideoAdapter.getItemByPosition(position);
                    uploadVideoAdapter.remove(obj);
                    videoArrayList.remove(obj);
                    RequestIssueSharedPref.getINSTANCE(AddMediaActivity.this).deleteVideoItem(obj);
                    if (uploadVideoAdapter.getItemCount() <= 1 && uploadImageAdapter.getItemCount() <= 1) {
                        AnimationHelper.getInstance(AddMediaActivity.this).validateAnimationHide(delete_text);
                    }
                }

                @Override
                public void onFailure() {

                }
            });

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are dispatched by request code only when the result is RESULT_OK. A result code
        // of 204 from any screen shows a generic error toast, and other codes are ignored.
        if (resultCode == RESULT_OK) {
            // choose image
            if (requestCode == 2002) {
                // The picker runs in single-choice mode, so only the first returned file is used.
                ArrayList<MediaFile> mediaFiles = data.getParcelableArrayListExtra(FilePickerActivity.MEDIA_FILES);
                if (mediaFiles != null && mediaFiles.size() > 0) {
                    try {
                        MediaFile mediaFile = mediaFiles.get(0);
                        Uri imageuri = mediaFile.getUri();
                        long sizeInBytes = mediaFile.getSize();
                        // Files flagged by NewFileUtils.isFileMoreThan3MB are rejected with a
                        // toast and never uploaded.
                        if (NewFileUtils.isFileMoreThan3MB(sizeInBytes)) {
                            Toast.makeText(getApplicationContext(), "Maximum 6 MB file size allowed.", Toast.LENGTH_SHORT).show();
                        } else {
                            Log.e("SphereyBase: ", "" + sizeInBytes);
                            if (imageuri != null) {
                                File file = NewFileUtils.getFile(AddMediaActivity.this, imageuri);
                                // The third argument is 0 here and 1 in uploadFile; these are the
                                // values setDataToRecyclerView uses to choose the image or the
                                // video list.
                                presenter.uploadImageToServer(SharedPrefManager.getINSTANCE(this).getToken(), file, 0, "");
                            } else {
                                Toast.makeText(getApplicationContext(), "Unable to get file", Toast.LENGTH_SHORT).show();
                            }
                        }
                    } catch (Exception e) {
                        Toast.makeText(getApplicationContext(), "Unable to get file", Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "Unable to get file", Toast.LENGTH_SHORT).show();
                }

                //using video camera
            } else if (requestCode == 1111) {
                // With isRecorded true, uploadFile ignores this Uri and uploads the file with the
                // same fixed name from getFilesDir(). If that step fails, onError hides the loader
                // shown here.
                DialogHelper.showProgressLoader(AddMediaActivity.this);
                uploadFile(Uri.parse("spherey_app_issue_video.mp4"), true);
                //upload video
            } else if (requestCode == 1001) {
                ArrayList<MediaFile> mediaFiles = data.getParcelableArrayListExtra(FilePickerActivity.MEDIA_FILES);
                if (mediaFiles != null && mediaFiles.size() > 0) {
                    try {
                        MediaFile mediaFile = mediaFiles.get(0);
                        Uri videouri = mediaFile.getUri();
                        // The loader is shown before the background lookup starts; uploadFile
                        // itself hides it only on error.
                        DialogHelper.showProgressLoader(AddMediaActivity.this);
                        uploadFile(videouri, false);
                    } catch (Exception e) {
                        Toast.makeText(getApplicationContext(), "Unable to get file", Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }
                }
                //asset box
            } else if (requestCode == 1000) {
                // A successful equipment choice (code 1000) sends the user to
                // SelectServiceTypeActivity. If that activity is already in the task,
                // FLAG_ACTIVITY_CLEAR_TOP closes the activities above it, this one included.
                Intent i = new Intent(this, SelectServiceTypeActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
            } else if (requestCode == 1002) {
                // Code 1002 carries an error message in the data extra, which is shown in an error
                // dialog.
                if (data != null) {
                    String message = data.getStringExtra("data");
                    DialogHelper.invalidDialog(this, getString(R.string.error), message);
                }
            }
        } else if (resultCode == 204) {
            Toast.makeText(this, getString(R.string.there_was_some_error_please_try_again), Toast.LENGTH_LONG).show();
        }
    }

    private void uploadFile(Uri mediaUri, boolean isRecorded) {
        // The file lookup runs on the io scheduler, and the observer callbacks are delivered on
        // the main thread. A null returned from map makes RxJava 2 end the stream with a
        // NullPointerException in onError instead of calling onNext.
        Observable.just(mediaUri)
                .subscribeOn(Schedulers.io())
                .map(new Function<Uri, File>() {
                    @Override
                    public File apply(Uri uri) throws Exception {
                        try {
                            if (isRecorded) {
                                return new File(getFilesDir(), "spherey_app_issue_video.mp4");
                            }
                            // A picked video is resolved to a real file, and its Uri and absolute
                            // path are stored in fields from the io thread. The catch rethrows, so
                            // any lookup failure reaches onError.
                            File actualFile = NewFileUtils.getFile(AddMediaActivity.this, uri);

                            videoUri = uri;
                            selectedVideoOriginalFilePath = actualFile.getAbsolutePath();
                            return new File(selectedVideoOriginalFilePath);
                        } catch (Exception e) {
                            throw e;
                        }
                    }
                })
                .observeOn(Schedulers.from(command -> new Handler(Looper.getMainLooper()).post(command)))
                .subscribe(new Observer<File>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(File fileRx) {
                        // Size is logged in whole kilobytes by integer division; for example,
                        // 5,300,000 bytes / 1024 = 5175 KB.
                        long sizeInKb = fileRx.length() / 1024;
                        Log.e(TAG, " File Path : " + fileRx.getPath() + ", File size : " + sizeInKb + " KB");
                        presenter.uploadImageToServer(SharedPrefManager.getINSTANCE(AddMediaActivity.this).getToken(), fileRx, 1, "");

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Hides the loader that was shown before uploadFile was called and reports
                        // the failure's message in a toast.
                        DialogHelper.hideProgressLoader();
                        Toast.makeText(AddMediaActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();

                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * Loader hooks for the presenter, backed by the same DialogHelper loader that the upload paths
     * in this class show.
     */
    @Override
    public void showProgress() {
        DialogHelper.showProgressLoader(this);
    }

    @Override
    public void hideProgress() {
        DialogHelper.hideProgressLoader();
    }

    @Override
    public void setDataToRecyclerView(Media media, int value) {

        if (value == 0) {
            MediaResponseData object = fetchResult(media);
            uploadImageAdapter.add(object);
            imageArrayList.add(object);
        } else {
            MediaResponseData object = fetchResult(media);
            uploadVideoAdapter.add(object);
            videoArrayList.add(object);
        }

        String[] msg = media.getResponse().getMessages();

        DialogHelper.invalidDialog(this, getString(R.string.success), msg[0]);

    }

    /**
     * Unwraps the uploaded item from the response, or returns null for a null response.
     */
    public MediaResponseData fetchResult(Media media) {
        if (media != null) {
            return media.getResponse().getData();
        }
        return null;
    }

    @Override
    public void showDeleteText() {
        delete_text.setVisibility(View.VISIBLE);
    }

    @Override
    public void showErrorDialog(String msg) {
        DialogHelper.invalidDialog(this, getString(R.string.error), msg);

    }

    /**
     * Together with the two methods below, writes the draft that setPreferencesData restores: the
     * current comment text and the image and video lists, which never contain the upload tiles.
     */
    public void storeCommentData() {
        explainProblemText = explain_problem.getText().toString();
        RequestIssueSharedPref.getINSTANCE(this).StoreEquipmentComment(explainProblemText);
    }

    public void storeImagePreferenceData() {
        RequestIssueSharedPref.getINSTANCE(this).putListObject(imageArrayList);
    }

    public void storeVideoPreferencesData() {
        RequestIssueSharedPref.getINSTANCE(this).putListObjectVideo(videoArrayList);
    }

    @Override
    public void onBackPressed() {
        // Saves the draft before leaving, so it is restored the next time this screen opens.
        storeCommentData();
        storeImagePreferenceData();
        storeVideoPreferencesData();
        super.onBackPressed();
    }

    private void showMissingPermissionError() {
        Toast.makeText(getApplicationContext(), HelperUtils.getStringByResourceId(R.string.these_permissions_are_required_to_continue, getApplicationContext()), Toast.LENGTH_LONG).show();
    }

    /**
     * A true result from validateName is treated as invalid input: the error view shows the
     * required text with an animation and false is returned. Otherwise the error is hidden and
     * true is returned.
     */
    public boolean validCommentForAnimation(TextView mTextView, EditText mEditText) {
        String input = mEditText.getText().toString();
        if (ValidationHelper.getInstance(this).validateName(input)) {
            mTextView.setText(R.string.required);
            AnimationHelper.getInstance(this).validationAnimationShow(mTextView, true);
            return false;
        }
        AnimationHelper.getInstance(this).validateAnimationHide(mTextView);
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The equipment is re-read on every resume, without fetching questions, so a choice made
        // in SelectEquipmentActivity appears when the user returns.
        if (mPermissionDenied) {
            showMissingPermissionError();
            mPermissionDenied = false;
        }
        setAssetData(false);
    }

    /**
     * A plain startActivity call; no transition options are passed despite the method's name.
     */
    private void startActivityWithAnimation(Class activityClass) {
        startActivity(new Intent(AddMediaActivity.this, activityClass));
    }


    @OnClick({R.id.bar_icon, R.id.txtRestaurantName, R.id.txtBranchName, R.id.select_date, R.id.btnAssetBox})
    public void onClick(View view) {
        switch (view.getId()) {
            // The toolbar icon finishes the screen directly, without the draft saving that
            // onBackPressed performs.
            case R.id.bar_icon:
                this.finish();
                break;
            case R.id.txtRestaurantName:
                // The draft is saved before opening a chooser, so it is in RequestIssueSharedPref
                // for setPreferencesData if this screen is created again.
                storeCommentData();
                storeImagePreferenceData();
                storeVideoPreferencesData();
                Intent intent = new Intent(AddMediaActivity.this, RestaurantChooseActivity.class);
                intent.putExtra("flag", true);
                startActivityForResult(intent, REQUEST_CODE_RESTAURANT);
                break;
            case R.id.txtBranchName:
                storeCommentData();
                storeImagePreferenceData();
                storeVideoPreferencesData();
                Intent intentBranch = new Intent(AddMediaActivity.this, BranchChooseActivity.class);
                intentBranch.putExtra("flag", true);
                startActivityForResult(intentBranch, REQUEST_CODE_BRANCH);
                break;
            case R.id.select_date:

                // The problem description is the one required field: empty or whitespace-only text
                // shows its error and stops here. Otherwise the errors are cleared, the draft is
                // saved, and the stored branch decides the next step.
                if (ValidationHelper.checkEmptyWithEmptySpace(explain_problem)) {
                    ValidationHelper.getInstance(AddMediaActivity.this).validStringForAnimation(err_msg_explain_problem, explain_problem);
                } else {
                    err_msg_explain_problem.setVisibility(View.INVISIBLE);
                    err_image.setVisibility(View.INVISIBLE);
                    storeCommentData();
                    storeImagePreferenceData();
                    storeVideoPreferencesData();
                    Gson gson = new Gson();
                    RestaurantDataBranches mBranch = gson.fromJson(RequestIssueSharedPref.getINSTANCE(this).getBranch(), RestaurantDataBranches.class);
                    // A branch with no city object, or with a null or empty city id, opens the
                    // city dialog first; only a branch with a non-empty city id goes straight to
                    // DateSlotActivity.
                    if (mBranch.getCityData() == null) {
                        showCityDialog();
                    } else if (mBranch.getCityData().getId() != null && !mBranch.getCityData().getId().equals("")) {
                        startActivityWithAnimation(DateSlotActivity.class);
                    } else {
                        showCityDialog();
                    }
                }

                break;
            case R.id.btnAssetBox:
                // Equipment is picked with request code 1000, which onActivityResult handles.
                startActivityForResult(new Intent(this, SelectEquipmentActivity.class), 1000);
                break;
        }
    }

    @Override
    public void onUpdateCityListener(int fragConst) {
        new Handler(Looper.getMainLooper()).postDelayed(
                () -> {
                    startActivityWithAnimation(DateSlotActivity.class);
                }, 250);
    }

    private void showCityDialog() {
        // The dialog is not cancelable, so back presses and outside taps do not close it; it is
        // added to the fragment manager under the tag UPDATE_CITY_DIALOG.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        UpdateCityDialog cityDialog = new UpdateCityDialog();
        cityDialog.setCancelable(false);
        cityDialog.show(ft, "UPDATE_CITY_DIALOG");
    }

    private void getQuestions(String id) {
        // Shows the loader and clears the stored questions, then asks the server for the given
        // asset id's questions with the user's token; every callback path closes the loader.
        DialogHelper.showProgressLoader(this);
        RequestIssueSharedPref.getINSTANCE(this).clearQuestionList();
        QuestionService questionService = RetrofitApiClient.getClient().create(QuestionService.class);
        questionService.getQuestions(SharedPrefManager.getINSTANCE(AddMediaActivity.this).getToken(), id).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Only a 200 response is parsed. The body can be read only once, so the single
                // string is both parsed and passed whole to QuestionActivity. getJSONObject throws
                // JSONException when the response or data key is missing, and the catch then only
                // closes the loader.
                if (response.code() == 200) {
                    try {
                        DialogHelper.hideProgressLoader();
                        String questionData = response.body().string();
                        JSONObject object1 = new JSONObject(questionData);
                        JSONObject responseOne = object1.getJSONObject("response");
                        JSONObject data = responseOne.getJSONObject("data");
                        if (data != null) {
                            Intent intent = new Intent(AddMediaActivity.this, QuestionActivity.class);
                            intent.putExtra("flag", 1);
                            intent.putExtra("question_data", questionData);
                            startActivity(intent);
                        } else {
                            DialogHelper.hideProgressLoader();
                        }
                    } catch (IOException | JSONException e) {
                        DialogHelper.hideProgressLoader();
                    }
                } else {
                    DialogHelper.hideProgressLoader();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                DialogHelper.hideProgressLoader();
            }
        });
    }
}
