/*
 * Waits two seconds, then asks the server to send a verification code to the phone number passed
 * in the intent, with spinning and sliding animations running meanwhile. The boolean extra picks
 * the request: true calls loginSendCode with the number alone, and false calls registerSendCode
 * with the stored user id as well. On HTTP 200 it passes the number on to VerifyCodeActivity and
 * finishes. Other outcomes stop the spinner and show an alert. onDestroy cancels both the pending
 * delayed start and any call still in flight, and the failure callbacks rely on that cancel to
 * stay silent.
 */
package com.galdetor.raqtan.LoginModule.phone_number_login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galdetor.raqtan.Animations.AnimationHelper;
import com.galdetor.raqtan.Base.BaseActivity;
import com.galdetor.raqtan.Helpers.DialogHelper;
import com.galdetor.raqtan.R;
import com.galdetor.raqtan.data.api.LoginService;
import com.galdetor.raqtan.data.api.RetrofitApiClient;
import com.galdetor.raqtan.utils.SharedPrefManager;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CodeSentWaitActivity extends BaseActivity {

    @BindView(R.id.system_wait_logo)
    ImageView system_wait_logo;
    @BindView(R.id.code_sent_text)
    TextView code_sent_text;
    @BindView(R.id.fetching_code_icon)
    ImageView fetching_code_icon;

    Unbinder unbinder;

    /**
     * Selects the branch in phoneLogin. It stays false when the extra is absent, so the register
     * path is the default.
     */
    boolean flag =false;

    String phoneString;
    LoginService loginService;
    /**
     * Created while the activity is constructed on the main thread, so the runnable posted in
     * onCreate runs on the UI thread.
     */
    private final Handler handler = new Handler();
    /**
     * Holds the latest send-code request so onDestroy can cancel it. It is null until phoneLogin
     * runs.
     */
    private Call<ResponseBody> sendCodeCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_input_wait_activity);
        unbinder = ButterKnife.bind(this);

        loginService = RetrofitApiClient.getClient().create(LoginService.class);
        phoneString =getIntent().getStringExtra( getString(R.string.bundle_phone_number));
         flag = getIntent().getBooleanExtra(getString(R.string.bundle_transfer_boolean_string),false);
        AnimationHelper.getInstance(this).viewAnimation(R.anim.rotate,fetching_code_icon,false);
        AnimationHelper.getInstance(this).viewAnimation(R.anim.slide_right_with_fade_animation,system_wait_logo,false);
        AnimationHelper.getInstance(this).viewAnimation(R.anim.slide_bottom_with_fade_animation,code_sent_text,false);
        // The 2000 ms delay lets the entry animations play before the request starts. If the
        // activity is destroyed first, onDestroy removes this runnable and no request is sent.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                phoneLogin();
            }
        },2000);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A null token removes every pending callback on this handler, including the delayed
        // phoneLogin.
        handler.removeCallbacksAndMessages(null);
        if (sendCodeCall != null) {
            sendCodeCall.cancel();
        }
        unbinder.unbind();
    }
    /**
     * Despite the parameter name, callers pass the full phone number. The register request also
     * carries the user id read from SharedPrefManager.
     */
    private Call<ResponseBody> registerResponseBodyCall(String code){
        return loginService.registerSendCode(SharedPrefManager.getINSTANCE(this).getUserId(), code);
    }
    private Call<ResponseBody> loginResponseBodyCall(String code){
        return loginService.loginSendCode(code);
    }
    private void phoneLogin(){
        if (flag){
            sendCodeCall = loginResponseBodyCall(phoneString);
            sendCodeCall.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    // Only 200 moves on and 406 shows the not-exist alert. Any other status shows
                    // the connection alert.
                    if (response.code()==200){
                        Intent bundle = new Intent(CodeSentWaitActivity.this,VerifyCodeActivity.class);
                        // Only the login branch forwards the boolean. The register branch below
                        // passes the number alone.
                        bundle.putExtra(getString(R.string.bundle_transfer_boolean_string),flag);
                        bundle.putExtra(CodeSentWaitActivity.this.getString(R.string.bundle_phone_number),phoneString);
                        startActivity(bundle);
                        finish();

                    }else if (response.code() == 406){
                        fetching_code_icon.clearAnimation();
                        DialogHelper.invalidDialogWithFinish(CodeSentWaitActivity.this,getString(R.string.alert),getString(R.string.phone_number_not_exist));
                    }else {
                        fetching_code_icon.clearAnimation();
                        DialogHelper.invalidDialogWithFinish(CodeSentWaitActivity.this,getString(R.string.alert),getString(R.string.internet_connection_error));
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    // Retrofit reports a cancelled call through onFailure. Returning here keeps
                    // the cancel from onDestroy from showing a dialog on a closing screen.
                    if (call.isCanceled()) {
                        return;
                    }
                    fetching_code_icon.clearAnimation();
                    DialogHelper.invalidDialogWithFinish(CodeSentWaitActivity.this,getString(R.string.alert),getString(R.string.internet_connection_error));

                }
            });
        }else {
            sendCodeCall = registerResponseBodyCall(phoneString);
            sendCodeCall.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    // Unlike the login branch, every non-200 status here, 406 or any other, shows
                    // the not-exist alert rather than the connection alert.
                    if (response.code()==200){
                        Intent bundle = new Intent(CodeSentWaitActivity.this,VerifyCodeActivity.class);
                        bundle.putExtra(getString(R.string.bundle_phone_number),phoneString);
                        startActivity(bundle);
                        finish();

                    }else {
                        fetching_code_icon.clearAnimation();
                        DialogHelper.invalidDialogWithFinish(CodeSentWaitActivity.this,getString(R.string.alert),getString(R.string.phone_number_not_exist));
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    if (call.isCanceled()) {
                        return;
                    }
                    fetching_code_icon.clearAnimation();
                    DialogHelper.invalidDialogWithFinish(CodeSentWaitActivity.this,getString(R.string.alert),getString(R.string.internet_connection_error));

                }
            });

        }

    }
    @Override
    protected void onResume() {
        super.onResume();
         unbinder = ButterKnife.bind(this);
    }

    /**
     * The empty body swallows the back key, so the user cannot leave while the request is pending.
     */
    @Override
    public void onBackPressed() {

    }
}
