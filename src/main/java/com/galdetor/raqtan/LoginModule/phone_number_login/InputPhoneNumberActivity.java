/*
 * Collects a country code and a phone number, then starts CodeSentWaitActivity with the two
 * joined, passing on unchanged the boolean extra this screen received. The country code comes only
 * from the picker's change listener, which also sets isCountryCodeSet. Until the user picks a
 * country, both the next button and the keyboard action show a validation alert instead. Touching
 * the background hides the keyboard. Views and handlers are wired through ButterKnife.bind by the
 * matching ViewBinding class.
 */
package com.galdetor.raqtan.LoginModule.phone_number_login;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnTouch;
import butterknife.Unbinder;

import com.hbb20.CountryCodePicker;
import com.galdetor.raqtan.Animations.AnimationHelper;
import com.galdetor.raqtan.Base.BaseActivity;
import com.galdetor.raqtan.Helpers.DialogHelper;
import com.galdetor.raqtan.R;

public class InputPhoneNumberActivity extends BaseActivity{

    @BindView(R.id.login_with_mobile_icon)
    ImageView mobile_icon;
    @BindView(R.id.login_with_mobile_text)
    TextView login_with_mobile_text;
    @BindView(R.id.next_btn)
    RelativeLayout next_btn;
    @BindView(R.id.cpp)
    CountryCodePicker  countryCodePicker;
    @BindView(R.id.phone_number_box)
    LinearLayout phone_number_box;
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.main_View)
    RelativeLayout mainView;



    Unbinder unbinder;

    String country_code;
    String phoneString;
    /**
     * Read once in onCreate from the incoming intent and forwarded as is. Nothing on this screen
     * uses it.
     */
    boolean flag = false;


    /**
     * Only the change listener sets this, so the country the picker shows at first does not count
     * as a choice.
     */
    boolean isCountryCodeSet=false;
    private static final int MY_PERMISSIONS_REQUEST_READ_SMS = 101;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_phone_number_input);
        unbinder = ButterKnife.bind(this);
        flag = getIntent().getBooleanExtra(getString(R.string.bundle_transfer_boolean_string),false);
        AnimationHelper.getInstance(this).viewAnimation(R.anim.slide_right_with_fade_animation,mobile_icon,false);
        AnimationHelper.getInstance(this).viewAnimation(R.anim.slide_right_with_fade_animation,phone_number_box,false);
        AnimationHelper.getInstance(this).viewAnimation(R.anim.slide_bottom_resume_button,login_with_mobile_text,false);
        countryCodePicker.setOnCountryChangeListener(new CountryCodePicker.OnCountryChangeListener() {
            @Override
            public void onCountrySelected() {
                countryCodePicker.setContentColor(getResources().getColor(R.color.white_color));
                // Stored with its plus sign, for example "+1", so startVerifyActivity can use it
                // as a prefix directly.
                country_code = countryCodePicker.getSelectedCountryCodeWithPlus();
                isCountryCodeSet = true;
            }
        });

    }
    @OnClick(R.id.next_btn)
    public void nextBtn(){
        startVerifyActivity();
    }
    // Hides the soft keyboard when the background is touched
    @OnTouch(R.id.main_View)
    public boolean mainView(){
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mainView.getWindowToken(), 0);
        // Returning true marks the touch as handled by the background view.
        return true;
    }
    @OnEditorAction(R.id.phone)
    public boolean phoneDone(){
        startVerifyActivity();
        // Returning true tells the EditText the editor action has been handled, whatever its id.
        return true;
    }
    public  void startVerifyActivity(){
        // The number is taken as typed, with no trimming or format check.
        phoneString = phone.getText().toString();
        if (  !isCountryCodeSet ) {
            DialogHelper.invalidDialog(this, getString(R.string.alert), getString(R.string.country_code_validation));

        } else {
            Intent intent = new Intent(this, CodeSentWaitActivity.class);
            intent.putExtra(getString(R.string.bundle_transfer_boolean_string), flag);
            // Joins code and number with no separator: "+1" and "5550100" give "+15550100", and an
            // empty box sends just "+1".
            intent.putExtra(getString(R.string.bundle_phone_number), country_code + phoneString);
            startActivity(intent);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();

    }
    @Override
    protected void onResume() {
        super.onResume();
        unbinder = ButterKnife.bind(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // Both outcomes of request 101 go on to startVerifyActivity, so denying the permission
        // does not block the flow. Other request codes are ignored.
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_READ_SMS: {
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                  startVerifyActivity();
                } else {
                    startVerifyActivity();
                }
                return;
            }
        }
    }
}
