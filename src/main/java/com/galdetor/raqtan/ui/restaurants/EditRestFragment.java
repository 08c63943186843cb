/*
 * Lets the user rename a restaurant and optionally replace its logo, then passes the name field,
 * the picked file or null, the saved token, the customer id and the restaurant id to
 * EditRestaurantPresenter. The restaurant comes from newInstance, or from its JSON argument when
 * the fragment is recreated and the field is empty; onCreateView restores it before the form is
 * filled. The presenter answers through the EditRestaurantView methods at the end: progress, an
 * error, a name-exists alert or success. Success updates the stored request copy, posts on RxBus
 * and notifies the host. The presenter is released in onDestroy.
 */
package com.galdetor.raqtan.ui.restaurants;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.galdetor.raqtan.Base.BaseFragment;
import com.galdetor.raqtan.Helpers.DialogHelper;
import com.galdetor.raqtan.R;
import com.galdetor.raqtan.Restaurant.EditRestaurant.EditRestaurantContract;
import com.galdetor.raqtan.Restaurant.EditRestaurant.EditRestaurantIntractor;
import com.galdetor.raqtan.Restaurant.EditRestaurant.EditRestaurantPresenter;
import com.galdetor.raqtan.Validation.ValidationHelper;
import com.galdetor.raqtan.databinding.FragmentAddRestBinding;
import com.galdetor.raqtan.models.Restaurant.RestaurantData;
import com.galdetor.raqtan.ui.auth.models.post.post_notification.PostRx;
import com.galdetor.raqtan.utils.NewFileUtils;
import com.galdetor.raqtan.utils.RequestIssueSharedPref;
import com.galdetor.raqtan.utils.RxBus;
import com.galdetor.raqtan.utils.SharedPrefManager;
import com.google.gson.Gson;

import java.io.File;
import java.util.List;

/**
 * Edits a restaurant's name and logo from the restaurant detail screen. It reuses the
 * add-restaurant form (fragment_add_rest) with the toolbar shown and the current values filled
 * in, and saves through EditRestaurantPresenter. A successful save is reported to the host as
 * RESTAURANT_EDITED with the updated restaurant.
 */
public class EditRestFragment extends BaseFragment implements EditRestaurantContract.EditRestaurantView {

    /**
     * Status code passed to EditRestListener after a successful save.
     */
    public static final int RESTAURANT_EDITED = 1;

    /**
     * Request code for the gallery pick; onActivityResult handles only results that carry it.
     */
    private static final int OPEN_IMAGE_GALLERY = 2003;

    /**
     * The host activity must implement this; otherwise the cast in onAttach throws.
     */
    public interface EditRestListener {
        /**
         * This fragment always passes null for listPair and RESTAURANT_EDITED for fragConst.
         */
        void onEditRestListener(int fragConst, List<Pair<View, String>> listPair, RestaurantData restaurantData);
    }

    private EditRestListener mListener;
    private FragmentAddRestBinding binding;
    private EditRestaurantPresenter editRestaurantPresenter;
    /**
     * Restaurant being edited; if neither newInstance nor the arguments supplied one, the form
     * stays empty and save returns at once.
     */
    private RestaurantData restaurantData;
    /**
     * The newly picked logo, or null to keep the current one.
     */
    private File file;

    /**
     * The restaurant is kept in a field and, as JSON, in the arguments bundle for recreation.
     */
    public static EditRestFragment newInstance(RestaurantData restaurantData) {
        EditRestFragment fragment = new EditRestFragment();
        fragment.restaurantData = restaurantData;
        Bundle args = new Bundle();
        // Restoring from this JSON yields a new object, so after recreation edits no longer touch
        // the caller's instance.
        args.putString("restaurantData", new Gson().toJson(restaurantData));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // onAttach runs before onCreateView, so mListener is set before any presenter callback can
        // reach it.
        mListener = (EditRestListener) context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The field is empty only when the fragment was rebuilt without newInstance, for example
        // after recreation.
        if (restaurantData == null && getArguments() != null) {
            restaurantData = new Gson().fromJson(getArguments().getString("restaurantData"), RestaurantData.class);
        }
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_add_rest, container, false);
        // A new presenter is made on each view creation, with this fragment as the view that
        // receives its callbacks.
        editRestaurantPresenter = new EditRestaurantPresenter(this, new EditRestaurantIntractor());
        setViews();
        setClicks();
        return binding.getRoot();
    }

    private void setViews() {
        // Adapts the add form for editing: toolbar with a back arrow and edit title, no add
        // heading, and the submit button relabelled as save.
        binding.toolbar.toolbar.setVisibility(View.VISIBLE);
        binding.toolbar.barIcon.setImageResource(R.drawable.back_arrow);
        binding.toolbar.barTitle.setText(getString(R.string.edit_restaurant));
        binding.tvHeading.setVisibility(View.GONE);
        binding.tvText.setText(getString(R.string.save));

        if (restaurantData != null) {
            binding.etName.setText(restaurantData.getTitle());
            // With a logo URL the preview replaces the upload prompt, and Glide shows the
            // placeholder while loading and on failure; a null or empty URL shows the prompt
            // instead.
            if (restaurantData.getImage() != null && !restaurantData.getImage().isEmpty()) {
                binding.rlRestPhoto.setVisibility(View.VISIBLE);
                binding.llUploadLogo.setVisibility(View.GONE);
                RequestOptions requestOptions = new RequestOptions()
                        .placeholder(R.drawable.restaurant_placeholder)
                        .error(R.drawable.restaurant_placeholder);
                Glide.with(this).setDefaultRequestOptions(requestOptions).load(restaurantData.getImage()).into(binding.ivRestLogo);
            } else {
                binding.rlRestPhoto.setVisibility(View.GONE);
                binding.llUploadLogo.setVisibility(View.VISIBLE);
            }
        }
    }

    private void setClicks() {
        binding.llButton.setOnClickListener(view -> save());
        // Both the prompt and the upload-again link start the same pick, so a second pick simply
        // replaces file.
        binding.tvUploadAgain.setOnClickListener(view -> openGallery(OPEN_IMAGE_GALLERY));
        binding.llUploadLogo.setOnClickListener(view -> openGallery(OPEN_IMAGE_GALLERY));
        binding.toolbar.barIcon.setOnClickListener(view -> popStack());
    }

    private void save() {
        // The save request needs the restaurant id, so there is nothing to send without a
        // restaurant.
        if (restaurantData == null) {
            return;
        }
        // Whitespace counts as blank: "   " trims to empty and shows the name error. The presenter
        // receives the EditText itself, not the trimmed string.
        if (binding.etName.getText().toString().trim().isEmpty()) {
            ValidationHelper.getInstance(context).validStringForAnimation(binding.errMsgName, binding.etName);
            return;
        }
        hideKeyboard(binding.etName);
        // A null file leaves the current logo in place.
        editRestaurantPresenter.onSuccessValidation(SharedPrefManager.getINSTANCE(context).getToken(),
                binding.etName, file, SharedPrefManager.getINSTANCE(context).getCustomerId(), restaurantData.getId());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and other request codes are ignored, so an earlier picked file stays.
        if (requestCode == OPEN_IMAGE_GALLERY && resultCode == Activity.RESULT_OK) {
            Uri uri = data != null ? data.getData() : null;
            if (uri == null) {
                Toast.makeText(context, "Unable to get file", Toast.LENGTH_SHORT).show();
                return;
            }
            try {
                // The preview changes only after the File is obtained; if getFile throws, file is
                // cleared and the old preview stays, so save keeps the current logo.
                file = NewFileUtils.getFile(context, uri);
                binding.rlRestPhoto.setVisibility(View.VISIBLE);
                binding.llUploadLogo.setVisibility(View.GONE);
                binding.ivRestLogo.setImageURI(uri);
            } catch (Exception e) {
                file = null;
                Toast.makeText(context, "Unable to get file", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Back closes only this form, not the restaurant screen under it.
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                popStack();
            }
        });
    }

    @Override
    public void onDestroy() {
        // The presenter is null when the view was never created.
        if (editRestaurantPresenter != null) {
            editRestaurantPresenter.onDestroy();
        }
        super.onDestroy();
    }

    //==============================================================================================
    // EditRestaurantView
    //==============================================================================================

    @Override
    public void showProgress() {
        DialogHelper.showProgressLoader(context);
    }

    @Override
    public void hideProgress() {
        DialogHelper.hideProgressLoader();
    }

    /**
     * The stored copy used by the request flow follows the edit when it is the same restaurant,
     * and other screens listening on RxBus reload (post type 1).
     */
    @Override
    public void showSuccessDialog(RestaurantData updated) {
        RestaurantData stored = RequestIssueSharedPref.getINSTANCE(context).getRestaurantData();
        // Only a matching id replaces the stored copy: stored "5" and updated "7" leave it
        // untouched, as does a null on either side.
        if (stored != null && updated != null && stored.getId() != null && stored.getId().equals(updated.getId())) {
            RequestIssueSharedPref.getINSTANCE(context).StoreRestaurant(updated);
        }
        PostRx postRx = new PostRx();
        postRx.setPostType(1);
        RxBus.getInstance().send(postRx);
        // If the presenter passed null, the host receives the restaurant as it was before the
        // edit.
        mListener.onEditRestListener(RESTAURANT_EDITED, null, updated != null ? updated : restaurantData);
    }

    @Override
    public void showErrorDialog(String msg) {
        DialogHelper.invalidDialog(context, getString(R.string.error), msg);
    }

    @Override
    public void showValidationDialog() {
        // Always shows the fixed name-already-exists text under the alert title.
        DialogHelper.invalidDialog(context, getString(R.string.alert), getString(R.string.restaurant_name_already_exist));
    }
}
