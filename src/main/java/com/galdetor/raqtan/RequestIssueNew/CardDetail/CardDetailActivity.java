/*
 * Shows the saved card and the payment breakdown for a service request, then sends the user to job
 * creation, back to the caller, or to a pay-later voucher. When the flag contains
 * "job-detail-activity", the amounts come from the order JSON passed in the intent. Otherwise they
 * come from the service type or service detail stored in RequestIssueSharedPref. The intent's flag
 * also decides what Pay Now does, and it is passed on when changing the card. A result from
 * AddCardActivity (1000) goes straight back to the caller, while a CreateJobActivity result (1002)
 * with data shows its message in a dialog.
 */
package com.galdetor.raqtan.RequestIssueNew.CardDetail;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.galdetor.raqtan.Base.BaseActivity;
import com.galdetor.raqtan.Helpers.DialogHelper;
import com.galdetor.raqtan.IncludedLayout.IncludedAddButton;
import com.galdetor.raqtan.IncludedLayout.IncludedToolbar;
import com.galdetor.raqtan.R;
import com.galdetor.raqtan.RequestIssue.payment_voucher.PaymentVoucherActivity;
import com.galdetor.raqtan.RequestIssueNew.AddCard.AddCardActivity;
import com.galdetor.raqtan.RequestIssueNew.CreateJob.CreateJobActivity;
import com.galdetor.raqtan.models.Card.Card;
import com.galdetor.raqtan.models.SDList.SDListModelData;
import com.galdetor.raqtan.utils.HelperUtils;
import com.galdetor.raqtan.utils.RequestIssueSharedPref;
import com.galdetor.raqtan.utils.SharedPrefManager;

public class CardDetailActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    View toolbar;
    @BindView(R.id.txtSpareParts)
    TextView txtSpareParts;
    @BindView(R.id.txtServiceCharges)
    TextView txtServiceCharges;
    @BindView(R.id.llCharges)
    LinearLayout llCharges;
    @BindView(R.id.vParts)
    View vParts;
    @BindView(R.id.llVat)
    LinearLayout llVat;
    @BindView(R.id.llParts)
    LinearLayout llParts;
    @BindView(R.id.txtTotal)
    TextView txtTotal;
    @BindView(R.id.vTotal)
    View vTotal;
    @BindView(R.id.llTotal)
    LinearLayout llTotal;
    @BindView(R.id.vCharges)
    View vCharges;
    Unbinder unbinder;
    IncludedToolbar includedToolbar;
    IncludedAddButton includedAddButton;
    Card card;
    Gson gson = new Gson();
    String json;
    @BindView(R.id.btnPayCard)
    View btnPayCard;
    @BindView(R.id.btnPayLater)
    TextView btnPayLater;
    @BindView(R.id.tv_payment_lb)
    TextView txtCardType;
    @BindView(R.id.tv_card_no)
    TextView txtCardNumber;

    @BindView(R.id.txtVatPercentage)
    TextView txtVatPercentage;
    @BindView(R.id.txtVAT)
    TextView txtVAT;
    @BindView(R.id.txtTotalAmount)
    TextView txtTotalAmount;


    /**
     * Mode supplied by the caller through the "flag" extra. It is null when the extra is absent,
     * so each use checks for null first.
     */
    String flag = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_detail);
        // Views must be bound before any of the set and initialize calls below touch them.
        unbinder = ButterKnife.bind(this);

        flag = getIntent().getStringExtra("flag");

        setData();

        setPaymentData();

        initializeToolbar();

        initializeAddButton();
    }

    /**
     * Picks one source for the amounts: the order extra for a job-detail flag, or else the stored
     * service type. Delivery types (is_delivery == 1) use the stored service detail instead. With
     * no job-detail flag and no stored service type, the labels keep their layout defaults.
     */
    private void setPaymentData() {
        if (RequestIssueSharedPref.getINSTANCE(this).getServiceType() != null) {
            // Pay later is offered only for predefined services (is_predefined == 1); otherwise
            // the button keeps its layout visibility.
            if (RequestIssueSharedPref.getINSTANCE(this).getServiceType().getIs_predefined() == 1) {
                btnPayLater.setVisibility(View.VISIBLE);
            }
        }

        // Uses contains rather than equals, so any flag containing this text takes the order path,
        // while onClick compares flags with equals.
        if (flag != null && flag.contains("job-detail-activity")) {
            SDListModelData listModelData = new Gson().fromJson(getIntent().getStringExtra("order"), SDListModelData.class);
            txtTotal.setText(getString(R.string.currency) + " " + listModelData.getTotal());
            txtVAT.setText(getString(R.string.currency) + " " + listModelData.getVat());
            // If HelperUtils.isShowVat rejects the VAT value, the whole VAT row is hidden, though
            // txtVAT was already filled. Otherwise a vat_percentage of 15 shows the vat string
            // followed by " 15%".
            if (HelperUtils.isShowVat(listModelData.getVat()))
                txtVatPercentage.setText(getString(R.string.vat) + " " + String.valueOf(listModelData.getVat_percentage() + "%"));
            else
                llVat.setVisibility(View.GONE);
            txtTotalAmount.setText(getString(R.string.currency) + " " + listModelData.getSub_total());
            // The order and delivery paths show only the total and hide the parts and charges
            // rows.
            showHidePaymentBoxDetail(true);
        } else if (RequestIssueSharedPref.getINSTANCE(this).getServiceType() != null) {
            if (RequestIssueSharedPref.getINSTANCE(this).getServiceType().getIs_delivery() == 1) {
                txtTotal.setText(getString(R.string.currency) + " " + String.valueOf(RequestIssueSharedPref.getINSTANCE(this).getServiceDetail().getTotal()));
                txtVAT.setText(getString(R.string.currency) + " " + String.valueOf(RequestIssueSharedPref.getINSTANCE(this).getServiceDetail().getVat()));
                if (HelperUtils.isShowVat(String.valueOf(RequestIssueSharedPref.getINSTANCE(this).getServiceDetail().getVat())))
                    txtVatPercentage.setText(getString(R.string.vat) + " " + String.valueOf(RequestIssueSharedPref.getINSTANCE(this).getServiceDetail().getVat_percentage() + "%"));
                else
                    llVat.setVisibility(View.GONE);
                txtTotalAmount.setText(getString(R.string.currency) + " " + String.valueOf(RequestIssueSharedPref.getINSTANCE(this).getServiceDetail().getSub_total()));
                showHidePaymentBoxDetail(true);
            } else {
                txtTotal.setText(getString(R.string.currency) + " " + String.valueOf(RequestIssueSharedPref.getINSTANCE(this).getServiceType().getTotal()));
                txtVAT.setText(getString(R.string.currency) + " " + String.valueOf(RequestIssueSharedPref.getINSTANCE(this).getServiceType().getVat()));
                if (HelperUtils.isShowVat(String.valueOf(RequestIssueSharedPref.getINSTANCE(this).getServiceType().getVat())))
                    txtVatPercentage.setText(getString(R.string.vat) + " " + String.valueOf(RequestIssueSharedPref.getINSTANCE(this).getServiceType().getVat_percentage() + "%"));
                else
                    llVat.setVisibility(View.GONE);
                txtTotalAmount.setText(getString(R.string.currency) + " " + String.valueOf(RequestIssueSharedPref.getINSTANCE(this).getServiceType().getSub_total()));
                // Missing spare-parts or service charges display as 0.0 instead of null.
                txtSpareParts.setText(getString(R.string.currency) + " " + (RequestIssueSharedPref.getINSTANCE(this).getServiceType().getSpare_parts_charges() != null ? RequestIssueSharedPref.getINSTANCE(this).getServiceType().getSpare_parts_charges() : "0.0"));
                txtServiceCharges.setText(getString(R.string.currency) + " " + (RequestIssueSharedPref.getINSTANCE(this).getServiceType().getService_charges() != null ? RequestIssueSharedPref.getINSTANCE(this).getServiceType().getService_charges() : "0.0"));
                // Non-delivery services show the parts and service-charge breakdown and hide the
                // total row.
                showHidePaymentBoxDetail(false);
            }
        }
    }

    /**
     * true hides the parts and charges rows with their dividers; false hides the total row and its
     * divider. Nothing is made visible here, so any row that is shown depends on the layout.
     */
    private void showHidePaymentBoxDetail(boolean isShowTotal) {
        if (isShowTotal) {
            llParts.setVisibility(View.GONE);
            vParts.setVisibility(View.GONE);
            llCharges.setVisibility(View.GONE);
            vCharges.setVisibility(View.GONE);
        } else {
            llTotal.setVisibility(View.GONE);
            vTotal.setVisibility(View.GONE);
        }
    }

    /**
     * Reads the card saved as JSON in SharedPrefManager. The type and last digits sit under
     * getError().getData() in the Card model. With no stored card, the layout's default text
     * stays.
     */
    private void setData() {
        card = gson.fromJson(SharedPrefManager.getINSTANCE(CardDetailActivity.this).getCrad(), Card.class);
        if (card != null) {
            txtCardType.setText(card.getError().getData().getType());
            // Only the stored ending digits are shown, behind a fixed mask.
            txtCardNumber.setText("XXXX-XXXX-XXXX-" + card.getError().getData().getEnding());
        }
    }

    private void initializeToolbar() {
        includedToolbar = new IncludedToolbar();
        // Binds the included toolbar's own views into a separate holder, so its icon and title can
        // be set.
        ButterKnife.bind(includedToolbar, toolbar);
        includedToolbar.bar_icon.setImageResource(R.drawable.back_icon_white_issues);
        includedToolbar.bar_title.setText(getString(R.string.request_service));
    }

    private void initializeAddButton() {
        includedAddButton = new IncludedAddButton();
        ButterKnife.bind(includedAddButton, btnPayCard);
        includedAddButton.add_btn_txt.setText(getString(R.string.pay_now));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife bindings made in onCreate.
        unbinder.unbind();
    }


    @OnClick({R.id.bar_icon, R.id.tv_change_card, R.id.btnPayCard, R.id.btnPayLater})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bar_icon:
                finish();
                break;
            case R.id.tv_change_card:
                // Passes on the flag and, when it is non-empty, the order JSON, so AddCardActivity
                // can follow the same flow. Its result comes back under request code 1000.
                Intent intent = new Intent(this, AddCardActivity.class);
                intent.putExtra("flag", flag);
                if (flag != null && !flag.equals("")) {
                    intent.putExtra("order", getIntent().getStringExtra("order"));
                }
                startActivityForResult(intent, 1000);
                break;
            case R.id.btnPayCard:
                // A null or empty flag starts job creation, and so do the date-slot and
                // shipping-address flags. The job-detail-activity flag returns RESULT_OK to the
                // caller, and any other non-empty flag does nothing.
                if (flag != null && !flag.equals("")) {
                    if (flag.equals("Date_SLOT_FRAGMENT") || flag.equals("SHIPPING_ADDRESS_FRAGMENT")) {

                        startActivityForResult(new Intent(CardDetailActivity.this, CreateJobActivity.class), 1002);

                    } else if (flag.equals("job-detail-activity")) {
                        setResult(RESULT_OK, new Intent());
                        finish();
                    }
                } else {
                    startActivityForResult(new Intent(CardDetailActivity.this, CreateJobActivity.class), 1002);
                }
                break;
            case R.id.btnPayLater:
                // Started without asking for a result, so this screen stays open underneath.
                startActivity(new Intent(CardDetailActivity.this, PaymentVoucherActivity.class));
                break;
        }
    }

    /**
     * Only RESULT_OK is handled. A result from the card screen (1000) is passed on unchanged and
     * this screen closes. A result from job creation (1002) shows its "message" extra in the error
     * dialog, and this screen stays open.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 1000) {
                setResult(RESULT_OK, data);
                finish();
            } else if (requestCode == 1002) {
                if (data != null) {
                    String message = data.getStringExtra("message");
                    DialogHelper.invalidDialog(this, getString(R.string.error), message);
                }
            }
        }
    }
}
