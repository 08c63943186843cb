/*
 * Shows one self-defined delivery job: asset, restaurant, branch, shipment status, delivery
 * estimate, tracking number, address, a payment-or-timeline section, spare parts and an invoice
 * link. The data comes either from the SDListModelData handed to newInstance or, when the flag is
 * 0, from a server fetch through JobDetailPresenter, which calls back showLoader, hideLoader,
 * setData or showErrorView. The btnRetry button checks the user's saved card with a separate
 * Retrofit call. It then opens either the card-detail or the add-card screen, passing the job as
 * JSON. ButterKnife binds the views in onCreateView, so every view access depends on that having
 * run.
 */
package com.galdetor.raqtan.SelfDefinedJob.JobDetailFragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.galdetor.raqtan.Adapters.ServiceType.SparePartAdapter;
import com.galdetor.raqtan.Adapters.issues.PJTimeLineAdapter;
import com.galdetor.raqtan.Base.BaseFragment;
import com.galdetor.raqtan.Helpers.DialogHelper;
import com.galdetor.raqtan.R;
import com.galdetor.raqtan.RequestIssueNew.AddCard.AddCardActivity;
import com.galdetor.raqtan.RequestIssueNew.CardDetail.CardDetailActivity;
import com.galdetor.raqtan.SphereApp;
import com.galdetor.raqtan.data.api.AddCardService;
import com.galdetor.raqtan.data.api.RetrofitApiClient;
import com.galdetor.raqtan.models.Card.Card;
import com.galdetor.raqtan.models.SDList.SDListModelData;
import com.galdetor.raqtan.models.serviceType.SparePartModel;
import com.galdetor.raqtan.utils.HelperUtils;
import com.galdetor.raqtan.utils.LanguagePref;
import com.galdetor.raqtan.utils.SharedPrefManager;

import java.util.Calendar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class JobDetailFragment extends BaseFragment implements JobDetailContract.JobDetailView {

    Unbinder unbinder;

    JobDetailPresenter jobDetailPresenter;

    @BindView(R.id.txtAssetInformation)
    TextView txtAssetInformation;
    @BindView(R.id.txtRestaurant)
    TextView txtRestaurant;
    @BindView(R.id.txtBranch)
    TextView txtBranch;
    @BindView(R.id.txtStatus)
    TextView txtStatus;
    @BindView(R.id.txtEstimatedDelivery)
    TextView txtEstimatedDelivery;
    @BindView(R.id.txtTrackingNo)
    TextView txtTrackingNumber;
    @BindView(R.id.txtShippingAddress)
    TextView txtShippingAddress;
    @BindView(R.id.txtDate)
    TextView txtDate;
    @BindView(R.id.txtMonth)
    TextView txtMonth;
    @BindView(R.id.llTimeLine)
    LinearLayout llTimeline;
    @BindView(R.id.llPayment)
    LinearLayout llPayment;
    @BindView(R.id.recyclerViewTimeline)
    RecyclerView recyclerViewTimeLine;
    /**
     * Created in initAdapter; filled only when the job's is_payment is not 0.
     */
    PJTimeLineAdapter pjTimeLineAdapter;
    @BindView(R.id.recyclerViewSpareParts)
    RecyclerView recyclerViewSpareParts;
    /**
     * Created in initSparPartAdapter with true as its second argument and filled by setSpareParts.
     */
    SparePartAdapter sparePartAdapter;

    @BindView(R.id.llSpareParts)
    LinearLayout llSpareParts;

    @BindView(R.id.txtInvoiceNumber)
    TextView txtInvoiceNumber;
    @BindView(R.id.txtInvoice)
    TextView txtInvoice;

    @BindView(R.id.txtInvoiceDate)
    TextView txtInvoiceDate;
    @BindView(R.id.llInvoice)
    LinearLayout llInvoice;

    /**
     * item and iFlag are static. newInstance sets them, and onCreateView and checkCard read them
     * later. They hold whatever the most recent newInstance call passed, shared by every instance
     * of this fragment.
     */
    private static SDListModelData item;
    private static int iFlag = 0;

    /**
     * Stays empty until setInvoiceData finds an invoice; onClick opens the link only when this is
     * non-empty.
     */
    String invoice_url = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_job_detail, container, false);
        unbinder = ButterKnife.bind(this, view);

        jobDetailPresenter = new JobDetailPresenter(this, new JobDetailIntractor());

        // The adapters are created before the fetch or the direct setData below, because setData
        // adds rows to them.
        initAdapter();
        initSparPartAdapter();

        // Shows today's day and month from the device clock, not a date taken from the job.
        setDate();

        // A flag of 0 fetches fresh detail for item's id with the stored token; any other flag
        // displays item as given. Either way item must be non-null, so newInstance has to run
        // first.
        if (iFlag == 0) {

            jobDetailPresenter.getData(SharedPrefManager.getINSTANCE(context).getToken(),
                    item.getId());

        } else {

            setData(item);
        }


        return view;
    }

    /**
     * Stores order and flag in the static fields read by onCreateView and returns a fragment with
     * no arguments. A later call replaces both values for every instance.
     */
    public static JobDetailFragment newInstance(SDListModelData order, int flag) {

        item = order;

        iFlag = flag;

        return new JobDetailFragment();
    }

    private void initAdapter() {

        pjTimeLineAdapter = new PJTimeLineAdapter(context);

        recyclerViewTimeLine.setLayoutManager(new LinearLayoutManager(context));
        // Nested scrolling is turned off so the timeline list moves with its surrounding scroll
        // container instead of scrolling on its own.
        recyclerViewTimeLine.setNestedScrollingEnabled(false);
        recyclerViewTimeLine.setAdapter(pjTimeLineAdapter);
    }

    private void initSparPartAdapter() {

        sparePartAdapter = new SparePartAdapter(context, true);

        recyclerViewSpareParts.setLayoutManager(new LinearLayoutManager(context));
        recyclerViewSpareParts.setAdapter(sparePartAdapter);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        jobDetailPresenter.onDestroy();
    }

    @Override
    public void showLoader() {
        DialogHelper.showProgressLoader(context);
    }

    @Override
    public void hideLoader() {
        DialogHelper.hideProgressLoader();
    }

    /**
     * Fills four sections in turn. Spare parts and invoice hide their containers when the job has
     * none, and the timeline trades places with the payment panel.
     */
    @Override
    public void setData(SDListModelData sdListModelData) {

        setInformation(sdListModelData);

        setTimeLine(sdListModelData);

        setSpareParts(sdListModelData);

        setInvoiceData(sdListModelData);
    }

    private void setSpareParts(SDListModelData data) {

        // getSparePartModels must be non-null. When parts exist, an empty SparePartModel is added
        // first and then the parts, so three parts give the adapter four entries.
        if (data.getSparePartModels().size() > 0) {

            SparePartModel sparePartModel = new SparePartModel();
            sparePartAdapter.add(sparePartModel);

            sparePartAdapter.addAll(data.getSparePartModels());

            llSpareParts.setVisibility(View.VISIBLE);

        } else {

            llSpareParts.setVisibility(View.GONE);
        }

    }

    private void setInvoiceData(SDListModelData data) {

        // check if invoice is available yes or no
        if (data.getSdInvoice() != null && data.getSdInvoice().getId() != null) {

            llInvoice.setVisibility(View.VISIBLE);

            txtInvoiceNumber.setText(data.getSdInvoice().getCustomer_title());
            txtInvoice.setText(data.getSdInvoice().getFile_name());
            // Kept for onClick, which opens this path with ACTION_VIEW when the invoice row is
            // tapped.
            invoice_url = data.getSdInvoice().getInvoice_path();
            // created_at must match yyyy-MM-dd HH:mm:ss; it is shown as short month name, day and
            // year.
            txtInvoiceDate.setText(HelperUtils.getFormattedDate(data.getSdInvoice().getCreated_at(), "yyyy-MM-dd HH:mm:ss", "MMM d, yyyy"));

        } else {

            // invoice_url is left unchanged here, so on a first display it stays empty.
            llInvoice.setVisibility(View.GONE);
        }

    }

    private void setInformation(SDListModelData data) {

        txtAssetInformation.setText(data.getAsset_name());
        txtRestaurant.setText(data.getRestaurant_title());
        txtBranch.setText(data.getBranch());
        txtStatus.setText(data.getOrder_shipment_status());
        // Same conversion as the invoice date: the server pattern yyyy-MM-dd HH:mm:ss becomes
        // month abbreviation, day and year.
        txtEstimatedDelivery.setText(HelperUtils.getFormattedDate(data.getEstimated_delivery(), "yyyy-MM-dd HH:mm:ss", "MMM d, yyyy"));
        txtTrackingNumber.setText(String.valueOf(data.getOrder_number()));
        txtShippingAddress.setText(data.getShipper_address());
    }

    private void setDate() {

        Calendar calendar = Calendar.getInstance();
        txtMonth.setText(getMonth(calendar.get(Calendar.MONTH)));
        txtDate.setText(String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)));

    }

    /**
     * Maps a zero-based Calendar.MONTH index to a short name: 0 gives Jan, 8 gives Sept and 11
     * gives Dec. Any index outside 0 to 11 returns null.
     */
    public String getMonth(int monthIndex) {


        String monthString;


        String[] month = {"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sept", "Oct", "Nov", "Dec"};

        switch (monthIndex) {

            case 0:

                monthString = month[0];

                break;
            case 1:

                monthString = month[1];

                break;
            case 2:

                monthString = month[2];

                break;
            case 3:

                monthString = month[3];

                break;
            case 4:

                monthString = month[4];

                break;
            case 5:

                monthString = month[5];

                break;
            case 6:

                monthString = month[6];

                break;
            case 7:

                monthString = month[7];

                break;
            case 8:

                monthString = month[8];

                break;
            case 9:

                monthString = month[9];

                break;
            case 10:

                monthString = month[10];

                break;
            case 11:

                monthString = month[11];

                break;
            default:

                monthString = null;
        }

        return monthString;
    }

    private void setTimeLine(SDListModelData data) {

        // An is_payment of 0 shows the payment panel in place of the timeline. Any other value
        // shows the timeline and appends the statuses from getSdTimeLine, which must then be
        // non-null.
        if (data.getIs_payment() == 0) {

            llTimeline.setVisibility(View.GONE);
            llPayment.setVisibility(View.VISIBLE);

        } else {

            llTimeline.setVisibility(View.VISIBLE);
            llPayment.setVisibility(View.GONE);
            pjTimeLineAdapter.addAll(data.getSdTimeLine().getStatuses());
        }
    }

    @Override
    public void showErrorView(String errorView) {
        DialogHelper.invalidDialog(context, getString(R.string.error), errorView);
    }

    /**
     * One handler serves both ids; the binding class wraps each in a debouncing listener that
     * calls this.
     */
    @OnClick({R.id.btnRetry, R.id.llInvoice})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.btnRetry:

                checkCard();
                break;

            case R.id.llInvoice:

                // Nothing happens before an invoice has been loaded, because the URL is still
                // empty.
                if (!invoice_url.equals("")) {

                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(invoice_url));
                    startActivity(intent);

                }

                break;
        }
    }

    /**
     * Asks the server for the stored card using the saved token. The loader shown here is hidden
     * on every path: 200, 404, other codes, exceptions and network failure.
     */
    private void checkCard() {

        DialogHelper.showProgressLoader(context);

        RetrofitApiClient.getClient()
                .create(AddCardService.class)
                .getCard(SharedPrefManager.getINSTANCE(context).getToken())
                .enqueue(new Callback<Card>() {
                    @Override
                    public void onResponse(Call<Card> call, Response<Card> response) {

                        try {

                            // On 200 the card is stored, then the card-detail screen opens with
                            // request code 1000, the flag string and item as JSON.
                            if (response.code() == 200) {

                                DialogHelper.hideProgressLoader();

                                SharedPrefManager.getINSTANCE(context).storeCard(response.body());

                                Gson gson = new Gson();
                                Intent intent = new Intent(context, CardDetailActivity.class);
                                intent.putExtra("flag", "job-detail-activity");
                                intent.putExtra("order", gson.toJson(item));
                                context.startActivityForResult(intent, 1000);

                            } else if (response.code() == 404) {

                                // A 404 opens the add-card screen instead, with request code 1001
                                // and the same extras.
                                DialogHelper.hideProgressLoader();

                                Gson gson = new Gson();
                                Intent intent = new Intent(context, AddCardActivity.class);
                                intent.putExtra("flag", "job-detail-activity");
                                intent.putExtra("order", gson.toJson(item));
                                context.startActivityForResult(intent, 1001);

                            } else {

                                DialogHelper.hideProgressLoader();

                                // For other codes, the error body is parsed as a Card and its
                                // first message is shown. A missing body, missing error or empty
                                // message array throws into the catch below.
                                Gson gson = new GsonBuilder().create();
                                Card card = gson.fromJson(response.errorBody().string(), Card.class);


                                String[] error = card.getError().getMessages();

                                DialogHelper.invalidDialog(context, getString(R.string.error), error[0]);

                            }

                        } catch (Exception e) {

                            DialogHelper.hideProgressLoader();
                            // The loader is hidden first so it never stays up. The isAdded check
                            // then avoids calling getString on a detached fragment, which would
                            // throw.
                            if (!isAdded()) return;

                            // The Arabic message is used when the saved language is ar; any other
                            // language gets the English one.
                            String language = LanguagePref.getInstance(SphereApp.getAppContext()).getLanguage();
                            if (language.equals("ar")) {

                                DialogHelper.invalidDialog(context, getString(R.string.error), "يظهر أن هنالك خطأ في السيرفر");

                            } else {

                                DialogHelper.invalidDialog(context, getString(R.string.error), "Looks like we are having a server issue");
                            }

                        }

                    }

                    @Override
                    public void onFailure(Call<Card> call, Throwable t) {

                        // A network failure takes the same path as an exception: hide the loader,
                        // check attachment, then show the language-specific server-issue text.
                        DialogHelper.hideProgressLoader();
                        if (!isAdded()) return;

                        String language = LanguagePref.getInstance(SphereApp.getAppContext()).getLanguage();
                        if (language.equals("ar")) {

                            DialogHelper.invalidDialog(context, getString(R.string.error), "يظهر أن هنالك خطأ في السيرفر");

                        } else {

                            DialogHelper.invalidDialog(context, getString(R.string.error), "Looks like we are having a server issue");
                        }

                    }
                });

    }

}
