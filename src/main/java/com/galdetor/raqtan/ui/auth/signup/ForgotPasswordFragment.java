/*
 * Collects an email address, validates it and posts it to the forgot-password endpoint. A 200
 * response reports SUCCESS to the host through ForgotPasswordListener and pops back. A 406 or any
 * other status shows the first server error message, each from its own error model. A parse
 * failure shows a server-error dialog whose text depends on the stored language. The host activity
 * must implement ForgotPasswordListener.
 */
package com.galdetor.raqtan.ui.auth.signup;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;

import androidx.databinding.DataBindingUtil;

import com.google.gson.Gson;
import com.galdetor.raqtan.Base.BaseFragment;
import com.galdetor.raqtan.Helpers.DialogHelper;
import com.galdetor.raqtan.R;
import com.galdetor.raqtan.SphereApp;
import com.galdetor.raqtan.Validation.ValidationHelper;
import com.galdetor.raqtan.data.api.LoginService;
import com.galdetor.raqtan.data.api.RetrofitApiClient;
import com.galdetor.raqtan.databinding.FragmentForgotPasswordBinding;
import com.galdetor.raqtan.models.JobIssue.Error406;
import com.galdetor.raqtan.utils.FormErrorHandler;
import com.galdetor.raqtan.utils.LanguagePref;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ForgotPasswordFragment extends BaseFragment {

    private FragmentForgotPasswordBinding binding;
    private ForgotPasswordListener mListener;
    private static final int EMAIL_SUBMIT = 1;
    private FormErrorHandler formErrorHandler;
    /**
     * Action code sent to the host after a successful request.
     */
    public static final int SUCCESS = 2;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_forgot_password, container, false);
        formErrorHandler = new FormErrorHandler(context);
        setClicks();
        return binding.getRoot();
    }

    private void setClicks() {
        binding.llButton.setOnClickListener(v -> forgotPassword());
        binding.tvSignIn.setOnClickListener(view -> popStack());
        // The keyboard's Done action runs the same path as the button. It returns true only for
        // that action, so other editor actions are not consumed.
        binding.etEmail.setOnEditorActionListener((view, i, keyEvent) -> {
            boolean handled = false;
            if (i == EditorInfo.IME_ACTION_DONE) {
                forgotPassword();
                handled = true;
            }
            return handled;
        });
    }

    private void forgotPassword() {
        // An address that fails validation is not sent; validateAll animates the error message
        // instead.
        if (formErrorHandler.validEmail(binding.etEmail)) {
            callService();
        } else {
            validateAll();
        }
    }

    private void callService() {
        DialogHelper.showProgressLoader(context);
        // The field text is sent as typed, with no trimming.
        String email = binding.etEmail.getText().toString();
        LoginService service = RetrofitApiClient.getClient().create(LoginService.class);
        service.userForgotPassword(email).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                DialogHelper.hideProgressLoader();
                try {
                    if (response.code() == 200) {
                        mListener.onForgotPasswordListener(SUCCESS, null);
                        popStack();
                    } else if (response.code() == 406) {
                        Error406 error = new Gson().fromJson(response.errorBody().string(), Error406.class);
                        String errorMessage = error.getError().getMessages().get(0);
                        DialogHelper.invalidDialog(context, getString(R.string.error), errorMessage);
                    } else {
                        // Statuses other than 200 and 406 are read with a different error model
                        // whose messages are an array, not a list.
                        com.galdetor.raqtan.models.Error.Error error = new Gson().fromJson(response.errorBody().string(), com.galdetor.raqtan.models.Error.Error.class);
                        String errorMessage = error.getError().getMessages()[0];
                        DialogHelper.hideProgressLoader();
                        DialogHelper.invalidDialog(context, getString(R.string.error), errorMessage);
                    }
                } catch (Exception e) {
                    DialogHelper.hideProgressLoader();
                    String languageCode = LanguagePref.getInstance(SphereApp.getAppContext()).getLanguage();
                    String message = (languageCode.equals("ar"))
                            ? "يظهر أن هنالك خطأ في السيرفر"
                            : "Looks like we are having a server issue";
                    DialogHelper.invalidDialog(context, "999", message);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                DialogHelper.hideProgressLoader();
                // Skips the dialog if the fragment has already been detached when the failure
                // arrives.
                if (!isAdded()) return;
                DialogHelper.invalidDialog(context, getString(R.string.error), t.getMessage());
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException at attach time if the host activity does not implement
        // ForgotPasswordListener.
        mListener = (ForgotPasswordListener) context;
    }

    public interface ForgotPasswordListener {
        void onForgotPasswordListener(int action, List<Pair<View, String>> viewList);
    }

    public void validateAll() {
        // Shows the animated email error under the field for the current input.
        ValidationHelper.getInstance(context).validEmailForAnimation(binding.errMsgEmail, binding.etEmail);
    }
}
