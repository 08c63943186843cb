/*
 * Full-screen activity that takes an email address and asks the server, through a Retrofit
 * LoginService call, to send a magic sign-in link to it. ButterKnife binds the views in onCreate
 * and releases them in onDestroy. The send button and the keyboard action on the email field both
 * run the same validation and then the same request. A 200 reply returns RESULT_OK to the caller
 * and closes the screen. Any other reply, or a body that can't be read, shows an error dialog, and
 * a network failure shows a no-connection alert. A progress loader is shown before the request,
 * and every outcome path hides it again.
 */
package com.galdetor.raqtan.LoginModule;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.galdetor.raqtan.Animations.AnimationHelper;
import com.galdetor.raqtan.Base.BaseActivity;
import com.galdetor.raqtan.Helpers.DialogHelper;
import com.galdetor.raqtan.R;
import com.galdetor.raqtan.SphereApp;
import com.galdetor.raqtan.Validation.ValidationHelper;
import com.galdetor.raqtan.data.api.LoginService;
import com.galdetor.raqtan.data.api.RetrofitApiClient;
import com.galdetor.raqtan.models.JobIssue.Error406;
import com.galdetor.raqtan.utils.LanguagePref;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MagicLinkActivity extends BaseActivity {
    @BindView(R.id.login_with_magic_link)
    ImageView login_with_magic_link;
    @BindView(R.id.et_email)
    EditText et_email;

    @BindView(R.id.send_magic_link_btn)
    RelativeLayout send_maginc_link_btn ;
    @BindView(R.id.err_msg_email)
    TextView err_msg_email ;
    /**
     * Handle returned by ButterKnife.bind, kept so onDestroy can clear the bound view fields.
     */
    Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, because Android rejects the
        // request once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_magic_link);
        // Binding must come after setContentView so that the bound ids exist in the inflated
        // layout.
        unbinder = ButterKnife.bind(this);

        // The image and the email field play the slide-in-with-fade animation as the screen opens.
        AnimationHelper.getInstance(this).viewAnimation(R.anim.slide_right_with_fade_animation, login_with_magic_link, false);
        AnimationHelper.getInstance(this).viewAnimation(R.anim.slide_right_with_fade_animation, et_email, false);


    }

    @OnClick(R.id.send_magic_link_btn)
    public void sendMagicLink() {
        // The validator receives both the error label and the field, and the request is sent only
        // when it returns true.
        if (ValidationHelper.getInstance(this).validEmailForAnimation(err_msg_email, et_email)) {
                sendMagicLinkApi(et_email);

        } else {
            ValidationHelper.getInstance(this).validEmailForAnimation(err_msg_email, et_email);

        }

    }

    /**
     * The generated binding ignores the action id and key event, so any editor action on the email
     * field runs the same validation and send as the button.
     */
    @OnEditorAction(R.id.et_email)
    public boolean emailDone() {

        if (ValidationHelper.getInstance(this).validEmailForAnimation(err_msg_email, et_email)) {

                sendMagicLinkApi(et_email);

        } else {

            ValidationHelper.getInstance(this).validEmailForAnimation(err_msg_email, et_email);

        }
        // Returning true marks the editor action as consumed, so the keyboard's default handling
        // does not also run.
        return true;
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulls the bound fields and detaches both listeners, so the destroyed activity's views
        // are no longer referenced.
        unbinder.unbind();
    }

    private void forgotPassword(EditText et_email) {
        DialogHelper.showProgressLoader(this);
        String email = et_email.getText().toString();
        LoginService loginService = RetrofitApiClient.getClient().create(LoginService.class);
        Call<ResponseBody> userForgotPassword = loginService.userForgotPassword(email);
        userForgotPassword.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                DialogHelper.hideProgressLoader();

                try {

                    if (response.code() == 200) {
                        DialogHelper.hideProgressLoader();
                        Intent intent = new Intent();
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    } else if (response.code() == 406) {
                        String s = response.errorBody().string();
                        Error406 responseModel1 = new Gson().fromJson(s, Error406.class);
                        String errorMessage = responseModel1.getError().getMessages().get(0);
                        DialogHelper.invalidDialog(MagicLinkActivity.this, getString(R.string.error), errorMessage);

                    } else {
                        String s = response.errorBody().string();
                        com.galdetor.raqtan.models.Error.Error responseModel1 = new Gson().fromJson(s, com.galdetor.raqtan.models.Error.Error.class);
                        String[] errorMessage = responseModel1.getError().getMessages();
                        DialogHelper.hideProgressLoader();
                        DialogHelper.invalidDialog(MagicLinkActivity.this, getString(R.string.error), errorMessage[0]);
                    }

                } catch (Exception e) {
                    DialogHelper.hideProgressLoader();
                    String errorTitle = "999";
                    String errorMessage = LanguagePref.getInstance(SphereApp.getAppContext()).getLanguage().equals("ar") ? "يظهر أن هنالك خطأ في السيرفر" : "Looks like we are having a server issue";
                    DialogHelper.invalidDialog(MagicLinkActivity.this, errorTitle, errorMessage);

                }

            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                DialogHelper.hideProgressLoader();
                DialogHelper.invalidDialog(MagicLinkActivity.this, getString(R.string.alert), getString(R.string.no_internet_connection_message));

            }
        });


    }


    /**
     * Builds a LoginService from the shared Retrofit client and enqueues sendMagicLink with the
     * typed address. The loader stays up until one of the callbacks below hides it.
     */
    private void sendMagicLinkApi(EditText et_email) {
        DialogHelper.showProgressLoader(this);
        String email = et_email.getText().toString( );
        LoginService loginService = RetrofitApiClient.getClient().create(LoginService.class);
        Call<ResponseBody> sendMagicLinkApi = loginService.sendMagicLink(email);
        sendMagicLinkApi.enqueue(new Callback<ResponseBody>( ) {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {

                try {

                    // Only status 200 counts as success. Every other code is treated as an error
                    // body.
                    if (response.code( ) == 200) {
                        DialogHelper.hideProgressLoader();
                        Intent intent = new Intent( );
                        // The empty Intent carries no data, so the caller learns only RESULT_OK.
                        setResult(Activity.RESULT_OK, intent);
                        finish( );
                    } else {
                        // The error body is read once as a string and parsed by Gson into the
                        // Error model. The first entry of its messages array is shown, so a parsed
                        // array of ["Email not found"] shows that text.
                        String s = response.errorBody( ).string( );
                        com.galdetor.raqtan.models.Error.Error responseModel1 = new Gson( ).fromJson(s, com.galdetor.raqtan.models.Error.Error.class);
                        String[] errorMessage = responseModel1.getError( ).getMessages( );
                        DialogHelper.hideProgressLoader( );
                        DialogHelper.invalidDialog(MagicLinkActivity.this, getString(R.string.error), errorMessage[0]);
                    }

                } catch (Exception e) {
                    // Reached when the body is absent, unreadable or unparseable, or when its
                    // messages array is empty and index 0 throws. The dialog title is the literal
                    // string 999.
                    DialogHelper.hideProgressLoader( );
                    String errorTitle = "999";
                    // The Arabic text is used only when the saved language is exactly "ar". Any
                    // other value gives the English text.
                    String errorMessage = LanguagePref.getInstance(SphereApp.getAppContext( )).getLanguage( ).equals("ar") ? "يظهر أن هنالك خطأ في السيرفر" : "Looks like we are having a server issue";
                    DialogHelper.invalidDialog(MagicLinkActivity.this, errorTitle, errorMessage);

                }

            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                // Runs when no HTTP response arrived at all, for example a connection failure or a
                // timeout, so the user sees the no-connection alert.
                DialogHelper.hideProgressLoader( );
                DialogHelper.invalidDialog(MagicLinkActivity.this, getString(R.string.alert), getString(R.string.no_internet_connection_message));

            }
        });


    }


}
