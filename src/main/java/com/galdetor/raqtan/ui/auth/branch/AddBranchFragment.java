/*
 * Verifies a login code for a phone number: the factory and arguments carry the phone,
 * onCreateView restores it and inflates the layout, and callApi posts the phone and the typed code
 * to the login-code endpoint. On success the parsed user is saved through SharedPrefManager and,
 * 1500 ms later, the host activity is told through VerifyOtpListener with step OTP_SUCCESS. Parse
 * failures and network errors both end in an error dialog. The host must be attached before any
 * result arrives, because onAttach is where the listener is obtained.
 */
package com.galdetor.raqtan.ui.auth.branch;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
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
import com.galdetor.raqtan.databinding.FragmentAddBranchBinding;
import com.galdetor.raqtan.models.LoginModel.LoginResponse;
import com.galdetor.raqtan.models.LoginModel.MyResponse;
import com.galdetor.raqtan.models.LoginModel.User;
import com.galdetor.raqtan.utils.SharedPrefManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

public class AddBranchFragment extends BaseFragment {
    private FragmentAddBranchBinding binding;
    private String phone;
    private VerifyOtpListener mListener;
    public static final int OTP_SUCCESS = 1;
    /**
     * Shared-element pairs of a view and its transition name; only the button with the login
     * transition name is added here.
     */
    private List<Pair<View, String>> arr = new ArrayList<>();

    public static AddBranchFragment newInstance(String phone) {
        AddBranchFragment fragment = new AddBranchFragment();
        // The phone is set through this factory and also kept in the arguments for recreation.
        fragment.phone = phone;
        Bundle args = new Bundle();
        args.putString("phone", phone);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        // Arguments survive recreation, unlike the field set directly in newInstance, so they are
        // the source of the phone once the view is rebuilt.
        if (getArguments() != null) {
            phone = getArguments().getString("phone");
        }
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_add_branch, container,
                false);
        setClicks();
        return binding.getRoot();
    }

    private void setClicks() {
        arr.add(new Pair<>(binding.llButton, getString(R.string.login_button_transitions)));
    }

    private void callApi() {
        DialogHelper.showProgressLoader(context);
        HashMap<String, String> map = new HashMap<>();
        map.put("phone_number", phone);
        map.put("code", binding.otpBox.getText().toString());
        RequestHandler.callPostRequest("customer/verification/login-code", map, new NetworkCallback<ResponseBody>() {
            @Override
            public void onResponse(String obj) {
                // The loader is hidden first in both callbacks so it never stays up, whatever the
                // outcome.
                DialogHelper.hideProgressLoader();
                // Any exception while parsing or reading the result ends in the same dialog,
                // including a NullPointerException when the body has no login response.
                try {
                    MyResponse myResponse = new Gson().fromJson(obj, MyResponse.class);
                    LoginResponse loginResponse = myResponse.getLoginResponse();
                    storeUserIdToSharedPreferences(loginResponse.getUser());
                    // The host is notified 1500 ms after the user is stored, with null instead of
                    // the transition list.
                    new Handler().postDelayed(() ->
                            mListener.onVerifyOtpListener(OTP_SUCCESS, null), 1500);
                } catch (Exception e) {
                    DialogHelper.invalidDialog(context, getString(R.string.error), getString(R.string.server_response_changed));
                }
            }

            @Override
            public void onError(String error) {
                DialogHelper.hideProgressLoader();

                DialogHelper.invalidDialog(context, getString(R.string.error), error);
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement VerifyOtpListener, or this cast throws
        // ClassCastException during attach.
        mListener = (VerifyOtpListener) context;
    }

    public void storeUserIdToSharedPreferences(User user) {
        SharedPrefManager.getINSTANCE(context).StoreUser(user);
    }

    /**
     * Callback to the host; step carries a code such as OTP_SUCCESS, and arr may be null.
     */
    public interface VerifyOtpListener {
        void onVerifyOtpListener(int step, List<Pair<View, String>> arr);
    }

}
