/*
 * Asks for an email address, validates it, and requests a verification link for the seller passed
 * in by the starting intent. onCreate decodes the seller from a JSON extra and sets up the toolbar
 * and bottom button. Both the button click and the keyboard action run the same validate-then-send
 * path. sendLinkApi shows a loader and posts the email with the seller's auth URL and id. A 200
 * response opens OpenMailActivity, other codes show the server's error messages, and exceptions or
 * network failures show a message chosen by the language preference; every branch hides the
 * loader.
 */
package com.galdetor.raqtan.Store.VerifyEmail;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.galdetor.raqtan.Base.BaseActivity;
import com.galdetor.raqtan.Helpers.DialogHelper;
import com.galdetor.raqtan.IncludedLayout.IncludedBottomButton;
import com.galdetor.raqtan.IncludedLayout.IncludedToolbar;
import com.galdetor.raqtan.R;
import com.galdetor.raqtan.SphereApp;
import com.galdetor.raqtan.Store.OpenMailActivity.OpenMailActivity;
import com.galdetor.raqtan.Validation.ValidationHelper;
import com.galdetor.raqtan.data.api.RetrofitApiClient;
import com.galdetor.raqtan.data.api.SellerService;
import com.galdetor.raqtan.models.Error.ErrorM;
import com.galdetor.raqtan.models.Seller.SellerData;
import com.galdetor.raqtan.utils.LanguagePref;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VerifyEmailActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    View toolbar;
    @BindView(R.id.verify_email)
    View verifyEmail;
    @BindView(R.id.email)
    EditText email;
    @BindView(R.id.err_msg_email_name)
    TextView err_msg_email_name;
    @BindView(R.id.mainView)
    RelativeLayout mainView;

    IncludedToolbar includedToolbar;
    IncludedBottomButton includedBottomButton;

    /**
     * Decoded in onCreate; sendLinkApi reads its auth URL and id for each request.
     */
    SellerData sellerData;

    /**
     * Holds the bindings made in onCreate and is released in onDestroy.
     */
    Unbinder unbinder;
    Gson gson;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_email);
        unbinder = ButterKnife.bind(this);
        gson = new Gson();

        // The seller arrives as a JSON string under the key from R.string.seller_data and is
        // decoded with Gson.
        sellerData = gson.fromJson(getIntent().getStringExtra(getString(R.string.seller_data)), SellerData.class);


        initializeToolbar();
        initializeBottomButton();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    public void initializeToolbar() {
        includedToolbar = new IncludedToolbar();
        // Binds the holder's fields against the toolbar view as root, so bar_title and bar_icon
        // resolve inside that layout.
        ButterKnife.bind(includedToolbar, toolbar);
        includedToolbar.bar_title.setText(R.string.import_assets);
        includedToolbar.bar_icon.setImageResource(R.drawable.back_icon_white_issues);
    }


    public void initializeBottomButton() {
        includedBottomButton = new IncludedBottomButton();
        // The bottom button holder is bound against the verify_email view, the same view that
        // receives the click handler.
        ButterKnife.bind(includedBottomButton, verifyEmail);
        includedBottomButton.bottom_btn_txt.setText(getString(R.string.get_verification_email));
    }

    @OnClick(R.id.bar_icon)
    public void back() {
        // finishAfterTransition lets any return transition play before the activity closes.
        finishAfterTransition();
    }

    @OnClick(R.id.verify_email)
    public void verifyEmailBtn() {
        //Call API for verification

        if (ValidationHelper.getInstance(VerifyEmailActivity.this).validEmailForAnimation(err_msg_email_name, email)) {
            sendLinkApi(email);
        } else {
            ValidationHelper.getInstance(VerifyEmailActivity.this).validEmailForAnimation(err_msg_email_name, email);
        }
    }

    @OnEditorAction(R.id.email)
    public boolean verifyEmailDoneBtn() {
        if (ValidationHelper.getInstance(VerifyEmailActivity.this).validEmailForAnimation(err_msg_email_name, email)) {
            sendLinkApi(email);
        } else {
            ValidationHelper.getInstance(VerifyEmailActivity.this).validEmailForAnimation(err_msg_email_name, email);
        }
        // Returning true reports every editor action as handled, whatever the action id, because
        // the handler does not inspect it.
        return true;
    }

    private void sendLinkApi(EditText email) {
        // The loader is shown before the asynchronous call, and each callback branch below hides
        // it.
        DialogHelper.showProgressLoader(VerifyEmailActivity.this);
        String emailS = email.getText().toString();
        RetrofitApiClient.getClient()
                .create(SellerService.class)
                .getToken(sellerData.getAuth_url(), "raqtan", emailS,  sellerData.getId())
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try {

                            // Only code 200 counts as success; any other code goes to error-body
                            // parsing, and if that parsing throws, the catch below shows the
                            // generic server message.
                            if (response.code() == 200) {


                                DialogHelper.hideProgressLoader();
                                Intent i = new Intent(VerifyEmailActivity.this, OpenMailActivity.class);
                                // OpenMailActivity is started without finishing this screen, so
                                // Back returns here.
                                startActivity(i);
                            } else {
                                DialogHelper.hideProgressLoader();
                                // The error body is read as JSON into ErrorM, and its messages
                                // fill the dialog.
                                ErrorM data = new Gson().fromJson(response.errorBody().string(),
                                        ErrorM.class);
                                DialogHelper.invalidDialog(VerifyEmailActivity.this,
                                        getString(R.string.error), data.getError().getMessages());

                            }


                        } catch (Exception exception) {
                            // Any exception while handling the response, including an error body
                            // that can't be read or parsed, ends in this generic message chosen by
                            // language preference.
                            DialogHelper.hideProgressLoader();
                            DialogHelper.invalidDialog(VerifyEmailActivity.this, getString(R.string.error), LanguagePref.getInstance(SphereApp.getAppContext()).getLanguage().equals("ar") ?
                                    "يظهر أن هنالك خطأ في السيرفر" : "Looks like we are having a server issue");

                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // A transport-level failure is reported as a lost internet connection,
                        // again in Arabic or English according to the stored language.
                        DialogHelper.hideProgressLoader();
                        DialogHelper.invalidDialog(VerifyEmailActivity.this, getString(R.string.error), LanguagePref.getInstance(SphereApp.getAppContext()).getLanguage().equals("ar")?
                                "يظهر بأنه لا يوجد لديك اتصال بالانترنت.." : "Looks like you are not connected to internet.");
                    }
                });
    }

}
