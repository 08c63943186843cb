/*
 * Shows a brand's equipment in two tabs, service and non-service, and passes the chosen item on to
 * the serial-number screen. onCreate reads the brand JSON from the launching intent, binds the
 * activity and its included toolbar, add-button and bottom-button layouts, then builds the pager
 * and tab strip. The pager must be attached before createTabIcons, which customises the tabs that
 * attachment creates. selectEquipmentClick reads the public isSelect and dataItem fields, which
 * this class never assigns after construction. Results from the add screen go into the non-service
 * fragment, and a successful serial-number result is relayed to this activity's caller before it
 * finishes.
 */
package com.galdetor.raqtan.Equipment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.galdetor.raqtan.Adapters.Equipment.ViewPagerAdapter;
import com.galdetor.raqtan.Asset.EnterSerialNumberActivity;
import com.galdetor.raqtan.Base.BaseActivity;
import com.galdetor.raqtan.Equipment.AddEquipmentActivity.AddEquipmentActivity;
import com.galdetor.raqtan.Equipment.ServiceEquipment.NonServiceEquipmentFragment;
import com.galdetor.raqtan.Equipment.ServiceEquipment.ServiceEquipmentFragment;
import com.galdetor.raqtan.Helpers.DialogHelper;
import com.galdetor.raqtan.IncludedLayout.IncludedAddButton;
import com.galdetor.raqtan.IncludedLayout.IncludedBottomButton;
import com.galdetor.raqtan.IncludedLayout.IncludedToolbar;
import com.galdetor.raqtan.R;
import com.galdetor.raqtan.models.Brand.BrandData;
import com.galdetor.raqtan.models.Equipment.DataItem;

public class EquipmentListActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    View toolbar;
    @BindView(R.id.tabs)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.enter_serial_number)
    View enter_Serial_number;
    @BindView(R.id.add_equipment_btn)
    View addEquipmentBtn;
    Unbinder unbinder;
    IncludedToolbar includedToolbar;
    IncludedBottomButton includedBottomButton;
    /**
     * The selected equipment, serialised to JSON when the user continues to the serial-number
     * screen.
     */
    public DataItem dataItem;
    BrandData brandData;
    /**
     * Raw JSON kept alongside the parsed brandData so it can be forwarded unchanged to the next
     * screens.
     */
    String brandDataString;
    ServiceEquipmentFragment serviceEquipmentFragment;
    NonServiceEquipmentFragment nonServiceEquipmentFragment;
    IncludedAddButton includedEquipmentBtn;
    /**
     * Gate for continuing: while false, the bottom button shows an error dialog instead of opening
     * the serial-number screen.
     */
    public boolean isSelect = false;
    public String brand_id = "";
    /**
     * The two request codes let onActivityResult tell the serial-number screen's result from the
     * add-equipment screen's.
     */
    int REQUEST_CODE_FINISH_ACTIVITY = 102;
    int REQUEST_CODE_ADD_EQUIPMENT = 101;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_equipment_list);
        unbinder = ButterKnife.bind(this);

        // The extra key is itself a string resource, so the launching screen must use the same
        // resource to put the brand JSON.
        brandDataString = getIntent().getStringExtra(getResources().getString(R.string.brand_data));
        brandData = new Gson().fromJson(brandDataString, BrandData.class);
        brand_id=brandData.getId();
        // The fragments are created before the pager so that the same instances serve as the
        // pager's pages and as the ones onActivityResult later updates.
        serviceEquipmentFragment = new ServiceEquipmentFragment();
        nonServiceEquipmentFragment = new NonServiceEquipmentFragment();
        includedToolbar = new IncludedToolbar();
        // Binds the included toolbar's child views into a separate holder object, searching only
        // under the toolbar view.
        ButterKnife.bind(includedToolbar, toolbar);
        includedToolbar.bar_icon.setImageResource(R.drawable.back_icon_white_issues);
        // Layout param sizes are in pixels, so the icon is set to 50 by 50 raw pixels regardless
        // of screen density.
        includedToolbar.bar_icon.getLayoutParams().height = 50;
        includedToolbar.bar_icon.getLayoutParams().width = 50;
        includedToolbar.bar_title.setText(getString(R.string.select_equipment));

        includedEquipmentBtn = new IncludedAddButton();
        ButterKnife.bind(includedEquipmentBtn, addEquipmentBtn);
        includedEquipmentBtn.add_btn_txt.setText(getString(R.string.add_equip));

        includedBottomButton = new IncludedBottomButton();
        ButterKnife.bind(includedBottomButton,enter_Serial_number);
        includedBottomButton.bottom_btn_txt.setText(getString(R.string.enter_serial_number));
        createViewPager(viewPager);
        // setupWithViewPager creates one tab per adapter page, titled by the adapter;
        // createTabIcons then replaces each tab's content with a custom view.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.blue_green_gradient_color_2));
        createTabIcons();
    }


    private void createViewPager(ViewPager viewPager) {
        // The order of addFragment calls fixes the tab indexes: service equipment becomes tab 0
        // and non-service equipment tab 1.
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(serviceEquipmentFragment, getString(R.string.service_equipment));
        adapter.addFragment(nonServiceEquipmentFragment, getString(R.string.non_service_equipment));
        viewPager.setAdapter(adapter);
    }

    private void createTabIcons() {
        // Each tab gets its own inflated copy of custom_tab, since a view can belong to only one
        // parent.
        View serviceEquipTab = LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
        TextView serviceEquiptxt = serviceEquipTab.findViewById(R.id.tab_text);
        serviceEquiptxt.setText(getString(R.string.service_equipment));
        // getTabAt(0) returns a tab only because setupWithViewPager has already populated the
        // strip from the two-page adapter.
        tabLayout.getTabAt(0).setCustomView(serviceEquipTab);


        View nonServiceEquipTab = LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
        TextView nonServiceEquiptxt = nonServiceEquipTab.findViewById(R.id.tab_text);
        nonServiceEquiptxt.setText(getString(R.string.non_service_equipment));
        tabLayout.getTabAt(1).setCustomView(nonServiceEquipTab);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding clears the bound view fields and click listeners so the views stop referencing
        // this activity.
        unbinder.unbind();
    }

    /**
     * bar_icon lives inside the included toolbar, but the activity's binding searches the whole
     * window, so this method still receives its clicks.
     */
    @OnClick(R.id.bar_icon)
    public void back() {
        finish();
    }

    @OnClick(R.id.add_equipment_btn)
    public void addEquipBtn() {
        Intent intent = new Intent(this, AddEquipmentActivity.class);
        intent.putExtra(getString(R.string.brand_data), brandDataString);
        startActivityForResult(intent, REQUEST_CODE_ADD_EQUIPMENT);
    }


    @OnClick(R.id.enter_serial_number)
    public void selectEquipmentClick() {
        // Without a selection the user sees an error dialog and stays on this screen.
        if (!isSelect) {
            DialogHelper.invalidDialog(this,
                    getString(R.string.error),
                    getString(R.string.selection_valid_text)
            );
        } else {
            Intent intent = new Intent(this, EnterSerialNumberActivity.class);
            Gson gson = new Gson();
            // The selected item travels as JSON, in the same way as the brand data.
            String equipmentDataString = gson.toJson(dataItem);
            intent.putExtra(getString(R.string.KEY_EQUIPMENT_DATA), equipmentDataString);
            intent.putExtra(getString(R.string.KEY_BRAND), brandDataString);
            //Forward this data up to asset activity
            intent.putExtra(getString(R.string.KEY_BRAND), brandDataString);
            // Restaurant and branch data are copied straight from this activity's own launch
            // intent, without parsing.
            intent.putExtra(getString(R.string.KEY_RESTAURANT_DATA), getIntent().getStringExtra(getResources().getString(R.string.KEY_RESTAURANT_DATA)));
            intent.putExtra(getString(R.string.KEY_RESTAURANT_BRANCH_DATA), getIntent().getStringExtra(getResources().getString(R.string.KEY_RESTAURANT_BRANCH_DATA)));

            // Started for a result so that the asset data returned can be handed back to this
            // activity's caller.
            startActivityForResult(intent, REQUEST_CODE_FINISH_ACTIVITY);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Results other than RESULT_OK are ignored for both request codes.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_FINISH_ACTIVITY) {
                // A fresh intent carries only the asset data back, and finishing here returns the
                // user to the caller directly instead of to this list.
                Intent returnIntent = new Intent();
                String assetData = data.getStringExtra(getString(R.string.asset_data));
                returnIntent.putExtra(getString(R.string.asset_data), assetData);
                setResult(RESULT_OK, returnIntent);
                finish();
            } else if (requestCode == REQUEST_CODE_ADD_EQUIPMENT) {
                // The new equipment arrives as a JSON string and is added only to the non-service
                // tab's list.
                String equipmentString =data.getStringExtra(getString(R.string.equipment_data));
                nonServiceEquipmentFragment.addItemToList(equipmentString);
            }
        }

    }

}
