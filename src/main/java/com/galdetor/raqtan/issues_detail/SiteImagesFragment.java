/*
 * Shows a job issue's status and type together with two media lists, one for the customer and one
 * for the technician, and lets the user add images or videos to the customer list. onCreate reads
 * the issue and its type from the arguments, maps the type to a local cache key and builds the
 * presenters. Once the view is bound, the site-images presenter fetches both lists. It calls back
 * into this fragment to switch each section between list, empty, offline and loading states, and
 * to read or write cached responses in Room keyed by cache key and issue id. Tapping the first two
 * customer tiles starts an image picker or a record-or-pick video sheet. The result returns to
 * onActivityResult by request code, is turned into a File (videos on an io thread) and is passed
 * to the equipment-choose presenter for upload, with media type 0 for images and 1 for videos.
 */
package com.galdetor.raqtan.issues_detail;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityOptionsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.jaiselrahman.filepicker.activity.FilePickerActivity;
import com.jaiselrahman.filepicker.config.Configurations;
import com.jaiselrahman.filepicker.model.MediaFile;
import com.galdetor.raqtan.Adapters.ImageVideoAdapter.CustomerTechnicianMediaAdapter;
import com.galdetor.raqtan.Base.BaseFragment;
import com.galdetor.raqtan.Base.SphereyBase;
import com.galdetor.raqtan.Helpers.DialogHelper;
import com.galdetor.raqtan.ImageVideoActivity.ImageShowActivity;
import com.galdetor.raqtan.ImageVideoActivity.VideoShowActivity;
import com.galdetor.raqtan.Interfaces.PermissionsCallback;
import com.galdetor.raqtan.R;
import com.galdetor.raqtan.RequestIssue.EquipmentChooseActivity.EquipmentChooseContract;
import com.galdetor.raqtan.RequestIssue.EquipmentChooseActivity.EquipmentChoosePresenter;
import com.galdetor.raqtan.RequestIssue.EquipmentChooseActivity.EquipmentIntractorImpl;
import com.galdetor.raqtan.data.room.RoomBuilder;
import com.galdetor.raqtan.data.room.model.CustomerMedia;
import com.galdetor.raqtan.data.room.model.TechnicianMedia;
import com.galdetor.raqtan.models.JobIssue.IssueResponse;
import com.galdetor.raqtan.models.Media.Media;
import com.galdetor.raqtan.models.Media.MediaResponseData;
import com.galdetor.raqtan.ui.general.VideoActivity;
import com.galdetor.raqtan.utils.HelperUtils;
import com.galdetor.raqtan.utils.LanguagePref;
import com.galdetor.raqtan.utils.NewFileUtils;
import com.galdetor.raqtan.utils.SharedPrefManager;
import com.wang.avi.AVLoadingIndicatorView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Serves as the view for two presenters. The site-images presenter owns fetching and caching of
 * both media lists. The equipment-choose presenter is used here only for uploads and reports back
 * through setDataToRecyclerView, showProgress, hideProgress and showErrorDialog. The fragment also
 * receives taps from both adapters, which share it as their listener.
 */
public class SiteImagesFragment extends BaseFragment implements SiteImagesMVP.View, EquipmentChooseContract.EquipmentChooseView,
        CustomerTechnicianMediaAdapter.ItemClickListener {

    @BindView(R.id.recyclerViewCustomerMedia)
    protected RecyclerView recyclerViewCustomerMedia;
    @BindView(R.id.recyclerViewTechnicianMedia)
    protected RecyclerView recyclerViewTechnicianMedia;
    @BindView(R.id.txtNoMediaFoundCustomer)
    protected TextView txtNoMediaFoundCustomer;
    @BindView(R.id.txtNoInternetCustomer)
    protected TextView txtNoInternetCustomer;
    @BindView(R.id.avloadingIndicatorViewCustomer)
    protected AVLoadingIndicatorView avloadingIndicatorViewCustomer;
    @BindView(R.id.txtNoMediaFoundTechnician)
    protected TextView txtNoMediaFoundTechnician;
    @BindView(R.id.txtNoInternetTechnician)
    protected TextView txtNoInternetTechnician;
    @BindView(R.id.avloadingIndicatorViewTechnician)
    protected AVLoadingIndicatorView avloadingIndicatorViewTechnician;
    @BindView(R.id.txtStatus)
    protected TextView txtStatus;
    @BindView(R.id.txtType)
    protected TextView txtType;

    private Unbinder unbinder;
    /**
     * Built in onCreate with this fragment as its view, so the view callbacks below run in
     * response to its fetch calls.
     */
    private SiteImagesPresenter presenter;
    /**
     * Used only to upload files; its results come back through the EquipmentChooseView methods.
     */
    EquipmentChoosePresenter equipmentChoosePresenter;
    /**
     * The customer adapter holds the two upload tiles at its head, followed by media; the
     * technician adapter holds media only.
     */
    private CustomerTechnicianMediaAdapter customerMediaAdapter;
    private CustomerTechnicianMediaAdapter technicianMediaAdapter;
    public IssueResponse issueResponse;
    /**
     * Raw issue type from the arguments, read only in onCreate to derive issueTypeForLocalDB.
     */
    private String issueType;

    /**
     * Cache key paired with the issue id for Room rows; stays empty when the issue type matches
     * none of open, close or pending.
     */
    private String issueTypeForLocalDB = "";

    private boolean isImageSelected = false;

    private final int REQUEST_CODE_ASK_PERMISSIONS = 125;

    private static final int VIDEO_CAPTURE = 102;
    /**
     * True when the record option was last chosen from the video sheet, false when the pick option
     * was.
     */
    private boolean isCameraPressed;
    /**
     * Absolute path of the last picked video file, written on the io thread in uploadFile.
     */
    private String selectedVideoOriginalFilePath;

    public final int REQUEST_VIDEO_CAPTURE = 14644;

    Dialog dialog;
    /**
     * Guards getPlaceHolder so the two upload tiles are prepended only on the first call for this
     * fragment instance.
     */
    private boolean isPlaceHolderAdded = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both arguments must be present: issueType is dereferenced below without a null check,
        // and issueResponse supplies the id for every cache and upload call.
        issueResponse = getArguments().getParcelable("com.galdetor.customer.issues_detail.KEY_ISSUE_RESPONSE");
        issueType = getArguments().getString("com.galdetor.customer.issues_detail.KEY_ISSUE_TYPE");
        customerMediaAdapter = new CustomerTechnicianMediaAdapter();
        technicianMediaAdapter = new CustomerTechnicianMediaAdapter();
        // Both adapters report taps to onItemClick, which tells upload tiles from media by file
        // name and position.
        customerMediaAdapter.setItemClickListener(this);
        technicianMediaAdapter.setItemClickListener(this);
        presenter = new SiteImagesPresenter(new HelperUtils(context));
        presenter.setViewAndModel(this, new SiteImagesModel());
        equipmentChoosePresenter = new EquipmentChoosePresenter(this, new EquipmentIntractorImpl());

        // The substring checks run in this order, so a type such as "Reopened" maps to open_issues
        // and "Closed" maps to close_issues; a type that matches none leaves the key empty, and
        // cached rows are then stored under the empty key.
        if (issueType.toLowerCase().contains("open"))
            issueTypeForLocalDB = "open_issues";
        else if (issueType.toLowerCase().contains("close"))
            issueTypeForLocalDB = "close_issues";
        else if (issueType.toLowerCase().contains("pending"))
            issueTypeForLocalDB = "pending_issues";
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_site_images, container, false);
        // Binding and the first fetches happen here, before the view is returned.
        initializeViews(view);
        return view;
    }

    private void initializeViews(View v) {
        try {
            // Binding must come first because populateData and the RecyclerView setup use the
            // bound fields. Any exception in this block ends it early and only shows a toast, so a
            // failure here leaves both lists unfetched.
            unbinder = ButterKnife.bind(this, v);

            populateData();


            // Each RecyclerView needs its own layout manager instance; the customer list scrolls
            // horizontally.
            LinearLayoutManager horizontalLayoutManager = new LinearLayoutManager(context);
            horizontalLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

            LinearLayoutManager horizontalLayoutManager1 = new LinearLayoutManager(context);
            horizontalLayoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);

            recyclerViewCustomerMedia.setLayoutManager(horizontalLayoutManager);
            recyclerViewCustomerMedia.setNestedScrollingEnabled(false);
            recyclerViewCustomerMedia.setAdapter(customerMediaAdapter);
            recyclerViewCustomerMedia.setHasFixedSize(true);

            // The technician list uses the default vertical orientation.
            recyclerViewTechnicianMedia.setLayoutManager(new LinearLayoutManager(context));
            recyclerViewTechnicianMedia.setNestedScrollingEnabled(false);
            recyclerViewTechnicianMedia.setAdapter(technicianMediaAdapter);

            // Fetched only after both adapters are attached, since results arrive through
            // setCustomerMediaData and setTechnicianMediaData.
            presenter.fetchCustomerMedia();
            presenter.fetchTechnicianMedia();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, "Someting went wrong", Toast.LENGTH_LONG).show();
        }

    }

    public void populateData() {
        // Uses the Arabic status and type strings when the stored language is "ar", and the
        // default strings otherwise.
        if (LanguagePref.getInstance(context).getLanguage().equals("ar")) {
            txtStatus.setText(issueResponse.getJobStatusAr());
            txtType.setText(issueResponse.getJobTypeAr());
        } else {
            txtStatus.setText(issueResponse.getJobStatus());
            txtType.setText(issueResponse.getJobType());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the bindings made in initializeViews; unbinder is assigned only there, so the
        // view must have been created first.
        unbinder.unbind();
    }

    @Override
    public String getAccessToken() {
        // The token is read from shared preferences on each call rather than kept in the fragment.
        return SharedPrefManager.getINSTANCE(context).getToken();
    }

    @Override
    public String getJobId() {
        return issueResponse.getId();
    }

    @Override
    public void showRecyclerViewCustomerMedia() {
        // Each of the four customer state methods shows exactly one of list, empty text, offline
        // text or loader and hides the other three. Showing the list fades it in, while the other
        // states hide it at once with INVISIBLE, so it keeps its layout space.
        HelperUtils.showViewWithFadeInAnimation(recyclerViewCustomerMedia);
        HelperUtils.hideViewWithFadeOutAnimation(txtNoMediaFoundCustomer);
        HelperUtils.hideViewWithFadeOutAnimation(txtNoInternetCustomer);
        HelperUtils.hideViewWithFadeOutAnimation(avloadingIndicatorViewCustomer);
    }

    @Override
    public void showNoMediaFoundCustomer() {
        recyclerViewCustomerMedia.setVisibility(View.INVISIBLE);
        HelperUtils.showViewWithFadeInAnimation(txtNoMediaFoundCustomer);
        HelperUtils.hideViewWithFadeOutAnimation(txtNoInternetCustomer);
        HelperUtils.hideViewWithFadeOutAnimation(avloadingIndicatorViewCustomer);
    }

    @Override
    public void showTxtNoInternetCustomer() {
        recyclerViewCustomerMedia.setVisibility(View.INVISIBLE);
        HelperUtils.hideViewWithFadeOutAnimation(txtNoMediaFoundCustomer);
        HelperUtils.showViewWithFadeInAnimation(txtNoInternetCustomer);
        HelperUtils.hideViewWithFadeOutAnimation(avloadingIndicatorViewCustomer);
    }

    @Override
    public void showAvLoadingLayoutCustomer() {
        recyclerViewCustomerMedia.setVisibility(View.INVISIBLE);
        HelperUtils.hideViewWithFadeOutAnimation(txtNoMediaFoundCustomer);
        HelperUtils.hideViewWithFadeOutAnimation(txtNoInternetCustomer);
        HelperUtils.showViewWithFadeInAnimation(avloadingIndicatorViewCustomer);
    }

    @Override
    public void showRecyclerViewTechnicianMedia() {
        // Same four-state scheme for the technician section.
        HelperUtils.showViewWithFadeInAnimation(recyclerViewTechnicianMedia);
        HelperUtils.hideViewWithFadeOutAnimation(txtNoMediaFoundTechnician);
        HelperUtils.hideViewWithFadeOutAnimation(txtNoInternetTechnician);
        HelperUtils.hideViewWithFadeOutAnimation(avloadingIndicatorViewTechnician);
    }

    @Override
    public void showNoMediaFoundTechnician() {
        recyclerViewTechnicianMedia.setVisibility(View.INVISIBLE);
        HelperUtils.showViewWithFadeInAnimation(txtNoMediaFoundTechnician);
        HelperUtils.hideViewWithFadeOutAnimation(txtNoInternetTechnician);
        HelperUtils.hideViewWithFadeOutAnimation(avloadingIndicatorViewTechnician);
    }

    @Override
    public void showTxtNoInternetTechnician() {
        recyclerViewTechnicianMedia.setVisibility(View.INVISIBLE);
        HelperUtils.hideViewWithFadeOutAnimation(txtNoMediaFoundTechnician);
        HelperUtils.showViewWithFadeInAnimation(txtNoInternetTechnician);
        HelperUtils.hideViewWithFadeOutAnimation(avloadingIndicatorViewTechnician);
    }

    @Override
    public void showAvLoadingLayoutTechnician() {
        // Unlike the other technician states, loading fades the list out instead of setting it
        // invisible at once.
        HelperUtils.hideViewWithFadeOutAnimation(recyclerViewTechnicianMedia);
        HelperUtils.hideViewWithFadeOutAnimation(txtNoMediaFoundTechnician);
        HelperUtils.hideViewWithFadeOutAnimation(txtNoInternetTechnician);
        HelperUtils.showViewWithFadeInAnimation(avloadingIndicatorViewTechnician);
    }

    @Override
    public void saveCustomerMediaResponse(String customerMediaResponse) {
        // Insert-or-update: looks up the cached response for this cache key and issue id, inserts
        // a row when none exists, and otherwise overwrites the stored string. For example, the
        // first fetch for an open issue inserts ("open_issues", id, response), and later fetches
        // update that row.
        String locallySavedCustomerMedia = RoomBuilder.getSphereDatabase(context).getCustomerMediaDao().getCustomerMediaResponseByIssueType(issueTypeForLocalDB, issueResponse.getId());

        if (locallySavedCustomerMedia == null) {
            RoomBuilder.getSphereDatabase(context).getCustomerMediaDao().insert(new CustomerMedia(issueTypeForLocalDB, issueResponse.getId(), customerMediaResponse));
        } else {
            RoomBuilder.getSphereDatabase(context).getCustomerMediaDao().updateCustomerMediaResponse(issueTypeForLocalDB, issueResponse.getId(), customerMediaResponse);
        }
    }

    @Override
    public String getLocallySavedCustomerMedia() {
        // Returns null when nothing is cached for this key and issue id; this is the same null
        // that saveCustomerMediaResponse uses to choose insert over update.
        return RoomBuilder.getSphereDatabase(context).getCustomerMediaDao().getCustomerMediaResponseByIssueType(issueTypeForLocalDB, issueResponse.getId());
    }

    @Override
    public void saveTechnicianMediaResponse(String technicianMediaResponse) {
        // Same insert-or-update rule as for customer media, applied to the technician table.
        String locallySavedTechnicianMedia = RoomBuilder.getSphereDatabase(context).getTechnicianMediaDao().getTechnicianMediaResponseByIssueType(issueTypeForLocalDB, issueResponse.getId());

        if (locallySavedTechnicianMedia == null) {
            RoomBuilder.getSphereDatabase(context).getTechnicianMediaDao().insert(new TechnicianMedia(issueTypeForLocalDB, issueResponse.getId(), technicianMediaResponse));
        } else {
            RoomBuilder.getSphereDatabase(context).getTechnicianMediaDao().updateTechnicianMediaResponse(issueTypeForLocalDB, issueResponse.getId(), technicianMediaResponse);
        }
    }

    @Override
    public String getLocallySavedTechnicianMedia() {
        return RoomBuilder.getSphereDatabase(context).getTechnicianMediaDao().getTechnicianMediaResponseByIssueType(issueTypeForLocalDB, issueResponse.getId());
    }

    @Override
    public void showDeleteText() {

    }

    public void applySlideInAnimation() {
        // Slides the customer empty-state text in from the right; applySlideOutAnimation moves it
        // back out to the right.
        HelperUtils.slideInFromRightToLeftAnimation(txtNoMediaFoundCustomer);
    }

    public void applySlideOutAnimation() {
        HelperUtils.slideOutFromLeftToRightAnimation(txtNoMediaFoundCustomer);
    }


    @Override
    public void onActivityResult(final int requestCode, int resultCode, Intent data) {
        // Cancelled or failed picks are ignored.
        if (resultCode == Activity.RESULT_OK) {
            // These request codes match the ones used to start each activity: 2002 from the image
            // tile, and 1111 and 1001 from the record and pick options of the video sheet.
            if (requestCode == 2002) {
                // Picked image
                List<MediaFile> files = data.getParcelableArrayListExtra("MEDIA_FILES");

                File fileIssue;

                try {
                    // Only the first file is used because the picker runs in single-choice mode; a
                    // null or empty result throws here and is reported by the toast below.
                    Uri uri = files.get(0).getUri();
                    // The image is resolved and its upload started on the calling thread with
                    // media type 0, while both video branches go through uploadFile and type 1.
                    fileIssue = NewFileUtils.getFile(context, uri);
                    equipmentChoosePresenter.uploadImageToServer(SharedPrefManager.getINSTANCE(context).getToken(), fileIssue, 0, issueResponse.getId());
                } catch (Exception e) {
                    Toast.makeText(context, "Unable to get file", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }

            } else if (requestCode == 1111) {
                // Recorded video
                DialogHelper.showProgressLoader(context);

                // With isRecorded set, uploadFile does not read this uri and instead takes the
                // recording from the app files directory under the same name.
                Uri uri = Uri.parse("spherey_app_issue_video.mp4");
                uploadFile(uri, true);
            } else if (requestCode == 1001) {
                // Picked video

                List<MediaFile> files = data.getParcelableArrayListExtra("MEDIA_FILES");

                // Unlike the image branch, a null or empty result is skipped here without any
                // message.
                if (files != null && files.size() > 0) {
                    try {
                        Uri uri = files.get(0).getUri();
                        // The loader is shown only once a uri has been obtained; uploadFile hides
                        // it again on failure.
                        DialogHelper.showProgressLoader(context);
                        uploadFile(uri, false);

                    } catch (Exception e) {
                        Toast.makeText(context, "Unable to get file", Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    @Override
    public void showProgress() {
        // Upload progress from the equipment-choose presenter uses the same shared loader that the
        // video branches show before uploadFile.
        DialogHelper.showProgressLoader(context);
    }

    @Override
    public void hideProgress() {
        DialogHelper.hideProgressLoader();
    }


    @Override
    public void setDataToRecyclerView(Media response, int flag) {
        // The response carries a single data item, which is wrapped in a one-element list so the
        // presenter's customer-media check can handle it like a fetched list.
        List<MediaResponseData> mediaResponse = new ArrayList<>();
        mediaResponse.add(response.getResponse().getData());
        presenter.checkResponseAndSetUIForCustomerMedia(mediaResponse);
    }

    @Override
    public void showErrorDialog(String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    // The first two items are the image and video upload placeholders, added only once
    private List<MediaResponseData> getPlaceHolder(List<MediaResponseData> mediaResponse) {

        // onItemClick treats items with a null file name at positions 0 and 1 as these two tiles.
        MediaResponseData placeHolderImage = new MediaResponseData(R.drawable.upload_image_icon);
        MediaResponseData placeHolderVideo = new MediaResponseData(R.drawable.upload_video_icon);

        List<MediaResponseData> response = new ArrayList<>();

        // After the first call the flag stays true, so later calls return only the given media.
        // For example, a first call with 3 items returns 5, and a second call with 3 items returns
        // 3.
        if (!isPlaceHolderAdded) {
            response.add(0, placeHolderImage);
            response.add(1, placeHolderVideo);
            isPlaceHolderAdded = true;
        }

        // A null or empty list adds nothing, so a first call with no media returns just the two
        // tiles.
        if (mediaResponse != null && mediaResponse.size() > 0) {
            response.addAll(mediaResponse);
        }

        return response;
    }

    @Override
    public void setCustomerMediaData(List<MediaResponseData> customerMedia) {
        List<MediaResponseData> mediaResponseList = getPlaceHolder(customerMedia);

        // The adapter is not cleared here, so each call appends after what it already holds; the
        // tiles sit at positions 0 and 1 because they come from the first call.
        customerMediaAdapter.addAll(mediaResponseList);
    }

    @Override
    public void setTechnicianMediaData(List<MediaResponseData> technicianMedia) {
        // Cleared before adding, so each call replaces the whole technician list.
        technicianMediaAdapter.clearData();
        technicianMediaAdapter.addAll(technicianMedia);
    }

    @Override
    public void onItemClick(int position, MediaResponseData response, ImageView view) {

        // Items without a file name are checked by position first; positions 0 and 1 are the
        // upload tiles, and any other such item falls through to the media-type checks.
        if (response.getFile_name() == null) {
            if (position == 0) {
                // Opens a single-choice image picker that also allows capture; its result returns
                // as request 2002.
                Intent intent = new Intent(context, FilePickerActivity.class);
                intent.putExtra("CONFIGS", new Configurations.Builder()
                        .setCheckPermission(true)
                        .setShowImages(true)
                        .enableImageCapture(true)
                        .setShowVideos(false)
                        .setShowFiles(false)
                        .enableVideoCapture(false)
                        .setSingleChoiceMode(true)
                        .build());
                startActivityForResult(intent, 2002);
            } else if (position == 1) {
                // The video tile opens the sheet for recording or picking a video.
                showCameraGalleryDialog();
            } else if (response.getMedia_type().equals("image")) {
                Intent intent = new Intent(context, ImageShowActivity.class);
                intent.putExtra("imageUri", response.getPath());
                // The tapped thumbnail is passed as the shared element under the image_transition
                // name, so the viewer can animate from it.
                ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(context,
                        view, getString(R.string.image_transition));
                startActivity(intent, options.toBundle());
            } else if (response.getMedia_type().equals("video")) {
                Intent intent = new Intent(context, VideoShowActivity.class);
                intent.putExtra("com.galdetor.customer.ImageVideoActivity.KEY_MEDIA_PATH", response.getPath());
                startActivity(intent);
            }
        } else if (response.getMedia_type().equals("image")) {
            Intent intent = new Intent(context, ImageShowActivity.class);
            intent.putExtra("imageUri", response.getPath());
            ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(context,
                    view, getString(R.string.image_transition));
            startActivity(intent, options.toBundle());
        } else if (response.getMedia_type().equals("video")) {
            Intent intent = new Intent(context, VideoShowActivity.class);
            intent.putExtra("com.galdetor.customer.ImageVideoActivity.KEY_MEDIA_PATH", response.getPath());
            startActivity(intent);
        }
    }

    private void uploadFile(Uri uri, boolean isRecorded) {
        // Converts the uri to a File on an io thread; there is no observeOn, so onNext and onError
        // run on that thread too, which is why onError posts its toast through runOnUiThread.
        Observable.just(uri)
                .subscribeOn(Schedulers.io())
                .map(new Function<Uri, File>() {
                    @Override
                    public File apply(Uri uri) throws Exception {
                        // A failure hides the loader and rethrows, so the stream ends in
                        // onError, which hides the loader again and shows the exception message.
                        try {
                            // Recorded videos are read from a fixed name in the app files
                            // directory; picked videos are resolved from their uri through
                            // NewFileUtils.
                            if (isRecorded){
                                return new File(context.getFilesDir(), "spherey_app_issue_video.mp4");
                            }else {
                                File file = NewFileUtils.getFile(context, uri);
                                selectedVideoOriginalFilePath = file.getAbsolutePath();

                                return new File(selectedVideoOriginalFilePath);
                            }
                        } catch (Exception e) {
                            DialogHelper.hideProgressLoader();
                            throw e;
                        }
                    }
                })
                .subscribe(new Observer<File>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(File file) {
                        long h = file.length() / 1024;
                        // Starts the upload with media type 1, still on the io thread.
                        equipmentChoosePresenter.uploadImageToServer(SharedPrefManager.getINSTANCE(context).getToken(), file, 1, issueResponse.getId());
                    }

                    @Override
                    public void onError(Throwable e) {
                        DialogHelper.hideProgressLoader();
                        context.runOnUiThread(() -> Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show());
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }


    private void showCameraGalleryDialog() {
        // Bottom sheet offering to record a new video or pick an existing one; either choice
        // dismisses the sheet.
        BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(context);
        View sheetView = context.getLayoutInflater().inflate(R.layout.custom_dialog_box_video, null);
        mBottomSheetDialog.setContentView(sheetView);
        mBottomSheetDialog.show();
        LinearLayout makeVideoBtn = sheetView.findViewById(R.id.makeVideoBtn);
        LinearLayout chooseVideoBtn = sheetView.findViewById(R.id.chooseVideoBtn);
        makeVideoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isCameraPressed = true;

                // Storage read and write permissions are requested before recording; context is
                // cast to SphereyBase, so the host activity must be one.
                String[] storagePerms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

                ((SphereyBase) context).requestPermission(storagePerms, new PermissionsCallback() {
                    @Override
                    public void onSuccess() {
                        // On grant, the recorder opens with request 1111, and onActivityResult
                        // then uploads the file saved under the fixed name.
                        Intent intent = new Intent(context, VideoActivity.class);
                        startActivityForResult(intent, 1111);
                    }

                    @Override
                    public void onFailure() {
                        // On denial, EasyPermissions asks again with the rationale string under
                        // request code 60606.
                        EasyPermissions.requestPermissions(context, getString(R.string.these_permissions_are_required_to_continue),
                                60606,
                                storagePerms);
                    }
                });

                // The sheet is dismissed whether or not the permissions are granted.
                mBottomSheetDialog.dismiss();
            }
        });
        chooseVideoBtn.setOnClickListener(v -> {
            isCameraPressed = false;

            // Opens a single-choice, video-only picker without capture; its result returns as
            // request 1001.
            Intent intent1 = new Intent(context, FilePickerActivity.class);
            intent1.putExtra("CONFIGS", new Configurations.Builder()
                    .setCheckPermission(true)
                    .setShowVideos(true)
                    .enableVideoCapture(false)
                    .enableImageCapture(false)
                    .setShowImages(false)
                    .setShowFiles(false)
                    .setSingleChoiceMode(true)
                    .build());
            startActivityForResult(intent1, 1001);
            mBottomSheetDialog.dismiss();
        });
    }
}
