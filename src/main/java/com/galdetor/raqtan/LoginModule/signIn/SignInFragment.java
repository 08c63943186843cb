/*
 * Runs the email and password sign-in screen, checking input locally before handing it to
 * SignInPresenter, which drives the request through GetSignInIntractorImpl and calls back into the
 * view methods here. Sign-up, forgot password, onboarding and dashboard are handled by the host
 * activity through SignInListener and the int constants, while phone login starts its own
 * activity. After a successful sign-in the user is stored, a Firebase messaging token is fetched
 * and registered with the server, and a login analytics event is logged.
 */
package com.galdetor.raqtan.LoginModule.signIn;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;

import androidx.databinding.DataBindingUtil;

import com.google.firebase.messaging.FirebaseMessaging;
import com.galdetor.raqtan.Analytics.EventScope;
import com.galdetor.raqtan.Analytics.ScreenScopeEvent;
import com.galdetor.raqtan.Animations.AnimationHelper;
import com.galdetor.raqtan.Base.BaseFragment;
import com.galdetor.raqtan.Helpers.DialogHelper;
import com.galdetor.raqtan.LoginModule.phone_number_login.InputPhoneNumberActivity;
import com.galdetor.raqtan.R;
import com.galdetor.raqtan.Validation.ValidationHelper;
import com.galdetor.raqtan.data.api.IssueService;
import com.galdetor.raqtan.data.api.RetrofitApiClient;
import com.galdetor.raqtan.databinding.FragmentSigninBinding;
import com.galdetor.raqtan.models.JobIssue.QuotationAcceptRejectMainResponse;
import com.galdetor.raqtan.models.LoginModel.User;
import com.galdetor.raqtan.utils.ClickRateLimitedListener;
import com.galdetor.raqtan.utils.FormErrorHandler;
import com.galdetor.raqtan.utils.HelperUtils;
import com.galdetor.raqtan.utils.LanguagePref;
import com.galdetor.raqtan.utils.SharedPrefManager;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SignInFragment extends BaseFragment implements SignInContract.SignInView {
    AlphaAnimation alphaAnimation;
    /**
     * Type codes passed to SignInListener.onSignInListener so the host knows which screen to show.
     */
    public final static int SIGN_UP = 1;
    public final static int ON_BOARDING = 2;
    public final static int ON_DASHBOARD = 3;
    public final static int FORGOT = 4;
    private FragmentSigninBinding binding;
    Dialog dialog;
    private String TAG = SignInFragment.class.getSimpleName();
    private SignInListener mListener;
    boolean flag = false;
    int REQUEST_CODE_MAGIC_LINK = 101;
    private SignInPresenter signInPresenter;
    private FormErrorHandler formErrorHandler;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_signin, container, false);
        alphaAnimation = AnimationHelper.getInstance(context).clickAnimation(10);
        // The presenter is built before setOnClick so every sign-in trigger finds it set.
        signInPresenter = new SignInPresenter(this, new GetSignInIntractorImpl());
        formErrorHandler = new FormErrorHandler(context);
        setViews();
        setOnClick();

        new ScreenScopeEvent.ScreenScopeEventBuilder(context)
                .setclassname(getClass().getSimpleName())
                .setscreenName("Login With Email")
                .build();

        return binding.getRoot();
    }

    private void setViews() {
    }

    private void setOnClick() {

        formErrorHandler.handleError(binding.email, binding.errMsgEmail, "email");
        formErrorHandler.handleError(binding.password, binding.errMsgPassword, "empty");

        binding.rlSignUp.setOnClickListener(v ->
                mListener.onSignInListener(SIGN_UP, null)
        );

        // For Arabic the arrow is mirrored horizontally with a negative x scale to match the
        // right-to-left layout.
        if (LanguagePref.getInstance(context).getLanguage().equalsIgnoreCase("AR")) {
            binding.arrow.setScaleX(-1F);
        }

        binding.llButton.setOnClickListener(view -> signIn());

        binding.tvForgot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.onSignInListener(FORGOT, null);
            }
        });

        // Only ACTION_UP hides the keyboard and is consumed; other actions return false and pass
        // on.
        binding.mainView.setOnTouchListener((view, motionEvent) -> {
            if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                hideKeyboard(binding.mainView);
                return true;
            }
            return false;
        });

        // The phone option goes back through popStack instead of starting an activity.
        binding.tvSignInWithPhone.setOnClickListener(new ClickRateLimitedListener(view -> {popStack();}));

        // Enter on the password field submits on key down; the matching key up returns false.
        binding.password.setOnKeyListener((view, keyCode, keyEvent) -> {
            if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                signIn();
                return true;
            }
            return false;
        });

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement SignInListener, or this cast throws ClassCastException
        // when the fragment is attached.
        mListener = (SignInListener) context;
    }

    private void signIn() {
        // Because && short-circuits, the password is not checked when the email fails, so
        // validateAll runs the animations for both fields to flag every problem at once.
        if(formErrorHandler.validEmail(binding.email) &&
                formErrorHandler.checkEmpty(binding.password)) {
            // The device id goes along as the udid value of the login request.
            signInPresenter.onSuccessValidation(binding.email, binding.password, HelperUtils.getDeviceId(context));

        }else{
            validateAll();
        }
    }

    public void validateAll() {
        ValidationHelper.getInstance(context).validEmailForAnimation(binding.errMsgEmail, binding.email);
        ValidationHelper.getInstance(context).validPasswordForAnimation(binding.errMsgPassword, binding.password);
    }

    public interface SignInListener {

        void onSignInListener(int type, List<Pair<View, String>> sharedElements);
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
    public void setUserToSharedPreferences(User User) {

        // The user is stored first because the token read next, and goToDashboardActivity called
        // right after by the presenter, both read from SharedPrefManager.
        SharedPrefManager.getINSTANCE(context).StoreUser(User);

        getFirebaseToken(SharedPrefManager.getINSTANCE(context).getToken());

        logToAnalytics();
    }

    private void logToAnalytics(){

        // Analytics errors are caught and only printed so that a logging problem cannot interrupt
        // sign-in; the login state is taken from SharedPrefManager after the user was stored.
        try {
            new EventScope.EventBuilder(context)
                    .setMethod("email")
                    .setuser_id(SharedPrefManager.getINSTANCE(context).getUserId())
                    .setpage_type("Login With Email")
                    .setuser_login_state(SharedPrefManager.getINSTANCE(context).isLoggedIn() ? "registered": "guest")
                    .setspherey_app_id("spherey")
                    .setlanguage(LanguagePref.getInstance(context).getLanguage().equalsIgnoreCase("AR") ? "ar": "en")
                    .setevent("login")
                    .setuser_type("customer")
                    .build();

        }catch (Exception ignored){
            ignored.printStackTrace();
        }

    }

    @Override
    public void goToDashboardActivity() {
        // A completed profile, meaning any value other than "0", goes to the dashboard. An
        // incomplete one goes there only for a DOMESTIC customer whose restaurant count is not
        // "0", and otherwise to onboarding. For example "0", DOMESTIC, "3" gives ON_DASHBOARD,
        // while "0", DOMESTIC, "0" or a null category gives ON_BOARDING.
        User user = SharedPrefManager.getINSTANCE(context).getUser();
        if (SharedPrefManager.getINSTANCE(context).getUser().getSphereypro_is_profile_completed().equals("0")) {
            if (user.getCustomer_category() != null && user.getCustomer_category().equalsIgnoreCase("DOMESTIC")) {
                if (!user.getTotal_restaurants().equals("0")) {
                    mListener.onSignInListener(ON_DASHBOARD, null);
                } else {
                    mListener.onSignInListener(ON_BOARDING, null);
                }
            }else{
                mListener.onSignInListener(ON_BOARDING, null);
            }
        }else{
            mListener.onSignInListener(ON_DASHBOARD, null);
        }
    }
    @Override
    public void goToPhoneLogin() {
        // Reached after a 431 answer, once storeUserIdToSharedPreferences has saved the id.
        startActivity(new Intent(context, InputPhoneNumberActivity.class));
    }

    @Override
    public void storeUserIdToSharedPreferences(String user_id) {
        SharedPrefManager.getINSTANCE(context).storeUserId(user_id);
    }

    @Override
    public void shownError(String errorMsg) {

        DialogHelper.invalidDialog(context, getString(R.string.error), errorMsg);
    }

    private void getFirebaseToken(String UserToken) {
        // Token registration is skipped entirely when offline; nothing in this class retries it
        // later.
        if (HelperUtils.isInternetAvailable(context)) {

            FirebaseMessaging.getInstance().getToken()
                    .addOnCompleteListener(task -> {
                        try {
                            // task.getResult throws if the task failed, and the catch below turns
                            // that into a log line.
                            if (task.getResult() != null) {

                                sendFirebaseTokenToServer(task.getResult(), UserToken);
                                Log.e(TAG, task.getResult());
                            } else {

                                Log.e(TAG, "sendFirebaseTokenToServer task.getResult() null");
                            }
                        } catch (Exception e) {

                            Log.e(TAG, "getFirebaseToken Exception: "+ e.getMessage());
                        }
                    });
        }
    }

    public void sendFirebaseTokenToServer(String firebaseToken, String UserToken) {

        // The session token is sent with a Bearer prefix, alongside the push token, device id and
        // the platform "android".
        RetrofitApiClient.getClient()
                .create(IssueService.class)
                .sendFirebaseTokenToServer("Bearer " +UserToken,
                        firebaseToken,
                        HelperUtils.getDeviceId(context),
                        "android")
                .enqueue(new Callback<QuotationAcceptRejectMainResponse>() {
                    @Override
                    public void onResponse(Call<QuotationAcceptRejectMainResponse> call, Response<QuotationAcceptRejectMainResponse> response) {
                        try {
                            // The response is only logged; a failed registration does not change
                            // the signed-in state.
                            Log.e(TAG, "sendFirebaseTokenToServer Success: " +response.body() );
                        } catch (Exception e) {
                            e.printStackTrace();
                            Log.e(TAG, "sendFirebaseTokenToServer Exception: "+ e.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Call<QuotationAcceptRejectMainResponse> call, Throwable t) {

                        Log.e(TAG, "sendFirebaseTokenToServer onFailure: "+ t.getMessage() );
                    }
                });
    }
}
