/*
 * Builds and submits a form that creates a piece of equipment for a restaurant branch, with an
 * optional invoice file and product image, and then moves on depending on how the hosting activity
 * was opened. On view creation, setViews wires the services and creates three pickers in bottom
 * sheets: a one-shot seller list, plus category and brand lists that are paged and searched. The
 * category and brand lists share one layout and mirror each other's paging state machine. Picker
 * clicks store the chosen items in fields. Activity results turn camera, gallery or PDF picks into
 * Files. createAssets validates everything, and callCreateAssetService sends the multipart call,
 * whose success feeds openAssetDetailAct.
 */
package com.galdetor.raqtan.Asset.EquepProductListActivity;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.galdetor.raqtan.Adapters.Seller.EquipmentSellerAdapter;
import com.galdetor.raqtan.Animations.AnimationHelper;
import com.galdetor.raqtan.Asset.EquepEnterSerialNumberAcitivty.EkuepEnterSerialNumberPreseter;
import com.galdetor.raqtan.Asset.EquepProductListActivity.adapters.ProductBrandAdapter;
import com.galdetor.raqtan.Asset.EquepProductListActivity.adapters.ProductCatAdapter;
import com.galdetor.raqtan.Asset.EquepProductListActivity.models.ProductCatItem;
import com.galdetor.raqtan.Asset.EquepProductListActivity.models.ProductCatResponse;
import com.galdetor.raqtan.Asset.EquepProductListActivity.models.product_success.AssetCreateResponse;
import com.galdetor.raqtan.Asset.iOT.Barcode.ScanBarcodeActivity;
import com.galdetor.raqtan.Base.BaseFragment;
import com.galdetor.raqtan.Base.SphereyBase;
import com.galdetor.raqtan.Helpers.DialogHelper;
import com.galdetor.raqtan.Interfaces.CameraGalleryPdfCallback;
import com.galdetor.raqtan.Interfaces.DialogBoxTwoButtonCallback;
import com.galdetor.raqtan.Interfaces.PermissionsCallback;
import com.galdetor.raqtan.R;
import com.galdetor.raqtan.RequestIssueNew.SelectItem.SelectItemActivity;
import com.galdetor.raqtan.SphereApp;
import com.galdetor.raqtan.Validation.ValidationHelper;
import com.galdetor.raqtan.data.api.EkuepProductCreate;
import com.galdetor.raqtan.data.api.RestaurantBranchService;
import com.galdetor.raqtan.data.api.RetrofitApiClient;
import com.galdetor.raqtan.data.api.SellerService;
import com.galdetor.raqtan.databinding.FragmentEquipProductAddBinding;
import com.galdetor.raqtan.models.Asset.AssetData;
import com.galdetor.raqtan.models.Asset.RxAssets;
import com.galdetor.raqtan.models.JobIssue.Error406;
import com.galdetor.raqtan.models.Restaurant.RestaurantData;
import com.galdetor.raqtan.models.Restaurant.RestaurantDataBranches;
import com.galdetor.raqtan.models.Seller.Seller;
import com.galdetor.raqtan.models.Seller.SellerData;
import com.galdetor.raqtan.ui.auth.models.post.post_notification.PostRx;
import com.galdetor.raqtan.utils.FormErrorHandler;
import com.galdetor.raqtan.utils.FragmentPDFViewer;
import com.galdetor.raqtan.utils.HelperUtils;
import com.galdetor.raqtan.utils.NewFileUtils;
import com.galdetor.raqtan.utils.PaginationScrollListenerLinear;
import com.galdetor.raqtan.utils.RequestIssueSharedPref;
import com.galdetor.raqtan.utils.RxBus;
import com.galdetor.raqtan.utils.SharedPrefManager;
import com.galdetor.raqtan.utils.images.ImageModel;
import com.galdetor.raqtan.utils.images.ImagePreviewDialog;
import com.galdetor.raqtan.utils.images.ImageUtils;
import com.galdetor.raqtan.utils.images.ImageUtilsCallback;

import io.reactivex.disposables.CompositeDisposable;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import pub.devrel.easypermissions.EasyPermissions;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the click listener for all three picker adapters, so each adapter's item click lands in
 * one of the onItemClick, onProductCatItemClick or onProductBrandItemClickListener overrides
 * below.
 */
public class EquepProductAddFragment extends BaseFragment
    implements EquipmentSellerAdapter.ItemClickListener,
    ProductCatAdapter.ProductCatItemClickListener,
    ProductBrandAdapter.ProductBrandItemClickListener{

    /**
     * Set from newInstance or restored from the arguments bundle. It is separate from flagCheck,
     * which is read from the hosting activity's intent and is the value that drives navigation
     * after a save.
     */
    int flag;
    /**
     * file holds the picked invoice and imageFile the picked product image. A null value means
     * nothing is attached, and callCreateAssetService then sends no part for it.
     */
    File file,imageFile;
    /**
     * Request code that onActivityResult matches to read SERIAL_NUMBER from the barcode scanner's
     * result.
     */
    public static final int SCAN_CODE_RESULT = 10001;
    private FragmentEquipProductAddBinding binding;
    private EquipmentSellerAdapter supplierAdapter;
    private Handler handler;


    /**
     * Read from the hosting activity's "flag" extra in setViews, defaulting to 0.
     * openAssetDetailAct branches on 1, 2 or anything else.
     */
    int flagCheck = 0;

    ArrayList<SellerData> supplierArrayList = new ArrayList<>();
    ArrayList<ProductCatItem> catArrayList = new ArrayList<>();
    RestaurantDataBranches branchData;
    RestaurantData restaurantData;
    EkuepEnterSerialNumberPreseter ekuepEnterSerialNumberPreseter;

    boolean isSellerSelected = false;
    private boolean isCatSelected = false;
    private boolean isBrandSelected = false;

    /**
     * Starts as an empty SellerData rather than null, so validSelection can call getId() before
     * any pick and treat a null or empty id as "not chosen".
     */
    private SellerData sellerData = new SellerData();

    /**
     * Category and brand selections share the ProductCatItem type, because the brand adapter's
     * click callback also hands over a ProductCatItem.
     */
    private ProductCatItem productCatItem = new ProductCatItem();
    private ProductCatItem productBrandItem = new ProductCatItem();


    private final int FILE_REQUEST_CODE = 100;
    private FormErrorHandler formErrorHandler;
    BottomSheetDialog sellerBottomSheet;
    BottomSheetDialog catBottomSheet;
    BottomSheetDialog brandBottomSheet;
    Calendar myCalendar;
    private RecyclerView rvSeller;

    private EditText catEditTextSearch ;
    private RecyclerView rvCat ;
    private SwipeRefreshLayout catRefreshLayout ;
    private LinearLayoutManager catLinearLayoutManager ;
    /**
     * Category paging state: a loading flag that blocks duplicate scroll loads, a last-page flag,
     * the total page count taken from the response's pagination, and the page currently requested.
     */
    private boolean CAT_IS_LOADIND = false;
    private boolean CAT_IS_LAT_PAGE = false;
    private int CAT_TOTAL_PAGES = 0;
    /**
     * CAT_PAGE_START is a static compile-time constant, so it already holds 1 when this instance
     * field initializer runs, even though it is declared below.
     */
    private int CAT_CURRENT_PAGE = CAT_PAGE_START;
    private static final int CAT_PAGE_START = 1;
    private ProductCatAdapter productCatAdapter;
    private TextView tvNoCat;

    private ProductBrandAdapter productBrandAdapter;
    private EditText brandEditTextSearch ;
    private RecyclerView rvBrand ;
    private SwipeRefreshLayout brandRefreshLayout ;
    private LinearLayoutManager brandLinearLayoutManager ;
    /**
     * Brand paging state, kept in step with the category fields above and driven by the same
     * pattern in getBrands.
     */
    private boolean BRAND_IS_LOADING = false;
    private boolean BRAND_IS_LASTPAGE = false;
    private int BRAND_TOTAL_PAGES = 0;
    private int BRAND_CURRENT_PAGE = BRAND_PAGE_START;
    private static final int BRAND_PAGE_START = 1;
    private TextView tvNoBrand;

    /**
     * References to the most recent list requests, so that a new search can cancel a request still
     * in flight before it issues a fresh one.
     */
    private Call<ResponseBody> callBrand;
    private Call<ResponseBody> callCat;
    private RestaurantBranchService restaurantBranchService;
    private String brandSearchKeyword = "";
    private String catSearchKeyword = "";

    private String fileType = "";
    /**
     * Request codes passed to the camera, gallery and PDF launchers. onActivityResult uses them to
     * route each result to the invoice slot or the image slot.
     */
    private final int OPEN_INVOICE_CAMERA = 10;
    private final int OPEN_INVOICE_GALLERY = 11;
    private final int OPEN_INVOICE_PDF = 12;
    private final int OPEN_IMAGE_CAMERA = 13;
    private final int OPEN_IMAGE_GALLERY = 14;
    /**
     * Set just before an invoice conversion starts and read again in its success callback, so it
     * tells invoiceImageShow whether to show the PDF icon or the bitmap. docMsg also reads it to
     * word the delete prompt.
     */
    private boolean isPdf = false;

    private String pdfMsg = "";

    /**
     * Collects the disposables returned by the ImageUtils conversions, so onDestroy can dispose
     * any that are still running.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();



    /**
     * Stores the data both directly on the instance and as Gson JSON in the arguments. If the
     * system recreates the fragment through the no-arg constructor, the fields start null and
     * onCreateView rebuilds them from the bundle.
     */
    public static EquepProductAddFragment newInstance(
            RestaurantData restaurantData,
            RestaurantDataBranches branchData, int flag
    ) {

        EquepProductAddFragment fragment = new EquepProductAddFragment();
        fragment.restaurantData = restaurantData;
        fragment.branchData = branchData;
        fragment.flag = flag;
        Bundle args = new Bundle();
        args.putString("restaurantData", new Gson().toJson(restaurantData));
        args.putString("branchData", new Gson().toJson(branchData));
        args.putInt("flag", flag);
        fragment.setArguments(args);
        return fragment;
    }

    DatePickerDialog.OnDateSetListener date;
    String dateTxt;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The null check on restaurantData tells a fresh newInstance object, whose fields are
        // already set, from a recreated one that must be restored from the arguments.
        if (restaurantData == null && getArguments() != null) {
            restaurantData = new Gson().fromJson(getArguments().getString("restaurantData"), RestaurantData.class);
            branchData = new Gson().fromJson(getArguments().getString("branchData"), RestaurantDataBranches.class);
            flag = getArguments().getInt("flag");
        }
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_equip_product_add, container, false);

        setViews();
        setClicks();
        return binding.getRoot();
    }

    /**
     * The order matters here: restaurantBranchService must exist before initBrandAdapter and
     * initCatAdapter run. Those methods build their bottom sheets and start the first page fetch
     * immediately, so all three lists load while the form opens, not when a sheet is first shown.
     */
    private void setViews() {

        // context is used here as the hosting activity. Its launch intent decides the post-save
        // navigation.
        flagCheck = context.getIntent().getIntExtra("flag", 0);
        formErrorHandler = new FormErrorHandler(context);
        myCalendar = Calendar.getInstance();
        handler = new Handler(Looper.getMainLooper());
        restaurantBranchService = RetrofitApiClient.getClient().create(RestaurantBranchService.class);
        // These give callBrand and callCat a value before any fetch. getBrands and getCats replace
        // them with the call they actually enqueue.
        callBrand = restaurantBranchService.getProductBrand(SharedPrefManager.getINSTANCE(context).getToken(),brandSearchKeyword,1,BRAND_CURRENT_PAGE);
        callCat = restaurantBranchService.getProductCat(SharedPrefManager.getINSTANCE(context).getToken(),catSearchKeyword,"true",1,CAT_CURRENT_PAGE);
        initBrandAdapter();
        initSellerAdapter();
        initCatAdapter();

        binding.toolbar.barTitle.setText(getString(R.string.add_equipment));
        binding.toolbar.ivScan.setVisibility(View.INVISIBLE);
        binding.toolbar.barIcon.setImageResource(R.drawable.back_arrow);

        // The picker writes the chosen date into myCalendar, so reopening the picker starts on the
        // last chosen day, and updateLabel formats from that calendar.
        date = (view, year, monthOfYear, dayOfMonth) -> {
            myCalendar.set(Calendar.YEAR, year);
            myCalendar.set(Calendar.MONTH, monthOfYear);
            myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            updateLabel(year, monthOfYear, dayOfMonth);
        };

        // Registers the text fields with FormErrorHandler, using the "empty" rule, so their error
        // labels react as the user edits.
        formErrorHandler.handleError(binding.etModel, binding.errMsgModel, "empty");
        formErrorHandler.handleError(binding.etSerial, binding.errMsgSerial, "empty");
        formErrorHandler.handleError(binding.etPurchaseDate, binding.errMsgPurchaseDate, "empty");
    }


    /**
     * Fills two separate values. The visible text is day, month name from HelperUtils.getMonth and
     * full year joined by dashes. dateTxt, the value actually sent to the server, is myCalendar in
     * yy-MM-dd. Calendar months are zero-based, so monthOfYear 0 shows getMonth(0) in the field
     * but becomes "01" in dateTxt.
     */
    private void updateLabel(int year, int monthOfYear, int dayOfMonth) {

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yy-MM-dd", Locale.US);

        binding.etPurchaseDate.setText(dayOfMonth + "-" + HelperUtils.getMonth(monthOfYear) + "-" + year);
        dateTxt = simpleDateFormat.format(myCalendar.getTime());
    }

    /**
     * Chooses the invoice delete prompt from isPdf, caches it in pdfMsg and returns it. The
     * long-click and replace dialogs call it at click time, so the wording follows the invoice
     * currently shown.
     */
    final String docMsg()
    {
        if(isPdf)
            pdfMsg = getString(R.string.do_you_want_to_delete_document);
        else
            pdfMsg = getString(R.string.do_you_want_to_delete_this_image);

        return pdfMsg;
    }

    private void setClicks() {

        // Storage and camera permissions are needed before opening any of the media pickers. The
        // same array is passed again to EasyPermissions if the first request is refused.
        String[] perms = {WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};

        binding.etPurchaseDate.setOnClickListener(view -> purchaseDate());


        // A long press on the invoice preview asks for confirmation, then clears file and hides
        // the preview through openDialogBox with type "file".
        binding.ivInvoice.setOnLongClickListener(view -> {
            openDialogBox(docMsg(),"file");
            return true;
        });


        binding.ivInvoice.setOnLongClickListener(view -> {
            openDialogBox(docMsg(),"file");
            return true;
        });


        // A long press on the product image asks for confirmation, then clears imageFile and its
        // preview through openDialogBox with type "image".
        binding.ivImage.setOnLongClickListener(view -> {
            openDialogBox(getString(R.string.do_you_want_to_delete_this_image),"image");
            return true;
        });


        // Once permission is granted, a second pick while an invoice is already attached must
        // first be confirmed. Confirming clears the old invoice before the picker opens, so a
        // cancelled pick leaves no invoice rather than the old one.
        binding.btnInvoice.setOnClickListener(v -> {
            docMsg();
            ((SphereyBase) context).requestPermission(perms, new PermissionsCallback() {
            @Override
            public void onSuccess() {

                if (file != null) {
                    new DialogHelper().twoButonDialogBox(context
                            , getString(R.string.alert)
                            , docMsg()
                            , new DialogBoxTwoButtonCallback() {
                                @Override
                                public void onSuccess() {
                                    invoiceImageHide();
                                    openFilePicker();
                                }

                                @Override
                                public void onFailure() {

                                }
                            });
                } else {

                    openFilePicker();
                }


            }

            @Override
            public void onFailure() {
                // If the base activity's permission request fails, this falls back to
                // EasyPermissions with its own rationale text under request code 60606.
                EasyPermissions.requestPermissions(
                        context,
                        getString(R.string.these_permissions_are_required_to_continue),
                        60606,
                        perms);
            }


        });
        });


        // Same flow as the invoice button, but for the product image: confirm replacing an
        // existing image, clear it, then open the camera or gallery chooser.
        binding.btnImage.setOnClickListener(v -> ((SphereyBase) context).requestPermission(perms, new PermissionsCallback() {
            @Override
            public void onSuccess() {

                if (imageFile != null) {
                    new DialogHelper().twoButonDialogBox(context
                            , getString(R.string.alert)
                            , getString(R.string.do_you_want_to_delete_this_image)
                            , new DialogBoxTwoButtonCallback() {
                                @Override
                                public void onSuccess() {
                                    hideImage();
                                    openMediaPicker();
                                }

                                @Override
                                public void onFailure() {

                                }
                            });
                } else {

                    openMediaPicker();
                }

            }

            @Override
            public void onFailure() {
                EasyPermissions.requestPermissions(
                        context,
                        getString(R.string.these_permissions_are_required_to_continue),
                        60606,
                        perms);
            }


        }));


        // The sheet is shown 100 ms after the click, and only while the fragment is visible. The
        // try/catch keeps a failure in showing the dialog from crashing the tap handler.
        binding.tvSellerVal.setOnClickListener(v -> {
            try {
                if(isVisible()) {
                    handler.postDelayed(()->{
                        sellerBottomSheet.show();
                    },100);

                }

            } catch (Exception e){
                e.printStackTrace();
            }
        });

        // The category sheet opens the same delayed way. Its content was already fetched when
        // initCatBottomSheet ran.
        binding.tvCatVal.setOnClickListener(v -> {
            try {
                if(isVisible()) {
                    handler.postDelayed(()->{
                        catBottomSheet.show();
                    },100);
                }
            } catch (Exception e){
                e.printStackTrace();
            }
        });

        // The brand sheet opens the same delayed way. Its content was already fetched when
        // initBrandBottomSheet ran.
        binding.tvBrancdVal.setOnClickListener(v -> {
            try {
                if(isVisible()) {
                    handler.postDelayed(()->{
                        brandBottomSheet.show();
                    },100);

                }
            } catch (Exception e){
                e.printStackTrace();
            }
        });

        binding.toolbar.barIcon.setOnClickListener(v -> popStack());

        binding.confirm.setOnClickListener(v -> createAssets());
    }

    /**
     * Returns false and shows the error label when the id is null or empty. Otherwise it hides the
     * label and returns true. The picker selections are checked by id, so a picked item whose id
     * is empty still counts as unselected.
     */
    boolean validSelection(String id, TextView err_msg) {

        if (id == null) {
            AnimationHelper.getInstance(context).validationAnimationShow(err_msg, true);
            return false;
        } else if (id.equals("")) {
            AnimationHelper.getInstance(context).validationAnimationShow(err_msg, true);
            return false;
        }

        AnimationHelper.getInstance(context).validateAnimationHide(err_msg);
        return true;
    }


    /**
     * The && chain stops at the first failing check, so on failure validateAll runs every check
     * again to show all error labels at once. The request is sent only when the three picks and
     * the serial, model and purchase date fields all pass.
     */
    private void createAssets() {
        if (
                validSelection(sellerData.getId(), binding.errMsgSeller)
                        && validSelection(productCatItem.getId(), binding.errMsgCat)
                && validSelection(productBrandItem.getId(), binding.errMsgBrand)
                        && ValidationHelper.getInstance(context)
                        .validStringForAnimation(binding.errMsgSerial, binding.etSerial)
                        && ValidationHelper.getInstance(context)
                        .validStringForAnimation(binding.errMsgModel, binding.etModel)
                        && ValidationHelper.getInstance(context)
                        .validStringForAnimation(binding.errMsgPurchaseDate, binding.etPurchaseDate)
                ) {
            callCreateAssetService();
        }else {
            validateAll();
        }

    }

    /**
     * Runs each check without short-circuiting. The results are ignored because only the label
     * animations matter here.
     */
    private void validateAll()
    {
        validSelection(sellerData.getId(), binding.errMsgSeller);
        validSelection(productCatItem.getId(), binding.errMsgCat);
        validSelection(productBrandItem.getId(), binding.errMsgBrand);
        ValidationHelper.getInstance(context).validStringForAnimation(binding.errMsgSerial, binding.etSerial);
        ValidationHelper.getInstance(context).validStringForAnimation(binding.errMsgModel, binding.etModel);
        ValidationHelper.getInstance(context).validStringForAnimation(binding.errMsgPurchaseDate, binding.etPurchaseDate);

    }

    /**
     * Uses INVISIBLE rather than GONE, so the hidden error label keeps its space in the layout.
     */
    private void hideIfVisible(View view  )
    {
        if(view.getVisibility()==View.VISIBLE)
            view.setVisibility(View.INVISIBLE);
    }


    /**
     * Builds the optional multipart parts and enqueues the create call. The progress loader shown
     * first is hidden in both onResponse and onFailure.
     */
    private void callCreateAssetService() {
        DialogHelper.showProgressLoader(context);
        String token = SharedPrefManager.getINSTANCE(context).getToken();

        // A part left null is allowed. With Retrofit's multipart handling, a null part is simply
        // omitted from the request.
        MultipartBody.Part partFile = null;
        if (file != null) {
            RequestBody requestFile =
                    RequestBody.create(MediaType.parse("image/*"), file);
            String encodePath = NewFileUtils.encodeFileName(file.getName());
            partFile = MultipartBody.Part.createFormData("invoice", encodePath, requestFile);
        }

        MultipartBody.Part partImage = null;
        if (imageFile != null) {
            RequestBody requestFile =
                    RequestBody.create(MediaType.parse("image/*"), imageFile);
            String encodePath = NewFileUtils.encodeFileName(imageFile.getName());
            partImage = MultipartBody.Part.createFormData("image", encodePath, requestFile);
        }

        // When the chosen seller is one that HelperUtils.isOtherSeller flags, the invoice is
        // dropped from the request and the stored file is cleared. This matches onItemClick, which
        // hides the invoice section for such sellers.
        if(HelperUtils.isOtherSeller(sellerData.getId()))
        {
            file = null;
            partFile = null;
        }

        // The arguments are positional and must follow the parameter order of createEkuipAppAsset.
        // The empty strings, the ACTIVE literal and the three nulls fill slots that this form does
        // not collect. dateTxt is the yy-MM-dd value set by updateLabel.
        Call<ResponseBody> call = RetrofitApiClient.getClient().create(EkuepProductCreate.class)
                .createEkuipAppAsset(
                        token,
                        binding.etModel.getText().toString(),
                        productCatItem.getId(),
                        productBrandItem.getId(),
                        "",
                        "",
                        "",
                        "",
                        "ACTIVE",
                        null,null,null,
                        sellerData.getId()
                        ,dateTxt,
                        branchData.getId(),
                        binding.etSerial.getText().toString(),
                        partImage,
                        partFile
                );
        // A one-element array so the anonymous callback can reuse, and for 406 overwrite, the
        // message. For example, a 500 response shows "Failed to create equipment 500".
        String[] msg = {"Failed to create equipment "};

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                DialogHelper.hideProgressLoader();
                Gson gson = new Gson();

                // Any parse or null-pointer failure inside, such as a 406 body without messages,
                // lands in the catch block and is shown as the prefix plus the exception message.
                try {
                    if (response.code() == 200) {
                        AssetCreateResponse response1 = gson.fromJson(response.body().string(), AssetCreateResponse.class);
                        if (response1 != null) {

                            if (response1.getResponse() != null) {
                                if (response1.getResponse().getData() != null) {
                                    AssetData assetData = response1.getResponse().getData();

                                    // Missing equipment or brand data is only logged. The flow
                                    // still continues to openAssetDetailAct with the partial
                                    // asset.
                                    if(assetData.getEquipmentData()==null) {
                                        Log.e("DEBUG_DEBUG_DEBUG","equipment data is null on Success");
                                    }

                                    if(assetData.getBrandData() ==null){
                                        Log.e("DEBUG_DEBUG_DEBUG","brand data is null on Success");

                                    }

                                    openAssetDetailAct(assetData);
                                } else {
                                    showErrorMsg("Data is null");
                                }
                            } else {
                                showErrorMsg("Data is null");
                            }
                        } else {
                            showErrorMsg("Data is null");
                        }

                    } else if (response.code() == 406) {

                        // For 406 the server's first error message replaces the generic prefix, so
                        // the dialog shows only that message.
                        Error406 error = gson.fromJson(response.errorBody().string(), Error406.class);
                        msg[0] = error.getError().getMessages().get(0);
                        showErrorMsg(msg[0]);


                    } else {
                        showErrorMsg(msg[0] + response.code());
                    }


                } catch (Exception e) {

                    showErrorMsg(msg[0] + e.getMessage());
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                DialogHelper.hideProgressLoader();
                showErrorMsg(msg[0] + t.getMessage());
            }


        });
    }

    /**
     * Shows every create error in the same invalid-input dialog, titled with the localized error
     * string.
     */
    private void showErrorMsg(String s) {

        DialogHelper.invalidDialog(context, getString(R.string.error), s);
    }

    /**
     * Broadcasts two RxBus events before navigating, so other subscribed screens can refresh: an
     * RxAssets with type "add-equipments" and a PostRx with post type 3. flagCheck then picks how
     * to leave this screen.
     */
    private void openAssetDetailAct(AssetData assetData) {
        RxAssets rxAssets = new RxAssets();
        rxAssets.setType("add-equipments");
        RxBus.getInstance().send(rxAssets);
        PostRx rx = new PostRx();
        rx.setPostType(3);
        RxBus.getInstance().send(rx);

        Gson gson = new Gson();


        // Flag 1 returns RESULT_OK with an empty intent and finishes the activity.
        if (flagCheck == 1) {
            Intent intent = new Intent();
            context.setResult(Activity.RESULT_OK, intent);
            context.finishAfterTransition();
        } else {
            // Flag 2 also returns RESULT_OK. The created asset is serialized with Gson and put on
            // that intent under the asset_data string key.
            if (flagCheck == 2) {
                Intent intent = new Intent();
                context.setResult(Activity.RESULT_OK, intent);

                intent.putExtra(getString( R.string.asset_data),gson.toJson(assetData));
                context.finishAfterTransition();
            } else {
                // For any other flag, the asset is saved as the selected equipment and the stored
                // branch's product count is incremented, for example 4 becomes 5. The code then
                // jumps to SelectItemActivity with flag 1, and CLEAR_TOP reuses an existing
                // instance in the back stack.
                RequestIssueSharedPref.getINSTANCE(context).StoreEquipment(assetData);
                RestaurantDataBranches branches = RequestIssueSharedPref.getINSTANCE(context).getBranchData();
                branches.setTotal_product(branches.getTotal_product() + 1);
                RequestIssueSharedPref.getINSTANCE(context).StoreBranch(branches);
                Intent intent = new Intent(context, SelectItemActivity.class);
                intent.putExtra("flag", 1);
                // The not_available extra is added only when the asset reports is_available == 0.
                // The receiver can therefore test for its presence.
                if (assetData.isIs_available() == 0) {
                    intent.putExtra("not_available", 0);
                }
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        }
    }

    /**
     * Each init*Adapter creates its adapter before the matching bottom sheet, because the sheet
     * attaches the adapter to its RecyclerView and starts loading into it.
     */
    private void initSellerAdapter() {
        supplierAdapter = new EquipmentSellerAdapter(context);
        supplierAdapter.setClickListener(this);

        initSellerBottomSheet();
    }

    private void initCatAdapter() {
        productCatAdapter = new ProductCatAdapter(context);
        productCatAdapter.setClickListener(this);

        initCatBottomSheet();
    }


    private void initBrandAdapter() {
        productBrandAdapter = new ProductBrandAdapter(context);
        productBrandAdapter.setClickListener(this);

        initBrandBottomSheet();
    }

    /**
     * Opens on the date currently held in myCalendar, which starts as today and then follows each
     * pick.
     */
    public void purchaseDate() {
        new DatePickerDialog(context, date, myCalendar
                .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                myCalendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    /**
     * The result arrives in onActivityResult under SCAN_CODE_RESULT.
     */
    private void startScanActivity() {
        startActivityForResult(new Intent(context, ScanBarcodeActivity.class), SCAN_CODE_RESULT);
    }


    /**
     * Clears and hides either the invoice (type "file") or the product image (any other type), but
     * only after the user confirms. Declining leaves everything as it is.
     */
    public void openDialogBox(String msg , String type)
    {
        new DialogHelper().twoButonDialogBox(context
                , getString(R.string.alert)
                , msg
                , new DialogBoxTwoButtonCallback() {
                    @Override
                    public void onSuccess() {

                        if(type.equals("file")) {
                            file = null;
                            binding.rlInvoice.setVisibility(View.GONE);
                            binding.ivInvoice.setVisibility(View.GONE);
                        }
                        else {
                            imageFile = null;
                            binding.rlImage.setVisibility(View.GONE);
                            binding.ivImage.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFailure() {

                    }
                });
    }



    /**
     * Stores the converted file as the invoice and swaps the spinner for either the PDF icon or
     * the loaded bitmap. Tap handlers are rebound on each call so that the preview opens this
     * imageModel.
     */
    private void invoiceImageShow(ImageModel imageModel ,boolean isPdf)
    {
        file = imageModel.getFile();
        binding.rlInvoice.setVisibility(View.VISIBLE);
        binding.invoiceProgressBar.setVisibility(View.GONE);

        if(isPdf) {
            binding.ivInvoicePdf.setVisibility(View.VISIBLE);
            binding.ivInvoice.setVisibility(View.GONE);
        }
        else {
            binding.ivInvoicePdf.setVisibility(View.GONE);
            binding.ivInvoice.setVisibility(View.VISIBLE);
        }

        if(!isPdf) {
            Glide.with(context)
                    .load(imageModel.getBitmap())
                    .into(binding.ivInvoice);
        }

        // The PDF icon opens the file's Uri in FragmentPDFViewer, shown as a child dialog under
        // the tag "doc".
        binding.ivInvoicePdf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                transaction.addSharedElement(binding.ivImage, getString(R.string.image_transition));
                FragmentPDFViewer.newInstance(imageModel.getUri()).show(transaction,"doc");
            }
        });

        // Tapping the image opens the invoice bitmap full-size in ImagePreviewDialog.
        binding.ivInvoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                ImagePreviewDialog.newInstance(imageModel.getBitmap()).show(transaction,"image");
            }
        });

    }

    /**
     * Resets the invoice slot completely: no file, all related views gone, and the ImageView
     * drawable dropped so that no old bitmap stays attached.
     */
    final void invoiceImageHide()
    {
        file = null;
        binding.invoiceProgressBar.setVisibility(View.GONE);
        binding.rlInvoice.setVisibility(View.GONE);
        binding.ivInvoice.setVisibility(View.GONE);
        binding.ivInvoicePdf.setVisibility(View.GONE);
        binding.ivInvoice.setImageDrawable(null);
    }

    /**
     * Stores the product image file and crossfades the bitmap into the preview. Tapping it opens a
     * full-size preview that uses a shared-element transition from ivImage.
     */
    private void showImage(ImageModel imageModel)
    {
        imageFile = imageModel.getFile();
        binding.rlImage.setVisibility(View.VISIBLE);
        binding.ivImage.setVisibility(View.VISIBLE);
        binding.imageProgressBar.setVisibility(View.GONE);
        Glide.with(context)
                .load(imageModel.getBitmap())
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(binding.ivImage);


        binding.ivImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                transaction.addSharedElement(binding.ivImage, getString(R.string.image_transition));
                ImagePreviewDialog.newInstance(imageModel.getBitmap()).show(transaction,"image");
            }
        });
    }

    /**
     * The image-slot counterpart of invoiceImageHide. It is called before a replacement pick and
     * when a conversion fails.
     */
    final void hideImage()
    {
        imageFile = null;
        binding.rlImage.setVisibility(View.GONE);
        binding.ivImage.setVisibility(View.GONE);
        binding.imageProgressBar.setVisibility(View.GONE);
        binding.ivImage.setImageDrawable(null);
    }

    /**
     * Picker results are handled only when resultCode is RESULT_OK. A successful result with no
     * data just shows a toast. Each branch shows the slot's spinner, then converts off the UI
     * path, and hands the ImageModel to the show or hide method.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {


        if (resultCode == Activity.RESULT_OK)
        {
            if(data!=null) {
                if (requestCode == OPEN_INVOICE_CAMERA) {
                    binding.rlInvoice.setVisibility(View.VISIBLE);
                    binding.invoiceProgressBar.setVisibility(View.VISIBLE);
                    isPdf = false;
                    if(data.getExtras()!=null) {
                        // The camera branch reads the Bitmap from the "data" extra. If the extras
                        // are missing, the invoice slot is reset instead of being left with a
                        // spinner.
                        Bitmap bitmap = (Bitmap) data.getExtras().get("data");
                        compositeDisposable.add(ImageUtils.getInstant()
                                .convertBitmapToFile(
                                        context,
                                        bitmap,
                                        getString(R.string.app_name), new ImageUtilsCallback() {
                                            @Override
                                            public void onSuccess(ImageModel imageModel) {
                                                invoiceImageShow(imageModel, isPdf);
                                            }

                                            @Override
                                            public void onFailure() {
                                                invoiceImageHide();
                                                Toast.makeText(context, "Unable to get file", Toast.LENGTH_SHORT).show();
                                            }
                                        }));
                    }
                    else
                    {
                        invoiceImageHide();
                        Toast.makeText(context, "Unable to get file", Toast.LENGTH_SHORT).show();
                    }
                }

                // A gallery pick arrives as a content Uri. ImageUtils copies it into a File, so
                // the upload has a real file to send.
                if (requestCode == OPEN_INVOICE_GALLERY) {
                    isPdf = false;
                    binding.rlInvoice.setVisibility(View.VISIBLE);
                    binding.invoiceProgressBar.setVisibility(View.VISIBLE);
                    Uri uri = data.getData();
                    compositeDisposable.add(ImageUtils.getInstant()
                            .convertUriToFile(
                                    context, uri
                                    , getString(R.string.app_name), new ImageUtilsCallback() {
                                        @Override
                                        public void onSuccess(ImageModel imageModel) {
                                            invoiceImageShow(imageModel, isPdf);
                                        }

                                        @Override
                                        public void onFailure() {
                                            invoiceImageHide();
                                            Toast.makeText(context, "Unable to get file", Toast.LENGTH_SHORT).show();
                                        }
                                    }));
                }

                // The PDF branch sets isPdf before the conversion, so the success callback shows
                // the PDF icon and docMsg words the delete prompt for a document.
                if (requestCode == OPEN_INVOICE_PDF) {

                    binding.rlInvoice.setVisibility(View.VISIBLE);
                    binding.invoiceProgressBar.setVisibility(View.VISIBLE);
                    isPdf = true;
                    Uri uri = data.getData();
                    compositeDisposable.add(ImageUtils.getInstant()
                            .convertPdfUriToFile(context
                                    , uri
                                    , getString(R.string.app_name), new ImageUtilsCallback() {
                                        @Override
                                        public void onSuccess(ImageModel imageModel) {
                                            invoiceImageShow(imageModel, isPdf);
                                        }

                                        @Override
                                        public void onFailure() {
                                            invoiceImageHide();
                                            Toast.makeText(context, "Unable to get file", Toast.LENGTH_SHORT).show();
                                        }
                                    }));
                }

                // When the camera returns no extras, this image branch only shows a toast. The
                // spinner is not turned on, so no reset is needed.
                if(requestCode == OPEN_IMAGE_CAMERA)
                {
                        if(data.getExtras()!=null) {
                            binding.rlImage.setVisibility(View.VISIBLE);
                            binding.imageProgressBar.setVisibility(View.VISIBLE);

                            Bitmap bitmap = (Bitmap) data.getExtras().get("data");
                            compositeDisposable.add(ImageUtils.getInstant()
                                    .convertBitmapToFile(
                                            context,
                                            bitmap,
                                            getString(R.string.app_name), new ImageUtilsCallback() {
                                                @Override
                                                public void onSuccess(ImageModel imageModel) {
                                                    showImage(imageModel);
                                                }

                                                @Override
                                                public void onFailure() {
                                                    hideImage();
                                                    Toast.makeText(context, "Unable to get file", Toast.LENGTH_SHORT).show();
                                                }
                                            }));

                        }
                        else {
                            Toast.makeText(context, "Unable to get file", Toast.LENGTH_SHORT).show();
                        }
                }

                if(requestCode == OPEN_IMAGE_GALLERY)
                {
                    Uri uri = data.getData();
                    binding.rlImage.setVisibility(View.VISIBLE);
                    binding.imageProgressBar.setVisibility(View.VISIBLE);
                    compositeDisposable.add(ImageUtils.getInstant()
                            .convertUriToFile(
                                    context, uri
                                    , getString(R.string.app_name), new ImageUtilsCallback() {
                                        @Override
                                        public void onSuccess(ImageModel imageModel) {
                                            showImage(imageModel);
                                        }

                                        @Override
                                        public void onFailure() {
                                            hideImage();
                                            Toast.makeText(context, "Unable to get file", Toast.LENGTH_SHORT).show();
                                        }
                                    }));

                }
            }
            else {
                Toast.makeText(context, "Unable to get file", Toast.LENGTH_SHORT).show();
            }
        }


        // The scan result is checked outside the RESULT_OK block. Any non-null data, even from a
        // cancelled scan, puts its SERIAL_NUMBER extra (possibly null) into the serial field.
        if (requestCode == SCAN_CODE_RESULT) {
            if (data != null) {
                binding.etSerial.setText(data.getStringExtra("SERIAL_NUMBER"));
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The image chooser passes false to invoicePickerDialog and leaves onPdf empty, so only the
     * camera and gallery can fill the product image.
     */
    final void openMediaPicker() {
        DialogHelper.invoicePickerDialog(context, false, new CameraGalleryPdfCallback() {
            @Override
            public void onCamera() {
               openCamera(OPEN_IMAGE_CAMERA);
            }

            @Override
            public void onGallery() {
              openGallery(OPEN_IMAGE_GALLERY);
            }

            @Override
            public void onPdf() {

            }
        });
    }

    /**
     * The invoice chooser passes true and wires all three sources, routing each to its own
     * OPEN_INVOICE_* request code.
     */
    final void openFilePicker() {
        DialogHelper.invoicePickerDialog(context, true, new CameraGalleryPdfCallback() {
            @Override
            public void onCamera() {
                openCamera(OPEN_INVOICE_CAMERA);
            }

            @Override
            public void onGallery() {
                openGallery(OPEN_INVOICE_GALLERY);
            }

            @Override
            public void onPdf() {
                openPdfCapture(OPEN_INVOICE_PDF);
            }
        });
    }


    /**
     * Asks only for camera permission before opening the scanner. On refusal it falls back to
     * EasyPermissions under request code 30303.
     */
    private void onScan() {

        String[] perms = {Manifest.permission.CAMERA};

        ((SphereyBase) context).requestPermission(perms, new PermissionsCallback() {
            @Override
            public void onSuccess() {
                startScanActivity();
            }

            @Override
            public void onFailure() {
                EasyPermissions.requestPermissions(
                        context,
                        getString(R.string.these_permissions_are_required_to_continue),
                        30303,
                        perms);
            }


        });
    }

    /**
     * The seller list is not paged or searched: getSellers fetches everything once, when the sheet
     * is built.
     */
    private void initSellerBottomSheet() {
        sellerBottomSheet = new BottomSheetDialog(context);
        View view = getLayoutInflater().inflate(R.layout.fragment_bottom_sheet_supplier, null);
        rvSeller = view.findViewById(R.id.rvSeller);
        rvSeller.setLayoutManager(new LinearLayoutManager(context));
        rvSeller.setAdapter(supplierAdapter);
        sellerBottomSheet.setContentView(view);
        getSellers();
    }

    /**
     * The SwipeRefreshLayouts have their pull gesture disabled, so they serve only as loading
     * spinners, driven by these two methods.
     */
    private void showHideBrandSwipeLoader(boolean status) {
        brandRefreshLayout.setRefreshing(status);
    }

    private void showHideCatSwipeLoader(boolean status) {
        catRefreshLayout.setRefreshing(status);
    }

    /**
     * The brand sheet reuses the category layout and its ids (rvCats, tvNoCat). Only the
     * empty-state text changes.
     */
    private void initBrandBottomSheet() {
        brandBottomSheet = new BottomSheetDialog(context,R.style.DialogStyle);
        // Posting the expand step, even with zero delay, lets it run after the dialog has laid out
        // Material's design_bottom_sheet container. The sheet then opens fully expanded instead of
        // half-collapsed.
        brandBottomSheet.setOnShowListener(dialog -> {
            new Handler().postDelayed(() -> {
                BottomSheetDialog d = (BottomSheetDialog) dialog;
                FrameLayout bottomSheet = d.findViewById(R.id.design_bottom_sheet);
                BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
            }, 0);
        });
        View view = getLayoutInflater().inflate(R.layout.fragment_bottom_sheet_cats, null);
        RelativeLayout rl_container = view.findViewById(R.id.rlContainer);
        rvBrand = view.findViewById(R.id.rvCats);
        brandLinearLayoutManager = new LinearLayoutManager(context);
        rvBrand.setLayoutManager(brandLinearLayoutManager);
        rvBrand.setItemAnimator(new DefaultItemAnimator());
        rvBrand.setAdapter(productBrandAdapter);
        brandRefreshLayout = view.findViewById(R.id.smoothRefreshLayout);
        brandRefreshLayout.setEnabled(false);
        brandEditTextSearch = view.findViewById(R.id.search);
        ImageView cancel = view.findViewById(R.id.cancel_icon);
        tvNoBrand = view.findViewById(R.id.tvNoCat);
        tvNoBrand.setText(getString(R.string.no_brand_available));

        // Tapping outside the list inside the sheet dismisses the keyboard.
        rl_container.setOnClickListener(v -> {
            hideKeyboard(brandEditTextSearch);
        });

        // Clearing the text also fires the TextWatcher, which schedules its own refresh 100 ms
        // later. This handler additionally resets paging and fetches page 1 straight away.
        cancel.setOnClickListener(v -> {
            brandEditTextSearch.setText("");
            resetBrandCurrentPage();
            getBrands(true);
            hideKeyboard(brandEditTextSearch);
        });

        brandEditTextSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The raw text is stored here. getBrands later rereads the EditText and overwrites
                // the keyword with the trimmed text.
                brandSearchKeyword = s.toString();
                if (s.length() > 0) {
                    cancel.setVisibility(View.VISIBLE);
                } else {
                    cancel.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit leads to a delayed refresh. Earlier pending refreshes are not
                // removed, so a burst of typing runs several refreshes in turn, each one
                // cancelling the call started by the one before.
                callBrandRefreshApi();
            }
        });


        // When the scroll listener asks for more, the loading flag is raised first, so no second
        // load starts until the response or a failure clears it. The page is then advanced and
        // fetched without the swipe spinner.
        rvBrand.addOnScrollListener(new PaginationScrollListenerLinear(brandLinearLayoutManager) {
            @Override
            protected void loadMoreItems() {
                BRAND_IS_LOADING = true;
                BRAND_CURRENT_PAGE += 1;
                getBrands(false);
            }

            @Override
            public int getTotalPageCount() {
                return BRAND_TOTAL_PAGES;
            }

            @Override
            public boolean isLastPage() {
                return BRAND_IS_LASTPAGE;
            }

            @Override
            public boolean isLoading() {
                return BRAND_IS_LOADING;
            }
        });


        brandBottomSheet.setContentView(view);
        // Loads page 1 as soon as the sheet is built, without the refresh spinner, so the list is
        // usually filled before it is first opened.
        getBrands(false);
    }


    /**
     * After 100 ms, cancels any brand call in flight, resets the paging state and fetches page 1
     * for the current text. The cancelled call's onFailure returns early because isCanceled() is
     * true.
     */
    private void callBrandRefreshApi() {
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (callBrand != null) {
                callBrand.cancel();
            }
            resetBrandCurrentPage();
            getBrands(true);
        }, 100);
    }

    /**
     * The category twin of callBrandRefreshApi. It cancels, resets to page 1 and refetches with
     * the current search text.
     */
    private void callCatRefreshApi() {
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (callCat != null) {
                callCat.cancel();
            }
            resetCatCurrentPage();
            getCats(true);
        }, 100);
    }

    /**
     * Builds the category sheet in the same way as the brand sheet: expand-on-show, a search box
     * with a clear icon, a debounced refresh on edits, and scroll paging.
     */
    private void initCatBottomSheet() {
        catBottomSheet = new BottomSheetDialog(context,R.style.DialogStyle);
        catBottomSheet.setOnShowListener(dialog -> {
            Handler handler = new Handler();
            handler.postDelayed(() -> {
                BottomSheetDialog d = (BottomSheetDialog) dialog;
                FrameLayout bottomSheet = d.findViewById(R.id.design_bottom_sheet);
                BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
            }, 0);
        });
        View view = getLayoutInflater().inflate(R.layout.fragment_bottom_sheet_cats, null);
        RelativeLayout rl_container = view.findViewById(R.id.rlContainer);
        catRefreshLayout = view.findViewById(R.id.smoothRefreshLayout);
        rvCat = view.findViewById(R.id.rvCats);
        catLinearLayoutManager = new LinearLayoutManager(context);
        rvCat.setLayoutManager(catLinearLayoutManager);
        rvCat.setItemAnimator(new DefaultItemAnimator());
        rvCat.setAdapter(productCatAdapter);
        catRefreshLayout.setEnabled(false);
        catEditTextSearch = view.findViewById(R.id.search);
        ImageView cancel = view.findViewById(R.id.cancel_icon);
        tvNoCat = view.findViewById(R.id.tvNoCat);
        tvNoCat.setText(getString(R.string.no_categories_available));

        rl_container.setOnClickListener(v -> {
            hideKeyboard(catEditTextSearch);
        });

        // As with brands, clearing the search triggers both this immediate page-1 fetch and the
        // watcher's delayed one.
        cancel.setOnClickListener(v -> {
            catEditTextSearch.setText("");
            resetCatCurrentPage();
            getCats(true);
            hideKeyboard(catEditTextSearch);
        });

        catEditTextSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                catSearchKeyword = s.toString();
                if (s.length() > 0) {
                    cancel.setVisibility(View.VISIBLE);
                } else {
                    cancel.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                callCatRefreshApi();
            }
        });


        // Category paging mirrors the brand listener. It sets CAT_IS_LOADIND, advances
        // CAT_CURRENT_PAGE and appends through getCats(false).
        rvCat.addOnScrollListener(new PaginationScrollListenerLinear(catLinearLayoutManager) {
            @Override
            protected void loadMoreItems() {
                CAT_IS_LOADIND = true;
                CAT_CURRENT_PAGE += 1;
                getCats(false);
            }

            @Override
            public int getTotalPageCount() {
                return CAT_TOTAL_PAGES;
            }

            @Override
            public boolean isLastPage() {
                return CAT_IS_LAT_PAGE;
            }

            @Override
            public boolean isLoading() {
                return CAT_IS_LOADIND;
            }
        });


        catBottomSheet.setContentView(view);
        getCats(false);
    }


    private void hasCatLayout() {
        tvNoCat.setVisibility(View.GONE);
    }

    private void noCatLayout() {
        tvNoCat.setVisibility(View.VISIBLE);
    }


    /**
     * Appends a later page. The old footer is removed first, which also clears the loading flag,
     * then the total is refreshed, since the server's count may have changed, and the items are
     * added before deciding whether more pages remain.
     */
    private void setCatNextPage(ProductCatResponse itemListResponsePager) {
        removeCatLoadingFooter();
        updateCatTotalPage(itemListResponsePager);
        productCatAdapter.addAllOneByOne(itemListResponsePager.getData());
        updateCatPagesNextLoad();
    }

    public void removeCatLoadingFooter() {
        productCatAdapter.removeLoadingFooter();
        CAT_IS_LOADIND = false;
    }

    /**
     * Compares with != for later pages. With a total of 3, page 2 keeps the footer, while page 3
     * sets the last-page flag and stops further scroll loads.
     */
    public void updateCatPagesNextLoad() {
        if (CAT_CURRENT_PAGE != CAT_TOTAL_PAGES) productCatAdapter.addLoadingFooter();
        else CAT_IS_LAT_PAGE = true;
    }

    /**
     * Replaces the list with page 1. clear() runs before the add, so a refresh never shows results
     * from an older search.
     */
    private void setCatFirstPage(ProductCatResponse itemListResponsePager) {
        updateCatTotalPage(itemListResponsePager);
        productCatAdapter.clear();
        productCatAdapter.addAllList(itemListResponsePager.getData());
        updateCatPagesFirstLoad();
    }

    /**
     * After page 1, a footer is added only when more pages exist. With a total of 1, or 0 from a
     * reset, the list is marked as the last page at once.
     */
    public void updateCatPagesFirstLoad() {
        if (CAT_CURRENT_PAGE < CAT_TOTAL_PAGES)
            productCatAdapter.addLoadingFooter();
        else CAT_IS_LAT_PAGE = true;
    }

    /**
     * Takes the total page count from the pagination's last value. A response without pagination
     * throws here and is reported by getCats' catch block.
     */
    private void updateCatTotalPage(ProductCatResponse itemListResponsePager) {
        CAT_TOTAL_PAGES = itemListResponsePager.getPagination().getLast();
    }

    /**
     * Fetches the category page held in CAT_CURRENT_PAGE, using the trimmed search text. Page 1
     * replaces the list or shows the empty message, and later pages are appended. isRefresh
     * controls only the spinner.
     */
    private void getCats(boolean isRefresh) {
        String keyword = catEditTextSearch.getText().toString().trim();
        if (isRefresh)
            showHideCatSwipeLoader(true);
        callCat = null;
        callCat = restaurantBranchService
                .getProductCat(
                        SharedPrefManager.getINSTANCE(context).getToken(),
                        keyword,
                        "true",
                        1, CAT_CURRENT_PAGE);


        callCat.enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                        try {
                            if (response.code() == 200) {
                                ProductCatResponse productCatResponse = new Gson().fromJson(response.body().string(), ProductCatResponse.class);
                                if (productCatResponse != null) {
                                    List<ProductCatItem> dataList = productCatResponse.getData();
                                    // Whether this response replaces or appends is decided by
                                    // CAT_CURRENT_PAGE when the response arrives, not when the
                                    // request was sent.
                                    if (CAT_CURRENT_PAGE == CAT_PAGE_START) {
                                        if (dataList.size() > 0) {
                                            hasCatLayout();
                                            setCatFirstPage(productCatResponse);

                                        } else {
                                            // An empty first page clears the old results and shows
                                            // the "no categories" text.
                                            productCatAdapter.clear();
                                            noCatLayout();
                                        }
                                    } else {
                                        if (dataList.size() > 0) {
                                            setCatNextPage(productCatResponse);
                                        } else removeCatLoadingFooter();
                                    }

                                } else {
                                    String respCode = SphereApp.getAppContext().getString(R.string.error) + " " + response.code();
                                    DialogHelper.invalidDialog(context, getString(R.string.error), respCode);
                                }
                            } else if (response.code() == 406) {
                                Error406 err = new Gson().fromJson(response.errorBody().string(), Error406.class);
                                String msg = err.getError().getMessages().get(0);
                                DialogHelper.invalidDialog(context, getString(R.string.error), msg);
                            } else {
                                String msg = SphereApp.getAppContext().getString(R.string.error) + " " + response.code();
                                DialogHelper.invalidDialog(context, getString(R.string.error), msg);
                            }
                        } catch (Exception e) {
                            DialogHelper.invalidDialog(context, getString(R.string.error), e.getMessage());
                        }
                        if (isRefresh)
                            showHideCatSwipeLoader(false);
                    }

                    @Override
                    public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                        // Cancelled calls and callbacks after the fragment is detached are
                        // ignored, so a search refresh does not pop an error dialog for the call
                        // it replaced.
                        if (call.isCanceled() || !isAdded()) return;
                        if (isRefresh)
                            showHideCatSwipeLoader(false);
                        // A failed next-page load steps the page number back, for example from 3
                        // to 2, so the next scroll retries the same page.
                        if (CAT_IS_LOADIND) {
                            CAT_IS_LOADIND = false;
                            CAT_CURRENT_PAGE -= 1;
                        }
                        DialogHelper.invalidDialog(context, getString(R.string.error), t.getMessage());
                    }
                }
        );
    }


    /**
     * Loads the full seller list in one request and adds it to the adapter. supplierArrayList is
     * replaced by the response's data, and any failure is shown in an error dialog.
     */
    private void getSellers() {
        RetrofitApiClient.getClient().create(SellerService.class)
                .getSellerList(SharedPrefManager.getINSTANCE(context).getToken())
                .enqueue(new Callback<Seller>() {
                    @Override
                    public void onResponse(Call<Seller> call, Response<Seller> response) {
                        try {

                            if (response.code() == 200) {
                                if (response.body() != null) {
                                    supplierArrayList = response.body().getData();
                                    supplierAdapter.addAll(supplierArrayList);
                                } else {
                                    DialogHelper.invalidDialog(context
                                            , getString(R.string.error)
                                            , getString(R.string.server_response_changed));
                                }
                            } else if (response.code() == 406) {
                                Error406 err = new Gson().fromJson(response.errorBody().string(),
                                        Error406.class);

                                DialogHelper.invalidDialog(context
                                        , getString(R.string.error)
                                        , err.getError().getMessages().get(0));
                            } else {
                                DialogHelper.invalidDialog(context
                                        , getString(R.string.error)
                                        , getString(R.string.error) + " " + response.code());
                            }

                        } catch (Exception e) {
                            DialogHelper.invalidDialog(context
                                    , getString(R.string.error)
                                    , e.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Call<Seller> call, Throwable t) {
                        DialogHelper.invalidDialog(context
                                , getString(R.string.error)
                                , t.getMessage());
                    }
                });
    }

    /**
     * Records the chosen seller, shows its title in the selected-text colour and hides the seller
     * error. The sheet is dismissed 100 ms later, matching the delayed open.
     */
    @Override
    public void onItemClick(SellerData Item, int position) {
        if (sellerBottomSheet != null && sellerBottomSheet.isShowing()) {
            handler.postDelayed(()->{
                sellerBottomSheet.dismiss();
            },100);
        }
        binding.tvSellerVal.setText(Item.getTitle());
        binding.tvSellerVal.setTextColor(ContextCompat.getColor(context,R.color.dark_gradient_color_1));

        isSellerSelected = true;
        sellerData = Item;
        hideIfVisible(binding.errMsgSeller);

        // Sellers flagged by HelperUtils.isOtherSeller hide the invoice section. Any invoice
        // picked earlier stays in file but is stripped when the request is built.
        if(HelperUtils.isOtherSeller(sellerData.getId()))
        {
            binding.addInvoiceText.setVisibility(View.GONE);
            binding.llInvoiceImage.setVisibility(View.GONE); ///remove invoice
        }
        else
        {
            binding.addInvoiceText.setVisibility(View.VISIBLE);
            binding.llInvoiceImage.setVisibility(View.VISIBLE);
        }
    }


    /**
     * The parameter shadows the field, so this.productCatItem is needed to store the choice that
     * createAssets validates.
     */
    @Override
    public void onProductCatItemClick(int position, ProductCatItem productCatItem) {
        hideKeyboard(context);
        if (catBottomSheet != null && catBottomSheet.isShowing()) {
            handler.postDelayed(()->{
                catBottomSheet.dismiss();
            },100);
        }

        binding.tvCatVal.setText(productCatItem.getTitle());
        binding.tvCatVal.setTextColor(ContextCompat.getColor(context,R.color.dark_gradient_color_1));

        isCatSelected = true;
        this.productCatItem = productCatItem;
        hideIfVisible(binding.errMsgCat);

    }

    /**
     * The brand adapter returns a ProductCatItem too, and it is stored in productBrandItem, whose
     * id is sent as the brand.
     */
    @Override
    public void onProductBrandItemClickListener(int position, ProductCatItem productCatItem) {
        hideKeyboard(context);
        if (brandBottomSheet != null && brandBottomSheet.isShowing()) {
            handler.postDelayed(()->{
                brandBottomSheet.dismiss();
            },100);
        }

        binding.tvBrancdVal.setText(productCatItem.getTitle());
        binding.tvBrancdVal.setTextColor(ContextCompat.getColor(context,R.color.dark_gradient_color_1));

        isBrandSelected = true;
        productBrandItem = productCatItem;
        hideIfVisible(binding.errMsgBrand);
    }


    /**
     * Unlike the category version, this also makes the RecyclerView visible again when results
     * arrive.
     */
    private void hasBrandLayout() {
        rvBrand.setVisibility(View.VISIBLE);
        tvNoBrand.setVisibility(View.GONE);
    }

    private void noBrandhLayout() {
        tvNoBrand.setVisibility(View.VISIBLE);
    }

    /**
     * The brand counterpart of getCats. It stores the trimmed search text back into
     * brandSearchKeyword before building the call, then handles the same replace, append and empty
     * cases.
     */
    private void getBrands(boolean isRefresh) {
        brandSearchKeyword = brandEditTextSearch.getText().toString().trim();
        callBrand = null;
        callBrand = restaurantBranchService.getProductBrand(
                SharedPrefManager.getINSTANCE(context).getToken(),
                brandSearchKeyword,
                1,
                BRAND_CURRENT_PAGE
        );
        if (isRefresh) {
            showHideBrandSwipeLoader(true);
        }

        callBrand.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                try {
                    if (response.code() == 200) {

                        ProductCatResponse cateListResponsePager = new Gson().fromJson(response.body().string(), ProductCatResponse.class);
                        if (cateListResponsePager != null) {
                            List<ProductCatItem> itemArrayList = cateListResponsePager.getData();
                            if (BRAND_CURRENT_PAGE == BRAND_PAGE_START) {
                                if (itemArrayList.size() > 0) {
                                    hasBrandLayout();
                                    setBrandFirstPage(cateListResponsePager);
                                } else {
                                    productBrandAdapter.clear();
                                    noBrandhLayout();
                                }

                            } else {
                                // On a later page the empty-state text is hidden before the
                                // append, so it cannot stay visible under a growing list.
                                tvNoBrand.setVisibility(View.GONE);
                                if (itemArrayList.size() > 0) {
                                    setBrandNextPage(cateListResponsePager);
                                } else removeBrandLoadingFooter();
                            }

                        } else {
                            String respCode = SphereApp.getAppContext().getString(R.string.error) + " " + response.code();
                            DialogHelper.invalidDialog(context, getString(R.string.error), respCode);
                        }
                    } else if (response.code() == 406) {
                        Error406 err = new Gson().fromJson(response.errorBody().string(), Error406.class);
                        String msg = err.getError().getMessages().get(0);
                        DialogHelper.invalidDialog(context, getString(R.string.error), msg);
                    } else {
                        String msg = SphereApp.getAppContext().getString(R.string.error) + " " + response.code();
                        DialogHelper.invalidDialog(context, getString(R.string.error), msg);
                    }
                } catch (Exception e) {
                    DialogHelper.invalidDialog(context, getString(R.string.error), e.getMessage());
                }
                if (isRefresh)
                    showHideBrandSwipeLoader(false);
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                // Cancelled or detached-fragment failures return early without resetting the
                // spinner or the page counter. The replacing request's own callbacks handle those.
                if (call.isCanceled() || !isAdded()) return;
                if (isRefresh)
                    showHideBrandSwipeLoader(false);
                // Steps the brand page back after a failed next-page load, so the next scroll asks
                // for the same page again.
                if (BRAND_IS_LOADING) {
                    BRAND_IS_LOADING = false;
                    BRAND_CURRENT_PAGE -= 1;
                }
                DialogHelper.invalidDialog(context, getString(R.string.error), t.getMessage());
            }
        });


    }

    /**
     * Replaces the brand list with page 1 and sets the footer or last-page flag from the new
     * total.
     */
    private void setBrandFirstPage(ProductCatResponse cateListResponsePager) {
        updateBrandTotalPage(cateListResponsePager);
        productBrandAdapter.clear();
        productBrandAdapter.addAllList(cateListResponsePager.getData());
        updateBrandPagesFirstLoad();
    }

    public void updateBrandPagesFirstLoad() {
        if (BRAND_CURRENT_PAGE < BRAND_TOTAL_PAGES)
            productBrandAdapter.addLoadingFooter();
        else BRAND_IS_LASTPAGE = true;
    }

    private void updateBrandTotalPage(ProductCatResponse cateListResponsePager) {
        BRAND_TOTAL_PAGES = cateListResponsePager.getPagination().getLast();
    }

    /**
     * Appends a later brand page in the same order as setCatNextPage: remove footer, update total,
     * add items, decide on footer.
     */
    private void setBrandNextPage(ProductCatResponse cateListResponsePager) {
        removeBrandLoadingFooter();
        updateBrandTotalPage(cateListResponsePager);
        productBrandAdapter.addAllOneByOne(cateListResponsePager.getData());
        updateBrandPagesNextLoad();
    }

    public void updateBrandPagesNextLoad() {
        if (BRAND_CURRENT_PAGE != BRAND_TOTAL_PAGES) productBrandAdapter.addLoadingFooter();
        else BRAND_IS_LASTPAGE = true;
    }

    public void removeBrandLoadingFooter() {
        productBrandAdapter.removeLoadingFooter();
        BRAND_IS_LOADING = false;
    }

    /**
     * Restores the page-1 state. Clearing the last-page flag and zeroing the total lets the scroll
     * listener load again after a new search.
     */
    public void resetBrandCurrentPage() {
        BRAND_IS_LOADING = false;
        BRAND_IS_LASTPAGE = false;
        BRAND_TOTAL_PAGES = 0;
        BRAND_CURRENT_PAGE = BRAND_PAGE_START;
    }

    /**
     * The category version of the page-1 reset, used before every fresh search or cleared search.
     */
    public void resetCatCurrentPage() {
        CAT_IS_LOADIND = false;
        CAT_IS_LAT_PAGE = false;
        CAT_TOTAL_PAGES = 0;
        CAT_CURRENT_PAGE = CAT_PAGE_START;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes any image conversions still running, so their callbacks do not touch this
        // fragment's views after it is destroyed.
        if(compositeDisposable!=null) {
            compositeDisposable.clear();
        }
    }
}
