/*
 * Validates form input for an app screen and shows or hides an error label. Plain string checks
 * (emptiness, email shape, password length) are combined by the ForAnimation methods, which read
 * an EditText, set a message on the error TextView and call AnimationHelper to show or hide it.
 * Note the opposite senses: validateEmail, validatePassword and validateName return true for empty
 * input, while every ForAnimation method returns true only when the input passes.
 */
package com.galdetor.raqtan.Validation;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.galdetor.raqtan.Animations.AnimationHelper;
import com.galdetor.raqtan.R;

import java.util.regex.Pattern;

public class ValidationHelper {

    /**
     * Supplied by the first getInstance call and used only to reach the AnimationHelper singleton.
     */
    private Context context;
    private static ValidationHelper INSTANCE;

    private ValidationHelper(Context mContext) {
        this.context = mContext;
    }




    // sync and create instance(Singleton Class)
    public static synchronized ValidationHelper getInstance(Context mContext) {
        // Only the first caller's context is stored; contexts passed on later calls are ignored.
        if (INSTANCE == null) {
            INSTANCE = new ValidationHelper(mContext);
        }
        return INSTANCE;
    }

    public boolean validateEmailFormat(String email) {

        String emailString = email.trim();

        Pattern emailPattern = Pattern.compile(".+@.+\\.[a-z]+");


        return emailPattern.matcher(emailString).matches();


    }

    public boolean validateEmail(String mEmail) {
        // True means empty; a string of spaces is not empty here.
        return mEmail.isEmpty();
    }

    public boolean validatePassword(String password) {
        return password.isEmpty();
    }

    public boolean validateName(String name) {
        // Same as isEmpty(): true only for "", so true signals a missing value.
        if (!name.matches("")) {
            return false;
        }
        return true;
    }

    // method to check the field is empty or not and also ignore the white space validation
    public static boolean checkEmptyWithEmptySpace(EditText editText) {

        if (editText.getText().toString().equals("")) {
            return true;
        }
        // Trimming turns "   " into "", so whitespace-only input counts as empty too.
        if (editText.getText().toString().trim().replaceAll("\\s+", " ").equals("")) {
            return true;

        }
        return false;
    }

    // method to check the field is empty or not and also ignore the white space validation
    public static boolean checkEmptyWithEmptySpace(String text) {

        if (text.equals("")) {
            return true;
        }
        if (text.trim().replaceAll("\\s+", " ").equals("")) {
            return true;

        }
        return false;
    }


    public boolean validatePasswordLength(String password) {

        // Six or more characters pass; "abc12" (5) fails.
        return password.length() >= 6;
    }


    /*
       * Animation Validation
       */

    // check string validation with animation
    public boolean validStringForAnimation(TextView err_msg, EditText field) {



        // Trimmed so that blank input is treated as missing.
        String field_string = field.getText().toString().trim();

        // validateName is true only for an empty string, which selects the error branch.
        if (ValidationHelper.getInstance(context).validateName(field_string)) {

            err_msg.setText(R.string.required);
            AnimationHelper.getInstance(context).validationAnimationShow(err_msg, true);
            return false;
        } else {
            AnimationHelper.getInstance(context).validateAnimationHide(err_msg);
        }
        return true;
    }

    public boolean validStringForAnimation(TextView err_msg, EditText field,String errorMSG) {



        String field_string = field.getText().toString().trim();

        if (ValidationHelper.getInstance(context).validateName(field_string)) {
            err_msg.setText(errorMSG);
            AnimationHelper.getInstance(context).validationAnimationShow(err_msg, true);
            return false;
        } else {
            AnimationHelper.getInstance(context).validateAnimationHide(err_msg);
        }
        return true;
    }

    // check string validation with animation
    public boolean validStringForAnimation(TextView err_msg) {



        // Shows the required message and reports failure with no check at all.
        err_msg.setText(R.string.required);
        AnimationHelper.getInstance(context).validationAnimationShow(err_msg, true);
        return false;
    }


    // check boolean validation with animation
    public boolean validBooleanForAnimation(TextView err_msg, boolean value) {

        // No text is set here, so on false the label shows whatever message it already holds.
        if (value) {
            AnimationHelper.getInstance(context).validateAnimationHide(err_msg);
        } else {
            // error msg animation
            AnimationHelper.getInstance(context).validationAnimationShow(err_msg, true);
            return false;
        }

        return true;
    }

    /*
     * Email and password validation
     */

    public boolean validEmailForAnimation(TextView err_msg, EditText field) {

        // Raw text is used, so "  " is not empty and instead fails the format check, showing the
        // valid-email message.
        if (getInstance(context).validateEmail(field.getText().toString())) {
            err_msg.setText(R.string.required);
            AnimationHelper.getInstance(context).validationAnimationShow(err_msg, true);
            return false;
        } else if (!getInstance(context).validateEmailFormat(field.getText().toString())) {
            err_msg.setText(R.string.valid_email_Text);
            AnimationHelper.getInstance(context).validationAnimationShow(err_msg, true);
            return false;
        } else {
            // The label is made invisible before the hide animation runs.
            err_msg.setVisibility(View.INVISIBLE);
            AnimationHelper.getInstance(context).validateAnimationHide(err_msg);
        }

        return true;
    }

    public boolean validPasswordForAnimation(TextView err_msg, EditText field) {

        // Emptiness is checked before length, so an empty field gets the required message rather
        // than the length one.
        if (getInstance(context).validatePassword(field.getText().toString())) {
            err_msg.setText(R.string.required);
            AnimationHelper.getInstance(context).validationAnimationShow(err_msg, true);
            return false;
        } else if (!getInstance(context).validatePasswordLength(field.getText().toString())) {
            err_msg.setText(R.string.min_length_phone);
            AnimationHelper.getInstance(context).validationAnimationShow(err_msg, true);
            return false;
        } else {
            AnimationHelper.getInstance(context).validateAnimationHide(err_msg);
        }

        return true;
    }


    public boolean validConfirmPasswordForAnimation(TextView err_msg, EditText field1, EditText field2) {




        String password = field1.getText().toString();
        String confirm_password = field2.getText().toString();


        // Only the first field is tested for emptiness; the match test is exact and
        // case-sensitive, so "Abc123" and "abc123" give the mismatch message.
        if (getInstance(context).validatePassword(field1.getText().toString())) {
            err_msg.setText(R.string.required);
            AnimationHelper.getInstance(context).validationAnimationShow(err_msg, true);
            return false;
        } else if (!password.equals(confirm_password)) {
            err_msg.setText(R.string.password_match_string);
            AnimationHelper.getInstance(context).validationAnimationShow(err_msg, true);
            return false;

        } else {

            AnimationHelper.getInstance(context).validateAnimationHide(err_msg);
        }

        return true;
    }




}
