/*
 * Shows one service job's quotation or invoice and lets the customer act on it. onCreate reads the
 * responses and currency from the arguments, and onCreateView inflates the layout and calls
 * initializeViews, which binds views, prefers the invoice over the quotation and runs the matching
 * populate method. updateDataOnNotification reruns that same path with fresh data. Accept and
 * reject open a signature screen and pay now opens a payment screen, all through
 * startActivityForResult; onActivityResult copies their extras into the host activity's result and
 * leaves. The PDF goes either to a viewer activity or to a download on an RxJava io thread.
 */
package com.galdetor.raqtan.issues_detail;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.galdetor.raqtan.Adapters.quotation.SparePartsAdapter;
import com.galdetor.raqtan.Base.BaseFragment;
import com.galdetor.raqtan.Helpers.DialogHelper;
import com.galdetor.raqtan.Interfaces.DialogBoxTwoButtonCallback;
import com.galdetor.raqtan.R;
import com.galdetor.raqtan.RequestIssue.SelectPaymentType.SelectPaymentMethodActivity;
import com.galdetor.raqtan.Settings.pdf.ActivityOpenPDF;
import com.galdetor.raqtan.data.api.IssueService;
import com.galdetor.raqtan.data.api.RetrofitApiClient;
import com.galdetor.raqtan.models.JobIssue.Error406;
import com.galdetor.raqtan.models.JobIssue.InvoiceResponse;
import com.galdetor.raqtan.models.JobIssue.PartsResponse;
import com.galdetor.raqtan.models.JobIssue.QuotationAcceptRejectMainResponse;
import com.galdetor.raqtan.models.JobIssue.QuotationAcceptRejectResponse;
import com.galdetor.raqtan.models.JobIssue.QuotationDetailResponse;
import com.galdetor.raqtan.models.JobIssue.QuotationResponse;
import com.galdetor.raqtan.models.JobIssue.TechnicianResponse;
import com.galdetor.raqtan.utils.HelperUtils;
import com.galdetor.raqtan.utils.LanguagePref;
import com.galdetor.raqtan.utils.PermissionUtils;
import com.galdetor.raqtan.utils.RequestIssueSharedPref;
import com.galdetor.raqtan.utils.SharedPrefManager;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements View.OnClickListener itself, so a single onClick switch handles the back, PDF,
 * accept, reject and pay now views that initializeViews wires up.
 */
public class QuotationDetailFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Request codes for startActivityForResult; onActivityResult reacts to the acceptance,
     * rejection and payment codes and ignores any other code.
     */
    private static final int REQUEST_CODE_QUOTATION_SIGNATURE = 94712;
    private static final int REQUEST_CODE_QUOTATION_REJECTION = 65178;
    private static final int REQUEST_CODE_QUOTATION_ACCEPTANCE = 36578;
    private static final int REQUEST_CODE_INVOICE_PAYMENT = 31454;
    @BindView(R.id.imgBack)
    protected ImageView imgBack;
    @BindView(R.id.txtPDFDownload)
    protected TextView txtPDFDownload;
    @BindView(R.id.txtScreenTitle)
    protected TextView txtScreenTitle;
    @BindView(R.id.txtJobOrderNumber)
    protected TextView txtJobOrderNumber;
    @BindView(R.id.txtDate)
    protected TextView txtDate;
    @BindView(R.id.txtTechnician)
    protected TextView txtTechnician;
    @BindView(R.id.txtJobType)
    protected TextView txtJobType;
    @BindView(R.id.txtCustomerTitle)
    protected TextView txtCustomerTitle;
    @BindView(R.id.txtContactPersonName)
    protected TextView txtContactPersonName;
    @BindView(R.id.txtContactPersonPhone)
    protected TextView txtContactPersonPhone;
    @BindView(R.id.txtBranchCity)
    protected TextView txtBranchCity;
    @BindView(R.id.txtContactPersonEmail)
    protected TextView txtContactPersonEmail;
    @BindView(R.id.txtBrand)
    protected TextView txtBrand;
    @BindView(R.id.txtSerialNumber)
    protected TextView txtSerialNumber;
    @BindView(R.id.txtModel)
    protected TextView txtModel;
    @BindView(R.id.txtPurchaseDate)
    protected TextView txtPurchaseDate;
    @BindView(R.id.txtTotal)
    protected TextView txtTotal;
    @BindView(R.id.txtLblDiscount)
    protected TextView txtLblDiscount;
    @BindView(R.id.txtDiscount)
    protected TextView txtDiscount;
    @BindView(R.id.txtLblVat)
    protected TextView txtLblVat;
    @BindView(R.id.txtVat)
    protected TextView txtVat;
    @BindView(R.id.txtGrandTotal)
    protected TextView txtGrandTotal;
    @BindView(R.id.recyclerViewSpareParts)
    protected RecyclerView recyclerViewSpareParts;
    @BindView(R.id.linearAcceptReject)
    protected LinearLayout linearAcceptReject;
    @BindView(R.id.btnAccept)
    protected Button btnAccept;
    @BindView(R.id.btnReject)
    protected Button btnReject;
    @BindView(R.id.linearPaynow)
    protected LinearLayout linearPaynow;
    @BindView(R.id.btnPaynow)
    protected Button btnPaynow;
    /**
     * Root view inflated in onCreateView and kept so updateDataOnNotification can rebind and
     * repopulate the same hierarchy later.
     */
    View v;
    @BindView(R.id.frameAvLoading)
    protected FrameLayout frameAvLoading;
    /**
     * Host activity captured in onAttach; used for string lookups, toasts, dialogs and for setting
     * the activity result before backing out.
     */
    protected FragmentActivity mActivity;
    @BindView(R.id.recyclerViewService)
    protected RecyclerView recyclerViewService;
    @BindView(R.id.recyclerViewLocalParts)
    RecyclerView recyclerViewLocalParts;
    @BindView(R.id.txtService)
    TextView txtService;
    @BindView(R.id.txtSpareParts)
    TextView txtSpareParts;
    @BindView(R.id.txtLocalParts)
    TextView txtLocalParts;
    @BindView(R.id.txtServiceCharges)
    TextView txtServiceCharges;
    @BindView(R.id.txtParts)
    TextView txtSparePartsCharges;
    @BindView(R.id.llTotal)
    LinearLayout llTotal;
    @BindView(R.id.llParts)
    LinearLayout llParts;
    @BindView(R.id.llCharges)
    LinearLayout llCharges;
    @BindView(R.id.vTotal)
    View vTotal;
    @BindView(R.id.vParts)
    View vParts;
    @BindView(R.id.vCharges)
    View vCharges;
    @BindView(R.id.llVat)
    LinearLayout llVat;
    @BindView(R.id.tvTechReport)
    TextView tvTechReport;
    @BindView(R.id.tvTechReportHeading)
    TextView tvTechReportHeading;
    @BindView(R.id.llTech)
    LinearLayout llTech;
    /**
     * Handle returned by ButterKnife.bind; each initializeViews call replaces it, and onDestroy
     * releases the latest one.
     */
    private Unbinder unbinder;
    /**
     * Quotation to show when no invoice is present; populateQuotationDetails inserts a caption row
     * at index 0 of its own detail list, so that list changes in place.
     */
    private QuotationResponse quotationResponse;
    private SparePartsAdapter serviceAdapter;
    /**
     * When non-null this decides the layout: the invoice is shown instead of any quotation, and it
     * is also handed to the payment screen and to analytics.
     */
    private InvoiceResponse invoiceResponse;
    /**
     * Caption row last inserted into the invoice detail list; populateInvoiceDetails compares the
     * list's first element to it by reference so repopulating the same invoice does not stack a
     * second caption row.
     */
    private QuotationDetailResponse invoiceHeader;
    private SparePartsAdapter sparePartsAdapter;
    /**
     * Loaded from the KEY_SHOW_ACTION_BUTTONS argument; when true, the accept/reject bar and pay
     * now stay hidden. It is forced back to false when an invoice argument exists and on every
     * updateDataOnNotification call.
     */
    private boolean doNotShowActionButtons = false;
    /**
     * Download address built in initializeViews for the invoice or quotation being shown; it stays
     * empty if neither response exists.
     */
    private String fileUrl = "";
    private SparePartsAdapter localPartsAdapter;
    /**
     * Currency label put before every amount, followed by a space; the Arabic variant is used when
     * the language preference is AR, and it stays empty if the job has no region configuration.
     */
    private String currency = "";
    /**
     * Technician work report from the quotation's job; setWorkDetail only reveals the report
     * section when this is non-empty.
     */
    private String workDetail = "";

    public QuotationDetailFragment() {
    }

    /**
     * Runs before any view exists, so currency and workDetail are ready by the time
     * initializeViews populates the screen. The invoice argument is read after the quotation, so
     * when both are passed the invoice's currency replaces the quotation's.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            quotationResponse = getArguments().getParcelable("com.galdetor.customer.issues_detail.KEY_QUOTATION_RESPONSE");
            doNotShowActionButtons = getArguments().getBoolean("com.galdetor.customer.issues_detail.KEY_SHOW_ACTION_BUTTONS");
            if (quotationResponse != null) {
                if (quotationResponse.getJob() != null) {
                    if (quotationResponse.getJob().getWorkDetail() != null) {
                        workDetail = quotationResponse.getJob().getWorkDetail();
                    }
                    if (quotationResponse.getJob().getRegionConfigurationResponse() != null) {
                        // The language check ignores case, so both "ar" and "AR" select
                        // getCurrencyAr.
                        if (LanguagePref.getInstance(context).getLanguage().equalsIgnoreCase("AR")) {
                            currency = quotationResponse.getJob().getRegionConfigurationResponse().getCurrencyAr();
                        } else {
                            currency = quotationResponse.getJob().getRegionConfigurationResponse().getCurrency();
                        }
                    }
                }
            }
            // An invoice argument clears doNotShowActionButtons, which lets pay now appear for an
            // unpaid invoice whatever the flag argument said.
            if (getArguments().getParcelable("com.galdetor.customer.issues_detail.KEY_INVOICE_RESPONSE") != null) {
                invoiceResponse = getArguments().getParcelable("com.galdetor.customer.issues_detail.KEY_INVOICE_RESPONSE");
                doNotShowActionButtons = false;
                if (invoiceResponse != null) {
                    if (invoiceResponse.getJob() != null) {
                        if (invoiceResponse.getJob().getRegionConfigurationResponse() != null) {
                            if (LanguagePref.getInstance(context).getLanguage().equalsIgnoreCase("AR")) {
                                currency = invoiceResponse.getJob().getRegionConfigurationResponse().getCurrencyAr();
                            } else {
                                currency = invoiceResponse.getJob().getRegionConfigurationResponse().getCurrency();
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Replaces only the responses passed as non-null, so passing null for one keeps the current
     * value. It then re-enables the action buttons and reruns initializeViews on the stored root
     * view, which rebinds the views and repopulates everything. onCreateView must have run first
     * so that v is set.
     */
    public void updateDataOnNotification(QuotationResponse quotationResponse, InvoiceResponse invoiceResponse) {
        Log.e("BroadCast", "Fragment Method");
        doNotShowActionButtons = false;
        if (quotationResponse != null)
            this.quotationResponse = quotationResponse;
        if (invoiceResponse != null)
            this.invoiceResponse = invoiceResponse;

        initializeViews(v);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        v = inflater.inflate(R.layout.fragment_quotation_detail, container, false);
        // Population happens during view creation, so it relies on onCreate having already loaded
        // the responses, currency and workDetail from the arguments.
        initializeViews(v);
        return v;
    }

    private void initializeViews(View v) {
        try {
            // Every call rebinds the views and resets the listeners, layout managers and adapters,
            // which is what makes a repeated call from updateDataOnNotification safe to run.
            unbinder = ButterKnife.bind(this, v);
            txtPDFDownload.setOnClickListener(this);
            imgBack.setOnClickListener(this);
            btnAccept.setOnClickListener(this);
            btnReject.setOnClickListener(this);
            btnPaynow.setOnClickListener(this);
            // Nested scrolling is turned off on all three lists so they do not scroll by
            // themselves inside the enclosing scrolling layout; the outer layout scrolls them as
            // one page.
            recyclerViewSpareParts.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerViewSpareParts.setNestedScrollingEnabled(false);
            recyclerViewLocalParts.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerViewLocalParts.setNestedScrollingEnabled(false);
            recyclerViewService.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerViewService.setNestedScrollingEnabled(false);
            // The invoice takes precedence when both responses exist; for example, after
            // updateDataOnNotification supplies an invoice for a job that already had a quotation,
            // the invoice layout, title and download path are used.
            if (invoiceResponse != null) {
                populateInvoiceDetails();
                txtScreenTitle.setText(getString(R.string.invoice));
                // The host comes from the raqtan.service_host system property, with a built-in
                // default when it is unset; invoice and quotation use different download paths,
                // and both pass the job id as the job_id query parameter.
                fileUrl = System.getProperty("raqtan.service_host", "https://service.example") + "/api/v1/invoice/download?job_id=" + invoiceResponse.getJobId();
            } else if (quotationResponse != null) {
                populateQuotationDetails();
                txtScreenTitle.setText(getString(R.string.quotation_number));
                fileUrl = System.getProperty("raqtan.service_host", "https://service.example") + "/api/v1/quotation/download?job_id=" + quotationResponse.getJobId();
            }

            // For users without full permissions, the accept/reject bar is hidden whenever the
            // quotation's job does not grant quotation approval. This applies the same rule
            // populateQuotationDetails uses, after population has finished.
            if (!PermissionUtils.getINSTANCE(getActivity()).isAll()) {
                if (quotationResponse != null) {
                    if (quotationResponse.getJob() != null)
                        if (!quotationResponse.getJob().getApprove_quotations_permission()) {
                            linearAcceptReject.setVisibility(View.GONE);
                        }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(mActivity, "Someting went wrong", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Fills the screen from quotationResponse: item lists with a caption row, visibility of each
     * list section, header fields, customer and equipment details, totals and the accept/reject
     * bar. It has to run after initializeViews has bound the views.
     */
    private void populateQuotationDetails() {
        setWorkDetail();
        try {
            if (quotationResponse.getQuotationDetails() != null) {
                if (quotationResponse.getQuotationDetails().size() != 0) {
                    String jobNoNPrefix = mActivity.getString(R.string.job_no) + " ";
                    String jobNo = quotationResponse.getJob() != null &&
                            quotationResponse.getJob().getJobNumber() != null ? jobNoNPrefix + quotationResponse.getJob().getJobNumber() : jobNoNPrefix;
                    txtScreenTitle.setText(jobNo);
                    txtScreenTitle.setText(getString(R.string.quotation_number));
                    // Builds a caption row whose fields hold localized column titles (item,
                    // quantity, gross price, taxable amount) and inserts it at index 0 of the
                    // quotation's own detail list. Each adapter then renders it first as the
                    // column heading, and every later read of getQuotationDetails includes it.
                    QuotationDetailResponse speperate = new QuotationDetailResponse();
                    PartsResponse partsResponse = new PartsResponse();
                    partsResponse.setItemNumber(HelperUtils.getStringByResourceId(R.string.item, getActivity()));
                    speperate.setVat(HelperUtils.getStringByResourceId(R.string.taxable_amount, getActivity()));
                    speperate.setAmount(HelperUtils.getStringByResourceId(R.string.gross_price, getActivity()));
                    speperate.setQuantity(HelperUtils.getStringByResourceId(R.string.qty, getActivity()));
                    speperate.setParts(partsResponse);
                    quotationResponse.getQuotationDetails().add(0, speperate);
                    // Old quotations put every row into the spare parts list and hide the service
                    // section; newer quotations split rows by item type into spare parts, service
                    // and local parts.
                    if (quotationResponse.isOld_quotation()) {
                        sparePartsAdapter = new SparePartsAdapter(getAllParts(quotationResponse.getQuotationDetails()), quotationResponse.isOld_quotation());
                    } else {
                        sparePartsAdapter = new SparePartsAdapter(getParts(quotationResponse.getQuotationDetails()), quotationResponse.isOld_quotation());
                    }
                    recyclerViewSpareParts.setAdapter(sparePartsAdapter);

                    serviceAdapter = new SparePartsAdapter(getService(quotationResponse.getQuotationDetails()), quotationResponse.isOld_quotation());
                    recyclerViewService.setAdapter(serviceAdapter);

                    localPartsAdapter = new SparePartsAdapter(getLocalParts(quotationResponse.getQuotationDetails()), quotationResponse.isOld_quotation());
                    recyclerViewLocalParts.setAdapter(localPartsAdapter);
                }
                // Each section is shown only when its list has more than one row, which leaves
                // room for the caption row at index 0. For example, for an old quotation,
                // getAllParts on the caption row plus two parts gives 3 rows, so the section is
                // shown; the caption row alone gives 1 row, so it is hidden.
                if (quotationResponse.isOld_quotation()) {
                    txtService.setVisibility(View.GONE);
                    recyclerViewService.setVisibility(View.GONE);
                    if (getAllParts(quotationResponse.getQuotationDetails()).size() > 1) {
                        txtSpareParts.setVisibility(View.VISIBLE);
                        recyclerViewSpareParts.setVisibility(View.VISIBLE);
                    } else {
                        txtSpareParts.setVisibility(View.GONE);
                        recyclerViewSpareParts.setVisibility(View.GONE);
                    }
                    if (getLocalParts(quotationResponse.getQuotationDetails()).size() > 1) {
                        txtLocalParts.setVisibility(View.VISIBLE);
                        recyclerViewLocalParts.setVisibility(View.VISIBLE);
                    } else {
                        txtLocalParts.setVisibility(View.GONE);
                        recyclerViewLocalParts.setVisibility(View.GONE);
                    }
                } else {
                    if (getParts(quotationResponse.getQuotationDetails()).size() > 1) {
                        txtSpareParts.setVisibility(View.VISIBLE);
                        recyclerViewSpareParts.setVisibility(View.VISIBLE);
                    } else {
                        txtSpareParts.setVisibility(View.GONE);
                        recyclerViewSpareParts.setVisibility(View.GONE);
                    }
                    if (getLocalParts(quotationResponse.getQuotationDetails()).size() > 1) {
                        txtLocalParts.setVisibility(View.VISIBLE);
                        recyclerViewLocalParts.setVisibility(View.VISIBLE);
                    } else {
                        txtLocalParts.setVisibility(View.GONE);
                        recyclerViewLocalParts.setVisibility(View.GONE);
                    }
                    if (getService(quotationResponse.getQuotationDetails()).size() > 1) {
                        txtService.setVisibility(View.VISIBLE);
                        recyclerViewService.setVisibility(View.VISIBLE);
                    } else {
                        txtService.setVisibility(View.GONE);
                        recyclerViewService.setVisibility(View.GONE);
                    }
                }
            }
            // From here on getJob, getCustomerLocation and getProductEquipment are dereferenced
            // directly; if any is null the exception goes to the catch, and fields after that
            // point are not filled.
            txtJobOrderNumber.setText(String.valueOf(quotationResponse.getJob().getJobNumber()));
            // The created-at text is parsed with the pattern yyyy-MM-dd HH:mm:ss and shown in MMM
            // d, yyyy form through HelperUtils.
            txtDate.setText(HelperUtils.getFormattedDate(quotationResponse.getCreatedAt(), "yyyy-MM-dd HH:mm:ss", "MMM d, yyyy"));

            List<String> names = new ArrayList<>();
            // Collects "first last" names for every technician. No names shows N/A, one name is
            // shown as is, and several are joined with CR-LF; for example, three technicians give
            // three lines with two separators and no trailing break.
            for (TechnicianResponse technicianResponse : quotationResponse.getTechnician()) {
                names.add(technicianResponse.getFirstName() + " " + technicianResponse.getLastName());
            }
            if(names.size() ==0){
                txtTechnician.setText("N/A");
            }else if(names.size() ==1){
                txtTechnician.setText(names.get(0));
            }else{
                txtTechnician.setText("");
                for (int i = 0; i < names.size(); i++) {
                    txtTechnician.append(names.get(i));
                    if(i != names.size()-1) {
                        txtTechnician.append("\r\n");
                    }
                }
            }

            // An is_predefined value of 1 selects the parts and charges rows instead of a single
            // total row; any other value keeps the total row.
            showHidePaymentBoxDetail(quotationResponse.getJob().getIs_predefined() == 1);
            txtJobType.setText(quotationResponse.getJob().getJobType());
            txtCustomerTitle.setText("@" + quotationResponse.getCustomerLocation().getCustomerTitle());
            txtContactPersonName.setText(quotationResponse.getCustomerLocation().getContactName());
            txtContactPersonPhone.setText(quotationResponse.getCustomerLocation().getPhone());
            txtBranchCity.setText(quotationResponse.getCustomerLocation().getCity());
            // The email is shortened by HelperUtils to fit 22 characters so it stays within the
            // contact area.
            txtContactPersonEmail.setText(HelperUtils.trimTextAndAddDotsInEnd(quotationResponse.getCustomerLocation().getEmail(), 22));
            txtBrand.setText(quotationResponse.getProductEquipment().getProduct().getTitle());
            // A null or empty serial number shows fixed English text instead of a blank field.
            if (quotationResponse.getProductEquipment().getSerialNo() == null || quotationResponse.getProductEquipment().getSerialNo().isEmpty()) {
                txtSerialNumber.setText("No Serial Number Given");
            } else {
                txtSerialNumber.setText(quotationResponse.getProductEquipment().getSerialNo());
            }

            txtModel.setText(quotationResponse.getProductEquipment().getFinalName());
            txtPurchaseDate.setText(HelperUtils.getFormattedDate(quotationResponse.getProductEquipment().getPurchaseDate(), "yyyy-MM-dd", "MMM d, yyyy"));
            // Amounts read as "currency amount". Sub-total, discount, VAT and grand total go
            // through formatDoubleAmounts, while spare-part and service charges use String.valueOf
            // and fall back to 0.0 when null.
            txtTotal.setText(currency + " " + HelperUtils.formatDoubleAmounts(quotationResponse.getSubTotal()));
            // With a discount percentage of 10, the label reads "Discount @ 10%".
            txtLblDiscount.setText("Discount @ " + quotationResponse.getDiscountPercentage() + "%");
            txtDiscount.setText(currency + " " + HelperUtils.formatDoubleAmounts(quotationResponse.getDiscount()));
            // When isShowVat rejects the VAT value, the whole VAT row is hidden. txtVat is still
            // filled below but stays out of view; otherwise the label reads as the vat string
            // followed by the percentage in parentheses.
            if (HelperUtils.isShowVat(quotationResponse.getVat())) {
                txtLblVat.setText(mActivity.getString(R.string.vat) + " (" + quotationResponse.getVatPercentage() + "%)");
            } else {
                llVat.setVisibility(View.GONE);
            }
            txtVat.setText(currency + " " + HelperUtils.formatDoubleAmounts(quotationResponse.getVat()));
            txtGrandTotal.setText(currency + " " + HelperUtils.formatDoubleAmounts(String.valueOf(quotationResponse.getTotal())));
            txtSparePartsCharges.setText(currency + " " + (quotationResponse.getSpare_parts_charges() != null ? String.valueOf(quotationResponse.getSpare_parts_charges()) : "0.0"));
            txtServiceCharges.setText(currency + " " + (quotationResponse.getService_charges() != null ? String.valueOf(quotationResponse.getService_charges()) : "0.0"));
            // Predefined jobs hide all three item sections, overriding the row-count visibility
            // decided above.
            if (quotationResponse.getJob().getIs_predefined() == 1) {
                txtSpareParts.setVisibility(View.GONE);
                recyclerViewSpareParts.setVisibility(View.GONE);
                txtService.setVisibility(View.GONE);
                recyclerViewService.setVisibility(View.GONE);
                txtLocalParts.setVisibility(View.GONE);
                recyclerViewLocalParts.setVisibility(View.GONE);
            }
            // The bar appears only when the job status equals "awaiting quotation approval"
            // ignoring case, the quotation status is SENT or PENDING ignoring case, action buttons
            // are not suppressed, and the user has full permissions. Without full permissions, it
            // is hidden if the job lacks approve permission and otherwise keeps its current
            // visibility. Any other status hides it.
            if (quotationResponse != null) {
                if (quotationResponse.getJob().getJobStatus().toLowerCase().equals("awaiting quotation approval") &&
                        ((quotationResponse.getStatus().toUpperCase().equals("SENT") || quotationResponse.getStatus().toUpperCase().equals("PENDING")))) {
                    if (!doNotShowActionButtons) {
                        if (PermissionUtils.getINSTANCE(getActivity()).isAll()) {
                            linearAcceptReject.setVisibility(View.VISIBLE);
                        } else {
                            if (quotationResponse != null) {
                                if (!quotationResponse.getJob().getApprove_quotations_permission()) {
                                    linearAcceptReject.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                } else {
                    linearAcceptReject.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(mActivity, "Someting went wrong", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Invoice counterpart of populateQuotationDetails. It differs in guarding the caption row
     * against repeats, taking the date from the job, skipping a null purchase date, formatting the
     * VAT label without parentheses, and showing pay now instead of accept/reject.
     */
    private void populateInvoiceDetails() {
        try {
            setWorkDetail();
            // The caption row and the adapters are only rebuilt when the invoice has at least one
            // detail row; the visibility rules below still run for an empty list.
            if (invoiceResponse.getInvoiceDetails() != null && invoiceResponse.getInvoiceDetails().size() != 0) {
                String jobNoNPrefix = mActivity.getString(R.string.job_no) + " ";
                String jobNo = invoiceResponse.getJob() != null &&
                        invoiceResponse.getJob().getJobNumber() != null ? jobNoNPrefix + invoiceResponse.getJob().getJobNumber()
                        : jobNoNPrefix;
                txtScreenTitle.setText(jobNo);
                txtScreenTitle.setText(getString(R.string.invoice));

                QuotationDetailResponse speperate = new QuotationDetailResponse();
                PartsResponse partsResponse = new PartsResponse();
                partsResponse.setItemNumber(HelperUtils.getStringByResourceId(R.string.item, getActivity()));
                speperate.setVat(HelperUtils.getStringByResourceId(R.string.taxable_amount, getActivity()));
                speperate.setAmount(HelperUtils.getStringByResourceId(R.string.gross_price, getActivity()));
                speperate.setQuantity(HelperUtils.getStringByResourceId(R.string.qty, getActivity()));
                speperate.setParts(partsResponse);
                // The != is a reference check. A caption row is added when none was remembered or
                // the current first row is some other object, so a new InvoiceResponse from
                // updateDataOnNotification gets its own caption row, while repopulating the same
                // object adds nothing.
                if (invoiceHeader == null || invoiceResponse.getInvoiceDetails().get(0) != invoiceHeader) {
                    invoiceHeader = speperate;
                    invoiceResponse.getInvoiceDetails().add(0, speperate);
                }
                if (invoiceResponse.isOld_quotation()) {
                    sparePartsAdapter = new SparePartsAdapter(getAllParts(invoiceResponse.getInvoiceDetails()), invoiceResponse.isOld_quotation());
                } else {
                    sparePartsAdapter = new SparePartsAdapter(getParts(invoiceResponse.getInvoiceDetails()), invoiceResponse.isOld_quotation());
                }
                recyclerViewSpareParts.setAdapter(sparePartsAdapter);

                serviceAdapter = new SparePartsAdapter(getService(invoiceResponse.getInvoiceDetails()), invoiceResponse.isOld_quotation());
                recyclerViewService.setAdapter(serviceAdapter);

                localPartsAdapter = new SparePartsAdapter(getLocalParts(invoiceResponse.getInvoiceDetails()), invoiceResponse.isOld_quotation());
                recyclerViewLocalParts.setAdapter(localPartsAdapter);
            }

            // Same visibility rule as for quotations: a section needs more than one row because
            // the caption row occupies index 0.
            if (invoiceResponse.isOld_quotation()) {
                txtService.setVisibility(View.GONE);
                recyclerViewService.setVisibility(View.GONE);
                if (getAllParts(invoiceResponse.getInvoiceDetails()).size() > 1) {
                    txtSpareParts.setVisibility(View.VISIBLE);
                    recyclerViewSpareParts.setVisibility(View.VISIBLE);
                } else {
                    txtSpareParts.setVisibility(View.GONE);
                    recyclerViewSpareParts.setVisibility(View.GONE);
                }
                if (getLocalParts(invoiceResponse.getInvoiceDetails()).size() > 1) {
                    txtLocalParts.setVisibility(View.VISIBLE);
                    recyclerViewLocalParts.setVisibility(View.VISIBLE);
                } else {
                    txtLocalParts.setVisibility(View.GONE);
                    recyclerViewLocalParts.setVisibility(View.GONE);
                }
            } else {
                if (getParts(invoiceResponse.getInvoiceDetails()).size() > 1) {
                    txtSpareParts.setVisibility(View.VISIBLE);
                    recyclerViewSpareParts.setVisibility(View.VISIBLE);
                } else {
                    txtSpareParts.setVisibility(View.GONE);
                    recyclerViewSpareParts.setVisibility(View.GONE);
                }
                if (getLocalParts(invoiceResponse.getInvoiceDetails()).size() > 1) {
                    txtLocalParts.setVisibility(View.VISIBLE);
                    recyclerViewLocalParts.setVisibility(View.VISIBLE);
                } else {
                    txtLocalParts.setVisibility(View.GONE);
                    recyclerViewLocalParts.setVisibility(View.GONE);
                }
                if (getService(invoiceResponse.getInvoiceDetails()).size() > 1) {
                    txtService.setVisibility(View.VISIBLE);
                    recyclerViewService.setVisibility(View.VISIBLE);
                } else {
                    txtService.setVisibility(View.GONE);
                    recyclerViewService.setVisibility(View.GONE);
                }
            }
            // Predefined jobs hide all three item sections whatever their counts, and
            // showHidePaymentBoxDetail then swaps the total row for the parts and charges rows.
            if (invoiceResponse.getJob().getIs_predefined() == 1) {
                txtSpareParts.setVisibility(View.GONE);
                recyclerViewSpareParts.setVisibility(View.GONE);
                txtService.setVisibility(View.GONE);
                recyclerViewService.setVisibility(View.GONE);
                txtLocalParts.setVisibility(View.GONE);
                recyclerViewLocalParts.setVisibility(View.GONE);
            }
            showHidePaymentBoxDetail(invoiceResponse.getJob().getIs_predefined() == 1);
            txtJobOrderNumber.setText(String.valueOf(invoiceResponse.getJob().getJobNumber()));
            // The invoice date comes from the job's created-at, while the quotation screen uses
            // the quotation's own created-at.
            txtDate.setText(HelperUtils.getFormattedDate(invoiceResponse.getJob().getCreatedAt(), "yyyy-MM-dd HH:mm:ss", "MMM d, yyyy"));
            List<String> names = new ArrayList<>();
            for (TechnicianResponse technicianResponse : invoiceResponse.getTechnician()) {
                names.add(technicianResponse.getFirstName() + " " + technicianResponse.getLastName());
            }
            if(names.size() ==0){
                txtTechnician.setText("N/A");
            }else if(names.size() ==1){
                txtTechnician.setText(names.get(0));
            }else{
                txtTechnician.setText("");
                for (int i = 0; i < names.size(); i++) {
                    txtTechnician.append(names.get(i));
                    if(i != names.size()-1) {
                        txtTechnician.append("\r\n");
                    }
                }
            }
            txtJobType.setText(invoiceResponse.getJob().getJobType());
            txtCustomerTitle.setText("@" + invoiceResponse.getCustomerLocation().getCustomerTitle());
            txtContactPersonName.setText(invoiceResponse.getCustomerLocation().getContactName());
            txtContactPersonPhone.setText(invoiceResponse.getCustomerLocation().getPhone());
            txtBranchCity.setText(invoiceResponse.getCustomerLocation().getCity());
            txtContactPersonEmail.setText(HelperUtils.trimTextAndAddDotsInEnd(invoiceResponse.getCustomerLocation().getEmail(), 22));
            txtBrand.setText(invoiceResponse.getProductEquipment().getProduct().getTitle());
            if (invoiceResponse.getProductEquipment().getSerialNo() == null || invoiceResponse.getProductEquipment().getSerialNo().isEmpty()) {
                txtSerialNumber.setText("No Serial Number Given");
            } else {
                txtSerialNumber.setText(invoiceResponse.getProductEquipment().getSerialNo());
            }

            txtModel.setText(invoiceResponse.getProductEquipment().getFinalName());
            // The purchase date is only written when present; otherwise the field keeps whatever
            // text it already had.
            if (invoiceResponse.getProductEquipment().getPurchaseDate() != null) {
                txtPurchaseDate.setText(HelperUtils.getFormattedDate(invoiceResponse.getProductEquipment().getPurchaseDate(), "yyyy-MM-dd", "MMM d, yyyy"));
            }
            txtTotal.setText(currency + " " + HelperUtils.formatDoubleAmounts(invoiceResponse.getSubTotal()));
            txtLblDiscount.setText("Discount @ " + invoiceResponse.getDiscountPercentage() + "%");
            txtDiscount.setText(currency + " " + HelperUtils.formatDoubleAmounts(invoiceResponse.getDiscount()));
            if (HelperUtils.isShowVat(invoiceResponse.getVat())) {
                // Here the VAT label is the vat string, a space and the percentage with a % sign,
                // without the parentheses used for quotations.
                txtLblVat.setText(this.mActivity.getString(R.string.vat) + " " + invoiceResponse.getVatPercentage() + "%");
            } else {
                llVat.setVisibility(View.GONE);
            }
            txtVat.setText(currency + " " + HelperUtils.formatDoubleAmounts(invoiceResponse.getVat()));
            txtGrandTotal.setText(currency + " " + HelperUtils.formatDoubleAmounts(String.valueOf(invoiceResponse.getTotal())));
            txtSparePartsCharges.setText(currency + " " + (invoiceResponse.getSpare_parts_charges() != null ? String.valueOf(invoiceResponse.getSpare_parts_charges()) : "0.0"));
            txtServiceCharges.setText(currency + " " + (invoiceResponse.getService_charges() != null ? String.valueOf(invoiceResponse.getService_charges()) : "0.0"));
            // Invoices never show accept/reject. Pay now is shown for the status "invoiced (not
            // paid)", ignoring case, unless action buttons are suppressed, in which case it keeps
            // its current visibility; any other status hides it.
            if (invoiceResponse != null) {
                linearAcceptReject.setVisibility(View.GONE);
                if (invoiceResponse.getJob().getJobStatus().toLowerCase().equals("invoiced (not paid)")) {
                    if (!doNotShowActionButtons) {
                        linearPaynow.setVisibility(View.VISIBLE);
                    }
                    linearAcceptReject.setVisibility(View.GONE);
                } else {
                    linearPaynow.setVisibility(View.GONE);
                    linearAcceptReject.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(mActivity, mActivity.getString(R.string.something_went_wrong), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Reveals the report heading and container and fills the text only when workDetail is
     * non-empty; it never hides them, so an empty report leaves the layout's own visibility.
     */
    private void setWorkDetail() {
        if (!workDetail.equals("")) {
            tvTechReportHeading.setVisibility(View.VISIBLE);
            llTech.setVisibility(View.VISIBLE);
            tvTechReport.setText(workDetail);
        }
    }

    /**
     * Non-predefined jobs hide the parts and charges rows and their dividers, leaving the single
     * total row. Predefined jobs hide the total row and its divider, leaving the parts and charges
     * rows.
     */
    private void showHidePaymentBoxDetail(boolean isPredefined) {
        if (!isPredefined) {
            llParts.setVisibility(View.GONE);
            vParts.setVisibility(View.GONE);
            llCharges.setVisibility(View.GONE);
            vCharges.setVisibility(View.GONE);
        } else {
            llTotal.setVisibility(View.GONE);
            vTotal.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The PDF link goes straight to permissionsGranted, which needs no runtime permission.
            case R.id.txtPDFDownload:
                permissionsGranted();
                break;
            case R.id.imgBack:
                getActivity().onBackPressed();
                break;
            // Accepting is allowed when the user has full permissions or the quotation's job
            // grants approve permission; either way it opens the signature screen with the type
            // accept. Otherwise an error dialog explains the missing permission. The job is only
            // read in the fallback path.
            case R.id.btnAccept:
                boolean status = PermissionUtils.getINSTANCE(getActivity()).isAll();
                if (status) {
                    signQuotation("accept", REQUEST_CODE_QUOTATION_ACCEPTANCE);
                } else {
                    if (PermissionUtils.getINSTANCE(getActivity()).isAll()) {
                        signQuotation("accept", REQUEST_CODE_QUOTATION_ACCEPTANCE);
                    } else {
                        if (quotationResponse.getJob().getApprove_quotations_permission()) {
                            signQuotation("accept", REQUEST_CODE_QUOTATION_ACCEPTANCE);
                        } else {
                            DialogHelper.invalidDialog(context, getString(R.string.error), getString(R.string.you_do_not_have_permission_to_perform_this_action));
                        }
                    }
                }
                break;
            case R.id.btnReject:
                // Rejection first asks for confirmation in a dialog; only its positive button
                // opens the signature screen.
                showRejectionDialogue();
                break;
            case R.id.btnPaynow:
                // The payment screen receives the invoice, the job id and the payment-method flag
                // set to true; its result returns under REQUEST_CODE_INVOICE_PAYMENT.
                Intent intent = new Intent(context, SelectPaymentMethodActivity.class);
                intent.putExtra("com.galdetor.customer.issues_detail.KEY_INVOICE_RESPONSE", invoiceResponse);
                intent.putExtra("com.galdetor.customer.RequestIssue.KEY_JOB_ID", invoiceResponse.getJob().getId());
                intent.putExtra(mActivity.getString(R.string.key_payment_method_flag), true);
                startActivityForResult(intent, REQUEST_CODE_INVOICE_PAYMENT);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, and data must then be non-null. The accept and reject
        // branches copy the signature response and invoice extras, add the job id and set them as
        // the host activity's result before backing out. The payment branch does the same without
        // the job id and logs the purchase to analytics first.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_QUOTATION_ACCEPTANCE) {
                Intent intent = new Intent();
                intent.putExtra("com.galdetor.customer.issues_detail.QUOTATION_ACCEPT_REJECT_SIGANUTE",
                        (QuotationAcceptRejectResponse) data.getParcelableExtra("com.galdetor.customer.issues_detail.QUOTATION_ACCEPT_REJECT_SIGANUTE"));
                intent.putExtra("com.galdetor.customer.issues_detail.KEY_INVOICE_RESPONSE",
                        (InvoiceResponse) data.getParcelableExtra("com.galdetor.customer.issues_detail.KEY_INVOICE_RESPONSE"));
                intent.putExtra(mActivity.getResources().getString(R.string.KEY_JOB_ID), quotationResponse.getJob().getId());
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().onBackPressed();
            } else if (requestCode == REQUEST_CODE_QUOTATION_REJECTION) {
                Intent intent = new Intent();
                intent.putExtra("com.galdetor.customer.issues_detail.QUOTATION_ACCEPT_REJECT_SIGANUTE", (QuotationAcceptRejectResponse) data.getParcelableExtra("com.galdetor.customer.issues_detail.QUOTATION_ACCEPT_REJECT_SIGANUTE"));
                intent.putExtra("com.galdetor.customer.issues_detail.KEY_INVOICE_RESPONSE", (InvoiceResponse) data.getParcelableExtra("com.galdetor.customer.issues_detail.KEY_INVOICE_RESPONSE"));
                intent.putExtra(mActivity.getResources().getString(R.string.KEY_JOB_ID), quotationResponse.getJob().getId());
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().onBackPressed();
            } else if (requestCode == REQUEST_CODE_INVOICE_PAYMENT) {
                Intent intent = new Intent();
                intent.putExtra("com.galdetor.customer.issues_detail.QUOTATION_ACCEPT_REJECT_SIGANUTE", (QuotationAcceptRejectResponse) data.getParcelableExtra("com.galdetor.customer.issues_detail.QUOTATION_ACCEPT_REJECT_SIGANUTE"));
                intent.putExtra("com.galdetor.customer.issues_detail.KEY_INVOICE_RESPONSE", (InvoiceResponse) data.getParcelableExtra("com.galdetor.customer.issues_detail.KEY_INVOICE_RESPONSE"));
                mActivity.setResult(Activity.RESULT_OK, intent);
                // Analytics is logged before onBackPressed so the invoice data is read while the
                // fragment is still in place.
                logPurchaseToAnalytics(invoiceResponse);
                mActivity.onBackPressed();
            }
        }
    }


    /**
     * Starts from the sar_currency_lbl string and replaces it with the region currency of the
     * quotation's job, then of the invoice's job. The invoice therefore wins when both exist. This
     * language check compares with "AR" exactly, so case matters here.
     */
    private String jobCurrency() {
        String currency = getString(R.string.sar_currency_lbl);

        if (quotationResponse != null) {
            if (quotationResponse.getJob() != null) {
                if (quotationResponse.getJob().getRegionConfigurationResponse() != null) {
                    currency = LanguagePref.getInstance(context).getLanguage().equals("AR") ? quotationResponse.getJob().getRegionConfigurationResponse().getCurrencyAr() :
                            quotationResponse.getJob().getRegionConfigurationResponse().getCurrency();
                }
            }
        }
        if (invoiceResponse != null) {
            if (invoiceResponse.getJob() != null) {
                if (invoiceResponse.getJob().getRegionConfigurationResponse() != null) {
                    currency = LanguagePref.getInstance(context).getLanguage().equals("AR") ? invoiceResponse.getJob().getRegionConfigurationResponse().getCurrencyAr() :
                            invoiceResponse.getJob().getRegionConfigurationResponse().getCurrency();
                }
            }
        }
        return currency;
    }

    /**
     * The rejection message is formatted with the job's currency; the positive button opens the
     * signature screen with the type reject, and the negative button does nothing.
     */
    public void showRejectionDialogue() {
        DialogHelper dialogHelper = new DialogHelper();
        String currency = jobCurrency();
        dialogHelper.rejectQuotationDialogBox(context, mActivity.getString(R.string.alert), mActivity.getString(R.string.reject_quotation_message, currency), new DialogBoxTwoButtonCallback() {
            @Override
            public void onSuccess() {
                signQuotation("reject", REQUEST_CODE_QUOTATION_REJECTION);
            }

            @Override
            public void onFailure() {

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the bindings made by the most recent initializeViews call.
        unbinder.unbind();
    }

    /**
     * Fades the loading overlay in and makes it clickable, so it takes taps that would otherwise
     * reach the buttons beneath it during a download.
     */
    public void showAvLoadingLayout() {
        HelperUtils.showViewWithFadeInAnimation(frameAvLoading);
        frameAvLoading.setClickable(true);
    }

    /**
     * Posts to the UI thread through context.runOnUiThread because downloadFile's worker calls
     * this from an io thread; exceptions are only printed.
     */
    public void hideAvLoadingLayout() {
        try {
            context.runOnUiThread(() -> {
                HelperUtils.hideViewWithFadeOutAnimation(frameAvLoading);
                frameAvLoading.setClickable(false);
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showNoInternetDialogue() {
        DialogHelper dialogHelper = new DialogHelper();
        // The dialog's positive button calls permissionsGranted again, which rechecks connectivity
        // before opening or downloading.
        dialogHelper.noInternetDialogBox(getActivity(), mActivity.getString(R.string.alert), mActivity.getString(R.string.no_internet_connection_message), new DialogBoxTwoButtonCallback() {
            @Override
            public void onSuccess() {
                permissionsGranted();
            }

            @Override
            public void onFailure() {

            }
        });
    }

    /**
     * Opens the PDF, which needs no permission. Without a connection it shows a dialog whose
     * positive button calls this method again, so the user can retry.
     */
    private void permissionsGranted() {
        // Android Q and later hand the URL to ActivityOpenPDF; earlier versions download the file
        // here and open it locally.
        if (HelperUtils.isInternetAvailable(mActivity)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                Intent intent = new Intent(context, ActivityOpenPDF.class);
                intent.putExtra("fileUrl", fileUrl);
                startActivity(intent);
            } else {
                downloadFile(fileUrl);
            }
        } else {
            showNoInternetDialogue();
        }
    }

    /**
     * Closes without throwing: null is ignored and an IOException is only printed, so the finally
     * block in downloadFile can close both streams and disconnect even after a failure.
     */
    private static void closeQuietly(Closeable closeable) {
        if (closeable == null) return;
        try {
            closeable.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the overlay on the calling main thread, runs the download in map on Schedulers.io and
     * delivers the result to the observer on the main thread. The worker returns the saved file's
     * path, or an empty string when a file or I/O error occurred.
     */
    private void downloadFile(final String url) {
        showAvLoadingLayout();
        Observable.just(url)
                .map(new Function<String, String>() {
                    @Override
                    public String apply(@io.reactivex.annotations.NonNull String s) throws Exception {
                        // The emitted value s is not read; the address comes from the fileUrl
                        // field that initializeViews set.
                        String fileURL = fileUrl;
                        File outputFile = null;
                        HttpURLConnection httpURLConnection = null;
                        FileOutputStream fileOutputStream = null;
                        InputStream inputStream = null;
                        try {
                            URL url = new URL(fileURL);
                            httpURLConnection = (HttpURLConnection) url.openConnection();
                            httpURLConnection.setRequestMethod("GET");
                            httpURLConnection.connect();
                            // The file name comes from Content-Disposition. For example,
                            // attachment; filename="invoice_7.pdf" yields "invoice_7.pdf", and
                            // after quotes and spaces are stripped, name invoice_7 and ext pdf.
                            // Only the first two dot-separated parts are used. If the header is
                            // missing, getHeaderField returns null and the split throws a
                            // NullPointerException; that is not an IOException, so it reaches
                            // onError.
                            String fileData = httpURLConnection.getHeaderField("Content-Disposition");
                            String namePartWithQuotes = fileData.split("filename=")[1];
                            String removeQuote = namePartWithQuotes.replace("\"", "");
                            String removeSpaceFromEnd = removeQuote.trim();
                            String name = removeSpaceFromEnd.split("\\.")[0];
                            String ext = removeSpaceFromEnd.split("\\.")[1];
                            outputFile = HelperUtils.getOutputPDFFile(name, ext);
                            fileOutputStream = new FileOutputStream(outputFile);
                            inputStream = httpURLConnection.getInputStream();
                            // Copies the body in 2048-byte chunks until read returns -1 at end of
                            // stream.
                            byte[] buffer = new byte[2048];
                            int bufferLength = 0;
                            while ((bufferLength = inputStream.read(buffer)) != -1) {
                                fileOutputStream.write(buffer, 0, bufferLength);
                            }
                            fileOutputStream.close();
                            inputStream.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                            hideAvLoadingLayout();
                            return "";
                        } catch (IOException e) {
                            // A Handler bound to the main looper is needed to show a toast from
                            // the io thread; sendEmptyMessage runs handleMessage there with the
                            // exception message.
                            new Handler(Looper.getMainLooper()) {
                                public void handleMessage(Message msg) {
                                    Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
                                }
                            }.sendEmptyMessage(0);
                            e.printStackTrace();
                            hideAvLoadingLayout();
                            return "";
                        } finally {
                            closeQuietly(fileOutputStream);
                            closeQuietly(inputStream);
                            if (httpURLConnection != null) {
                                httpURLConnection.disconnect();
                            }
                        }
                        // A null outputFile also maps to the empty string, which onNext treats as
                        // failure.
                        return outputFile != null ? outputFile.getAbsolutePath() : "";
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String filePath) {
                        hideAvLoadingLayout();
                        // The empty string is the worker's failure marker and shows a generic
                        // toast; any other value is a local path opened through
                        // HelperUtils.openFile.
                        if (filePath.equals("")) {
                            Toast.makeText(mActivity, HelperUtils.getStringByResourceId(R.string.something_went_wrong, context), Toast.LENGTH_LONG).show();
                        } else {
                            HelperUtils.openFile(new File(filePath), context);
                        }
                    }

                    @Override
                    public void onError(Throwable ex) {
                        // Receives exceptions the worker does not catch, such as runtime ones from
                        // parsing the header, and reports their message.
                        Toast.makeText(mActivity, ex.getMessage(), Toast.LENGTH_LONG).show();
                        ex.printStackTrace();
                        hideAvLoadingLayout();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Checks camera, read-storage and write-storage permissions. When all three are granted it
     * proceeds to permissionsGranted; otherwise it requests all three under
     * REQUEST_CODE_ASK_PERMISSIONS, and the answer arrives in onRequestPermissionsResult.
     */
    private void requestStoragePermissionsFromUser() {
        int cameraPermission = ContextCompat.checkSelfPermission(mActivity,
                Manifest.permission.CAMERA);
        int storagePermissionRead = ContextCompat.checkSelfPermission(mActivity,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        int storagePermissionWrite = ContextCompat.checkSelfPermission(mActivity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);

        if (cameraPermission == PackageManager.PERMISSION_GRANTED && storagePermissionRead == PackageManager.PERMISSION_GRANTED && storagePermissionWrite == PackageManager.PERMISSION_GRANTED) {
            permissionsGranted();
        } else {
            // No explanation needed; request the permission
            String[] PERMISSIONS_STORAGE = {
                    Manifest.permission.CAMERA,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            };
            requestPermissions(PERMISSIONS_STORAGE, REQUEST_CODE_ASK_PERMISSIONS);
        }

    }


    /**
     * Set when a permission request is denied and consumed by onResume, so the warning appears
     * once the system dialog has closed and the fragment is back in front.
     */
    private boolean mPermissionDenied = false;
    private final int REQUEST_CODE_ASK_PERMISSIONS = 125;

    /**
     * Other request codes go to the superclass. This code needs at least three results, all
     * granted, in the order they were requested; an interrupted request gives an empty array and
     * counts as a denial. The state is checked again before proceeding to permissionsGranted.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE_ASK_PERMISSIONS) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            return;
        }
        if (grantResults.length >= 3 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED && grantResults[2] == PackageManager.PERMISSION_GRANTED) {
            int cameraPermission = ContextCompat.checkSelfPermission(mActivity,
                    Manifest.permission.CAMERA);
            int storagePermissionRead = ContextCompat.checkSelfPermission(mActivity,
                    Manifest.permission.READ_EXTERNAL_STORAGE);
            int storagePermissionWrite = ContextCompat.checkSelfPermission(getActivity(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);

            // Permission was granted.
            if (cameraPermission == PackageManager.PERMISSION_GRANTED && storagePermissionRead == PackageManager.PERMISSION_GRANTED && storagePermissionWrite == PackageManager.PERMISSION_GRANTED) {
                permissionsGranted();
            }
        } else {
            // Permission Denied
            mPermissionDenied = true;
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // The missing-permission toast is shown once after a denial, and the flag is cleared so
        // later resumes stay quiet.
        if (mPermissionDenied) {
            showMissingPermissionError();
            mPermissionDenied = false;
        }
    }

    private void showMissingPermissionError() {
        Toast.makeText(mActivity, HelperUtils.getStringByResourceId(R.string.these_permissions_are_required_to_continue, mActivity), Toast.LENGTH_LONG).show();
    }

    /** Accepting or rejecting goes through a drawn signature; the result comes back in onActivityResult. */
    private void signQuotation(String type, int requestCode) {
        Intent intent = new Intent(context, QuotationSignatureActivity.class);
        // The quotation and the type string accept or reject go to the signature screen; the
        // requestCode chosen by the caller is what onActivityResult uses to pick its branch.
        intent.putExtra(QuotationSignatureActivity.KEY_QUOTATION_RESPONSE, quotationResponse);
        intent.putExtra(QuotationSignatureActivity.KEY_SIGNATURE_TYPE, type);
        startActivityForResult(intent, requestCode);
    }

    /**
     * Posts acceptance straight to the API through Retrofit with the stored token, the job id and
     * the user's full name, email and phone from SharedPrefManager. Success means the inner
     * response code is 200, which sets the activity result and backs out; every other outcome
     * shows an error dialog. The progress loader is hidden on each path.
     */
    private void acceptQuotation() {
        DialogHelper.showProgressLoader(getActivity());
        IssueService issueService = RetrofitApiClient.getClient().create(IssueService.class);
        Call<QuotationAcceptRejectMainResponse> call = issueService.acceptQuotation(SharedPrefManager.getINSTANCE(getContext()).getToken(), quotationResponse.getJobId(),
                SharedPrefManager.getINSTANCE(getActivity()).getUser().getFirstName() + " " + SharedPrefManager.getINSTANCE(context).getUser().getLastName(),
                SharedPrefManager.getINSTANCE(context).getUser().getEmail(), SharedPrefManager.getINSTANCE(context).getUser().getPhoneNumber());
        call.enqueue(new Callback<QuotationAcceptRejectMainResponse>() {
            @Override
            public void onResponse(Call<QuotationAcceptRejectMainResponse> call, Response<QuotationAcceptRejectMainResponse> response) {
                try {
                    QuotationAcceptRejectMainResponse quotationAcceptRejectMainResponse = response.body();

                    if (quotationAcceptRejectMainResponse != null && quotationAcceptRejectMainResponse.getQuotationAcceptRejectResponse() != null) {
                        if (quotationAcceptRejectMainResponse.getQuotationAcceptRejectResponse().getCode().intValue() == 200) {
                            Intent intent = new Intent();
                            intent.putExtra("com.galdetor.customer.issues_detail.QUOTATION_ACCEPT_REJECT_SIGANUTE", quotationAcceptRejectMainResponse.getQuotationAcceptRejectResponse());
                            intent.putExtra("com.galdetor.customer.issues_detail.KEY_INVOICE_RESPONSE", invoiceResponse);

                            // The callback can arrive after the fragment has detached, when
                            // getActivity returns null; in that case no result is set.
                            if (getActivity() != null) {
                                getActivity().setResult(Activity.RESULT_OK, intent);
                                getActivity().onBackPressed();
                            }
                        } else {
                            DialogHelper.invalidDialog(context, mActivity.getString(R.string.error), getString(R.string.something_went_wrong));
                        }
                    } else {
                        DialogHelper.invalidDialog(context, mActivity.getString(R.string.error), getString(R.string.something_went_wrong));
                    }
                    DialogHelper.hideProgressLoader();
                } catch (Exception e) {
                    DialogHelper.hideProgressLoader();
                    DialogHelper.invalidDialog(context, mActivity.getString(R.string.error), e.getLocalizedMessage());
                }
            }

            @Override
            public void onFailure(Call<QuotationAcceptRejectMainResponse> call, Throwable t) {
                DialogHelper.hideProgressLoader();
                DialogHelper.invalidDialog(context, mActivity.getString(R.string.error), t.getLocalizedMessage());
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // mActivity is only set when the context is an Activity, and it is then treated as a
        // FragmentActivity; with any other context it keeps its previous value.
        if (context instanceof Activity)
            mActivity = (FragmentActivity) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Same request as acceptQuotation but for rejection. It sets the result through mActivity and
     * also handles HTTP 406 by showing the server's message.
     */
    private void rejectQuotation() {
        DialogHelper.showProgressLoader(getActivity());
        IssueService issueService = RetrofitApiClient.getClient().create(IssueService.class);
        Call<QuotationAcceptRejectMainResponse> call = issueService.rejectQuotation(SharedPrefManager.getINSTANCE(getContext()).getToken(), quotationResponse.getJobId(),
                SharedPrefManager.getINSTANCE(getActivity()).getUser().getFirstName() + " " + SharedPrefManager.getINSTANCE(getActivity()).getUser().getLastName(),
                SharedPrefManager.getINSTANCE(getActivity()).getUser().getEmail(), SharedPrefManager.getINSTANCE(getActivity()).getUser().getPhoneNumber());
        call.enqueue(new Callback<QuotationAcceptRejectMainResponse>() {
            @Override
            public void onResponse(Call<QuotationAcceptRejectMainResponse> call, Response<QuotationAcceptRejectMainResponse> response) {
                try {
                    QuotationAcceptRejectMainResponse quotationAcceptRejectMainResponse = response.body();
                    if (quotationAcceptRejectMainResponse != null && quotationAcceptRejectMainResponse.getQuotationAcceptRejectResponse() != null) {
                        if (quotationAcceptRejectMainResponse.getQuotationAcceptRejectResponse().getCode().intValue() == 200) {
                            Intent intent = new Intent();
                            intent.putExtra("com.galdetor.customer.issues_detail.QUOTATION_ACCEPT_REJECT_SIGANUTE", quotationAcceptRejectMainResponse.getQuotationAcceptRejectResponse());
                            intent.putExtra("com.galdetor.customer.issues_detail.KEY_INVOICE_RESPONSE", invoiceResponse);
                            mActivity.setResult(Activity.RESULT_OK, intent);
                            mActivity.onBackPressed();
                        } else {
                            // For HTTP 406 the error body is parsed with Gson into Error406 and
                            // the first message is shown. If that list is empty, the exception
                            // falls into the catch, which shows the exception text instead.
                            if (response.code() == 406) {
                                Gson gson = new Gson();
                                Error406 error406 = gson.fromJson(response.errorBody().string(), Error406.class);
                                DialogHelper.invalidDialog(context, mActivity.getString(R.string.error), error406.getError().getMessages().get(0));
                            } else {
                                DialogHelper.invalidDialog(context, mActivity.getString(R.string.error), mActivity.getString(R.string.something_went_wrong));
                            }
                        }
                    } else {
                        DialogHelper.invalidDialog(context, mActivity.getString(R.string.error), mActivity.getString(R.string.something_went_wrong));
                    }
                    DialogHelper.hideProgressLoader();
                } catch (Exception e) {
                    DialogHelper.hideProgressLoader();
                    DialogHelper.invalidDialog(context, mActivity.getString(R.string.error), e.getLocalizedMessage());
                }
            }

            @Override
            public void onFailure(Call<QuotationAcceptRejectMainResponse> call, Throwable t) {
                DialogHelper.hideProgressLoader();
                DialogHelper.invalidDialog(mActivity, mActivity.getString(R.string.error), t.getLocalizedMessage());
            }
        });
    }

    /**
     * Keeps rows whose item type is SPHERE_SPARE_PART or null, in their original order. For
     * example, [null type, SPHERE_SPARE_PART, SPARE_PART_SERVICE] yields the first two rows.
     */
    private List<QuotationDetailResponse> getParts(List<QuotationDetailResponse> quotationDetails) {
        List<QuotationDetailResponse> responses = new ArrayList<>();
        for (QuotationDetailResponse response : quotationDetails) {
            if ((response.getItemType() == null || response.getItemType().equals("SPHERE_SPARE_PART"))) {
                responses.add(response);
            }
        }
        return responses;
    }

    /**
     * Returns a new list holding every row, so the adapter gets its own list while sharing the
     * same row objects.
     */
    private List<QuotationDetailResponse> getAllParts(List<QuotationDetailResponse> quotationDetails) {
        List<QuotationDetailResponse> responses = new ArrayList<>();
        for (QuotationDetailResponse response : quotationDetails) {
            responses.add(response);
        }
        return responses;
    }

    /**
     * Keeps rows typed SPARE_PART_SERVICE or with a null type; a null-typed row therefore shows up
     * in all three filtered lists.
     */
    private List<QuotationDetailResponse> getService(List<QuotationDetailResponse> quotationDetails) {
        List<QuotationDetailResponse> responses = new ArrayList<>();
        for (QuotationDetailResponse response : quotationDetails) {
            if ((response.getItemType() == null || response.getItemType().equals("SPARE_PART_SERVICE"))) {
                responses.add(response);
            }
        }
        return responses;
    }

    /**
     * Keeps rows typed LOCAL_SPARE_PART or with a null type, in their original order.
     */
    private List<QuotationDetailResponse> getLocalParts(List<QuotationDetailResponse> quotationDetails) {
        List<QuotationDetailResponse> responses = new ArrayList<>();
        for (QuotationDetailResponse response : quotationDetails) {
            if ((response.getItemType() == null || response.getItemType().equals("LOCAL_SPARE_PART"))) {
                responses.add(response);
            }
        }
        return responses;
    }

    /**
     * Builds a Firebase purchase event for the paid invoice, with user, language, job, asset,
     * charge and item details, and logs it. Any exception, including a failed parse, drops the
     * whole event and is only written to the log.
     */
    private void logPurchaseToAnalytics(InvoiceResponse invoiceResponse) {
        try {
            String english = "en";
            String lang = LanguagePref.getInstance(context).getLanguage();
            String jobId = invoiceResponse.getJob().getId();
            String jobNumber = invoiceResponse.getJob().getJobNumber().toString();
            // An isWarranty of 1 reports Yes, and an is_predefined of 1 reports the job type PPM;
            // any other values report No and Regular Maintenance.
            String isWarranty = (invoiceResponse.getJob().getIsWarranty() == 1) ? "Yes" : "No";
            String jobType = (invoiceResponse.getJob().getIs_predefined() == 1) ? "PPM" : "Regular Maintenance";
            String jobName = invoiceResponse.getJob().getJobType();
            String jobCharges = String.valueOf(invoiceResponse.getSubTotal());
            String value = String.valueOf(invoiceResponse.getTotal());
            String jobCharges1 = String.valueOf(invoiceResponse.getSubTotal());
            String taxCharges = String.valueOf(invoiceResponse.getVat());
            String paymentType = RequestIssueSharedPref.getINSTANCE(context).getPaymentType();
            String startedAt = invoiceResponse.getJob().getStartedAtConverted();
            String endedAt = invoiceResponse.getJob().getEndedAtConverted();
            String serviceProvider = "";
            if (invoiceResponse.getTechnician() != null && invoiceResponse.getTechnician().size() > 0) {
                serviceProvider = invoiceResponse.getTechnician().get(0).getFirstName();
            }
            // The job duration is computed by HelperUtils.getJobTime from the converted start time
            // and sent as text.
            String jobTime = String.valueOf(HelperUtils.getJobTime(startedAt));
            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
            final Bundle myBundle = new Bundle();
            firebaseAnalytics.setUserId(SharedPrefManager.getINSTANCE(context).getUserId());
            firebaseAnalytics.setUserProperty("user_type", "customer");
            firebaseAnalytics.setUserProperty("user_id", SharedPrefManager.getINSTANCE(context).getUserId());
            myBundle.putString("user_login_state", "registered");
            // The language is reported as en only when the preference equals en ignoring case; any
            // other language is reported as ar.
            myBundle.putString("language", (lang.equalsIgnoreCase("en")) ? english : "ar");
            myBundle.putString("page_type", "Service Payment");
            myBundle.putString("user_id_ev", SharedPrefManager.getINSTANCE(context).getUserId());
            myBundle.putString("user_type_ev", "customer");
            myBundle.putString("service_provider", serviceProvider);
            myBundle.putString("spherey_app_id", "APP_ID_PLACEHOLDER");
            myBundle.putString("asset_category", invoiceResponse.getProductEquipment().getProductModel().getCategory_name());
            myBundle.putString("asset_name", invoiceResponse.getProductEquipment().getProductModel().getTitle());
            myBundle.putString("asset_purchase_date", invoiceResponse.getProductEquipment().getPurchaseDate());
            myBundle.putString("asset_serial", invoiceResponse.getProductEquipment().getSerialNo());
            myBundle.putString("asset_sku", String.valueOf(invoiceResponse.getProductEquipment().getProduct().getId()));
            myBundle.putString("currency", invoiceResponse.getJob().getRegionConfigurationResponse().getCurrency());
            myBundle.putString("job_charges", jobCharges1);
            myBundle.putString("tax_charges", taxCharges);
            myBundle.putString("payment_type", paymentType);
            myBundle.putString("job_id", jobId);
            myBundle.putString("job_issued_by", "customer");
            myBundle.putString("job_name", jobName);
            myBundle.putString("job_number", jobNumber);
            myBundle.putString("job_time", jobTime);
            myBundle.putString("job_type", jobType);
            myBundle.putString("job_warranty", isWarranty);
            // value must be a string that Integer.parseInt accepts, such as 150; text like 150.5
            // throws, and the catch then skips the whole event.
            myBundle.putInt("value", Integer.parseInt(value));
            List<QuotationDetailResponse> items = invoiceResponse.getInvoiceDetails();
            ArrayList<Bundle> myparcelable = new ArrayList<Bundle>();

            // Spare parts report the part id, item number, parsed sales price and quantity.
            // Services report the row id and amount with a quantity of 1. Null rows and other or
            // missing item types are left out.
            for (QuotationDetailResponse item : items) {
                Bundle myBundle2 = new Bundle();
                if (item != null) {
                    if (item.getItemType() != null && item.getItemType().equalsIgnoreCase("SPHERE_SPARE_PART")) {
                        myBundle2.putString("item_id", item.getParts().getId());
                        myBundle2.putString("item_name", item.getParts().getItemNumber());
                        myBundle2.putDouble("price", getDouble(item.getParts().getSalesPrice()));
                        myBundle2.putInt("quantity", getInt(item.getQuantity()));
                        myparcelable.add(myBundle2);
                    } else if (item.getItemType() != null && item.getItemType().equalsIgnoreCase("SPARE_PART_SERVICE")) {
                        myBundle2.putString("item_id", item.getId());
                        myBundle2.putString("item_name", item.getParts().getItemNumber());
                        myBundle2.putDouble("price", getDouble(item.getAmount()));
                        myBundle2.putInt("quantity", 1);
                        myparcelable.add(myBundle2);
                    }
                }
            }
            // A fixed regular_maintenance item priced 0 is always appended, so the items list sent
            // to Firebase has at least one entry.
            Bundle myBundle3 = new Bundle();
            myBundle3.putString("item_id", "regular_maintenance");
            myBundle3.putString("item_name", "Regular Maintenance");
            myBundle3.putDouble("price", 0.0);
            myBundle3.putInt("quantity", 1);
            myparcelable.add(myBundle3);
            myBundle.putParcelableArrayList("items", myparcelable);
            firebaseAnalytics.logEvent("purchase", myBundle);

            Log.e("ANALYTICS_LOG", "Success");
        } catch (Exception ex) {
            ex.printStackTrace();
            Log.e("ANALYTICS_LOG", "Exception: " + ex.getMessage());
        }
    }

    /**
     * Returns 0 when the text is null or not a number; for example, 12.5 gives 12.5 and abc gives
     * 0.
     */
    private double getDouble(String qty) {
        double val = 0;
        try {
            val = Double.parseDouble(qty);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return val;
    }

    /**
     * Returns 0 when the text is null or not an integer; for example, 3 gives 3, while 3.0 gives 0
     * because parseInt rejects a decimal point.
     */
    private int getInt(String qty) {
        int val = 0;
        try {
            val = Integer.parseInt(qty);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return val;
    }
}
