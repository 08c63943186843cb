/*
 * Base for screens that pick a country, a city and a map location, keeping the lists, adapters,
 * selection flags and coordinates in protected fields that subclasses share. getCountryData fills
 * countryList and then, through checkPreInitialize, obtains location permission and opens
 * MapActivity for a result under OPEN_MAP_CONSTANTS. initializeCityData loads one country's cities
 * and auto-selects the one matching selectedCityTitle, reporting through GetCityCallBack.
 * showCountryDialog shows either list in a dialog whose adapters send clicks to this fragment's
 * listener methods. validCity and validCountry read the selection flags, and the GPS helpers send
 * the user to the device location settings.
 */
package com.galdetor.raqtan.ui.base;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.gson.Gson;
import com.galdetor.raqtan.Animations.AnimationHelper;
import com.galdetor.raqtan.Base.BaseFragment;
import com.galdetor.raqtan.Base.SphereyBase;
import com.galdetor.raqtan.CustomPlacePicker.map.MapActivity;
import com.galdetor.raqtan.Helpers.DialogHelper;
import com.galdetor.raqtan.Interfaces.PermissionsCallback;
import com.galdetor.raqtan.R;
import com.galdetor.raqtan.data.network.NetworkCallback;
import com.galdetor.raqtan.data.network.RequestHandler;
import com.galdetor.raqtan.models.Branch.CountryListItemResponse;
import com.galdetor.raqtan.models.Branch.CountryListResponse;
import com.galdetor.raqtan.models.city.City;
import com.galdetor.raqtan.models.city.CityData;
import com.galdetor.raqtan.ui.auth.adapters.CitiesAdapter;
import com.galdetor.raqtan.ui.auth.adapters.CountriesAdapter;
import com.galdetor.raqtan.ui.map_branch.GetCityCallBack;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import okhttp3.ResponseBody;

import pub.devrel.easypermissions.EasyPermissions;

public abstract class BaseBranchFragment extends BaseFragment implements CountriesAdapter.CountryItemClickListener, CitiesAdapter.CityItemClickListener, OnMapReadyCallback {

    /**
     * Request code for MapActivity; the map result arrives under this value.
     */
    protected int OPEN_MAP_CONSTANTS = 1001;
    /**
     * Set true by initializeCityData when a city matches; validCity reads it.
     */
    protected boolean isCitySelected = false;
    protected boolean isCountryCodeSet = false;
    protected boolean isCountrySelected = false;
    /**
     * Matched against city names by initializeCityData; the empty default matches nothing, so no
     * city is auto-selected.
     */
    protected String selectedCityTitle = "";
    protected String selectedCountryCode = "";
    protected List<CountryListItemResponse> countryList;
    /**
     * Both start at 0.0 until a location is chosen.
     */
    protected Double latitude = 0.0, longitude = 0.0;
    protected List<CityData> cityList;

    protected CountriesAdapter countriesAdapter;
    protected CitiesAdapter citiesAdapter;

    protected Dialog dialog;

    protected String selectedCountryId = "";


    protected CountryListItemResponse countryData;
    protected CityData cityData;
    protected int ZOOM_LEVEL = 15;
    protected LocationManager mLocationManager;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Lists and adapters are rebuilt on every view creation, so data fetched earlier is
        // dropped; getCountryData and showCountryDialog need them to exist first.
        countryList = new ArrayList<>();
        cityList = new ArrayList<>();

        countriesAdapter = new CountriesAdapter(context);
        citiesAdapter = new CitiesAdapter(context);
        // Both adapters report clicks to this fragment, through the two listener interfaces it
        // declares.
        countriesAdapter.setCountryItemClickListener(this);
        citiesAdapter.setCityItemClickListener(this);

        mLocationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return super.onCreateView(inflater, container, savedInstanceState);
    }


    /**
     * Countries are appended to countryList, not replaced. After any response, even one that fails
     * to parse, checkPreInitialize runs and the map can still open; a network error stops the
     * chain and only shows a dialog.
     */
    protected void getCountryData() {

        DialogHelper.showProgressLoader(context);
        RequestHandler.callGetRequest("country/list", new HashMap<>(), new NetworkCallback<ResponseBody>() {
            @Override
            public void onResponse(String response) {
                DialogHelper.hideProgressLoader();
                try {
                    CountryListResponse countriesResponse = new Gson().fromJson(response, CountryListResponse.class);
                    // A missing or empty data array leaves the list unchanged.
                    if (countriesResponse.getData() != null && countriesResponse.getData().size() > 0) {
                        countryList.addAll(countriesResponse.getData());
                    }
                } catch (Exception e) {
                    DialogHelper.invalidDialog(context, getString(R.string.error), getString(R.string.server_response_changed));
                }

                checkPreInitialize();
            }

            @Override
            public void onError(String e) {
                DialogHelper.hideProgressLoader();
                DialogHelper.invalidDialog(context, getString(R.string.error), e);
            }
        });

    }

    /**
     * Opens the map with an empty bundle, so MapActivity receives no starting point.
     */
    protected void init() {
        Intent i = new Intent(context, MapActivity.class);
        Bundle b = new Bundle();
        i.putExtras(b);
        startActivityForResult(i, OPEN_MAP_CONSTANTS);
    }

    /**
     * Passes the starting point under the keys "lat" and "long".
     */
    protected void init(double lat, double lon) {
        Intent i = new Intent(context, MapActivity.class);
        Bundle b = new Bundle();
        b.putDouble("lat", lat);
        b.putDouble("long", lon);
        i.putExtras(b);
        startActivityForResult(i, OPEN_MAP_CONSTANTS);
    }


    /**
     * Shows the error view with an animation when no city is selected and hides it otherwise,
     * returning isCitySelected.
     */
    protected boolean validCity(TextView errMsg) {
        if (!isCitySelected) {
            AnimationHelper.getInstance(context).validationAnimationShow(errMsg, true);
            return false;
        } else {
            AnimationHelper.getInstance(context).validateAnimationHide(errMsg);
            return true;
        }
    }

    /**
     * Same as validCity but reads isCountrySelected.
     */
    protected boolean validCountry(TextView errMsg) {
        if (!isCountrySelected) {
            AnimationHelper.getInstance(context).validationAnimationShow(errMsg, true);
            return false;
        } else {
            AnimationHelper.getInstance(context).validateAnimationHide(errMsg);
            return true;
        }
    }

    /**
     * A type of "country", any case, lists countries; any other value lists cities. Each call
     * builds a new Dialog and stores it in the dialog field.
     */
    public void showCountryDialog(String type) {
        // context is used as an activity here, and no dialog is shown while it is finishing.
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
            // The size is applied after show(), giving the shown window full width and a height
            // that wraps its content.
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        }
    }

    /**
     * Gives the calling-code digits, without a plus sign, for AE or SA in any case; for example
     * "ae" gives "971". A null or any other code gives an empty string.
     */
    protected static String getCountryPhoneCode(String code) {
        if (code == null) {
            return "";
        } else if (code.equalsIgnoreCase("AE")) {
            return "971";
        } else if (code.equalsIgnoreCase("SA")) {
            return "966";
        } else {
            return "";
        }
    }

    /**
     * Reverse-geocodes the point to at most one address in English; an IOException is printed and
     * null is returned, so callers must check for null.
     */
    protected List<Address> getPlaceDetail(Double latitude, double longitude) {
        Geocoder geocoder = new Geocoder(context, Locale.ENGLISH);
        List<Address> locationList = null;
        try {
            locationList = geocoder.getFromLocation(latitude, longitude, 1);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return locationList;
    }

    /**
     * Returns the first city whose Arabic title contains the key (case-sensitive) or whose English
     * title contains it (ignoring case). A null or empty key matches nothing, and any exception,
     * such as a null list or title, gives null.
     */
    public CityData getCityThatContains(List<CityData> list, String key) {
        try {
            if (key == null || key.isEmpty()) return null;
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getTitle_ar().contains(key) || list.get(i).getTitle().toLowerCase().contains(key.toLowerCase())) {
                    return list.get(i);
                }
            }
        } catch (Exception ignored) {
        }

        return null;
    }

    /**
     * Same rules as getCityThatContains: the Arabic title must contain the key exactly, or the
     * English title contain it ignoring case, so "LAND" matches "Finland". A null or empty key, or
     * any exception, gives null.
     */
    public CountryListItemResponse getCountryThatContains(List<CountryListItemResponse> list, String key) {
        try {
            if (key == null || key.isEmpty()) return null;
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getTitleAr().contains(key) || list.get(i).getTitle().toLowerCase().contains(key.toLowerCase())) {
                    return list.get(i);
                }
            }
        } catch (Exception ignored) {
        }

        return null;
    }

    /**
     * Loads the cities of countryId into cityList. When selectedCityTitle matches one, it becomes
     * cityData, isCitySelected is set and onSuccess runs. When nothing matches, neither callback
     * runs and the earlier selection stays. Parse errors send onFailure the server-changed text,
     * and network errors send it the generic error text.
     */
    protected void initializeCityData(String countryId, GetCityCallBack cityCallBack) {
        DialogHelper.showProgressLoader(context);
        DialogHelper.showProgressLoader(context);

        HashMap<String, String> params = new HashMap<>();
        params.put("country_id", countryId);

        RequestHandler.callGetRequest("city/list", params, new NetworkCallback<ResponseBody>() {
            @Override
            public void onResponse(String s) {

                DialogHelper.hideProgressLoader();

                try {
                    City cities = new Gson().fromJson(s, City.class);
                    // Cleared before the refill so cities of two countries never mix; null data
                    // throws in addAll, which leaves the list empty and goes to the catch.
                    cityList.clear();
                    cityList.addAll(cities.getData());
                    CityData cityData1 = getCityThatContains(cityList, selectedCityTitle);
                    if (cityData1 != null) {
                        cityData = cityData1;
                        isCitySelected = true;

                        cityCallBack.onSuccess(cityData);
                    }


                } catch (Exception e) {

                    cityCallBack.onFailure(getString(R.string.server_response_changed));
                    DialogHelper.invalidDialog(context, getString(R.string.error), getString(R.string.server_response_changed));
                }

            }

            @Override
            public void onError(String e) {
                DialogHelper.hideProgressLoader();
                cityCallBack.onFailure(getString(R.string.error));
                DialogHelper.invalidDialog(context, getString(R.string.error), e);
            }
        });
    }

    protected void checkPreInitialize() {
        // With permission the map opens at once; otherwise the request goes through the host
        // activity, which must be a SphereyBase or the cast throws.
        if (hasLocationPermission()) {
            init();
        } else {
            String[] permissions = {"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};
            ((SphereyBase) context).requestPermission(permissions, new PermissionsCallback() {
                @Override
                public void onSuccess() {
                    init();
                }

                @Override
                public void onFailure() {

                    // On denial, falls back to EasyPermissions with a rationale and request code
                    // 10001; no map is opened on this path.
                    EasyPermissions.requestPermissions(
                            context, getString(R.string.please_allow_the_location),
                            10001,
                            permissions);

                }
            });
        }
    }

    protected boolean isGPSEnabled() {
        // A missing LOCATION_MODE reads as 0, which is off; every other mode counts as enabled,
        // including battery saving.
        return Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE, 0) != Settings.Secure.LOCATION_MODE_OFF;
    }

    protected void turnGPSOn() {
        showSettingsAlert();
    }

    /**
     * Offers the device location settings; skipped when the activity is finishing.
     */
    public void showSettingsAlert() {

        if (context != null && !context.isFinishing()) {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(context, R.style.AlertDialogCustom);

            alertDialog.setTitle("GPS settings");

            alertDialog
                    .setMessage("GPS is not enabled. Do you want to go to settings menu?");

            alertDialog.setPositiveButton("Settings",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                            Intent intent = new Intent(
                                    Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            // Started from this fragment, so the settings result returns here
                            // under request code 5005.
                            startActivityForResult(intent, 5005);
                        }
                    });

            alertDialog.setNegativeButton("Cancel",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // Cancel only shows a toast; nothing retries the location request.
                            Toast.makeText(context, "Unable to get location", Toast.LENGTH_SHORT).show();
                            dialog.cancel();

                        }
                    });

            alertDialog.show();
        }
    }
}
