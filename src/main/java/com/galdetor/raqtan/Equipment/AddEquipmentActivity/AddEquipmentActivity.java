/*
 * Screen for adding an equipment entry under a brand that arrives as JSON. It shows the brand
 * title and validates the model and description fields. It then hands them, with the saved token
 * and the brand id, to AddEquipmentPresenter. The presenter calls back through the
 * AddEquipmentView methods to toggle the progress loader, show an error dialog, or deliver the
 * created item, which this activity returns to its caller as a JSON result extra before finishing.
 */
package com.galdetor.raqtan.Equipment.AddEquipmentActivity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.galdetor.raqtan.Base.BaseActivity;
import com.galdetor.raqtan.Helpers.DialogHelper;
import com.galdetor.raqtan.IncludedLayout.IncludedBottomButton;
import com.galdetor.raqtan.IncludedLayout.IncludedToolbar;
import com.galdetor.raqtan.R;
import com.galdetor.raqtan.Validation.ValidationHelper;
import com.galdetor.raqtan.models.Brand.BrandData;
import com.galdetor.raqtan.models.Equipment.DataItem;
import com.galdetor.raqtan.utils.SharedPrefManager;

public class AddEquipmentActivity extends BaseActivity implements AddEquipmentContract.AddEquipmentView {

    @BindView(R.id.toolbar)
    View toolbar;

    @BindView(R.id.selected_brand_name)
    EditText brand_name;

    @BindView(R.id.model_name)
    EditText model_name;

    @BindView(R.id.description)
    EditText description;

    @BindView(R.id.err_msg_model)
    TextView err_msg_model;

    @BindView(R.id.err_msg_description)
    TextView err_msg_description;

    @BindView(R.id.save_equipment_btn)
    View save_equipment_btn;

    @BindView(R.id.main_View)
    RelativeLayout mainView;


    Gson gson;
    Unbinder unbinder;
    Dialog dialog;
    BrandData brandData;
    IncludedBottomButton includedBottomButton;
    IncludedToolbar includedToolbar;
    AddEquipmentPresenter addEquipmentPresenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_equipment);
        // Binding must come after setContentView so the annotated views exist; it also fills
        // toolbar and save_equipment_btn, which the two initializers below rely on.
        unbinder = ButterKnife.bind(this);
        initializeToolbar();
        initializeBottomButton();
        gson = new Gson();
        // The launching intent must carry the brand as JSON under the brand_data string key;
        // setBrandData reads its title and saveEquipment reads its id.
        brandData = gson.fromJson(getIntent().getStringExtra(getString(R.string.brand_data)), BrandData.class);
        setBrandData();
        addEquipmentPresenter = new AddEquipmentPresenter(this, new AddEquipmentIntractor());
    }

    private void initializeToolbar() {
        includedToolbar = new IncludedToolbar();
        // Binds the helper's fields against the toolbar's own subtree, so the title and icon views
        // come from the included layout rather than the whole screen.
        ButterKnife.bind(includedToolbar, toolbar);
        includedToolbar.search_icon.setVisibility(View.INVISIBLE);
        includedToolbar.bar_icon.setImageResource(R.drawable.back_icon_white_issues);
        // LayoutParams sizes are in pixels, so the back icon is fixed at 50 by 50 pixels whatever
        // the screen density.
        includedToolbar.bar_icon.getLayoutParams().height = 50;
        includedToolbar.bar_icon.getLayoutParams().width = 50;
        includedToolbar.bar_title.setText(getString(R.string.add_equipment));
    }


    private void setBrandData() {
        brand_name.setText(brandData.getTitle());
    }

    private void initializeBottomButton() {
        includedBottomButton = new IncludedBottomButton();
        // Same pattern as the toolbar: the helper's bottom_btn_txt is looked up inside
        // save_equipment_btn only.
        ButterKnife.bind(includedBottomButton, save_equipment_btn);
        includedBottomButton.bottom_btn_txt.setText(R.string.save_equipment);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    @OnClick(R.id.save_equipment_btn)
    public void saveEquipment() {
        // Because && stops at the first false, an invalid model name would skip the description
        // check; the else branch runs both checks again so both fields are checked whenever the
        // pair fails. Only when both pass does the presenter send the request.
        if (ValidationHelper.getInstance(AddEquipmentActivity.this).validStringForAnimation(err_msg_model, model_name)
                && ValidationHelper.getInstance(AddEquipmentActivity.this).validStringForAnimation(err_msg_description, description)) {
            addEquipmentPresenter.onSuccessValidation(SharedPrefManager.getINSTANCE(this).getToken(), brandData.getId(), description, model_name);
        } else {
            ValidationHelper.getInstance(AddEquipmentActivity.this).validStringForAnimation(err_msg_model, model_name);
            ValidationHelper.getInstance(AddEquipmentActivity.this).validStringForAnimation(err_msg_description, description);
        }
    }

    @OnClick(R.id.bar_icon)
    public void back() {
        finish();
    }

    @Override
    public void showProgress() {
        DialogHelper.showProgressLoader(AddEquipmentActivity.this);
    }

    @Override
    public void hideProgress() {
        DialogHelper.hideProgressLoader();
    }

    @Override
    public void showSuccessDialog(DataItem equipmentData) {
        // A null item is ignored, so the screen stays open with no message; otherwise the item
        // goes back as JSON under the equipment_data key with RESULT_OK for the caller to parse.
        if (equipmentData != null) {
            Intent i = new Intent();
            Gson gson = new Gson();
            String data = gson.toJson(equipmentData);
            i.putExtra(getString(R.string.equipment_data), data);
            setResult(RESULT_OK, i);
            finish();
        }
    }



    @Override
    public void showErrorDialog(String message) {
        DialogHelper.invalidDialog(AddEquipmentActivity.this,getString(R.string.error),message);
    }


    /**
     * Touching the background hides the soft keyboard, and returning true marks the touch as
     * consumed.
     */
    @OnTouch(R.id.main_View)
    public boolean mainView()
    {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mainView.getWindowToken(), 0);
        return true;
    }



}
