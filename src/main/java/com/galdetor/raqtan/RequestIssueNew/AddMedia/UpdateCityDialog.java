/*
 * Lets the user pick a country and then a city from server-provided lists, then posts the chosen
 * city for the branch stored in RequestIssueSharedPref. When the view is created it fetches the
 * country list, preselects the first country and fetches that country's cities. Tapping the
 * country or city row opens a second Dialog; its adapter reports the pick through the item-click
 * callbacks, which update the labels and the selected ids. The ids hold "-1" until something is
 * picked, and the submit button checks the country and then the city before calling the update
 * endpoint. On success the stored branch gets the new city, the host activity is told through
 * UpdateCityListener, and the dialog closes.
 */
package com.galdetor.raqtan.RequestIssueNew.AddMedia;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.galdetor.raqtan.Animations.AnimationHelper;
import com.galdetor.raqtan.Helpers.DialogHelper;
import com.galdetor.raqtan.R;
import com.galdetor.raqtan.Validation.ValidationHelper;
import com.galdetor.raqtan.data.network.NetworkCallback;
import com.galdetor.raqtan.data.network.RequestHandler;
import com.galdetor.raqtan.databinding.LayoutDialogUpdateCityBinding;
import com.galdetor.raqtan.models.Branch.CountryListItemResponse;
import com.galdetor.raqtan.models.Branch.CountryListResponse;
import com.galdetor.raqtan.models.Restaurant.RestaurantDataBranches;
import com.galdetor.raqtan.models.city.City;
import com.galdetor.raqtan.models.city.CityData;
import com.galdetor.raqtan.ui.auth.adapters.CitiesAdapter;
import com.galdetor.raqtan.ui.auth.adapters.CountriesAdapter;
import com.galdetor.raqtan.utils.ClickRateLimitedListener;
import com.galdetor.raqtan.utils.LanguagePref;
import com.galdetor.raqtan.utils.RequestIssueSharedPref;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

public class UpdateCityDialog extends DialogFragment implements CountriesAdapter.CountryItemClickListener, CitiesAdapter.CityItemClickListener {
    private LayoutDialogUpdateCityBinding binding;
    AlphaAnimation alphaAnimation;

    boolean isCountrySelected = false;
    boolean isCitySelected = false;
    /**
     * "-1" means no country is chosen. The city row and the submit button test for this value, and
     * getCountryData replaces it with the first country's id once the list arrives.
     */
    private String selectedCountryId = "-1";
    /**
     * Stays "-1" until a city is tapped, and is reset to "-1" whenever the country changes, so a
     * city from the previous country is never submitted.
     */
    private String selectedCityId = "-1";
    private CountryListItemResponse countryData;
    private CityData cityData;
    private List<CountryListItemResponse> countryList;
    private List<CityData> cityList;
    private CountriesAdapter countriesAdapter;
    private CitiesAdapter citiesAdapter;
    private UpdateCityListener mListener;

    protected FragmentActivity context;
    protected FragmentActivity mContext;
    /**
     * The country/city picker currently built, separate from this fragment's own dialog. The
     * item-click callbacks act only while it is showing, and they dismiss it.
     */
    private Dialog dialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogTheme);
        context = getActivity();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement UpdateCityListener, or this cast throws
        // ClassCastException when the dialog attaches.
        mListener = (UpdateCityListener) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // requestFeature only works before the dialog's content view is set, which DialogFragment
        // does after onCreateView returns.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.layout_dialog_update_city, container, false);
        alphaAnimation = AnimationHelper.getInstance(mContext).clickAnimation(10);
        setViews();
        setClicks();
        return binding.getRoot();

    }

    /**
     * Creates the empty lists and both adapters, with this fragment as their click listener,
     * before starting the country request, so the network callbacks always find non-null lists and
     * adapters.
     */
    private void setViews() {
        countryList = new ArrayList<>();
        cityList = new ArrayList<>();
        countriesAdapter = new CountriesAdapter(context);
        citiesAdapter = new CitiesAdapter(context);
        countriesAdapter.setCountryItemClickListener(this);
        citiesAdapter.setCityItemClickListener(this);

        getCountryData();
    }

    private void setClicks() {
        binding.ivClose.setOnClickListener(v -> dismiss());

        binding.rlCountry.setOnClickListener(v -> {
            showCountryDialog("country");
        });

        // The city picker needs a country. Until the country list arrives, selectedCountryId is
        // still "-1", so the user gets a toast instead.
        binding.rlCity.setOnClickListener(new ClickRateLimitedListener(v -> {
            if (selectedCountryId.equals("-1"))
                showCountrySelectAlert();
            else
                showCountryDialog("city");
        }));

        // The country is checked first, so when neither is chosen only the country error animates.
        // The request goes out only when both ids differ from "-1".
        binding.llButton.setOnClickListener(new ClickRateLimitedListener(v -> {
            if (selectedCountryId.equals("-1")) {
                ValidationHelper.getInstance(context).validStringForAnimation(binding.errMsgCountryl);
                return;
            } else if (selectedCityId.equals("-1")) {
                ValidationHelper.getInstance(context).validStringForAnimation(binding.errMsgCity);
                return;
            } else {
                updateCity();
            }
        }));
    }

    /**
     * Sends the stored branch's id together with the chosen city id. The city is set on the
     * deserialized branch before the call, but that object is saved back only in onResponse, so a
     * failed request leaves the stored branch unchanged.
     */
    private void updateCity() {

        DialogHelper.showProgressLoader(context);
        HashMap<String, String> params = new HashMap<>();
        RestaurantDataBranches data = new Gson().fromJson(RequestIssueSharedPref.getINSTANCE(context).getBranch(), RestaurantDataBranches.class);
        data.setCityData(cityData);
        params.put("id", data.getId());
        params.put("city_id", selectedCityId);
        RequestHandler.callPostRequest("customer/customer-location/city-update", params, new NetworkCallback<ResponseBody>() {
            @Override
            public void onResponse(String obj) {
                DialogHelper.hideProgressLoader();
                RequestIssueSharedPref.getINSTANCE(context).StoreBranch(data);

                // Notifying the host and dismissing are posted 100 ms later on the main thread,
                // after the loader is hidden. The listener always receives status 0 here.
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    mListener.onUpdateCityListener(0);
                    UpdateCityDialog.this.dismiss();
                }, 100);
            }

            @Override
            public void onError(String error) {
                DialogHelper.hideProgressLoader();
                Toast.makeText(context, error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Requests all countries and, if the result is non-empty, picks index 0 as the default, shows
     * its title in the current language and loads its cities. A null or empty data list leaves the
     * country unselected, and a parse failure shows the server-response-changed error.
     */
    private void getCountryData() {
        HashMap<String, String> params = new HashMap<>();
        RequestHandler.callGetRequest("country/list", params, new NetworkCallback<ResponseBody>() {
            @Override
            public void onResponse(String obj) {
                // The response can arrive after the dialog is gone, and getString and the binding
                // need an attached fragment, so the callback returns early.
                if (!isAdded()) return;
                try {
                    CountryListResponse model = new Gson().fromJson(obj, CountryListResponse.class);
                    if (model.getData() != null && model.getData().size() > 0) {
                        countryList.addAll(model.getData());
                        if (countryList.size() > 0) {
                            countryData = countryList.get(0);
                            selectedCountryId = countryData.getId();
                            if (LanguagePref.getInstance(context).getLanguage().equalsIgnoreCase("ar"))
                                binding.tvCountry.setText(countryData.getTitleAr());
                            else
                                binding.tvCountry.setText(countryData.getTitle());
                            if (binding.errMsgCountryl.getVisibility() == View.VISIBLE)
                                binding.errMsgCountryl.setVisibility(View.INVISIBLE);
                            // The label goes back to the prompt because no city is chosen yet for
                            // the default country; selectedCityId remains "-1".
                            binding.tvCity.setText(getString(R.string.select_city));
                            initializeCityData(countryData.getId());
                        }
                    }
                } catch (Exception e) {
                    DialogHelper.invalidDialog(context, getString(R.string.error), getString(R.string.server_response_changed));
                }
            }

            @Override
            public void onError(String error) {
                if (!isAdded()) return;
                DialogHelper.invalidDialog(context, getString(R.string.error), error);
            }
        });
    }

    /**
     * Called by CitiesAdapter on a tap. It does nothing unless the picker Dialog exists and is
     * showing.
     */
    @Override
    public void onCityItemClickListener(CityData data, int position) {
        if (dialog != null && dialog.isShowing()) {
            cityData = data;
            selectedCityId = data.getId();
            isCitySelected = true;
            // When the language setting is "ar" (any case) the title_ar field is shown; any other
            // setting shows the default title.
            if (LanguagePref.getInstance(context).getLanguage().equalsIgnoreCase("ar"))
                binding.tvCity.setText(data.getTitle_ar());
            else
                binding.tvCity.setText(data.getTitle());
            if (binding.errMsgCity.getVisibility() == View.VISIBLE)
                binding.errMsgCity.setVisibility(View.INVISIBLE);
            dialog.dismiss();
        }
    }

    @Override
    public void onCountryItemClickListener(CountryListItemResponse countryListItemResponse, int position) {
        // Choosing a country resets the city label and choice and reloads cities for the new country.
        if (dialog != null && dialog.isShowing()) {
            selectedCountryId = countryListItemResponse.getId();
            countryData = countryListItemResponse;
            if (LanguagePref.getInstance(context).getLanguage().equalsIgnoreCase("ar"))
                binding.tvCountry.setText(countryListItemResponse.getTitleAr());
            else
                binding.tvCountry.setText(countryListItemResponse.getTitle());
            if (binding.errMsgCountryl.getVisibility() == View.VISIBLE)
                binding.errMsgCountryl.setVisibility(View.INVISIBLE);
            binding.tvCity.setText(getString(R.string.select_city));
            selectedCityId = "-1";
            cityData = null;
            // Cities are requested for the new country while cityList still holds the old ones.
            // initializeCityData clears and refills it only when the response arrives.
            initializeCityData(countryListItemResponse.getId());
            dialog.dismiss();
        }
    }

    /**
     * Builds a new Dialog on each call and stores it in the dialog field. Type "country" (any
     * case) lists countries, and any other value lists cities. Returns without showing anything if
     * the activity is null or finishing.
     */
    public void showCountryDialog(String type) {
        if (context == null || context.isFinishing())
            return;
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.custom_country_dialog);
        if (dialog.getWindow() != null)
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        RecyclerView list = dialog.findViewById(R.id.list);
        TextView tvHeading = dialog.findViewById(R.id.tvHeading);
        list.setLayoutManager(new LinearLayoutManager(context));
        dialog.setCanceledOnTouchOutside(true);
        if (type.equalsIgnoreCase("country")) {
            tvHeading.setText(getString(R.string.select_country));
            list.setAdapter(countriesAdapter);
            countriesAdapter.addAll(countryList);
        } else {
            tvHeading.setText(getString(R.string.select_city));
            list.setAdapter(citiesAdapter);
            citiesAdapter.addAll(cityList);
        }
        dialog.show();
        // The width is set after show() so the picker spans the screen width and wraps its height.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Loads the cities for countryId, replaces the contents of cityList with them, then hands the
     * list to citiesAdapter. A parse failure shows the server-response-changed error.
     */
    private void initializeCityData(String countryId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("country_id", countryId);
        RequestHandler.callGetRequest("city/list", params, new NetworkCallback<ResponseBody>() {
            @Override
            public void onResponse(String obj) {
                try {
                    City model = new Gson().fromJson(obj, City.class);
                    cityList.clear();
                    cityList.addAll(model.getData());
                    citiesAdapter.addAll(cityList);
                } catch (Exception e) {
                    DialogHelper.invalidDialog(context, getString(R.string.error), getString(R.string.server_response_changed));
                }
            }

            @Override
            public void onError(String error) {
                if (!isAdded()) return;
                DialogHelper.invalidDialog(context, getString(R.string.error), error);
            }
        });
    }

    /**
     * Reuses the select-country string as the toast text.
     */
    private void showCountrySelectAlert() {
        Toast.makeText(context, getString(R.string.select_country), Toast.LENGTH_SHORT).show();
    }

    /**
     * The host activity implements this (see onAttach); updateCity calls it with 0 after a
     * successful save.
     */
    public interface UpdateCityListener {
        void onUpdateCityListener(int status);
    }

}
