/*
 * Lets the user rename a restaurant and replace its logo. onCreate parses the restaurant JSON from
 * the intent, fills the name field and logo, and wires the toolbar back icon, the re-upload link
 * and the save button. Picking an image returns through onActivityResult, which keeps the chosen
 * file for the next save; saving validates the name and passes the token, name field, file,
 * customer id and restaurant id to EditRestaurantPresenter. The presenter answers through the
 * EditRestaurantView methods, and on success the activity broadcasts a refresh on RxBus and
 * returns the updated restaurant as JSON.
 */
package com.galdetor.raqtan.Restaurant.EditRestaurant;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.core.app.ActivityOptionsCompat;
import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.jaiselrahman.filepicker.model.MediaFile;
import com.galdetor.raqtan.Base.BaseActivity;
import com.galdetor.raqtan.Dashboard.DashboardActivity.DashboardActivity;
import com.galdetor.raqtan.Helpers.DialogHelper;
import com.galdetor.raqtan.ImageVideoActivity.ImageShowActivity;
import com.galdetor.raqtan.R;
import com.galdetor.raqtan.RequestIssue.RequestIssueChooseActivity;
import com.galdetor.raqtan.Restaurant.RestaurantDetail.RestaurantDetailActivity;
import com.galdetor.raqtan.Validation.ValidationHelper;
import com.galdetor.raqtan.databinding.ActivityEditRestaurantBinding;
import com.galdetor.raqtan.models.Restaurant.RestaurantData;
import com.galdetor.raqtan.ui.auth.models.post.post_notification.PostRx;
import com.galdetor.raqtan.utils.ClickRateLimitedListener;
import com.galdetor.raqtan.utils.HelperUtils;
import com.galdetor.raqtan.utils.NewFileUtils;
import com.galdetor.raqtan.utils.RxBus;
import com.galdetor.raqtan.utils.SharedPrefManager;

import java.io.File;
import java.util.ArrayList;

public class EditRestaurantActivity extends BaseActivity implements EditRestaurantContract.EditRestaurantView {
    private com.galdetor.raqtan.databinding.ActivityEditRestaurantBinding binding;
    EditRestaurantPresenter editRestaurantPresenter;
    /**
     * Set from the check_Activity extra; selects which activity class the success result intent
     * names.
     */
    boolean checkActivity = false;
    /**
     * Set from the from_detail extra; when true, showSuccessDialog also builds a result naming
     * RestaurantDetailActivity.
     */
    boolean fromDetail = false;
    RestaurantData restaurantData;
    /**
     * Image picked in this session; it stays null until the picker returns a file and is passed as
     * is to the presenter on save.
     */
    File file;
    boolean isImageSet = false;
    Gson gson;
    String json;
    /**
     * Becomes true on the first save tap, so later image picks re-run the name validation and
     * refresh its error message.
     */
    boolean flag = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this,R.layout.activity_edit_restaurant);
        editRestaurantPresenter = new EditRestaurantPresenter(this, new EditRestaurantIntractor());
        checkActivity = getIntent().getBooleanExtra(getString(R.string.check_Activity), false);
        fromDetail = getIntent().getBooleanExtra("from_detail", false);
        setData();
        initializeToolbar();
        initializeAddButton();
        setClicks();
    }

    private void setData() {
        gson = new Gson();
        json = getIntent().getStringExtra(getString(R.string.restaurant_data));
        // The restaurant_data extra is required: if it is missing, restaurantData is null and the
        // next line throws.
        restaurantData = gson.fromJson(json, RestaurantData.class);
        binding.etName.setText(restaurantData.getTitle());
        // The logo is loaded only for a non-empty URL; otherwise the layout's default image stays
        // and no preview tap is attached.
        if (restaurantData.getImage() != null && !restaurantData.getImage().equals("")) {
            RequestOptions options = HelperUtils.requestOptions(R.drawable.restaurant_placeholder, R.drawable.restaurant_placeholder);
            Glide.with(this)
                    .setDefaultRequestOptions(options)
                    .load(restaurantData.getImage())
                    .into(binding.ivRestLogo);
            // Clips the drawn image to the view's outline shape.
            binding.ivRestLogo.setClipToOutline(true);
            isImageSet = true;
            // Tapping the remote logo opens it full screen with a shared-element transition keyed
            // by the image_transition name.
            binding.ivRestLogo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(EditRestaurantActivity.this, ImageShowActivity.class);
                    intent.putExtra("imageUri", restaurantData.getImage());
                    // Get the View to share and create a transition name
                    ActivityOptionsCompat options = ActivityOptionsCompat.
                            makeSceneTransitionAnimation(EditRestaurantActivity.this, binding.ivRestLogo, getString(R.string.image_transition));
                    startActivity(intent, options.toBundle());
                }
            });
        }

    }

    private void initializeToolbar() {
        binding.toolbar.barIcon.setImageResource(R.drawable.back_arrow);
        binding.toolbar.barTitle.setText(restaurantData.getTitle());
        binding.tvHeading.setVisibility(View.GONE);

        // finishAfterTransition lets a shared-element return transition play before the activity
        // closes; the rate-limited wrapper is used on every button here.
        binding.toolbar.barIcon.setOnClickListener(new ClickRateLimitedListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAfterTransition();
            }
        }));
    }

    private void setClicks() {
        binding.tvUploadAgain.setOnClickListener(new ClickRateLimitedListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the image picker; the pick comes back in onActivityResult with request
                // code 2002.
                NewFileUtils.callImageUpload(EditRestaurantActivity.this);
            }
        }));

        binding.llButton.setOnClickListener(new ClickRateLimitedListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flag = true;
                // Save proceeds only when the name passes validation; the EditText itself, not its
                // text, is handed to the presenter together with the possibly null file.
                if (ValidationHelper.getInstance(EditRestaurantActivity.this).validStringForAnimation(binding.errMsgName, binding.etName)) {
                    editRestaurantPresenter.onSuccessValidation(SharedPrefManager.getINSTANCE(EditRestaurantActivity.this).getToken(), binding.etName, file, SharedPrefManager.getINSTANCE(EditRestaurantActivity.this).getCustomerId(),restaurantData.getId());
                } else {
                    ValidationHelper.getInstance(EditRestaurantActivity.this).validStringForAnimation(binding.errMsgName, binding.etName);
                }
            }
        }));

    }

    private void initializeAddButton() {
        binding.tvText.setText(getString(R.string.save_restaurant));
    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is processed; result code 204 shows a retry toast and any other result is
        // ignored.
        if (resultCode == RESULT_OK) {
            Uri imageUri = null;
            // 2002 is the file picker's request code
            if (requestCode == 2002) {
                // The picker returns a list of MediaFile and only the first entry is used. A
                // missing or empty list throws inside the try and shows the toast, leaving the
                // earlier file unchanged.
                ArrayList<MediaFile> mediaFiles = data.getParcelableArrayListExtra("MEDIA_FILES");
                try {

                    imageUri = mediaFiles.get(0).getUri();
                    file = NewFileUtils.getFile(this, imageUri);
                    binding.ivRestLogo.setImageURI(imageUri);
                    binding.ivRestLogo.setClipToOutline(true);
                    binding.ivRestLogo.setVisibility(View.VISIBLE);
                    isImageSet = true;

                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), "Unable to get file", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            }

            // Effectively final copy needed by the lambda; for any other request code imageUri
            // stays null, so the new listener does nothing on tap.
            Uri finalImageUri = imageUri;
            // This replaces the remote-logo listener set in setData; the local preview opens only
            // when a file was obtained and only below Android 11 (API level 30).
            binding.ivRestLogo.setOnClickListener(v -> {
                if (finalImageUri != null && file != null) {

                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                        Intent intent = new Intent(this, ImageShowActivity.class);
                        intent.putExtra("imageUri", finalImageUri.toString());
                        ActivityOptionsCompat options = ActivityOptionsCompat.
                                makeSceneTransitionAnimation(this, binding.ivRestLogo, getString(R.string.image_transition));
                        startActivity(intent, options.toBundle());
                    }
                }
            });

            if (flag) {
                ValidationHelper.getInstance(this).validStringForAnimation(binding.errMsgName, binding.etName);
            }

        } else if (resultCode == 204) {
            Toast.makeText(this, getString(R.string.please_try_again), Toast.LENGTH_LONG).show();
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
    public void showSuccessDialog(RestaurantData restaurantData) {
        // Every successful save sends a PostRx of type 1 over RxBus before any result is set.
        PostRx postRx = new PostRx();
        postRx.setPostType(1);
        RxBus.getInstance().send(postRx);
        // Each path serializes the returned restaurant to JSON under restaurant_data and sets
        // RESULT_OK; the component class named in the intent depends on fromDetail and
        // checkActivity.
        if (fromDetail) {
            Intent intent = new Intent(EditRestaurantActivity.this, RestaurantDetailActivity.class);
            Gson gson = new Gson();
            String myJson = gson.toJson(restaurantData);
            intent.putExtra(getString(R.string.restaurant_data), myJson);
            setResult(RESULT_OK, intent);
            finish();
        }
        if (!checkActivity) {
            Intent intent = new Intent(EditRestaurantActivity.this, DashboardActivity.class);
            Gson gson = new Gson();
            String myJson = gson.toJson(restaurantData);
            intent.putExtra(getString(R.string.restaurant_data), myJson);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            Intent intent = new Intent(EditRestaurantActivity.this, RequestIssueChooseActivity.class);
            Gson gson = new Gson();
            String myJson = gson.toJson(restaurantData);
            intent.putExtra(getString(R.string.restaurant_data), myJson);
            setResult(RESULT_OK, intent);
            finish();

        }
    }

    @Override
    public void showErrorDialog(String msg) {
        // Messages coming from the presenter are shown in a dialog titled with the error string.
        DialogHelper.invalidDialog(EditRestaurantActivity.this, getString(R.string.error), msg);
    }

    @Override
    public void showValidationDialog() {
        // Shows a fixed alert with the restaurant_name_already_exist text; it takes no message
        // from the caller.
        DialogHelper.invalidDialog(EditRestaurantActivity.this, getString(R.string.alert), getString(R.string.restaurant_name_already_exist));
    }
}
