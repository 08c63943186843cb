/*
 * Collects a new team member's first name, last name, email, designation and phone number,
 * validates them, and then checks the email with the server. Pressing Next validates the fields in
 * order, fills the form object and runs checkEmailExists. A 200 reply triggers a fetch of all
 * permission groups. That result and the form then go to the host through AddMemberListener with
 * code 0. A 406 reply shows the server's first error message, and any other status shows the
 * status code. The host activity must implement AddMemberListener, because onAttach casts to it.
 */
package com.galdetor.raqtan.team_permissions.add_member_fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.hbb20.CountryCodePicker;
import com.galdetor.raqtan.Animations.AnimationHelper;
import com.galdetor.raqtan.Base.BaseFragment;
import com.galdetor.raqtan.Helpers.DialogHelper;
import com.galdetor.raqtan.IncludedLayout.IncludedToolbar;
import com.galdetor.raqtan.R;
import com.galdetor.raqtan.Validation.ValidationHelper;
import com.galdetor.raqtan.data.api.RetrofitApiClient;
import com.galdetor.raqtan.data.api.TeamPermissionsService;
import com.galdetor.raqtan.models.JobIssue.Error406;
import com.galdetor.raqtan.models.team_permissions.rest_permissions.params.UserFormParam;
import com.galdetor.raqtan.team_permissions.rest_screen.dto.GroupsPermissionAllResponse;
import com.galdetor.raqtan.utils.SharedPrefManager;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddMemberFragment extends BaseFragment {
    /**
     * Set in onAttach from the host context; used only once both network calls have succeeded.
     */
    private AddMemberListener mListener;
    private Unbinder unbinder;
    @BindView(R.id.toolbar)
    View toolbar;
    @BindView(R.id.tvNext)
    TextView tvNext;

    @BindView(R.id.rlNext)
    RelativeLayout rlNext;

    @BindView(R.id.name)
    EditText name;

    @BindView(R.id.lastName)
    EditText lastName;

    @BindView(R.id.email)
    EditText email;

    @BindView(R.id.designation)
    EditText designation;

    @BindView(R.id.cpp)
    CountryCodePicker countryCodePicker;

    @BindView(R.id.phone)
    EditText phone;

    @BindView(R.id.err_msg_name)
    TextView err_msg_name;

    @BindView(R.id.err_msg_last_name)
    TextView err_msg_last_name;

    @BindView(R.id.err_msg_email)
    TextView err_msg_email;

    @BindView(R.id.err_msg_designation)
    TextView err_msg_designation;

    @BindView(R.id.err_msg_phone)
    TextView err_msg_phone;
    AlphaAnimation alphaAnimation;
    IncludedToolbar includedToolbar;

    /**
     * Read from shared preferences during view setup and sent with both requests.
     */
    private String apiToken;

    /**
     * Dialling prefix with its plus sign, such as +966, set by the country change listener and put
     * in front of the phone number.
     */
    String country_code;

    /**
     * Stays false until the picker's change listener has run; validatePhone rejects the form while
     * it is false.
     */
    boolean isCountryCodeSet = false;


    /**
     * Created once per view setup and reused on each Next press, so every press overwrites all the
     * fields it sets.
     */
    private UserFormParam userFormParam;

    /**
     * Built when the fragment is constructed and used for the email check.
     */
    private final TeamPermissionsService teamPermissionsService =
            RetrofitApiClient.getClient().create(TeamPermissionsService.class);

    public AddMemberFragment() {
        // Required empty public constructor
    }

    /**
     * Implemented by the hosting activity. fragConst 0 means the form is valid, the email passed
     * the server check and the permission groups have been loaded.
     */
    public interface AddMemberListener {
        void onAddMemberListener(int fragConst, UserFormParam userFormParam, GroupsPermissionAllResponse generalModel, List<Pair<View, String>> viewStringPair);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_member, container, false);
        alphaAnimation = AnimationHelper.getInstance(getContext()).clickAnimation(10);
        initializeViews(view);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Pan mode keeps the focused field visible by shifting the window, not resizing it, when
        // the keyboard opens.
        context.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    private void initializeViews(View v) {
        try {
            // Binding must run before any @BindView field is touched below; the returned Unbinder
            // is kept in unbinder.
            unbinder = ButterKnife.bind(this, v);
            includedToolbar = new IncludedToolbar();
            // The included toolbar layout is bound into its own IncludedToolbar holder so its icon
            // and title can be set.
            ButterKnife.bind(includedToolbar, toolbar);
            includedToolbar.bar_icon.setImageResource(R.drawable.back_icon_white_issues);
            includedToolbar.bar_title.setText(getString(R.string.add_member));
            userFormParam = new UserFormParam();
            apiToken = SharedPrefManager.getINSTANCE(context).getToken();

            includedToolbar.bar_icon.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The back icon pops this fragment off the stack and does not keep the
                            // form.
                            popStack();
                        }
                    });

            // Registered before the default country is applied, so a change callback raised by
            // that call is not missed. It stores the code with its plus sign and marks the picker
            // as set.
            countryCodePicker.setOnCountryChangeListener(() -> {
                countryCodePicker.setContentColor(context.getResources().getColor(R.color.dark_gradient_color_1));
                country_code = countryCodePicker.getSelectedCountryCodeWithPlus();
                isCountryCodeSet = true;
            });

            // Integer.parseInt accepts a leading plus sign, so this parses to 966 and preselects
            // that calling code.
            countryCodePicker.setCountryForPhoneCode(Integer.parseInt("+966"));

        } catch (Exception e) {
            // A failure during setup is logged and shown as a toast; the steps after the failing
            // line are skipped.
            e.printStackTrace();
            Toast.makeText(getActivity(), "Someting went wrong", Toast.LENGTH_LONG).show();
        }
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host does not implement AddMemberListener.
        mListener = (AddMemberListener) context;
    }

    @OnClick(R.id.rlNext)
    public void Next() {
        // The checks short-circuit, so only the first failing field shows its error. The phone is
        // checked last, after name, last name, email and designation.
        if (ValidationHelper.getInstance(context).validStringForAnimation(err_msg_name, name) &&
                ValidationHelper.getInstance(context).validStringForAnimation(err_msg_last_name, lastName) &&
                ValidationHelper.getInstance(context).validEmailForAnimation(err_msg_email, email) &&
                ValidationHelper.getInstance(context).validStringForAnimation(err_msg_designation, designation) &&
                validatePhone(err_msg_phone, phone)) {
            // The keyboard is hidden only when some view has focus, because
            // hideSoftInputFromWindow needs that view's window token.
            View v = context.getCurrentFocus();
            if (v != null) {
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
            // A new member is neither an invite nor an edit, so the user id is left empty.
            userFormParam.setInvite(false);
            userFormParam.setEdit(false);
            userFormParam.setUserId("");
            userFormParam.setFirstName(name.getText().toString());
            userFormParam.setLastName(lastName.getText().toString());
            userFormParam.setEmail(email.getText().toString());
            userFormParam.setDesignation(designation.getText().toString());
            // Any plus sign the user typed is removed before the stored prefix is added. For +966
            // and 512345678 the stored number is +966512345678.
            userFormParam.setPhoneNumber(this.country_code + phone.getText().toString().replace("+", ""));
            // The form reaches the host only after this server check and the group fetch both
            // succeed.
            checkEmailExists(email.getText().toString());
        }
    }


    /**
     * Returns false and shows the shared "required" message when no country was picked, the number
     * is empty, or it is not exactly 9 characters long. On success it hides the message but keeps
     * its space.
     */
    private boolean validatePhone(TextView err_msg, EditText editText) {
        final String phoneNumber = editText.getText().toString();
        // No focus is requested here because the missing value belongs to the picker, not to the
        // text field.
        if (!isCountryCodeSet) {
            err_msg.setText(getString(R.string.required));
            AnimationHelper.getInstance(getContext()).validationAnimationShow(err_msg, true);
            return false;
        }else if (phoneNumber.equals("")) {
            editText.requestFocus();
            err_msg.setText(getString(R.string.required));
            AnimationHelper.getInstance(getContext()).validationAnimationShow(err_msg, true);
            return false;
        }  else if (phoneNumber.length() != 9) {
            editText.requestFocus();
            err_msg.setText(getString(R.string.required));
            AnimationHelper.getInstance(getContext()).validationAnimationShow(err_msg, true);
            return false;
        } else {
            // INVISIBLE rather than GONE keeps the layout from shifting when the error clears.
            err_msg.setVisibility(View.INVISIBLE);
            return true;
        }
    }

    /**
     * Checks the email with the server under the stored token; only a 200 lets the flow go on to
     * the permission group fetch.
     */
    private void checkEmailExists(String email) {
        DialogHelper.showProgressLoader(context);
        Call<ResponseBody> call = teamPermissionsService.checkEmailExists(apiToken, email);

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                DialogHelper.hideProgressLoader();
                try {
                    if (response.code() == 200) {
                        getPermissionGroupsList(apiToken);
                    } else if (response.code() == 406) {
                        // The 406 body is parsed as Error406 and only its first message is shown.
                        // An empty message list throws, and the catch block below reports that
                        // error.
                        Error406 error = new Gson().fromJson(response.errorBody().string(), Error406.class);
                        DialogHelper.invalidDialog(
                                context,
                                getString(R.string.error),
                                error.getError().getMessages().get(0));
                    } else {
                        // Any other status shows the generic error text followed by the code, for
                        // example the text then " 409".
                        DialogHelper.invalidDialog(
                                context,
                                getString(R.string.error),
                                getString(2131820984) + " " + response.code());
                    }
                } catch (Exception e) {
                    DialogHelper.hideProgressLoader();
                    DialogHelper.invalidDialog(context, getString(R.string.error), e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                DialogHelper.hideProgressLoader();
                DialogHelper.hideProgressLoader();
                DialogHelper.invalidDialog(context, getString(R.string.error), t.getMessage());
            }
        });
    }

    /**
     * Fetches all permission groups and forwards the body to the host with code 0 and no
     * shared-element pairs.
     */
    private void getPermissionGroupsList(String api_token) {
        DialogHelper.showProgressLoader(context);
        TeamPermissionsService teamPermissionsService = RetrofitApiClient.getClient().create(TeamPermissionsService.class);
        Call<GroupsPermissionAllResponse> call = teamPermissionsService.getPermissionsGroupAll(api_token);

        call.enqueue(new Callback<GroupsPermissionAllResponse>() {
            @Override
            public void onResponse(Call<GroupsPermissionAllResponse> call, Response<GroupsPermissionAllResponse> response) {
                try {
                    // The loader is hidden before the host callback, which replaces this screen
                    // with the restaurant-permission fragment.
                    DialogHelper.hideProgressLoader();

                    mListener.onAddMemberListener(0, userFormParam, response.body(), null);

                } catch (Exception e) {
                    DialogHelper.invalidDialog(context, getString(R.string.error), e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<GroupsPermissionAllResponse> call, Throwable t) {
                // A network or conversion failure stops the flow here; the user stays on the form
                // and can press Next again.
                DialogHelper.hideProgressLoader();
                DialogHelper.invalidDialog(context, getString(R.string.error), t.getMessage());
            }
        });
    }


}
