/*
 * Runs the splash screen. On view creation it asks the server for the app configuration, then
 * either shows a blocking update or disabled dialog, or moves on to the logo animation. When that
 * delay ends, a logged-in user's token is refreshed, the new user is stored, an FCM token is
 * fetched and sent to the server, and the user is routed to the dashboard or onboarding. A user
 * who is not logged in goes to login through the host's SplashListener if a language is stored,
 * and otherwise sees the language picker. A 406 response, an exception or a network failure during
 * refresh ends the session and restarts ContainerActivity.
 */
package com.galdetor.raqtan.LoginModule.splash;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.transition.Slide;
import android.transition.Transition;
import android.transition.TransitionManager;
import android.util.Log;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.google.firebase.messaging.FirebaseMessaging;
import com.galdetor.raqtan.Animations.AnimationHelper;
import com.galdetor.raqtan.Base.BaseFragment;
import com.galdetor.raqtan.Dashboard.DashboardActivity.DashboardActivity;
import com.galdetor.raqtan.Dashboard.MainDashboardFragment.MainFragmentDashboard;
import com.galdetor.raqtan.Helpers.DialogHelper;
import com.galdetor.raqtan.Interfaces.DialogBoxOneButtonCallback;
import com.galdetor.raqtan.LoginModule.container.ContainerActivity;
import com.galdetor.raqtan.R;
import com.galdetor.raqtan.SphereApp;
import com.galdetor.raqtan.data.api.APIHelper;
import com.galdetor.raqtan.data.api.IssueService;
import com.galdetor.raqtan.data.api.LoginService;
import com.galdetor.raqtan.data.api.RetrofitApiClient;
import com.galdetor.raqtan.databinding.SplashFragmentBinding;
import com.galdetor.raqtan.models.JobIssue.QuotationAcceptRejectMainResponse;
import com.galdetor.raqtan.models.LoginModel.LoginResponse;
import com.galdetor.raqtan.models.LoginModel.User;
import com.galdetor.raqtan.models.Version.Version;
import com.galdetor.raqtan.ui.dashboard.OnboardingActivity;
import com.galdetor.raqtan.utils.CompareVersion;
import com.galdetor.raqtan.utils.FragmentHandler;
import com.galdetor.raqtan.utils.HelperUtils;
import com.galdetor.raqtan.utils.LanguagePref;
import com.galdetor.raqtan.utils.LocaleHelper;
import com.galdetor.raqtan.utils.SharedPrefManager;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SplashFragment extends BaseFragment {
    //region Private fields.
    private SplashListener mListener;
    /**
     * Inflated in onCreateView and read later by the network callbacks and the delayed Runnable to
     * hide progress and animate views.
     */
    private SplashFragmentBinding binding;
    FragmentHandler fragmentHandler;
    boolean flag = false;
    /**
     * Status codes for onSplashListener. Of these, only SPLASH_LOGIN is sent from this class.
     */
    public static final int OTP_ON_BOARD_CUSTOMER = 1;
    public static final int OTP_ON_BOARD_MEMBER = 2;
    public static final int SPLASH_LOGIN = 3;
    //endregion
    //region View Lifecycle.
   private List<Pair<View, String>> arr = new ArrayList<>();
    /**
     * checkVersion throws NameNotFoundException before any request is sent when the package info
     * lookup fails. In that case the animation path starts immediately instead of after the
     * configuration response.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.splash_fragment, container, false);
       fragmentHandler = new FragmentHandler(R.id.container, context);
        setOnClick();
        showLogoAnim();
        try {
            checkVersion();
        } catch (PackageManager.NameNotFoundException e) {
            checkAfterVersion();
        }
        return binding.getRoot();
    }
    private void setOnClick() {
        // arr pairs the logo view with its transition name and is handed to the host only with
        // SPLASH_LOGIN. setOnClick runs on every onCreateView, so a recreated view appends another
        // pair to the same list.
        arr.add(new Pair<View,String>(binding.logoWithText,getString(R.string.logo_transition)));

        binding.arTxt.setOnClickListener(v -> {
          // The locale is applied to the application context before the choice is stored.
          // setLanguage then restarts the task so the screens pick it up.
          LocaleHelper.setLocale(SphereApp.getAppContext(), "ar");
          setLanguage("ar");
        });
        binding.enTxt.setOnClickListener(v -> {
            LocaleHelper.setLocale(SphereApp.getAppContext(), "en");
            setLanguage("en");
        });
    }

    
    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host activity does not implement SplashListener; the
        // login hand-off depends on this cast.
        mListener = (SplashListener) context;

    }
    private void setLanguage(String language) {
        LanguagePref.getInstance(context).storeLanguage(language);
        // Both branches do the same thing: finish every activity in the task and start
        // ContainerActivity, so the splash runs again in the chosen language.
        if (SharedPrefManager.getINSTANCE(context).isLoggedIn()) {
            context.finishAffinity();
            startActivity(new Intent(context, ContainerActivity.class));
        } else {
            context.finishAffinity();
            startActivity(new Intent(context, ContainerActivity.class));

        }
    }
    //endregion
    //region Private Helpers.
    private void applyAnimations() {
        // The logo fades in and scales from zero to full size over 2500 ms after a 500 ms start
        // delay, overshooting slightly before settling.
        final View ll = binding.logoWithText;
        ll.setAlpha(0.0f);
        ll.setScaleX(0.0f);
        ll.setScaleY(0.0f);
        ll.setVisibility(View.VISIBLE);
        ll.animate().alpha(1.0f)
                .scaleX(1.0f)
                .scaleY(1.0f)
                .setDuration(2500)
                .setStartDelay(500)
                .setInterpolator(new OvershootInterpolator())
                .start();

        // The routing runs 2500 ms after posting, which is 500 ms before the logo animation ends
        // (500 + 2500 = 3000 ms).
        new Handler().postDelayed(() -> {
            // Skips all routing if context is null when the delay ends.
            if (context != null){
                if (SharedPrefManager.getINSTANCE(context).isLoggedIn()) {
                    if (HelperUtils.isInternetAvailable(context)) {
                        refreshToken();
                    } else {
                        // Without internet, only a toast is shown. Nothing here retries, so the
                        // splash stays on screen.
                        if (context != null)
                            Toast.makeText(context, getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // A non-empty stored language means the picker was used before, so the loading
                    // views fade out and control goes to the host. An empty language reveals the
                    // picker instead.
                    if (!LanguagePref.getInstance(context).getLanguage().equals("")){
                        AnimationHelper.getInstance(context).viewAnimation(R.anim.fade_out, binding.loadingTxt, false);
                        AnimationHelper.getInstance(context).viewAnimation(R.anim.fade_out, binding.progressBar, false);
                        binding.progressBar.hide();
                        mListener.onSplashListener(SPLASH_LOGIN, arr);
                    }else {
                        toggleUp();
                    }


                }
            }
        }, 2500);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Does nothing at all when offline, leaving the splash on screen. If fetching the FCM token
     * fails, or sending it throws, routing still goes ahead, so a missing push token never blocks
     * entry.
     */
    private void getFirebaseToken(String userToken) {
        if (HelperUtils.isInternetAvailable(context)) {
            FirebaseMessaging.getInstance().getToken()
                    .addOnCompleteListener(task -> {
                        if (!task.isSuccessful()) {
                            if (!LanguagePref.getInstance(context).getLanguage().equals("")){
                                startDashBoardActivty();
                            }
                            else {
                                toggleUp();
                            }

                            return;
                        }

                        // Get new FCM registration token
                        String token = task.getResult();
                        // Log and send to the server
                        try {
                            Log.e("BASE_APP_TAG: ", "Firebase Token received");
                            sendFirebaseTokenToServer(token, userToken);
                        } catch (Exception e) {
                            if (!LanguagePref.getInstance(context).getLanguage().equals("")){
                                startDashBoardActivty();
                            }
                            else {
                                toggleUp();
                            }
                        }
                    });
        }

    }

    /**
     * Sends the FCM token with "Bearer " plus the refreshed access token, the device id and
     * "android". Success, an exception in the handler and a network failure all hide progress and
     * route the same way, so the server's answer never changes navigation.
     */
    public void sendFirebaseTokenToServer(String token, String userToken) {
        IssueService service = RetrofitApiClient.getClient().create(IssueService.class);
        service.sendFirebaseTokenToServer("Bearer " + userToken, token, HelperUtils.getDeviceId(context), "android").enqueue(new Callback<QuotationAcceptRejectMainResponse>() {
            @Override
            public void onResponse(Call<QuotationAcceptRejectMainResponse> call, Response<QuotationAcceptRejectMainResponse> response) {
               try {
                   binding.progressBar.hide();
                   if (!LanguagePref.getInstance(context).getLanguage().equals("")){
                       startDashBoardActivty();
                   }
                   else {
                       toggleUp();
                   }
               }catch (Exception e){
                   binding.progressBar.hide();
                   if (!LanguagePref.getInstance(context).getLanguage().equals("")){
                       startDashBoardActivty();
                   }
                   else {
                       toggleUp();
                   }
                   e.printStackTrace();
               }
            }

            @Override
            public void onFailure(Call<QuotationAcceptRejectMainResponse> call, Throwable t) {
                binding.progressBar.hide();
                if (!LanguagePref.getInstance(context).getLanguage().equals("")){
                    startDashBoardActivty();
                }
                else {
                    toggleUp();
                }
            }
        });
    }

    /**
     * Sends both the stored token and the raw token. On 200 with a body, the returned user
     * replaces the stored one, and its access token drives the FCM step. A 406 or any exception
     * logs out through the server. Any other status code does nothing, leaving the splash on
     * screen.
     */
    private void refreshToken() {
        LoginService loginApisService = RetrofitApiClient.getClient().create(LoginService.class);
        loginApisService.refreshToken(SharedPrefManager.getINSTANCE(context).getToken(), SharedPrefManager.getINSTANCE(context).getOnlyToken()).enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                try {
                    if (response.code() == 200) {
                        // A 200 with an empty body is silently ignored, with no routing and no
                        // logout.
                        if (response.body() != null) {
                            SharedPrefManager.getINSTANCE(context).StoreUser(response.body().getUser());
                            getFirebaseToken(response.body().getUser().getAccess_token());
                        }
                    } else if (response.code() == 406) {
                        logout();
                    }
                } catch (Exception e) {
                    logout();
                }
            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                if (context != null && isAdded()) {
                    SharedPrefManager.getINSTANCE(context).Logout();
                    Intent intent = new Intent(context, ContainerActivity.class);
                    intent.putExtra(getString(R.string.bundle_transfer_boolean_string), true);
                    context.finishAffinity();
                    startActivity(intent);
                    // Resets the dashboard's static open and closed issue counters to zero so they
                    // do not carry over to the next login.
                    MainFragmentDashboard.no_of_closes_issues = 0;
                    MainFragmentDashboard.no_of_open_issues = 0;
                    context.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                }
            }
        });
    }

    /**
     * An incomplete profile ("0") normally leads to onboarding. The one exception is a DOMESTIC
     * customer category (in any letter case) whose total restaurants is not "0", which goes to the
     * dashboard. For example, completed "0", category "domestic" and restaurants "3" goes to the
     * dashboard. With restaurants "0" or a null category, the same user goes to onboarding. Any
     * other completion value goes straight to the dashboard.
     */
    private void startDashBoardActivty() {
        if (context != null && isAdded()) {
            //GO to Dashboard or onboarding
            User user = SharedPrefManager.getINSTANCE(context).getUser();
            if (user.getSphereypro_is_profile_completed().equals("0")) {
               if (user.getCustomer_category()!=null){
                   if (user.getCustomer_category().equalsIgnoreCase("DOMESTIC")) {
                       if (!user.getTotal_restaurants().equals("0")){
                           startDashboard();
                           return;
                       }
                   }
               }
                startOnBoarding();

            } else {
                //go to dashboard
                startDashboard();
            }
        }
    }
    private void startOnBoarding() {
        startActivity(new Intent(context, OnboardingActivity.class));
        context.finishAffinity();
    }


    private void startDashboard() {
        Intent intent = new Intent(context, DashboardActivity.class);
        // Passes the static ContainerActivity.jobId on to the dashboard as the job a tapped push
        // opens, once.
        intent.putExtra("NOTIFICATION_JOB_ID", ContainerActivity.jobId);
        intent.putExtra("NOTIFICATION_VIEW_TYPE", "1006");
        ContainerActivity.jobId = "";
        startActivity(intent);
        // The loading text and progress bar are faded out before the transition override.
        // finishAffinity then closes every activity below the dashboard in the task.
        AnimationHelper.getInstance(context).viewAnimation(R.anim.fade_out, binding.loadingTxt, false);
        AnimationHelper.getInstance(context).viewAnimation(R.anim.fade_out, binding.progressBar, false);
        context.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        context.finishAffinity();
    }

    /**
     * The single button only opens the store. checkAfterVersion is never called from this dialog,
     * so an outdated install cannot go past the splash.
     */
    private void showDialogBox() {
        new DialogHelper().singleButtonDialogBox(context, getString(R.string.alert), getString(R.string.outdated_version_validation), getString(R.string.update),
                new DialogBoxOneButtonCallback() {
                    @Override
                    public void onSuccess() {
                        sendToPlayStore();
                    }
                });
    }

    /**
     * Closing finishes only the host activity; the app stays unusable while the server reports it
     * disabled.
     */
    private void showDisabledDialogBox() {
        new DialogHelper().singleButtonDialogBox(context, getString(R.string.alert), getString(R.string.sorry_we_are_down), getString(R.string.close),
                new DialogBoxOneButtonCallback() {
                    @Override
                    public void onSuccess() {
                        context.finish();
                    }
                });
    }

    /**
     * Tries the market: scheme first, which needs an installed store app. If no activity handles
     * it, it falls back to the store's web page for the same package name.
     */
    private void sendToPlayStore() {
        final String appPackageName = context.getPackageName();
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }

   private void showLogoAnim(){
   }
    /**
     * beginDelayedTransition must be called before the visibility change so that the change is
     * animated: a 600 ms slide up from the bottom, limited to the language box.
     */
    private void toggleUp() {
            Transition transition = new Slide(Gravity.BOTTOM);
            transition.setDuration(600);
            transition.addTarget(R.id.languageBox);
            TransitionManager.beginDelayedTransition(binding.parent, transition);
            binding.languageBox.setVisibility(View.VISIBLE);
    }

    private void toggleDown() {
        Transition transition = new Slide(Gravity.BOTTOM);
        transition.setDuration(600);
        transition.addTarget(R.id.languageBox);
        TransitionManager.beginDelayedTransition(binding.parent, transition);
        binding.languageBox.setVisibility(View.GONE);
    }
    // 1. check version
    private void checkVersion() throws PackageManager.NameNotFoundException {
        LoginService loginApisService = RetrofitApiClient.getClient().create(LoginService.class);
        // The installed versionName is read synchronously. A failed lookup throws here, before the
        // request is enqueued, and onCreateView handles it.
        String version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        loginApisService.getConfiguration("android")
                .enqueue(new Callback<Version>() {
            @Override
            public void onResponse(Call<Version> call, Response<Version> response) {
               try{
                   if (response.code() == 200) {
                       // An app_enable value of 1 leads to the version comparison; any other value
                       // shows the disabled dialog and stops there.
                       if (response.body().getResponse().getData().getApp_enable() == 1) {
                           CompareVersion compareVersion = new CompareVersion(version);
                           CompareVersion compareVersionOnline = new CompareVersion(response.body().getResponse().getData().getVersion());
                           // The update dialog appears only when CompareVersion returns exactly
                           // -1, meaning the installed version is lower than the server's. Any
                           // other result continues to the animation.
                           if (compareVersion.compareTo(compareVersionOnline) == -1) {
                               showDialogBox();
                           } else {
                               checkAfterVersion();
                           }
                       } else {
                           showDisabledDialogBox();
                       }
                   } else {
                       // A non-200 status, an exception such as a null body, and a network failure
                       // all continue to the animation. Only an explicit disabled flag or a newer
                       // server version blocks the app.
                       checkAfterVersion();
                   }
               }catch (Exception e){
                   checkAfterVersion();
               }
            }

            @Override
            public void onFailure(Call<Version> call, Throwable t) {
                checkAfterVersion();
            }
        });
    }

    private void checkVersionNew() {
        LoginService loginApisService = RetrofitApiClient.getClient().create(LoginService.class);
        Call<Version> call = loginApisService.getConfiguration("android");
        call.enqueue(new Callback<Version>() {
            @Override
            public void onResponse(Call<Version> call, Response<Version> response) {

            }

            @Override
            public void onFailure(Call<Version> call, Throwable t) {
                checkAfterVersion();
            }
        });
    }

    private void checkAfterVersion() {
        applyAnimations();
    }

    private void checkNew() {
        LoginService loginApisService = RetrofitApiClient.getClient().create(LoginService.class);
        Call<Version> call = loginApisService.getConfiguration("android");

        APIHelper.enqueueWithRetry(call, 2, new Callback<Version>() {
            @Override
            public void onResponse(Call<Version> call, Response<Version> response) {
            }

            @Override
            public void onFailure(Call<Version> call, Throwable t) {
            }
        });
    }
    /**
     * Implemented by the host activity. status is one of the constants above, and pairs is arr.
     */
    public interface SplashListener {
        void onSplashListener(int status, List<Pair<View,String>> pairs);
    }
    /**
     * Calls the logout endpoint with the stored token and device id. Success, a handler exception
     * and a network failure all end in forceLogout, so the local session is cleared whatever the
     * server says.
     */
    public void logout() {
        LoginService loginApisService = RetrofitApiClient.getClient().create(LoginService.class);
        loginApisService.logout(SharedPrefManager.getINSTANCE(context).getToken(), HelperUtils.getDeviceId(context)).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    forceLogout();
                } catch (Exception e) {
                    forceLogout();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                forceLogout();
            }
        });
    }
    /**
     * Runs only while the fragment is attached with a context. It clears the stored session, then
     * restarts ContainerActivity with the boolean extra set to true after finishing every activity
     * in the task. It also resets the dashboard's static counters.
     */
    private void forceLogout() {
        if (context != null && isAdded()) {
            SharedPrefManager.getINSTANCE(context).Logout();
            Intent intent = new Intent(context, ContainerActivity.class);
            intent.putExtra(getString(R.string.bundle_transfer_boolean_string), true);
            context.finishAffinity();
            startActivity(intent);
            MainFragmentDashboard.no_of_closes_issues = 0;
            MainFragmentDashboard.no_of_open_issues = 0;
            context.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        }
    }

}
