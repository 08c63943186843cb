/*
 * Hosts a QuotationSignatureFragment in R.id.fragmentContainer and passes it the launching
 * Intent's quotation, invoice, issue and signature type extras as fragment arguments. onCreate
 * sets the layout before adding the fragment, because the container must exist first. The same
 * KEY_ constants name both the Intent extras and the argument entries.
 */
package com.galdetor.raqtan.issues_detail;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.galdetor.raqtan.Base.BaseActivity;
import com.galdetor.raqtan.R;
import com.galdetor.raqtan.models.JobIssue.QuotationResponse;

public class QuotationSignatureActivity extends BaseActivity {

    public static final String KEY_QUOTATION_RESPONSE = "com.galdetor.customer.issues_detail.KEY_QUOTATION_RESPONSE";
    public static final String KEY_SIGNATURE_TYPE = "com.galdetor.customer.issues_detail.KEY_SIGNATURE_TYPE";
    public static final String KEY_INVOICE_RESPONSE = "com.galdetor.customer.issues_detail.KEY_INVOICE_RESPONSE";
    public static final String KEY_ISSUE_RESPONSE = "com.galdetor.customer.issues_detail.KEY_ISSUE_RESPONSE";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quotation_signature);
        addFragment();
    }

    private void addFragment() {
        // Read before the check, but used only when a new fragment is created.
        QuotationResponse quotationResponse = getIntent().getParcelableExtra(KEY_QUOTATION_RESPONSE);
        Fragment existingFragment = getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);

        // a restored fragment is already attached to the container
        if (existingFragment == null) {
            Fragment fragment = new QuotationSignatureFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable(KEY_QUOTATION_RESPONSE, quotationResponse);
            // Invoice and issue are copied only when present, so the fragment finds the key absent
            // rather than mapped to null. Quotation and signature type are always written, even
            // when null.
            if (getIntent().getParcelableExtra(KEY_INVOICE_RESPONSE) != null) {
                bundle.putParcelable(KEY_INVOICE_RESPONSE, getIntent().getParcelableExtra(KEY_INVOICE_RESPONSE));
            }
            if (getIntent().getParcelableExtra(KEY_ISSUE_RESPONSE) != null) {
                bundle.putParcelable(KEY_ISSUE_RESPONSE, getIntent().getParcelableExtra(KEY_ISSUE_RESPONSE));
            }
            bundle.putString(KEY_SIGNATURE_TYPE, getIntent().getStringExtra(KEY_SIGNATURE_TYPE));
            fragment.setArguments(bundle);

            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            // add is used because the container was just found to hold no fragment.
            transaction.add(R.id.fragmentContainer, fragment)
                    .commit();
        }
    }
}
