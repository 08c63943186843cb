/*
 * Fragment form that adds one location for the signed-in user: a tag chip (home, work or other
 * with typed text), a country and a city picked from dialogs, an address, and a point chosen on a
 * map. onCreateView and onViewCreated inflate the layout, prefill the phone country picker,
 * request the map asynchronously and load the country list. A map tap calls checkPreInitialize. A
 * location result under OPEN_MAP_CONSTANTS fills the address, phone code, country and city from
 * reverse geocoding. Country, city and coordinate state is shared with the base fragment.
 * Submitting validates the form, posts a one-item branch list, marks the profile completed and
 * opens the dashboard.
 */
package com.galdetor.raqtan.ui.map_branch;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.gson.Gson;
import com.galdetor.raqtan.Animations.AnimationHelper;
import com.galdetor.raqtan.Dashboard.DashboardActivity.DashboardActivity;
import com.galdetor.raqtan.Helpers.DialogHelper;
import com.galdetor.raqtan.R;
import com.galdetor.raqtan.Restaurant.AddBranch.AddBranchContract;
import com.galdetor.raqtan.Restaurant.AddBranch.AddBranchIntractorImpl;
import com.galdetor.raqtan.Restaurant.AddBranch.AddBranchPresenter;
import com.galdetor.raqtan.Validation.ValidationHelper;
import com.galdetor.raqtan.data.api.BranchService;
import com.galdetor.raqtan.data.api.RetrofitApiClient;
import com.galdetor.raqtan.data.network.NetworkCallback;
import com.galdetor.raqtan.data.network.RequestHandler;
import com.galdetor.raqtan.databinding.FragmentMemberAddBranchBinding;
import com.galdetor.raqtan.models.Branch.CountryListItemResponse;
import com.galdetor.raqtan.models.Branch.CustomerLocationPost;
import com.galdetor.raqtan.models.Branch.MyBranchResponse;
import com.galdetor.raqtan.models.JobIssue.Error406;
import com.galdetor.raqtan.models.LoginModel.User;
import com.galdetor.raqtan.models.Restaurant.RestaurantDataBranches;
import com.galdetor.raqtan.models.city.CityData;
import com.galdetor.raqtan.ui.auth.models.post.post_notification.PostRx;
import com.galdetor.raqtan.ui.base.BaseBranchFragment;
import com.galdetor.raqtan.utils.ClickRateLimitedListener;
import com.galdetor.raqtan.utils.FormErrorHandler;
import com.galdetor.raqtan.utils.HelperUtils;
import com.galdetor.raqtan.utils.LanguagePref;
import com.galdetor.raqtan.utils.RxBus;
import com.galdetor.raqtan.utils.SharedPrefManager;

import io.michaelrocks.libphonenumber.android.PhoneNumberUtil;
import io.michaelrocks.libphonenumber.android.Phonenumber;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the AddBranch view for the presenter. Coordinates, selected country and city, the list
 * dialog and the map zoom come from BaseBranchFragment.
 */
public class SingleAddBranch extends BaseBranchFragment implements AddBranchContract.AddBranchView {

  /**
   * Post type sent over RxBus and to the host listener in showSuccessDialog.
   */
  public static final int BRANCH_ADDED = 1;

  AddBranchPresenter addBranchPresenter;

  /**
   * Set in onAttach only when the host activity implements SingleAddBranchListener; it stays null
   * otherwise, and showSuccessDialog then skips the callback.
   */
  private SingleAddBranchListener mListener;
  /**
   * Request code that onActivityResult matches to read the picked coordinates from the "lat" and
   * "long" extras.
   */
  private final int OPEN_MAP_CONSTANTS = 1001;
  private FormErrorHandler formErrorHandler;
  private FragmentMemberAddBranchBinding binding;
  private GoogleMap googleMap;
  SupportMapFragment smf;
  String countryCode;
  /**
   * Created once in onCreateView and reused by setViews to turn a region into its dialling code.
   */
  private PhoneNumberUtil util = null;
  /**
   * Tag text sent as the branch title. It is left empty while an "other" chip is checked, until
   * submit reads the typed text.
   */
  private String nameValue = "";


  public interface SingleAddBranchListener {
    void onSingleAddBranchListener(int postType, List<Pair<View, String>> viewStringPairSharedElements, RestaurantDataBranches restaurantDataBranches);
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);
    // attachToParent is false because the fragment manager attaches the returned root view itself.
    binding = DataBindingUtil.inflate(inflater, R.layout.fragment_member_add_branch, container, false);
    formErrorHandler = new FormErrorHandler(context);

    addBranchPresenter = new AddBranchPresenter(this, new AddBranchIntractorImpl());

    // The field outlives the view, so when the view is recreated the existing instance is kept
    // rather than built again.
    if (util == null) {
      util = PhoneNumberUtil.createInstance(context);
    }

    // The map fragment is a child declared in this layout, so it can only be found after the
    // inflate above.
    smf = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.mapView);

    setViews();
    setClicks();
    return binding.getRoot();
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // onMapReady arrives later with the map; until then googleMap is null.
    smf.getMapAsync(this);

    if (savedInstanceState != null) {
      smf.onSaveInstanceState(savedInstanceState);
    }

    setViews();
    getCountryData();
    // Back finishes the host activity instead of popping this fragment. Registering with the view
    // lifecycle owner removes the callback when the view is destroyed.
    OnBackPressedCallback callback = new OnBackPressedCallback(true) {
      @Override
      public void handleOnBackPressed() {
        context.finish();
      }
    };
    requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), callback);
  }

  /**
   * Resets the error labels, switches the shared layout into its add-location mode, and seeds the
   * phone picker from the device country.
   */
  private void setViews() {
    formErrorHandler.hideEmpty(binding.etPhone, binding.errMsgContact);
    formErrorHandler.handleError(binding.etAddress, binding.errMsgAddress, "empty");
    formErrorHandler.handleError(binding.name, binding.errMsgName, "empty");
    formErrorHandler.handleError(binding.etCountry, binding.errMsgCountry, "empty");
    formErrorHandler.handleError(binding.etCity, binding.errMsgCity, "empty");
    binding.toolbar.toolbar.setVisibility(View.VISIBLE);
    binding.toolbar.barIcon.setVisibility(View.GONE);
    binding.toolbar.barTitle.setText(getString(R.string.enter_location));
    binding.tvDetail.setVisibility(View.GONE);
    binding.rlContactContainer.setVisibility(View.GONE);
    String country = HelperUtils.getCountry(context);
    // An empty country leaves the picker on its default and isCountryCodeSet unchanged. For region
    // "US", getCountryCodeForRegion gives 1 and the picker shows +1.
    if (!country.equals("")) {
      binding.cpp.setCountryForPhoneCode(util.getCountryCodeForRegion(country));
      countryCode = binding.cpp.getSelectedCountryCodeWithPlus();
      isCountryCodeSet = true;
    }

    binding.tvHeading.setVisibility(View.GONE);
    binding.tvText.setText(getString(R.string.add_location));
    binding.toolbar.barTitle.setText(getString(R.string.add_location));
    binding.etAdditionalDetail.setVisibility(View.VISIBLE);
    binding.rlNameTag.setVisibility(View.VISIBLE);
    binding.rlName.setVisibility(View.GONE);
    binding.name.setVisibility(View.GONE);
    binding.rlContactContainer.setVisibility(View.GONE);
    binding.tvDetail.setVisibility(View.GONE);
    setTags();
  }


  /**
   * Keeps nameValue in step with the checked chip and shows the free-text field for any chip that
   * is neither home nor work.
   */
  private void setTags() {

    binding.nameTag.setOnCheckedChangeListener(new ChipGroup.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(ChipGroup group, int checkedId) {
        Chip chip = binding.nameTag.findViewById(checkedId);
        // When no chip has the given id, for example after the selection is cleared, the lookup
        // yields null and nameValue keeps its previous value.
        if (chip == null) {
          return;
        }
        nameValue = chip.getText().toString();
        if (ifIsOther(nameValue)) {
          binding.etOtherValue.setVisibility(View.VISIBLE);
          // Cleared so the tag is taken from etOtherValue at submit time, not from the chip label.
          nameValue = "";
        } else {
          binding.etOtherValue.setVisibility(View.GONE);
        }
      }
    });
  }

  /**
   * Compares against the localized home and work strings, ignoring case, so "WORK" matches "Work"
   * and returns false.
   */
  private boolean ifIsOther(String value) {
    return !value.equalsIgnoreCase(getString(R.string.home)) && !value.equalsIgnoreCase(getString(R.string.work));
  }

  private void setClicks() {
    binding.etCountry.setOnClickListener(v -> {
      showCountryDialog("country");
    });

    // Wrapped in ClickRateLimitedListener so repeated fast taps do not open the city dialog more
    // than once; the country field opens its dialog on every tap.
    binding.etCity.setOnClickListener(new ClickRateLimitedListener(v -> {
      showCountryDialog("city");
    }));

    binding.cpp.setOnCountryChangeListener(() -> {
      binding.cpp.setContentColor(context.getColor(R.color.dark_gradient_color_1));
      // Keeps countryCode in step with the picker, with a leading plus such as "+1".
      countryCode = binding.cpp.getSelectedCountryCodeWithPlus();
      isCountryCodeSet = true;
    });

    binding.llButton.setOnClickListener(new ClickRateLimitedListener(v -> {
      nameValue = getChipData();
      // Only a chip whose text equals the "other" string, ignoring case, is replaced by the typed
      // text; any other chip text is submitted as it is.
      if (nameValue.equalsIgnoreCase(getString(R.string.other))) {
        nameValue = binding.etOtherValue.getText().toString();
      }

      // The && chain stops at the first failing check, so validateAll runs every check again to
      // show all the errors at once.
      if (validCountry(binding.errMsgCountry) && validCity(binding.errMsgCity) && (formErrorHandler.checkEmpty(nameValue)
          && formErrorHandler.checkEmpty(binding.etAddress))) {
        addBranch();
      } else {
        validateAll();
      }
    }));

  }

  /**
   * Returns the text of the first checked chip in getCheckedChipIds order, or "" when none is
   * checked.
   */
  private String getChipData() {
    List<Integer> chipsIds = binding.nameTag.getCheckedChipIds();
    for (Integer chipId : chipsIds) {
      Chip checkedChip = binding.nameTag.findViewById(chipId);
      if (checkedChip.isChecked()) {
        Log.e("ALEX_ALEX_ALEX", " chip = " + checkedChip.getText().toString());
        return checkedChip.getText().toString();
      }
    }
    return "";
  }


  /**
   * Runs each check only for its error animation; the return values are ignored.
   */
  public void validateAll() {
    validTag();
    validCountry(binding.errMsgCountry);
    validCity(binding.errMsgCity);
    ValidationHelper.getInstance(context).validStringForAnimation(binding.errMsgAddress, binding.etAddress);
  }

  boolean validTag() {
    // Checks the current nameValue, so when it is called from validateAll it sees the value that
    // submit just computed.
    if (!formErrorHandler.checkEmpty(nameValue)) {
      AnimationHelper.getInstance(context).validationAnimationShow(binding.errNameTag, true);
      return false;
    } else {
      AnimationHelper.getInstance(context).validateAnimationHide(binding.errNameTag);
      return true;
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Result of the location settings request
    if (requestCode == 5005) {
      if (isGPSEnabled()) {
        new Handler(Looper.getMainLooper()).postDelayed(() -> checkPreInitialize(), 1000);
      } else {
        Toast.makeText(context, "Unable to update location settings.", Toast.LENGTH_SHORT).show();
      }
    }

    // Every other request code below needs RESULT_OK.
    if (resultCode != Activity.RESULT_OK) return;

    switch (requestCode) {
      case OPEN_MAP_CONSTANTS:
        try {
          if (data != null) {
            // Missing extras default to 0.
            latitude = data.getDoubleExtra("lat", 0d);
            longitude = data.getDoubleExtra("long", 0d);

            // Posted so the scroll runs after the pending layout pass, when the full height is
            // known.
            binding.nsScroll.post(() -> {
              binding.nsScroll.fullScroll(View.FOCUS_DOWN);
            });

            String address = "";
            String country = "";
            // Both coordinates must be non-zero. A pick at latitude 24.7, longitude 0 skips
            // geocoding, the marker and the camera move, but still reaches the country match below
            // with an empty name.
            if (latitude != 0d && longitude != 0d) {
              List<Address> addressList = getPlaceDetail(latitude, longitude);
              if (addressList != null && addressList.size() > 0) {
                country = addressList.get(0).getCountryName();
                selectedCityTitle = addressList.get(0).getLocality();
                address = addressList.get(0).getAddressLine(0);
                selectedCountryCode = getCountryPhoneCode(addressList.get(0).getCountryCode());
                binding.etAddress.setText(address);
                // initializeCountryCode parses this value as an int, so it is only called when the
                // phone-code lookup returned a non-empty string.
                if (!selectedCountryCode.equals("")) {
                  initializeCountryCode(selectedCountryCode);
                }
              }
              // The marker is placed even when geocoding found nothing; its title is then the
              // empty address.
              LatLng latLang = new LatLng(latitude, longitude);
              MarkerOptions markerOptions = new MarkerOptions().position(latLang).title(address)
                  .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_marker));
              googleMap.addMarker(markerOptions);
              googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLang, ZOOM_LEVEL));
            }
            CountryListItemResponse localCountry = getCountryThatContains(countryList, country);
            // With a local match, the country is selected and its cities are loaded, and the city
            // title is filled when loading succeeds. A load failure is ignored and leaves the city
            // field as it was.
            if (localCountry != null) {
              binding.etCountry.setText(country);
              isCountrySelected = true;
              selectedCountryId = localCountry.getId();
              countryData = localCountry;
              initializeCityData(selectedCountryId, new GetCityCallBack() {
                @Override
                public void onSuccess(CityData cityData) {
                  setCityTitle(cityData);
                }

                @Override
                public void onFailure(String error) {

                }
              });
            }
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
        break;
    }
  }

  /**
   * Shows the Arabic title when the app language is "ar"; a null city leaves the field unchanged.
   */
  private void setCityTitle(CityData cityData) {
    if (cityData != null) {
      if (LanguagePref.getInstance(context).getLanguage().equalsIgnoreCase("ar")) {
        binding.etCity.setText(cityData.getTitle_ar());
      } else {
        binding.etCity.setText(cityData.getTitle());
      }
    }
  }

  /**
   * Expects a numeric dialling code such as "44"; anything non-numeric makes Integer.parseInt
   * throw NumberFormatException.
   */
  private void initializeCountryCode(String countryCode) {
    binding.cpp.setCountryForPhoneCode(Integer.parseInt(countryCode));
    binding.cpp.setContentColor(ContextCompat.getColor(context, R.color.dark_gradient_color_1));
    this.countryCode = binding.cpp.getSelectedCountryCodeWithPlus();
    isCountryCodeSet = true;
  }


  @Override
  public void onMapReady(@NonNull GoogleMap mGoogleMap) {
    this.googleMap = mGoogleMap;
    // The tapped coordinates are not used here; every tap just runs checkPreInitialize.
    this.googleMap.setOnMapClickListener(latLng -> checkPreInitialize());
  }

  private void addBranch() {
    String phone = "";
    String email = "";
    try {
      User user = SharedPrefManager.getINSTANCE(context).getUser();
      String region = HelperUtils.getCountry(context);
      // The stored phone is parsed against the device region and rebuilt as digits without a plus.
      // Country code 1 with national number 2025550123 gives "12025550123". If parsing throws,
      // both phone and email stay "".
      Phonenumber.PhoneNumber phoneNumber = PhoneNumberUtil.createInstance(context).parse(user.getPhoneNumber(),
          region);
      phone = String.valueOf(phoneNumber.getCountryCode());
      if (!TextUtils.isEmpty(String.valueOf(phoneNumber.getNationalNumber()))) {
        phone += String.valueOf(phoneNumber.getNationalNumber());
      } else {
        phone = "";
      }
      email += user.getEmail();
    } catch (Exception e) {
      e.printStackTrace();
    }

    ArrayList<RestaurantDataBranches> branchList = new ArrayList<>();
    RestaurantDataBranches newBranch = new RestaurantDataBranches();
    newBranch.setTitle(nameValue);
    newBranch.setContact_name("");
    newBranch.setEmail(email);
    newBranch.setPhone(phone);
    newBranch.setAddress(binding.etAddress.getText().toString());
    newBranch.setAdditional_details(binding.etAdditionalDetail.getText().toString());
    newBranch.setAlternative_contact_name("");
    newBranch.setAlternative_phone("");
    newBranch.setCr_number("");
    newBranch.setLatitude(latitude);
    newBranch.setLongitude(longitude);
    // City id comes from cityData, which onCityItemClickListener sets and a country change clears
    // to null.
    newBranch.setCity(cityData.getId());
    // The same source tag is passed to createBranch as its own argument in callService.
    newBranch.setCreate_from("sphereapp");

    branchList.add(newBranch);
    DialogHelper.showProgressLoader(context);
    callService(branchList);
  }

  /**
   * Sends the auth token, city id, source tag and the wrapped branch list in one asynchronous
   * request.
   */
  public void callService(ArrayList<RestaurantDataBranches> restaurantDataBranches) {
    DialogHelper.showProgressLoader(context);
    String token = SharedPrefManager.getINSTANCE(context).getToken();
    BranchService client = RetrofitApiClient.getClient().create(BranchService.class);
    CustomerLocationPost post = new CustomerLocationPost();
    post.setRestaurantDataBranches(restaurantDataBranches);
    Call<MyBranchResponse> call = client.createBranch(token,
        cityData.getId(), "sphereapp", post);


    // Retrofit on Android runs these callbacks on the main thread, so the dialogs and Handler
    // below can touch the UI directly.
    call.enqueue(new Callback<MyBranchResponse>() {
      @Override
      public void onResponse(@NonNull Call<MyBranchResponse> call,
                             @NonNull Response<MyBranchResponse> response) {
        DialogHelper.hideProgressLoader();
        try {
          // Only 200 counts as success; any other 2xx code falls through to the generic failure
          // dialog.
          if (response.code() == 200) {
            // The completion flag is sent and not awaited; the dashboard opens 500 ms later
            // whatever that request returns.
            markProfileComplete();
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
              public void run() {
                startDashBoardActivity();
              }
            }, 500);

          } else if (response.code() == 406) {
            // A 406 body is parsed as Error406 and its first message is shown. A body that fails
            // to parse or has no messages throws into the catch below, which shows the generic
            // text plus the exception message.
            Gson gson = new Gson();
            if (response.errorBody() != null) {
              Error406 errorResponse = gson.fromJson(response.errorBody().string(),
                  Error406.class);
              DialogHelper.invalidDialog(context, getString(R.string.error),
                  errorResponse.getError().getMessages().get(0));
            } else {
              DialogHelper.invalidDialog(context, getString(R.string.error),
                  "Fail to add branch");
            }
          } else {
            DialogHelper.invalidDialog(context, getString(R.string.error),
                "Fail to add branch");
          }
        } catch (Exception e) {
          DialogHelper.invalidDialog(context, getString(R.string.error),
              "Fail to add branch" + " " + e.getMessage());
        }
      }

      @Override
      public void onFailure(@NonNull Call<MyBranchResponse> call,
                            @NonNull Throwable t) {
        DialogHelper.hideProgressLoader();
        DialogHelper.invalidDialog(context, getString(R.string.error),
            "Fail to add branch" + " " + t.getMessage());
      }
    });
  }

  /**
   * finishAffinity closes this activity and those below it in the task, so Back from the dashboard
   * does not return to the form.
   */
  private void startDashBoardActivity() {
    Intent intent = new Intent(context, DashboardActivity.class);
    startActivity(intent);
    context.finishAffinity();
  }

  /**
   * Posts the profile-completed flag as "1". Both callbacks are empty, so a failure is silent.
   */
  private void markProfileComplete() {
    HashMap<String, String> fieldsMap = new HashMap<>();
    fieldsMap.put("spherey_profile_completed", "1");
    RequestHandler.callPostRequest("update/spherey-profile-completed", fieldsMap, new NetworkCallback<ResponseBody>() {
      @Override
      public void onError(String message) {

      }

      @Override
      public void onResponse(String message) {

      }
    });
  }

  @Override
  public void onCountryItemClickListener(CountryListItemResponse country, int position) {
    // Acts only while the list dialog is showing, which ignores clicks that arrive after it has
    // closed.
    if (dialog != null && dialog.isShowing()) {
      isCountrySelected = true;
      selectedCountryId = country.getId();
      countryData = country;
      if (LanguagePref.getInstance(context).getLanguage().equalsIgnoreCase("ar")) {
        binding.etCountry.setText(country.getTitleAr());
      } else {
        binding.etCountry.setText(country.getTitle());
      }
      // The previous city belongs to the old country, so it is cleared before new city data
      // loads.
      binding.etCity.setText("");
      isCitySelected = false;
      cityData = null;
      initializeCityData(country.getId(), new GetCityCallBack() {
        @Override
        public void onSuccess(CityData cityData) {
          setCityTitle(cityData);
        }

        @Override
        public void onFailure(String error) {

        }
      });
      dialog.dismiss();
    }
  }

  @Override
  public void onCityItemClickListener(CityData city, int position) {
    // Same guard as the country handler. The chosen city becomes the cityData that addBranch and
    // callService read.
    if (dialog != null && dialog.isShowing()) {
      this.cityData = city;
      this.isCitySelected = true;
      if (LanguagePref.getInstance(context).getLanguage().equalsIgnoreCase("ar")) {
        binding.etCity.setText(city.getTitle_ar());
      } else {
        binding.etCity.setText(city.getTitle());
      }
      dialog.dismiss();
    }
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
   * Notifies RxBus subscribers and the host listener with BRANCH_ADDED. The listener receives no
   * shared-element pairs, only the branch.
   */
  @Override
  public void showSuccessDialog(RestaurantDataBranches restaurantDataBranches) {
    popStack();
    PostRx postRx = new PostRx();
    postRx.setPostType(BRANCH_ADDED);
    RxBus.getInstance().send(postRx);
    if (mListener != null) {
      mListener.onSingleAddBranchListener(BRANCH_ADDED, null, restaurantDataBranches);
    }
    popStack();
  }

  @Override
  public void showErrorDialog(String error) {
    DialogHelper.invalidDialog(context, getString(R.string.error), error);
  }

  /**
   * The listener is taken from the host activity only; a non-implementing host leaves mListener
   * null.
   */
  @Override
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    if (context instanceof SingleAddBranchListener) {
      mListener = (SingleAddBranchListener) context;
    }
  }
}
