/*
 * Screen for adding a brand: the user picks exactly one image and types a name, then save
 * validates both and passes them to AddBrandPresenter. The image picker result sets file and
 * isImageSet and installs tap-to-preview and long-press-to-remove handlers on the preview. flag
 * turns on at the first save attempt; from then on, name focus changes and new image picks rerun
 * both validations, so the error labels update as the user corrects the input. The presenter
 * reports back through the view methods; on success the returned BrandData goes back to the caller
 * as JSON in the result intent.
 */
package com.galdetor.raqtan.Brand.AddBrandActivity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityOptionsCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.OnTouch;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.jaiselrahman.filepicker.model.MediaFile;
import com.galdetor.raqtan.Base.BaseActivity;
import com.galdetor.raqtan.Helpers.DialogHelper;
import com.galdetor.raqtan.ImageVideoActivity.ImageShowActivity;
import com.galdetor.raqtan.IncludedLayout.IncludedBottomButton;
import com.galdetor.raqtan.IncludedLayout.IncludedToolbar;
import com.galdetor.raqtan.Interfaces.DialogBoxTwoButtonCallback;
import com.galdetor.raqtan.R;
import com.galdetor.raqtan.Validation.ValidationHelper;
import com.galdetor.raqtan.models.Brand.BrandData;
import com.galdetor.raqtan.utils.HelperUtils;
import com.galdetor.raqtan.utils.NewFileUtils;
import com.galdetor.raqtan.utils.SharedPrefManager;

import java.io.File;
import java.util.ArrayList;

public class AddBrandActivity extends BaseActivity implements AddBrandContract.AddBrandView {


    /*Bind views section by butterknife */
    @BindView(R.id.upload_image_button_box)
    RelativeLayout upload_image_btn;
    @BindView(R.id.save_brand_btn)
    View save_brand_btn;
    @BindView(R.id.brand_image)
    ImageView brand_image;
    @BindView(R.id.brand_name)
    EditText brand_name;
    @BindView(R.id.delete_text)
    TextView delete_text;
    @BindView(R.id.err_msg_brand_name)
    TextView err_msg_brand_name;
    @BindView(R.id.err_msg_brand_image)
    TextView err_msg_brand_image;
    @BindView(R.id.toolbar)
    View toolbar;
    @BindView(R.id.main_View)
    RelativeLayout mainView;
    /**
     * Holds the toolbar's inner views, bound separately to the included toolbar layout in
     * initializeToolbar.
     */
    IncludedToolbar includedToolbar;

    Unbinder unbinder;

    /* Including Layout*/
    IncludedBottomButton includedBottomButton;

    Dialog dialog;
    /**
     * The picked image as a File, set from the picker result and handed to the presenter on save.
     */
    File file;
    /**
     * True while a picked image is shown; blocks a second pick and feeds the image validation.
     */
    boolean isImageSet = false;

    /**
     * Presenters
     */
    AddBrandPresenter addBrandPresenter;
    /**
     * Becomes true on the first save tap and stays true, turning on live re-validation.
     */
    boolean flag = false;

    /********************************************* Life Cycle Methods ******************************************/
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_brand);
        unbinder = ButterKnife.bind(this);
        initializeToolbar();
        initializeBottomButton();
        // Created last, after binding, so the presenter gets an activity whose views are already
        // bound.
        addBrandPresenter = new AddBrandPresenter(this, new AddBrandIntractor());
    }
    /******************************************** Initialize Methods **********************************************/
    private void initializeToolbar() {
        includedToolbar = new IncludedToolbar();
        ButterKnife.bind(includedToolbar, toolbar);
        includedToolbar.search_icon.setVisibility(View.INVISIBLE);
        includedToolbar.bar_icon.setImageResource(R.drawable.back_icon_white_issues);
        includedToolbar.bar_title.setText(getString(R.string.add_brand));
    }

    private void initializeBottomButton() {
        includedBottomButton = new IncludedBottomButton();
        ButterKnife.bind(includedBottomButton, save_brand_btn);
        includedBottomButton.bottom_btn_txt.setText(getString(R.string.save_brand));
    }

    /********************************************* Life Cycle Methods ******************************************/
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the view bindings when the activity is destroyed.
        unbinder.unbind();
    }

    /********************************************* On Click Methods ******************************************/
    @OnClick(R.id.upload_image_button_box)
    public void uploadImageButtonClick() {
        // Only one image is allowed, so a second pick attempt shows an alert until the current
        // image is removed by long press.
        if (isImageSet) {
            DialogHelper.invalidDialog(this, getString(R.string.alert), getString(R.string.you_can_only_select_one_picture));
        } else {
            NewFileUtils.callImageUpload(this);
        }
    }

    @OnClick(R.id.save_brand_btn)
    public void addBrand() {
        flag = true;
        // The && stops after a failed name check, so the else branch reruns both checks to make
        // both error labels show. For example, an empty name with no image fails the first check
        // and skips the image check, then the else marks both fields.
        if (ValidationHelper.getInstance(this).validStringForAnimation(err_msg_brand_name, brand_name) &&
                ValidationHelper.getInstance(this).validBooleanForAnimation(err_msg_brand_image, isImageSet)) {
            // Passes the saved token and customer id together with the name field itself and the
            // picked file.
            addBrandPresenter.onSuccessValidation(
                    SharedPrefManager.getINSTANCE(this).getToken(),
                    brand_name, file,
                    SharedPrefManager.getINSTANCE(this).getCustomerId());

        } else {
            ValidationHelper.getInstance(this).validStringForAnimation(err_msg_brand_name, brand_name);
            ValidationHelper.getInstance(this).validBooleanForAnimation(err_msg_brand_image, isImageSet);
        }
    }

    @OnFocusChange(R.id.brand_name)
    public void nameFocusChange() {
        // Before the first save attempt, focus changes show no errors, so an untouched form is not
        // flagged.
        if (flag) {
            ValidationHelper.getInstance(this).validStringForAnimation(err_msg_brand_name, brand_name);
            ValidationHelper.getInstance(this).validBooleanForAnimation(err_msg_brand_image, isImageSet);
        }
    }

    @OnClick(R.id.bar_icon)
    public void bar_icon() {
        finish();
    }

    /************************************** On Activity Result (Select Image) ************************************/
    @Override
    protected void onActivityResult(final int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            // 2002: image picker request
            if (requestCode == 2002) {
                // Only the first returned media file is used; a missing or empty list throws
                // inside the try and ends in the toast.
                final ArrayList<MediaFile> mediaFiles = data.getParcelableArrayListExtra("MEDIA_FILES");
                try {
                    Uri uri = mediaFiles.get(0).getUri();
                    file = NewFileUtils.getFile(AddBrandActivity.this, uri);

                    // Glide shows the placeholder while loading and when loading fails.
                    RequestOptions requestOptions = HelperUtils.requestOptions(R.drawable.restaurant_placeholder,
                            R.drawable.restaurant_placeholder);
                    Glide.with(this)
                            .setDefaultRequestOptions(requestOptions)
                            .load(uri).into(brand_image);
                    // Trims the displayed image to the shape of the view's outline.
                    brand_image.setClipToOutline(true);
                    brand_image.setVisibility(View.VISIBLE);
                    isImageSet = true;
                    delete_text.setVisibility(View.VISIBLE);

                    brand_image.setOnClickListener(v -> {
                        // The full-screen preview with a shared-element transition opens only
                        // below Android 11; on newer versions tapping the image does nothing.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {

                            Intent intent = new Intent(AddBrandActivity.this, ImageShowActivity.class);
                            intent.putExtra("imageUri", uri.toString());
                            startActivity(intent, ActivityOptionsCompat.makeSceneTransitionAnimation(this, brand_image, getString(R.string.image_transition)).toBundle());
                        }
                    });

                    // Long press asks for confirmation; confirming hides the preview and clears
                    // isImageSet, so a new image can be picked and the image validation fails
                    // until then. Returning true consumes the long press so no click follows.
                    brand_image.setOnLongClickListener(v -> {
                        new DialogHelper().twoButonDialogBox(
                                AddBrandActivity.this,
                                getString(R.string.alert),
                                getString(R.string.do_you_want_to_delete_this_picture),
                                new DialogBoxTwoButtonCallback() {
                                    @Override
                                    public void onSuccess() {
                                        brand_image.setVisibility(View.INVISIBLE);
                                        isImageSet = false;
                                        delete_text.setVisibility(View.INVISIBLE);
                                    }

                                    @Override
                                    public void onFailure() {
                                    }
                                });
                        return true;
                    });
                    // After a save attempt, a newly picked image clears the image error right
                    // away.
                    if (flag) {
                        ValidationHelper.getInstance(this).validStringForAnimation(err_msg_brand_name, brand_name);
                        ValidationHelper.getInstance(this).validBooleanForAnimation(err_msg_brand_image, isImageSet);
                    }

                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), "Unable to get file", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }

            }
        } else if (resultCode == 204) {
            // 204: image picker error result
            Toast.makeText(this, getString(R.string.please_try_again), Toast.LENGTH_LONG).show();
        }
    }

    /************************************ Add Brand View Methods ************************************/
    @Override
    public void showProgress() {
        DialogHelper.showProgressLoader(this);
    }

    @Override
    public void hideProgress() {
        DialogHelper.hideProgressLoader();
    }

    @Override
    public void showSuccessDialog(BrandData brandData) {
        // The created brand is returned to the calling activity as a JSON string under the
        // brand_data key, then this screen closes.
        Intent intent = new Intent();
        Gson gson = new Gson();
        String jsonData = gson.toJson(brandData);
        intent.putExtra(getString(R.string.brand_data), jsonData);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void showErrorDialog(String message) {
        // Presenter errors are shown in a dialog and the form stays open so the user can retry.
        DialogHelper.invalidDialog(this, getString(R.string.error), message);
    }

    /**
     * Touching the background closes the keyboard; returning true consumes the touch.
     */
    @OnTouch(R.id.main_View)
    public boolean mainView() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mainView.getWindowToken(), 0);
        return true;
    }

}
