/*
 * Shows read-only cash-payment instructions and a terms checkbox for the cash option of the
 * payment screen. The instruction text comes from a format string with a currency label: the SAR
 * label at creation, later any value passed to setInstructionText. Each checkbox tap flips three
 * things together: the local isChecked flag, the check icon and the host activity's
 * isPayWithCashTermsConditionsAccepted field.
 */
package com.galdetor.raqtan.RequestIssue;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.galdetor.raqtan.Base.BaseFragment;
import com.galdetor.raqtan.R;
import com.galdetor.raqtan.RequestIssue.SelectPaymentType.SelectPaymentMethodActivity;

public class FragmentPayByCash extends BaseFragment {
    Unbinder unbinder;

    @BindView(R.id.instruction)
    EditText instruction;
    @BindView(R.id.instruction_box)
    RelativeLayout instruction_box;
    @BindView(R.id.check_icon)
    ImageView check_icon;
    @BindView(R.id.check_box)
    RelativeLayout check_box;

    boolean isChecked = false;

    public FragmentPayByCash() {
        // Required empty public constructor
    }



    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_pay_by_cash, container, false);

        unbinder = ButterKnife.bind(this, v);
        String currency = getString(R.string.sar_currency_lbl);
        instruction.setText(getString(R.string.dummy_text, currency));
        // Without a key listener the field takes no typed input, though it still receives touch
        // events.
        instruction.setKeyListener(null);
        instruction.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (instruction.hasFocus()) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    switch (event.getAction() & MotionEvent.ACTION_MASK) {
                        case MotionEvent.ACTION_SCROLL:
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                            return true;
                    }
                }
                return false;
            }
        });
        return v;
    }

    @OnClick(R.id.check_box)
    public void onCheck() {
        // Both branches keep isChecked and the activity flag in step; the cast throws
        // ClassCastException unless the host is a SelectPaymentMethodActivity.
        if (!isChecked) {
            check_icon.setVisibility(View.VISIBLE);
            isChecked = true;
            ((SelectPaymentMethodActivity) context).isPayWithCashTermsConditionsAccepted = true;

        } else {
            check_icon.setVisibility(View.INVISIBLE);
            isChecked = false;
            ((SelectPaymentMethodActivity) context).isPayWithCashTermsConditionsAccepted = false;
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    /**
     * Only valid between onCreateView and unbind, since instruction is null outside that span.
     */
    public void setInstructionText(String currency) {
        instruction.setText(getString(R.string.dummy_text, currency));
    }
}
