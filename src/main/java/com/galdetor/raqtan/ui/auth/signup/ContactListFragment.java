/*
 * Lets the user pick phone contacts and invite each one to the team. Once READ_CONTACTS is
 * granted, the device's phone entries are read into the adapter, and the search box filters that
 * list. Tapping a contact opens a dialog that parses the number with libphonenumber into a country
 * code and a national number, lets the user edit both, and validates the result. A valid number is
 * written into the shared userFormParam and posted to the invite service. On a 200 response the
 * row is updated, an RxBus event is sent, and the SMS app opens with the server's message. The
 * host must be a SphereyBase that implements ContactsListListener.
 */
package com.galdetor.raqtan.ui.auth.signup;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.telephony.SmsManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hbb20.CountryCodePicker;
import com.galdetor.raqtan.Animations.AnimationHelper;
import com.galdetor.raqtan.Base.BaseFragment;
import com.galdetor.raqtan.Base.SphereyBase;
import com.galdetor.raqtan.Helpers.DialogHelper;
import com.galdetor.raqtan.Interfaces.PermissionsCallback;
import com.galdetor.raqtan.R;
import com.galdetor.raqtan.data.api.RetrofitApiClient;
import com.galdetor.raqtan.data.api.TeamPermissionsService;
import com.galdetor.raqtan.databinding.FragmentContactListBinding;
import com.galdetor.raqtan.models.JobIssue.Error406;
import com.galdetor.raqtan.models.team_permissions.rest_permissions.PerDataProvider;
import com.galdetor.raqtan.models.team_permissions.rest_permissions.params.UserFormParam;
import com.galdetor.raqtan.team_permissions.rest_screen.dto.RestaurantDTO;
import com.galdetor.raqtan.ui.auth.adapters.ContactsAdapter;
import com.galdetor.raqtan.ui.auth.models.ContactsModel;
import com.galdetor.raqtan.ui.auth.models.post.post_notification.PostRx;
import com.galdetor.raqtan.ui.dashboard.model.user_invite.UserInviteMainResponse;
import com.galdetor.raqtan.utils.ClickRateLimitedListener;
import com.galdetor.raqtan.utils.FormErrorHandler;
import com.galdetor.raqtan.utils.HelperUtils;
import com.galdetor.raqtan.utils.RxBus;
import com.galdetor.raqtan.utils.SharedPrefManager;

import io.michaelrocks.libphonenumber.android.NumberParseException;
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil;
import io.michaelrocks.libphonenumber.android.Phonenumber;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ContactListFragment extends BaseFragment implements ContactsAdapter.ItemClickListener {

    private FragmentContactListBinding binding;
    private ContactsAdapter adapter;
    private ContactsListListener mListener;
    /**
     * Read by the back-press callback and passed to the host when Done is tapped; it stays empty
     * unless it is set through newInstance or the arguments.
     */
    private String calledLocation = "";

    /**
     * Passed, together with userFormParam, to PerDataProvider.getPostData for every invite
     * request.
     */
    private List<RestaurantDTO> restaurantList;

    private PerDataProvider permissionsDataProvider;
    private UserFormParam userFormParam;

    /**
     * Created once in setViews and kept across view recreations; userLocale and the dialog both
     * parse with it.
     */
    private PhoneNumberUtil util = null;
    /**
     * Written by the number dialog and its listeners, so each new dialog overwrites this state and
     * the three fields below it.
     */
    private String countryCode;
    private String numberToSend = "";
    private String originalNumber = "";
    private String countryLocale;
    private boolean isCountryCodeSet = false;
    /**
     * Holds only the most recently opened number dialog; the button handler dismisses it.
     */
    private Dialog dialog;
    private FormErrorHandler formErrorHandler;

    /**
     * Action codes passed to ContactsListListener; the toolbar Done button sends ACTION_DONE.
     */
    public static final int ACTION_BACK = 1;
    public static final int ACTION_DONE = 2;
    public static final int ACTION_KILL = 3;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // A recreated fragment has null fields, so values that newInstance set directly are
        // rebuilt here from the JSON arguments; a fresh instance keeps the values it was given.
        if (userFormParam == null && getArguments() != null) {
            calledLocation = getArguments().getString("calledLocation");
            restaurantList = new Gson().fromJson(getArguments().getString("restaurantList"), new TypeToken<List<RestaurantDTO>>() {}.getType());
            userFormParam = new Gson().fromJson(getArguments().getString("userFormParam"), UserFormParam.class);
        }
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_contact_list, container, false);
        // A new adapter is built for each view, so contacts are loaded again in onViewCreated.
        adapter = new ContactsAdapter(context);
        adapter.setItemClickListener(this);
        permissionsDataProvider = new PerDataProvider(context);

        setViews();
        setClicks();
        return binding.getRoot();
    }

    /**
     * Values are set directly on the instance and, as JSON, in the arguments. restaurantList and
     * userFormParam feed every invite request built by getPostData.
     */
    public static ContactListFragment newInstance(String calledLocation, List<RestaurantDTO> restaurantList, UserFormParam userFormParam) {
        ContactListFragment fragment = new ContactListFragment();
        fragment.calledLocation = calledLocation;
        fragment.restaurantList = restaurantList;
        fragment.userFormParam = userFormParam;
        Bundle args = new Bundle();
        args.putString("calledLocation", calledLocation);
        args.putString("restaurantList", new Gson().toJson(restaurantList));
        args.putString("userFormParam", new Gson().toJson(userFormParam));
        fragment.setArguments(args);
        return fragment;
    }

    private void setViews() {
        // Building a PhoneNumberUtil loads metadata, so the existing instance is reused when the
        // view is recreated.
        if (util == null) {
            util = PhoneNumberUtil.createInstance(context);
        }
        formErrorHandler = new FormErrorHandler(context);
        // Fallback region used to parse the user's own stored phone number in userLocale.
        countryLocale = HelperUtils.getCountry(context);

        binding.list.setLayoutManager(new LinearLayoutManager(context));
        binding.list.setAdapter(adapter);
        binding.toolbar.barIcon.setImageResource(R.drawable.back_arrow);
        binding.toolbar.barTitle.setText(getString(R.string.invite_team));
        binding.toolbar.tvDone.setVisibility(View.VISIBLE);
        binding.toolbar.tvDone.setTextColor(ContextCompat.getColor(context, R.color.blue_gradient_color_2));
        binding.edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every keystroke and hands the current text to the adapter's Filter.
                adapter.getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void setClicks() {
        // ClickRateLimitedListener wraps each handler to limit repeated taps.
        binding.toolbar.barIcon.setOnClickListener(new ClickRateLimitedListener(view -> {
            popStack();
        }));
        binding.toolbar.tvDone.setOnClickListener(new ClickRateLimitedListener(view -> {
            // mListener comes from onAttach; Done returns control to the host with calledLocation
            // and no view pairs.
            mListener.onContactsListListener(ACTION_DONE, calledLocation, null);
        }));
        binding.llButton.setOnClickListener(new ClickRateLimitedListener(view -> {

        }));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException at attach time if the host activity does not implement
        // ContactsListListener.
        mListener = (ContactsListListener) context;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The permission request runs each time the view is created, so contacts are reloaded
        // after every view recreation.
        String[] contactsPerms = new String[]{Manifest.permission.READ_CONTACTS};
        ((SphereyBase) context).requestPermission(contactsPerms,
                new PermissionsCallback() {
                    @Override
                    public void onSuccess() {
                        // The contacts query runs on the calling thread while the progress loader
                        // is on screen.
                        DialogHelper.showProgressLoader(context);
                        List<ContactsModel> list = getContacts(context);
                        DialogHelper.hideProgressLoader();
                        // With no phone entries, the list is hidden and the skip and no-contacts
                        // views are shown instead.
                        if (list.size() == 0) {
                            binding.list.setVisibility(View.GONE);
                            binding.tvSkip.setVisibility(View.VISIBLE);
                            binding.tvNoContacts.setVisibility(View.VISIBLE);
                        } else {
                            adapter.addAll(list);
                        }
                    }

                    @Override
                    public void onFailure() {
                        // On denial, EasyPermissions asks again with a rationale string and
                        // request code 10101.
                        EasyPermissions.requestPermissions(context, getString(R.string.contacts_permission_required_to_continue), 10101, contactsPerms);
                    }
                });

        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // Both known locations pop the back stack. Any other value, including the empty
                // default, does nothing, and because the callback is enabled the press is still
                // consumed.
                switch (calledLocation) {
                    case "dashboard":
                        popStack();
                        break;
                    case "on_boarding":
                        popStack();
                }
            }
        };
        // Bound to the view lifecycle owner, so the callback is removed when the view is
        // destroyed.
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), callback);

    }

    /**
     * Builds one unselected model per phone row of the Phone table, so a contact with two numbers
     * appears twice. The rows are ordered by display name.
     */
    private List<ContactsModel> getContacts(Context ctx) {
        List<ContactsModel> list = new ArrayList<>();
        ContentResolver contentResolver = ctx.getContentResolver();
        String[] projection = new String[]{ContactsContract.CommonDataKinds.Phone.CONTACT_ID, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER};
        // A null cursor is skipped, and the method then returns an empty list.
        Cursor cursor = contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection, null, null, "display_name ASC");
        if (cursor != null) {
            try {
                int nameIdx = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
                int phoneIdx = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                while (cursor.moveToNext()) {
                    ContactsModel contactsModel = new ContactsModel();
                    contactsModel.setName(cursor.getString(nameIdx));
                    contactsModel.setMobileNumber(cursor.getString(phoneIdx));
                    contactsModel.setSelected(false);
                    list.add(contactsModel);
                }
            } finally {
                // Closing in finally releases the cursor even if reading a row throws.
                cursor.close();
            }
        }
        return list;
    }

    @Override
    public void onItemClick(ContactsModel contactsModel, int position, boolean isSelected) {
        // Every tap opens the number dialog, whatever the value of isSelected.
        showNumberFormatDialog(contactsModel, position, isSelected);
    }

    /**
     * Sends a one-element contact list. The shared userFormParam is mutated (invite set to true,
     * contact list replaced), so each call discards the contact from the previous invite.
     */
    private JSONObject getPostData(ContactsModel contactsModel) {
        ContactsModel model = new ContactsModel();
        model.setName(contactsModel.getName());
        model.setMobileNumber(contactsModel.getMobileNumber());
        List<ContactsModel> contactsModelList = new ArrayList<>();
        contactsModelList.add(model);
        userFormParam.setInvite(true);
        userFormParam.setContactsModelList(contactsModelList);
        return permissionsDataProvider.getPostData(userFormParam, restaurantList);
    }

    /**
     * ACTION_SENDTO with an smsto: URI opens a messaging app, with the encoded number and the body
     * prefilled. If no app can handle it, startActivity throws and the message is shown in an
     * error dialog.
     */
    private void openMessageApp(String number, String message) {
        try {
            Intent intent = new Intent(Intent.ACTION_SENDTO);
            intent.setData(Uri.parse("smsto:" + Uri.encode(number)));
            intent.putExtra("sms_body", message);
            startActivity(intent);
        } catch (Exception e) {
            DialogHelper.invalidDialog(context, getString(R.string.error), e.getMessage());
        }
    }

    /**
     * Posts the invite and, after a 200 response, marks the row at itemId, broadcasts the event
     * and opens the SMS app. The progress loader is hidden on every path.
     */
    private void createUser(JSONObject postData, int itemId, ContactsModel contactsModel) {
        TeamPermissionsService service = RetrofitApiClient.getClient().create(TeamPermissionsService.class);
        DialogHelper.showProgressLoader(context);
        // The stored token is sent as the credential; the body is the JSON string from
        // getPostData.
        service.inviteUsers(SharedPrefManager.getINSTANCE(context).getToken(), postData.toString()).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                DialogHelper.hideProgressLoader();
                try {
                    if (response.code() == 200) {
                        UserInviteMainResponse userInviteMainResponse =
                                new Gson().fromJson(response.body().string(), UserInviteMainResponse.class);
                        String message = userInviteMainResponse.getResponse().getData().getMessage();
                        // itemId is the adapter position received from the click.
                        adapter.updateItem(itemId);
                        PostRx rx = new PostRx();
                        // Post type 2 is sent on RxBus so that other subscribers can react to the
                        // new invite.
                        rx.setPostType(2);
                        RxBus.getInstance().send(rx);
                        // The SMS goes to the number that was sent to the server: the picker's
                        // code plus the edited national digits.
                        openMessageApp(contactsModel.getMobileNumber(), message);
                    } else if (response.code() == 406) {
                        // A 406 shows only the first message in the server's error list.
                        Error406 messages = new Gson().fromJson(response.errorBody().string(), Error406.class);
                        String errorMessage = messages.getError().getMessages().get(0);
                        DialogHelper.invalidDialog(context, getString(R.string.error), errorMessage);
                    } else {
                        // Any other status shows a generic error with the HTTP code appended.
                        DialogHelper.invalidDialog(context, getString(R.string.error), getString(2131820984) + " " + response.code());
                    }
                } catch (Exception e) {
                    DialogHelper.hideProgressLoader();
                    DialogHelper.invalidDialog(context, getString(R.string.error), e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                DialogHelper.hideProgressLoader();
                // Network or conversion failures show the throwable's message.
                DialogHelper.invalidDialog(context, getString(R.string.error), t.getMessage());
            }
        });
    }

    /**
     * Removes every Unicode punctuation character and then every space; "+" is not punctuation and
     * is kept. Example: "(050) 123-4567" becomes "050 1234567" and then "0501234567". A null input
     * gives "".
     */
    private String formatNumber(String number) {
        if (number == null) {
            return "";
        }
        String replacedNumber = number.replaceAll("\\p{P}", "").replace(" ", "");
        return replacedNumber.replaceAll(" ", "");
    }

    /**
     * Parses the signed-in user's stored phone number, with countryLocale as the default region,
     * to choose the region used for contacts.
     */
    private String userLocale() {
        PhoneNumberUtil phoneUtil = util;
        String callingCode = "";
        SharedPrefManager manager = SharedPrefManager.getINSTANCE(context);
        String phoneNumber = manager.getPhone();

        try {
            Phonenumber.PhoneNumber numberProto = phoneUtil.parse(phoneNumber, countryLocale);
            int countryCode = numberProto.getCountryCode();
            String code = String.valueOf(countryCode);
            callingCode = code;
        } catch (NumberParseException e) {
            e.printStackTrace();
        }
        // A parsed calling code of 971 gives "AE"; any other code, or a parse failure, leaves
        // callingCode either different or empty and gives "SA".
        return callingCode.equals("971") ? "AE" : "SA";
    }

    /**
     * Opens a dialog so the user can check the contact's number before it is invited.
     */
    public void showNumberFormatDialog(ContactsModel contactsModel, int position, boolean isSelected) {

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.number_format_dialog);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.setCanceledOnTouchOutside(true);
        LinearLayout llButton = dialog.findViewById(R.id.llButton);
        EditText etPhone = dialog.findViewById(R.id.etPhone);
        TextView errMsgPhone = dialog.findViewById(R.id.errMsgPhone);
        CountryCodePicker countryCodePicker = dialog.findViewById(R.id.cpp);
        String userLocale = userLocale();
        // region is used both to parse the contact's stored number and to validate the edited
        // number later.
        String region = userLocale.equals("") ? countryLocale : userLocale;
        Phonenumber.PhoneNumber numberProto = null;
        try {
            // Numbers without a leading "+" are read as local to region. Example: "+971 50 123
            // 4567" yields code 971 and national number 501234567, so countryCode is "+971" and
            // numberToSend is "+971501234567".
            numberProto = util.parse(contactsModel.getMobileNumber(), region);
            int code = numberProto.getCountryCode();
            String number = String.valueOf(numberProto.getNationalNumber());
            countryCode = "+" + code;
            countryCodePicker.setCountryForPhoneCode(code);
            originalNumber = number;
            numberToSend = countryCode + originalNumber;
            // Only the national part goes into the text field; the country code is shown by the
            // picker.
            etPhone.setText(formatNumber(originalNumber));
            isCountryCodeSet = true;
        } catch (NumberParseException e) {
            // On a parse failure the text field stays empty and the picker keeps its default.
            // countryCode takes the picker's default code.
            countryCode = countryCodePicker.getSelectedCountryCodeWithPlus();
            e.printStackTrace();
        }


        // A picker change updates countryCode, which the button handler reads on its next press.
        countryCodePicker.setOnCountryChangeListener(() -> {
            countryCode = countryCodePicker.getSelectedCountryCodeWithPlus();
            isCountryCodeSet = true;
        });

        llButton.setOnClickListener(v -> {
            // The number is read again from the field, so any edits the user made replace the
            // parsed value.
            originalNumber = etPhone.getText().toString();
            originalNumber = formatNumber(originalNumber);
            numberToSend = countryCode + originalNumber;
            ContactsModel contactsModel1 = new ContactsModel();
            contactsModel1.setName(contactsModel.getName());
            contactsModel1.setMobileNumber(numberToSend);
            // An invalid number keeps the dialog open and shows an animated error message.
            if (!formErrorHandler.isNumberValid(numberToSend, region)) {
                errMsgPhone.setText(getString(R.string.please_enter_valid_phone_number));
                AnimationHelper.getInstance(context).validationAnimationShow(errMsgPhone, true);
            } else {
                errMsgPhone.setVisibility(View.INVISIBLE);
                dialog.dismiss();
                // contactsModel1 carries the edited number into the request and into the SMS that
                // follows a successful response.
                createUser(getPostData(contactsModel1), position, contactsModel1);
            }
        });

        dialog.show();
    }

    private void sendSMS(String phoneNumber, String message) {
        PendingIntent sentPI = PendingIntent.getBroadcast(context, 0,
                new Intent("SMS_SENT"), 0);
        PendingIntent deliveredPI = PendingIntent.getBroadcast(context, 0,
                new Intent("SMS_DELIVERED"), 0);

        // ---when the SMS has been sent---
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context arg0, Intent arg1) {
                switch (getResultCode()) {
                    case Activity.RESULT_OK:
                        Toast.makeText(context, "SMS sent",
                                Toast.LENGTH_SHORT).show();
                        break;
                    case SmsManager.RESULT_ERROR_GENERIC_FAILURE:
                        Toast.makeText(context, "Generic failure",
                                Toast.LENGTH_SHORT).show();
                        break;
                    case SmsManager.RESULT_ERROR_NO_SERVICE:
                        Toast.makeText(context, "No service",
                                Toast.LENGTH_SHORT).show();
                        break;
                    case SmsManager.RESULT_ERROR_NULL_PDU:
                        Toast.makeText(context, "Null PDU",
                                Toast.LENGTH_SHORT).show();
                        break;
                    case SmsManager.RESULT_ERROR_RADIO_OFF:
                        Toast.makeText(context, "Radio off",
                                Toast.LENGTH_SHORT).show();
                        break;
                }
            }
        }, new IntentFilter("SMS_SENT"));

        // ---when the SMS has been delivered---
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context arg0, Intent arg1) {
                switch (getResultCode()) {
                    case Activity.RESULT_OK:
                        Toast.makeText(context, "SMS delivered",
                                Toast.LENGTH_SHORT).show();
                        break;
                    case Activity.RESULT_CANCELED:
                        Toast.makeText(context, "SMS not delivered",
                                Toast.LENGTH_SHORT).show();
                        break;
                }
            }
        }, new IntentFilter("SMS_DELIVERED"));

        SmsManager sms = SmsManager.getDefault();
        sms.sendTextMessage(phoneNumber, null, message, sentPI, deliveredPI);
    }

    /**
     * Implemented by the host activity; action is one of the ACTION_ constants.
     */
    public interface ContactsListListener {
        void onContactsListListener(int action, String calledLocation, List<Pair<View, String>> viewList);
    }
}
