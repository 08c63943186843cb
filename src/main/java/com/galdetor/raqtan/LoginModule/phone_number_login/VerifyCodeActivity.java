/*
 * Collects a six-digit verification code for phone login and passes it to LoadingProfileActivity.
 * The code can arrive through the listener registered on SmsReceiver or be typed into the PinView.
 * Both paths build the same intent, carrying the flag and phone number that onCreate read from the
 * launching intent. ButterKnife binds the views and the button and background handlers, and the
 * Unbinder it returns is released in onDestroy.
 */
package com.galdetor.raqtan.LoginModule.phone_number_login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;
import butterknife.Unbinder;

import com.chaos.view.PinView;
import com.galdetor.raqtan.Animations.AnimationHelper;
import com.galdetor.raqtan.Base.BaseActivity;
import com.galdetor.raqtan.Helpers.DialogHelper;
import com.galdetor.raqtan.R;
import com.galdetor.raqtan.Sms.SmsReceiver;

public class VerifyCodeActivity extends BaseActivity {

    @BindView(R.id.login_with_mobile_icon)
    ImageView mobile_icon;

    @BindView(R.id.otp_text)
    TextView otp_text;

    @BindView(R.id.next_btn)
    RelativeLayout next_btn;

    @BindView(R.id.otp_box)
    PinView pinView;

    @BindView(R.id.main_View)
    RelativeLayout mainView;

    Unbinder unbinder;

    /**
     * Read from the launching intent in onCreate, false when the extra is absent, and forwarded
     * unchanged under the same key so the next screen sees what this one received.
     */
    boolean flag = false;
    String phoneString;
    SmsReceiver smsReceiver;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_code);
        // Binding must follow setContentView because the views are looked up in the inflated
        // layout; the returned Unbinder is kept so onDestroy can release the view references.
        unbinder = ButterKnife.bind(this);

        AnimationHelper.getInstance(this).viewAnimation(R.anim.slide_right_with_fade_animation, mobile_icon, false);
        AnimationHelper.getInstance(this).viewAnimation(R.anim.slide_bottom_resume_button, otp_text, false);

        flag =getIntent().getBooleanExtra(getString(R.string.bundle_transfer_boolean_string),false);
        phoneString =getIntent().getStringExtra(getString(R.string.bundle_phone_number));

        pinView.setAnimationEnable(true);
        pinView.setHideLineWhenFilled(false);
        smsReceiver= new SmsReceiver();
        // SmsReceiver holds this listener statically; when it delivers a code, the same three
        // extras as in manual entry are sent, with the received code in place of the typed one.
        SmsReceiver.bindListener(code -> {
            Intent intent = new Intent(VerifyCodeActivity.this, LoadingProfileActivity.class);
            intent.putExtra(getString(R.string.bundle_transfer_boolean_string),flag);
            intent.putExtra(getString(R.string.bundle_phone_code),code);
            intent.putExtra(getString(R.string.bundle_phone_number),phoneString);
            startActivity(intent);
        });

        pinView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Navigation fires only when the text length is exactly six: typing the sixth
                // digit of 123456 starts LoadingProfileActivity with code 123456, while five
                // digits do nothing.
                if(String.valueOf(s).length() == 6) {
                    Intent intent = new Intent(VerifyCodeActivity.this, LoadingProfileActivity.class);
                    intent.putExtra(getString(R.string.bundle_transfer_boolean_string), flag);
                    intent.putExtra(getString(R.string.bundle_phone_code), String.valueOf(s));
                    intent.putExtra(getString(R.string.bundle_phone_number), phoneString);
                    startActivity(intent);

                    // Clearing after the launch leaves an empty box on return; the clear itself
                    // triggers afterTextChanged again with length 0, which does not relaunch.
                    if (pinView.getText() != null) {
                        pinView.getText().clear();
                    }
                }
            }
        });


    }

    @OnClick(R.id.next_btn)
    public void nextBtn() {
        // Only shows the six-digit alert; the move to the next screen happens in the text watcher,
        // not here.
        DialogHelper.invalidDialog(this, getString(R.string.alert), getString(R.string.please_enter_6_digit_code));
    }

    @OnTouch(R.id.main_View)
    public boolean mainView() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mainView.getWindowToken(), 0);
        // Returning true consumes every touch on the background view once the keyboard is hidden.
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SmsReceiver.unbindListener(code -> {});
        unbinder.unbind();
    }
}
