/*
 * Shows the service types offered for the equipment held in RequestIssueSharedPref and sends the
 * user to the next step of the issue request depending on the type chosen. onCreate fills the
 * header from the stored restaurant, branch and equipment. It then asks SelectServiceTypePresenter
 * for the list, whose results come back through the SelectServiceTypeView methods, and at the same
 * time fetches product-category options into optionsDataResponse. A tapped type is saved to shared
 * prefs. Predefined types open ServiceTypeDetailActivity, delivery types open SDDetailActivity,
 * and all other types start a question fetch that ends in QuestionActivity, ProductOptionsActivity
 * or AddMediaActivity. Every RESULT_OK return clears the list and reloads it.
 */
package com.galdetor.raqtan.RequestIssueNew.SelectServiceType;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.galdetor.raqtan.Adapters.ServiceType.ServiceTypeAdapter;
import com.galdetor.raqtan.Base.BaseActivity;
import com.galdetor.raqtan.Helpers.DialogHelper;
import com.galdetor.raqtan.IncludedLayout.IncludedErrorLayout;
import com.galdetor.raqtan.IncludedLayout.IncludedToolbar;
import com.galdetor.raqtan.R;
import com.galdetor.raqtan.RequestIssue.BranchChooseActivity.BranchChooseActivity;
import com.galdetor.raqtan.RequestIssue.RestaurantChooseActivity.RestaurantChooseActivity;
import com.galdetor.raqtan.RequestIssueNew.AddMedia.AddMediaActivity;
import com.galdetor.raqtan.RequestIssueNew.DataHold.JobDataClass;
import com.galdetor.raqtan.RequestIssueNew.Question.QuestionActivity;
import com.galdetor.raqtan.RequestIssueNew.SDDetail.SDDetailActivity;
import com.galdetor.raqtan.RequestIssueNew.SelectEquipment.SelectEquipmentActivity;
import com.galdetor.raqtan.RequestIssueNew.ServiceTypeDetail.ServiceTypeDetailActivity;
import com.galdetor.raqtan.RequestIssueNew.TechData.ProductOptionsActivity;
import com.galdetor.raqtan.RequestIssueNew.TechData.data.OptionsDataResponse;
import com.galdetor.raqtan.data.api.QuestionService;
import com.galdetor.raqtan.data.api.RetrofitApiClient;
import com.galdetor.raqtan.data.network.NetworkCallback;
import com.galdetor.raqtan.data.network.RequestHandler;
import com.galdetor.raqtan.models.Asset.AssetData;
import com.galdetor.raqtan.models.Restaurant.RestaurantData;
import com.galdetor.raqtan.models.Restaurant.RestaurantDataBranches;
import com.galdetor.raqtan.models.serviceType.ServiceTypeModel;
import com.galdetor.raqtan.models.serviceType.ServiceTypeModelResponseData;
import com.galdetor.raqtan.utils.PermissionUtils;
import com.galdetor.raqtan.utils.RequestIssueSharedPref;
import com.galdetor.raqtan.utils.SharedPrefManager;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Serves as both the adapter's click listener and the presenter's view, so list taps and server
 * results reach this same instance.
 */
public class SelectServiceTypeActivity extends BaseActivity
        implements ServiceTypeAdapter.ItemClickListener, SelectServiceTypeContract.SelectServiceTypeView {


    /**
     * Request codes for the picker screens. onActivityResult treats REQUEST_CODE_EQUIPMENT apart
     * only to read its "flag" extra; 101, 102, 1002 and 1003 lead to the same reload.
     */
    private static final int REQUEST_CODE_RESTAURANT = 101;
    private static final int REQUEST_CODE_BRANCH = 102;
    private static final int REQUEST_CODE_EQUIPMENT = 103;

    @BindView(R.id.toolbar)
    View toolbar;
    @BindView(R.id.txtSelectService)
    TextView txtSelectService;
    @BindView(R.id.tvEmptyResponse)
    TextView tvEmptyResponse;
    @BindView(R.id.txtRestaurantName)
    TextView txtRestaurantName;
    @BindView(R.id.txtBranchName)
    TextView txtBranchName;
    @BindView(R.id.asset_image)
    ImageView asset_image;
    @BindView(R.id.recyclerViewServiceType)
    RecyclerView recyclerViewServiceList;
    @BindView(R.id.tvBranchLabel)
    TextView tvBranchLabel;
    @BindView(R.id.llBrand)
    LinearLayout llBrand;
    @BindView(R.id.llBranch)
    LinearLayout llBranch;
    /**
     * Created in initAdapter. It is cleared before each reload because setDataToRecyclerView
     * appends with addAll instead of replacing.
     */
    ServiceTypeAdapter serviceTypeAdapter;
    /**
     * Holds the binding returned by ButterKnife.bind in onCreate.
     */
    Unbinder unbinder;

    @BindView(R.id.err_layout)
    RelativeLayout err_layout;

    @BindView(R.id.error_layout)
    View error_layout;

    /**
     * Helper holders bound onto the included toolbar and error views; they can only be bound after
     * the activity's own binding has set toolbar and error_layout.
     */
    IncludedToolbar includedToolbar;
    IncludedErrorLayout includedErrorLayout;

    /**
     * Reused by every setAssetData call; each call sets the placeholder and error drawables to the
     * same image again.
     */
    RequestOptions requestOptions = new RequestOptions();

    private RestaurantData restaurantData;
    private RestaurantDataBranches branchData;
    /**
     * Set only when the options request returns a non-empty data list. While it is null, the
     * question flow falls back to AddMediaActivity instead of ProductOptionsActivity. It is filled
     * asynchronously, so its value depends on whether that response arrived before the question
     * flow runs.
     */
    private OptionsDataResponse optionsDataResponse;

    /**
     * Built with this view and a SelectServiceTypeIntractor; it reports back through
     * setDataToRecyclerView, showErrorView, showErrorDialog and the progress methods.
     */
    SelectServiceTypePresenter selectServiceTypePresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_service_type_activity);
        // Binding must come before the setup calls below, because they all read the bound view
        // fields.
        unbinder = ButterKnife.bind(this);

        selectServiceTypePresenter = new SelectServiceTypePresenter(this, new SelectServiceTypeIntractor());

        initializeToolbar();
        initializeErrorLayout();
        // branchData and restaurantData are loaded here once; onItemClick later reads their ids
        // for the permission check.
        setBranchData();
        setAssetData(false);
        setRestaurantData();
        setPersonalUser();
        initAdapter();
        // The id is read separately for the options request, which runs in parallel with the
        // presenter's list request for the same equipment.
        String equipment_id = RequestIssueSharedPref.getINSTANCE(this).getEquipmentData().getId();
        selectServiceTypePresenter.requestDataFromServer(SharedPrefManager.getINSTANCE(this).getToken(), RequestIssueSharedPref.getINSTANCE(this).getEquipmentData().getId());
        getOptionsData(equipment_id);

    }

    private void initializeToolbar() {
        includedToolbar = new IncludedToolbar();
        ButterKnife.bind(includedToolbar, toolbar);
        // bar_icon also serves as the back button: onClick finishes the activity when it is
        // tapped.
        includedToolbar.bar_icon.setImageResource(R.drawable.back_icon_white_issues);
        includedToolbar.bar_title.setText(getString(R.string.request_service));
    }

    private void initializeErrorLayout() {
        includedErrorLayout = new IncludedErrorLayout();
        ButterKnife.bind(includedErrorLayout, error_layout);
    }

    /**
     * With no stored branch the label keeps its layout text and branchData stays null.
     */
    public void setBranchData() {
        branchData = RequestIssueSharedPref.getINSTANCE(this).getBranchData();
        if (branchData != null) {
            txtBranchName.setText(branchData.getTitle());
        }
    }

    /**
     * Same pattern as setBranchData: if no restaurant is stored, restaurantData stays null and the
     * label keeps its layout text.
     */
    public void setRestaurantData() {
        restaurantData = RequestIssueSharedPref.getINSTANCE(this).getRestaurantData();
        if (restaurantData != null) {
            txtRestaurantName.setText(restaurantData.getTitle());
        }
    }

    /**
     * For a personal user the branch row is relabelled as a location and the brand row is hidden.
     */
    private void setPersonalUser() {
        if (personalUser) {
            tvBranchLabel.setText(getString(R.string.location));
            llBrand.setVisibility(View.GONE);
        }
    }

    /**
     * Loads the stored equipment image through Glide, using the restaurant placeholder while it
     * loads and when loading fails. With no stored equipment or no image URL, the view keeps what
     * it showed before. It is called from onCreate, onResume and every OK result, so a newly
     * picked equipment's image appears.
     */
    private void setAssetData(boolean is_update) {
        AssetData assetData = RequestIssueSharedPref.getINSTANCE(this).getEquipmentData();
        requestOptions.placeholder(R.drawable.restaurant_placeholder);
        requestOptions.error(R.drawable.restaurant_placeholder);
        if (assetData != null) {
            if (assetData.getEquipmentData().getImage() != null) {
                Glide.with(this).setDefaultRequestOptions(requestOptions).load(assetData.getEquipmentData().getImage()).into(asset_image);
            }
        }
    }

    /**
     * Sends a GET to "product-category/options" with the equipment id as the "id" query value. A
     * response with at least one data entry is kept. An empty or missing list resets
     * JobDataClass's selected options to an empty map. Parse and network errors are only logged,
     * so optionsDataResponse keeps its previous value.
     */
    private void getOptionsData(String equipmentId) {
        HashMap<String, String> qMap = new HashMap<>();
        qMap.put("id", equipmentId);

        RequestHandler.callGetRequest("product-category/options", qMap, new NetworkCallback<ResponseBody>() {
            @Override
            public void onResponse(String object) {
                try {
                    OptionsDataResponse optionsResponse = new Gson().fromJson(object, OptionsDataResponse.class);
                    if (optionsResponse != null && optionsResponse.getData() != null && optionsResponse.getData().size() > 0) {
                        optionsDataResponse = optionsResponse;
                    } else {
                        JobDataClass.getInstance().setSelectedOptions(new HashMap<>());
                    }
                } catch (Exception e) {
                    Log.e(TAG, "" + e.getMessage());
                }
            }

            @Override
            public void onError(String errorId) {
                Log.e(TAG, "" + errorId);
            }
        });
    }

    /**
     * Clears any earlier option selections, then passes the whole options response as JSON under
     * "equipment_options". It uses startActivity, so no result comes back to onActivityResult from
     * this screen.
     */
    private void startOptionsDataAct() {
        Gson gson = new Gson();
        JobDataClass.getInstance().setSelectedOptions(new HashMap<>());
        Intent intent = new Intent(SelectServiceTypeActivity.this, ProductOptionsActivity.class);
        intent.putExtra("equipment_options", gson.toJson(optionsDataResponse));
        startActivity(intent);
    }

    private void initAdapter() {
        serviceTypeAdapter = new ServiceTypeAdapter(this);
        serviceTypeAdapter.setClickListener(this::onItemClick);
        recyclerViewServiceList.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewServiceList.setAdapter(serviceTypeAdapter);
    }

    /**
     * Stores the tapped type and clears the stored question list so that answers from an earlier
     * type are not carried over. is_predefined is checked before is_delivery: an item with both
     * set to 1 goes to ServiceTypeDetailActivity.
     */
    @Override
    public void onItemClick(ServiceTypeModelResponseData Item, int position) {

        RequestIssueSharedPref.getINSTANCE(this).clearServiceType();
        RequestIssueSharedPref.getINSTANCE(this).storeServiceType(Item);
        RequestIssueSharedPref.getINSTANCE(this).clearQuestionList();

        if (Item.getIs_predefined() == 1) {
            Intent intent = new Intent(SelectServiceTypeActivity.this, ServiceTypeDetailActivity.class);

            // When isAll reports full permission, the server check is skipped; otherwise
            // checkCreateJobPermission asks the server about "create-ppm" for this restaurant and
            // branch.
            if (PermissionUtils.getINSTANCE(this).isAll()) {
                startActivityForResult(intent, 1003);
            } else {
                // restaurantData and branchData must be non-null here, since both are dereferenced
                // for their ids.
                checkCreateJobPermission("create-ppm", restaurantData.getId(), branchData.getId(), intent);
            }
        } else if (Item.getIs_delivery() == 1) {
            Intent intent = new Intent(SelectServiceTypeActivity.this, SDDetailActivity.class);


            startActivityForResult(intent, 1003);
        } else {
            // Neither flag is set, so the type needs questions for the current equipment.
            getQuestions(RequestIssueSharedPref.getINSTANCE(this).getEquipmentData().getId());
        }

    }

    /**
     * Shows the loader and fetches questions for the token and equipment id. Every path hides the
     * loader. Every path except opening QuestionActivity falls back to ProductOptionsActivity when
     * options were loaded, and to AddMediaActivity otherwise. Screens started here use request
     * code 1002.
     */
    private void getQuestions(String equipmentId) {

        RequestIssueSharedPref.getINSTANCE(this).clearQuestionList();

        DialogHelper.showProgressLoader(SelectServiceTypeActivity.this);
        QuestionService questionService = RetrofitApiClient.getClient().create(QuestionService.class);
        Call<ResponseBody> call = questionService.getQuestions(SharedPrefManager.getINSTANCE(this).getToken(), equipmentId);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.code() == 200) {
                    try {
                        DialogHelper.hideProgressLoader();
                        // string() reads the body stream, so the body can be read only once; the
                        // same text is parsed below and also forwarded as an extra.
                        String jsonResponse = response.body().string();
                        // Expects the body shape {"response":{"data":{...}}}. A missing key makes
                        // org.json throw JSONException, which the fallback handler below catches.
                        JSONObject dataResponseObj = new JSONObject(jsonResponse).getJSONObject("response").getJSONObject("data");
                        // getJSONObject throws JSONException for a missing key instead of
                        // returning null. So a response without "category" goes to the
                        // JSONException catch, not to the else branch.
                        if (dataResponseObj.getJSONObject("category") != null || dataResponseObj.getJSONObject("asset") != null) { /*Start question Activity*/

                            // The raw JSON text goes to QuestionActivity as "question_data" with
                            // flag 2.
                            Intent intent = new Intent(SelectServiceTypeActivity.this, QuestionActivity.class);
                            intent.putExtra("question_data", jsonResponse);
                            intent.putExtra("flag", 2);
                            startActivityForResult(intent, 1002);
                        }
                        else {
                            DialogHelper.hideProgressLoader();
                            if (optionsDataResponse == null) {
                                Intent intent = new Intent(SelectServiceTypeActivity.this, AddMediaActivity.class);
                                startActivityForResult(intent, 1002);
                            } else {
                                startOptionsDataAct();
                            }
                        }
                    } catch (IOException e) {
                        DialogHelper.hideProgressLoader();
                        if (optionsDataResponse == null) {
                            Intent intent = new Intent(SelectServiceTypeActivity.this, AddMediaActivity.class);
                            startActivityForResult(intent, 1002);
                        } else {
                            startOptionsDataAct();
                        }
                        e.printStackTrace();
                    } catch (JSONException e) {
                        DialogHelper.hideProgressLoader();
                        if (optionsDataResponse == null) {
                            Intent intent = new Intent(SelectServiceTypeActivity.this, AddMediaActivity.class);
                            startActivityForResult(intent, 1002);
                        } else {
                            startOptionsDataAct();
                        }
                        e.printStackTrace();
                    }
                } else {
                    DialogHelper.hideProgressLoader();
                    if (optionsDataResponse == null) {
                        Intent intent = new Intent(SelectServiceTypeActivity.this, AddMediaActivity.class);
                        startActivityForResult(intent, 1002);
                    } else {
                        startOptionsDataAct();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                DialogHelper.hideProgressLoader();
                if (optionsDataResponse == null) {
                    Intent intent = new Intent(SelectServiceTypeActivity.this, AddMediaActivity.class);
                    startActivityForResult(intent, 1002);
                } else {
                    startOptionsDataAct();
                }
            }
        });

    }

    /**
     * All five ids share this one handler; SelectServiceTypeActivity_ViewBinding attaches it to
     * each view.
     */
    @OnClick({R.id.bar_icon, R.id.txtRestaurantName, R.id.txtBranchName, R.id.btnAssetBox, R.id.error_btn_retry})
    public void onClick(View v) {
        switch (v.getId()) {
            // Retry requests the list again with the current token and equipment id; the options
            // request is not repeated.
            case R.id.error_btn_retry:
                selectServiceTypePresenter.requestDataFromServer(SharedPrefManager.getINSTANCE(this).getToken(), RequestIssueSharedPref.getINSTANCE(this).getEquipmentData().getId());
                break;
            case R.id.btnAssetBox:
                Intent intent = new Intent(SelectServiceTypeActivity.this, SelectEquipmentActivity.class);
                startActivityForResult(intent, REQUEST_CODE_EQUIPMENT);
                break;
            case R.id.bar_icon:
                finish();
                break;
            case R.id.txtRestaurantName:
                Intent intentRestaurant = new Intent(SelectServiceTypeActivity.this, RestaurantChooseActivity.class);
                intentRestaurant.putExtra("flag", true);
                startActivityForResult(intentRestaurant, REQUEST_CODE_RESTAURANT);
                break;

            case R.id.txtBranchName:
                Intent intentBranch = new Intent(SelectServiceTypeActivity.this, BranchChooseActivity.class);
                intentBranch.putExtra("flag", true);
                startActivityForResult(intentBranch, REQUEST_CODE_BRANCH);
                break;
        }
    }

    /**
     * Only RESULT_OK returns do anything. Each one refreshes the image, clears the adapter and
     * requests the list for the equipment now stored. The reload can advance on its own through
     * setDataToRecyclerView when just one non-predefined type comes back.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_EQUIPMENT) {
                setAssetData(data.getBooleanExtra("flag", false));
                serviceTypeAdapter.clear();
                selectServiceTypePresenter.requestDataFromServer(SharedPrefManager.getINSTANCE(this).getToken(), RequestIssueSharedPref.getINSTANCE(this).getEquipmentData().getId());
            } else if (requestCode == 1002 | requestCode == 1003) {
                setAssetData(false);
                serviceTypeAdapter.clear();
                selectServiceTypePresenter.requestDataFromServer(SharedPrefManager.getINSTANCE(this).getToken(), RequestIssueSharedPref.getINSTANCE(this).getEquipmentData().getId());
            } else {
                setAssetData(false);
                serviceTypeAdapter.clear();
                selectServiceTypePresenter.requestDataFromServer(SharedPrefManager.getINSTANCE(this).getToken(), RequestIssueSharedPref.getINSTANCE(this).getEquipmentData().getId());
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the equipment image so that changes made on later screens show when the user
        // comes back.
        setAssetData(false);
    }

    @Override
    public void showProgress() {
        DialogHelper.showProgressLoader(this);
    }

    @Override
    public void hideProgress() {
        DialogHelper.hideProgressLoader();
    }

    @Override
    public void hideErrorView() {
        // The visibility checks make hiding and showing idempotent when the presenter calls them
        // repeatedly.
        if (err_layout.getVisibility() == View.VISIBLE) {
            err_layout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showErrorView(Throwable throwable) {
        // Acts only when the layout is hidden, so a second error does not reset the text. The
        // no-internet message is shown whatever the throwable is.
        if (err_layout.getVisibility() == View.GONE) {
            err_layout.setVisibility(View.VISIBLE);
            DialogHelper.hideProgressLoader();
            includedErrorLayout.err_text_cause.setText(getString(R.string.error_msg_no_internet));
        }
    }

    /**
     * A null model is ignored. When exactly one type comes back and its is_predefined is 0, it is
     * stored and the question flow starts without a tap. For example, a list with one
     * {is_predefined:0} entry goes straight to getQuestions, while two entries or one predefined
     * entry wait for the user. is_delivery is not checked here, so a single delivery type also
     * goes to questions.
     */
    @Override
    public void setDataToRecyclerView(ServiceTypeModel serviceTypeModel) {
        if (serviceTypeModel != null) {
            serviceTypeAdapter.addAll(serviceTypeModel.getResponse().getData());
            if (serviceTypeModel.getResponse().getData().size() == 1 && serviceTypeModel.getResponse().getData().get(0).getIs_predefined() == 0) {
                RequestIssueSharedPref.getINSTANCE(this).storeServiceType(serviceTypeModel.getResponse().getData().get(0));
                RequestIssueSharedPref.getINSTANCE(this).clearQuestionList();
                getQuestions(RequestIssueSharedPref.getINSTANCE(this).getEquipmentData().getId());
            }
        }
    }

    /**
     * Shows the message inline in tvEmptyResponse and hides the heading and the list; it does not
     * open a dialog.
     */
    @Override
    public void showErrorDialog(String msg) {
        tvEmptyResponse.setVisibility(View.VISIBLE);
        txtSelectService.setVisibility(View.GONE);
        recyclerViewServiceList.setVisibility(View.GONE);
        tvEmptyResponse.setText(msg);
    }


    /**
     * Shows the loader before the permission request and hides it in the callback. If allowed, the
     * prepared intent starts with code 1003; if denied, an error dialog shows the message returned
     * by the check.
     */
    public void checkCreateJobPermission(String type, String restaurantId, String branchId, Intent intent) {
        DialogHelper.showProgressLoader(this);
        String token = SharedPrefManager.getINSTANCE(this).getToken();
        PermissionUtils.getINSTANCE(this).checkPermission(token, restaurantId, branchId, type, (allow, message) -> {
            DialogHelper.hideProgressLoader();
            if (allow) {
                startActivityForResult(intent, 1003);
            } else {
                DialogHelper.invalidDialog(this, getString(R.string.error), message);
            }

        });
    }
}
