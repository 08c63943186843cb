/*
 * Shows and edits the signed-in user's profile, filling its fields from the stored user and phone
 * in SharedPrefManager. A save button appears only when an edited value differs from the stored
 * one. Saving validates the fields, splits the name at its last space and hands the values to
 * SettingFragmentPresenter, which answers through showSuccessDialog, showErrorDialog or setImage.
 * The fragment also fetches and deletes the saved card over Retrofit, uploads a profile image
 * chosen in a file-picker activity, and switches language. A language switch stores the choice,
 * re-sends the Firebase device token, then restarts at ContainerActivity.
 */
package com.galdetor.raqtan.Settings.SettingsFragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnFocusChange;
import butterknife.OnTouch;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.hbb20.CountryCodePicker;
import com.jaiselrahman.filepicker.activity.FilePickerActivity;
import com.jaiselrahman.filepicker.config.Configurations;
import com.jaiselrahman.filepicker.model.MediaFile;
import com.galdetor.raqtan.Animations.AnimationHelper;
import com.galdetor.raqtan.Base.BaseFragment;
import com.galdetor.raqtan.Dashboard.DashboardActivity.DashboardActivity;
import com.galdetor.raqtan.Helpers.DialogHelper;
import com.galdetor.raqtan.IncludedLayout.IncludedToolbar;
import com.galdetor.raqtan.Interfaces.DialogBoxTwoButtonCallback;
import com.galdetor.raqtan.LoginModule.container.ContainerActivity;
import com.galdetor.raqtan.R;
import com.galdetor.raqtan.RequestIssueNew.AddCard.AddCardActivity;
import com.galdetor.raqtan.Settings.ChangePasswordActivity.ChangePasswordActivity;
import com.galdetor.raqtan.Settings.notifications.NotificationSettingsActivity;
import com.galdetor.raqtan.SphereApp;
import com.galdetor.raqtan.Validation.ValidationHelper;
import com.galdetor.raqtan.data.api.AddCardService;
import com.galdetor.raqtan.data.api.IssueService;
import com.galdetor.raqtan.data.api.RetrofitApiClient;
import com.galdetor.raqtan.models.Card.Card;
import com.galdetor.raqtan.models.JobIssue.QuotationAcceptRejectMainResponse;
import com.galdetor.raqtan.models.LoginModel.MyResponse;
import com.galdetor.raqtan.models.LoginModel.User;
import com.galdetor.raqtan.team_permissions.ManageTeamActivity;
import com.galdetor.raqtan.ui.auth.models.post.post_notification.PostRx;
import com.galdetor.raqtan.utils.HelperUtils;
import com.galdetor.raqtan.utils.LanguagePref;
import com.galdetor.raqtan.utils.NewFileUtils;
import com.galdetor.raqtan.utils.PermissionUtils;
import com.galdetor.raqtan.utils.RxBus;
import com.galdetor.raqtan.utils.SharedPrefManager;

import io.michaelrocks.libphonenumber.android.NumberParseException;
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil;
import io.michaelrocks.libphonenumber.android.Phonenumber;

import java.io.File;
import java.util.ArrayList;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the presenter's view contract: the progress methods wrap the shared DialogHelper
 * loader, and the success callbacks write the returned user back into SharedPrefManager before
 * refreshing the dashboard.
 */
public class SettingsFragment extends BaseFragment implements SettingFragmentContract.SettingFragmentView {

    /**
     * Holds the ButterKnife binding made in onCreateView so onDestroy can release it.
     */
    Unbinder unbinder;

    Dialog dialog;

    @BindView(R.id.main_View)
    LinearLayout mainView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.change_password_btn)
    RelativeLayout change_password_btn;

    @BindView(R.id.notification_btn)
    RelativeLayout notification_btn;
    @BindView(R.id.save_btn_)
    RelativeLayout saveBtn;
    @BindView(R.id.cpp)
    CountryCodePicker countryCodePicker;
    @BindView(R.id.company)
    EditText company;
    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.vat)
    EditText vat;
    @BindView(R.id.address)
    EditText address;
    @BindView(R.id.email)
    EditText email;
    @BindView(R.id.err_msg_email)
    TextView err_msg_email;
    @BindView(R.id.err_msg_name)
    TextView err_msg_name;
    @BindView(R.id.err_msg_phone)
    TextView err_msg_phone;
    @BindView(R.id.err_msg_company)
    TextView err_msg_company;
    @BindView(R.id.rlPermissionButton)
    RelativeLayout rlPermissionButton;
    @BindView(R.id.rlAddress)
    RelativeLayout rlAddress;
    @BindView(R.id.rlVat)
    RelativeLayout rlVat;
    @BindView(R.id.tv_card_no)
    TextView tv_card_no;
    @BindView(R.id.iv_clear_card)
    ImageView iv_clear_card;
    @BindView(R.id.user_image)
    ImageView user_image;
    @BindView(R.id.company_txt)
    TextView companyTxt;
    @BindView(R.id.ll_credit_card_info)
    LinearLayout ll_credit_card_info;
    /**
     * Gives access to views inside the bound toolbar (bar_title, search_icon) through a second
     * ButterKnife binding made in initializeToolbar.
     */
    IncludedToolbar includedToolbar;

    SettingFragmentPresenter settingFragmentPresenter;

    /**
     * validPhone rejects input while this is false; setUserData, initializeCountryCode and the
     * country listener set it true, so it stays false only if parsing the stored phone throws
     * before it is set.
     */
    boolean isCountryCodeSet = false;

    boolean isDefaultCountryCodeSet = true;


    /**
     * Becomes true on the first save tap or phone editor action; from then on, focus changes on
     * email, name, phone or company rerun validateAll, so errors appear live only after one submit
     * attempt.
     */
    boolean flag = false;

    /**
     * Dial code with a leading plus, such as "+44"; it prefixes the submitted phone and the value
     * compared in onPhoneTextChanged.
     */
    String country_code;

    /**
     * Dial code of the stored default phone with a leading plus; stays null when none is stored,
     * and the save button then sends an empty string instead.
     */
    String default_country_code;

    /**
     * Created lazily in setUserData on the first stored phone; the country listener only reaches
     * it when a stored phone exists, the same case in which setUserData created it.
     */
    private PhoneNumberUtil util = null;
    /**
     * Last card returned by checkCard; set to null on any non-200 response, exception or network
     * failure.
     */
    Card card;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_settings, container, false);
        // Views must be bound before initializeToolbar, checkCard's callback and setUserData touch
        // them.
        unbinder = ButterKnife.bind(this, rootView);
        initializeToolbar();
        // Starts an asynchronous request; its callback later writes the card ending into
        // tv_card_no.
        checkCard();
        // If the stored phone cannot be parsed, the exception is printed and the rest of
        // setUserData is skipped, so the default dial code and the toolbar icon visibility stay as
        // they were.
        try {
            setUserData();
        } catch (NumberParseException e) {
            e.printStackTrace();
        }
        // Hides save after the fields are filled, so the screen opens with no pending change.
        hideSaveButton();
        settingFragmentPresenter = new SettingFragmentPresenter(this, new SettingFragmentIntractor());
        // Selecting a country shows save only when the chosen code differs from the stored
        // phone's. For example, a stored phone starting "+44" parses to 44; choosing +44 gives
        // "44" after the plus is removed and hides save, while choosing +1 shows it.
        countryCodePicker.setOnCountryChangeListener(new CountryCodePicker.OnCountryChangeListener() {
            @Override
            public void onCountrySelected() {
                countryCodePicker.setContentColor(context.getResources().getColor(R.color.dark_gradient_color_1));
                country_code = countryCodePicker.getSelectedCountryCodeWithPlus();
                isCountryCodeSet = true;
                if (SharedPrefManager.getINSTANCE(context).getPhone() != null) {
                    try {
                        // Parsing with a null region needs the stored phone in international form
                        // with a leading plus; otherwise NumberParseException is printed and the
                        // button keeps its current state.
                        if ((util.parse(SharedPrefManager.getINSTANCE(context).getPhone(), null).getCountryCode() + "").equalsIgnoreCase(countryCodePicker.getSelectedCountryCodeWithPlus().replace("+", ""))) {
                            hideSaveButton();
                        } else {
                            showSaveButton();
                        }
                    } catch (NumberParseException e) {
                        e.printStackTrace();
                    }
                } else {
                    showSaveButton();
                }
            }
        });
        return rootView;
    }

    @Override
    public void onDestroy() {
        // Releases the ButterKnife bindings before the fragment itself is destroyed.
        unbinder.unbind();
        super.onDestroy();
    }

    private void initializeToolbar() {
        includedToolbar = new IncludedToolbar();
        // Binds the included toolbar's child views against the toolbar view, not the whole
        // fragment layout.
        ButterKnife.bind(includedToolbar, toolbar);
        ((AppCompatActivity) context).setSupportActionBar(toolbar);
        ActionBar ab = ((AppCompatActivity) context).getSupportActionBar();
        if (ab != null) {
            ab.setDisplayShowHomeEnabled(false);
            ab.setDisplayShowTitleEnabled(false);
        }
        includedToolbar.bar_title.setText(getString(R.string.settings));
        // setUserData later makes this icon invisible, so it is set here but not shown after
        // setup.
        includedToolbar.search_icon.setImageResource(R.drawable.check_green_icon);
        // The team-permission row shows for customers or when isAll holds; personalUser then
        // overrides it and also hides the notification row and the company field.
        if (PermissionUtils.getINSTANCE(context).checkIsCustomer() || PermissionUtils.getINSTANCE(context).isAll()) {
            rlPermissionButton.setVisibility(View.VISIBLE);
        } else {
            rlPermissionButton.setVisibility(View.GONE);
        }

        if (personalUser) {
            rlPermissionButton.setVisibility(View.GONE);
            notification_btn.setVisibility(View.GONE);
            companyTxt.setVisibility(View.GONE);
            err_msg_company.setVisibility(View.GONE);
            company.setVisibility(View.GONE);
        }
    }

    private void setUserData() throws NumberParseException {

        // VAT and address start hidden and show only for customers; personalUser then shows
        // address but hides VAT, so a personal customer sees the address alone.
        rlVat.setVisibility(View.GONE);
        rlAddress.setVisibility(View.GONE);
        ll_credit_card_info.setVisibility(View.VISIBLE);
        User userData = SharedPrefManager.getINSTANCE(context).getUser();

        // First and last name are joined by one space; getFirstName and getLastName later split at
        // the last space, so "Ann Marie Lee" comes back as "Ann Marie" and "Lee".
        name.setText(userData.getFirstName() + " " + userData.getLastName());
        email.setText(userData.getEmail());
        company.setText(userData.getCustomer_title());
        if (SharedPrefManager.getINSTANCE(context).getUser().getCustomer_address() != null) {
            address.setText(SharedPrefManager.getINSTANCE(context).getUser().getCustomer_address());
        }
        if (SharedPrefManager.getINSTANCE(context).getUser().getCustomer_vat_number() != null) {
            vat.setText(SharedPrefManager.getINSTANCE(context).getUser().getCustomer_vat_number());
        }

        if (PermissionUtils.getINSTANCE(context).checkIsCustomer()) {
            rlVat.setVisibility(View.VISIBLE);
            rlAddress.setVisibility(View.VISIBLE);
        }

        if (personalUser) {
            rlAddress.setVisibility(View.VISIBLE);
            rlVat.setVisibility(View.GONE);
        }

        // Glide shows the placeholder while loading and on error; clipping to the outline trims
        // the image to the view's background shape.
        if (SharedPrefManager.getINSTANCE(context).getProfilePic() != null) {
            RequestOptions requestOptions = HelperUtils.requestOptions(R.drawable.profile_placeholder, R.drawable.profile_placeholder);
            Glide.with(context).setDefaultRequestOptions(requestOptions).load(SharedPrefManager.getINSTANCE(context).getProfilePic()).into(user_image);
            user_image.setClipToOutline(true);
        }

        // A stored international phone is split into its numeric dial code, which drives the
        // picker and becomes country_code with a plus added, and its national number, which fills
        // the phone field.
        if (SharedPrefManager.getINSTANCE(context).getPhone() != null) {

            if (util == null)
                util = PhoneNumberUtil.createInstance(context);

            Phonenumber.PhoneNumber phoneNumber = util.parse(SharedPrefManager.getINSTANCE(context).getPhone(), null);
            country_code = phoneNumber.getCountryCode() + "";

            countryCodePicker.setCountryForPhoneCode(phoneNumber.getCountryCode());
            country_code = "+" + country_code;
            phone.setText(phoneNumber.getNationalNumber() + "");
            countryCodePicker.setContentColor(context.getResources().getColor(R.color.dark_gradient_color_1));
            isCountryCodeSet = true;
        } else {
            // With no stored phone the picker falls back to a fixed dial code.
            initializeCountryCode();
        }

        if (SharedPrefManager.getINSTANCE(context).getDefaultPhone() != null) {

            if (util == null)
                util = PhoneNumberUtil.createInstance(context);

            // Only the dial code of the default phone is kept, stored with a leading plus to match
            // country_code's form.
            default_country_code = util.parse(SharedPrefManager.getINSTANCE(context).getDefaultPhone(), null).getCountryCode() + "";
            default_country_code = "+" + default_country_code;
            isDefaultCountryCodeSet = true;
        } else {
            initializeDefaultCountryCode();
        }
        includedToolbar.search_icon.setVisibility(View.INVISIBLE);
    }

    private void initializeCountryCode() {
        // Selects dial code 966 in the picker and reads it back with a plus, so country_code
        // always matches what the picker shows.
        countryCodePicker.setCountryForPhoneCode(966);
        countryCodePicker.setContentColor(context.getResources().getColor(R.color.dark_gradient_color_1));
        country_code = countryCodePicker.getSelectedCountryCodeWithPlus();
        isCountryCodeSet = true;
    }

    /**
     * Only marks the default code as handled; default_country_code stays null, so saving sends an
     * empty string for it.
     */
    private void initializeDefaultCountryCode() {
        isDefaultCountryCodeSet = true;

    }

    @OnClick(R.id.openDrawer)
    public void openDrawer() {
        ((DashboardActivity) context).openDrawer();
    }

    /**
     * Asks before deleting the saved card (openDialogBox, then deleteCard).
     */
    @OnClick(R.id.iv_clear_card)
    public void clearCardDetails() {
        openDialogBox();
    }
    /**
     * Confirmation dialog: confirming deletes the card read back from preferences rather than the
     * card field; deleteCard does nothing when that read gives null, and cancelling does nothing.
     */
    public void openDialogBox() {
        DialogHelper dialogHelper = new DialogHelper();
        dialogHelper.twoButonDialogBox(context, getString(R.string.alert), getString(R.string.delete_card_detail_text), new DialogBoxTwoButtonCallback() {
            @Override
            public void onSuccess() {
                deleteCard(getCardDetails());

            }

            @Override
            public void onFailure() {

            }
        });
    }

    @OnClick(R.id.change_password_btn)
    public void ChangePasswordBtn() {
        // The toolbar and this row are shared-element transitions keyed by names from string
        // resources; ChangePasswordActivity's views must carry the same names for the animation to
        // match.
        Intent intent = new Intent(context, ChangePasswordActivity.class);
        Pair<View, String> p1 = Pair.create((View) toolbar, getString(R.string.toolbar_transition));
        Pair<View, String> p2 = Pair.create((View) change_password_btn, getString(R.string.change_password_btn_transition));
        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(context, p1, p2);
        startActivity(intent, options.toBundle());
    }

    /**
     * Runs every check without stopping at the first failure, so all error messages show at once;
     * the save paths use a short-circuit chain and then call this to reveal the rest.
     */
    public void validateAll() {
        ValidationHelper.getInstance(context).validStringForAnimation(err_msg_name, name);
        if (!personalUser)
            ValidationHelper.getInstance(context).validStringForAnimation(err_msg_company, company);
        ValidationHelper.getInstance(context).validEmailForAnimation(err_msg_email, email);
        validPhone(err_msg_phone, phone);
    }

    /**
     * Checks in order: a country code chosen, a non-empty field, then exactly 9 characters. For
     * example "50123456" (8 characters) fails and "501234567" passes; the length counts
     * characters, so a typed "+" counts too. The message text always goes to err_msg_phone, while
     * the animation uses the err_msg argument.
     */
    public boolean validPhone(TextView err_msg, EditText phone) {
        String phoneTxt = phone.getText().toString();
        if (!isCountryCodeSet) {
            err_msg_phone.setText(getString(R.string.please_select_country_code));
            AnimationHelper.getInstance(context).validationAnimationShow(err_msg, true);
            return false;
        } else if (phoneTxt.equals("")) {
            err_msg_phone.setText(getString(R.string.please_enter_phone_numbe));
            AnimationHelper.getInstance(context).validationAnimationShow(err_msg, true);
            return false;
        } else if (phoneTxt.length() != 9) {
            err_msg_phone.setText(getString(R.string.please_enter_valid_phone_number));
            AnimationHelper.getInstance(context).validationAnimationShow(err_msg, true);
            return false;
        } else {
            err_msg_phone.setVisibility(View.INVISIBLE);
            return true;
        }
    }


    /**
     * Each text-changed method compares one field with its stored value, ignoring case, and sets
     * save visibility from that field alone, so the last method called decides visibility even if
     * another field still differs.
     */
    public void onCompanyTextChanged() {
        if (SharedPrefManager.getINSTANCE(context).getCompany() != null) {
            if (SharedPrefManager.getINSTANCE(context).getCompany().equalsIgnoreCase(company.getText().toString())) {
                hideSaveButton();
            } else {
                showSaveButton();
            }
        } else {
            showSaveButton();
        }

    }

    public void onPhoneTextChanged() {
        if (SharedPrefManager.getINSTANCE(context).getPhone() != null) {
            // The stored phone is compared with the dial code plus the typed digits, such as "+44"
            // plus "7911123456", since setUserData split the stored value the same way.
            if (SharedPrefManager.getINSTANCE(context).getPhone().equalsIgnoreCase(country_code + phone.getText().toString())) {
                hideSaveButton();
            } else {
                showSaveButton();
            }
        } else {
            showSaveButton();
        }

    }

    public void onEmailTextChaned() {
        if (SharedPrefManager.getINSTANCE(context).getEmail() != null) {
            if (SharedPrefManager.getINSTANCE(context).getEmail().equalsIgnoreCase(email.getText().toString())) {
                hideSaveButton();
            } else {
                showSaveButton();
            }
        } else {
            showSaveButton();
        }
    }

    public void onNameTextChanged() {
        if (SharedPrefManager.getINSTANCE(context).getName() != null) {
            if (SharedPrefManager.getINSTANCE(context).getName().equalsIgnoreCase(name.getText().toString())) {
                hideSaveButton();
            } else {
                showSaveButton();
            }
        } else {
            showSaveButton();
        }
    }

    public void onAddressTextChanged() {
        // Address and VAT are read from the stored user object, not from separate preference keys
        // like the fields above.
        if (SharedPrefManager.getINSTANCE(context).getUser().getCustomer_address() != null) {
            if (SharedPrefManager.getINSTANCE(context).getUser().getCustomer_address().equalsIgnoreCase(address.getText().toString())) {
                hideSaveButton();
            } else {
                showSaveButton();
            }
        } else {
            showSaveButton();
        }
    }

    public void onVatTextChanged() {
        if (SharedPrefManager.getINSTANCE(context).getUser().getCustomer_vat_number() != null) {
            if (SharedPrefManager.getINSTANCE(context).getUser().getCustomer_vat_number().equalsIgnoreCase(vat.getText().toString())) {
                hideSaveButton();
            } else {
                showSaveButton();
            }
        } else {
            showSaveButton();
        }
    }

    /**
     * All four fields behave the same: once flag is set, leaving or entering any of them
     * revalidates the whole form.
     */
    @OnFocusChange({R.id.email, R.id.name, R.id.phone, R.id.company})
    public void onNameFocusChange(View v) {
        switch (v.getId()) {
            case R.id.email:
                if (flag) {
                    validateAll();
                }
                break;
            case R.id.name:
                if (flag) {
                    validateAll();
                }
                break;
            case R.id.phone:
                if (flag) {
                    validateAll();
                }
                break;
            case R.id.company:
                if (flag) {
                    validateAll();
                }
                break;
        }
    }

    @OnTouch(R.id.main_View)
    public boolean onClickMain() {
        // Touching the background hides the soft keyboard; returning true consumes the touch.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mainView.getWindowToken(), 0);
        return true;
    }

    @OnClick({R.id.email, R.id.notification_btn, R.id.save_btn_, R.id.rlPermissionButton, R.id.user_image, R.id.languageBtn})
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {

            case R.id.email:
                // Tapping email does not open editing help; it shows the contact-support message
                // in the email error slot.
                err_msg_email.setText(R.string.contact_support);
                AnimationHelper.getInstance(context).validationAnimationShow(err_msg_email, true);
                break;

            case R.id.notification_btn:
                intent = new Intent(context, NotificationSettingsActivity.class);
                startActivity(intent);
                break;

            case R.id.rlPermissionButton:
                intent = new Intent(context, ManageTeamActivity.class);
                startActivity(intent);
                break;
            case R.id.languageBtn:
                showDialogNotificationAction();
                break;
            case R.id.user_image:
                intent = new Intent(context, FilePickerActivity.class);
                // Configures the picker for a single image, with camera capture allowed and videos
                // and files excluded; the result returns under request code 2002.
                intent.putExtra("CONFIGS", new Configurations.Builder()
                        .setCheckPermission(true)
                        .setShowImages(true)
                        .enableImageCapture(true)
                        .setShowVideos(false)
                        .setShowFiles(false)
                        .enableVideoCapture(false)
                        .setSingleChoiceMode(true)
                        .build());
                startActivityForResult(intent, 2002);
                break;

            case R.id.save_btn_:
                // Turns on live validation for later focus changes, even if this attempt fails.
                flag = true;
                // The chain stops at the first failing check, then validateAll shows every error;
                // company is checked only for non-personal users.
                if (!ValidationHelper.getInstance(context).validStringForAnimation(err_msg_name, name) ||
                        (!personalUser && !ValidationHelper.getInstance(context).validStringForAnimation(err_msg_company, company)) ||
                        !ValidationHelper.getInstance(context).validEmailForAnimation(err_msg_email, email) ||
                        !validPhone(err_msg_phone, phone)
                ) {
                    validateAll();
                } else {
                    String firstName = getFirstName(name.getText().toString());
                    String lastName = getLastName(name.getText().toString());
                    String business_address = address.getText().toString();
                    String business_vat = vat.getText().toString();
                    // Sends the name split at its last space, the phone as dial code plus typed
                    // text with any plus signs removed (for example "+44" and "7911123456" give
                    // "+447911123456"), and the default dial code or an empty string.
                    settingFragmentPresenter.onSubmitData(SharedPrefManager.getINSTANCE(context).getToken(),
                            firstName,
                            lastName,
                            company.getText().toString(),
                            country_code + phone.getText().toString().replace("+", ""),
                            default_country_code != null ? default_country_code : "",
                            business_address,
                            business_vat);
                }
                break;

        }
    }

    @OnEditorAction(R.id.phone)
    public boolean onEditorPhone() {
        // Same validation and submit as the save button, but the default dial code is always sent
        // as an empty string; returning true consumes the editor action.
        flag = true;
        if (!ValidationHelper.getInstance(context).validStringForAnimation(err_msg_name, name) ||
                (!personalUser && !ValidationHelper.getInstance(context).validStringForAnimation(err_msg_company, company)) ||
                !ValidationHelper.getInstance(context).validEmailForAnimation(err_msg_email, email) ||
                !validPhone(err_msg_phone, phone)
        ) {
            validateAll();
        } else {
            String firstName = getFirstName(name.getText().toString());
            String lastName = getLastName(name.getText().toString());
            String business_address = address.getText().toString();
            String business_vat = vat.getText().toString();
            settingFragmentPresenter.onSubmitData(SharedPrefManager.getINSTANCE(context).getToken(),
                    firstName,
                    lastName,
                    company.getText().toString(),
                    country_code + phone.getText().toString().replace("+", ""),
                    "",
                    business_address,
                    business_vat);
        }
        return true;
    }

    @Override
    public void showProgress() {
        DialogHelper.showProgressLoader(context);
    }

    @Override
    public void hideProgress() {
        DialogHelper.hideProgressLoader();
    }

    @Override
    public void showSuccessDialog(MyResponse myResponse) {
        // Stores the returned user and its id, so later text-changed comparisons use the saved
        // values; DashboardActivity.setUserData then refreshes the host's user display.
        SharedPrefManager.getINSTANCE(context).StoreUser(myResponse.getLoginResponse().getUser());
        SharedPrefManager.getINSTANCE(context).storeUserId(myResponse.getLoginResponse().getUser().getId());
        DialogHelper.invalidDialog(context, getString(R.string.success), getString(R.string.profile_updated_successfully));
        ((DashboardActivity) context).setUserData();
        hideSaveButton();
    }

    @Override
    public void showErrorDialog(String message) {
        DialogHelper.invalidDialog(context, getString(R.string.error), message);
    }

    @Override
    public void setImage(MyResponse myResponse) {
        RequestOptions requestOptions = HelperUtils.requestOptions(R.drawable.profile_placeholder, R.drawable.profile_placeholder);
        // Posts a PostRx of type 4 on RxBus so other subscribers can react to the new picture
        // before it is loaded here and stored.
        PostRx postRx = new PostRx();
        postRx.setPostType(4);
        RxBus.getInstance().send(postRx);
        Glide.with(context).setDefaultRequestOptions(requestOptions).load(myResponse.getLoginResponse().getUser().getProfile_pic_url()).into(user_image);
        user_image.setClipToOutline(true);
        SharedPrefManager.getINSTANCE(context).StoreUser(myResponse.getLoginResponse().getUser());
        ((DashboardActivity) context).setUserData();
    }

    /**
     * Takes everything before the last space: "Ann Marie Lee" gives "Ann Marie", "Ann" gives
     * "Ann", and "Ann " gives "Ann".
     */
    private static String getFirstName(String input) {
        String firstName;
        int indexOfLastSpace = input.lastIndexOf(" ");
        if (indexOfLastSpace > -1) firstName = input.substring(0, indexOfLastSpace);
        else firstName = input;
        return firstName;
    }

    /**
     * Takes everything after the last space: "Ann Marie Lee" gives "Lee", a name with no space
     * gives "", and a trailing space also gives "".
     */
    private static String getLastName(String input) {
        String lastName;
        int indexOfLastSpace = input.lastIndexOf(" ");
        if (indexOfLastSpace > -1) lastName = input.substring(indexOfLastSpace + 1, input.length());
        else lastName = "";
        return lastName;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Results are handled only when the user confirmed; cancelled picks are ignored.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 2002) {
                MediaFile mediaFile;
                Uri uri;
                // Uses the first entry of the picker's "MEDIA_FILES" list; null data, an empty
                // list or a URI that cannot become a File all end in the catch and a toast.
                ArrayList<MediaFile> files = data.getParcelableArrayListExtra("MEDIA_FILES");
                try {
                    mediaFile = files.get(0);
                    uri = mediaFile.getUri();
                    File file = NewFileUtils.getFile(context, uri);
                    settingFragmentPresenter.onImageSubmitData(SharedPrefManager.getINSTANCE(context).getToken(), file);

                } catch (Exception e) {
                    Toast.makeText(context, "Unable to get file", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            } else if (requestCode == 1000) {
                // Refreshes the masked card number from the card stored in preferences.
                tv_card_no.setText("XXX-XXXX-XXXX-" + getCardDetails().getError().getData().getEnding());
            }

        }


    }

    /**
     * Parses the stored card JSON with Gson; a null stored string gives a null Card.
     */
    Card getCardDetails() {
        String cardJson = SharedPrefManager.getINSTANCE(context).getCrad();
        Gson gson = new Gson();
        return gson.fromJson(cardJson, Card.class);
    }
    /**
     * Fetches the user's card with the auth token. On 200 the body is stored first and the ending
     * is then read back from preferences, so the display matches what was saved; the card data
     * sits under getError().getData() in this model.
     */
    private void checkCard() {


        RetrofitApiClient.getClient().create(AddCardService.class).getCard(
                SharedPrefManager.getINSTANCE(context).getToken()
        )
                .enqueue(new Callback<Card>() {
                    @Override
                    public void onResponse(Call<Card> call, Response<Card> response) {
                        try {
                            if (response.code() == 200) {
                                card = response.body();
                                SharedPrefManager.getINSTANCE(context).storeCard(card);
                                ll_credit_card_info.setVisibility(View.VISIBLE);
                                tv_card_no.setText("XXX-XXXX-XXXX-"+getCardDetails().getError().getData().getEnding());
                            } else {
                                // Non-200 only clears the field; the card section keeps the
                                // visibility setUserData gave it.
                                card = null;
                            }
                        } catch (Exception e) {
                            card = null;
                            // getString needs an attached fragment, so the error dialog is skipped
                            // once the fragment is detached.
                            if (isAdded()) {
                                DialogHelper.invalidDialog(context,
                                        getString(R.string.error),
                                        LanguagePref.getInstance(SphereApp.getAppContext()).getLanguage().equals("ar") ? "يظهر أن هنالك خطأ في السيرفر" : "Looks like we are having a server issue");
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<Card> call, Throwable t) {
                       // Network failure clears the card without telling the user.
                       card=null;
                    }
                });
    }

    /**
     * Deletes by the card's id. A 200 clears the stored card and hides its section; otherwise the
     * error body is parsed as JSON and its first message shown. Any exception there, such as an
     * empty message array or unreadable body, falls back to a generic server-issue snackbar.
     */
    private void deleteCard(Card card) {
        if (card == null) return;


        RetrofitApiClient.getClient()
                .create(AddCardService.class).
                deleteCard(
                        SharedPrefManager.getINSTANCE(context).getToken(),
                        card.getError().getData().getId())
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try {
                            if (response.code() == 200) {
                                SharedPrefManager.getINSTANCE(context).clearCardDetails();
                                ll_credit_card_info.setVisibility(View.GONE);
                            } else {
                                com.galdetor.raqtan.models.Error.Error error =
                                        new Gson().fromJson(response.errorBody().string(), com.galdetor.raqtan.models.Error.Error.class);
                                String[] errorMessages = error.getError().getMessages();

                                Snackbar.make(mainView,errorMessages[0], Snackbar.LENGTH_LONG).show();
                            }
                        } catch (Exception e) {
                            Snackbar.make(mainView, LanguagePref.getInstance(SphereApp.getAppContext()).getLanguage().equals("ar") ? "يظهر أن هنالك خطأ في السيرفر" : "Looks like we are having a server issue",
                                    Snackbar.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // Returns early when detached, because getString needs an attached
                        // fragment.
                        if (!isAdded()) return;
                        Snackbar.make(mainView, getString(R.string.there_was_some_error_please_try_again), Snackbar.LENGTH_LONG).show();
                    }
                });
    }
    void showSaveButton() {
        saveBtn.setVisibility(View.VISIBLE);
    }

    void hideSaveButton() {
        saveBtn.setVisibility(View.GONE);
    }
    /**
     * Kept as a field so the button listeners inside the sheet can dismiss it.
     */
    BottomSheetDialog mBottomDialogNotificationAction;
    private void showDialogNotificationAction() {
        try {
            View view = getLayoutInflater().inflate(R.layout.language_selection_dialog, null);
            LinearLayout en = view.findViewById(R.id.btnEn);
            LinearLayout ar = view.findViewById(R.id.btnAr);
            LinearLayout close = view.findViewById(R.id.btnClose);


            mBottomDialogNotificationAction = new BottomSheetDialog(this.context);
            mBottomDialogNotificationAction.setContentView(view);

            mBottomDialogNotificationAction.show();

            // Clearing the bottom-sheet container background leaves only the inflated layout's own
            // background visible.
            FrameLayout bottomSheet = mBottomDialogNotificationAction.findViewById(R.id.design_bottom_sheet);
            if (bottomSheet != null) {
                bottomSheet.setBackground(null);
            }
            // English and Arabic each store the choice and start the restart path; close only
            // dismisses the sheet.
            en.setOnClickListener(view1 -> {
                setLanguage("en");

                mBottomDialogNotificationAction.dismiss();

            });
            ar.setOnClickListener(view1 -> {

               setLanguage("ar");

                mBottomDialogNotificationAction.dismiss();

            });


            close.setOnClickListener(view1 -> mBottomDialogNotificationAction.dismiss());


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The language is stored before the token step, so it is already in place whichever way the
     * restart is reached.
     */
    private void setLanguage(String language) {
        LanguagePref.getInstance(context).storeLanguage(language);
        getFirebaseToken(SharedPrefManager.getINSTANCE(context).getToken(), language);
    }
    private void getFirebaseToken(String userToken, String language) {
        // Offline, the app restarts at once; online, the restart waits until the device token has
        // been fetched and sent, or the fetch has failed.
        if (HelperUtils.isInternetAvailable(context)) {
            DialogHelper.showProgressLoader(context);
            FirebaseMessaging.getInstance().getToken()
                    .addOnCompleteListener(new OnCompleteListener<String>() {
                        @Override
                        public void onComplete(@NonNull Task<String> task) {
                            // A failed token fetch still restarts the app after hiding the loader,
                            // so a language change never stalls here.
                            if (!task.isSuccessful()) {
                                DialogHelper.hideProgressLoader();
                                updateLanguage(language);
                                return;
                            }
                            String token = task.getResult();
                            sendFirebaseTokenToServer(token, userToken, language);
                        }
                    });
        } else {
            updateLanguage(language);
        }

    }
    /**
     * Registers the device token with the user token, device id and platform "android"; success,
     * any status code and network failure all hide the loader and restart.
     */
    public void sendFirebaseTokenToServer(String deviceToken, String userToken, String language) {
        RetrofitApiClient.getClient().create(IssueService.class).sendFirebaseTokenToServer(
                userToken,
                deviceToken,
                HelperUtils.getDeviceId(context),
                "android"
        ).enqueue(new Callback<QuotationAcceptRejectMainResponse>() {
            @Override
            public void onResponse(Call<QuotationAcceptRejectMainResponse> call, Response<QuotationAcceptRejectMainResponse> response) {
                try {
                    DialogHelper.hideProgressLoader();
                    updateLanguage(language);
                } catch (Exception e) {
                    DialogHelper.hideProgressLoader();
                    updateLanguage(language);
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<QuotationAcceptRejectMainResponse> call, Throwable t) {
                DialogHelper.hideProgressLoader();
                updateLanguage(language);
            }
        });
    }

    private void updateLanguage(String language) {
        // finishAffinity closes the host's activities and ContainerActivity starts fresh, so
        // screens reload under the language already stored by setLanguage; the language argument
        // is not used in this step.
        context.finishAffinity();
        startActivity(new Intent(context, ContainerActivity.class));
    }
    @Override
    public void onResume() {
        // Adds nothing beyond the default resume handling.
        super.onResume();
    }
}
