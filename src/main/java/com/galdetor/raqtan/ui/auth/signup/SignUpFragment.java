/*
 * Runs the sign-up form. The user picks an individual or business category, enters name, phone and
 * email (plus company and VAT for business), and the form is posted to a register endpoint or an
 * update-registration endpoint. The static signUpType holds the chosen category. userToken holds
 * the access token the server returns, and it decides which endpoint is called and whether the
 * email field and the category buttons stay usable. A valid submit goes through RequestHandler,
 * the reply is parsed with Gson, and the phone number and OTP message are handed to the host
 * activity through SignUpListener. An invalid submit runs validateAll to animate the field errors.
 */
package com.galdetor.raqtan.ui.auth.signup;

import android.app.Dialog;
import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.inputmethod.EditorInfo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.google.gson.Gson;
import com.galdetor.raqtan.Analytics.EventScope;
import com.galdetor.raqtan.Analytics.ScreenScopeEvent;
import com.galdetor.raqtan.Animations.AnimationHelper;
import com.galdetor.raqtan.Base.BaseFragment;
import com.galdetor.raqtan.Helpers.DialogHelper;
import com.galdetor.raqtan.R;
import com.galdetor.raqtan.Validation.ValidationHelper;
import com.galdetor.raqtan.data.network.NetworkCallback;
import com.galdetor.raqtan.data.network.RequestHandler;
import com.galdetor.raqtan.databinding.FragmentSignupBinding;
import com.galdetor.raqtan.models.LoginModel.LoginResponse;
import com.galdetor.raqtan.models.LoginModel.MyResponse;
import com.galdetor.raqtan.models.LoginModel.User;
import com.galdetor.raqtan.ui.auth.models.SignUpAccessToken;
import com.galdetor.raqtan.utils.FormErrorHandler;
import com.galdetor.raqtan.utils.HelperUtils;
import com.galdetor.raqtan.utils.LanguagePref;
import com.galdetor.raqtan.utils.SharedPrefManager;

import io.michaelrocks.libphonenumber.android.PhoneNumberUtil;

import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

public class SignUpFragment extends BaseFragment {
    /**
     * Static, so the chosen category outlives this fragment instance and is reapplied by setViews
     * when the view is rebuilt. Empty means neither category button has been tapped, so the form
     * container stays hidden. The value is sent to the server as the category field.
     */
    private static String signUpType = "";
    AlphaAnimation alphaAnimation;
    private FragmentSignupBinding binding;
    Dialog dialog;
    private SignUpListener mListener;
    boolean flag = false;
    private List<Pair<View, String>> arr = null;
    public static final int SIGN_UP_SUCCESS = 1;
    private boolean isCountryCodeSet = false;
    private String countryCode;
    private PhoneNumberUtil util = null;
    /**
     * userToken is empty until a reply returns an access token. Once it is set, the category
     * buttons ignore taps, the email field is locked and submits go to the update endpoint with
     * the token. url records the endpoint of the latest request so the response callback knows
     * which reply shape to parse.
     */
    private String userToken = "", url = "";
    private FormErrorHandler formErrorHandler;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_signup, container, false);
        alphaAnimation = AnimationHelper.getInstance(context).clickAnimation(50);
        formErrorHandler = new FormErrorHandler(context);
        setViews();
        setOnClick();
        new ScreenScopeEvent.ScreenScopeEventBuilder(context).setclassname(getClass().getSimpleName()).setscreenName("Sign Up").build();
        return binding.getRoot();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement SignUpListener or this cast throws ClassCastException;
        // the success path of callService calls through this field.
        mListener = (SignUpListener) context;
    }

    /**
     * Reveals the form container that setViews hides at start; both showPersonal and showBusiness
     * go through here.
     */
    private void showForm() {
        if (binding.llBusinessContainer.getVisibility() == View.GONE) {
            binding.llBusinessContainer.setVisibility(View.VISIBLE);
        }
    }

    private void setViews() {
        binding.llBusinessContainer.setVisibility(View.GONE);
        // Attaches FormErrorHandler's "empty" handling to company, name, phone and email, each
        // paired with its own error label.
        formErrorHandler.handleError(binding.etCompany, binding.errMsgCompany, "empty");
        formErrorHandler.handleError(binding.etName, binding.errMsgName, "empty");
        formErrorHandler.handleError(binding.etPhone, binding.errMsgPhone, "empty");
        formErrorHandler.handleError(binding.etEmail, binding.errMsgEmail, "empty");
        // Mirrors the arrow horizontally for Arabic so it points in the right-to-left reading
        // direction.
        if (LanguagePref.getInstance(context).getLanguage().equalsIgnoreCase("ar"))
            binding.arrow.setScaleX(-1);

        // The PhoneNumberUtil instance is built once per fragment and reused when the view is
        // recreated.
        if (util == null)
            util = PhoneNumberUtil.createInstance(context);
        // If a token was obtained before the view was rebuilt, the email field is locked again,
        // matching the state the response callback sets.
        if (!userToken.equals("")) {
            binding.etEmail.setEnabled(false);
            binding.rlEmail.setBackground(ContextCompat.getDrawable(context, R.drawable.edit_text_bg_gray));
        }
        // When no region is found, countryCode takes the picker's default code until the
        // picker's listener below fires.
        String countryCodeLocal = HelperUtils.getCountry(context);
        // For a region such as "AE", getCountryCodeForRegion returns 971, the picker selects that
        // country and countryCode becomes "+971".
        if (!countryCodeLocal.equals("")) {
            int code = util.getCountryCodeForRegion(countryCodeLocal);
            binding.cpp.setCountryForPhoneCode(code);
            countryCode = binding.cpp.getSelectedCountryCodeWithPlus();
            isCountryCodeSet = true;
        } else {
            countryCode = binding.cpp.getSelectedCountryCodeWithPlus();
        }
        // Any later pick overwrites countryCode, which signUp and callService read at submit time,
        // and recolors the picker's text.
        binding.cpp.setOnCountryChangeListener(() -> {
            binding.cpp.setContentColor(context.getColor(R.color.dark_gradient_color_1));
            countryCode = binding.cpp.getSelectedCountryCodeWithPlus();
            isCountryCodeSet = true;
        });


        // Restores the category chosen before a view rebuild. Any other value, including empty,
        // leaves the form hidden.
        if (signUpType.equalsIgnoreCase("DOMESTIC")) {
            showPersonal();
        } else if (signUpType.equalsIgnoreCase("BUSINESS")) {
            showBusiness();
        }

    }

    /**
     * Uses INVISIBLE rather than GONE so the labels keep their space. showPersonal then makes the
     * company and VAT labels GONE.
     */
    private void hideErrorMessages() {
        binding.errMsgCompany.setVisibility(View.INVISIBLE);
        binding.errMsgName.setVisibility(View.INVISIBLE);
        binding.errMsgVat.setVisibility(View.INVISIBLE);
        binding.errMsgPhone.setVisibility(View.INVISIBLE);
        binding.errMsgEmail.setVisibility(View.INVISIBLE);

    }

    private void setOnClick() {
        // Category taps take effect only while no token exists, so after registration the category
        // cannot be switched.
        binding.llBusiness.setOnClickListener(v -> {
            if (userToken.equals("")) {
                signUpType = "BUSINESS";
                hideErrorMessages();
                showBusiness();
            }
        });

        binding.llIndividual.setOnClickListener(v -> {
            if (userToken.equals("")) {
                signUpType = "DOMESTIC";
                hideErrorMessages();
                showPersonal();
            }
        });

        // signup btn click
        binding.llButton.setOnClickListener(v ->
                signUp()
        );
        binding.rlSignIn.setOnClickListener(v -> {
            popStack();
        });
        // The keyboard's Done action on the email field submits the same way the button does.
        // Other actions return false and get the default handling.
        binding.etEmail.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                signUp();
                return true;
            }

            return false;
        });


    }

    /**
     * Joins the dial prefix and the typed digits, so "+971" and "501234567" give "+971501234567".
     * It then asks FormErrorHandler for the locale matching the prefix. The checks short-circuit
     * in the order company, name, phone, email. If any fails, validateAll re-checks every field so
     * all errors show at once.
     */
    private void signUp() {
        String number = countryCode + binding.etPhone.getText().toString();
        String locale = formErrorHandler.getLocaleFromCode(countryCode);

        // company is only required for non-domestic sign ups
        boolean isCompanyValid = true;
        // Any value other than DOMESTIC, including an empty one, requires the company field.
        if (!signUpType.equals("DOMESTIC")) {
            isCompanyValid = formErrorHandler.checkEmpty(binding.etCompany);
        }

        if (isCompanyValid && formErrorHandler.checkEmpty(binding.etName)
                && formErrorHandler.isNumberValid(number, locale)
                && formErrorHandler.validEmail(binding.etEmail))
            callService();
        else
            validateAll(number, locale);

    }


    /**
     * Hides the company and VAT rows and their error labels with GONE so they take no space, then
     * highlights the individual button.
     */
    private void showPersonal() {
        showForm();
        binding.errMsgCompany.setVisibility(View.GONE);
        binding.errMsgVat.setVisibility(View.GONE);
        binding.rlCompany.setVisibility(View.GONE);
        binding.rlVat.setVisibility(View.GONE);
        setPersonalSelected();
    }

    /**
     * Shows the company and VAT rows and leaves their error labels INVISIBLE, so each label holds
     * its space until an error appears.
     */
    private void showBusiness() {
        showForm();
        binding.errMsgCompany.setVisibility(View.INVISIBLE);
        binding.errMsgVat.setVisibility(View.INVISIBLE);
        binding.rlCompany.setVisibility(View.VISIBLE);
        binding.rlVat.setVisibility(View.VISIBLE);
        setBusinessSelected();
    }

    /**
     * Each Selected method styles its own button as active and then calls the other button's
     * UnSelected method, so after either call exactly one button looks active.
     */
    private void setPersonalSelected() {
        binding.llIndividual.setBackground(ContextCompat.getDrawable(context, R.drawable.green_fill_white_border));
        binding.tvIndividual.setTextColor(ContextCompat.getColor(context, R.color.white_color));
        binding.ivIndividual.setColorFilter(ContextCompat.getColor(context, R.color.white_color), PorterDuff.Mode.SRC_IN);
        setBusinessUnSelected();
    }

    private void setPersonalUnSelected() {
        binding.llIndividual.setBackground(ContextCompat.getDrawable(context, R.drawable.gray_border_white_bg));
        binding.tvIndividual.setTextColor(ContextCompat.getColor(context, R.color.dark_gradient_color_2));
        binding.ivIndividual.setColorFilter(ContextCompat.getColor(context, R.color.color_00D289), PorterDuff.Mode.SRC_IN);
    }

    private void setBusinessSelected() {
        binding.llBusiness.setBackground(ContextCompat.getDrawable(context, R.drawable.green_fill_white_border));
        binding.tvBusiness.setTextColor(ContextCompat.getColor(context, R.color.white_color));
        binding.ivBusiness.setColorFilter(ContextCompat.getColor(context, R.color.white_color), PorterDuff.Mode.SRC_IN);
        setPersonalUnSelected();
    }

    private void setBusinessUnSelected() {
        binding.llBusiness.setBackground(ContextCompat.getDrawable(context, R.drawable.gray_border_white_bg));
        binding.tvBusiness.setTextColor(ContextCompat.getColor(context, R.color.dark_gradient_color_2));
        binding.ivBusiness.setColorFilter(ContextCompat.getColor(context, R.color.color_00D289), PorterDuff.Mode.SRC_IN);
    }


    /**
     * Sends the form as string fields. For BUSINESS, company and VAT come from their fields;
     * otherwise company is the name stored in SharedPrefManager. Phone is prefix plus digits, as
     * in signUp. With no token, it registers a new customer and adds language, email and device
     * id. With a token, it updates the existing registration and sends the token instead. url is
     * set before the request because the callback reads it.
     */
    private void callService() {
        DialogHelper.showProgressLoader(context);
        HashMap<String, String> map = new HashMap<>();

        map.put("name", binding.etName.getText().toString());
        map.put("category", signUpType);
        if (signUpType.equals("BUSINESS")) {
            map.put("company", binding.etCompany.getText().toString());
            map.put("vat_number", binding.etVat.getText().toString());
        } else
            map.put("company", SharedPrefManager.getINSTANCE(context).getName());
        map.put("phone_number", countryCode + binding.etPhone.getText().toString());
        if (userToken.equals("")) {
            url = "user/register/customer";
            map.put("language", LanguagePref.getInstance(context).getLanguage());
            map.put("email", binding.etEmail.getText().toString());
            map.put("udid", HelperUtils.getDeviceId(context));
        } else {
            url = "customer/update/registration";
            map.put("access_token", userToken);
        }

        RequestHandler.callPostRequest(url,
                map
                , new NetworkCallback<ResponseBody>() {
                    @Override
                    public void onResponse(String message) {
                        // The loader is hidden before parsing, so it closes even when parsing
                        // fails.
                        DialogHelper.hideProgressLoader();
                        Gson gson = new Gson();
                        // A registration reply is a MyResponse wrapping a LoginResponse with the
                        // user, the access token and an OTP message. Any exception while reading
                        // it, such as a missing member, shows the server-response-changed error
                        // and the host is not notified.
                        if (url.equals("user/register/customer")) {
                            try {
                                MyResponse response = gson.fromJson(message, MyResponse.class);
                                LoginResponse loginResponse = response.getLoginResponse();
                                // Storing the token sends later submits to the update endpoint and
                                // disables the category buttons.
                                userToken = loginResponse.getUser().getAccess_token();
                                logToAnalytics(loginResponse.getUser());
                                if (!userToken.equals("")) {
                                    binding.etEmail.setEnabled(false);
                                    binding.rlEmail.setBackground(ContextCompat.getDrawable(context, R.drawable.edit_text_bg_gray));
                                }
                                // Reports success to the host with the full international phone
                                // number and the server's OTP message.
                                mListener.onSignUpListener(SIGN_UP_SUCCESS, arr, countryCode + binding.etPhone.getText().toString(), loginResponse.getOtp_message());
                            } catch (Exception e) {
                                DialogHelper.invalidDialog(context, getString(R.string.error), getString(R.string.server_response_changed));
                            }

                        }
                        // An update reply has a different shape, SignUpAccessToken, whose response
                        // holds a fresh token and the OTP message. At most one of the two url
                        // checks matches, because url holds a single endpoint.
                        if (url.equals("customer/update/registration")) {
                            try {
                                SignUpAccessToken signUpAccessToken = gson.fromJson(message, SignUpAccessToken.class);
                                userToken = signUpAccessToken.getResponse().getAccessToken();
                                if (!userToken.equals("")) {
                                    binding.etEmail.setEnabled(false);
                                    binding.rlEmail.setBackground(ContextCompat.getDrawable(context, R.drawable.edit_text_bg_gray));
                                }
                                mListener.onSignUpListener(SIGN_UP_SUCCESS, arr, countryCode + binding.etPhone.getText().toString(), signUpAccessToken.getResponse().getOtp_message());
                            } catch (Exception e) {
                                DialogHelper.invalidDialog(context, getString(R.string.error), getString(R.string.server_response_changed));
                            }

                        }
                    }

                    @Override
                    public void onError(String message) {
                        DialogHelper.hideProgressLoader();
                        // The loader is hidden first in every case. The dialog is skipped when the
                        // fragment is detached, since getString throws IllegalStateException on a
                        // detached fragment.
                        if (!isAdded()) return;
                        DialogHelper.invalidDialog(context, getString(R.string.error), message);
                    }
                });
    }

    /**
     * Builds a sign-up analytics event for the new user. The language is reported as "ar" for
     * Arabic and "en" for anything else. Any exception from the builder is printed and swallowed,
     * so logging never interrupts the sign-up flow.
     */
    private void logToAnalytics(User user) {
        try {
            new EventScope.EventBuilder(context)
                    .setuser_id(user.getId())
                    .setuser_type("customer")
                    .setsservice_provider("ExampleProvider")
                    .setpage_type("Sign Up")
                    .setuser_login_state(SharedPrefManager.getINSTANCE(context).isLoggedIn() ? "registered" : "guest")
                    .setspherey_app_id("YOUR_APP_ID")
                    .setlanguage(LanguagePref.getInstance(context).getLanguage().equalsIgnoreCase("AR") ? "ar" : "en")
                    .setevent("signup")
                    .build();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Implemented by the host activity. In this class action is always SIGN_UP_SUCCESS, phone is
     * the full international number and message is the server's OTP text.
     */
    public interface SignUpListener {
        void onSignUpListener(int action, List<Pair<View, String>> list, String phone, String message);
    }

    public void showProgress() {
        DialogHelper.showProgressLoader(context);
    }

    public void hideProgress() {
        DialogHelper.hideProgressLoader();
    }

    public void showError(String err) {
        DialogHelper.invalidDialog(context, getString(R.string.error), err);
    }

    /**
     * Runs every field check regardless of earlier failures so all error labels animate together.
     * Company and name use ValidationHelper's string check and email its email check. Phone goes
     * through FormErrorHandler with the number and locale that signUp computed.
     */
    public void validateAll(String number, String locale) {
        ValidationHelper.getInstance(context).validStringForAnimation(binding.errMsgCompany, binding.etCompany);
        ValidationHelper.getInstance(context).validStringForAnimation(binding.errMsgName, binding.etName);
        ValidationHelper.getInstance(context).validEmailForAnimation(binding.errMsgEmail, binding.etEmail);
        formErrorHandler.validNumberForAnimation(binding.errMsgPhone, number, locale);
    }
}
