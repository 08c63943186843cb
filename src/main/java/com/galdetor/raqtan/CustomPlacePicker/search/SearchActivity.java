/*
 * Screen for searching places by typed text and returning the chosen one to the caller. onCreate
 * reads a latitude and longitude from the intent, binds the views, builds a MapPresenter with
 * itself as the view, and sets up the list and keyboard. Each non-empty text change asks the
 * presenter for results tagged PLACESAUTOCOMPLETE, and a tapped row asks for PLACEDETAIL.
 * setDataToView switches on the tag it receives. List tags refill the adapter, an empty
 * autocomplete result falls back to a PLACESEARCH request, and a detail result is sent back as
 * JSON before the screen closes.
 */
package com.galdetor.raqtan.CustomPlacePicker.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.galdetor.raqtan.CustomPlacePicker.adapter.SearchAdapter;
import com.galdetor.raqtan.CustomPlacePicker.map.MapContract;
import com.galdetor.raqtan.CustomPlacePicker.map.MapIntractorImpl;
import com.galdetor.raqtan.CustomPlacePicker.map.MapPresenter;
import com.galdetor.raqtan.CustomPlacePicker.models.TempModel;
import com.galdetor.raqtan.CustomPlacePicker.util.Constants;
import com.galdetor.raqtan.CustomPlacePicker.util.MappingModel;
import com.galdetor.raqtan.CustomPlacePicker.util.MappingModelList;
import com.galdetor.raqtan.R;
import com.galdetor.raqtan.models.JobIssue.ErrorResponse;
import com.galdetor.raqtan.models.Places.CityResponse;

public class SearchActivity extends AppCompatActivity implements SearchAdapter.OnClickInterface, MapContract.MapView {


    @BindView(R.id.backImg)
    ImageView back;
    @BindView(R.id.crossIcon)
    ImageView cancel;
    Unbinder unbinder;
    @BindView(R.id.edit_query)
    EditText searchEditTxt;
    @BindView(R.id.no_result_found)
    TextView no_result_found;
    @BindView(R.id.search_list)
    RecyclerView mPlacesListRecyclerView;
    private LinearLayoutManager mLayoutManager;
    private SearchAdapter mAdapter;
    /**
     * Both stay 0.0 when the intent has no extras; Bundle.getDouble also returns 0.0 for a missing
     * key.
     */
    double latitude, longitude;
    MapPresenter homePresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // Binding must come before any use of the view fields, since initAdapter,
        // setFocusOnEditText and the watcher all touch them.
        unbinder = ButterKnife.bind(this);
        Bundle extra = getIntent().getExtras();
        if (extra != null) {
            latitude = extra.getDouble("latitude");
            longitude = extra.getDouble("longitude");
        }
        // The presenter is created before the watcher is attached, because the first keystroke
        // already calls it.
        homePresenter = new MapPresenter(new MapIntractorImpl<>(), this);

        initAdapter();
        setFocusOnEditText(searchEditTxt);
        searchEditTxt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // One request is sent per text change, so typing "cafe" sends four requests, each
                // with the text so far. Emptying the field only hides the cross icon and leaves
                // the list as it is.
                if (charSequence.length() > 0) {
                    cancel.setVisibility(View.VISIBLE);
                    // The location goes as "lat,lng" text, for example 12.5 and 77.25 give
                    // "12.5,77.25", and the query is trimmed.
                    homePresenter.requestDataFromServer(getCommaSeperatedLatLng(latitude, longitude), searchEditTxt.getText().toString().trim(), Constants.PLACESAUTOCOMPLETE);
                } else {
                    cancel.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After unbind, every view field is null, so no callback may touch the views once the
        // activity is destroyed.
        unbinder.unbind();
    }


    private void initAdapter() {
        mAdapter = new SearchAdapter(this);
        mAdapter.setOnClickInterface(this);
        mLayoutManager = new LinearLayoutManager(this);
        mPlacesListRecyclerView.setLayoutManager(mLayoutManager);
        mPlacesListRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Clearing the text on the cross icon fires onTextChanged with length 0, which hides the icon
     * itself.
     */
    @OnClick({R.id.backImg, R.id.crossIcon})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backImg:
                finish();
                break;
            case R.id.crossIcon:
                searchEditTxt.setText("");
                break;
        }
    }

    private void setFocusOnEditText(EditText editText) {
        editText.setEnabled(true);
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.setCursorVisible(true);
        // The cursor goes to the end of any existing text before focus is requested and the soft
        // keyboard is shown.
        editText.setSelection(editText.getText().length());
        editText.requestFocus();
        openKeyboard(editText);
    }

    private void openKeyboard(EditText editText) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    @Override
    public void onItemClick(TempModel data) {
        // Only the row's place id is sent; the reply is handled in the PLACEDETAIL branch of
        // setDataToView.
        homePresenter.requestDataFromServer(data.getPlace_id(), Constants.PLACEDETAIL);
    }


    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showFailure(Throwable throwable) {

    }

    @Override
    public void showErrorPlaces(ErrorResponse errorBody) {

    }

    @Override
    public void checkForPlacesData(CityResponse response) {

    }


    @Override
    public void setDataToView(Object result, String previousTag) {
        MappingModelList mappingModelList = new MappingModelList(result, previousTag);
        // The tag chooses the branch; any other tag, such as GEOCODE or NEARBYPLACES, does nothing
        // here.
        switch (previousTag) {
            case Constants.PLACEDETAIL:
                clearAdapterAndList();
                MappingModel mappingModel = new MappingModel(result, previousTag);
                // The mapped TempModel is serialized with Gson and returned under the extra key
                // "result" with RESULT_OK.
                String latlng = new Gson().toJson(mappingModel.getMappedModel());
                Intent intent = new Intent();
                intent.putExtra("result", latlng);
                setResult(RESULT_OK, intent);
                finish();
                break;
            case Constants.PLACESAUTOCOMPLETE:
                clearAdapterAndList();
                // Each list branch clears the adapter first, so results never pile up across
                // queries.
                if (mappingModelList.getMappedModel().size() > 0) {
                    mAdapter.addAll(mappingModelList.getMappedModel());
                    no_result_found.setVisibility(View.GONE);
                } else {
                    // An empty autocomplete result triggers a text search with the untrimmed field
                    // text. The no-result label stays hidden until that search answers.
                    homePresenter.requestDataFromServer(searchEditTxt.getText().toString(), Constants.PLACESEARCH);
                    no_result_found.setVisibility(View.GONE);
                }
                break;

            case Constants.PLACESEARCH:
                clearAdapterAndList();
                // Only the PLACESEARCH branch can show the no-result label, when the search also
                // comes back empty.
                if (mappingModelList.getMappedModel().size() > 0) {
                    mAdapter.addAll(mappingModelList.getMappedModel());
                    no_result_found.setVisibility(View.GONE);
                } else
                    no_result_found.setVisibility(View.VISIBLE);

                break;

        }
    }

    @Override
    public void clearAdapterAndList() {
        mAdapter.clear();
    }


    /**
     * The double fields are boxed to Double here and joined with a comma, without rounding.
     */
    private String getCommaSeperatedLatLng(Double latitude, Double longitude) {
        return latitude + "," + longitude;
    }
}
