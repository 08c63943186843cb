/*
 * Phone sign-in screen. setViews prepares the form error handler, mirrors the arrow for Arabic,
 * preselects the country picker from the device country and logs a screen event. setClicks sends
 * navigation steps to the host through LandingListener and routes both the button and the keyboard
 * Done action to signIn. signIn validates the number and only then calls callApi, which posts the
 * full number and, on success, passes it with the OTP message to the host under SUCCESS before
 * logging a login event.
 */
package com.galdetor.raqtan.ui.auth.signin;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;

import androidx.databinding.DataBindingUtil;

import com.google.gson.Gson;
import com.galdetor.raqtan.Analytics.EventScope;
import com.galdetor.raqtan.Analytics.ScreenScopeEvent;
import com.galdetor.raqtan.Base.BaseFragment;
import com.galdetor.raqtan.Helpers.DialogHelper;
import com.galdetor.raqtan.R;
import com.galdetor.raqtan.data.network.NetworkCallback;
import com.galdetor.raqtan.data.network.RequestHandler;
import com.galdetor.raqtan.databinding.FragmentLandingBinding;
import com.galdetor.raqtan.ui.auth.models.SignUpAccessToken;
import com.galdetor.raqtan.utils.FormErrorHandler;
import com.galdetor.raqtan.utils.HelperUtils;
import com.galdetor.raqtan.utils.LanguagePref;
import com.galdetor.raqtan.utils.SharedPrefManager;

import io.michaelrocks.libphonenumber.android.PhoneNumberUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

public class LandingFragment extends BaseFragment {

    private FragmentLandingBinding binding;
    private LandingListener mListener;
    public static final int LOGIN_WITH_EMAIL = 1;
    public static final int SIGN_UP = 2;
    public static final int FORGOT = 3;
    public static final int SUCCESS = 4;
    private String countryCode; // For Api Call
    private boolean isCountryCodeSet = false; // For Validation
    private FormErrorHandler formErrorHandler;
    /**
     * Created lazily and kept on the fragment, so a rebuilt view reuses the same instance.
     */
    private PhoneNumberUtil util = null;


    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_landing, container, false);
        setViews();
        setClicks();
        return binding.getRoot();
    }


    private void setViews() {
        formErrorHandler = new FormErrorHandler(context);
        formErrorHandler.handleError(binding.phone, binding.errMsgPhone, "empty");
        // A horizontal scale of -1 mirrors the arrow for the right-to-left Arabic layout.
        if (LanguagePref.getInstance(context).getLanguage().equalsIgnoreCase("AR"))
            binding.arrow.setScaleX(-1);

        if (util == null)
            util = PhoneNumberUtil.createInstance(context);
        String country = HelperUtils.getCountry(context);
        // When no device country is found, nothing is preselected and isCountryCodeSet stays false
        // until the user picks a country.
        if (!country.equals("")) {
            // A local int that shadows the field; for example region "US" gives 1, and the picker
            // then reports "+1", which is what the field stores.
            int countryCode = util.getCountryCodeForRegion(country);
            binding.cpp.setCountryForPhoneCode(countryCode);
            this.countryCode = binding.cpp.getSelectedCountryCodeWithPlus();
            isCountryCodeSet = true;
        }
        // Picking a country restyles the picker and marks the code as set, which the phone
        // validation takes into account.
        binding.cpp.setOnCountryChangeListener(() -> {
            binding.cpp.setContentColor(context.getColor(R.color.dark_gradient_color_1));
            countryCode = binding.cpp.getSelectedCountryCodeWithPlus();
            isCountryCodeSet = true;
        });

        String screenName = "Login With Phone";
        // Logs a screen-view analytics event under this class name.
        new ScreenScopeEvent.ScreenScopeEventBuilder(context).setclassname(this.getClass().getSimpleName()).setscreenName(screenName).build();

    }


    private void setClicks() {
        // One list shared by all three navigation listeners, pairing the button with its
        // transition name so the host can animate it.
        List<Pair<View, String>> arr = new ArrayList<>();
        arr.add(new Pair<>(binding.llButton, getString(R.string.login_button_transitions)));
        // Navigation steps pass empty strings for phone and OTP message; only SUCCESS fills them.
        binding.tvSignInWithEmail.setOnClickListener(v -> mListener.onLandingListener(LOGIN_WITH_EMAIL, arr, "", ""));
        binding.llButton.setOnClickListener(v -> signIn());
        binding.tvForgot.setOnClickListener(v -> mListener.onLandingListener(FORGOT, arr, "", ""));
        binding.rlSignUp.setOnClickListener(v -> mListener.onLandingListener(SIGN_UP, arr, "", ""));
        binding.phone.setOnEditorActionListener((v, actionId, event) -> {
            // Done runs the same sign-in as the button and returns true to consume the event;
            // other actions return false and keep their default handling.
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                signIn();
                return true;
            }
            return false;
        });
    }

    private void signIn() {
        // Only a passing validPhone leads to the network call; otherwise the error field is
        // handled without any request.
        if (formErrorHandler.validPhone(context, binding.errMsgPhone, binding.phone, isCountryCodeSet))
            callApi();
        else
            formErrorHandler.validPhoneForAnimation(context, binding.errMsgPhone, binding.phone, isCountryCodeSet);
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mListener = (LandingListener) context;
    }


    private void callApi() {
        DialogHelper.showProgressLoader(context);
        HashMap<String, String> map = new HashMap<>();
        // The number is the picker code followed by the typed digits, e.g. "+1" and "5551234567"
        // give "+15551234567".
        map.put("phone_number", countryCode + binding.phone.getText().toString());
        RequestHandler.callPostRequest("user/login/phone", map, new NetworkCallback<ResponseBody>() {
            @Override
            public void onResponse(String obj) {
                SignUpAccessToken signUpAccessToken = new Gson().fromJson(obj, SignUpAccessToken.class);
                DialogHelper.hideProgressLoader();

                // The phone is rebuilt from the field's current text when the response arrives,
                // and the transition list is null for this step.
                mListener.onLandingListener(SUCCESS, null, countryCode + binding.phone.getText().toString(),
                        signUpAccessToken.getResponse().getOtp_message());

                // Analytics runs after the host has been handed the result.
                logToAnalytics();

            }

            @Override
            public void onError(String error) {
                DialogHelper.hideProgressLoader();
                DialogHelper.invalidDialog(context, getString(R.string.error), error);
            }
        });
    }

    private void logToAnalytics() {
        // Any failure while building the event is caught and printed, so logging never interrupts
        // the login flow.
        try {
            new EventScope.EventBuilder(context).setMethod("phone")
                    .setuser_id(SharedPrefManager.getINSTANCE(context).getUserId())
                    .setsservice_provider("Raqtan").setpage_type("login").
                            setuser_login_state(SharedPrefManager.getINSTANCE(context).isLoggedIn() ? "registered" :
                                    "guest").setspherey_app_id("spherey")
                    .setlanguage(LanguagePref.getInstance(context).getLanguage().equalsIgnoreCase("AR") ?
                            "ar" : "en").setevent("login_phone").setuser_type("customer").build();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Host callback: LOGIN_WITH_EMAIL, SIGN_UP and FORGOT carry the transition list, while SUCCESS
     * carries the phone and OTP message instead.
     */
    public interface LandingListener {
        void onLandingListener(int step, List<Pair<View, String>> arr, String phone, String otpMessage);
    }

}
