/*
 * Collects a restaurant name and an optional logo image, and hands them to a presenter that runs
 * the add-restaurant request. The fragment acts as the presenter's view: it shows or hides the
 * loader and reports failures in a dialog. On success it stores the result and posts an event on
 * the bus, then tells the host activity through AddRestListener. The fromLocation argument picks
 * between two modes. Null or empty is the signup flow, with no toolbar and a quit prompt on back;
 * any other value shows a toolbar with a back arrow and pops the stack.
 */
package com.galdetor.raqtan.ui.auth.signup;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.databinding.DataBindingUtil;

import com.jaiselrahman.filepicker.activity.FilePickerActivity;
import com.jaiselrahman.filepicker.config.Configurations;
import com.jaiselrahman.filepicker.model.MediaFile;
import com.galdetor.raqtan.Base.BaseFragment;
import com.galdetor.raqtan.Helpers.DialogHelper;
import com.galdetor.raqtan.Interfaces.DialogBoxTwoButtonCallback;
import com.galdetor.raqtan.R;
import com.galdetor.raqtan.Restaurant.AddRestaurant.AddRestaurantContract;
import com.galdetor.raqtan.Restaurant.AddRestaurant.AddRestaurantIntractorImp;
import com.galdetor.raqtan.Restaurant.AddRestaurant.AddRestaurantPresenter;
import com.galdetor.raqtan.Validation.ValidationHelper;
import com.galdetor.raqtan.data.network.NetworkCallback;
import com.galdetor.raqtan.data.network.RequestHandler;
import com.galdetor.raqtan.databinding.FragmentAddRestBinding;
import com.galdetor.raqtan.models.Restaurant.RestaurantData;
import com.galdetor.raqtan.ui.auth.models.post.post_notification.PostRx;
import com.galdetor.raqtan.utils.ClickRateLimitedListener;
import com.galdetor.raqtan.utils.FormErrorHandler;
import com.galdetor.raqtan.utils.HelperUtils;
import com.galdetor.raqtan.utils.NewFileUtils;
import com.galdetor.raqtan.utils.RequestIssueSharedPref;
import com.galdetor.raqtan.utils.RxBus;
import com.galdetor.raqtan.utils.SharedPrefManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

public class AddRestFragment extends BaseFragment implements AddRestaurantContract.AddRestaurantView {

    /**
     * Status codes passed as the first argument of onAddRestListener: 1 after a restaurant was
     * saved, 2 when the user confirms quitting from the signup flow.
     */
    public static final int REST_SUCCESS=1;
    public static final int KILL_APP=2;
    public interface AddRestListener{
        public void onAddRestListener(int status,List<Pair<View, String>> pairs,RestaurantData restaurantData);
    }
    /**
     * Set in onAttach from the host context, so the host activity must implement AddRestListener
     * or the cast there fails.
     */
    private AddRestListener mListener;
    private AddRestaurantPresenter addRestaurantPresenter;
    private FragmentAddRestBinding binding;
    private String fromLocation;
    private FormErrorHandler formErrorHandler;
    /**
     * Holds the chosen logo; stays null until a pick succeeds, and callApi passes it on as it is.
     */
    private File file;
    public AddRestFragment() {

    }
    /**
     * The value is kept in a field and in the arguments bundle. Null or empty means the
     * signup flow; any other text means the screen was opened from elsewhere.
     */
    public static AddRestFragment newInstance(String fromLocation) {
        AddRestFragment fragment = new AddRestFragment();
        fragment.fromLocation=fromLocation;
        Bundle args = new Bundle();
        args.putString("fromLocation", fromLocation);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // Reading the value back from the arguments makes the bundle the source of truth, because
        // the field set in newInstance is not kept when the fragment is recreated.
        if (getArguments() != null) fromLocation = getArguments().getString("fromLocation");
        binding= DataBindingUtil.inflate(inflater,R.layout.fragment_add_rest,container,false);
        formErrorHandler = new FormErrorHandler(context);
        addRestaurantPresenter =new AddRestaurantPresenter(this,new AddRestaurantIntractorImp());
        setClicks();
        // Hidden by default; it is shown again only for a non-empty fromLocation.
        binding.toolbar.toolbar.setVisibility(View.GONE);
        if (fromLocation != null && !fromLocation.equals("")){
            binding.tvText.setText(getString(R.string.add_restaurant));
            binding.toolbar.toolbar.setVisibility(View.VISIBLE);
            binding.toolbar.barIcon.setImageResource(R.drawable.back_arrow    );
            binding.toolbar.barTitle.setText(getString(R.string.add_restaurant));
            binding.tvHeading.setVisibility(View.GONE);
        }

        return binding.getRoot();
    }

    private void setClicks(){
        // Each handler is wrapped in ClickRateLimitedListener, which guards against repeated taps
        // firing the request or the picker more than once.
        binding.llButton.setOnClickListener(new ClickRateLimitedListener(view -> callApi()));
        binding.tvUploadAgain.setOnClickListener(new ClickRateLimitedListener(view -> callGallery()));
        binding.llUploadLogo.setOnClickListener(new ClickRateLimitedListener(view -> callGallery()));
        binding.toolbar.barIcon.setOnClickListener(new ClickRateLimitedListener(view -> popStack()));
    }


    private void callGallery(){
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
        // Request code 2002 must match the check in onActivityResult, or the picked image is
        // ignored.
        startActivityForResult(intent,2002);
    }

    private void callApi() {
        if (formErrorHandler.checkEmpty(binding.etName))
        {
            // The name field is valid here, but the logo may still be null when no image was
            // picked.
            addRestaurantPresenter.onSuccessValidation(SharedPrefManager.getINSTANCE(context).getToken(),binding.etName,file, SharedPrefManager.getINSTANCE(context).getCustomerId());
        }
        else
        {
            // An empty name shows the error text under the field instead of sending anything.
            ValidationHelper.getInstance(context).validStringForAnimation(binding.errMsgName,binding.etName);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mListener =(AddRestListener)context;
    }
    @Override
    public void showProgress() {
        DialogHelper.showProgressLoader(context);
    }

    @Override
    public void hideProgress() {
        DialogHelper.hideProgressLoader();
    }

    @Override
    public void showSuccessDialog(RestaurantData data) {
        RequestIssueSharedPref.getINSTANCE(context).clearBranch();
        RequestIssueSharedPref.getINSTANCE(context).StoreRestaurant(data);
        DialogHelper.hideProgressLoader();
        PostRx rx=new PostRx();
        rx.setPostType(1);
        RxBus.getInstance().send(rx);
        // Only a null value counts here, so an empty fromLocation still skips this branch even
        // though other checks treat it as the signup flow.
        if (fromLocation==null)
        {
            // update the profile completed flag
            markProfileComplete();
        }
        // The listener call is posted to the main looper 500 ms later, after the loader is hidden;
        // no shared-element pairs are passed.
        new Handler(Looper.getMainLooper()).postDelayed(()->mListener.onAddRestListener(REST_SUCCESS,null,data),500);
    }

    /**
     * Sends the completion flag as 1 to the profile-completed endpoint; both callbacks are empty,
     * so any error or response is dropped.
     */
    private void markProfileComplete() {
        HashMap<String,String> map=new HashMap<>();
        map.put("spherey_profile_completed","1");
        RequestHandler.callPostRequest("update/spherey-profile-completed", map, new NetworkCallback<okhttp3.ResponseBody>() {
            @Override
            public void onError(String error) {

            }

            @Override
            public void onResponse(String content) {

            }
        });
    }

    @Override
    public void showErrorDialog(String errorMsg) {
        DialogHelper.invalidDialog(context, getString(R.string.error),errorMsg);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request codes and cancelled picks fall through with no change.
        if (resultCode == Activity.RESULT_OK && requestCode==2002)
        {
            ArrayList<MediaFile> mediaFiles= data.getParcelableArrayListExtra("MEDIA_FILES");
            try
            {
                // The photo area fades in and the upload prompt fades out before the list is
                // checked, so an empty result still swaps the views.
                HelperUtils.showViewWithFadeInAnimation(binding.rlRestPhoto);
                HelperUtils.hideViewWithFadeOutAnimation(binding.llUploadLogo);
                if (mediaFiles !=null && mediaFiles.size()>0)
                {
                        // With single-choice mode only the first entry is used; it is turned into
                        // a File for the upload and also shown as a preview.
                        Uri uri=mediaFiles.get(0).getUri();
                        file= NewFileUtils.getFile(context,uri);
                        binding.ivRestLogo.setImageURI(uri);
                }
                else
                {
                    Toast.makeText(context, "Unable to get file", Toast.LENGTH_SHORT).show();
                }
            }
            catch (Exception e) {
                // Any failure while resolving the file gives the same toast as an empty result;
                // the field keeps its previous value.
                Toast.makeText(context, "Unable to get file", Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Focuses the name field and forces the soft keyboard open so typing can start at once.
        binding.etName.requestFocus();
        ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        OnBackPressedCallback backCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // Opened from elsewhere, back just pops the stack; in the signup flow it asks
                // before quitting.
                if (fromLocation != null && !fromLocation.equals(""))
                    popStack();
                else {
                    new DialogHelper().twoButonDialogBox(context, getString(R.string.alert), getString(R.string.do_you_want_to_quit_this_app), new DialogBoxTwoButtonCallback() {
                        @Override
                        public void onSuccess() {
                            // Confirming reports status 2 with no pairs and no data; cancelling
                            // leaves the screen as it is.
                            mListener.onAddRestListener(KILL_APP, null,null);
                        }

                        @Override
                        public void onFailure() {

                        }
                    });

                }
            }
        };
        // Tying the callback to the view lifecycle owner removes it when this fragment's view is
        // destroyed, so it stops intercepting back presses after the screen goes away.
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), backCallback);
    }
}
