/*
 * Binds the voucher screen's views into PaymentVoucherActivity and routes its events. The confirm
 * button and the back icon both go to onClick, and the editor action of the voucher field goes to
 * mobileNumberFieldShim. unbind removes each listener and nulls the fields, and throws if it is
 * called again.
 */
package com.galdetor.raqtan.RequestIssue.payment_voucher;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdetor.raqtan.R;

public class PaymentVoucherActivity_ViewBinding implements Unbinder {
  private PaymentVoucherActivity target;

  private View confirmAssetView;

  private View etVoucherView;

  private View barIconView;

  public PaymentVoucherActivity_ViewBinding(PaymentVoucherActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PaymentVoucherActivity_ViewBinding(final PaymentVoucherActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    View view;
    // The confirm button is both a field and a click source. onClick tells it apart from the back
    // icon by view id.
    view = Utils.findRequiredView(source, R.id.confirm_asset_btn, "field 'confirm_asset' and method 'onClick'");
    target.confirm_asset = view;
    confirmAssetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.err_msg_voucher = Utils.findRequiredViewAsType(source, R.id.err_msg_voucher, "field 'err_msg_voucher'", TextView.class);
    view = Utils.findRequiredView(source, R.id.etVoucher, "field 'etVoucher' and method 'mobileNumberFieldShim'");
    target.etVoucher = Utils.castView(view, R.id.etVoucher, "field 'etVoucher'", EditText.class);
    etVoucherView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        return target.mobileNumberFieldShim();
      }
    });
    // The back icon is bound only for its click, so no activity field receives it.
    view = Utils.findRequiredView(source, R.id.bar_icon, "method 'onClick'");
    barIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PaymentVoucherActivity target = this.target;
    // Clearing target first makes a second unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.confirm_asset = null;
    target.err_msg_voucher = null;
    target.etVoucher = null;

    confirmAssetView.setOnClickListener(null);
    confirmAssetView = null;
    ((TextView) etVoucherView).setOnEditorActionListener(null);
    etVoucherView = null;
    barIconView.setOnClickListener(null);
    barIconView = null;
  }
}
