/*
 * Adds a chosen product to a restaurant branch as an asset. It reads the product, restaurant and
 * branch as JSON, from the intent or, depending on the "flag" extra, from RequestIssueSharedPref.
 * It shows the product's images and titles and collects a serial number, a purchase date, a
 * supplier and an optional invoice image or PDF. Suppliers are fetched once at startup into a
 * bottom-sheet list, and picking one sets sellerData and shows or hides the invoice section.
 * Confirm hands everything to the presenter; the success callback then either finishes with a
 * result or opens SelectItemActivity.
 */
package com.galdetor.raqtan.Asset.EquepEnterSerialNumberAcitivty;

import android.Manifest;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;
import butterknife.OnTouch;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.jaiselrahman.filepicker.model.MediaFile;
import com.galdetor.raqtan.Adapters.Seller.EquipmentSellerAdapter;
import com.galdetor.raqtan.Analytics.ScreenScopeEvent;
import com.galdetor.raqtan.Asset.iOT.Barcode.ScanBarcodeActivity;
import com.galdetor.raqtan.Base.BaseActivity;
import com.galdetor.raqtan.Helpers.DialogHelper;
import com.galdetor.raqtan.IncludedLayout.IncludedBottomButton;
import com.galdetor.raqtan.IncludedLayout.IncludedToolbarWithBarCode;
import com.galdetor.raqtan.Interfaces.DialogBoxTwoButtonCallback;
import com.galdetor.raqtan.Interfaces.PermissionsCallback;
import com.galdetor.raqtan.R;
import com.galdetor.raqtan.RequestIssueNew.SelectItem.SelectItemActivity;
import com.galdetor.raqtan.data.api.RetrofitApiClient;
import com.galdetor.raqtan.data.api.SellerService;
import com.galdetor.raqtan.models.Algolia.AlgoliaHits;
import com.galdetor.raqtan.models.Asset.AssetData;
import com.galdetor.raqtan.models.Asset.RxAssets;
import com.galdetor.raqtan.models.Restaurant.RestaurantData;
import com.galdetor.raqtan.models.Restaurant.RestaurantDataBranches;
import com.galdetor.raqtan.models.Seller.Seller;
import com.galdetor.raqtan.models.Seller.SellerData;
import com.galdetor.raqtan.ui.auth.models.post.post_notification.PostRx;
import com.galdetor.raqtan.utils.HelperUtils;
import com.galdetor.raqtan.utils.LanguagePref;
import com.galdetor.raqtan.utils.NewFileUtils;
import com.galdetor.raqtan.utils.RequestIssueSharedPref;
import com.galdetor.raqtan.utils.RxBus;
import com.galdetor.raqtan.utils.SharedPrefManager;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import pub.devrel.easypermissions.EasyPermissions;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the contract's view for the presenter and as the click listener of the supplier adapter.
 * Barcode scans and picked files come back through onActivityResult.
 */
public class EquipEnterSerialNumberActivity extends BaseActivity implements EkuipEnterSerialNumberContract.EkuepEnterSerialNumberEditView, EquipmentSellerAdapter.ItemClickListener, EasyPermissions.PermissionCallbacks {


    @BindView(R.id.equipment_image)
    ImageView equipment_image;
    @BindView(R.id.brand_image)
    ImageView brand_image;

    @BindView(R.id.brand_title)
    TextView brand_title;

    @BindView(R.id.equipment_title)
    TextView equipment_title;

    @BindView(R.id.serial_number)
    EditText serial_number;

    @BindView(R.id.purchase_date)
    EditText purchase_date;

    @BindView(R.id.toolbar)
    View toolbar;

    @BindView(R.id.main_View)
    RelativeLayout mainView;

    @BindView(R.id.confirm)
    View confirm;

    @BindView(R.id.err_msg_date)
    TextView err_msg_date;

    @BindView(R.id.err_msg_supplier)
    TextView err_msg_supplier;

    @BindView(R.id.supplier)
    TextView tvSupplier;
    @BindView(R.id.evIOTNumber)
    EditText evIOTNumber;

    @BindView(R.id.llIOT)
    LinearLayout llIOT;

    @BindView(R.id.ivInvoice)
    ImageView ivInvoice;

    @BindView(R.id.ivPdf)
    ImageView ivPdf;

    @BindView(R.id.llImage)
    LinearLayout llImage;

    @BindView(R.id.rlInvoice)
    RelativeLayout rlInvoice;
    IncludedToolbarWithBarCode includedToolbar;
    EkuepEnterSerialNumberPreseter ekuepEnterSerialNumberPreseter;
    IncludedBottomButton includedBottomButton;
    /**
     * Product record parsed from the intent in onCreate; setData, createAsset and the analytics
     * call all read it without a null check.
     */
    AlgoliaHits ekuepProductData;
    DatePickerDialog.OnDateSetListener date;
    Calendar myCalendar;
    /**
     * Set only by updateLabel, so it stays null until a date is picked, and createAsset passes it
     * as it is.
     */
    String dateTxt;
    BottomSheetDialog bottomSheetDialog;
    RestaurantData restaurantData;
    RestaurantDataBranches branchData;
    private RecyclerView rvSeller;
    /**
     * Invoice file set by onActivityResult; it is cleared by the delete dialog, or at submit time
     * when the chosen seller is an "other" seller.
     */
    File file;
    boolean flag = false;
    /**
     * Value of the "flag" extra, 0 when absent. With 1 or 2, restaurant and branch come from
     * intent extras and a successful submit finishes with a result; any other value uses the
     * stored selection and moves on to SelectItemActivity.
     */
    int flagCheck = 0;
    /**
     * Replaced wholesale by the list from the seller response.
     */
    ArrayList<SellerData> supplierArrayList = new ArrayList<>();
    private EquipmentSellerAdapter equipmentSellerAdapter;
    private Handler handler;
    boolean isSellerSelected = false;
    /**
     * Starts as an empty SellerData rather than null, so createAsset's sellerData.getId() and the
     * analytics null check both pass even before a supplier is picked.
     */
    SellerData sellerData = new SellerData();
    Unbinder unbinder;

    private String deviceNumber = "";

    @BindView(R.id.add_image_text)
    TextView addImageText;

    /**
     * Request code for ScanBarcodeActivity; onActivityResult checks it whatever the result code
     * is.
     */
    public static final int SCAN_CODE_RESULT = 10001;
    private static final int PICK_PDF_REQUEST = 4001;
    private static final int STORAGE_PERMISSION_CODE = 3001;
    private static int PERMISSION_REQUEST_CODE = 2001;
    private final int FILE_REQUEST_CODE = 100;
    private Uri currentFileUri = null;
    /**
     * Passed to onSubmitData together with file.
     */
    private String fileType = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_equip_enter_serial_number);
        unbinder = ButterKnife.bind(this);
        // Must be read before getRestaurantData and getBranchData, which branch on it.
        flagCheck = getIntent().getIntExtra("flag", 0);
        new ScreenScopeEvent.ScreenScopeEventBuilder(this)
                .setclassname(this.getClass().getSimpleName())
                .setscreenName("Add Asset Form")
                .build();

        // Created on the UI thread in onCreate, so posted runnables that show or dismiss the
        // bottom sheet run on that thread.
        handler = new Handler();

        // Pre-fills the serial field when the caller already has a serial number.
        if (getIntent().hasExtra("serial_number"))
            serial_number.setText(getIntent().getStringExtra("serial_number"));

        deviceNumber = getIntent().getStringExtra("");

        initializeToolbar();
        initializeBottomButton();
        // Creates bottomSheetDialog, which the supplier click listener below needs, and starts the
        // seller request.
        initAdapter();

        // Must run before setData, which reads the product's images and names.
        ekuepProductData = getEkuepProductData();

        restaurantData = getRestaurantData();
        branchData = getBranchData();
        ekuepEnterSerialNumberPreseter = new EkuepEnterSerialNumberPreseter(this, new EkuepEnterSerialNumberActivityIntaractor());

        setData();

        // Starts at the current date, so the first picker opens on today.
        myCalendar = Calendar.getInstance();
        date = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // Keeps the picked date in myCalendar, so reopening the picker starts there and
                // updateLabel formats the same instant.
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                updateLabel(year, monthOfYear, dayOfMonth);
            }
        };

        // Shows the supplier sheet after a 100 ms delay, and only while the activity is not
        // finishing; any exception is printed and ignored.
        tvSupplier.setOnClickListener(view -> {
            try {
                if (!isFinishing()) {
                    handler.postDelayed(() -> {
                        bottomSheetDialog.show();
                    }, 100);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }


    private void initAdapter() {
        equipmentSellerAdapter = new EquipmentSellerAdapter(this);
        equipmentSellerAdapter.setClickListener(this);
        initBottomSheet();
    }

    private void initBottomSheet() {
        bottomSheetDialog = new BottomSheetDialog(this);
        // Inflated with no parent because the dialog becomes the sheet's host through
        // setContentView.
        View sheetView = getLayoutInflater().inflate(R.layout.fragment_bottom_sheet_supplier, null);
        rvSeller = sheetView.findViewById(R.id.rvSeller);
        rvSeller.setLayoutManager(new LinearLayoutManager(this));
        rvSeller.setAdapter(equipmentSellerAdapter);
        bottomSheetDialog.setContentView(sheetView);
        // Runs once per onCreate, so the supplier list is fetched only when the screen is created.
        getSellers();
    }

    @OnClick({R.id.purchase_date})
    public void purchase_date() {
        // Opens the picker on the date currently held in myCalendar.
        new DatePickerDialog(this, date, myCalendar
                .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                myCalendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // A dialog still showing when its activity is destroyed raises a leaked-window error,
            // so it is dismissed before the views are unbound.
            if (bottomSheetDialog != null && bottomSheetDialog.isShowing()) {
                bottomSheetDialog.dismiss();
            }
            if (unbinder != null) {
                unbinder.unbind();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initializeToolbar() {
        includedToolbar = new IncludedToolbarWithBarCode();
        // Binds the toolbar holder's views inside the included toolbar layout rather than the
        // activity's root.
        ButterKnife.bind(includedToolbar, toolbar);
        includedToolbar.bar_icon.setImageResource(R.drawable.back_icon_white_issues);
        includedToolbar.bar_title.setText(getString(R.string.add_asset));
    }

    private void initializeBottomButton() {
        includedBottomButton = new IncludedBottomButton();
        ButterKnife.bind(includedBottomButton, confirm);
        includedBottomButton.bottom_btn_txt.setText(getString(R.string.confirmation));
    }

    /**
     * Shows a readable date but keeps a separate submit value. monthOfYear is zero-based, so day 5
     * with month index 2 shows "5-", HelperUtils.getMonth(2) and the four-digit year, while
     * dateTxt becomes the two-digit year followed by "-03-05".
     */
    private void updateLabel(int year, int month, int day) {
        String myFormat = "yy-MM-dd";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        purchase_date.setText(day + "-" + HelperUtils.getMonth(month) + "-" + year);
        dateTxt = sdf.format(myCalendar.getTime());
    }

    /**
     * The scanned code comes back to onActivityResult under SCAN_CODE_RESULT and fills the serial
     * field.
     */
    private void startScanActivity() {
        Intent intent = new Intent(this, ScanBarcodeActivity.class);
        startActivityForResult(intent, SCAN_CODE_RESULT);
    }

    @OnClick(R.id.confirm)
    public void confirm() {
        // Sets flag before submitting; createAsset does the submission and the analytics logging.
        flag = true;
        createAsset();
    }

    @OnClick(R.id.back)
    public void back() {
        finishAfterTransition();
    }

    @OnClick(R.id.ivScan)
    public void onScan() {
        // Requests camera permission and starts the scanner once it is granted; on failure it asks
        // again through EasyPermissions with request code 30303.
        String[] permission = new String[]{Manifest.permission.CAMERA};
        requestPermission(permission, new PermissionsCallback() {
            @Override
            public void onSuccess() {
                startScanActivity();
            }

            @Override
            public void onFailure() {
                EasyPermissions.requestPermissions(EquipEnterSerialNumberActivity.this, getString(R.string.these_permissions_are_required_to_continue),
                        30303, permission);
            }
        });
    }

    @OnClick(R.id.ivPdf)
    public void openPdf() {
        if (file != null) {
            // Opens the PDF only below API level 30 (Android R); on newer versions a tap on the
            // PDF icon does nothing here.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R)
                HelperUtils.openFile(file, this);
        }
    }

    @OnClick(R.id.ivInvoice)
    public void openInvoice() {
        if (file != null) {
            HelperUtils.openFile(file, this);
        }
    }

    @OnClick(R.id.docUpload)
    public void onClick() {
        // The dialog's success button picks an image and its other button picks a PDF.
        // onActivityResult handles request code 2002 as an image and 3003 as a PDF.
        DialogHelper.showDocumentPickerDialog(EquipEnterSerialNumberActivity.this, new DialogBoxTwoButtonCallback() {
            @Override
            public void onSuccess() {
                NewFileUtils.callImageUpload(EquipEnterSerialNumberActivity.this);
            }

            @Override
            public void onFailure() {
                NewFileUtils.callPDFUpload(EquipEnterSerialNumberActivity.this);
            }
        });

    }

    private void setData() {
        // The same placeholder is used while loading and on error, for both the product and the
        // manufacturer image.
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.drawable.restaurant_placeholder)
                .error(R.drawable.restaurant_placeholder);

        Glide.with(this)
                .setDefaultRequestOptions(requestOptions)
                .load(ekuepProductData.getImage())
                .into(equipment_image);

        Glide.with(this)
                .setDefaultRequestOptions(requestOptions)
                .load(ekuepProductData.getManufacturer().getImage())
                .into(brand_image);

        brand_title.setText(ekuepProductData.getManufacturer().getTitle());

        // Only the language code "en" shows the English name; every other language shows the
        // Arabic name.
        if (LanguagePref.getInstance(this).getLanguage().equals("en"))
            equipment_title.setText(ekuepProductData.getName_en());

        else
            equipment_title.setText(ekuepProductData.getName_ar());
    }

    private AlgoliaHits getEkuepProductData() {
        Gson gson = new Gson();
        // Gson returns null when the extra is absent.
        return gson.fromJson(getIntent().getStringExtra(getString(R.string.ekuep_product_data)), AlgoliaHits.class);
    }

    private RestaurantData getRestaurantData() {
        Gson gson = new Gson();
        RestaurantData restaurantData;

        // flagCheck 1 or 2 reads the restaurant from the intent; otherwise it uses the restaurant
        // stored in RequestIssueSharedPref.
        if (flagCheck == 1 || flagCheck == 2)
            restaurantData = gson.fromJson(getIntent().getStringExtra(getString(R.string.KEY_RESTAURANT_DATA)), RestaurantData.class);
        else
            restaurantData = gson.fromJson(RequestIssueSharedPref.getINSTANCE(this).getRestaurant(), RestaurantData.class);

        return restaurantData;
    }

    private RestaurantDataBranches getBranchData() {
        Gson gson = new Gson();
        RestaurantDataBranches restaurantDataBranches;

        // Same source rule as getRestaurantData, applied to the branch.
        if (flagCheck == 1 || flagCheck == 2)
            restaurantDataBranches = gson.fromJson(getIntent().getStringExtra(getString(R.string.KEY_RESTAURANT_BRANCH_DATA)), RestaurantDataBranches.class);

        else
            restaurantDataBranches = gson.fromJson(RequestIssueSharedPref.getINSTANCE(this).getBranch(), RestaurantDataBranches.class);

        return restaurantDataBranches;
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
    public void showErrorDialogBox(String Msg) {
        DialogHelper.invalidDialog(this, getString(R.string.error), Msg);
    }

    /**
     * Broadcasts an RxAssets of type "add-equipments" and a PostRx of type 3 on RxBus for any
     * subscribers, then chooses where to go by flagCheck.
     */
    @Override
    public void showSuccessDialog(AssetData assetData) {
        Gson gson = new Gson();
        RxAssets assets = new RxAssets();
        assets.setType("add-equipments");
        RxBus.getInstance().send(assets);
        PostRx postRx = new PostRx();
        postRx.setPostType(3);
        RxBus.getInstance().send(postRx);
        // flagCheck 1 returns RESULT_OK with an empty intent and closes the screen.
        if (flagCheck == 1) {
            setResult(RESULT_OK, new Intent());
            finishAfterTransition();

        } else if (flagCheck == 2) {
            // flagCheck 2 sets RESULT_OK, adds the new asset as JSON under the asset_data key and
            // finishes.
            Intent intent = new Intent();
            setResult(RESULT_OK, intent);
            intent.putExtra(getString(R.string.asset_data), gson.toJson(assetData));
            finishAfterTransition();
        } else {

            // Default path stores the new asset, adds one to the stored branch's total_product and
            // writes the branch back, so later reads of the stored branch see the new count.
            RequestIssueSharedPref.getINSTANCE(this).StoreEquipment(assetData);
            RestaurantDataBranches restaurantDataBranches = RequestIssueSharedPref.getINSTANCE(this).getBranchData();
            restaurantDataBranches.setTotal_product(restaurantDataBranches.getTotal_product() + 1);
            RequestIssueSharedPref.getINSTANCE(this).StoreBranch(restaurantDataBranches);

            Intent intent = new Intent(this, SelectItemActivity.class);
            intent.putExtra("flag", 1);

            // is_available 0 adds the "not_available" extra; any other value leaves it out.
            if (assetData.isIs_available()==0){
                intent.putExtra("not_available",0);
            }

            // If SelectItemActivity is already in the back stack, the activities above it,
            // including this one, are cleared instead of a second copy being stacked.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            startActivity(intent);
        }

    }


    public void createAsset() {

        // Uses sellerData's id, which is the empty default's id when no supplier was picked.
        if (HelperUtils.isOtherSeller(sellerData.getId())) {
            // ? If product added from other seller then no need to add invoice
            file = null;
        }
        if (LanguagePref.getInstance(this).getLanguage().equals("ar")) {
            // The IoT argument at the end reuses the serial field's text only when the product's
            // is_IOT is 1, otherwise null. dateTxt is null if no date was picked, and the
            // sellerData id is the empty default's when no supplier was picked.
            ekuepEnterSerialNumberPreseter.onSubmitData(
                    SharedPrefManager.getINSTANCE(this).getToken(),
                    SharedPrefManager.getINSTANCE(this).getCustomerId(), branchData.getId(),
                    ekuepProductData.getName_en(), String.valueOf(ekuepProductData.getManufacturer().getId()),
                    ekuepProductData.getManufacturer().getTitle(), ekuepProductData.getReference(), ekuepProductData.getImage(),
                    serial_number.getText().toString(), restaurantData.getId(), dateTxt, true, false,
                    String.valueOf(ekuepProductData.getId()), String.valueOf(ekuepProductData.getSeller().getId()), String.valueOf(ekuepProductData.getSeller_product_id()),
                    ekuepProductData.getCat_en(), ekuepProductData.getName_ar(), ekuepProductData.getCategory_id(), sellerData != null ? sellerData.getId() : null, file,
                    fileType, ekuepProductData.getIs_IOT() == 1 ? serial_number.getText().toString() : null);
        } else {
            ekuepEnterSerialNumberPreseter.onSubmitData(
                    SharedPrefManager.getINSTANCE(this).getToken(),
                    SharedPrefManager.getINSTANCE(this).getCustomerId(), branchData.getId(),
                    ekuepProductData.getName_en(), String.valueOf(ekuepProductData.getManufacturer().getId()),
                    ekuepProductData.getManufacturer().getTitle(), ekuepProductData.getReference(), ekuepProductData.getImage(),
                    serial_number.getText().toString(), restaurantData.getId(), dateTxt, true, false,
                    String.valueOf(ekuepProductData.getId()), String.valueOf(ekuepProductData.getSeller().getId()), String.valueOf(ekuepProductData.getSeller_product_id()),
                    ekuepProductData.getCat_en(), ekuepProductData.getName_ar(), ekuepProductData.getCategory_id(), sellerData != null ? sellerData.getId() : null, file,
                    fileType, ekuepProductData.getIs_IOT() == 1 ? serial_number.getText().toString() : null);
        }

        // FIREBASE LOG ADD ASSET TO ANALYTICS
        logAddAssetToAnalytics(ekuepProductData, sellerData);
    }

    /* FIREBASE LOG ADD ASSET TO ANALYTICS */
    private void logAddAssetToAnalytics(AlgoliaHits newAssetEntry, SellerData seller) {
        // Skips logging when either argument is null; sellerData starts non-null, so the event is
        // logged even without a supplier pick.
        if (newAssetEntry == null || seller == null)
            return;
        // Every step is inside the try, so a failure here is only printed and the asset submission
        // already issued is not affected.
        try {
            String currentLanguage = LanguagePref.getInstance(this).getLanguage();
            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(this);
            Bundle bundle = new Bundle();
            firebaseAnalytics.setUserId(SharedPrefManager.getINSTANCE(this).getUserId());
            firebaseAnalytics.setUserProperty("user_type", "customer");
            firebaseAnalytics.setUserProperty("user_id", SharedPrefManager.getINSTANCE(this).getUserId());
            bundle.putString("user_login_state", "registered");
            // Any language other than "en", in any letter case, is logged as "ar".
            bundle.putString("language", (currentLanguage.equalsIgnoreCase("en")) ? "en" : "ar");
            bundle.putString("page_type", "Add Asset");
            bundle.putString("user_id_ev", SharedPrefManager.getINSTANCE(this).getUserId());
            bundle.putString("user_type_ev", "customer");
            bundle.putString("service_provider", "Raqtan");
            bundle.putString("spherey_app_id", "spherey");
            bundle.putString("asset_sku", newAssetEntry.getId());
            bundle.putString("asset_name", (currentLanguage.equalsIgnoreCase("en")) ? ekuepProductData.getName_en() : ekuepProductData.getName_ar());
            bundle.putString("asset_category", (currentLanguage.equalsIgnoreCase("en")) ? ekuepProductData.getCat_en() : ekuepProductData.getCat_ar());
            bundle.putString("asset_seller", seller.getTitle());
            bundle.putString("asset_serial", serial_number.getText().toString());
            // Logs the displayed label, not the dateTxt value that was submitted.
            bundle.putString("asset_purchase_date", purchase_date.getText().toString());
            firebaseAnalytics.logEvent("asset_add", bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @OnTouch(R.id.main_View)
    public boolean mainView() {
        // A touch on the background hides the keyboard; returning true consumes the touch.
        InputMethodManager imm = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(this.mainView.getWindowToken(), 0);
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The picked-file branches run only for RESULT_OK, and each uses only the first returned
        // media file and replaces any earlier invoice.
        if (resultCode == RESULT_OK) {
            if (requestCode == 2002) {
                if (data != null) {
                    ArrayList<MediaFile> files = data.getParcelableArrayListExtra("MEDIA_FILES");
                    if (files != null && files.size() > 0) {
                        try {
                            Uri uri = files.get(0).getUri();
                            // Image branch: the file is turned into a File, and the image preview
                            // is shown while the PDF icon is hidden; a failure shows a toast and
                            // leaves the previous views as they were.
                            file = NewFileUtils.getFile(this, uri);
                            rlInvoice.setVisibility(View.VISIBLE);
                            ivPdf.setVisibility(View.GONE);
                            ivInvoice.setVisibility(View.VISIBLE);
                            ivInvoice.setImageURI(uri);
                        } catch (Exception e) {

                            Toast.makeText(getApplicationContext(), "Unable to get file", Toast.LENGTH_SHORT).show();
                            e.printStackTrace();
                        }
                    }
                }
            } else if (requestCode == 3003) {
                if (data != null) {
                    ArrayList<MediaFile> uriList = data.getParcelableArrayListExtra("MEDIA_FILES");
                    if (uriList != null && uriList.size() > 0) {
                        Uri uri = uriList.get(0).getUri();
                        if (uri != null) {
                            // PDF branch: shows the PDF icon instead of an image preview; it has
                            // no try, unlike the image branch.
                            file = NewFileUtils.getFile(this, uri);
                            rlInvoice.setVisibility(View.VISIBLE);
                            ivPdf.setVisibility(View.VISIBLE);
                            ivInvoice.setVisibility(View.GONE);

                        }
                    }
                }
            }
        }
        // Checked whatever the result code is; a null intent leaves the serial field unchanged.
        if (requestCode == SCAN_CODE_RESULT) {
            if (data != null)
                serial_number.setText(data.getStringExtra("SERIAL_NUMBER"));
        }
        // The superclass runs last, after this screen has handled its own request codes.
        super.onActivityResult(requestCode, resultCode, data);
    }

    // Loads the supplier list into the bottom sheet adapter
    private void getSellers() {
        SellerService sellerService = RetrofitApiClient.getClient().create(SellerService.class);
        String token = SharedPrefManager.getINSTANCE(this).getToken();
        Call<Seller> call = sellerService.getSellerList(token);

        call.enqueue(new Callback<Seller>() {
            @Override
            public void onResponse(Call<Seller> call, Response<Seller> response) {
                try {
                    // Only HTTP 200 fills the adapter; a null body throws inside the try and shows
                    // the exception's message instead.
                    if (response.code() == 200) {
                        supplierArrayList = response.body().getData();
                        equipmentSellerAdapter.addAll(supplierArrayList);
                    } else {
                        // Any other status shows a generic error, and the supplier list stays
                        // empty.
                        DialogHelper.invalidDialog(EquipEnterSerialNumberActivity.this, getString(R.string.error), getString(R.string.something_went_wrong));
                    }
                } catch (Exception e) {
                    DialogHelper.invalidDialog(EquipEnterSerialNumberActivity.this, getString(R.string.error), e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<Seller> call, Throwable t) {
                DialogHelper.invalidDialog(EquipEnterSerialNumberActivity.this, getString(R.string.error), t.getMessage());
            }
        });
    }

    @Override
    public void onItemClick(SellerData Item, int position) {
        // Dismisses after 100 ms, matching the delay used to show the sheet.
        if (bottomSheetDialog != null && bottomSheetDialog.isShowing()) {
            handler.postDelayed(() -> {
                bottomSheetDialog.dismiss();
            }, 100);
        }
        tvSupplier.setText(Item.getTitle());
        tvSupplier.setTextColor(ContextCompat.getColor(this, R.color.dark_gradient_color_1));
        isSellerSelected = true;
        sellerData = Item;
        // For an "other" seller the invoice section is hidden; the file itself is cleared only
        // when createAsset runs.
        if (HelperUtils.isOtherSeller(Item.getId())) {
            addImageText.setVisibility(View.GONE);
            llImage.setVisibility(View.GONE);
        } else {
            addImageText.setVisibility(View.VISIBLE);
            llImage.setVisibility(View.VISIBLE);
        }
    }

    @OnLongClick(R.id.ivPdf)
    boolean onLongClick() {
        openDialogBox(getString(R.string.do_you_want_to_delete_document));
        return true;
    }

    @OnLongClick(R.id.ivInvoice)
    boolean onLongClickImage() {
        // Returning true consumes the long press, so the image's click handler does not also fire.
        openDialogBox(getString(R.string.do_you_want_to_delete_this_image));

        return true;
    }

    /**
     * Confirming drops the invoice file and hides the whole preview, so nothing is attached on
     * submit; cancelling changes nothing.
     */
    public void openDialogBox(String msg) {
        (new DialogHelper()).twoButonDialogBox(this, getString(R.string.alert), msg, new DialogBoxTwoButtonCallback() {
            public void onSuccess() {
                file = null;
                rlInvoice.setVisibility(View.GONE);
                ivInvoice.setVisibility(View.GONE);
                ivPdf.setVisibility(View.GONE);
            }

            public void onFailure() {
            }
        });
    }
}
