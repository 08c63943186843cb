/*
 * Collects a shipping address and city for a service request, stores them, then sends the user to
 * card details or to card entry, depending on whether the server returns a card. onCreate binds
 * the views, starts an async city load into a spinner with a placeholder at index 0, prefills the
 * address from stored branch data and fills a one-entry country spinner. The city listener keeps
 * isCitySelected and cityData current. Confirm validates address and city, saves a
 * ShippmentAddress to RequestIssueSharedPref, then requests the card. A 200 stores it and opens
 * CardDetailActivity, a 404 opens AddCardActivity, and other codes show the server's first error
 * message.
 */
package com.galdetor.raqtan.RequestIssueNew.ShippingAddress;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.GsonBuilder;
import com.galdetor.raqtan.Adapters.Branch.CityAdapter;
import com.galdetor.raqtan.Adapters.Branch.CountryAdapter;
import com.galdetor.raqtan.Animations.AnimationHelper;
import com.galdetor.raqtan.Base.BaseActivity;
import com.galdetor.raqtan.Helpers.DialogHelper;
import com.galdetor.raqtan.IncludedLayout.IncludedBottomButton;
import com.galdetor.raqtan.IncludedLayout.IncludedToolbar;
import com.galdetor.raqtan.R;
import com.galdetor.raqtan.RequestIssueNew.AddCard.AddCardActivity;
import com.galdetor.raqtan.RequestIssueNew.CardDetail.CardDetailActivity;
import com.galdetor.raqtan.SphereApp;
import com.galdetor.raqtan.Validation.ValidationHelper;
import com.galdetor.raqtan.data.api.AddCardService;
import com.galdetor.raqtan.data.api.BranchService;
import com.galdetor.raqtan.data.api.RetrofitApiClient;
import com.galdetor.raqtan.models.Card.Card;
import com.galdetor.raqtan.models.ShipmentAddressModel.ShippmentAddress;
import com.galdetor.raqtan.models.city.City;
import com.galdetor.raqtan.models.city.CityData;
import com.galdetor.raqtan.utils.LanguagePref;
import com.galdetor.raqtan.utils.RequestIssueSharedPref;
import com.galdetor.raqtan.utils.SharedPrefManager;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShippingAddressActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    View toolbar;
    @BindView(R.id.btnConfirm)
    View btnConfirm;
    @BindView(R.id.err_msg_address)
    TextView err_msg_address;
    @BindView(R.id.err_msg_city)
    TextView err_msg_city;
    @BindView(R.id.evTxtAddress)
    EditText evTxtAddress;
    IncludedToolbar includedToolbar;
    IncludedBottomButton includedBottomButton;
    Unbinder unbinder;

    @BindView(R.id.spCity)
    Spinner spCity;

    @BindView(R.id.spCountry)
    Spinner spCountry;

    /**
     * True only while the selected city entry has a non-null title; validCity reads it when
     * Confirm is pressed.
     */
    boolean isCitySelected = false;

    @BindView(R.id.avLoadingCity)
    AVLoadingIndicatorView avLoadingIndicatorViewCity;

    ArrayList<CityData> cityArrayList;
    ArrayList<String> countryArrayList;

    CityAdapter cityAdapter;
    CountryAdapter countryAdapter;
    /**
     * Last selected city with a title. Its id goes into the saved ShippmentAddress. It is not
     * cleared when the selection goes back to the placeholder, so Confirm also relies on
     * isCitySelected.
     */
    CityData cityData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shipping_address);
        unbinder = ButterKnife.bind(this);
        // Starts empty so the field is never null before the city response replaces it.
        cityArrayList = new ArrayList<>();
        // The city request is only enqueued here. Retrofit runs its callback on the main thread
        // after onCreate returns, so the selection listener below is already attached when the
        // adapter is set.
        initializeCityData();
        initializeToolbar();
        initBottomButton();
        initData();
        initCountryData();
        spCity.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                CityData cityData = (CityData) adapterView.getItemAtPosition(position);
                // The placeholder inserted at index 0 is expected to have no title, so choosing it
                // counts as no city.
                if(cityData.getTitle() != null){
                    ShippingAddressActivity.this.cityData = cityData;
                    isCitySelected = true;
                }else{
                    isCitySelected = false;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                isCitySelected = false;
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initializeToolbar() {
        includedToolbar = new IncludedToolbar();
        // Binds the helper's fields inside the included toolbar view rather than the activity's
        // layout.
        ButterKnife.bind(includedToolbar, toolbar);
        includedToolbar.bar_icon.setImageResource(R.drawable.back_icon_white_issues);
        includedToolbar.bar_title.setText(getString(R.string.request_service));
    }

    private void initBottomButton() {
        includedBottomButton = new IncludedBottomButton();
        ButterKnife.bind(includedBottomButton, btnConfirm);
        includedBottomButton.bottom_btn_txt.setText(getString(R.string.confirm_shipment_address));
    }

    private void initData(){
        // Prefills the address from the stored branch data; the user can still edit it before
        // confirming.
        evTxtAddress.setText(RequestIssueSharedPref.getINSTANCE(this).getBranchData().getAddress());
    }

    @OnClick({R.id.bar_icon, R.id.btnConfirm})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.bar_icon:
                finish();
                break;
            case R.id.btnConfirm:
                // The && short-circuits, so when the address fails the city check does not run
                // here; validateAll then runs both so both errors appear together.
                if (ValidationHelper.getInstance(this).validStringForAnimation(err_msg_address, evTxtAddress) && validCity(err_msg_city)) {
                    ShippmentAddress shippmentAddress = new ShippmentAddress(cityData.getId(),"Abq32", evTxtAddress.getText().toString());
                    RequestIssueSharedPref.getINSTANCE(this).storeShipmentAddress(shippmentAddress);
                    // The address is stored before the card lookup, so it stays saved even if that
                    // request fails. This activity is not finished, so back returns to it.
                    checkCard();
                }else{
                    validateAll();
                }
                break;
        }
    }

    private void initializeCityData(){
        // Two loaders are shown, an inline indicator beside the city spinner and a progress
        // loader, and every callback path hides both.
        avLoadingIndicatorViewCity.show();
        DialogHelper.showProgressLoaderInvisible(this);
        RetrofitApiClient.getClient().create(BranchService.class).getCities(SharedPrefManager.getINSTANCE(this).getToken()).enqueue(new Callback<City>() {
            @Override
            public void onResponse(Call<City> call, Response<City> response) {
                try{
                    if(response.code() == 200){
                        // A null body or data list throws here, and the catch reports it as a
                        // server issue.
                        cityArrayList = response.body().getData();
                        // The placeholder at index 0 lets the spinner start with no real city;
                        // getElementThatContains skips it.
                        cityArrayList.add(0, new CityData());
                        cityAdapter = new CityAdapter(ShippingAddressActivity.this, cityArrayList);
                        spCity.setAdapter(cityAdapter);
                        // Preselects the branch's city. With entries placeholder, "A", "B" and a
                        // branch city "B", the index passed is 2.
                        spCity.setSelection(getElementThatContains(cityArrayList, RequestIssueSharedPref.getINSTANCE(ShippingAddressActivity.this).getBranchData().getCity()));
                        avLoadingIndicatorViewCity.hide();
                        DialogHelper.hideProgressLoader();
                    }else{
                        avLoadingIndicatorViewCity.hide();
                        DialogHelper.hideProgressLoader();
                        Toast.makeText(ShippingAddressActivity.this, getString(R.string.error), Toast.LENGTH_SHORT).show();
                    }
                }catch (Exception e){
                    avLoadingIndicatorViewCity.hide();
                    DialogHelper.hideProgressLoader();
                    Toast.makeText(ShippingAddressActivity.this, (LanguagePref.getInstance(SphereApp.getAppContext()).getLanguage().equals("ar")) ? "يظهر أن هنالك خطأ في السيرفر" : "Looks like we are having a server issue", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<City> call, Throwable t) {
                // On a network failure the toast shows the Throwable's own message.
                Toast.makeText(ShippingAddressActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
                avLoadingIndicatorViewCity.hide();
                DialogHelper.hideProgressLoader();
            }
        });
    }

    private void initCountryData() {
        this.countryArrayList = new ArrayList<>();
        // Only one country is offered, and this class never reads the country spinner's selection.
        this.countryArrayList.add("Saudi Arabia");
        this.countryAdapter = new CountryAdapter(this, this.countryArrayList);
        spCountry.setAdapter(countryAdapter);
    }

    /**
     * Linear, case-sensitive search by exact title that returns an index into the full list,
     * placeholder included. It returns -1 when nothing matches, and also when the list is null or
     * a checked title is null, because that exception is caught. For example, with a placeholder,
     * "A", "B" and name "C", it returns -1.
     */
    public int getElementThatContains(ArrayList<CityData> list, String name){
        try{
            // index 0 holds the empty placeholder entry
            for(int i = 1; i < list.size(); i++){
                if(list.get(i).getTitle().equals(name)){
                    return i;
                }
            }
        }catch (Exception e){
            return -1;
        }
        return -1;
    }

    /**
     * Both checks run without short-circuit, so every invalid field shows its error animation at
     * once.
     */
    private void validateAll() {
        ValidationHelper.getInstance(this).validStringForAnimation(err_msg_address, evTxtAddress);
        validCity(err_msg_city);
    }

    /**
     * Shows or hides the error animation on err_msg and returns whether a titled city is selected.
     */
    boolean validCity(TextView err_msg) {
        if (!isCitySelected) {
            AnimationHelper.getInstance(this).validationAnimationShow(err_msg, true);
            return false;
        } else {
            AnimationHelper.getInstance(this).validateAnimationHide(err_msg);
            return true;
        }
    }


    private void checkCard(){

        DialogHelper.showProgressLoader(this);

        RetrofitApiClient.getClient().create(AddCardService.class).getCard(SharedPrefManager.getINSTANCE(this).getToken()).enqueue(new Callback<Card>() {
            @Override
            public void onResponse(Call<Card> call, Response<Card> response) {

                try {
                    // On 200 the card is stored in SharedPrefManager before CardDetailActivity
                    // opens with the flag extra set.
                    if (response.code() == 200) {
                        DialogHelper.hideProgressLoader();
                        SharedPrefManager.getINSTANCE(ShippingAddressActivity.this).storeCard(response.body());
                        startActivity(new Intent(ShippingAddressActivity.this, CardDetailActivity.class).putExtra("flag", "SHIPPING_ADDRESS_FRAGMENT"));
                    } else if (response.code() == 404) {
                        DialogHelper.hideProgressLoader();
                        startActivity(new Intent(ShippingAddressActivity.this, AddCardActivity.class).putExtra("flag", "SHIPPING_ADDRESS_FRAGMENT"));
                    } else {
                        DialogHelper.hideProgressLoader();
                        // For other codes the error body is parsed as Card JSON and its first
                        // message is shown. An unparseable body or an empty message array throws
                        // and falls to the generic dialog below.
                        Card response1 = new GsonBuilder().create().fromJson(response.errorBody().string(), Card.class);
                        String[] msg = response1.getError().getMessages();
                        DialogHelper.invalidDialog(ShippingAddressActivity.this, getString(R.string.error), msg[0]);

                    }

                } catch (Exception e) {
                    DialogHelper.hideProgressLoader();
                    DialogHelper.invalidDialog(ShippingAddressActivity.this, getString(R.string.error), (LanguagePref.getInstance(SphereApp.getAppContext()).getLanguage().equals("ar")) ? "يظهر أن هنالك خطأ في السيرفر" : "Looks like we are having a server issue");

                }

            }

            @Override
            public void onFailure(Call<Card> call, Throwable t) {
                DialogHelper.hideProgressLoader();
                DialogHelper.invalidDialog(ShippingAddressActivity.this, getString(R.string.error), (LanguagePref.getInstance(SphereApp.getAppContext()).getLanguage().equals("ar")) ? "يظهر أن هنالك خطأ في السيرفر" : "Looks like we are having a server issue");
            }
        });

    }
}
