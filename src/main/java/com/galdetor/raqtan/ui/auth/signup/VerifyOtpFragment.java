/*
 * Runs the screen where a phone number's one-time code is entered and checked; the host activity
 * must implement VerifyOtpListener, because onAttach casts it, and it receives the next step once
 * the code is accepted. The phone and an optional message travel in the argument bundle, are read
 * back in onCreateView, and the message is shown in onViewCreated. The verify button stays
 * disabled until exactly six characters are typed. Tapping it posts the phone and code, stores the
 * returned user and picks a step from the user's profile fields. Resend clears the box and posts
 * the phone again, showing the server's message in a dialog.
 */
package com.galdetor.raqtan.ui.auth.signup;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.google.gson.Gson;
import com.galdetor.raqtan.Base.BaseFragment;
import com.galdetor.raqtan.Helpers.DialogHelper;
import com.galdetor.raqtan.R;
import com.galdetor.raqtan.data.network.NetworkCallback;
import com.galdetor.raqtan.data.network.RequestHandler;
import com.galdetor.raqtan.databinding.FragmentVerifyOtpBinding;
import com.galdetor.raqtan.models.LoginModel.MyResponse;
import com.galdetor.raqtan.models.LoginModel.User;
import com.galdetor.raqtan.ui.auth.models.ResendCodeMessage;
import com.galdetor.raqtan.utils.ClickRateLimitedListener;
import com.galdetor.raqtan.utils.SharedPrefManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

public class VerifyOtpFragment extends BaseFragment {

    /**
     * Step sent for a completed profile, or for an incomplete domestic profile whose restaurant
     * count is not "0".
     */
    public static final int OTP_BY_PASS_REST = 3;

    /**
     * Has the same value as OTP_BY_PASS_REST; this class itself only ever passes OTP_BY_PASS_REST
     * or OTP_ON_BOARD.
     */
    public static final int OTP_DASHBOARD = 3;
    /**
     * Step sent when the profile is incomplete and the user is not a domestic customer with
     * restaurants.
     */
    public static final int OTP_ON_BOARD = 4;
    private static final String ARG_PHONE = "phone";
    private static final String ARG_MESSAGE = "message";
    private VerifyOtpListener mListener;
    private FragmentVerifyOtpBinding binding;
    private String phone;
    private String message;
    /**
     * Holds the verify button with its shared-element transition name, filled in setClicks; every
     * listener call in this class passes null for the pairs instead.
     */
    private List<Pair<View, String>> transitionPairs = new ArrayList<>();

    /**
     * The phone goes both into the field and into the arguments, because after the system
     * re-creates the fragment only the bundle is restored.
     */
    public static VerifyOtpFragment newInstance(String phone) {
        VerifyOtpFragment fragment = new VerifyOtpFragment();
        fragment.phone = phone;
        Bundle args = new Bundle();
        args.putString(ARG_PHONE, phone);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Same as the one-argument form, plus a message that replaces the layout's text in
     * onViewCreated.
     */
    public static VerifyOtpFragment newInstance(String phone, String message) {
        VerifyOtpFragment fragment = new VerifyOtpFragment();
        fragment.phone = phone;
        fragment.message = message;
        Bundle args = new Bundle();
        args.putString(ARG_PHONE, phone);
        args.putString(ARG_MESSAGE, message);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // Bundle values overwrite the fields set by newInstance; without ARG_MESSAGE, message
        // becomes null and the layout text is kept.
        if (getArguments() != null) {
            phone = getArguments().getString(ARG_PHONE);
            message = getArguments().getString(ARG_MESSAGE);
        }
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_verify_otp, container, false);
        // Needs binding, so it must run after inflation.
        setClicks();
        return binding.getRoot();
    }

    private void setClicks() {

        transitionPairs.add(new Pair<View, String>(binding.llButton, getString(R.string.login_button_transitions)));

        // Starts disabled since the box is empty; the watcher below turns it on.
        binding.llButton.setEnabled(false);

        binding.otpBox.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Exactly six characters enable the button at full opacity; 5 or 7 leave it
                // disabled at 0.6. Any characters count, not only digits.
                if (String.valueOf(s).length() == 6) {
                    binding.llButton.setAlpha(1f);
                    binding.llButton.setEnabled(true);
                } else {
                    binding.llButton.setAlpha(0.6f);
                    binding.llButton.setEnabled(false);
                }

            }
        });

        binding.tvModifyNumber.setOnClickListener(view -> {
            popStack();
        });

        // Clearing the box first also disables the verify button through the watcher before the
        // new code is requested.
        binding.tvResend.setOnClickListener(new ClickRateLimitedListener(view -> {
            binding.otpBox.setText("");
            resendCode();
        }));
        binding.llButton.setOnClickListener(view -> {
            // The button is only enabled at six characters, so these checks normally can't fail;
            // both show the same dialog.
            if (binding.otpBox.getText() == null) {
                DialogHelper.invalidDialog(context, getString(R.string.error), getString(R.string.otp_verification_text));
                return;
            }
            if (binding.otpBox.getText().toString().equals("")) {
                DialogHelper.invalidDialog(context, getString(R.string.error), getString(R.string.otp_verification_text));
                return;
            }
            callApi();
        });
    }

    /**
     * Shows the loader and posts phone_number and the typed code. Routing example: completion "0",
     * category "domestic" (any case) and restaurants "2" gives OTP_BY_PASS_REST; restaurants "0",
     * or a null or other category, gives OTP_ON_BOARD; any completion value other than "0" gives
     * OTP_BY_PASS_REST.
     */
    private void callApi() {
        DialogHelper.showProgressLoader(context);
        HashMap<String, String> params = new HashMap<>();
        params.put("phone_number", phone);
        params.put("code", binding.otpBox.getText().toString());
        RequestHandler.callPostRequest("customer/verification/login-code", params, new NetworkCallback<ResponseBody>() {
            @Override
            public void onResponse(String s) {
                DialogHelper.hideProgressLoader();
                try {
                    // A parse failure, a null anywhere in this chain, or a null completion or
                    // restaurant value below, all land in the catch and show the server-changed
                    // dialog.
                    User user = new Gson().fromJson(s, MyResponse.class).getLoginResponse().getUser();

                    // Saved before any routing check, so the user is stored even when those checks
                    // throw.
                    storeUserIdToSharedPreferences(user);

                    if (user.getSphereypro_is_profile_completed().equals("0")) {
                        if (user.getCustomer_category() != null && user.getCustomer_category().equalsIgnoreCase("DOMESTIC")) {
                            if (!user.getTotal_restaurants().equals("0")) {
                                // Each step is handed to the listener 100 ms later through a
                                // Handler on the current thread's looper, not inside the callback.
                                new Handler().postDelayed(() -> {

                                    mListener.onVerifyOtpListener(OTP_BY_PASS_REST, null);

                                }, 100);
                            } else {
                                new Handler().postDelayed(() -> {

                                    mListener.onVerifyOtpListener(OTP_ON_BOARD, null);

                                }, 100);

                            }
                        } else {
                            new Handler().postDelayed(() -> {

                                mListener.onVerifyOtpListener(OTP_ON_BOARD, null);

                            }, 100);
                        }
                    } else {
                        new Handler().postDelayed(() -> {

                            mListener.onVerifyOtpListener(OTP_BY_PASS_REST, null);
                        }, 100);
                    }
                } catch (Exception e) {
                    DialogHelper.invalidDialog(context, getString(R.string.error), getString(R.string.server_response_changed));
                }

            }

            @Override
            public void onError(String e) {

                DialogHelper.hideProgressLoader();
                // The loader is hidden first; getString needs the fragment attached, so a detached
                // fragment skips only the dialog.
                if (!isAdded()) return;
                DialogHelper.invalidDialog(context, getString(R.string.error), e);
            }
        });
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException when the host does not implement VerifyOtpListener.
        mListener = (VerifyOtpListener) context;
    }

    /**
     * Stores the whole user object through SharedPrefManager, not only its id.
     */
    public void storeUserIdToSharedPreferences(User user) {
        SharedPrefManager.getINSTANCE(context)
                .StoreUser(user);
    }


    /**
     * Posts only the phone to the phone-login endpoint and shows the response's otp_message in a
     * dialog titled with the success string.
     */
    private void resendCode() {

        DialogHelper.showProgressLoader(context);

        HashMap<String, String> params = new HashMap<>();
        params.put("phone_number", phone);

        RequestHandler.callPostRequest("user/login/phone", params, new NetworkCallback<ResponseBody>() {
            @Override
            public void onResponse(String s) {

                try {
                    String otp_message = new Gson().fromJson(s, ResendCodeMessage.class).getResponse().getOtp_message();
                    // The loader is hidden here after parsing and again in the catch, so either
                    // outcome closes it.
                    DialogHelper.hideProgressLoader();
                    DialogHelper.invalidDialog(context, getString(R.string.success), otp_message);

                } catch (Exception e) {
                    DialogHelper.hideProgressLoader();
                    DialogHelper.invalidDialog(context, getString(R.string.error), getString(R.string.server_response_changed));
                }

            }

            @Override
            public void onError(String e) {
                DialogHelper.hideProgressLoader();
                if (!isAdded()) return;
                DialogHelper.invalidDialog(context, getString(R.string.error), e);
            }
        });

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Only a non-null message replaces the layout's text; newInstance(phone) leaves it null.
        if (message != null) {
            binding.tvMessage.setText(message);
        }
    }

    /**
     * Implemented by the host activity; stepNo is one of the OTP_ constants, and transitionPairs
     * may be null.
     */
    public interface VerifyOtpListener {
        void onVerifyOtpListener(int stepNo, List<Pair<View, String>> transitionPairs);
    }
}
