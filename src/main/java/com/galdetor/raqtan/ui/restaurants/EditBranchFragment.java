/*
 * Edits one existing branch or saved location: it fills a form from the given branch, lets the
 * user change its place on a map, and sends the edited record to the server. The country list
 * loads first, the stored country is matched by title, and that match triggers the city list load,
 * which in turn matches the stored city title. Both lookups feed shared flags (isCountrySelected,
 * isCitySelected) and cityData, which the save button checks before a PostEditModel is built and
 * posted through BranchService. The personalUser flag switches between a tag-chip form with extra
 * details and a named form with contact fields. A successful save is handed to the host through
 * EditBranchListener.
 */
package com.galdetor.raqtan.ui.restaurants;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.tasks.Task;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.gson.Gson;
import com.galdetor.raqtan.Animations.AnimationHelper;
import com.galdetor.raqtan.Base.SphereyBase;
import com.galdetor.raqtan.CustomPlacePicker.map.MapActivity;
import com.galdetor.raqtan.Helpers.DialogHelper;
import com.galdetor.raqtan.Interfaces.PermissionsCallback;
import com.galdetor.raqtan.R;
import com.galdetor.raqtan.Validation.ValidationHelper;
import com.galdetor.raqtan.data.api.BranchService;
import com.galdetor.raqtan.data.api.RetrofitApiClient;
import com.galdetor.raqtan.data.network.NetworkCallback;
import com.galdetor.raqtan.data.network.RequestHandler;
import com.galdetor.raqtan.databinding.FragmentMemberAddBranchBinding;
import com.galdetor.raqtan.models.Branch.CountryListItemResponse;
import com.galdetor.raqtan.models.Branch.CountryListResponse;
import com.galdetor.raqtan.models.Branch.MyUpdateBranchResponse;
import com.galdetor.raqtan.models.JobIssue.Error406;
import com.galdetor.raqtan.models.Restaurant.RestaurantData;
import com.galdetor.raqtan.models.Restaurant.RestaurantDataBranches;
import com.galdetor.raqtan.models.city.City;
import com.galdetor.raqtan.models.city.CityData;
import com.galdetor.raqtan.ui.auth.adapters.CitiesAdapter;
import com.galdetor.raqtan.ui.auth.adapters.CountriesAdapter;
import com.galdetor.raqtan.ui.dashboard.model.post_edit_branch.EditCustomerLocation;
import com.galdetor.raqtan.ui.dashboard.model.post_edit_branch.PostEditModel;
import com.galdetor.raqtan.utils.ClickRateLimitedListener;
import com.galdetor.raqtan.utils.FormErrorHandler;
import com.galdetor.raqtan.utils.HelperUtils;
import com.galdetor.raqtan.utils.LanguagePref;
import com.galdetor.raqtan.utils.SharedPrefManager;

import io.michaelrocks.libphonenumber.android.NumberParseException;
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil;
import io.michaelrocks.libphonenumber.android.Phonenumber;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import okhttp3.ResponseBody;

import pub.devrel.easypermissions.EasyPermissions;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The hosting activity must implement EditBranchListener, because onAttach casts it. This class
 * also receives the row clicks from the country and city picker adapters it creates.
 */
public class EditBranchFragment extends BaseBranchEdit implements OnMapReadyCallback,
        CountriesAdapter.CountryItemClickListener,
        CitiesAdapter.CityItemClickListener {

    /**
     * Result code passed to the host listener after the server accepts the edit.
     */
    public static final int BRANCH_EDITED = 1;
    private FragmentMemberAddBranchBinding binding;
    /**
     * Set in onAttach from the host, so success callbacks go to whichever activity the fragment is
     * attached to.
     */
    private EditBranchListener mListener;
    private GoogleMap googleMap;
    private RestaurantData restaurantData;
    private RestaurantDataBranches restaurantDataBranches;
    /**
     * Map child fragment found right after inflation; onViewCreated asks it for the map
     * asynchronously, and onMapReady receives it.
     */
    SupportMapFragment smf;
    /**
     * Both intervals feed only the LocationRequest used for the settings check in
     * enableLocationSettings; no location updates are requested here.
     */
    protected long UPDATE_INTERVAL = 10 * 1000;  /* 10 secs */
    protected long FASTEST_INTERVAL = 10 * 1000;
    /**
     * Request code handed to startResolutionForResult when the location settings dialog is shown.
     */
    private final int REQUEST_CODE_CHECK_SETTINGS = 1002;
    /**
     * 0.0 in either coordinate counts as "no location", so no marker is drawn. These values are
     * also sent back unchanged when the map picker is never used.
     */
    private Double latitude = 0.0, longitude = 0.0;
    /**
     * Request code for the MapActivity launch; onActivityResult reacts only to this code.
     */
    private final int OPEN_MAP_CONSTANTS = 1001;
    /**
     * The save button requires both flags to be true. Each is set together with its selection;
     * choosing a new country resets the city flag until a city is matched or picked.
     */
    boolean isCountrySelected = false, isCitySelected = false;
    private String selectedCountryId = "";
    /**
     * Search key used by initializeCityData to auto-select a city in a freshly loaded list. It
     * comes from the branch, the geocoder locality, or the last picked city.
     */
    private String selectedCityTitle = "";
    /**
     * Search key matched against the country list in getCountryData. setData fills it in the app
     * language, and getCountryThatContains checks both the Arabic and the English titles.
     */
    private String selectedCountryTitle = "";
    private String selectedCountryCode = "";
    boolean isCountryCodeSet = false;
    /**
     * Filled by getCountryData and shown by the country picker; it is appended to, not cleared.
     */
    private List<CountryListItemResponse> countryList;
    /**
     * Replaced on every city load, so it always holds the cities of the last requested country.
     */
    private List<CityData> cityList;
    /**
     * The picker dialog currently built; the item click handlers act only while it is showing.
     */
    private Dialog dialog;
    private CountriesAdapter countriesAdapter;
    private CitiesAdapter citiesAdapter;
    private CountryListItemResponse countryData;
    /**
     * Must be non-null when EditBranch runs, because its id becomes the city sent to the server;
     * isCitySelected is only ever set true alongside it.
     */
    private CityData cityData;
    private FormErrorHandler formErrorHandler;
    /**
     * Calling code with a leading "+", kept in sync with the phone picker and prepended to the
     * typed number on save.
     */
    String countryCode;
    /**
     * Created once per instance in onCreateView and used both to parse the stored phone and to map
     * the device region to a calling code.
     */
    private PhoneNumberUtil util = null;
    /**
     * When true, the toolbar back icon finishes the whole activity instead of popping this
     * fragment.
     */
    private boolean isFromEditBranch = false;
    /**
     * Title sent to the server. On save it is rebuilt from the checked chip, the custom "other"
     * text or the name field, depending on the mode.
     */
    private String nameValue = "";

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Fields set by newInstance win. The JSON arguments are read only when the branch field is
        // empty, as happens after the system recreates the fragment.
        if (restaurantDataBranches == null && getArguments() != null) {
            restaurantData = new Gson().fromJson(getArguments().getString("restaurantData"), RestaurantData.class);
            restaurantDataBranches = new Gson().fromJson(getArguments().getString("restaurantDataBranches"), RestaurantDataBranches.class);
            isFromEditBranch = getArguments().getBoolean("isFromEditBranch");
        }
        // The order matters: setViews needs the binding, formErrorHandler and util; setData then
        // fills those views and starts the network loads.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_member_add_branch, container, false);
        formErrorHandler = new FormErrorHandler(context);
        if (util == null) {
            util = PhoneNumberUtil.createInstance(context);
        }
        smf = (SupportMapFragment)
                getChildFragmentManager().findFragmentById(R.id.mapView);
        // setClicks must follow setViews because the chip listener and the adapters it relies on
        // are created there.
        setViews();
        setClicks();
        setData();
        return binding.getRoot();
    }

    /**
     * The values are set on fields, and in the arguments bundle for recreation.
     * restaurantDataBranches must be non-null for setData, and restaurantData for EditBranch and for
     * the non-personal header.
     */
    public static EditBranchFragment newInstance(RestaurantData restaurantData, RestaurantDataBranches restaurantDataBranches) {
        // Delegates with isFromEditBranch false, so the back icon pops the back stack.
        return newInstance(restaurantData, restaurantDataBranches, false);
    }

    /**
     * Each value is stored both on the new instance and as Gson JSON or a boolean in the
     * arguments, so a recreated fragment rebuilds equal copies in onCreateView.
     */
    public static EditBranchFragment newInstance(RestaurantData restaurantData, RestaurantDataBranches restaurantDataBranches, boolean isFromEditBranch) {
        EditBranchFragment fragment = new EditBranchFragment();
        fragment.restaurantData = restaurantData;
        fragment.restaurantDataBranches = restaurantDataBranches;
        fragment.isFromEditBranch = isFromEditBranch;
        Bundle args = new Bundle();
        args.putString("restaurantData", new Gson().toJson(restaurantData));
        args.putString("restaurantDataBranches", new Gson().toJson(restaurantDataBranches));
        args.putBoolean("isFromEditBranch", isFromEditBranch);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Walks the checked chip ids and returns the text of the first checked chip, or "" when none
     * is checked, which then fails the name check on save.
     */
    private String getChipData() {
        for (int id : binding.nameTag.getCheckedChipIds()) {
            Chip chip = binding.nameTag.findViewById(id);
            if (chip.isChecked()) {
                Log.e("ZIA_ZIA_ZIA", " chip = " + chip.getText().toString());
                return chip.getText().toString();
            }
        }
        return "";
    }

    /**
     * Walks the chips in order and checks the first one whose text equals the tag, ignoring case,
     * or the "other" chip when the tag is custom. Chips before the match are unchecked and chips
     * after it are left as they were. For example, the tag "Gym" is neither home nor work, so the
     * free-text field appears and the "other" chip is checked.
     */
    private void checkChipForTag(String tag) {
        Log.e("ZIA_ZIA_ZIA", "TAG: " + tag);
        if (ifIsOther(tag)) {
            Log.e("ZIA_ZIA_ZIA", "ifIsOther: Yes");
            binding.etOtherValue.setVisibility(View.VISIBLE);
        }
        for (int i = 0; i < binding.nameTag.getChildCount(); i++) {
            Chip chip = (Chip) binding.nameTag.getChildAt(i);
            Log.e("ZIA_ZIA_ZIA", "chip: " + chip.getText().toString());
            if (chip.getText().toString().equalsIgnoreCase(tag)) {
                Log.e("ZIA_ZIA_ZIA", "inside if: " + chip.getText().toString());
                chip.setChecked(true);
                chip.setSelected(true);
                break;
            } else if (ifIsOther(tag) && chip.getText().toString().equalsIgnoreCase(getString(R.string.other))) {
                Log.e("ZIA_ZIA_ZIA", "inside else if: " + chip.getText().toString());

                chip.setChecked(true);
                chip.setSelected(true);
                break;
            } else {
                Log.e("ZIA_ZIA_ZIA", "inside else: " + chip.getText().toString());
                chip.setChecked(false);
                chip.setSelected(false);
            }
        }
    }

    /**
     * Copies the branch into the form and state. Everything is inside one try, so a null part such
     * as missing country data stops the remaining steps, including the phone setup and the country
     * load, with only a stack trace.
     */
    private void setData() {
        try {
            // The title is taken in the app language because it later becomes the search key for
            // the country list.
            if (LanguagePref.getInstance(context).getLanguage().equalsIgnoreCase("AR")) {
                selectedCountryTitle = restaurantDataBranches.getCountryData().getTitleAr();
            } else {
                selectedCountryTitle = restaurantDataBranches.getCountryData().getTitleEn();
            }

            selectedCityTitle = restaurantDataBranches.getCity();
            binding.etAddress.setText(restaurantDataBranches.getAddress());
            binding.etEmail.setText(restaurantDataBranches.getEmail());
            binding.etCr.setText(restaurantDataBranches.getCr_number());
            // These coordinates are used by onMapReady for the initial marker and are sent back on
            // save unless the map picker replaces them.
            latitude = restaurantDataBranches.getLatitude();
            longitude = restaurantDataBranches.getLongitude();
            // For personal users the stored title is a tag: home and work select their chips, and
            // anything else is shown as custom text under the "other" chip.
            if (personalUser) {
                checkChipForTag(restaurantDataBranches.getTitle());
                if (ifIsOther(restaurantDataBranches.getTitle())) {
                    binding.etOtherValue.setVisibility(View.VISIBLE);
                    binding.etOtherValue.setText(restaurantDataBranches.getTitle());
                } else {
                    binding.etOtherValue.setVisibility(View.GONE);
                }
                binding.etAdditionalDetail.setText(restaurantDataBranches.getAdditional_details());
            } else {
                binding.name.setText(restaurantDataBranches.getTitle());
            }

            setPhoneNumber();
            // Started last because its response chains into the city load, and both rely on the
            // titles set above.
            getCountryData();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses the stored phone, using the device region for numbers without a country prefix. On
     * success the picker moves to the number's calling code and the field shows only the national
     * digits. For example, "+971501234567" gives countryCode "+971" and the field "501234567". On
     * a parse failure both stay as setViews left them.
     */
    private void setPhoneNumber() {
        String country = HelperUtils.getCountry(context);

        Phonenumber.PhoneNumber phoneNumber = null;
        try {
            phoneNumber = util.parse(restaurantDataBranches.getPhone(), country);
        } catch (NumberParseException e) {
            e.printStackTrace();
        }
        if (phoneNumber != null) {
            binding.cpp.setCountryForPhoneCode(phoneNumber.getCountryCode());
            countryCode = "+" + phoneNumber.getCountryCode();
            binding.etPhone.setText(String.valueOf(phoneNumber.getNationalNumber()));
        }
        isCountryCodeSet = true;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The map arrives later in onMapReady, which draws the marker for the coordinates that
        // setData has already filled in.
        smf.getMapAsync(this);
        smf.onSaveInstanceState(savedInstanceState);
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                popStack();
            }
        };
        // Tied to the view lifecycle owner, so the back handler is removed when this view is
        // destroyed and is not stacked on each recreation.
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), callback);
    }

    /**
     * Builds the lists and adapters, attaches the field error handlers, shows the fields for the
     * current mode and sets the initial calling code. The non-personal branch reads
     * restaurantData's title, so restaurantData must be non-null there.
     */
    private void setViews() {
        countryList = new ArrayList<>();
        cityList = new ArrayList<>();
        countriesAdapter = new CountriesAdapter(context);
        citiesAdapter = new CitiesAdapter(context);
        countriesAdapter.setCountryItemClickListener(this);
        citiesAdapter.setCityItemClickListener(this);
        binding.tvHeading.setVisibility(View.GONE);
        binding.tvText.setText(getString(R.string.save_branch));
        formErrorHandler.hideEmpty(binding.etPhone, binding.errMsgContact);
        formErrorHandler.hideEmpty(binding.etEmail, binding.errMsgEmail);
        formErrorHandler.handleError(binding.etAddress, binding.errMsgAddress, "empty");
        formErrorHandler.handleError(binding.name, binding.errMsgName, "empty");
        formErrorHandler.handleError(binding.etCountry, binding.errMsgCountry, "empty");
        formErrorHandler.handleError(binding.etCity, binding.errMsgCity, "empty");
        binding.toolbar.toolbar.setVisibility(View.VISIBLE);
        binding.toolbar.barIcon.setImageResource(R.drawable.back_arrow);
        binding.toolbar.barTitle.setText(getString(R.string.edit_branch));
        // Personal locations use tags and additional details instead of a name and contact fields,
        // so the name and contact rows are hidden.
        if (personalUser) {
            binding.rlAdditionalDetail.setVisibility(View.VISIBLE);
            binding.rlNameTag.setVisibility(View.VISIBLE);
            binding.rlName.setVisibility(View.GONE);
            binding.name.setVisibility(View.GONE);
            binding.rlContactContainer.setVisibility(View.GONE);
            binding.toolbar.barTitle.setText(getString(R.string.edit_location));
            binding.tvDetail.setVisibility(View.GONE);
            setTags();
        } else {
            binding.rlAdditionalDetail.setVisibility(View.GONE);
            binding.rlNameTag.setVisibility(View.GONE);
            binding.rlContactContainer.setVisibility(View.VISIBLE);
            binding.rlEmail.setVisibility(View.VISIBLE);
            binding.tvDetail.setText(getString(R.string.fill_form_edit_branch_for) + " " + restaurantData.getTitle());

        }
        // An empty device region leaves the picker on its own default, and countryCode takes that
        // default; otherwise the picker starts on that region's calling code.
        String country = HelperUtils.getCountry(context);
        if (!country.equals("")) {
            binding.cpp.setCountryForPhoneCode(util.getCountryCodeForRegion(country));
            countryCode = binding.cpp.getSelectedCountryCodeWithPlus();
            isCountryCodeSet = true;
        } else {
            countryCode = binding.cpp.getSelectedCountryCodeWithPlus();
        }
        // Any manual change in the picker updates countryCode, so a save always uses the code the
        // user currently sees.
        binding.cpp.setOnCountryChangeListener(() -> {
            binding.cpp.setContentColor(context.getColor(R.color.dark_gradient_color_1));
            countryCode = binding.cpp.getSelectedCountryCodeWithPlus();
            isCountryCodeSet = true;
        });
    }

    /**
     * Returns true for any non-empty tag that matches neither the home nor the work string,
     * ignoring case, so the "other" chip's own label also counts. An empty tag gives false; a null
     * tag would throw.
     */
    private boolean ifIsOther(String tag) {
        if (tag.equals("")) {
            return false;
        } else {
            return !tag.equalsIgnoreCase(getString(R.string.home)) && !tag.equalsIgnoreCase(getString(R.string.work));
        }
    }

    /**
     * Listens for chip changes. Picking a custom chip reveals the free-text field and blanks
     * nameValue. When no chip is found for the id, for example after every chip is unchecked,
     * nothing changes.
     */
    private void setTags() {
        binding.nameTag.setOnCheckedChangeListener(new ChipGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(ChipGroup group, int checkedId) {
                // Handle the selected chip here
                Chip chip = binding.nameTag.findViewById(checkedId);
                if (chip == null) return;
                nameValue = chip.getText().toString();
                if (ifIsOther(nameValue)) {
                    binding.etOtherValue.setVisibility(View.VISIBLE);
                    nameValue = "";
                } else {
                    binding.etOtherValue.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Wires the country and city pickers, the toolbar back icon and the save button. The city,
     * back and save clicks go through ClickRateLimitedListener; the country click does not.
     */
    private void setClicks() {
        binding.etCountry.setOnClickListener(view -> showCountryDialog("country"));
        binding.etCity.setOnClickListener(new ClickRateLimitedListener(view -> showCountryDialog("city")));

        Log.e("ZIA_ZIA_ZIA", "nameValue: " + nameValue);
        binding.toolbar.barIcon.setOnClickListener(new ClickRateLimitedListener(view -> {
            if (isFromEditBranch)
                context.finish();
            else
                popStack();
        }));
        binding.llButton.setOnClickListener(new ClickRateLimitedListener(view -> {
            if (personalUser) {
                // Takes the checked chip text. A chip whose label is the "other" string means the
                // custom text typed in etOtherValue becomes the title.
                nameValue = getChipData();
                if (nameValue.equalsIgnoreCase(getString(R.string.other))) {
                    nameValue = binding.etOtherValue.getText().toString();
                }
            } else {
                nameValue = binding.name.getText().toString();
            }
            // The && checks stop at the first failure, so validateAll runs afterwards to show
            // every field error at once rather than only the first.
            if (validCountry(binding.errMsgCountry) && validCity(binding.errMsgCity) && formErrorHandler.checkEmpty(nameValue) && formErrorHandler.checkEmpty(binding.etAddress)) {
                EditBranch();
            } else {
                validateAll();
            }
        }));

    }

    /**
     * Builds the request from the form, then sends it only if the email and phone pass validation.
     * A single EditCustomerLocation mirrors the same title, address, coordinates, phone and email
     * inside the body. The phone is countryCode plus the typed digits when the field is not blank,
     * for example "+966" and "501234567" give "+966501234567", and otherwise it is sent as "".
     */
    private void EditBranch() {
        String phone = "";
        if (!ValidationHelper.checkEmptyWithEmptySpace(binding.etPhone.getText().toString())) {
            phone = countryCode + binding.etPhone.getText().toString();
        }
        String token = SharedPrefManager.getINSTANCE(context).getToken();
        BranchService apiService =
                RetrofitApiClient.getClient().create(BranchService.class);

        PostEditModel body = new PostEditModel();
        body.setRestaurantId(restaurantData.getId());
        body.setLatitude(latitude);
        body.setLongitude(longitude);
        body.setId(restaurantDataBranches.getId());
        // Safe to dereference because the save handler only calls this method when isCitySelected
        // is true, and that flag is set only together with cityData.
        body.setCity(cityData.getId());
        body.setAddress(binding.etAddress.getText().toString());
        body.setTitle(nameValue);
        List<EditCustomerLocation> editCustomerLocationList = new ArrayList<>();
        EditCustomerLocation editCustomerLocation = new EditCustomerLocation();
        // Additional details exist only in the personal form, so other branches leave them unset.
        if (personalUser) {
            body.setAdditional_details(binding.etAdditionalDetail.getText().toString());
            editCustomerLocation.setAdditional_details(binding.etAdditionalDetail.getText().toString());
        }
        if (!ValidationHelper.checkEmptyWithEmptySpace(phone)) {
            body.setPhone(phone);
            editCustomerLocation.setPhone(phone);
        } else {
            body.setPhone("");
            editCustomerLocation.setPhone("");
        }
        if (!ValidationHelper.checkEmptyWithEmptySpace(binding.etEmail)) {
            editCustomerLocation.setEmail(binding.etEmail.getText().toString());
            body.setEmail(binding.etEmail.getText().toString());
        } else {
            editCustomerLocation.setEmail("");
            body.setEmail("");
        }

        editCustomerLocation.setAddress(binding.etAddress.getText().toString());
        editCustomerLocation.setLatitude(latitude);
        editCustomerLocation.setLongitude(longitude);
        editCustomerLocation.setTitle(nameValue);
        editCustomerLocation.setContactName("");
        editCustomerLocationList.add(editCustomerLocation);
        body.setCustomerLocations(editCustomerLocationList);

        // Creating a Retrofit Call does not send anything; the request goes out only when enqueue
        // runs below.
        Call<MyUpdateBranchResponse> call = apiService.editBranch(token, body);
        // Derived from the current calling code and passed to the phone validator together with
        // the full number.
        String tempCountryCode = formErrorHandler.getLocaleFromCode(countryCode);
        // Both validators update their error labels. The loader is shown only when both pass, and
        // the callbacks below hide it.
        if (formErrorHandler.notEmptyValidEmail(context, binding.errMsgEmail, binding.etEmail) && formErrorHandler.notEmptyValidPhone(context, binding.errMsgContact, phone, tempCountryCode)) {
            DialogHelper.showProgressLoader(context);
            call.enqueue(new Callback<MyUpdateBranchResponse>() {
                @Override
                public void onResponse(@NonNull Call<MyUpdateBranchResponse> call, @NonNull Response<MyUpdateBranchResponse> response) {
                    DialogHelper.hideProgressLoader();
                    try {
                        if (response.code() == 200) {
                            // The updated branch from the body goes to the host with BRANCH_EDITED
                            // and no shared views. A missing body throws, and the catch below
                            // turns that into an error dialog.
                            RestaurantDataBranches data = response.body().getResponse().getRestaurantDataBranches();
                            mListener.onEditBranchListener(BRANCH_EDITED, null, data);
                        } else if (response.code() == 406) {
                            // A 406 response carries an error body; only its first message is
                            // shown.
                            Error406 error406 = new Gson().fromJson(response.errorBody().string(), Error406.class);
                            DialogHelper.invalidDialog(context, getString(R.string.error), error406.getError().getMessages().get(0));
                        } else {
                            DialogHelper.invalidDialog(context, getString(R.string.error), getString(R.string.error) + " " + response.code());
                        }
                    } catch (Exception e) {
                        DialogHelper.hideProgressLoader();
                        DialogHelper.invalidDialog(context, getString(R.string.error), e.getMessage());
                    }
                }

                @Override
                public void onFailure(@NonNull Call<MyUpdateBranchResponse> call, @NonNull Throwable t) {
                    DialogHelper.hideProgressLoader();
                    DialogHelper.invalidDialog(context, getString(R.string.error), t.getMessage());
                }
            });


        } else if (!binding.etEmail.getText().toString().equals("")) {
            ValidationHelper.getInstance(context).validEmailForAnimation(binding.errMsgEmail, binding.etEmail);
            formErrorHandler.notEmptyValidPhone(context, binding.errMsgContact, phone, tempCountryCode);

        }
    }

    /**
     * Opens the map picker starting at the current coordinates. The picker returns its choice
     * under the same "lat" and "long" keys to onActivityResult.
     */
    private void init() {
        Intent mapActivity = new Intent(context, MapActivity.class);
        Bundle args = new Bundle();
        args.putDouble("lat", latitude);
        args.putDouble("long", longitude);
        mapActivity.putExtras(args);
        startActivityForResult(mapActivity, OPEN_MAP_CONSTANTS);

    }

    /**
     * Runs every check without short-circuiting, so each invalid field shows its error at the same
     * time.
     */
    public void validateAll() {
        if (personalUser)
            validTag();
        else
            ValidationHelper.getInstance(context).validStringForAnimation(binding.errMsgName, binding.name);
        validCountry(binding.errMsgCountry);
        validCity(binding.errMsgCity);
        ValidationHelper.getInstance(context).validStringForAnimation(binding.errMsgAddress, binding.etAddress);
    }

    /**
     * Checks the nameValue computed by the last save click, not the chip currently checked.
     */
    boolean validTag() {
        if (formErrorHandler.checkEmpty(nameValue)) {
            AnimationHelper.getInstance(context).validateAnimationHide(binding.errNameTag);
            return true;
        } else {
            AnimationHelper.getInstance(context).validationAnimationShow(binding.errNameTag, true);
            return false;
        }
    }

    boolean validCity(TextView err_msg) {
        if (!isCitySelected) {
            AnimationHelper.getInstance(context).validationAnimationShow(err_msg, true);
            return false;
        } else {
            AnimationHelper.getInstance(context).validateAnimationHide(err_msg);
            return true;
        }
    }

    boolean validCountry(TextView err_msg) {
        if (!isCountrySelected) {
            AnimationHelper.getInstance(context).validationAnimationShow(err_msg, true);
            return false;
        } else {
            AnimationHelper.getInstance(context).validateAnimationHide(err_msg);
            return true;
        }
    }

    /**
     * Handles only a successful map-picker result. Non-zero coordinates are reverse-geocoded to
     * fill the address, the city search key and possibly the calling code, and the marker is
     * redrawn. The geocoded country name is then matched against countryList; a match selects that
     * country and reloads its cities, which re-matches the city through the new locality.
     * isCitySelected is not cleared here, so when that locality matches nothing, the earlier
     * cityData stays in place. Any exception ends the handling with only a stack trace.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == OPEN_MAP_CONSTANTS) {
                if (data != null) {
                    try {
                        latitude = data.getDoubleExtra("lat", 0.0);
                        longitude = data.getDoubleExtra("long", 0.0);

                        binding.nsScroll.post(() -> binding.nsScroll.fullScroll(View.FOCUS_DOWN));

                        String country = "";
                        // A 0.0 coordinate is treated as no location, so neither geocoding nor the
                        // map runs and country stays "".
                        if (latitude != 0.0 && longitude != 0.0) {
                            List<Address> addresses = getPlaceDetail(latitude, longitude);
                            String address = "";
                            if (addresses != null && addresses.size() > 0) {
                                country = addresses.get(0).getCountryName();
                                selectedCityTitle = addresses.get(0).getLocality();
                                Address myAddress = addresses.get(0);
                                address = myAddress.getAddressLine(0);
                                // Only two regions map to a calling code; for any other region the
                                // picker keeps its current code.
                                selectedCountryCode = getCountryPhoneCode(addresses.get(0).getCountryCode());
                                binding.etAddress.setText(address);
                                if (!selectedCountryCode.equals("")) {
                                    initializeCountryCode(selectedCountryCode);
                                }
                            }

                            LatLng currentLocation = new LatLng(latitude, longitude);
                            MarkerOptions markerOptions;
                            markerOptions = new MarkerOptions().position(currentLocation)
                                    .title(address)
                                    .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_marker));
                            // Relies on onMapReady having stored the map; if it has not, the
                            // exception is caught below and the country step is skipped. clear
                            // removes the previous marker so only the picked place stays.
                            googleMap.clear();
                            googleMap.addMarker(markerOptions);
                            googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(currentLocation, 15));

                        }
                        CountryListItemResponse countryListItemResponse = getCountryThatContains(countryList, country);
                        // Needed because an empty name is contained in every title, so
                        // getCountryThatContains would otherwise return the first country.
                        if (countryListItemResponse != null && !"".equals(country)) {
                            binding.etCountry.setText(country);
                            isCountrySelected = true;
                            selectedCountryId = countryListItemResponse.getId();
                            countryData = countryListItemResponse;
                            initializeCityData(selectedCountryId);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Maps a region code to its calling-code digits, ignoring case, so "sa" and "SA" both give
     * "966". Null and any other region give "", which callers treat as "leave the picker alone".
     */
    private static String getCountryPhoneCode(String country_code) {
        if (country_code == null)
            return "";
        else if (country_code.equalsIgnoreCase("AE"))
            return "971";
        else if (country_code.equalsIgnoreCase("SA"))
            return "966";
        else
            return "";
    }

    private void initializeCountryCode(String code) {
        // Called only with a non-empty digit string from getCountryPhoneCode, so the parse cannot
        // fail.
        binding.cpp.setCountryForPhoneCode(Integer.parseInt(code));
        binding.cpp.setContentColor(ContextCompat.getColor(context, R.color.dark_gradient_color_1));
        countryCode = binding.cpp.getSelectedCountryCodeWithPlus();
        isCountryCodeSet = true;
    }

    /**
     * Returns true only when Google Play services report SUCCESS. Every other status returns
     * false, after the resolvable-error branch or a toast for the others.
     */
    public boolean isServiceOk() {

        int status = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context);

        if (status == ConnectionResult.SUCCESS) {

            return true;

        } else if (GoogleApiAvailability.getInstance().isUserResolvableError(status)) {
            GoogleApiAvailability.getInstance().getErrorDialog(context, status, 9001);
            DialogHelper.showProgressLoader(context);
        } else {
            Toast.makeText(context, "You can't make any map request", Toast.LENGTH_SHORT).show();
        }

        return false;
    }

    @Override
    public void onMapReady(@NonNull GoogleMap googleMap) {
        this.googleMap = googleMap;
        this.googleMap.setOnMapClickListener(point -> LocationPermission());

        MarkerOptions markerOptions;
        if (latitude != 0.0 && longitude != 0.0) {
            LatLng currentCLocation = new LatLng(latitude, longitude);
            markerOptions = new MarkerOptions().position(currentCLocation).title(selectedCityTitle)
                    .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED));
            this.googleMap.addMarker(markerOptions);
            this.googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(currentCLocation, 15));
        }
    }

    /**
     * Builds a fresh dialog on each call. "country" uses the country adapter and any other type
     * uses the city adapter, and each gets its full current list. Nothing opens while the activity
     * is finishing.
     */
    public void showCountryDialog(String type) {
        if (context != null && !context.isFinishing()) {
            dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.custom_country_dialog);
            if (dialog.getWindow() != null) {
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            RecyclerView recyclerView = dialog.findViewById(R.id.list);
            TextView tvHeading = dialog.findViewById(R.id.tvHeading);
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            dialog.setCanceledOnTouchOutside(true);
            if (type.equalsIgnoreCase("country")) {
                tvHeading.setText(getString(R.string.select_country));
                recyclerView.setAdapter(countriesAdapter);
                countriesAdapter.addAll(countryList);
            } else {
                tvHeading.setText(getString(R.string.select_city));
                recyclerView.setAdapter(citiesAdapter);
                citiesAdapter.addAll(cityList);
            }
            dialog.show();
            // The window size is set after show so the dialog spans the full width.
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Fetches the countries with no parameters, stores them, and tries to select the branch's
     * stored country by title. The loader shown here is hidden in both callbacks. Any parse or
     * lookup exception shows the "server response changed" dialog.
     */
    private void getCountryData() {
        DialogHelper.showProgressLoader(context);
        HashMap<String, String> params = new HashMap<>();
        RequestHandler.callGetRequest("country/list", params, new NetworkCallback<ResponseBody>() {

            @Override
            public void onResponse(String obj) {
                DialogHelper.hideProgressLoader();

                try {
                    Gson gson = new Gson();
                    CountryListResponse response = gson.fromJson(obj, CountryListResponse.class);
                    // The first country's cities are loaded as a default list only when the stored
                    // country is not found.
                    if (response.getData() != null && response.getData().size() > 0) {
                        countryList.addAll(response.getData());
                    }
                    getCountryThatContains(response.getData(), selectedCountryTitle);
                    // The match runs on countryList, which also holds entries from any earlier
                    // load.
                    CountryListItemResponse countryListItemResponse = getCountryThatContains(countryList, selectedCountryTitle);
                    if (countryListItemResponse != null) {
                        binding.etCountry.setText(selectedCountryTitle);
                        isCountrySelected = true;
                        selectedCountryId = countryListItemResponse.getId();
                        countryData = countryListItemResponse;
                        initializeCityData(selectedCountryId);
                    } else if (response.getData() != null && response.getData().size() > 0) {
                        // The fallback loads cities but leaves both selection flags false, so the
                        // user still has to pick a country and a city before saving.
                        initializeCityData(response.getData().get(0).getId());
                    }
                } catch (Exception e) {
                    DialogHelper.invalidDialog(context, getString(R.string.error), getString(R.string.server_response_changed));
                }
            }

            @Override
            public void onError(String status) {
                DialogHelper.hideProgressLoader();
                DialogHelper.invalidDialog(context, getString(R.string.error), status);
            }
        });
    }

    @Override
    public void onCountryItemClickListener(CountryListItemResponse countryListItemResponse, int position) {
        if (dialog != null && dialog.isShowing()) {
            isCountrySelected = true;
            selectedCountryId = countryListItemResponse.getId();
            selectedCountryTitle = countryListItemResponse.getTitle();
            countryData = countryListItemResponse;
            if (LanguagePref.getInstance(context).getLanguage().equalsIgnoreCase("ar")) {
                binding.etCountry.setText(countryListItemResponse.getTitleAr());
            } else {
                binding.etCountry.setText(countryListItemResponse.getTitle());
            }
            // Cities depend on the country, so the city is cleared and must be matched again or
            // re-picked. selectedCityTitle is kept, so a city with a matching title in the new
            // country is auto-selected.
            binding.etCity.setText("");
            isCitySelected = false;
            initializeCityData(countryListItemResponse.getId());
            dialog.dismiss();
        }
    }

    /**
     * Requests the cities of one country and replaces cityList. It auto-selects the first city
     * containing selectedCityTitle. For example, the key "Dubai" with English titles "Abu Dhabi"
     * and "Dubai" selects the second one. An empty key matches the first city, and a null key
     * matches none.
     */
    private void initializeCityData(String countryId) {
        DialogHelper.showProgressLoader(context);
        DialogHelper.showProgressLoader(context);
        HashMap<String, String> params = new HashMap<>();
        params.put("country_id", countryId);
        RequestHandler.callGetRequest("city/list", params, new NetworkCallback<ResponseBody>() {

            @Override
            public void onResponse(String obj) {
                DialogHelper.hideProgressLoader();

                try {
                    Gson gson = new Gson();
                    City city = gson.fromJson(obj, City.class);
                    cityList.clear();
                    cityList.addAll(city.getData());
                    CityData cityData = getCityThatContains(cityList, selectedCityTitle);
                    if (cityData != null) {
                        // Writes the field through the outer reference because the local variable
                        // shadows it.
                        EditBranchFragment.this.cityData = cityData;
                        isCitySelected = true;
                        if (LanguagePref.getInstance(context).getLanguage().equalsIgnoreCase("ar")) {
                            binding.etCity.setText(cityData.getTitle_ar());
                        } else {
                            binding.etCity.setText(cityData.getTitle());
                        }

                    }
                } catch (Exception e) {
                    DialogHelper.invalidDialog(context, getString(R.string.error), getString(R.string.server_response_changed));
                }
            }

            @Override
            public void onError(String status) {
                DialogHelper.hideProgressLoader();
                DialogHelper.invalidDialog(context, getString(R.string.error), status);
            }
        });
    }

    @Override
    public void onCityItemClickListener(CityData cityData, int position) {
        if (dialog != null && dialog.isShowing()) {
            EditBranchFragment.this.cityData = cityData;
            isCitySelected = true;
            selectedCityTitle = cityData.getTitle();
            if (LanguagePref.getInstance(context).getLanguage().equalsIgnoreCase("ar")) {
                binding.etCity.setText(cityData.getTitle_ar());
            } else {
                binding.etCity.setText(cityData.getTitle());
            }
            dialog.dismiss();
        }
    }

    /**
     * Uses an English geocoder so the returned country name can be matched against English titles.
     * It asks for at most one result and returns null when the lookup throws IOException.
     */
    private List<Address> getPlaceDetail(Double latitude, double longitude) {
        List<Address> addresses = null;
        Geocoder geocoder = new Geocoder(context, Locale.ENGLISH);

        try {
            addresses = geocoder.getFromLocation(latitude, longitude, 1);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return addresses;
    }

    /**
     * Returns the first city whose Arabic title contains the key as written, or whose English
     * title contains it ignoring case. Any exception, such as a null key or title, ends the search
     * with null. An empty key matches the first entry.
     */
    public CityData getCityThatContains(List<CityData> arrayList, String city) {
        try {
            for (int i = 0; i < arrayList.size(); i++) {
                if (arrayList.get(i).getTitle_ar().contains(city) || arrayList.get(i).getTitle().toLowerCase().contains(city.toLowerCase())) {
                    return arrayList.get(i);
                }
            }
        } catch (Exception e) {
        }
        return null;

    }

    public CountryListItemResponse getCountryThatContains(List<CountryListItemResponse> arrayList, String country) {
        try {
            for (int i = 0; i < arrayList.size(); i++) {
                // Same matching rule as for cities, so "saudi" matches the English title "Saudi
                // Arabia"; a null list or key returns null through the catch.
                if (arrayList.get(i).getTitleAr().contains(country) || arrayList.get(i).getTitle().toLowerCase().contains(country.toLowerCase())) {
                    return arrayList.get(i);
                }
            }
        } catch (Exception e) {
        }
        return null;

    }


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host activity does not implement EditBranchListener.
        mListener = (EditBranchListener) context;
    }

    /**
     * Reads the secure location mode and reports false only when it is off or the setting cannot
     * be read.
     */
    protected static boolean isLocationEnabled(Context context) {
        int locationMode = 0;
        try {
            locationMode = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE);

        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
            return false;
        }

        return locationMode != Settings.Secure.LOCATION_MODE_OFF;

    }


    @Override
    protected void enableLocationSettings() {
        LocationRequest locationRequest = LocationRequest.create()
                .setInterval(UPDATE_INTERVAL)
                .setFastestInterval(FASTEST_INTERVAL)
                .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                .addLocationRequest(locationRequest);

        SettingsClient client = LocationServices.getSettingsClient(context);
        Task<LocationSettingsResponse> task = client.checkLocationSettings(builder.build());

        task.addOnSuccessListener(context, locationSettingsResponse -> {
            LocationPermission();
        });

        task.addOnFailureListener(context, e -> {
            if (e instanceof ResolvableApiException) {
                // Location settings are not satisfied, but this can be fixed
                // by showing the user a dialog.
                try {
                    // Show the dialog by calling startResolutionForResult(),
                    // and check the result in onActivityResult().
                    ResolvableApiException resolvable = (ResolvableApiException) e;
                    resolvable.startResolutionForResult(context, REQUEST_CODE_CHECK_SETTINGS);
                } catch (IntentSender.SendIntentException sendEx) {
                    // Ignore the error.
                }
            }
        });

    }


    /**
     * Asks the host activity for both location permissions through SphereyBase. When they are
     * granted, the map picker opens through init. When they are refused, EasyPermissions asks
     * again with the rationale string and request code 10001.
     */
    private void LocationPermission() {
        String[] perms = {
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
        };

        ((SphereyBase) context).requestPermission(perms, new PermissionsCallback() {
            @Override
            public void onSuccess() {
                init();
            }

            @Override
            public void onFailure() {
                EasyPermissions.requestPermissions(context, getString(R.string.please_allow_the_location), 10001, perms);
            }
        });
    }

    /**
     * Callback to the host. This fragment sends BRANCH_EDITED with null shared views and the
     * branch returned by the server.
     */
    public interface EditBranchListener {
        void onEditBranchListener(int codeType, List<Pair<View, String>> sharedViews, RestaurantDataBranches restaurantDataBranches);
    }


}
