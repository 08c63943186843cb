/*
 * Shows an issue's quotations, invoices, multi-invoice documents and service completion reports in
 * four stacked lists, and opens a detail screen or document when an entry is tapped. onCreate
 * reads the issue and its type from the arguments, builds the adapters and a presenter bound to
 * this view. onCreateView then binds the views, attaches each list to its adapter and asks the
 * presenter to fetch data. The presenter calls back the view methods here to fill the adapters and
 * to toggle headings, empty texts and the loading overlay. A tapped service completion report
 * either hands its URL to ActivityOpenPDF or is downloaded on an IO thread and opened from disk.
 */
package com.galdetor.raqtan.issues_detail;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galdetor.raqtan.Adapters.quotation.MultiInvoiceAdapter;
import com.galdetor.raqtan.Adapters.quotation.QuotationAdapter;
import com.galdetor.raqtan.Base.BaseFragment;
import com.galdetor.raqtan.Helpers.DialogHelper;
import com.galdetor.raqtan.Interfaces.DialogBoxTwoButtonCallback;
import com.galdetor.raqtan.R;
import com.galdetor.raqtan.Settings.pdf.ActivityOpenPDF;
import com.galdetor.raqtan.models.JobIssue.InvoiceResponse;
import com.galdetor.raqtan.models.JobIssue.IssueResponse;
import com.galdetor.raqtan.models.JobIssue.MutliInvoiceDataEnt;
import com.galdetor.raqtan.models.JobIssue.QuotationMainResponse;
import com.galdetor.raqtan.models.JobIssue.QuotationResponse;
import com.galdetor.raqtan.utils.HelperUtils;
import com.galdetor.raqtan.utils.LanguagePref;
import com.galdetor.raqtan.utils.SharedPrefManager;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements the presenter's view contract and the click listeners of both adapter types, so the
 * presenter and all four adapters report back to this one object.
 */
public class QuotationListFragment extends BaseFragment implements QuotationListMVP.View, QuotationAdapter.ItemClickListener, MultiInvoiceAdapter.MultiInvoiceItemClickListener {

    /**
     * These ButterKnife fields are filled by ButterKnife.bind in initializeViews and stay null
     * until onCreateView has run.
     */
    @BindView(R.id.nestedScrollView)
    protected NestedScrollView nestedScrollView;
    @BindView(R.id.txtEmptyQuotation)
    protected TextView txtEmptyQuotation;
    @BindView(R.id.txtNoInternet)
    protected TextView txtNoInternet;
    @BindView(R.id.txtEmptyInvoice)
    protected TextView txtEmptyInvoice;
    @BindView(R.id.tvQuotationHeading)
    protected TextView tvQuotationHeading;
    @BindView(R.id.tvInvoicesHeading)
    protected TextView tvInvoicesHeading;
    @BindView(R.id.linearInvoices)
    protected RelativeLayout linearInvoices;
    @BindView(R.id.linearQuotations)
    protected RelativeLayout linearQuotations;
    @BindView(R.id.linearServiceCompletionReports)
    protected LinearLayout linearServiceCompletionReports;
    @BindView(R.id.linearParent)
    protected LinearLayout linearParent;
    @BindView(R.id.recyclerViewInvoices)
    protected RecyclerView recyclerViewInvoices;
    @BindView(R.id.recyclerViewMultiInvoice)
    protected RecyclerView recyclerViewMultiInvoice;
    @BindView(R.id.recyclerViewServiceCompletionReports)
    public RecyclerView recyclerViewServiceCompletionReports;
    @BindView(R.id.recyclerViewQuotations)
    public RecyclerView recyclerViewQuotations;

    /**
     * Shared by two show/hide pairs: showAvLoadingLayout and hideAvLoadingLayout only switch
     * visibility, while the PDF variants also fade and set clickable so the overlay takes touches
     * during a download.
     */
    @BindView(R.id.frameAvLoading)
    protected FrameLayout frameAvLoading;
    @BindView(R.id.txtType)
    protected TextView txtType;
    @BindView(R.id.txtStatus)
    protected TextView txtStatus;

    private Unbinder unbinder;
    /**
     * The same two list instances are passed to both quotationAdapter and invoiceAdapter in
     * onCreate.
     */
    private List<QuotationResponse> quotationList;
    private List<InvoiceResponse> invoicesList;
    private QuotationAdapter invoiceAdapter;
    private QuotationAdapter quotationAdapter;
    /**
     * Gets its own empty lists and the four-argument constructor, so its data arrives only through
     * addServiceCompletionData.
     */
    private QuotationAdapter serviceCompletionAdapter;
    private MultiInvoiceAdapter multiInvoiceAdapter;
    public QuotationListPresenter presenter;
    public IssueResponse issueResponse;

    private String issueType;
    /**
     * Stays empty when issueType contains none of the keywords "open", "close" or "pending".
     */
    private String issueTypeForLocalDB = "";
    /**
     * Written by downloadServiceCompletionReport and read by permissionsGranted and downloadFile,
     * so it must be set before either of them runs.
     */
    private String fileUrl = "";


    /**
     * Links requestPermissions to onRequestPermissionsResult; results with any other code go to
     * the superclass.
     */
    private final int REQUEST_CODE_ASK_PERMISSIONS = 125;
    /**
     * Set when the permission request is denied and cleared in onResume, so the error toast
     * appears once after the system dialog closes.
     */
    private boolean mPermissionDenied = false;
    /**
     * Cached by setQuotationData; while it is null, openQuotationDetailFromServiceDetailFragment
     * does nothing.
     */
    private QuotationResponse quotationData;

    public QuotationListFragment() {
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // issueType is lowercased below without a null check, so the arguments must carry the
        // issue type.
        if (getArguments() != null) {
            issueResponse = getArguments().getParcelable("com.galdetor.customer.issues_detail.KEY_ISSUE_RESPONSE");
            issueType = getArguments().getString("com.galdetor.customer.issues_detail.KEY_ISSUE_TYPE");
        }

        invoicesList = new ArrayList<>();
        quotationList = new ArrayList<>();

        // The boolean picks the adapter's mode: false for the quotation list, true for the invoice
        // list.
        quotationAdapter = new QuotationAdapter(invoicesList, quotationList, false);
        invoiceAdapter = new QuotationAdapter(invoicesList, quotationList, true);
        serviceCompletionAdapter = new QuotationAdapter(new ArrayList<>(), new ArrayList<>(), true, true);
        multiInvoiceAdapter = new MultiInvoiceAdapter();

        // All four adapters send taps to this fragment, which routes them in the listener methods
        // further down.
        quotationAdapter.setItemClickListener(this);
        invoiceAdapter.setItemClickListener(this);
        serviceCompletionAdapter.setItemClickListener(this);
        multiInvoiceAdapter.setMultiInvoiceItemClickListener(this);

        // setViewAndModel must run before fetchQuotations, because the presenter needs this view
        // to deliver results.
        presenter = new QuotationListPresenter(new HelperUtils(context));
        presenter.setViewAndModel(this, new QuotationListModel());


        // The checks run in order, so the first match wins: "Reopened" lowercases to "reopened",
        // contains "open" and maps to open_issues, and "Closed" maps to close_issues.
        if (issueType.toLowerCase().contains("open")) {
            issueTypeForLocalDB = "open_issues";
        } else if (issueType.toLowerCase().contains("close")) {
            issueTypeForLocalDB = "close_issues";
        } else if (issueType.toLowerCase().contains("pending")) {
            issueTypeForLocalDB = "pending_issues";
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container.
        View view = inflater.inflate(R.layout.fragment_quotation_list, container, false);
        initializeViews(view);
        return view;
    }

    private void initializeViews(View v) {
        try {

            // Binding must come before the adapter setup, since every view used below is a bound
            // field; any exception in the block ends in a toast instead of a crash.
            unbinder = ButterKnife.bind(this, v);

            recyclerViewInvoices.setLayoutManager(new LinearLayoutManager(getActivity()));
            // Nested scrolling is off so the outer NestedScrollView scrolls all four lists as one
            // page.
            recyclerViewInvoices.setNestedScrollingEnabled(false);
            recyclerViewInvoices.setAdapter(invoiceAdapter);

            recyclerViewMultiInvoice.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerViewMultiInvoice.setNestedScrollingEnabled(false);
            recyclerViewMultiInvoice.setAdapter(multiInvoiceAdapter);

            recyclerViewQuotations.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerViewQuotations.setNestedScrollingEnabled(false);
            recyclerViewQuotations.setAdapter(quotationAdapter);

            recyclerViewServiceCompletionReports.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerViewServiceCompletionReports.setNestedScrollingEnabled(false);
            recyclerViewServiceCompletionReports.setAdapter(serviceCompletionAdapter);

            // Only the language code "ar" selects the Arabic status and type fields; every other
            // language uses the default ones.
            if (LanguagePref.getInstance(getContext()).getLanguage().equals("ar")) {
                txtStatus.setText(issueResponse.getJobStatusAr());
                txtType.setText(issueResponse.getJobTypeAr());
            } else {
                txtStatus.setText(issueResponse.getJobStatus());
                txtType.setText(issueResponse.getJobType());
            }

            // The first load passes false, so no invoice is opened automatically.
            fetchQuotations(false);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getActivity().getApplicationContext(), "Someting went wrong", Toast.LENGTH_LONG).show();
        }
    }


    /**
     * Public so the host can reload with shouldOpenInvoice set; it refreshes the status and type
     * labels first, then asks the presenter for data. txtStatus is null-checked, so an unbound
     * status view does not stop the fetch.
     */
    public void fetchQuotations(boolean shouldOpenInvoice) {
        if (LanguagePref.getInstance(getContext()).getLanguage().equals("ar")) {
            if (txtStatus != null) {
                txtStatus.setText(issueResponse.getJobStatusAr());
            }
            txtType.setText(issueResponse.getJobTypeAr());
        } else {
            if (txtStatus != null) {
                txtStatus.setText(issueResponse.getJobStatus());
            }
            txtType.setText(issueResponse.getJobType());
        }

        // The request carries the saved auth token, the issue id and the flag, and the presenter's
        // answer comes back through the set...Response callbacks.
        presenter.fetchQuotations(SharedPrefManager.getINSTANCE(getActivity()).getToken(), issueResponse.getId(), shouldOpenInvoice);
    }

    /**
     * Casts context to IssueDetailActivity, so this fragment must be hosted by that activity or
     * the cast throws ClassCastException.
     */
    @Override
    public void openQuotationDetail(QuotationResponse quotationResponse, InvoiceResponse invoiceResponse) {
        ((IssueDetailActivity) context).openQuotationDetailActivity(quotationResponse, invoiceResponse);
    }

    @Override
    public void openInvoicePDF(MutliInvoiceDataEnt mutliInvoiceDataEnt) {
        // ACTION_VIEW with the document path as a URI lets the system choose the app that shows
        // it; onMultiInvoiceItemItemClick does the same.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(mutliInvoiceDataEnt.getPath())));
    }

    /**
     * Opens the quotation cached by setQuotationData with no invoice; used from outside this
     * fragment, so it is public.
     */
    public void openQuotationDetailFromServiceDetailFragment() {
        if (quotationData != null) {
            ((IssueDetailActivity) context).openQuotationDetailActivity(quotationData, null);
        }
    }

    /**
     * The invoice list, its heading and its empty text fade out together, so no part of the
     * section stays visible.
     */
    @Override
    public void hideInvoiceLayout() {
        HelperUtils.hideViewWithFadeOutAnimation(recyclerViewInvoices);
        HelperUtils.hideViewWithFadeOutAnimation(tvInvoicesHeading);
        HelperUtils.hideViewWithFadeOutAnimation(txtEmptyInvoice);
    }

    @Override
    public void hideMultiInvoiceRecycler() {
        recyclerViewMultiInvoice.setVisibility(View.GONE);
    }

    /**
     * Mirrors showTxtNoQuotationsFound: the list and heading fade in and the empty text fades out.
     */
    @Override
    public void showLinearQuotations() {
        HelperUtils.showViewWithFadeInAnimation(recyclerViewQuotations);
        HelperUtils.showViewWithFadeInAnimation(tvQuotationHeading);
        HelperUtils.hideViewWithFadeOutAnimation(txtEmptyQuotation);
    }

    @Override
    public void showTxtNoQuotationsFound() {
        HelperUtils.hideViewWithFadeOutAnimation(recyclerViewQuotations);
        HelperUtils.hideViewWithFadeOutAnimation(tvQuotationHeading);
        HelperUtils.showViewWithFadeInAnimation(txtEmptyQuotation);
    }

    /**
     * Also hides the loading overlay, so the offline message is not covered by a spinner.
     */
    @Override
    public void showTxtNoInternet() {
        HelperUtils.showViewWithFadeInAnimation(txtNoInternet);
        HelperUtils.hideViewWithFadeOutAnimation(frameAvLoading);
    }

    @Override
    public String getResourceString(int stringResId) {
        return HelperUtils.getStringByResourceId(stringResId, context);
    }

    /**
     * Part of the view contract, and also reached from onInvoiceItemClick when the report entry is
     * tapped.
     */
    @Override
    public void downloadServiceCompletionReport() {
        // The report URL is built from the issue id and stored in fileUrl, where
        // permissionsGranted reads it. Opening it needs no permission.
        fileUrl = System.getProperty("raqtan.service_host", "https://service.example") + "/api/v1/complete-job/download?job_id=" + issueResponse.getId();
        permissionsGranted();
    }

    @Override
    public void setQuotationData(QuotationResponse quotationData) {
        this.quotationData = quotationData;
    }

    /**
     * Returns the non-localized status whatever the language, unlike the labels set in
     * fetchQuotations.
     */
    @Override
    public String getJobStatus() {
        return issueResponse.getJobStatus();
    }

    /**
     * setClickable(true) makes the overlay consume touches, so the lists below cannot be tapped
     * while the file downloads.
     */
    public void showAvLoadingLayoutForPDFDownload() {
        HelperUtils.showViewWithFadeInAnimation(frameAvLoading);
        frameAvLoading.setClickable(true);
    }

    public void hideAvLoadingLayoutForPDFDownload() {
        HelperUtils.hideViewWithFadeOutAnimation(frameAvLoading);
        frameAvLoading.setClickable(false);
    }

    /**
     * onSuccess calls permissionsGranted again, which checks connectivity once more, so the dialog
     * keeps returning until the device is online or the user picks the option whose onFailure does
     * nothing.
     */
    private void showNoInternetDialogue() {
        DialogHelper dialogHelper = new DialogHelper();
        dialogHelper.noInternetDialogBox(getActivity(), getString(R.string.alert), getString(R.string.no_internet_connection_message), new DialogBoxTwoButtonCallback() {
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
     * Example: on Android 10 (API 29, Q) or later the URL goes to ActivityOpenPDF as the "fileUrl"
     * extra; on API 28 or lower downloadFile fetches it here.
     */
    private void permissionsGranted() {
        if (!HelperUtils.isInternetAvailable(context))
            showNoInternetDialogue();
        else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                Intent intent = new Intent(context, ActivityOpenPDF.class);
                intent.putExtra("fileUrl", fileUrl);
                startActivity(intent);
            } else
                downloadFile(fileUrl);
        }
    }

    /**
     * The overlay is shown first, the map body runs on an IO thread because of subscribeOn, and
     * its result comes back on the main thread, where onNext hides the overlay and opens the file
     * or shows an error.
     */
    private void downloadFile(String url) {
        showAvLoadingLayoutForPDFDownload();
        Observable.just(url)
                .map(new Function<String, String>() {
                    @Override
                    public String apply(String s) throws Exception {
                        try {
                            URL url = new URL(fileUrl);
                            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                            connection.setRequestMethod("GET");
                            connection.connect();

                            // Retrieve filename and extension from Content-Disposition header
                            String contentDisposition = connection.getHeaderField("Content-Disposition");
                            // Example: the header attachment; filename="report.pdf" splits after
                            // filename= into "report.pdf" with quotes, which replace and trim turn
                            // into report.pdf; splitting on dots then gives "report" and "pdf".
                            // Only the first two dot-separated pieces are used, so a.b.pdf gives
                            // "a" and "b".
                            String fileName = contentDisposition.split("filename=")[1]
                                    .replace("\"", "")
                                    .trim();
                            String fileNameWithoutExtension = fileName.split("\\.")[0];
                            String fileExtension = fileName.split("\\.")[1];

                            File outputPDFFile = HelperUtils.getOutputPDFFile(fileNameWithoutExtension, fileExtension);
                            FileOutputStream fileOutputStream = new FileOutputStream(outputPDFFile);
                            InputStream inputStream = connection.getInputStream();
                            // Copies in 2048-byte chunks, writing only the bytes each read
                            // returned, until read gives -1 at end of stream.
                            byte[] buffer = new byte[2048];

                            int bufferLength;

                            while ((bufferLength = inputStream.read(buffer)) != -1) {
                                fileOutputStream.write(buffer, 0, bufferLength);
                            }
                            fileOutputStream.close();
                            inputStream.close();
                            // The absolute path goes to onNext, which opens the file with
                            // HelperUtils.openFile.
                            return outputPDFFile.getAbsolutePath();
                        } catch (FileNotFoundException e) {
                            Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
                            e.printStackTrace();
                            hideAvLoadingLayoutForPDFDownload();
                            // An empty string marks failure; onNext turns it into the generic
                            // "something went wrong" toast.
                            return "";
                        } catch (IOException e) {
                            Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
                            e.printStackTrace();
                            hideAvLoadingLayoutForPDFDownload();
                            return "";
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String s) {
                        hideAvLoadingLayoutForPDFDownload();
                        // Any non-empty value is taken as the path of a finished download.
                        if (s.equals(""))
                            Toast.makeText(context, HelperUtils.getStringByResourceId(R.string.something_went_wrong, context.getApplicationContext()), Toast.LENGTH_LONG).show();
                        else
                            HelperUtils.openFile(new File(s), getActivity());
                    }

                    // Exceptions thrown in map but not caught there, such as runtime errors while
                    // parsing the header, end up here; the overlay is hidden so the screen can be
                    // used again.
                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
                        e.printStackTrace();
                        hideAvLoadingLayoutForPDFDownload();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * If any of camera, read-storage or write-storage is missing, all three are requested under
     * REQUEST_CODE_ASK_PERMISSIONS; if all are already granted, it goes straight to
     * permissionsGranted.
     */
    private void requestStoragePermissionsFromUser() {
        int PERMISSION_CAMERA_STATE = ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA);
        int PERMISSION_READ_STORAGE_STATE = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE);
        int PERMISSION_WRITE_STORAGE_STATE = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (PERMISSION_CAMERA_STATE != PackageManager.PERMISSION_GRANTED || PERMISSION_READ_STORAGE_STATE != PackageManager.PERMISSION_GRANTED || PERMISSION_WRITE_STORAGE_STATE != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CODE_ASK_PERMISSIONS);
        } else {
            permissionsGranted();
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE_ASK_PERMISSIONS) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            return;
        }

        // Needs at least three results, all granted, in the order they were requested; it then
        // checks the live permission state once more before going on.
        if (grantResults.length >= 3 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED && grantResults[2] == PackageManager.PERMISSION_GRANTED) {
            int PERMISSION_CAMERA_STATE = ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA);
            int PERMISSION_READ_STORAGE_STATE = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE);
            int PERMISSION_WRITE_STORAGE_STATE = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (PERMISSION_CAMERA_STATE == PackageManager.PERMISSION_GRANTED && PERMISSION_READ_STORAGE_STATE == PackageManager.PERMISSION_GRANTED && PERMISSION_WRITE_STORAGE_STATE == PackageManager.PERMISSION_GRANTED) {
                permissionsGranted();
            }
        } else {
            // A denial is only flagged here; onResume shows the message.
            mPermissionDenied = true;
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared after the toast, so one denial gives one message.
        if (mPermissionDenied) {
            showMissingPermissionError();
            mPermissionDenied = false;
        }
    }

    private void showMissingPermissionError() {
        Toast.makeText(context, HelperUtils.getStringByResourceId(R.string.these_permissions_are_required_to_continue, context), Toast.LENGTH_LONG).show();
    }


    @Override
    public void setQuotationResponse(QuotationMainResponse quotationResponse) {
        // Only a non-null, non-empty quotation list makes the list visible and adds to the
        // adapter; otherwise nothing changes.
        if (quotationResponse.getQuotation() != null && quotationResponse.getQuotation().size() > 0) {
            recyclerViewQuotations.setVisibility(View.VISIBLE);
            quotationAdapter.addAll(quotationResponse.getQuotation());
        }
    }

    @Override
    public void setInvoiceResponse(QuotationMainResponse quotationResponse) {
        // The invoice section is made visible before the data is added, reversing any earlier
        // hideInvoiceLayout.
        HelperUtils.showViewWithFadeInAnimation(recyclerViewInvoices);
        HelperUtils.showViewWithFadeInAnimation(tvInvoicesHeading);
        HelperUtils.hideViewWithFadeOutAnimation(txtEmptyInvoice);

        invoiceAdapter.addInvoiceWithQuotation(quotationResponse);
    }

    @Override
    public void setMultiInvoiceData(List<MutliInvoiceDataEnt> invoices) {
        // Unlike the other sections, this list is shown with a plain visibility switch and no
        // fade.
        recyclerViewMultiInvoice.setVisibility(View.VISIBLE);
        multiInvoiceAdapter.addAll(invoices);
    }

    @Override
    public void setServiceCompletionReportsData(List<InvoiceResponse> serviceCompletionReports, QuotationMainResponse quotationMainResponse) {
        // The report section fades in, then the adapter gets the reports together with the main
        // response they belong to.
        HelperUtils.showViewWithFadeInAnimation(linearServiceCompletionReports);
        serviceCompletionAdapter.addServiceCompletionData(serviceCompletionReports, quotationMainResponse);
    }

    @Override
    public void onMultiInvoiceItemItemClick(MutliInvoiceDataEnt mutliInvoiceDataEnt) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(mutliInvoiceDataEnt.getPath())));
    }

    @Override
    public void onInvoiceItemClick(InvoiceResponse invoiceResponse, QuotationResponse quotationResponse) {
        // The report entry is recognized by an id equal to the localized service_completion_report
        // string, so the comparison uses the current language's text.
        if (invoiceResponse.getId().equals(getResourceString(R.string.service_completion_report)))
            downloadServiceCompletionReport();
        else
            openQuotationDetail(quotationResponse, invoiceResponse);
    }

    /**
     * A tapped quotation opens its detail with no invoice attached.
     */
    @Override
    public void onQuotationItemItemClick(QuotationResponse quotationResponse) {
        ((IssueDetailActivity) context).openQuotationDetailActivity(quotationResponse, null);
    }

    /**
     * Plain visibility switches with no fade and no change to clickable, unlike the PDF download
     * variants.
     */
    @Override
    public void showAvLoadingLayout() {
        frameAvLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideAvLoadingLayout() {
        frameAvLoading.setVisibility(View.GONE);
    }
}
