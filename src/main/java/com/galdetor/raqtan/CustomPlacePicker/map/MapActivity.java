/*
 * Lets the user pick a location on a Google map and returns it to the caller along with place data
 * from the server. Once the map is ready, it runs a chain of permission, GPS-setting and
 * device-location steps, then centres a marker on the chosen point. Camera moves, search results
 * and list taps all reach the presenter as requests with a string tag, and setDataToView uses that
 * tag to route each reply into the bottom-sheet list. The fields latitude, longitude and latLng
 * hold the current point that all these paths share. Done sends that point to checkForPlaces, and
 * the screen finishes with RESULT_OK only when the reply carries data.
 */
package com.galdetor.raqtan.CustomPlacePicker.map;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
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
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.gson.Gson;
import com.galdetor.raqtan.Base.SphereyBase;
import com.galdetor.raqtan.CustomPlacePicker.adapter.MapAdapter;
import com.galdetor.raqtan.CustomPlacePicker.models.TempModel;
import com.galdetor.raqtan.CustomPlacePicker.search.SearchActivity;
import com.galdetor.raqtan.CustomPlacePicker.util.MappingModel;
import com.galdetor.raqtan.CustomPlacePicker.util.MappingModelList;
import com.galdetor.raqtan.Helpers.DialogHelper;
import com.galdetor.raqtan.Interfaces.PermissionsCallback;
import com.galdetor.raqtan.R;
import com.galdetor.raqtan.models.JobIssue.ErrorResponse;
import com.galdetor.raqtan.models.Places.CityResponse;

import pub.devrel.easypermissions.EasyPermissions;

public class MapActivity extends SphereyBase implements
        OnMapReadyCallback, GoogleApiClient.OnConnectionFailedListener, MapContract.MapView, MapAdapter.OnClickInterface, LocationListener,
        GoogleMap.OnCameraIdleListener, GoogleMap.OnCameraMoveListener {

    /**
     * Set only in the permission callback's success path; onMapReady checks the permission
     * directly instead of reading this.
     */
    private Boolean mLocationPermissionsGranted = false;
    private static final String TAG = "MAP_TAG";
    private GoogleMap mMap;
    /**
     * Zoom level used for every camera move this screen makes, in moveCamera and
     * setSelectedItemResult alike.
     */
    private static final float DEFAULT_ZOOM = 15f;
    private SupportMapFragment mapFragment;
    /**
     * Built in onCreate with a 150 m radius; the fill reuses the stroke's RGB with alpha 0x30, so
     * it is a translucent tint of the outline colour.
     */
    private CircleOptions circleOptions;
    /**
     * Point last set by a device fix, a camera move or a selection; Done refuses to proceed while
     * it is null, and checkForPlacesData reads it for the returned extras.
     */
    private LatLng latLng;
    /**
     * A value of 0.0 means no point yet: getDeviceLocation treats a zero in either coordinate as
     * unset and replaces both with the last known fix.
     */
    double latitude = 0.0;
    double longitude = 0.0;
    @BindView(R.id.bottom_sheet)
    RelativeLayout layoutBottomSheet;
    @BindView(R.id.place_list)
    RecyclerView mPlacesListRecyclerView;
    @BindView(R.id.edit_query)
    EditText searchEditTxt;
    @BindView(R.id.parent_container)
    CoordinatorLayout mParent;
    @BindView(R.id.cancelBtn)
    RelativeLayout cancelBtn;
    @BindView(R.id.doneBtn)
    RelativeLayout doneBtn;
    @BindView(R.id.gps_icon)
    CardView gps_icon;

    private MapAdapter mAdapter;
    BottomSheetBehavior sheetBehavior;
    Unbinder unbinder;
    MapPresenter homePresenter;
    private LinearLayoutManager mLayoutManager;
    Circle circle;
    Marker marker;
    /**
     * Cleared by setSelectedItemResult so that the next onCameraIdle skips its geocode request;
     * onCameraIdle sets it back to true each time, so only one idle event is suppressed.
     */
    boolean isMoved = true;
    /**
     * Matched in onActivityResult to recognise the search screen's answer.
     */
    private final int REQUEST_CODE_SEARCH = 1001;
    /**
     * These intervals only shape the LocationRequest sent to the settings check; the update
     * requests in getDeviceLocation use 0 instead.
     */
    protected long UPDATE_INTERVAL = 10000;  /* 10 secs */
    protected long FASTEST_INTERVAL = 10000; /* 10 secs */
    /**
     * Passed to the location-settings resolution dialog; the dialog's answer arrives in
     * onActivityResult.
     */
    private final int REQUEST_CODE_CHECK_SETTINGS = 1002;
    private boolean mapReadyCalled = false;

    /**
     * This activity is itself the listener for any provider updates started here, and onDestroy
     * removes them.
     */
    protected LocationManager mLocationManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map);
        unbinder = ButterKnife.bind(this);
        // Extras may be null when the screen starts without them; latitude and longitude then stay
        // 0.0 and the device fix is used.
        Bundle bundle = getIntent().getExtras();
        mapFragment = (SupportMapFragment) this.getSupportFragmentManager()
                .findFragmentById(R.id.map);
        mLocationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        if (mapFragment != null)
            mapFragment.getMapAsync(this);

        if (bundle != null) {
            latitude = bundle.getDouble("lat");
            longitude = bundle.getDouble("long");
        }
        setCircleOptions();
        sheetBehavior = BottomSheetBehavior.from(layoutBottomSheet);
        // The peek height is in pixels, so how much of the sheet shows when collapsed varies with
        // screen density.
        sheetBehavior.setPeekHeight(600);
        homePresenter = new MapPresenter(new MapIntractorImpl<>(), this);
        // Blocking focus for all descendants keeps the search EditText from taking focus and
        // opening the keyboard; its click listener opens SearchActivity instead.
        mParent.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        // Both callbacks are empty; the sheet's state is changed only directly, as in
        // setSelectedItemResult.
        sheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            }
        });
        initAdapter();
        setBottomSheetBehavoir();
    }

    private void setCircleOptions() {
        circleOptions = new CircleOptions();
        circleOptions.radius(150);
        circleOptions.strokeColor(Color.parseColor("#00baf2"));
        circleOptions.fillColor(0x3000baf2);
        circleOptions.strokeWidth(1);
    }

    /**
     * Entry point of the location chain. Without permission it asks first, and the callback
     * resumes the chain. With permission but GPS off, it requests a settings change, and success
     * or the dialog result resumes the chain. Otherwise it centres on the device at once. It runs
     * from onMapReady and again after the settings dialog returns.
     */
    private void checkPreInitialize() {
        Log.e(TAG, "checkPreInitialize");
        if (!hasLocationPermission()) {
            Log.e(TAG, "permission not granted");
            getLocationPermission();
        } else {
            if (isGPSEnabled()) {
                getDeviceLocation();
            } else {
                Log.e(TAG, "checkPreInitialize enableLocationSettings");
                enableLocationSettings();
            }
        }

    }

    /**
     * Either fine or coarse permission is enough, matching the check in onMapReady.
     */
    protected boolean hasLocationPermission() {
        return ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    private void getLocationPermission() {
        String[] permissions = {Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION};
        // requestPermission belongs to the base activity. On success the callback repeats the map
        // setup from onMapReady, because onMapReady returned early while permission was missing.
        requestPermission(permissions, new PermissionsCallback() {
            @Override
            public void onSuccess() {
                mLocationPermissionsGranted = true;
                if (mMap != null) {
                    mMap.setMyLocationEnabled(true);
                    mMap.getUiSettings().setMyLocationButtonEnabled(false);
                    mMap.getUiSettings().setMapToolbarEnabled(false);
                    mMap.setOnCameraMoveListener(MapActivity.this);
                    mMap.setOnCameraIdleListener(MapActivity.this);
                }
                if (isGPSEnabled()) {
                    getDeviceLocation();
                } else {
                    enableLocationSettings();
                }
            }

            @Override
            public void onFailure() {
                // On denial the user is asked again through EasyPermissions with a rationale
                // string; request code 10001 is not handled anywhere in this class.
                EasyPermissions.requestPermissions(MapActivity.this
                        , getString(R.string.please_allow_the_location)
                        , 10001, permissions);
            }
        });

    }

    /**
     * mMap is stored before checkPreInitialize, so any camera move in the chain finds the map. The
     * camera listeners that drive marker tracking and geocoding are attached here only when
     * permission is already held; otherwise the permission callback attaches them.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        checkPreInitialize();
        mapReadyCalled = true;
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)
            return;
        mMap.setMyLocationEnabled(true);
        mMap.getUiSettings().setMyLocationButtonEnabled(false);
        mMap.getUiSettings().setMapToolbarEnabled(false);
        mMap.setOnCameraMoveListener(this);
        mMap.setOnCameraIdleListener(this);

    }

    /**
     * Row taps come back through onItemClick.
     */
    private void initAdapter() {
        mAdapter = new MapAdapter(this);
        mAdapter.setOnClickInterface(this);
        mLayoutManager = new LinearLayoutManager(this);
        mPlacesListRecyclerView.setLayoutManager(mLayoutManager);
        mPlacesListRecyclerView.setAdapter(mAdapter);
    }

    private void setBottomSheetBehavoir() {
        searchEditTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MapActivity.this, SearchActivity.class);
                Bundle bundle = new Bundle();
                // The search screen gets the point under the keys "latitude" and "longitude",
                // unlike the "lat" and "long" keys read in onCreate.
                bundle.putDouble("latitude", latitude);
                bundle.putDouble("longitude", longitude);
                intent.putExtras(bundle);
                startActivityForResult(intent, REQUEST_CODE_SEARCH);
            }
        });
        gps_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes straight to getDeviceLocation, without the permission and settings steps of
                // checkPreInitialize.
                getDeviceLocation();
            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                setResult(RESULT_CANCELED, intent);
                finish();
            }
        });
        doneBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // latLng stays null until a fix, camera move or selection sets it, so Done shows
                // the error dialog before any of those has happened.
                if (latLng != null) {
                    homePresenter.checkForPlaces(latLng.latitude, latLng.longitude);
                } else
                    DialogHelper.invalidDialog(MapActivity.this, getString(R.string.error), getString(R.string.please_allow_the_location));
            }
        });
    }


    /**
     * Routes presenter replies by the tag sent with each request. A GEOCODE reply replaces the
     * list with the single geocoded place, then chains a NEARBYPLACES request whose reply is
     * appended to that list. PLACEDETAIL applies a tapped row as the selection. Tags not listed
     * are ignored.
     */
    @Override
    public void setDataToView(Object responseBody, String tag) {
        MappingModel mappingModelss;
        MappingModelList mappingModel;
        switch (tag) {
            case "GEOCODE":
                clearAdapterAndList();
                mappingModelss = new MappingModel(responseBody, tag);
                mAdapter.add(mappingModelss.getMappedModel());
                // The nearby request reads the latitude and longitude fields when the reply
                // arrives, and onCameraMove may have changed them since the geocode was sent.
                homePresenter.requestDataFromServer(getCommaSeperatedLatLng(latitude, longitude)
                        , "NEARBYPLACES");
                break;
            case "NEARBYPLACES":
                mappingModel = new MappingModelList(responseBody, tag);
                mAdapter.addAll(mappingModel.getMappedModel());
                break;
            case "PLACEDETAIL":
                mappingModelss = new MappingModel(responseBody, tag);
                setSelectedItemResult(mappingModelss.getMappedModel());
                break;
        }

    }

    @Override
    public void clearAdapterAndList() {
        mAdapter.clear();
    }

    /**
     * Only a response with non-null data finishes the screen. The result carries the whole
     * CityResponse as JSON under "location_data", plus latLng's coordinates under "lat" and
     * "long".
     */
    @Override
    public void checkForPlacesData(CityResponse cityResponse) {
        if (cityResponse.getData() != null) {
            String json = new Gson().toJson(cityResponse);
            Intent intent = new Intent();
            intent.putExtra("location_data", json);
            intent.putExtra("lat", latLng.latitude);
            intent.putExtra("long", latLng.longitude);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void showErrorPlaces(ErrorResponse errorResponse) {
        DialogHelper.invalidDialog(this, getString(R.string.error), errorResponse.getMessage());
    }

    @Override
    public void showFailure(Throwable throwable) {
        DialogHelper.invalidDialog(this, getString(R.string.error), throwable.getLocalizedMessage());
    }

    @Override
    public void showProgress() {
        DialogHelper.showProgressLoader(this);
    }

    @Override
    public void hideProgress() {
        DialogHelper.hideProgressLoader();
    }

    /**
     * Starts the GEOCODE then NEARBYPLACES chain for a point.
     */
    private void getData(double lat, double lng) {
        homePresenter.requestDataFromServer(getCommaSeperatedLatLng(lat, lng), "GEOCODE");
    }

    /**
     * Uses Java's default double formatting; for example, (24.5, 46.75) gives "24.5,46.75".
     */
    private String getCommaSeperatedLatLng(Double lat, Double lng) {
        return lat + "," + lng;
    }

    @Override
    public void onItemClick(TempModel model) {
        // Fetches full details by place id; the reply comes back tagged PLACEDETAIL and is applied
        // by setSelectedItemResult.
        homePresenter.requestDataFromServer(model.getPlace_id(), "PLACEDETAIL");
    }

    /**
     * Replaces the list with the chosen place, then appends its nearby places. The camera is moved
     * to the place; a new marker is added only when none exists yet.
     */
    private void setSelectedItemResult(TempModel tempModel) {
        // Cleared first so that the idle event after the camera jump below sends no second
        // geocode, which would replace the list built here.
        isMoved = false;
        LatLng newLatLng;
        clearAdapterAndList();
        mAdapter.add(tempModel);
        mPlacesListRecyclerView.smoothScrollToPosition(0);
        // An existing marker keeps its icon and draggability and is only repositioned.
        if (marker != null) {
            newLatLng = new LatLng(tempModel.getLatitude(), tempModel.getLongitude());
            marker.setPosition(newLatLng);
            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(newLatLng, DEFAULT_ZOOM));
        } else if (mMap != null) {
            newLatLng = new LatLng(tempModel.getLatitude(), tempModel.getLongitude());
            marker = mMap.addMarker(new MarkerOptions().position(newLatLng));
            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(tempModel.getLatitude(), tempModel.getLongitude()), DEFAULT_ZOOM));
        }
        // Only latLng is updated here; the latitude and longitude fields are left for the caller
        // to set.
        latLng = new LatLng(tempModel.getLatitude(), tempModel.getLongitude());
        sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        homePresenter.requestDataFromServer(getCommaSeperatedLatLng(tempModel.getLatitude(), tempModel.getLongitude()), "NEARBYPLACES");

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e(TAG, "requestCode: " + requestCode);
        Log.e(TAG, "resultCode: " + resultCode);
        // A settings-dialog answer is judged by the current GPS state rather than by resultCode.
        if (requestCode == REQUEST_CODE_CHECK_SETTINGS) {
            if (isGPSEnabled()) {
                Log.e(TAG, "onActivityResult isGPSEnabled");
                checkPreInitialize();
            } else {
                Log.e(TAG, "onActivityResult else");
                Toast.makeText(this, "Unable to update location settings.", Toast.LENGTH_SHORT).show();
            }
        }
        // Only a successful search result is parsed; its "result" extra holds a TempModel as JSON.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_SEARCH) {
            Gson gson = new Gson();
            if (data != null) {
                String result = data.getStringExtra("result");
                TempModel tempModel = gson.fromJson(result, TempModel.class);
                // Run before moveCamera so that isMoved is already false when the animation ends.
                // moveCamera(..., false) issues no GEOCODE; the selection already requested nearby places.
                setSelectedItemResult(tempModel);
                // setSelectedItemResult does not touch these fields, so they are set here before
                // moveCamera and any later nearby request reads them.
                latitude = tempModel.getLatitude();
                longitude = tempModel.getLongitude();
                latLng = new LatLng(latitude, longitude);
                moveCamera(latLng, false);

            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Only the GPS provider counts, so a device with just network location enabled reads as off
     * and goes through enableLocationSettings.
     */
    public boolean isGPSEnabled() {
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * Asks Play services whether the current settings allow high-accuracy location. On success it
     * moves on to getDeviceLocation. A resolvable failure shows the system dialog, whose answer
     * returns to onActivityResult with REQUEST_CODE_CHECK_SETTINGS.
     */
    protected void enableLocationSettings() {
        Log.e(TAG, "enableLocationSettings");
        LocationRequest locationRequest = LocationRequest.create()
                .setInterval(UPDATE_INTERVAL)
                .setFastestInterval(FASTEST_INTERVAL)
                .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                .addLocationRequest(locationRequest);

        Task<LocationSettingsResponse> locationSettingsResponseTask =
                LocationServices.getSettingsClient(this).checkLocationSettings(builder.build());

        // Listeners registered with the activity are scoped to it, so they are dropped when the
        // activity stops.
        locationSettingsResponseTask.addOnSuccessListener(this, locationSettingsResponse -> {
            Log.e(TAG, "getDeviceLocation from GPS ON");
            getDeviceLocation();
        }).addOnFailureListener(this, e -> {
            if (e instanceof ResolvableApiException) {
                try {
                    ((ResolvableApiException) e).startResolutionForResult(this, REQUEST_CODE_CHECK_SETTINGS);
                } catch (IntentSender.SendIntentException sendIntentException) {
                    // Ignore the error.
                }
            }
        });

    }

    /**
     * With a last known GPS fix, the point from the intent wins when both coordinates are
     * non-zero; otherwise the fix is used. For example, extras (24.7, 46.6) keep the camera there,
     * while (0.0, 46.6) fall back to the device. Either way moveCamera then geocodes the point.
     * Without a fix, it listens to both the GPS and network providers, and the first update from
     * either lands in onLocationChanged.
     */
    private void getDeviceLocation() {
        Log.d(TAG, "getDeviceLocation: getting the devices current location");
        Log.e(TAG, "getDeviceLocation");
        Location lastKnownLocation =
                mLocationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (lastKnownLocation != null) {
            LatLng mDefaultLocation = new LatLng(lastKnownLocation.getLatitude(), lastKnownLocation.getLongitude());
            if (latitude != 0.0 && longitude != 0.0) {
                latLng = new LatLng(latitude, longitude);
                moveCamera(latLng, true);
            } else {
                latitude = mDefaultLocation.latitude;
                longitude = mDefaultLocation.longitude;
                latLng = new LatLng(latitude, longitude);
                moveCamera(latLng, true);
            }
        } else {
            // A minimum time and distance of 0 ask for every update, but onLocationChanged uses
            // only the first one.
            mLocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, this);
            mLocationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, this);
        }
    }

    /**
     * Animates to the point, clears every overlay, and adds a fresh draggable marker with the app
     * icon. The geocode reads the latitude and longitude fields, not the parameter, so each caller
     * sets those fields before calling.
     */
    private void moveCamera(LatLng latLng, boolean isCallService) {
        Log.e(TAG, "isCallService: " + isCallService);
        if (mMap != null)
            mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, DEFAULT_ZOOM));
        if (mMap != null) {
            // clear also removes any marker added earlier, such as the one from
            // setSelectedItemResult, so the marker field is reassigned right after.
            mMap.clear();
            marker = mMap.addMarker(new MarkerOptions()
                    .position(latLng).draggable(true).icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_marker)));
            if (isCallService)
                getData(this.latitude, this.longitude);
        }
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
    }

    /**
     * Centres on the first fix from either provider and geocodes it, then unregisters so that
     * later fixes do not move the map again; any coordinates from the intent are overwritten.
     */
    @Override
    public void onLocationChanged(Location locationModel) {
        LatLng mDefaultLocation = new LatLng(locationModel.getLatitude(), locationModel.getLongitude());
        latitude = mDefaultLocation.latitude;
        longitude = mDefaultLocation.longitude;
        latLng = new LatLng(latitude, longitude);
        moveCamera(latLng, true);
        mLocationManager.removeUpdates(this);
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onProviderDisabled(String provider) {

    }

    @Override
    public void onSetLatLong(TempModel tempModel) {

    }

    /**
     * Keeps the marker pinned to the camera centre during a pan, creating a plain marker if none
     * exists, and tracks the centre in the shared fields; nothing is requested until the camera
     * stops.
     */
    @Override
    public void onCameraMove() {
        LatLng latLng = mMap.getCameraPosition().target;
        if (latLng != null) {
            if (marker != null) {
                marker.setPosition(latLng);
            } else
                marker = mMap.addMarker(new MarkerOptions()
                        .position(latLng));
            latitude = latLng.latitude;
            longitude = latLng.longitude;
            this.latLng = latLng;
        }
    }

    /**
     * Geocodes the resting centre once per stop. For example, after a search result,
     * setSelectedItemResult clears isMoved, so the idle event that follows the jump is skipped and
     * isMoved resets, and the next user pan geocodes normally.
     */
    @Override
    public void onCameraIdle() {
        if (isMoved) {
            LatLng latLng = mMap.getCameraPosition().target;
            latitude = latLng.latitude;
            longitude = latLng.longitude;
            this.latLng = latLng;
            getData(latLng.latitude, latLng.longitude);
        }
        isMoved = true;
    }

    @Override
    protected void onDestroy() {
        // Stops provider updates that are still pending if no fix arrived before the screen
        // closed.
        mLocationManager.removeUpdates(this);
        super.onDestroy();
    }
}
