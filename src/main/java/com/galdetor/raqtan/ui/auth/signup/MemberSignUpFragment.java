/*
 * Shows a profile form filled from the stored user and the saved phone number, checks the names
 * and email, and posts the edited fields to the profile update endpoint. onCreateView fills the
 * form and wires the button. A tap either sends the request or replays the field error animations.
 * On a parsable reply the returned user is stored, a second request flags the profile as
 * completed, and one second later the host activity is told SUCCESS. The host must implement
 * MemberSignUpListener, because onAttach casts to it. A back press calls popStack.
 */
package com.galdetor.raqtan.ui.auth.signup;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Pair;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.OnBackPressedCallback;
import androidx.databinding.DataBindingUtil;

import com.google.gson.Gson;
import com.galdetor.raqtan.Base.BaseFragment;
import com.galdetor.raqtan.Helpers.DialogHelper;
import com.galdetor.raqtan.R;
import com.galdetor.raqtan.Validation.ValidationHelper;
import com.galdetor.raqtan.data.network.NetworkCallback;
import com.galdetor.raqtan.data.network.RequestHandler;
import com.galdetor.raqtan.databinding.FragmentMemberSignUpBinding;
import com.galdetor.raqtan.models.LoginModel.LoginResponse;
import com.galdetor.raqtan.models.LoginModel.MyResponse;
import com.galdetor.raqtan.models.LoginModel.User;
import com.galdetor.raqtan.utils.ClickRateLimitedListener;
import com.galdetor.raqtan.utils.FormErrorHandler;
import com.galdetor.raqtan.utils.SharedPrefManager;

import io.michaelrocks.libphonenumber.android.PhoneNumberUtil;

import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

public class MemberSignUpFragment extends BaseFragment {
    public interface MemberSignUpListener {
        void onMemberSignUpListener(int state, List<Pair<View, String>> pairs);
    }
    /**
     * State passed to the host after a successful save; the selfie fragment in this package uses 2
     * and 3 for its own states.
     */
    public static final int SUCCESS = 1;

    private FragmentMemberSignUpBinding binding;
    private FormErrorHandler formErrorHandler;

    private MemberSignUpListener mListener;
    private String countryCode;

    private PhoneNumberUtil util = null;
    private boolean isCountryCodeSet = false;

    public MemberSignUpFragment() {    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(
                inflater, R.layout.fragment_member_sign_up, container, false
        );

        // Both calls read views from binding, so they must run after the inflate above.
        setData();
        setClicks();
        return binding.getRoot();
    }

    private void setData() {
        formErrorHandler = new FormErrorHandler(context);
        User user = SharedPrefManager.getINSTANCE(context).getUser();
        // With stored names "Ana" and "Ruiz" the label reads the hello string, a space, then "Ana
        // Ruiz"; a null name is concatenated as the text "null".
        String name = getString(R.string.hello) + " " + user.getFirstName() + " " + user.getLastName();
        binding.etFirstName.setText(user.getFirstName());
        binding.etLastName.setText(user.getLastName());
        binding.etDesignation.setText(user.getDesignation());
        binding.tvName.setText(name);
        binding.etEmail.setText(user.getEmail());

        binding.etPhone.setText(SharedPrefManager.getINSTANCE(context).getPhone());
        // The phone is shown only for reference: it cannot be edited, and callService sends the
        // stored phone rather than this field's text.
        binding.etPhone.setEnabled(false);
        binding.rlPhone.setEnabled(false);
        formErrorHandler.handleError(binding.etFirstName, binding.errMsgFirstName,"empty");
        formErrorHandler.handleError(binding.etLastName, binding.errMsgLastName,"empty");
        formErrorHandler.hideEmpty(binding.etEmail, binding.errMsgEmail);
    }

    private void setClicks() {
        binding.llButton.setOnClickListener(new ClickRateLimitedListener(view -> updateProfile()));
    }

    private void updateProfile() {
        // && short-circuits, so the email check runs only when both name checks pass; any failure
        // falls through to validateAll, which re-runs the visual checks on every field.
        if (formErrorHandler.checkEmpty(binding.etFirstName) &&
                formErrorHandler.checkEmpty(binding.etLastName) &&
                formErrorHandler.notEmptyValidEmail(context, binding.errMsgEmail, binding.etEmail)
        ) {
            callService();
        } else {
            validateAll();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host activity does not implement MemberSignUpListener.
        mListener = (MemberSignUpListener) context;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Enabled from the start and registered with the view lifecycle owner, so the dispatcher
        // drops it when this view is destroyed.
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                popStack();
            }
        };
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), callback);
    }

    public void validateAll() {
        ValidationHelper.getInstance(context).validStringForAnimation(binding.errMsgFirstName, binding.etFirstName);
        ValidationHelper.getInstance(context).validStringForAnimation(binding.errMsgLastName, binding.etLastName);
        // An empty email gets no email animation; only a non-empty address is checked for format
        // here.
        if (!(binding.etEmail.getText().toString().equals(""))) {
            ValidationHelper.getInstance(context).validEmailForAnimation(binding.errMsgEmail, binding.etEmail);
        }
    }

    private void callService() {
        // The loader stays up until one of the two callbacks below hides it.
        DialogHelper.showProgressLoader(context);
        HashMap<String, String> paras = new HashMap<>();

        paras.put("first_name", binding.etFirstName.getText().toString());
        paras.put("last_name", binding.etLastName.getText().toString());
        paras.put("email", binding.etEmail.getText().toString());
        // Taken from preferences, not from etPhone, matching the disabled field filled in setData.
        paras.put("phone_number", SharedPrefManager.getINSTANCE(context).getPhone());
        paras.put("designation", binding.etDesignation.getText().toString());

        RequestHandler.callPostRequest("customer/profile/update", paras, new NetworkCallback<ResponseBody>() {

            @Override
            public void onResponse(String data) {
                DialogHelper.hideProgressLoader();
                try {
                    // Any failure while parsing or storing, such as malformed JSON or a missing
                    // login response, lands in the catch and shows the server_response_changed
                    // dialog instead of reporting success.
                    LoginResponse loginResponse = new Gson().fromJson(data, MyResponse.class).getLoginResponse();
                    SharedPrefManager.getINSTANCE(context).StoreUser(loginResponse.getUser());
                    // Fired without waiting: its callbacks are empty, so its outcome never affects
                    // the SUCCESS report below.
                    markProfileComplete();
                    // Reports SUCCESS with no shared-element pairs after a 1000 ms delay on the
                    // main thread.
                    new Handler(Looper.getMainLooper()).postDelayed(() -> mListener.onMemberSignUpListener(SUCCESS, null), 1000);
                } catch (Exception e) {
                    DialogHelper.invalidDialog(context, getString(R.string.error), getString(R.string.server_response_changed));
                }
            }

            @Override
            public void onError(String errorStr) {
                DialogHelper.hideProgressLoader();
                // The loader is hidden first so it closes even when the fragment is detached;
                // getString below needs an attached fragment, hence the early return.
                if (!isAdded()) return;
                DialogHelper.invalidDialog(context, getString(R.string.error), errorStr);
            }
        });
    }

    public static boolean isValidEmail(CharSequence target) {
        return !TextUtils.isEmpty(target) && Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    private void markProfileComplete() {
        HashMap<String, String> paras = new HashMap<>();
        // Sends the completion flag as the string "1".
        paras.put("spherey_profile_completed", "1");
        RequestHandler.callPostRequest("update/spherey-profile-completed", paras, new NetworkCallback<ResponseBody>() {
            @Override
            public void onResponse(String content) {

            }

            @Override
            public void onError(String errorStr) {

            }
        });
    }
}
