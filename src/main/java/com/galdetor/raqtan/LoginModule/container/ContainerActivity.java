/*
 * Hosts the sign-in and sign-up flow as fragments placed in one container, and acts as the
 * listener for each fragment. Each integer result a fragment reports becomes the next fragment or
 * a jump to the dashboard or onboarding. onCreate parses an optional JSON payload extra into the
 * static jobId and reads a flag extra that picks the first fragment. It then applies the saved
 * locale, and handleIntent stores the intent URI's last segment in the static token before that
 * first fragment is added. FragmentHandler performs every swap, and a listener ignores any result
 * code it doesn't handle.
 */
package com.galdetor.raqtan.LoginModule.container;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.google.gson.Gson;
import com.galdetor.raqtan.Base.BaseActivity;
import com.galdetor.raqtan.Base.SphereyBase;
import com.galdetor.raqtan.Dashboard.DashboardActivity.DashboardActivity;
import com.galdetor.raqtan.Helpers.DialogHelper;
import com.galdetor.raqtan.LoginModule.signIn.SignInFragment;
import com.galdetor.raqtan.LoginModule.splash.SplashFragment;
import com.galdetor.raqtan.R;
import com.galdetor.raqtan.models.Payload;
import com.galdetor.raqtan.ui.auth.signin.LandingFragment;
import com.galdetor.raqtan.ui.auth.signup.ForgotPasswordFragment;
import com.galdetor.raqtan.ui.auth.signup.MemberGetStartedFragment;
import com.galdetor.raqtan.ui.auth.signup.SignUpFragment;
import com.galdetor.raqtan.ui.auth.signup.TakeSalfieFragment;
import com.galdetor.raqtan.ui.auth.signup.VerifyOtpFragment;
import com.galdetor.raqtan.ui.dashboard.OnboardingActivity;
import com.galdetor.raqtan.utils.FragmentHandler;
import com.galdetor.raqtan.utils.LanguagePref;
import com.galdetor.raqtan.utils.LocaleHelper;

import java.util.List;

public class ContainerActivity extends SphereyBase implements SplashFragment.SplashListener,
        LandingFragment.LandingListener,
        SignInFragment.SignInListener,
        SignUpFragment.SignUpListener,
        ForgotPasswordFragment.ForgotPasswordListener,
        VerifyOtpFragment.VerifyOtpListener {

    /**
     * Created in onCreate before any fragment is added. Every navigation below goes through it
     * into R.id.container.
     */
    FragmentHandler fragmentHandler;

    /**
     * Static, so the value taken from the launching intent's URI outlives this instance. It is
     * null when the intent carried no URI.
     */
    public static String token ;
    /**
     * Static. It is set only when the payload's view code is one of 1001 to 1006, and otherwise
     * keeps its earlier value or the empty string.
     */
    public static String jobId = "";
    /**
     * When true, setUpLayout starts at LandingFragment instead of SplashFragment.
     */
    boolean flag = false;
  Dialog dialog ;


    /**
     * Holds the payload's view code, and stays empty when no payload was parsed.
     */
    String view_id = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_container);
        fragmentHandler = new FragmentHandler(R.id.container, this);
        BaseActivity.initImageLoader(this);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {

            String json = extras.getString("custom");
            // Gson returns null for a null string, so an intent without the "custom" extra skips
            // this block through the null check.
            Payload parsed = new Gson().fromJson(json, Payload.class);
            if(parsed != null){
                view_id =parsed.getView();
                // Only codes 1001 to 1006 copy the payload's view_id into jobId. Any other code
                // leaves jobId unchanged.
                switch (view_id){

                    case "1001":
                    case "1002":
                    case "1003":
                    case "1004":
                    case "1005":
                    case "1006":
                        jobId = parsed.getView_id();
                        break;
                }


            }

        }


        // The extra's key is a string resource, so the sender must use the same resource. When the
        // extra is absent the value is false, which selects the splash fragment.
        flag = getIntent().getBooleanExtra(getString(R.string.bundle_transfer_boolean_string), false);

        // The locale is applied before handleIntent adds the first fragment. Any saved language
        // other than "ar" falls back to "en".
        if (LanguagePref.getInstance(this).getLanguage().equals("ar")) {
            LocaleHelper.setLocale(this, "ar");
            handleIntent();
        } else {
            LocaleHelper.setLocale(this, "en");

            handleIntent();
        }


    }

    private void handleIntent() {

        Intent intent = getIntent();
        String action = intent.getAction();

        Uri data = intent.getData();

        if(data != null){

            // For example, a URI whose path ends in /magic/abc123 stores abc123 as token.
            token = data.getLastPathSegment();
            setUpLayout();

        }


        else {
            // Reset here because token is static and would otherwise keep a value from an earlier
            // launch.
            token = null ;
            setUpLayout();

        }
    }

  private void startDashBoardActivity() {
        Intent dashBoardIntent = new Intent(this, DashboardActivity.class);
        startActivity(dashBoardIntent);
        // Must follow startActivity for the fade to apply to this transition.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        // finishAffinity closes this activity and the same-affinity activities below it in the
        // task, so Back from the dashboard does not return to the login flow.
        finishAffinity();
    }

  private void startOnBoarding() {
        Intent onBoardingIntent = new Intent(this, OnboardingActivity.class);
        startActivity(onBoardingIntent);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        finishAffinity();
    }


 private void setUpLayout() {
        if(flag){
            fragmentHandler.addReplaceFragment(new LandingFragment(), false, false, 1, null);

        }
        else {
            fragmentHandler.addReplaceFragment(new SplashFragment(), false, false, 1, null);

        }

    }





    @Override
    public void onSplashListener(int fragmentConst, List<Pair<View, String>> tags) {


        // The two OTP onboarding codes open the selfie screen or the member get-started screen.
        // SPLASH_LOGIN opens LandingFragment with the splash tags and with the flag pair reversed
        // from the other cases. Any other code does nothing.
        switch (fragmentConst) {
            case SplashFragment.OTP_ON_BOARD_CUSTOMER:
                fragmentHandler.addReplaceFragment(new TakeSalfieFragment(),
                        true, false, 4, null, getFadeInOutAnimations());
                break;
            case SplashFragment.OTP_ON_BOARD_MEMBER:
                fragmentHandler.addReplaceFragment(new MemberGetStartedFragment(),
                        true, false, 4, null, getFadeInOutAnimations());
                break;
            case SplashFragment.SPLASH_LOGIN:
                fragmentHandler.addReplaceFragment(new LandingFragment(),
                        false, true, 4, tags, getFadeInOutAnimations());
                break;

        }

    }

    /**
     * Landing results: 1 opens sign-in, 2 sign-up, 3 forgot password, and 4 the OTP check with
     * the phone number and the OTP message. Other values do nothing.
     */
    @Override
    public void onLandingListener(int fragmentConst, List<Pair<View, String>> tags, String phone, String otpMessage) {
        switch (fragmentConst) {
            case LandingFragment.LOGIN_WITH_EMAIL:
                fragmentHandler.addReplaceFragment(new SignInFragment(),
                        true, false, 4, tags, getFadeInOutAnimations());
                break;

            case LandingFragment.SIGN_UP:
                fragmentHandler.addReplaceFragment(new SignUpFragment(),
                        true, false, 4, tags, getFadeInOutAnimations());
                break;
            case LandingFragment.FORGOT:
                fragmentHandler.addReplaceFragment(new ForgotPasswordFragment(),
                        true, false, 4, tags, getFadeInOutAnimations());
                break;
            case LandingFragment.SUCCESS:
                fragmentHandler.addReplaceFragment(VerifyOtpFragment.newInstance(phone, otpMessage),
                        true, false, 4, tags, getFadeInOutAnimations());
                break;

        }

    }

    @Override
    public void onSignInListener(int fragmentConst, List<Pair<View, String>> tags) {
        // ON_BOARDING and ON_DASHBOARD leave through helpers that close the login task. SIGN_UP
        // and FORGOT open a new fragment inside this container.
        switch (fragmentConst) {
            case SignInFragment.SIGN_UP:
                fragmentHandler.addReplaceFragment(new SignUpFragment(),
                        true, false, 4, tags, getFadeInOutAnimations());
                break;

            case SignInFragment.ON_BOARDING:
                startOnBoarding();
                break;

            case SignInFragment.ON_DASHBOARD:
                startDashBoardActivity();
                break;

            case SignInFragment.FORGOT:
                fragmentHandler.addReplaceFragment(new ForgotPasswordFragment(),
                        true, false, 4, tags, getFadeInOutAnimations());
                break;
        }

    }

    @Override
    public void onSignUpListener(int fragmentConst, List<Pair<View, String>> tags, String phone, String otpMessage) {
        // Only SIGN_UP_SUCCESS is handled, and it passes the phone number and OTP message on to
        // the verification screen.
        switch (fragmentConst) {
            case SignUpFragment.SIGN_UP_SUCCESS:
                fragmentHandler.addReplaceFragment(VerifyOtpFragment.newInstance(phone, otpMessage),
                        true, false, 4, tags, getFadeInOutAnimations());
                break;

        }
    }

    @Override
    public void onVerifyOtpListener(int fragmentConst, List<Pair<View, String>> tags) {
        // The literal 3 opens the dashboard and OTP_ON_BOARD opens onboarding, and both end this
        // activity. Any other value is ignored.
        switch (fragmentConst) {
            case 3:
                startDashBoardActivity();
                break;
            case VerifyOtpFragment.OTP_ON_BOARD:
                startOnBoarding();
                break;


        }
    }


    @Override
    public void onForgotPasswordListener(int fragmentConst, List<Pair<View, String>> tags) {
        // SUCCESS only shows a dialog built from the success and email-sent strings. No fragment
        // change is made here.
        switch (fragmentConst) {
            case ForgotPasswordFragment.SUCCESS:
                DialogHelper.invalidDialog(this, getString(R.string.success), getString(R.string.email_sent_successfully));
                break;


        }
    }
}
