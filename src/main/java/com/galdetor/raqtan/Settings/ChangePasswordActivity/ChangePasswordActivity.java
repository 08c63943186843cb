/*
 * Screen that lets a signed-in user change their password: it checks the current, new and confirm
 * fields locally through ValidationHelper, and only when all three pass hands the values plus the
 * stored token to a ChangePasswordPresenter, which reports back through the ChangePasswordView
 * callbacks. The button and the keyboard action on the confirm field take the same path. After the
 * first submit attempt, the shared flag makes every focus change recheck all three fields, so
 * error messages update as the user moves between fields. A touch on the background hides the
 * keyboard.
 */
package com.galdetor.raqtan.Settings.ChangePasswordActivity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnFocusChange;
import butterknife.OnTouch;
import butterknife.Unbinder;

import com.galdetor.raqtan.Base.BaseActivity;
import com.galdetor.raqtan.Helpers.DialogHelper;
import com.galdetor.raqtan.IncludedLayout.IncludedToolbar;
import com.galdetor.raqtan.R;
import com.galdetor.raqtan.Validation.ValidationHelper;
import com.galdetor.raqtan.utils.SharedPrefManager;

import okhttp3.ResponseBody;

public class ChangePasswordActivity extends BaseActivity implements ChangePasswordContract.ChangePasswordView{
    @BindView(R.id.toolbar)
    View toolbar;
    /**
     * Not bound by annotation; initializedToolbar creates it and binds it against the toolbar
     * view, so it is null until onCreate has run.
     */
    IncludedToolbar includedToolbar;
    @BindView(R.id.err_msg_current_password)
    TextView err_msg_current_password;
    @BindView(R.id.err_msg_password)
    TextView err_msg_password;
    @BindView(R.id.err_msg_confirm_password)
    TextView err_msg_confirm_password;
    Unbinder unbinder;
    @BindView(R.id.current_password)
    EditText current_password;
    @BindView(R.id.main_View)
    RelativeLayout mainView;
    @BindView(R.id.password)
    EditText password;
    @BindView(R.id.confirm_password)
    EditText confirm_password;
    Dialog dialog;

    /**
     * Stays false until the first submit attempt; from then on focus changes revalidate every
     * field, so errors do not appear before the user has tried to submit.
     */
    boolean flag = false;
    ChangePasswordPresenter changePasswordPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        // Binding must come before initializedToolbar, which reads the bound toolbar field.
        unbinder = ButterKnife.bind(this);
        initializedToolbar();

        changePasswordPresenter = new ChangePasswordPresenter(this, new ChangePasswordIntractor());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    @OnClick(R.id.change_password_btn)
    public void changePasswordBtn(){
        flag = true;
        // The || chain stops at the first failing check, so later fields may not get their error
        // shown here; for example an empty current password skips the new and confirm checks.
        // validateAll then runs all three so every invalid field shows its message.
        if(!ValidationHelper.getInstance(this).validPasswordForAnimation(err_msg_current_password,current_password)
                ||!ValidationHelper.getInstance(this).validPasswordForAnimation(err_msg_password,password)
                ||!ValidationHelper.getInstance(this).validConfirmPasswordForAnimation( err_msg_confirm_password,confirm_password,password)){
            validateAll();
        }else {
            // Sends the raw text of all three fields; the presenter shows the progress loader and
            // starts the request.
            changePasswordPresenter.onSubmitData(SharedPrefManager.getINSTANCE(this).getToken(),current_password.getText().toString(),
                    password.getText().toString(),confirm_password.getText().toString());
        }
    }

    @OnFocusChange(R.id.current_password)
    public void onFocusCurrentPassword(){
        // Runs on both focus gain and focus loss, because the binding ignores which one happened,
        // so moving between fields after a submit attempt revalidates twice.
        if(flag){
            validateAll();
        }
    }

    @OnFocusChange(R.id.password)
    public void onFocusPasswordChange(){
        if(flag){
            validateAll();
        }
    }

    @OnFocusChange(R.id.confirm_password)
    public void onFocusConfirmPassword(){
        if(flag){
            validateAll();
        }
    }

    @OnEditorAction(R.id.confirm_password)
    public boolean confirm_password(){
        flag = true;
        if(!ValidationHelper.getInstance(this).validPasswordForAnimation(err_msg_current_password,current_password)
                ||!ValidationHelper.getInstance(this).validPasswordForAnimation(err_msg_password,password)
                ||!ValidationHelper.getInstance(this).validConfirmPasswordForAnimation( err_msg_confirm_password,confirm_password,password)){
            validateAll();
        }else {
            changePasswordPresenter.onSubmitData(SharedPrefManager.getINSTANCE(this).getToken(),current_password.getText().toString(),
                    password.getText().toString(),confirm_password.getText().toString());
        }
        return true;
    }

    private void initializedToolbar() {
        includedToolbar = new IncludedToolbar();
        // Binds the toolbar's child views into includedToolbar; the field accesses below rely on
        // this having run first.
        ButterKnife.bind(includedToolbar,toolbar);
        includedToolbar.search_icon.setVisibility(View.INVISIBLE);
        includedToolbar.bar_icon.setImageResource(R.drawable.back_icon_white_issues);
        includedToolbar.bar_title.setText(R.string.change_password);
    }

    @OnClick(R.id.bar_icon)
    public void bar_icon(){
        finishAfterTransition();
    }

    /**
     * Calls all three checks unconditionally, unlike the short-circuited chains, so each field's
     * error state is refreshed.
     */
    public void validateAll(){
        ValidationHelper.getInstance(this).validPasswordForAnimation(err_msg_current_password,current_password);
        ValidationHelper.getInstance(this).validPasswordForAnimation(err_msg_password,password);
        ValidationHelper.getInstance(this).validConfirmPasswordForAnimation( err_msg_confirm_password,confirm_password,password);
    }

    @OnTouch(R.id.main_View)
    public boolean onClickMain(){
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mainView.getWindowToken(), 0);
        // Returning true consumes the touch so the layout does not pass it on.
        return true;
    }

    @Override
    public void showProgress() {
        DialogHelper.showProgressLoader(this);
    }

    @Override
    public void hideProgress() {
        DialogHelper.hideProgressLoader();
    }

    @Override
    public void showSuccessDialog(ResponseBody response) {
        // Closes the screen on success without reading the response body or showing a dialog.
        finish();
    }

    @Override
    public void showErrorDialog(String message) {
        DialogHelper.invalidDialog(this,getString(R.string.error), message);
    }
}
