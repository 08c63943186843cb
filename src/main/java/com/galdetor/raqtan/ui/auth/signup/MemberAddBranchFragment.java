/*
 * Runs an add-branch or add-location form that builds one branch from a country and city picked
 * from server lists, a map-picked point, and typed name, address and contact fields, then sends it
 * through the presenter. Loading starts in onViewCreated: the country list is fetched, and when it
 * arrives the location permission flow opens MapActivity. The picked point comes back to
 * onActivityResult, which reverse-geocodes it to fill the address, the phone code and the country.
 * It then loads that country's cities and auto-selects the one matching the geocoded locality.
 * personalUser switches between chip-based naming and a free-text name with contact fields. On
 * success an event goes out on RxBus and the host activity, which must implement
 * MemberAddBranchListener, is notified.
 */
package com.galdetor.raqtan.ui.auth.signup;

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
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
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
import com.galdetor.raqtan.Base.BaseFragment;
import com.galdetor.raqtan.Base.SphereyBase;
import com.galdetor.raqtan.CustomPlacePicker.map.MapActivity;
import com.galdetor.raqtan.Helpers.DialogHelper;
import com.galdetor.raqtan.Interfaces.PermissionsCallback;
import com.galdetor.raqtan.R;
import com.galdetor.raqtan.Restaurant.AddBranch.AddBranchContract;
import com.galdetor.raqtan.Restaurant.AddBranch.AddBranchIntractorImpl;
import com.galdetor.raqtan.Restaurant.AddBranch.AddBranchPresenter;
import com.galdetor.raqtan.Validation.ValidationHelper;
import com.galdetor.raqtan.data.network.NetworkCallback;
import com.galdetor.raqtan.data.network.RequestHandler;
import com.galdetor.raqtan.databinding.FragmentMemberAddBranchBinding;
import com.galdetor.raqtan.models.Branch.CountryListItemResponse;
import com.galdetor.raqtan.models.Branch.CountryListResponse;
import com.galdetor.raqtan.models.Restaurant.RestaurantData;
import com.galdetor.raqtan.models.Restaurant.RestaurantDataBranches;
import com.galdetor.raqtan.models.city.City;
import com.galdetor.raqtan.models.city.CityData;
import com.galdetor.raqtan.ui.auth.adapters.CitiesAdapter;
import com.galdetor.raqtan.ui.auth.adapters.CountriesAdapter;
import com.galdetor.raqtan.ui.auth.models.post.post_notification.PostRx;
import com.galdetor.raqtan.utils.ClickRateLimitedListener;
import com.galdetor.raqtan.utils.FormErrorHandler;
import com.galdetor.raqtan.utils.HelperUtils;
import com.galdetor.raqtan.utils.LanguagePref;
import com.galdetor.raqtan.utils.RxBus;
import com.galdetor.raqtan.utils.SharedPrefManager;

import io.michaelrocks.libphonenumber.android.PhoneNumberUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import okhttp3.ResponseBody;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Acts as map ready callback, country and city list click listener, and the presenter's view, so
 * every callback lands back on this fragment's fields.
 */
public class MemberAddBranchFragment extends BaseFragment implements OnMapReadyCallback, CountriesAdapter.CountryItemClickListener, CitiesAdapter.CityItemClickListener, AddBranchContract.AddBranchView {

    AddBranchPresenter addBranchPresenter;
    private CountriesAdapter countriesAdapter;
    private CitiesAdapter citiesAdapter;
    private FragmentMemberAddBranchBinding binding;
    private Dialog dialog;
    private GoogleMap googleMap;
    /**
     * Starts at 0.0, and onActivityResult treats a zero latitude or longitude as "no point picked"
     * and skips geocoding; addBranch sends whatever values are held at submit time.
     */
    private Double latitude = 0.0, longitude = 0.0;
    private final int OPEN_MAP_CONSTANTS = 1001;
    SupportMapFragment smf;
    private FormErrorHandler formErrorHandler;
    /**
     * isCountrySelected and isCitySelected gate validCountry and validCity; they are set by the
     * list dialogs or by matching geocoder results.
     */
    boolean isCountrySelected = false;
    boolean isCitySelected = false;
    /**
     * selectedCityTitle holds the geocoded locality and is read by initializeCityData to auto-pick
     * a city; a manual country choice does not reset it, so later city lists are still matched
     * against it.
     */
    private String selectedCountryId = "", selectedCityTitle = "", selectedCountryCode = "";
    /**
     * Holds the dial code with a leading plus, such as "+971", and addBranch prepends it to the
     * typed phone number.
     */
    String countryCode;
    private CountryListItemResponse countryData;
    private CityData cityData;
    private List<CountryListItemResponse> countryList;
    private List<CityData> cityList;
    boolean isCountryCodeSet = false;
    private RestaurantData restaurantData;
    /**
     * Cleared at the start of each addBranch call, so the request carries exactly one branch.
     */
    private ArrayList<RestaurantDataBranches> arrayList = new ArrayList<>();
    protected long UPDATE_INTERVAL = 10 * 1000;
    protected long FASTEST_INTERVAL = 10 * 1000;
    private final int REQUEST_CODE_CHECK_SETTINGS = 1002;
    private boolean isShowBack = false;
    private boolean isFinishContext = false;
    /**
     * Created once, in onCreateView, before setViews calls getCountryCodeForRegion on it.
     */
    private PhoneNumberUtil util = null;
    /**
     * Branch title sent in addBranch: either a chip's text, the "other" text field, or the plain
     * name field, chosen in the submit click.
     */
    private String nameValue = "";


    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // Fields set by newInstance survive only on the same instance; after recreation they are
        // back to defaults, so restaurantData is rebuilt from its Gson JSON in the arguments along
        // with both flags.
        if (restaurantData == null && getArguments() != null) {
            restaurantData = new Gson().fromJson(getArguments().getString("restaurantData"), RestaurantData.class);
            isShowBack = getArguments().getBoolean("isShowBack");
            isFinishContext = getArguments().getBoolean("isFinishContext");
        }
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_member_add_branch, container, false);
        // formErrorHandler and util must exist before setViews runs, since setViews uses both
        // immediately.
        formErrorHandler = new FormErrorHandler(context);
        addBranchPresenter = new AddBranchPresenter(this, new AddBranchIntractorImpl());
        if (util == null) {
            util = PhoneNumberUtil.createInstance(context);
        }
        // The map is a child fragment declared in the layout; it is only looked up here, and
        // getMapAsync waits until onViewCreated.
        smf = (SupportMapFragment) this.getChildFragmentManager().findFragmentById(R.id.mapView);
        setViews();
        setClicks();
        return binding.getRoot();
    }

    /**
     * Overload that leaves both flags false.
     */
    public static MemberAddBranchFragment newInstance(RestaurantData restaurantData) {
        return newInstance(restaurantData, false, false);
    }

    /**
     * Arguments are stored straight into fields, and in the arguments bundle for recreation. The
     * shorter overloads leave isShowBack and isFinishContext false.
     */
    public static MemberAddBranchFragment newInstance(RestaurantData restaurantData, boolean isShowBack, boolean isFinishContext) {
        MemberAddBranchFragment fragment = new MemberAddBranchFragment();
        fragment.restaurantData = restaurantData;
        fragment.isShowBack = isShowBack;
        fragment.isFinishContext = isFinishContext;
        Bundle args = new Bundle();
        args.putString("restaurantData", new Gson().toJson(restaurantData));
        args.putBoolean("isShowBack", isShowBack);
        args.putBoolean("isFinishContext", isFinishContext);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Overload that shows the back arrow as requested but leaves isFinishContext false.
     */
    public static MemberAddBranchFragment newInstance(RestaurantData restaurantData, boolean isShowBack) {
        return newInstance(restaurantData, isShowBack, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onMapReady stores the map once it is loaded; until then googleMap is null.
        smf.getMapAsync(this);
        smf.onSaveInstanceState(savedInstanceState);
        // Starts the load chain: once the country response arrives, the permission request and the
        // map picker follow automatically.
        getCountryData();

        // System back always pops the stack, unlike the toolbar arrow, which finishes the activity
        // when isFinishContext is set; the callback is tied to the view lifecycle, so it is
        // removed with the view.
        OnBackPressedCallback backCallback = new OnBackPressedCallback(true /* enable */) {
            @Override
            public void handleOnBackPressed() {
                popStack();
            }
        };
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner() , backCallback );
    }

    /**
     * Creates empty country and city lists and the adapters that display them, wires error hiding
     * for each field, then shows one of two layouts depending on personalUser.
     */
    private void setViews() {
        countryList = new ArrayList<>();
        cityList = new ArrayList<>();
        countriesAdapter = new CountriesAdapter(context);
        citiesAdapter = new CitiesAdapter(context);
        countriesAdapter.setCountryItemClickListener(this);
        citiesAdapter.setCityItemClickListener(this);
        formErrorHandler.hideEmpty(binding.etPhone, binding.errMsgContact);
        formErrorHandler.handleError(binding.etAddress, binding.errMsgAddress, "empty");
        formErrorHandler.handleError(binding.name, binding.errMsgName, "empty");
        formErrorHandler.handleError(binding.etCountry, binding.errMsgCountry, "empty");
        formErrorHandler.handleError(binding.etCity, binding.errMsgCity, "empty");
        // Personal users name the location with chips and get an extra-details field but no
        // contact block; business users type a branch name and contact details.
        if (personalUser) {
            binding.tvText.setText(getString(R.string.add_location));
            binding.toolbar.barTitle.setText(getString(R.string.add_location));
            binding.rlAdditionalDetail.setVisibility(View.VISIBLE);
            binding.rlNameTag.setVisibility(View.VISIBLE);
            binding.rlName.setVisibility(View.GONE);
            binding.name.setVisibility(View.GONE);
            binding.rlContactContainer.setVisibility(View.GONE);
            binding.tvDetail.setVisibility(View.GONE);
            setTags();
        } else {
            binding.tvText.setText(getString(R.string.add_branch));
            binding.toolbar.barTitle.setText(getString(R.string.add_branch));
            binding.rlAdditionalDetail.setVisibility(View.GONE);
            binding.rlNameTag.setVisibility(View.GONE);
            binding.rlContactContainer.setVisibility(View.VISIBLE);
            binding.rlEmail.setVisibility(View.VISIBLE);
            binding.tvDetail.setVisibility(View.VISIBLE);
            if (restaurantData != null)
                binding.tvDetail.setText(getString(R.string.fill_form_add_branch_for) + " " + restaurantData.getTitle());
        }
        if (isShowBack) {
            binding.toolbar.toolbar.setVisibility(View.VISIBLE);
            binding.toolbar.barIcon.setImageResource(R.drawable.back_arrow);
        }
        // The phone picker starts on the device country, e.g. region "AE" gives calling code 971.
        // An empty country leaves the picker untouched, and countryCode takes its default code.
        String country = HelperUtils.getCountry(context);
        if (!country.equals("")) {
            int countryCode = util.getCountryCodeForRegion(country);
            binding.cpp.setCountryForPhoneCode(countryCode);

            this.countryCode = binding.cpp.getSelectedCountryCodeWithPlus();
            isCountryCodeSet = true;
        } else {
            this.countryCode = binding.cpp.getSelectedCountryCodeWithPlus();
        }
        binding.tvHeading.setVisibility(View.GONE);
    }

    /**
     * True when the text matches neither the home nor the work string, ignoring case; for example,
     * a chip reading "Other" returns true.
     */
    private boolean ifIsOther(String data) {
        if (!data.equalsIgnoreCase(getString(R.string.home))) {
            if (!data.equalsIgnoreCase(getString(R.string.work))) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Tracks chip changes so the free-text "other" field shows only when a chip other than home or
     * work is checked.
     */
    private void setTags() {
        binding.nameTag.setOnCheckedChangeListener(new ChipGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(ChipGroup group, int checkedId) {
                Chip chip = binding.nameTag.findViewById(checkedId);
                // No chip is found for the id when the selection is cleared, so nothing changes.
                if (chip == null) return;
                nameValue = chip.getText().toString();
                if (ifIsOther(nameValue)) {
                    binding.etOtherValue.setVisibility(View.VISIBLE);
                    // Cleared here so the title is only taken from the other-text field when the
                    // form is submitted.
                    nameValue = "";
                } else
                    binding.etOtherValue.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Returns the text of the first checked chip, or "" when none is checked.
     */
    private String getChipData() {
        for (Integer id : binding.nameTag.getCheckedChipIds()) {
            Chip chip = binding.nameTag.findViewById(id);
            if (chip.isChecked()) {
                return chip.getText().toString();
            }
        }
        return "";
    }


    private void setClicks() {
        binding.etCountry.setOnClickListener((v) -> {
            showCountryDialog("country");
        });
        binding.etCity.setOnClickListener(new ClickRateLimitedListener(v -> {
            showCountryDialog("city");
        }));
        binding.toolbar.barIcon.setOnClickListener(new ClickRateLimitedListener(v -> {
            if (isFinishContext) context.finish();
            else popStack();

        }));
        binding.cpp.setOnCountryChangeListener(() -> {
            binding.cpp.setContentColor(context.getColor(R.color.dark_gradient_color_1));
            countryCode = binding.cpp.getSelectedCountryCodeWithPlus();
            isCountryCodeSet = true;

        });
        // Resolves nameValue first, so the checks below and validTag see the current value.
        binding.llButton.setOnClickListener(new ClickRateLimitedListener(v -> {
            if (personalUser) {
                nameValue = getChipData();
                if (nameValue.equalsIgnoreCase(getString(R.string.other))) {
                    nameValue = binding.etOtherValue.getText().toString();
                }
            } else {
                nameValue = binding.name.getText().toString();
            }

            // Because && stops at the first failing check, validateAll runs every check again to
            // show every error at once.
            if (validCountry(binding.errMsgCountry)
                    && validCity(binding.errMsgCity)
                    && formErrorHandler.checkEmpty(nameValue)
                    && formErrorHandler.checkEmpty(binding.etAddress)) {
                addBranch();
            } else {
                validateAll();
            }
        }));
    }

    /**
     * Shows or hides each field's error message; its own return values are ignored.
     */
    public void validateAll() {

        if (personalUser) {
            validTag();
        } else {
            ValidationHelper.getInstance(context).validStringForAnimation(binding.errMsgName, binding.name);
        }

        validCountry(binding.errMsgCountry);
        validCity(binding.errMsgCity);
        ValidationHelper.getInstance(context).validStringForAnimation(binding.errMsgAddress, binding.etAddress);
    }

    /**
     * Checks nameValue as computed by the submit click, and toggles the tag error message to
     * match.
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

    /**
     * Passes only when a city was chosen from the dialog or matched after geocoding; the check is
     * on the flag, not on the field text.
     */
    boolean validCity(TextView err_msg) {
        if (!isCitySelected) {
            AnimationHelper.getInstance(context).validationAnimationShow(err_msg, true);
            return false;
        } else {
            AnimationHelper.getInstance(context).validateAnimationHide(err_msg);
            return true;
        }
    }

    /**
     * Same rule as validCity, applied to the country selection flag.
     */
    boolean validCountry(TextView err_msg) {
        if (!isCountrySelected) {
            AnimationHelper.getInstance(context).validationAnimationShow(err_msg, true);
            return false;
        } else {
            AnimationHelper.getInstance(context).validateAnimationHide(err_msg);
            return true;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == OPEN_MAP_CONSTANTS && data != null) {
            try {
                latitude = data.getDoubleExtra("lat", 0.0);
                longitude = data.getDoubleExtra("long", 0.0);
                // Posted so the scroll runs after the layout settles, bringing the lower fields
                // into view.
                binding.nsScroll.post(() -> binding.nsScroll.fullScroll(View.FOCUS_DOWN));
                String countryName = "";
                if (latitude != 0.0 && longitude != 0.0) {
                    List<Address> addresses = getPlaceDetail(latitude, longitude);
                    if (addresses != null && addresses.size() > 0) {
                        countryName = addresses.get(0).getCountryName();
                        selectedCityTitle = addresses.get(0).getLocality();
                        String address = addresses.get(0).getAddressLine(0);
                        // Only "AE" and "SA" map to a dial code; any other country gives "", and
                        // the phone picker keeps its current country.
                        selectedCountryCode = getCountryPhoneCode(addresses.get(0).getCountryCode());
                        binding.etAddress.setText(address);
                        if (!selectedCountryCode.equals("")) {
                            initializeCountryCode(selectedCountryCode);
                        }

                    }
                    LatLng latLng = new LatLng(latitude, longitude);
                    MarkerOptions markerOptions = new MarkerOptions().position(latLng).draggable(true).icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_marker));
                    // Clearing first keeps a single marker on the map, zoomed to level 15 on the
                    // picked point.
                    googleMap.clear();
                    googleMap.addMarker(markerOptions);
                    googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15));
                }
                // Matches the English geocoder name against the server list by substring; with no
                // name or no match, the country fields and flags are left as they were.
                CountryListItemResponse countryData = (countryName == null || countryName.isEmpty()) ? null : getCountryThatContains(countryList, countryName);
                if (countryData != null) {
                    binding.etCountry.setText(countryName);
                    isCountrySelected = true;
                    selectedCountryId = countryData.getId();
                    this.countryData = countryData;
                    // Loads the cities for the matched country, and its response tries to
                    // auto-select selectedCityTitle.
                    initializeCityData(selectedCountryId);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Opens the map picker centered on the current coordinates, which are 0.0 before the first
     * pick; the result comes back under the same "lat"/"long" keys to onActivityResult.
     */
    private void init() {
        try {
            Intent intent = new Intent(context, MapActivity.class);
            Bundle bundle = new Bundle();
            bundle.putDouble("lat", latitude);
            bundle.putDouble("long", longitude);
            intent.putExtras(bundle);
            startActivityForResult(intent, OPEN_MAP_CONSTANTS);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Gives dial codes only for the two ISO region codes listed; null or any other code gives "".
     */
    private static String getCountryPhoneCode(String countryCode) {
        if (countryCode == null) return "";
        if (countryCode.equalsIgnoreCase("AE")) {
            return "971";
        } else if (countryCode.equalsIgnoreCase("SA")) {
            return "966";
        }
        return "";
    }

    /**
     * The argument must be numeric for parseInt; the only caller passes the results of
     * getCountryPhoneCode, "971" or "966".
     */
    private void initializeCountryCode(String selectedCountryCode) {
        binding.cpp.setCountryForPhoneCode(Integer.parseInt(selectedCountryCode));
        binding.cpp.setContentColor(ContextCompat.getColor(context, R.color.dark_gradient_color_1));
        countryCode = binding.cpp.getSelectedCountryCodeWithPlus();
        isCountryCodeSet = true;
    }


    public boolean isServiceOk() {
        GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
        int isAvailable = googleApiAvailability.isGooglePlayServicesAvailable(context);
        if (isAvailable == ConnectionResult.SUCCESS) return true;
        else if (googleApiAvailability.isUserResolvableError(isAvailable)) {
            googleApiAvailability.getErrorDialog(context, isAvailable, 9001);
            DialogHelper.showProgressLoader(context);
        } else {
            Toast.makeText(context, "You can't make any map request", Toast.LENGTH_SHORT).show();
        }
        return false;
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;
        // A tap anywhere on the map reopens the permission check and picker; the tapped position
        // itself is not used.
        googleMap.setOnMapClickListener(latLng -> LocationPermission());
    }


    /**
     * The string "country" (any case) shows the countries list; any other value shows the cities
     * list. The dialog is recreated on each call and stored in dialog, which the item click
     * handlers check.
     */
    public void showCountryDialog(String type) {
        if (context != null && !context.isFinishing()) {
            dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.custom_country_dialog);
            if (dialog.getWindow() != null)
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            RecyclerView listView = dialog.findViewById(R.id.list);
            TextView tvHeading = dialog.findViewById(R.id.tvHeading);
            listView.setLayoutManager(new LinearLayoutManager(context));
            dialog.setCanceledOnTouchOutside(true);
            if (type.equalsIgnoreCase("country")) {
                tvHeading.setText(getString(R.string.select_country));
                listView.setAdapter(countriesAdapter);
                countriesAdapter.addAll(countryList);
            } else {
                tvHeading.setText(getString(R.string.select_city));
                listView.setAdapter(citiesAdapter);
                citiesAdapter.addAll(cityList);
            }
            dialog.show();
            // Set after show so the window spans the full width, with height fitting the list.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Builds a single branch from the form. The phone number is countryCode plus the typed digits,
     * for example "+971" and "501234567" give "+971501234567". A blank phone field leaves the
     * phone as "". cityData is set here, because validCity passed and both city selection paths
     * set cityData together with isCitySelected.
     */
    private void addBranch() {
        // Converts the dial code into the locale string that notEmptyValidPhone uses to check the
        // number.
        String code = formErrorHandler.getLocaleFromCode(countryCode);
        String contactNumber;
        if (!ValidationHelper.checkEmptyWithEmptySpace(binding.etPhone.getText().toString())) {
            contactNumber = countryCode + binding.etPhone.getText().toString();
        } else {
            contactNumber = "";
        }
        arrayList.clear();
        RestaurantDataBranches branch = new RestaurantDataBranches();
        branch.setTitle(nameValue);
        branch.setContact_name("");
        if (!ValidationHelper.checkEmptyWithEmptySpace(binding.etEmail)) {
            branch.setEmail(binding.etEmail.getText().toString());
        } else branch.setEmail("");
        if (!ValidationHelper.checkEmptyWithEmptySpace(contactNumber)) {
            branch.setPhone(countryCode + binding.etPhone.getText().toString());
        } else branch.setPhone("");
        branch.setAddress(binding.etAddress.getText().toString());
        branch.setAlternative_contact_name("");
        branch.setAlternative_phone("");
        branch.setCr_number("");
        branch.setAdditional_details(binding.etAdditionalDetail.getText().toString());
        branch.setLatitude(latitude);
        branch.setLongitude(longitude);
        branch.setCity(cityData.getId());
        branch.setCreate_from("sphereapp");
        // Submits only when both the email and phone checks pass. If either fails and the email
        // field is not empty, both error animations are shown again.
        if (!formErrorHandler.notEmptyValidEmail(context, binding.errMsgEmail, binding.etEmail)
                || !formErrorHandler.notEmptyValidPhone(context, binding.errMsgContact, contactNumber, code)) {
            if (!binding.etEmail.getText().toString().equals("")) {
                ValidationHelper.getInstance(context).validEmailForAnimation(binding.errMsgEmail, binding.etEmail);
                formErrorHandler.notEmptyValidPhone(context, binding.errMsgContact, contactNumber, code);
            }
        } else {
            if (restaurantData != null) {
                arrayList.add(branch);
                DialogHelper.showProgressLoader(context);
                // Needs the token and customer id from shared preferences, the selected city's
                // encoded region id and the restaurant id; the presenter then calls
                // showSuccessDialog or showErrorDialog.
                addBranchPresenter.onSuccessValidation(SharedPrefManager.getINSTANCE(context).getToken(),
                        SharedPrefManager.getINSTANCE(context).getCustomerId(), cityData.getEncode_region_id(), restaurantData.getId(), arrayList);

            } else {
                Toast.makeText(context, getString(R.string.error), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Fetches the country list with no query parameters and appends the result to countryList. A
     * response that Gson cannot parse shows the server-changed error instead.
     */
    private void getCountryData() {
        DialogHelper.showProgressLoader(context);
        RequestHandler.callGetRequest("country/list", new HashMap<>(), new NetworkCallback<ResponseBody>() {
            @Override
            public void onResponse(String obj) {
                DialogHelper.hideProgressLoader();
                try {
                    CountryListResponse responseData = new Gson().fromJson(obj, CountryListResponse.class);
                    if (responseData.getData() != null && responseData.getData().size() > 0) {
                        countryList.addAll(responseData.getData());
                    }
                    // Called only after countries are loaded, so the geocoded country can be
                    // matched against a filled list.
                    LocationPermission();
                } catch (Exception e) {
                    DialogHelper.invalidDialog(context, getString(R.string.error), getString(R.string.server_response_changed));
                }
            }

            @Override
            public void onError(String errorMsg) {
                try {
                    DialogHelper.hideProgressLoader();
                    DialogHelper.invalidDialog(context, getString(R.string.error), errorMsg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onCountryItemClickListener(CountryListItemResponse countryData, int pos) {
        if (dialog != null && dialog.isShowing()) {
            isCountrySelected = true;
            selectedCountryId = countryData.getId();
            this.countryData = countryData;
            if (LanguagePref.getInstance(context).getLanguage().equalsIgnoreCase("ar"))
                binding.etCountry.setText(countryData.getTitleAr());
            else binding.etCountry.setText(countryData.getTitle());

            // Changing the country clears the city selection and loads that country's cities.
            binding.etCity.setText("");
            isCitySelected = false;
            cityData = null;
            initializeCityData(countryData.getId());
            dialog.dismiss();
        }
    }

    /**
     * Requests the cities for a country id and replaces cityList with them. It then auto-selects
     * the first city whose title contains selectedCityTitle, and shows that city in the current
     * language.
     */
    private void initializeCityData(String id) {
        DialogHelper.showProgressLoader(context);
        DialogHelper.showProgressLoader(context);
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("country_id", id);
        RequestHandler.callGetRequest("city/list", hashMap, new NetworkCallback<ResponseBody>() {
            @Override
            public void onResponse(String obj) {
                DialogHelper.hideProgressLoader();
                try {
                    City cityListResponse = new Gson().fromJson(obj, City.class);
                    cityList.clear();
                    cityList.addAll(cityListResponse.getData());
                    // Returns null when selectedCityTitle is empty, for example after a manual
                    // country choice before any map pick, so no city is auto-selected.
                    CityData matchedCity = getCityThatContains(cityList, selectedCityTitle);
                    if (matchedCity != null) {
                        cityData = matchedCity;
                        isCitySelected = true;
                        if (LanguagePref.getInstance(context).getLanguage().equalsIgnoreCase("ar"))
                            binding.etCity.setText(matchedCity.getTitle_ar());
                        else binding.etCity.setText(matchedCity.getTitle());
                    }
                } catch (Exception e) {
                    DialogHelper.invalidDialog(context, getString(R.string.error), getString(R.string.server_response_changed));
                }

            }

            @Override
            public void onError(String errorMsg) {
                DialogHelper.hideProgressLoader();
                DialogHelper.invalidDialog(context, getString(R.string.error), errorMsg);
            }
        });

    }

    @Override
    public void onCityItemClickListener(CityData cityData, int position) {
        if (dialog != null && dialog.isShowing()) {
            this.cityData = cityData;
            isCitySelected = true;
            if (LanguagePref.getInstance(context).getLanguage().equalsIgnoreCase("ar"))
                binding.etCity.setText(cityData.getTitle_ar());
            else binding.etCity.setText(cityData.getTitle());
            dialog.dismiss();
        }
    }

    /**
     * Uses an English geocoder so names can be compared with the English titles in the lists. Asks
     * for one result and returns null on an IOException.
     */
    private List<Address> getPlaceDetail(Double lat, double lng) {
        List<Address> addresses = null;
        Geocoder geocoder = new Geocoder(context, Locale.ENGLISH);
        try {
            addresses = geocoder.getFromLocation(lat, lng, 1);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return addresses;
    }

    /**
     * Returns the first city, in list order, whose Arabic title contains the input exactly or
     * whose English title contains it ignoring case. For example, "dubai" matches the title
     * "Dubai". Null or empty input, or any exception while comparing, returns null.
     */
    public CityData getCityThatContains(List<CityData> cities, String input) {
        try {
            if (input == null || input.isEmpty()) return null;
            for (int i = 0; i < cities.size(); i++) {
                if (cities.get(i).getTitle_ar().contains(input) ||
                        cities.get(i).getTitle().toLowerCase().contains(input.toLowerCase())) {
                    return cities.get(i);
                }
            }
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Same first-match rule as getCityThatContains, but with no input check; onActivityResult only
     * calls it with a non-empty name. An exception returns null.
     */
    public CountryListItemResponse getCountryThatContains(List<CountryListItemResponse> countries, String input) {
        try {
            for (int i = 0; i < countries.size(); i++) {
                if (countries.get(i).getTitleAr().contains(input) ||
                        countries.get(i).getTitle().toLowerCase().contains(input.toLowerCase())) {
                    return countries.get(i);
                }
            }
        } catch (Exception e) {
        }
        return null;
    }

    @Override
    public void showProgress() {
        DialogHelper.showProgressLoader(context);
    }

    @Override
    public void hideProgress() {
        DialogHelper.hideProgressLoader();
    }

    /**
     * Type code put on the RxBus event and passed to the host listener after a branch is added.
     */
    public final static int BRANCH_ADDED = 1;

    @Override
    public void showSuccessDialog(RestaurantDataBranches res) {
        PostRx data = new PostRx();
        data.setPostType(BRANCH_ADDED);
        RxBus.getInstance().send(data);
        mListener.onMemberAddBranchListener(BRANCH_ADDED, null, res);
        popStack();
    }

    @Override
    public void showErrorDialog(String msg) {
        DialogHelper.invalidDialog(context, getString(R.string.error), msg);
    }

    private MemberAddBranchListener mListener;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.mListener = (MemberAddBranchListener) context;
    }

    /**
     * Host callback; this fragment always passes null for sharedElements.
     */
    public interface MemberAddBranchListener {
        void onMemberAddBranchListener(int type, List<Pair<View, String>> sharedElements, RestaurantDataBranches res);
    }

    protected static boolean isLocationEnabled(Context context) {
        try {
            int locationMode = Settings.Secure.getInt(
                    context.getContentResolver(), Settings.Secure.LOCATION_MODE);
            return locationMode != Settings.Secure.LOCATION_MODE_OFF;
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    protected void enableLocationSettings() {
        LocationRequest locationRequest = LocationRequest.create().setInterval(UPDATE_INTERVAL)
                .setFastestInterval(FASTEST_INTERVAL).setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        Task<LocationSettingsResponse> result = LocationServices.getSettingsClient(context)
                .checkLocationSettings(
                        new LocationSettingsRequest.Builder().addLocationRequest(locationRequest).build());
        result.addOnSuccessListener(context, (LocationSettingsResponse response) -> LocationPermission());
        result.addOnFailureListener(context, e -> {
            if (e instanceof ResolvableApiException) {
                try {
                    // Location settings are not satisfied; ask the user to resolve them
                    ResolvableApiException resolvable = (ResolvableApiException) e;
                    resolvable.startResolutionForResult(context, REQUEST_CODE_CHECK_SETTINGS);
                } catch (IntentSender.SendIntentException sendEx) {
                    //Ignore this error
                }
            }
        });
    }

    /**
     * The host must be a SphereyBase, otherwise the cast throws and the exception is only printed.
     * When permission is granted, the map picker opens. When it is refused, EasyPermissions asks
     * again with a rationale message.
     */
    private void LocationPermission() {
        try {
            String[] perms = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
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

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
