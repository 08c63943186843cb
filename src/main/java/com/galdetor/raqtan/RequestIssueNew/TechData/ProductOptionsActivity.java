/*
 * Shows a browsable tree of product options, one ProductOptionsFragment per level, inside a blank
 * container. The root list comes either from JSON in the "equipment_options" extra or from the
 * "product-category/options" request keyed by "equipment_id". Before it is shown, buildTree walks
 * the tree and fills idParentIds, which every fragment receives. The chosen option is held in the
 * JobDataClass singleton's selected-options map, which addSelected, removeSelectedItem and
 * getSelectedData read and write.
 */
package com.galdetor.raqtan.RequestIssueNew.TechData;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.gson.Gson;
import com.galdetor.raqtan.Base.BaseActivity;
import com.galdetor.raqtan.Helpers.DialogHelper;
import com.galdetor.raqtan.R;
import com.galdetor.raqtan.RequestIssueNew.DataHold.JobDataClass;
import com.galdetor.raqtan.RequestIssueNew.TechData.data.OptionsChildItem;
import com.galdetor.raqtan.RequestIssueNew.TechData.data.OptionsDataResponse;
import com.galdetor.raqtan.data.network.NetworkCallback;
import com.galdetor.raqtan.data.network.RequestHandler;
import com.galdetor.raqtan.utils.FragmentHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

public class ProductOptionsActivity extends BaseActivity implements ProductOptionsFragment.ProductOptionsFrgListener {

    /**
     * Created in onCreate before any call to getOptionsData or getOptionsDataApi, because both add
     * their fragment through it.
     */
    FragmentHandler fragmentHandler;
    private OptionsDataResponse optionsDataResponse;
    private List<OptionsChildItem> selectedList;
    /**
     * Maps each option's encoded id to its encoded parent id across every level; the same map
     * instance is passed to each fragment.
     */
    private HashMap<String, String> idParentIds = new HashMap<>();
    /**
     * Static, so its entries belong to the class and persist across instances of this activity.
     */
    public static HashMap<String, OptionsChildItem> otherTitles = new HashMap<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blank_container);

        Intent intent = getIntent();
        if (intent.hasExtra("equipment_options")) {
            String optionsJson = getIntent().getStringExtra("equipment_options");
            optionsDataResponse = new Gson().fromJson(optionsJson, OptionsDataResponse.class);
        }
        fragmentHandler = new FragmentHandler(R.id.container, this);
        // Takes a snapshot of the singleton's selection at launch, before any fragment can change
        // it.
        selectedList = getSelectedData();
        // Uses the same extra check as the parse above; without the extra optionsDataResponse
        // stays null.
        if (intent.hasExtra("equipment_options"))
            getOptionsData(optionsDataResponse);
        if (intent.hasExtra("equipment_id"))
            getOptionsDataApi(intent.getStringExtra("equipment_id"));

    }

    /**
     * Called when a row with children is tapped; the child list and the tapped item go to a new
     * fragment, which is added with slide animations.
     */
    @Override
    public void onProductOptionsFrgListener(int fragConst, boolean isUnSelect, OptionsChildItem item, List<OptionsChildItem> list) {
        fragmentHandler.addReplaceFragment(ProductOptionsFragment.newInstance(list, idParentIds, true, item)
                , true, true, 3, null, getSlideInOutAnimations());

    }

    private void getOptionsData(OptionsDataResponse data) {
        List<OptionsChildItem> list = buildTree(data.getData());
        fragmentHandler.addReplaceFragment(ProductOptionsFragment.newInstance(list, idParentIds)
                , false, false, 3, null);
    }

    /**
     * Depth-first recursion: each item's id is recorded before its children, and its child list is
     * replaced with the rebuilt one. For A with children B and C, entries are put in the order A,
     * B, C. A repeated id overwrites its earlier parent entry.
     */
    private List<OptionsChildItem> buildTree(List<OptionsChildItem> dataList) {

        List<OptionsChildItem> temp = new ArrayList<>();
        for (OptionsChildItem option : dataList) {
            idParentIds.put(option.getIdEncoded(), option.getParentIdEncoded());
            if (option.getChild() != null && option.getChild().size() > 0) {
                option.setChild(buildTree(option.getChild()));
            }
            temp.add(option);
        }
        return temp;
    }

    /**
     * Clearing first keeps at most one entry in the map, keyed by encoded id, so a new choice
     * replaces the previous one.
     */
    public void addSelected(OptionsChildItem item) {
        try {
            JobDataClass.getInstance().getSelectedOptions().clear();
            JobDataClass.getInstance().getSelectedOptions().put(item.getIdEncoded(), item);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Empties the whole selection, whichever item is passed.
     */
    public void removeSelectedItem(OptionsChildItem item, boolean isMaster) {
        try {
            JobDataClass.getInstance().getSelectedOptions().clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the map's values into a new list in the map's iteration order; if reading the
     * singleton throws, the list stays empty or partial.
     */
    public List<OptionsChildItem> getSelectedData() {
        Gson gson = new Gson();
        List<OptionsChildItem> list = new ArrayList<>();
        try {
            for (Map.Entry<String, OptionsChildItem> entry : JobDataClass.getInstance().getSelectedOptions().entrySet()) {
                list.add(entry.getValue());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    private void getOptionsDataApi(String model_id) {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("id", model_id);

        // The response is parsed only after the progress loader is hidden. A null or empty data
        // list, or a parse failure, leaves the screen as it was and only logs.
        RequestHandler.callGetRequest("product-category/options", paramsMap, new NetworkCallback<ResponseBody>() {
            @Override
            public void onResponse(String result) {
                DialogHelper.hideProgressLoader();
                try {
                    OptionsDataResponse data = new Gson().fromJson(result, OptionsDataResponse.class);
                    if (data != null && data.getData() != null && data.getData().size() > 0) {
                        optionsDataResponse = data;
                        List<OptionsChildItem> list = buildTree(optionsDataResponse.getData());
                        fragmentHandler.addReplaceFragment(ProductOptionsFragment.newInstance(list, idParentIds)
                                , false, false, 3, null);
                    }

                } catch (Exception e) {
                    Log.e(TAG, "" + e.getMessage());
                }

            }

            @Override
            public void onError(String result) {
                Log.e(TAG, "" + result);

            }

        });
    }
}
