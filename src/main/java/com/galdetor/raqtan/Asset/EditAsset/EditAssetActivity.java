/*
 * Edits an existing asset's serial number, purchase date, seller and invoice file. The asset
 * arrives as JSON in an intent extra, and setData fills the form from it. Sellers are fetched with
 * Retrofit into a bottom-sheet list, and the asset's current seller is marked once that list
 * arrives. The date picker writes yyyy-MM-dd into the purchase-date field, and the file picker
 * stores the chosen invoice in file. Submitting passes the fields to EditAssetPresenter; on
 * success the activity sends two RxBus events, returns the updated asset JSON as its result and
 * finishes.
 */
package com.galdetor.raqtan.Asset.EditAsset;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.jaiselrahman.filepicker.activity.FilePickerActivity;
import com.jaiselrahman.filepicker.config.Configurations;
import com.jaiselrahman.filepicker.model.MediaFile;
import com.galdetor.raqtan.Adapters.Seller.EquipmentSellerAdapter;
import com.galdetor.raqtan.Base.BaseActivity;
import com.galdetor.raqtan.Helpers.DialogHelper;
import com.galdetor.raqtan.Interfaces.DialogBoxTwoButtonCallback;
import com.galdetor.raqtan.R;
import com.galdetor.raqtan.data.api.RetrofitApiClient;
import com.galdetor.raqtan.data.api.SellerService;
import com.galdetor.raqtan.databinding.ActivityEditAssetBinding;
import com.galdetor.raqtan.models.Asset.AssetData;
import com.galdetor.raqtan.models.Asset.AssetUpdateResponse;
import com.galdetor.raqtan.models.Asset.RxAssets;
import com.galdetor.raqtan.models.Seller.Seller;
import com.galdetor.raqtan.models.Seller.SellerData;
import com.galdetor.raqtan.ui.auth.models.post.post_notification.PostRx;
import com.galdetor.raqtan.utils.HelperUtils;
import com.galdetor.raqtan.utils.NewFileUtils;
import com.galdetor.raqtan.utils.RxBus;
import com.galdetor.raqtan.utils.SharedPrefManager;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EditAssetActivity extends BaseActivity implements EditAssetContract.EditAssetView, EquipmentSellerAdapter.ItemClickListener {

    private ActivityEditAssetBinding binding;
    AssetData assetData;
    BottomSheetDialog bottomSheetDialog;
    private EquipmentSellerAdapter equipmentSellerAdapter;

    /**
     * Date-picker callback built in onCreate. It copies the picked day into myCalendar and
     * rewrites the label.
     */
    DatePickerDialog.OnDateSetListener date;
    String dateTxt;
    EditAssetPresenter editAssetPresenter;
    ArrayList<SellerData> supplierArrayList = new ArrayList<>();
    boolean isSellerSelected = false;
    /**
     * Starts as an empty instance rather than null, so the submit handler takes its seller branch
     * even before any seller has been picked or matched.
     */
    SellerData sellerData = new SellerData();
    private Handler handler;
    /**
     * Invoice to upload; while it is null no new file goes with the update.
     */
    File file = null;
    /**
     * Chooses what tapping the invoice preview opens: the locally picked file when true, the
     * stored invoice URL otherwise.
     */
    private boolean ifUserChangedFile = false;
    private Uri selectedFileUri = null;
    /**
     * Toolbar title text, set from string resources before the asset data is read.
     */
    private String serialNumber = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_edit_asset);
        handler = new Handler();
        serialNumber = getString(R.string.edit_asset);

        initializeToolbar();
        // initAdapter starts the seller request, which answers asynchronously on the main thread.
        // setData below therefore has already set assetData by the time setSellerDataToTextView
        // reads it.
        initAdapter();
        initializeBottomButton();
        setData();
        setOnClick();
        editAssetPresenter = new EditAssetPresenter(this, new EditAssetIntractorImpl());

        // The click handlers set in setOnClick read myCalendar only when tapped, so it can be
        // created after them here.
        myCalendar = Calendar.getInstance();

        date = (view, year, monthOfYear, dayOfMonth) -> {
            myCalendar.set(Calendar.YEAR, year);
            myCalendar.set(Calendar.MONTH, monthOfYear);
            myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            updateLabel();
        };
    }

    private void initAdapter() {
        equipmentSellerAdapter = new EquipmentSellerAdapter(this);
        equipmentSellerAdapter.setClickListener(this);
        initBottomSheet();
    }

    private void initBottomSheet() {
        bottomSheetDialog = new BottomSheetDialog(this);
        View sheetView = getLayoutInflater().inflate(R.layout.fragment_bottom_sheet_supplier, null);
        RecyclerView rvSeller = sheetView.findViewById(R.id.rvSeller);
        rvSeller.setLayoutManager(new LinearLayoutManager(this));
        rvSeller.setAdapter(equipmentSellerAdapter);
        bottomSheetDialog.setContentView(sheetView);
        getSellers();
    }

    private void setData() {
        Gson gson = new Gson();
        // The extra is keyed by the asset_data string resource; showSuccessDialog returns the
        // updated asset under the same key.
        assetData = gson.fromJson(getIntent().getStringExtra(getString(R.string.asset_data)), AssetData.class);
        if (assetData == null) {
            // finish() only requests closing the activity; this method keeps running into the try
            // block below.
            Toast.makeText(getApplicationContext(), "Error in asset data.", Toast.LENGTH_SHORT).show();
            finish();
        }

        try {
            binding.equipmentTitle.setText(assetData.getFinal_name());
            // The brand title is the fallback title and is replaced just below when the asset has
            // a non-empty serial number.
            serialNumber = assetData.getBrandData().getTitle();
            binding.topToolbar.barTitle.setText(getString(R.string.edit_asset));
            binding.brandTitle.setText(assetData.getBrandData().getTitle());
            RequestOptions options = HelperUtils.requestOptions(R.drawable.restaurant_placeholder, R.drawable.restaurant_placeholder);

            if (assetData.getSerial_no() != null && !assetData.getSerial_no().equals("")) {
                binding.serialNumber.setText(assetData.getSerial_no());
                serialNumber = assetData.getSerial_no();
            }

            // "0000-00-00" counts as no date, so the field stays empty and shows its hint.
            if (assetData.getPurchase_date() != null && !assetData.getPurchase_date().equals("0000-00-00")) {
                binding.purchaseDate.setText(assetData.getPurchase_date());
            }

            if (assetData.getEquipmentData().getImage() != null) {
                Glide.with(this).setDefaultRequestOptions(options).load(assetData.getEquipmentData().getImage()).into(binding.equipmentImage);
            }

            if (assetData.getBrandData().getImage() != null) {
                Glide.with(this).setDefaultRequestOptions(options).load(assetData.getEquipmentData().getImage()).into(binding.brandImage);
            }
            if (assetData.getBrandData() != null && assetData.getBrandData().getImage() != null) {
                Glide.with(this).setDefaultRequestOptions(options).load(assetData.getBrandData().getImage()).into(binding.brandImage);
            }

            if (assetData.getInvoice_path() != null && !assetData.getInvoice_path().equals("")) {
                binding.rlInvoice.setVisibility(View.VISIBLE);
                // The type is decided by "pdf" appearing anywhere in the path. For example,
                // ".../bill.pdf" shows the PDF icon, and any other path is loaded by Glide as an
                // image.
                if (assetData.getInvoice_path().contains("pdf")) {
                    binding.ivPdf.setVisibility(View.VISIBLE);
                    binding.ivInvoice.setVisibility(View.GONE);
                } else {
                    binding.ivPdf.setVisibility(View.GONE);
                    binding.ivInvoice.setVisibility(View.VISIBLE);
                    Glide.with(this).setDefaultRequestOptions(options).load(assetData.getInvoice_path()).into(binding.ivInvoice);
                }
            } else {
                binding.rlInvoice.setVisibility(View.GONE);
            }

            // For this one seller id the invoice section is hidden and no file is kept.
            if (assetData.getSeller_id() != null && assetData.getSeller_id().equals("4LAx2")){
               file = null;
               binding.addImageText.setVisibility(View.GONE);
               binding.llImage.setVisibility(View.GONE);
            }
        }catch (Exception e)
        {
            // Any exception while filling the form, for example from missing brand or equipment
            // data, is only logged; fields after the failing step stay unfilled.
            e.printStackTrace();
        }
    }

    private void initializeToolbar() {
        binding.topToolbar.barIcon.setImageResource(R.drawable.back_icon_white_issues);
        binding.topToolbar.barTitle.setText(serialNumber);
    }

    private void initializeBottomButton() {
        binding.btnTxt.setText(getString(R.string.edit_asset));
    }

    // DATE PICKER

    private void updateLabel() {
        // Locale.US keeps the digits ASCII whatever the device locale, in the same yyyy-MM-dd form
        // the asset's date is shown in.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

        binding.purchaseDate.setText(sdf.format(myCalendar.getTime()));
        dateTxt = sdf.format(myCalendar.getTime());
    }

    Calendar myCalendar;

    private void setOnClick() {
        binding.topToolbar.barIcon.setOnClickListener(view -> finishAfterTransition());
        binding.bottomBtnContainer.setOnClickListener(view -> {
            if (sellerData != null) {
                // When HelperUtils.isOtherSeller reports the chosen seller id, file is cleared so
                // no invoice is uploaded with this seller.
                if (HelperUtils.isOtherSeller(sellerData.getId())) {
                    file = null;
                }

                // The IoT flag defaults to 0 when the asset has no product model. When it is 1 the
                // serial number is also sent as the device number; for example serial "AB12" with
                // is_iot 1 sends "AB12" in both fields, and any other value sends null.
                int iot = 0;
                if (assetData.getAssetProductModel()!=null)
                    iot = assetData.getAssetProductModel().getIs_iot();

                    editAssetPresenter.onSubmitData(SharedPrefManager.getINSTANCE(this).getToken(),
                            assetData.getId(),
                            binding.serialNumber.getText().toString(),
                            binding.purchaseDate.getText().toString(),
                            sellerData.getId(),
                            file,
                            iot==1 ? binding.serialNumber.getText().toString():null);
            } else {
                // Without seller data the update sends no seller id and no device number.
                editAssetPresenter.onSubmitData(SharedPrefManager.getINSTANCE(this).getToken(),
                        assetData.getId(),
                        binding.serialNumber.getText().toString(),
                        binding.purchaseDate.getText().toString(),
                        null,
                        file, null);
            }
        });

        binding.supplier.setOnClickListener(view -> {
            try {
                if (!isFinishing()) {
                    // The sheet is shown after a 100 ms delay through the handler, and only while
                    // the activity is not finishing.
                    handler.postDelayed(() -> bottomSheetDialog.show(), 100);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        // The dialog's two answers choose the picker mode: onSuccess picks one image (camera
        // allowed), onFailure picks a single non-empty PDF. Request codes 2002 and 3003 route the
        // results in onActivityResult.
        binding.btnImage.setOnClickListener(view -> DialogHelper.showDocumentPickerDialog(EditAssetActivity.this, new DialogBoxTwoButtonCallback() {
            @Override
            public void onSuccess() {
                Intent intent = new Intent(EditAssetActivity.this, FilePickerActivity.class);
                intent.putExtra(FilePickerActivity.CONFIGS, new Configurations.Builder()
                        .setCheckPermission(true)
                        .setShowImages(true)
                        .setShowVideos(false)
                        .setShowFiles(false)
                        .enableVideoCapture(false)
                        .enableImageCapture(true)
                        .setSingleChoiceMode(true)
                        .build());
                startActivityForResult(intent, 2002);
            }

            @Override
            public void onFailure() {
                Intent intent = new Intent(EditAssetActivity.this, FilePickerActivity.class);
                intent.putExtra(FilePickerActivity.CONFIGS, new Configurations.Builder()
                        .setCheckPermission(true)
                        .setSuffixes("pdf")
                        .enableImageCapture(false)
                        .setShowFiles(true)
                        .setShowImages(false)
                        .setShowVideos(false)
                        .setSkipZeroSizeFiles(true)
                        .setMaxSelection(1)
                        .build());
                startActivityForResult(intent, 3003);
            }
        }));

        binding.rlInvoice.setOnClickListener(view -> {
            // A file picked in this session is opened locally. Otherwise the stored invoice URL is
            // handed to whatever app handles ACTION_VIEW.
            if (ifUserChangedFile && file != null) {
                // Picked local files are not opened on Android 11 and above
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                    HelperUtils.openFile(file, this);
                }
            } else if (assetData != null && assetData.getInvoice_path() != null) {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse(assetData.getInvoice_path())));
            }
        });

        // The picker opens on myCalendar's date, which is today until the user has picked one.
        binding.purchaseDate.setOnClickListener(view -> new DatePickerDialog(EditAssetActivity.this, date, myCalendar
                .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                myCalendar.get(Calendar.DAY_OF_MONTH)).show());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        try {
            // The sheet is dismissed if it is still showing, so its window is not left attached to
            // a destroyed activity.
            if (bottomSheetDialog != null && bottomSheetDialog.isShowing()) {
                bottomSheetDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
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
    public void showSuccessDialog(AssetUpdateResponse assetUpdateResponse) {
        // Two RxBus events tell other subscribers the asset changed: an RxAssets of type
        // "add-equipments" and a PostRx of type 3.
        RxAssets rxAssets = new RxAssets();
        rxAssets.setType("add-equipments");
        RxBus.getInstance().send(rxAssets);

        PostRx postRx = new PostRx();
        postRx.setPostType(3);
        RxBus.getInstance().send(postRx);

        Intent intent = new Intent();
        // The updated asset is serialized under the asset_data key it arrived with, so the caller
        // reads it back the same way it sent it.
        String json = new Gson().toJson(assetUpdateResponse.getResponse().getData());
        intent.putExtra(getString(R.string.asset_data), json);
        setResult(RESULT_OK, intent);

        finish();
    }

    @Override
    public void showErrorDialog(String message) {
        DialogHelper.invalidDialog(this, getString(R.string.error), message);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Set before resultCode is checked, so even a cancelled picker makes the preview tap
        // prefer the local file.
        ifUserChangedFile = true;
        if (resultCode == RESULT_OK) {
            if (requestCode == 2002) {
                if (data != null) {
                    ArrayList<MediaFile> mediaFiles = data.getParcelableArrayListExtra(com.jaiselrahman.filepicker.activity.FilePickerActivity.MEDIA_FILES);
                    if (mediaFiles != null && mediaFiles.size() > 0) {
                        try {
                            selectedFileUri = mediaFiles.get(0).getUri();
                            // NewFileUtils turns the picked content URI into a File. If that
                            // throws, a toast appears and the previous file is kept.
                            file = NewFileUtils.getFile(this, selectedFileUri);
                            binding.rlInvoice.setVisibility(View.VISIBLE);
                            binding.ivPdf.setVisibility(View.GONE);
                            binding.ivInvoice.setVisibility(View.VISIBLE);
                            binding.ivInvoice.setImageURI(selectedFileUri);
                        } catch (Exception e) {
                            Toast.makeText(getApplicationContext(), "Unable to get file", Toast.LENGTH_SHORT).show();
                            e.printStackTrace();
                        }
                    }
                }
            } else if (requestCode == 3003) {
                if (data != null) {
                    ArrayList<MediaFile> mediaFiles = data.getParcelableArrayListExtra(com.jaiselrahman.filepicker.activity.FilePickerActivity.MEDIA_FILES);
                    if (mediaFiles != null && mediaFiles.size() > 0) {
                        selectedFileUri = mediaFiles.get(0).getUri();
                        file = NewFileUtils.getFile(this, selectedFileUri);
                        binding.rlInvoice.setVisibility(View.VISIBLE);
                        // PDFs get the icon instead of a preview, because only images are shown
                        // with setImageURI.
                        binding.ivPdf.setVisibility(View.VISIBLE);
                        binding.ivInvoice.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    private void getSellers() {
        SellerService sellerService = RetrofitApiClient.getClient().create(SellerService.class);
        Call<Seller> sellerCall = sellerService.getSellerList(SharedPrefManager.getINSTANCE(this).getToken());
        sellerCall.enqueue(new Callback<Seller>() {
            @Override
            public void onResponse(Call<Seller> call, Response<Seller> response) {
                try {
                    if (response.code() == 200) {
                        // The server list replaces the local one, fills the sheet and is searched
                        // for the asset's current seller.
                        supplierArrayList = response.body().getData();
                        equipmentSellerAdapter.addAll(supplierArrayList);
                        setSellerDataToTextView(supplierArrayList);

                    } else {
                        // Any non-200 code shows a generic error; exceptions such as a null body
                        // show their own message instead.
                        DialogHelper.invalidDialog(EditAssetActivity.this, getString(R.string.error), getString(R.string.something_went_wrong));
                    }
                } catch (Exception e) {
                    DialogHelper.invalidDialog(EditAssetActivity.this, getString(R.string.error), e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<Seller> call, Throwable t) {
                DialogHelper.invalidDialog(EditAssetActivity.this, getString(R.string.error), t.getMessage());
            }
        });
    }

    private void setSellerDataToTextView(ArrayList<SellerData> data) {
        // Linear search by seller id in which the first match wins. With no match, the supplier
        // text and sellerData are left unchanged.
        for (int x = 0; x < data.size(); x++) {
            if (assetData.getCustomer_product_seller_id() != null && assetData.getCustomer_product_seller_id().equals(data.get(x).getId())) {
                binding.supplier.setText(data.get(x).getTitle());
                binding.supplier.setTextColor(ContextCompat.getColor(this, R.color.dark_gradient_color_1));
                sellerData = data.get(x);
                break;
            }
        }
    }

    @Override
    public void onItemClick(SellerData Item, int position) {
        // Dismissal is delayed 100 ms on the handler, mirroring the delayed show.
        handler.postDelayed(() -> bottomSheetDialog.dismiss(), 100);
        binding.supplier.setText(Item.getTitle());
        binding.supplier.setTextColor(ContextCompat.getColor(this, R.color.dark_gradient_color_1));
        isSellerSelected = true;
        sellerData = Item;

        // Picking a seller that isOtherSeller accepts hides the invoice section, and submitting
        // then also drops any file. Any other seller shows the section again.
        if (HelperUtils.isOtherSeller(Item.getId())){
            binding.addImageText.setVisibility(View.GONE);
            binding.llImage.setVisibility(View.GONE);
        }
        else {
            binding.addImageText.setVisibility(View.VISIBLE);
            binding.llImage.setVisibility(View.VISIBLE);
        }
    }
}
