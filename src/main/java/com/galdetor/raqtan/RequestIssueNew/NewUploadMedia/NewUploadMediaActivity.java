/*
 * Lets the user gather images and videos for a service request, upload each one, show the uploaded
 * items in a horizontal list and keep them in RequestIssueSharedPref between visits. A capture or
 * pick starts with a permission request and a picker activity. Its result reaches
 * onActivityResult, which turns it into a File, either through ImageUtils or through uploadFile on
 * the io scheduler, and passes it to presenter.uploadImageToServer. The presenter calls back
 * through the AddMediaView methods, and setDataToRecyclerView adds the returned item to both the
 * adapter and mediaArrayList, which must stay in step. The saved lists are read back in onCreate
 * and written out, split by media_type, on back press or when moving on to DateSlotActivity.
 */
package com.galdetor.raqtan.RequestIssueNew.NewUploadMedia;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityOptionsCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.jaiselrahman.filepicker.model.MediaFile;
import com.galdetor.raqtan.Base.SphereyBase;
import com.galdetor.raqtan.Helpers.DialogHelper;
import com.galdetor.raqtan.ImageVideoActivity.ImageShowActivity;
import com.galdetor.raqtan.ImageVideoActivity.VideoShowActivity;
import com.galdetor.raqtan.Interfaces.CameraGalleryPdfCallback;
import com.galdetor.raqtan.Interfaces.DialogBoxTwoButtonCallback;
import com.galdetor.raqtan.Interfaces.PermissionsCallback;
import com.galdetor.raqtan.R;
import com.galdetor.raqtan.RequestIssue.SelectDateActivity.DateSlotActivity;
import com.galdetor.raqtan.RequestIssueNew.AddMedia.AddMediaContract;
import com.galdetor.raqtan.RequestIssueNew.AddMedia.AddMediaIntractor;
import com.galdetor.raqtan.RequestIssueNew.AddMedia.AddMediaPresenter;
import com.galdetor.raqtan.RequestIssueNew.SelectServiceType.SelectServiceTypeActivity;
import com.galdetor.raqtan.databinding.ActivityNewUploadMediaBinding;
import com.galdetor.raqtan.models.Media.Media;
import com.galdetor.raqtan.models.Media.MediaResponseData;
import com.galdetor.raqtan.ui.general.CameraActivity;
import com.galdetor.raqtan.ui.general.VideoActivity;
import com.galdetor.raqtan.utils.NewFileUtils;
import com.galdetor.raqtan.utils.RequestIssueSharedPref;
import com.galdetor.raqtan.utils.SharedPrefManager;
import com.galdetor.raqtan.utils.images.ImageModel;
import com.galdetor.raqtan.utils.images.ImageUtils;
import com.galdetor.raqtan.utils.images.ImageUtilsCallback;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;

import pub.devrel.easypermissions.EasyPermissions;

public class NewUploadMediaActivity extends SphereyBase implements AddMediaContract.AddMediaView, NewUploadMediaAdapter.ItemClickListener {


    /**
     * These request codes route results in onActivityResult, next to the literal codes 1111
     * (VideoActivity), 1001, 1000, 1002 and 2002 used there.
     */
    private final int OPEN_IMAGE_CAMERA = 13;
    private final int OPEN_IMAGE_GALLERY = 14;
    private final int OPEN_VIDEO_CAPTURE = 15;

    private ActivityNewUploadMediaBinding binding;
    AddMediaPresenter presenter;
    Activity context;
    /**
     * Mirrors the adapter's items, with images and videos mixed together. The store methods split
     * it by media_type, and setPreferencesData may replace the whole list with the saved one.
     */
    private ArrayList<MediaResponseData> mediaArrayList;

    private boolean isCameraPressed;

    /**
     * Both fields are written by uploadFile's mapping step on the io thread for any picked file,
     * image or video.
     */
    private String selectedVideoOriginalFilePath;
    private Uri videoUri;
    private NewUploadMediaAdapter adapter;

    private File cameraImageFile;
    private Uri cameraImageUri;


    /**
     * Collects the ImageUtils conversions and the uploadFile subscription so that onDestroy can
     * dispose of them together.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_new_upload_media);
        setViews();
    }

    @Override
    protected void onDestroy() {
        // Clearing disposes pending conversions, so their callbacks no longer run against a
        // destroyed activity.
        compositeDisposable.clear();
        super.onDestroy();
    }

    @Override
    public void showDeleteText() {

    }

    private void setViews() {
        context = this;
        // The presenter reports back through this activity's AddMediaView methods: showProgress,
        // hideProgress, setDataToRecyclerView and showErrorDialog.
        presenter = new AddMediaPresenter(new AddMediaIntractor(), this);
        adapter = new NewUploadMediaAdapter(this);
        // The activity implements ItemClickListener, so one object handles all four click and
        // long-click events.
        adapter.setImageClickListener(this);
        adapter.setImageLongClickListener(this);
        adapter.setVideoClickListener(this);
        adapter.setVideoLongClickListener(this);
        binding.rlActionBar.barTitle.setText(getString(R.string.request_service));
        binding.rlActionBar.barIcon.setImageResource(R.drawable.back_icon_white_issues);
        mediaArrayList = new ArrayList<>();
        binding.rvMedia.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        binding.rvMedia.setAdapter(adapter);

        binding.rlActionBar.barIcon.setOnClickListener(v -> {
            finish();
        });

        binding.llCamera.setOnClickListener(v -> {
            openImage();
        });

        binding.rlGallery.setOnClickListener(v -> {
            showCameraGalleryDialog();
        });
        // The current media is saved before DateSlotActivity starts, so the stored lists match
        // what is on screen.
        binding.llRequestIssue.setOnClickListener(v -> {
            Intent intent = new Intent(this, DateSlotActivity.class);
            this.storeImagePreferenceData();
            this.storeVideoPreferencesData();
            intent.putExtra("from_data_structure", 100);
            startActivity(intent);
        });

        // Runs last, because restoring needs both the adapter and mediaArrayList to exist.
        setPreferencesData();
    }

    /**
     * Bottom sheet with two video sources: makeVideoBtn records through VideoActivity (result code
     * 1111) and chooseVideoBtn picks an existing video (OPEN_VIDEO_CAPTURE).
     */
    private void showCameraGalleryDialog() {
        final BottomSheetDialog dialog = new BottomSheetDialog(context);
        View view = context.getLayoutInflater().inflate(R.layout.custom_dialog_box_video, null);
        dialog.setContentView(view);
        dialog.show();
        LinearLayout makeVideoBtn = view.findViewById(R.id.makeVideoBtn);
        LinearLayout chooseVideoBtn = view.findViewById(R.id.chooseVideoBtn);

        makeVideoBtn.setOnClickListener(v -> {
            isCameraPressed = true;
            String[] galleryPermission = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

            // If the permissions are refused, EasyPermissions asks again with a rationale under
            // request code 60606.
            requestPermission(galleryPermission, new PermissionsCallback() {
                @Override
                public void onSuccess() {
                    Intent intent = new Intent(context, VideoActivity.class);
                    startActivityForResult(intent, 1111);
                }

                @Override
                public void onFailure() {
                    EasyPermissions.requestPermissions(context, getString(R.string.these_permissions_are_required_to_continue), 60606, galleryPermission);

                }
            });

            // The sheet is dismissed right after the permission request is issued, whichever
            // callback then fires.
            dialog.dismiss();
        });

        chooseVideoBtn.setOnClickListener(v -> {
            isCameraPressed = false;
            String[] cameraPermission = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
            ((SphereyBase) context).requestPermission(cameraPermission, new PermissionsCallback() {
                @Override
                public void onSuccess() {
                    openVideoCapture(OPEN_VIDEO_CAPTURE);
                }

                @Override
                public void onFailure() {
                    EasyPermissions.requestPermissions(context, getString(R.string.these_permissions_are_required_to_continue), 60606, cameraPermission);
                }
            });
            dialog.dismiss();
        });
    }

    /**
     * Asks for storage and camera permissions, then offers camera or gallery through
     * openMediaPicker.
     */
    private void openImage() {
        String[] galleryPermission = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};

        ((SphereyBase) context).requestPermission(galleryPermission, new PermissionsCallback() {
            @Override
            public void onSuccess() {
                openMediaPicker();
            }

            @Override
            public void onFailure() {
                EasyPermissions.requestPermissions(context, getString(R.string.these_permissions_are_required_to_continue), 60606, galleryPermission);
            }
        });
    }


    private void openMediaPicker() {
        // Only the camera and gallery choices act; the PDF choice does nothing here.
        DialogHelper.invoicePickerDialog(context, false, new CameraGalleryPdfCallback() {
            @Override
            public void onCamera() {
                openCamera(OPEN_IMAGE_CAMERA);
            }

            @Override
            public void onGallery() {
                openGallery(OPEN_IMAGE_GALLERY);
            }

            @Override
            public void onPdf() {

            }
        });
    }

    /**
     * The picked image comes back as data.getData() under the given request code.
     */
    protected void openGallery(int constants) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, constants);
    }

    /**
     * CameraActivity returns the captured image location as the string extra "image", which the
     * OPEN_IMAGE_CAMERA branch reads.
     */
    protected void openCamera(int constants) {
        Intent intent = new Intent(context, CameraActivity.class);
        intent.putExtra("facing", "back");
        intent.putExtra("sendRx", "false");
        startActivityForResult(intent, constants);
    }

    protected void openVideoCapture(int constants) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("video/*");
        startActivityForResult(intent, constants);
    }


    /**
     * Restores saved images first, then appends saved videos, so images come first in the list.
     * Runs when a saved image list or a saved video list exists.
     */
    private void setPreferencesData() {
        ArrayList<MediaResponseData> mediaResponseData = RequestIssueSharedPref.getINSTANCE(context).getListMediaResponseData(MediaResponseData.class);
        if (mediaResponseData != null || RequestIssueSharedPref.getINSTANCE(context).getListVideoResponseData(MediaResponseData.class) != null) {

            mediaArrayList.clear();

            // The saved images are read again and null becomes an empty list, so saved videos can
            // still be appended when only videos were stored.
            mediaArrayList = RequestIssueSharedPref.getINSTANCE(context).getListMediaResponseData(MediaResponseData.class);
            if (mediaArrayList == null) {
                mediaArrayList = new ArrayList<>();
            }

            if (RequestIssueSharedPref.getINSTANCE(this).getListVideoResponseData(MediaResponseData.class) != null) {
                ArrayList<MediaResponseData> mediaResponseDataVideo = RequestIssueSharedPref.getINSTANCE(this).getListVideoResponseData(MediaResponseData.class);
                if (mediaResponseDataVideo.size() > 0) {
                    mediaArrayList.addAll(mediaResponseDataVideo);
                }
            }

            // The adapter is filled and the list shown only when something was restored; for
            // example, 2 saved images and 1 saved video give [image, image, video].
            if (mediaArrayList.size() > 0) {
                adapter.addAll(mediaArrayList);
                binding.rvMedia.setVisibility(View.VISIBLE);
            }
        }
    }

    private static int getRotation(Context context, Uri selectedImage) {

        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.ImageColumns.ORIENTATION, MediaStore.Images.ImageColumns.DATE_ADDED}, null, null, MediaStore.Images.ImageColumns.DATE_ADDED + " desc");

        int rotation = 0;

        if (cursor != null && cursor.getCount() != 0 && cursor.moveToNext()) {
            rotation = cursor.getInt(0);
        }

        cursor.close();

        return rotation;
    }


    private static Bitmap rotateImageIfRequired(Context context, Bitmap img, Uri selectedImage) {

        int rotation = getRotation(context, selectedImage);

        if (rotation != 0) {

            Matrix matrix = new Matrix();
            matrix.postRotate(rotation);

            Bitmap rotatedImg = Bitmap.createBitmap(img, 0, 0, img.getWidth(), img.getHeight(), matrix, true);
            img.recycle();

            return rotatedImg;

        } else {
            return img;
        }

    }

    /**
     * Only RESULT_OK results are routed by request code; the custom result 204 shows a generic
     * error toast, and any other result is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            Uri imageUri;
            if (requestCode == OPEN_IMAGE_CAMERA) {
                try {
                    // A missing "image" extra makes Uri.parse throw, and the catch turns that into
                    // the same "Unable to get file" toast.
                    String imagePath = data.getStringExtra("image");
                    Uri uri = Uri.parse(imagePath);
                    compositeDisposable.add(ImageUtils.getInstant().convertUriToFile(context, uri,
                            getString(R.string.app_name), new ImageUtilsCallback() {
                                @Override
                                public void onSuccess(ImageModel imageModel) {
                                    // Images are uploaded with 0 as the third argument, while
                                    // uploadFile passes 1.
                                    presenter.uploadImageToServer(SharedPrefManager.getINSTANCE(context).getToken(), imageModel.getFile(), 0, "");
                                }

                                @Override
                                public void onFailure() {
                                    DialogHelper.hideProgressLoader();
                                    Toast.makeText(context, "Unable to get file", Toast.LENGTH_SHORT).show();
                                }
                            }));

                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(context, "Unable to get file", Toast.LENGTH_SHORT).show();
                }
            }
            if (requestCode == OPEN_IMAGE_GALLERY) {
                Uri imageUri1 = data.getData();
                Log.e("SAM_SAM_SAM", "imageUri: " + imageUri1);
                // The loader is shown before the conversion starts, and onFailure hides it again.
                DialogHelper.showProgressLoader(context);
                compositeDisposable.add(ImageUtils.getInstant().convertUriToFile(context, imageUri1,
                        getString(R.string.app_name), new ImageUtilsCallback() {
                            @Override
                            public void onSuccess(ImageModel imageModel) {
                                presenter.uploadImageToServer(SharedPrefManager.getINSTANCE(context).getToken(), imageModel.getFile(), 0, "");
                            }

                            @Override
                            public void onFailure() {
                                DialogHelper.hideProgressLoader();
                                Toast.makeText(context, "Unable to get file", Toast.LENGTH_SHORT).show();
                            }
                        }));
            }
            if (requestCode == OPEN_VIDEO_CAPTURE) {
                // A picked video goes through uploadFile with isRecorded false, so NewFileUtils
                // resolves its Uri into a File.
                Uri videoUri = data.getData();
                DialogHelper.showProgressLoader(this);
                uploadFile(videoUri, false);
            }
            if (requestCode != 2002) {
                if (requestCode == 1001) {
                    // Only the first MediaFile of the returned list is uploaded, and an empty or
                    // missing list does nothing.
                    ArrayList<MediaFile> files = data.getParcelableArrayListExtra("MEDIA_FILES");
                    if (files != null && files.size() > 0) {
                        try {
                            imageUri = files.get(0).getUri();
                            DialogHelper.showProgressLoader(this);
                            uploadFile(imageUri, false);
                        } catch (Exception e) {
                            Toast.makeText(getApplicationContext(), "Unable to get file", Toast.LENGTH_SHORT).show();
                            e.printStackTrace();
                        }

                    }
                } else if (requestCode == 1111) {
                    // VideoActivity stores the recorded video in the app's files directory
                    DialogHelper.showProgressLoader(this);
                    // With isRecorded true, uploadFile does not read this Uri; it opens the fixed
                    // file name under getFilesDir() instead.
                    uploadFile(Uri.parse("spherey_app_issue_video.mp4"), true);
                } else if (requestCode == 1000) {
                    Intent intent = new Intent(this, SelectServiceTypeActivity.class);
                    // FLAG_ACTIVITY_CLEAR_TOP removes the activities above an existing
                    // SelectServiceTypeActivity on the back stack.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                } else if (requestCode == 1002 && data != null) {
                    // Shows the error text that the finished activity returned in the "data"
                    // extra.
                    String error = data.getStringExtra("data");
                    DialogHelper.invalidDialog(this, getString(R.string.error), error);
                }
            }
        } else if (resultCode == 204) {
            Toast.makeText(context, getString(R.string.there_was_some_error_please_try_again), Toast.LENGTH_LONG).show();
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

    @Override
    public void setDataToRecyclerView(Media media, int flag) {
        MediaResponseData uploadedMedia = fetchResult(media);
        adapter.add(uploadedMedia);
        mediaArrayList.add(uploadedMedia);

        if (mediaArrayList.size() > 0) {
            binding.rvMedia.setVisibility(View.VISIBLE);
        }
        String[] messages = media.getResponse().getMessages();
        // The first server message is shown as the success text.
        DialogHelper.invalidDialog(this, getString(R.string.success), messages[0]);
    }

    @Override
    public void showErrorDialog(String message) {
        DialogHelper.invalidDialog(context, getString(R.string.error), message);
    }

    /**
     * Returns the uploaded item from the response, or null when media is null.
     */
    public MediaResponseData fetchResult(Media media) {
        MediaResponseData uploadedMedia = null;
        if (media != null) {
            uploadedMedia = media.getResponse().getData();
        }

        return uploadedMedia;
    }


    /**
     * Used for picked videos, recorded videos and files returned under code 1001. The mapping step
     * resolves the File off the main thread, onNext uploads it with 1 as the third argument, and
     * onError hides the loader and toasts the exception message.
     */
    private void uploadFile(Uri fileUri, boolean isRecorded) {
        // Turning the Uri into a File runs on the io scheduler. The observer callbacks run on the
        // main thread.
        Observable.just(fileUri).subscribeOn(Schedulers.io())
                .map(new Function<Uri, File>() {

                    @Override
                    public File apply(Uri r) throws Exception {
                        try {
                            if (isRecorded) {
                                return new File(getFilesDir(), "spherey_app_issue_video.mp4");
                            } else {
                                final File file = NewFileUtils.getFile(context, r);
                                // Records the Uri and the resolved path on the io thread before
                                // the File is rebuilt from that path.
                                videoUri = r;
                                selectedVideoOriginalFilePath = file.getAbsolutePath();
                                return new File(selectedVideoOriginalFilePath);
                            }
                        } catch (Exception e) {
                            // The exception reaches onError, which hides the loader and shows
                            // the exception's message.
                            throw e;
                        }
                    }
                }).observeOn(Schedulers.from(new Handler(Looper.getMainLooper())::post)).subscribe(new Observer<File>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Adding the disposable lets onDestroy cancel a conversion that is still in
                // flight.
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(File fileRx) {
                long fileSize = fileRx.length();
                // Integer division drops the remainder, so 2,500,000 bytes are logged as 2441 KB.
                long fileSizeInKB = fileSize / 1024L;
                Log.e(TAG, " File Path : " + fileRx.getPath() + ", File size : " + fileSizeInKB + " KB");
                presenter.uploadImageToServer(SharedPrefManager.getINSTANCE(context).getToken(), fileRx, 1, "");
            }

            @Override
            public void onError(Throwable e) {
                DialogHelper.hideProgressLoader();
                Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
                e.printStackTrace();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void onVideoItemClick(final MediaResponseData mediaResponseData, View view, int position) {
        Intent intent = new Intent(context, VideoShowActivity.class);
        // The viewer receives the item's path under this extra key.
        intent.putExtra("com.galdetor.customer.ImageVideoActivity.KEY_MEDIA_PATH", mediaResponseData.getPath());
        startActivity(intent);
    }

    @Override
    public void onVideoItemLongClick(MediaResponseData mediaResponseData, View view, int position) {
        DialogHelper dialogHelper = new DialogHelper();
        // On confirmation, the video is removed from the adapter, from mediaArrayList and from the
        // saved video list at once, so the deletion lasts even if the store methods never run.
        dialogHelper.twoButonDialogBox(context, getString(R.string.alert), getString(R.string.do_you_want_to_delete_this_video), new DialogBoxTwoButtonCallback() {
            @Override
            public void onSuccess() {
                adapter.remove(mediaResponseData);
                // ArrayList.remove(Object) drops the first element that equals this item.
                mediaArrayList.remove(mediaResponseData);
                RequestIssueSharedPref.getINSTANCE(context).deleteVideoItem(mediaResponseData);
                // The list is hidden again once the last item is gone.
                if (mediaArrayList.size() == 0) {
                    binding.rvMedia.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure() {

            }
        });
    }

    @Override
    public void onImageItemClick(MediaResponseData mediaResponseData, View view, int position) {
        Intent intent = new Intent(this, ImageShowActivity.class);
        intent.putExtra("imageUri", mediaResponseData.getPath());
        ActivityOptionsCompat options = ActivityOptionsCompat.
                makeSceneTransitionAnimation(this, view, getString(R.string.image_transition));
        startActivity(intent, options.toBundle());
    }

    @Override
    public void onImageItemLongClick(MediaResponseData mediaResponseData, View view, int position) {
        DialogHelper dialogHelper = new DialogHelper();
        // Same as the video long-click, but the image is removed from the saved image list through
        // deleteMediaItem.
        dialogHelper.twoButonDialogBox(context, getString(R.string.alert), getString(R.string.do_you_want_to_delete_this_image), new DialogBoxTwoButtonCallback() {
            @Override
            public void onSuccess() {
                adapter.remove(mediaResponseData);
                mediaArrayList.remove(mediaResponseData);
                RequestIssueSharedPref.getINSTANCE(context).deleteMediaItem(mediaResponseData);
                if (mediaArrayList.size() == 0) {
                    binding.rvMedia.setVisibility(View.GONE);
                }

            }

            @Override
            public void onFailure() {

            }
        });
    }

    @Override
    public void onBackPressed() {
        // Both lists are saved before leaving, so a later visit restores them through
        // setPreferencesData.
        this.storeImagePreferenceData();
        this.storeVideoPreferencesData();
        super.onBackPressed();
    }

    /**
     * Saves items whose media_type is exactly "image". An empty result writes nothing, so an
     * earlier saved list is not replaced by an empty one.
     */
    public void storeImagePreferenceData() {
        ArrayList<MediaResponseData> containImages = new ArrayList<>();
        for (int i = 0; i < mediaArrayList.size(); i++) {
            MediaResponseData currentData = mediaArrayList.get(i);
            if ((currentData.getMedia_type() != null) && (currentData.getMedia_type().equals("image"))) {
                containImages.add(currentData);
            }
        }
        if (containImages.size() > 0) {
            RequestIssueSharedPref.getINSTANCE(context).putListObject(containImages);
        }
    }

    public void storeVideoPreferencesData() {
        ArrayList<MediaResponseData> containVideos = new ArrayList<>();
        for (int i = 0; i < mediaArrayList.size(); i++) {
            MediaResponseData currentData = mediaArrayList.get(i);
            // Any non-null media_type other than "image" counts as a video, and items with a null
            // type are saved by neither method; for example, [image, video, null-type] stores
            // [image] and [video].
            if ((currentData.getMedia_type() != null) && (!currentData.getMedia_type().equals("image"))) {
                containVideos.add(currentData);
            }
        }
        // As with images, nothing is written when no videos are present.
        if (containVideos.size() > 0) {
            RequestIssueSharedPref.getINSTANCE(context).putListObjectVideo(containVideos);
        }
    }

}
