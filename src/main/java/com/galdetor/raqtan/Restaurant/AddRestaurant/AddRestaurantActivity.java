/*
 * Screen for creating a restaurant from a name and an optional logo image. The logo comes back
 * from an image picker in onActivityResult, where it is kept as a File and previewed with Glide.
 * The save button validates the name and hands the token, name field, file and customer id to the
 * presenter. On success it posts an event on RxBus and then, depending on the checkState and
 * check_Activity extras, does one of three things: it opens AddBranchActivity for a result,
 * returns the restaurant as JSON, or stores the restaurant and jumps to SelectItemActivity.
 */
package com.galdetor.raqtan.Restaurant.AddRestaurant;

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
import com.galdetor.raqtan.Helpers.DialogHelper;
import com.galdetor.raqtan.ImageVideoActivity.ImageShowActivity;
import com.galdetor.raqtan.R;
import com.galdetor.raqtan.RequestIssueNew.SelectItem.SelectItemActivity;
import com.galdetor.raqtan.Restaurant.AddBranch.AddBranchActivity;
import com.galdetor.raqtan.Validation.ValidationHelper;
import com.galdetor.raqtan.databinding.ActivityAddRestaurantBinding;
import com.galdetor.raqtan.models.Restaurant.RestaurantData;
import com.galdetor.raqtan.ui.auth.models.post.post_notification.PostRx;
import com.galdetor.raqtan.utils.ClickRateLimitedListener;
import com.galdetor.raqtan.utils.HelperUtils;
import com.galdetor.raqtan.utils.NewFileUtils;
import com.galdetor.raqtan.utils.RequestIssueSharedPref;
import com.galdetor.raqtan.utils.RxBus;
import com.galdetor.raqtan.utils.SharedPrefManager;

import java.io.File;
import java.util.ArrayList;

public class AddRestaurantActivity extends BaseActivity implements AddRestaurantContract.AddRestaurantView {


    private ActivityAddRestaurantBinding binding;
    AddRestaurantPresenter               addRestaurantPresenter;
    /**
     * The picked logo; it stays null until an image is chosen, and while null the interactor sends
     * an empty image part.
     */
    File                                 file;

    // flag to check if image set or not
    boolean isImageSet = false;
    /**
     * Set once the user has tried to save, so that picking an image afterwards re-runs the name
     * validation.
     */
    boolean flag = false;
    boolean checkActivity =false;
    /**
     * Read from the intent; in showSuccessDialog a value of 1 takes precedence over checkActivity.
     */
    int checkState =0;

    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_add_restaurant);
        addRestaurantPresenter = new AddRestaurantPresenter(this, new AddRestaurantIntractorImp());
        initializeAddButton();
        checkActivity = getIntent().getBooleanExtra(getString(R.string.check_Activity),false);
        checkState = getIntent().getIntExtra("checkState" , 0);

        initializeToolbar();
        setClicks();
    }

    private void initializeToolbar () {
        binding.toolbar.toolbar.setVisibility(View.VISIBLE);
        binding.toolbar.barIcon.setImageResource(R.drawable.back_arrow);
        binding.toolbar.barTitle.setText(getString(R.string.add_restaurant));
        // The back icon finishes with the reverse shared-element transition if one opened this
        // screen.
        binding.toolbar.barIcon.setOnClickListener(new ClickRateLimitedListener(new View.OnClickListener() {
            @Override
            public void onClick (View v) {
                finishAfterTransition();
            }
        }));
    }

    private void initializeAddButton () {
        binding.tvText.setText(getString(R.string.save_restaurant));
    }

    private void setClicks () {


        // upload logo
        binding.llUploadLogo.setOnClickListener(new ClickRateLimitedListener(new View.OnClickListener() {
            @Override
            public void onClick (View v) {
                NewFileUtils.callImageUpload(AddRestaurantActivity.this);
            }
        }));


        // add restaurant
        binding.llButton.setOnClickListener(new ClickRateLimitedListener(new View.OnClickListener() {
            @Override
            public void onClick (View v) {
                flag = true;
                // The name is the only required input; a valid name is sent even when no logo was
                // picked, with file still null.
                if (ValidationHelper.getInstance(AddRestaurantActivity.this).validStringForAnimation(binding.errMsgName, binding.etName))
                    addRestaurantPresenter.onSuccessValidation(SharedPrefManager.getINSTANCE(AddRestaurantActivity.this).getToken(), binding.etName, file, SharedPrefManager.getINSTANCE(AddRestaurantActivity.this).getCustomerId());
                else
                    ValidationHelper.getInstance(AddRestaurantActivity.this).validStringForAnimation(binding.errMsgName, binding.etName);
            }
        }));
    }

    @Override
    protected void onActivityResult (final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes are inspected only for successful results; the other result codes are
        // handled by the else branches whatever the request was.
        if (resultCode == RESULT_OK) {
            // Request 2002 delivers the picked media as a MEDIA_FILES parcelable list, and only
            // its first item is used.
            if (requestCode == 2002) {
                ArrayList<MediaFile> dataImage = data.getParcelableArrayListExtra("MEDIA_FILES");

                try {
                    // The upload prompt is swapped for the photo area before the list is checked,
                    // so even an empty pick hides the prompt.
                    binding. llUploadLogo.setVisibility(View.GONE);
                    binding. rlRestPhoto.setVisibility(View.VISIBLE);

                    if (dataImage != null && dataImage.size() > 0) {
                        Uri uri = dataImage.get(0).getUri();
                        // Resolves the picked URI to a File for the multipart upload; an exception
                        // here lands in the catch and shows a toast.
                        file = NewFileUtils.getFile(this, uri);
                        binding. ivRestLogo.setClipToOutline(true);
                        binding. ivRestLogo.setVisibility(View.VISIBLE);
                        isImageSet = true;
                        RequestOptions requestOptions = HelperUtils.requestOptions(R.drawable.restaurant_placeholder, R.drawable.restaurant_placeholder);
                        Glide.with(this).setDefaultRequestOptions(requestOptions).load(uri).into(binding. ivRestLogo);


                        // The preview listener captures this pick's URI, and a later pick replaces
                        // both the listener and the URI.
                        binding. ivRestLogo.setOnClickListener(view -> {

                            // the preview transition is only used below Android 11
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                                Intent intent = new Intent(AddRestaurantActivity.this, ImageShowActivity.class);
                                intent.putExtra("imageUri", uri.toString());
                                startActivity(
                                        intent,
                                        ActivityOptionsCompat.makeSceneTransitionAnimation(AddRestaurantActivity.this, binding. ivRestLogo, getString(R.string.image_transition)).toBundle()
                                );
                            }

                        });
                    }
                    // Re-validates the name only when a save was already attempted.
                    if (flag != false)
                        ValidationHelper.getInstance(this).validStringForAnimation(binding.errMsgName, binding.etName);

                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), "Unable to get file", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            }
        } else if (resultCode == 204) {
            // A result code of 204 from any request shows a generic retry error.
            DialogHelper.showErrorAlertDialog(findViewById(android.R.id.content), AddRestaurantActivity.this, getString(R.string.please_try_again));
        } else if (requestCode == 1001) {
            // Reached when AddBranchActivity, opened with 1001 in showSuccessDialog, ends with
            // anything other than RESULT_OK or 204, for example after a back press, and this
            // screen then closes too. A RESULT_OK from it falls into the first branch and leaves
            // this screen open.
            finish();
        }
    }

    @Override
    public void showProgress () {
        DialogHelper.showProgressLoader(AddRestaurantActivity.this);
    }

    @Override
    public void hideProgress () {
        DialogHelper.hideProgressLoader();
    }

    @Override
    public void showSuccessDialog (RestaurantData restaurantData) {
        PostRx postRx = new PostRx();
        // Every success posts a PostRx with post type 1 on RxBus, whichever path follows.
        postRx.setPostType(1);
        RxBus.getInstance().send(postRx);

        // The restaurant is stored first because AddBranchActivity loads its restaurant from
        // RequestIssueSharedPref.
        if (checkState == 1) {
            RequestIssueSharedPref.getINSTANCE(AddRestaurantActivity.this).StoreRestaurant(restaurantData);
            Intent i = new Intent(AddRestaurantActivity.this, AddBranchActivity.class);
            i.putExtra("checkState",1);
            i.putExtra("restaurant_id", restaurantData.getId());
            startActivityForResult(i, 1001);
        }else if (checkActivity == false) {
            Intent intent = new Intent();
            Gson gson = new Gson();
            String jsonRest = gson.toJson(restaurantData);
            intent.putExtra(getString(R.string.restaurant_data),jsonRest);
            setResult(RESULT_OK, intent);
        finish();
        }else {
            // Clears the stored branch so that a branch saved for an earlier restaurant does not
            // stay paired with this one.
            RequestIssueSharedPref.getINSTANCE(AddRestaurantActivity.this).clearBranch();
            Intent i = new Intent(AddRestaurantActivity.this, SelectItemActivity.class);
            RequestIssueSharedPref.getINSTANCE(AddRestaurantActivity.this).StoreRestaurant(restaurantData);
            // If a SelectItemActivity already exists in the task, CLEAR_TOP returns to it and
            // closes the screens above it.
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i);
        }
    }
    @Override
    public void showErrorDialog (String message) {
        DialogHelper.showErrorAlertDialog(findViewById(android.R.id.content), AddRestaurantActivity.this, message);
    }

    @Override
    public void onBackPressed () {
        super.onBackPressed();
    }
}
