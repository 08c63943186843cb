/*
 * Collects a serial number and purchase date for an equipment item and brand that arrive as JSON
 * extras, then hands everything to the confirmation screen. onCreate binds the views, sets up the
 * toolbar and bottom button, shows the brand and equipment titles and images, and prepares a
 * calendar-backed date listener. Picking a date writes a readable label into the date field and a
 * dd-MM-yyyy string into dateTxt. confirm forwards dateTxt, the typed serial number and the
 * incoming extras. When the confirmation screen returns RESULT_OK, its asset data is passed back
 * to this screen's caller and this screen closes.
 */
package com.galdetor.raqtan.Asset;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.galdetor.raqtan.Animations.AnimationHelper;
import com.galdetor.raqtan.Asset.AssetConfirmation.AddAssetConfirmationActivity;
import com.galdetor.raqtan.Base.BaseActivity;
import com.galdetor.raqtan.IncludedLayout.IncludedBottomButton;
import com.galdetor.raqtan.IncludedLayout.IncludedToolbar;
import com.galdetor.raqtan.R;
import com.galdetor.raqtan.Validation.ValidationHelper;
import com.galdetor.raqtan.models.Brand.BrandData;
import com.galdetor.raqtan.models.Equipment.DataItem;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class EnterSerialNumberActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    View toolbar;

    @BindView(R.id.purchase_date)
    EditText purchase_date;

    @BindView(R.id.serial_number)
    EditText serial_number;

    @BindView(R.id.err_msg_serial_number)
    TextView err_msg_serial_number ;
    @BindView(R.id.err_msg_purchase_date)
    TextView err_msg_purchase_date ;

    @BindView(R.id.brand_image)
    ImageView brand_image ;

    @BindView(R.id.equipment_image)
    ImageView equipment_image ;

    @BindView(R.id.equipment_title)
    TextView equipment_title ;

    @BindView(R.id.brand_title)
    TextView brand_title;

    @BindView(R.id.confirm)
    View confirm ;

    /**
     * Holds the last picked date. It starts at the current time and the date listener writes each
     * choice back into it, so reopening the picker starts at the previous choice.
     */
    Calendar myCalendar;
    DatePickerDialog.OnDateSetListener date;
    boolean flag = false;
    /**
     * Links the startActivityForResult call in confirm to the check in onActivityResult; both must
     * use this same value.
     */
    int REQUEST_CODE_FINISH_ACTIVITY = 102;
    IncludedToolbar includedToolbar;
    IncludedBottomButton includedBottomButton;
    Unbinder unbinder;
    /**
     * dateTxt stays null until a date is picked. The two data strings keep the raw JSON so confirm
     * can forward it unchanged instead of re-serializing the parsed objects.
     */
    String  dateTxt,equipmentDataString,brandDataString;
    DataItem dataItem ;
    BrandData brandData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enter_serial_number);
        // Must run before initializeToolbar, initializeBottomButton and setData, which all read
        // the bound view fields.
        unbinder = ButterKnife.bind(this);
        initializeToolbar();
        initializeBottomButton();
        setData();

        myCalendar = Calendar.getInstance();
        // The picker reports a zero-based month, the same convention Calendar.MONTH uses, so the
        // values are stored directly before the label is rebuilt.
        date = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateLabel(year,monthOfYear,dayOfMonth);
            }
        };
    }

    //Initialize Toolbar
    private void initializeToolbar() {
        // Toolbar
        includedToolbar = new IncludedToolbar();
        // Binds the toolbar helper's own views from inside the included toolbar view, so bar_icon
        // and bar_title resolve there.
        ButterKnife.bind(includedToolbar, toolbar);
        includedToolbar.bar_icon.setImageResource(R.drawable.back_icon_white_issues);
        includedToolbar.bar_title.setText(getString(R.string.serial_no));
    }

    private void initializeBottomButton() {
        // Bottom button
        includedBottomButton = new IncludedBottomButton();
        ButterKnife.bind(includedBottomButton, confirm);
        includedBottomButton.bottom_btn_txt.setText(getString(R.string.confirmation));
    }

    void setData(){

        // Both extras must hold JSON, because the parsed DataItem and BrandData are dereferenced
        // right away when the titles are set.
        equipmentDataString = getIntent().getStringExtra(getResources().getString(R.string.KEY_EQUIPMENT_DATA));
        dataItem = new Gson().fromJson(equipmentDataString, DataItem.class);
        brandDataString = getIntent().getStringExtra(getResources().getString(R.string.KEY_BRAND));
        brandData = new Gson().fromJson(brandDataString, BrandData.class);
        brand_title.setText(brandData.getTitle());
        equipment_title.setText(dataItem.getProductTitle());
        // The same drawable is shown while an image loads and if the load fails.
        RequestOptions options = new RequestOptions();
        options.placeholder(R.drawable.restaurant_placeholder);
        options.error(R.drawable.restaurant_placeholder);
        // An image is requested only for a non-null, non-empty URL. Otherwise the view keeps
        // whatever the layout gave it.
        if(brandData.getImage() != null&& !brandData.getImage().equals("")) {
            Glide.with(this)
                    .setDefaultRequestOptions(options)
                    .load(brandData.getImage())
                    .into(brand_image);
        }
        if(dataItem.getImage() != null&& !dataItem.getImage().equals("")) {
            Glide.with(this)
                    .setDefaultRequestOptions(options)
                    .load(dataItem.getImage())
                    .into(equipment_image);
        }
    }

    @OnClick(R.id.purchase_date)
    public void purchase_date(){
        // Opens the picker at myCalendar's current fields and reuses the shared listener, so a
        // confirmed pick flows into updateLabel.
        new DatePickerDialog(EnterSerialNumberActivity.this, date, myCalendar
                .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                myCalendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the ButterKnife bindings after the superclass teardown. The binding throws if it
        // is unbound a second time.
        unbinder.unbind();
    }

    private void updateLabel(int year,int month,int dayOfMonth) {
        String myFormat = "dd-MM-yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        // The field shows a month name and dateTxt uses month digits. For example, day 5 with
        // month index 2 shows 5-March-<year>, while dateTxt holds 05-03-<year>.
        purchase_date.setText(dayOfMonth + "-" + getMonth(month) + "-" + year);
        dateTxt = sdf.format(myCalendar.getTime());
    }

    /**
     * A true result from validateName is treated as a failed check. In that case the required
     * message is set and the error animation runs on the given view; otherwise the animation is
     * hidden and true is returned.
     */
    public boolean validSerialNumber(View view, String name) {
        if (ValidationHelper.getInstance(this).validateName(name)) {
            err_msg_serial_number.setText(getString(R.string.required));
            AnimationHelper.getInstance(this).validationAnimationShow(view, true);
            return false;
        } else {
            AnimationHelper.getInstance(this).validateAnimationHide(view);
            return true;
        }
    }

    /**
     * Uses the same rule as validSerialNumber, but writes its message into the purchase-date error
     * label.
     */
    public boolean validPuchaseDate(View view, String name) {
        if (ValidationHelper.getInstance(this).validateName(name)) {
            err_msg_purchase_date.setText(getString(R.string.required));
            AnimationHelper.getInstance(this).validationAnimationShow(view, true);
            return false;
        } else {
            AnimationHelper.getInstance(this).validateAnimationHide(view);
            return true;
        }
    }


    @OnClick(R.id.confirm)
    public void confirm(){
        String serial_no,date;
        flag = true;
        serial_no = serial_number.getText().toString();
        date = purchase_date.getText().toString();
        Intent intent = new Intent(EnterSerialNumberActivity.this,AddAssetConfirmationActivity.class);
        intent.putExtra(getString(R.string.KEY_SERIAL_NO),serial_no);
        // Sends dateTxt, not the field's display text. It is null if no date was ever picked.
        intent.putExtra(getString(R.string.KEY_DATE),dateTxt);
        // Restaurant and branch extras are copied straight from the incoming intent, so they pass
        // through this screen untouched.
        intent.putExtra(getString(R.string.KEY_RESTAURANT_DATA),getIntent().getStringExtra(getResources().getString(R.string.KEY_RESTAURANT_DATA)));
        intent.putExtra(getString(R.string.KEY_RESTAURANT_BRANCH_DATA),getIntent().getStringExtra(getResources().getString(R.string.KEY_RESTAURANT_BRANCH_DATA)));
        intent.putExtra(getString(R.string.KEY_EQUIPMENT_DATA),equipmentDataString);
        intent.putExtra(getString(R.string.KEY_BRAND),brandDataString);
        // Started for a result so the confirmation screen's outcome returns to onActivityResult
        // under REQUEST_CODE_FINISH_ACTIVITY.
        startActivityForResult(intent,REQUEST_CODE_FINISH_ACTIVITY);
    }


    @OnClick(R.id.bar_icon)
    public void back(){
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other request code or result leaves this screen open.
        if(resultCode == RESULT_OK && requestCode == REQUEST_CODE_FINISH_ACTIVITY){
            Intent intent = new Intent();
            // Relays the asset data string under the same key and closes this screen too, so a
            // successful confirmation unwinds both screens.
            String  assetData = data.getStringExtra(getString(R.string.asset_data));
            intent.putExtra(getString(R.string.asset_data),assetData);
            setResult(RESULT_OK,intent);
            finish();
        }
    }

    /**
     * Maps a zero-based month index from 0 to 11 to its English name. Any other value returns
     * null.
     */
    public String getMonth(int month) {
        String[] months = {"January", "February", "March", "April", "May", "June", "July", "August",
                "September", "October", "November", "December"};
        switch (month) {
            case 0:
                return months[0];
            case 1:
                return months[1];
            case 2:
                return months[2];
            case 3:
                return months[3];
            case 4:
                return months[4];
            case 5:
                return months[5];
            case 6:
                return months[6];
            case 7:
                return months[7];
            case 8:
                return months[8];
            case 9:
                return months[9];
            case 10:
                return months[10];
            case 11:
                return months[11];
            default:
                return null;
        }
    }
}
