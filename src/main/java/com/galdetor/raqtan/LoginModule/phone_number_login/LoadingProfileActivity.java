/*
 * Verifies the code received through the intent against the phone number. On success it stores the
 * returned user and opens the dashboard, clearing the login screens behind it. The boolean extra
 * decides which user id goes with the request: true sends an empty id, and false sends the one
 * held by SharedPrefManager. The request starts straight from onCreate, with spinner and slide-in
 * animations running while it is pending. Any non-200 reply or network failure stops the spinner
 * and shows an alert.
 */
package com.galdetor.raqtan.LoginModule.phone_number_login;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galdetor.raqtan.Animations.AnimationHelper;
import com.galdetor.raqtan.Base.BaseActivity;
import com.galdetor.raqtan.Dashboard.DashboardActivity.DashboardActivity;
import com.galdetor.raqtan.Helpers.DialogHelper;
import com.galdetor.raqtan.R;
import com.galdetor.raqtan.data.api.LoginService;
import com.galdetor.raqtan.data.api.RetrofitApiClient;
import com.galdetor.raqtan.models.LoginModel.LoginResponse;
import com.galdetor.raqtan.models.LoginModel.MyResponse;
import com.galdetor.raqtan.utils.SharedPrefManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoadingProfileActivity extends BaseActivity {

    @BindView(R.id.system_wait_logo)
    ImageView system_wait_logo;
    @BindView(R.id.account_verified_text)
    TextView account_verified_text;
    @BindView(R.id.fetching_code_icon)
    ImageView fetching_code_icon;

    Unbinder unbinder;

  /**
   * Defaults to false when the extra is missing, which is the branch that sends the stored user
   * id.
   */
  boolean flag =false;
 LoginService loginService;
 /**
  * Both are read from intent extras in onCreate, and each is null if its extra is missing.
  */
 String code,phoneString;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loading_profile);
        unbinder = ButterKnife.bind(this);
        loginService = RetrofitApiClient.getClient().create(LoginService.class);
         flag = getIntent().getBooleanExtra(getString(R.string.bundle_transfer_boolean_string),false);
         code = getIntent().getStringExtra(getString(R.string.bundle_phone_code));
         phoneString = getIntent().getStringExtra(getString(R.string.bundle_phone_number));
        AnimationHelper.getInstance(this).viewAnimation(R.anim.rotate,fetching_code_icon,false);
        AnimationHelper.getInstance(this).viewAnimation(R.anim.slide_right_with_fade_animation,account_verified_text,false);
        AnimationHelper.getInstance(this).viewAnimation(R.anim.slide_right_with_fade_animation,system_wait_logo,false);

        verifyCode(code);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }
    private Call<MyResponse> verifyResponseCallRegister(String code){
        return loginService.verifyCode(SharedPrefManager.getINSTANCE(this).getUserId(),phoneString,code);
    }
    private Call<MyResponse> verifyResponseCallLogin(String code){
        // The login variant passes an empty string where the register variant passes the stored
        // user id. Both use the same verifyCode call.
        return loginService.verifyCode("",phoneString,code);
    }
    private void verifyCode(String code){



        if (flag){
            verifyResponseCallLogin(code).enqueue(new Callback<MyResponse>() {
                @Override
                public void onResponse(Call<MyResponse> call, Response<MyResponse> response) {
                    // The body is read before the status check, and only the 200 branch uses it.
                    MyResponse myResponse = response.body();
                    if (response.code()==200){
                        LoginResponse loginResponse = myResponse.getLoginResponse();
                        // The user object from the reply is stored through SharedPrefManager
                        // before the dashboard starts.
                        SharedPrefManager.getINSTANCE(LoadingProfileActivity.this).StoreUser(loginResponse.getUser());
                          Intent intent = new Intent(LoadingProfileActivity.this,DashboardActivity.class);
                        startActivity(intent);
                        // Only the login branch applies the fade transition. The register branch
                        // below keeps the default animation.
                        overridePendingTransition(R.anim.fade_in,R.anim.fade_out);
                        // finishAffinity closes this activity and the activities below it in the
                        // task that share its affinity, so back from the dashboard does not return
                        // to the login screens.
                        finishAffinity();

                    }else {
                        // After onDestroy unbinds the views, this field is null. A late reply then
                        // returns here instead of touching a cleared view or opening a dialog on a
                        // finished screen.
                        if (fetching_code_icon == null) return;
                        fetching_code_icon.clearAnimation();
                        DialogHelper.invalidDialogWithFinish(LoadingProfileActivity.this,getString(R.string.alert),getString(R.string.code_validation));
                    }



                }

                @Override
                public void onFailure(Call<MyResponse> call, Throwable t) {
                    // The same guard as above, for a failure that arrives after the views are
                    // unbound.
                    if (fetching_code_icon == null) return;
                    fetching_code_icon.clearAnimation();
                    DialogHelper.invalidDialogWithFinish(LoadingProfileActivity.this,getString(R.string.alert),getString(R.string.internet_connection_error));

                }
            });


        }else {
            verifyResponseCallRegister(code).enqueue(new Callback<MyResponse>() {
                @Override
                public void onResponse(Call<MyResponse> call, Response<MyResponse> response) {
                    MyResponse myResponse = response.body();
                    if (response.code()==200){
                        LoginResponse loginResponse = myResponse.getLoginResponse();
                        SharedPrefManager.getINSTANCE(LoadingProfileActivity.this).StoreUser(loginResponse.getUser());
                        Intent intent = new Intent(LoadingProfileActivity.this,DashboardActivity.class);
                        startActivity(intent);
                        finishAffinity();

                    }else {
                        if (fetching_code_icon == null) return;
                        fetching_code_icon.clearAnimation();
                        DialogHelper.invalidDialogWithFinish(LoadingProfileActivity.this,getString(R.string.alert),getString(R.string.code_validation));
                    }                }

                @Override
                public void onFailure(Call<MyResponse> call, Throwable t) {
                    if (fetching_code_icon == null) return;
                    fetching_code_icon.clearAnimation();
                    DialogHelper.invalidDialogWithFinish(LoadingProfileActivity.this,getString(R.string.alert),getString(R.string.internet_connection_error));
                }
            });
        }
    }
    /**
     * Left empty so the back key is ignored while verification is in progress.
     */
    @Override
    public void onBackPressed() {

    }
}
