/*
 * Binds the payment-method screen's views into fields of SelectPaymentMethodActivity and wires
 * five click handlers to its methods. The one-argument constructor uses the window's decor view as
 * the root, and the two-argument one does the lookups. Each clickable view is also kept in a
 * private field so that unbind can later detach its listener. unbind then nulls every injected
 * field and clears this binding's reference to the activity, so it can run only once.
 */
package com.galdetor.raqtan.RequestIssue.SelectPaymentType;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdetor.raqtan.R;

public class SelectPaymentMethodActivity_ViewBinding implements Unbinder {
  private SelectPaymentMethodActivity target;

  /**
   * Kept only so unbind can remove the listener. Those listeners capture the activity.
   */
  private View payByCardView;

  private View payByCashView;

  private View imgInvoiceDetailsView;

  private View requestIssueBtnView;

  private View barIconView;

  public SelectPaymentMethodActivity_ViewBinding(SelectPaymentMethodActivity target) {
    // Searches the whole window, so every required id must exist somewhere in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  public SelectPaymentMethodActivity_ViewBinding(final SelectPaymentMethodActivity target,
      View source) {
    this.target = target;

    // A required lookup throws if the id is missing. The quoted text names the field in that
    // error.
    target.toolbar = Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    View view;
    view = Utils.findRequiredView(source, R.id.pay_by_card_btn, "field 'payByCard' and method 'payByCardSelected'");
    // castView also fails with a clear error if the view is not an ImageButton.
    target.payByCard = Utils.castView(view, R.id.pay_by_card_btn, "field 'payByCard'", ImageButton.class);
    payByCardView = view;
    // Butterknife's debouncing listener drops a rapid repeat click before the handler is reached.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.payByCardSelected();
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_by_cash_btn, "field 'payByCash' and method 'payByCashSelected'");
    target.payByCash = Utils.castView(view, R.id.pay_by_cash_btn, "field 'payByCash'", ImageButton.class);
    payByCashView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.payByCashSelected();
      }
    });
    // findRequiredViewAsType does the lookup and the cast in one step. It is used where no click
    // handler is needed.
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
    target.frameAvLoading = Utils.findRequiredViewAsType(source, R.id.frameAvLoading, "field 'frameAvLoading'", FrameLayout.class);
    target.txtTotalAmount = Utils.findRequiredViewAsType(source, R.id.txtTotalAmount, "field 'txtTotalAmount'", TextView.class);
    target.relativeInvoiceDetails = Utils.findRequiredViewAsType(source, R.id.relativeInvoiceDetails, "field 'relativeInvoiceDetails'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.imgInvoiceDetails, "field 'imgInvoiceDetails' and method 'openInvoiceDetails'");
    target.imgInvoiceDetails = Utils.castView(view, R.id.imgInvoiceDetails, "field 'imgInvoiceDetails'", ImageView.class);
    imgInvoiceDetailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openInvoiceDetails();
      }
    });
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.request_issue_btn, "field 'request_issue_btn' and method 'onClickRequestIssue'");
    // Stored as a plain View with no cast, so any view type in the layout works here.
    target.request_issue_btn = view;
    requestIssueBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRequestIssue();
      }
    });
    // The back icon is bound only for its click, so no activity field receives it.
    view = Utils.findRequiredView(source, R.id.bar_icon, "method 'back'");
    barIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    SelectPaymentMethodActivity target = this.target;
    // Calling unbind a second time throws, because the target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding views after unbinding.
    target.toolbar = null;
    target.payByCard = null;
    target.payByCash = null;
    target.container = null;
    target.frameAvLoading = null;
    target.txtTotalAmount = null;
    target.relativeInvoiceDetails = null;
    target.imgInvoiceDetails = null;
    target.nestedScrollView = null;
    target.request_issue_btn = null;

    // Each listener is removed before its reference is dropped, so the views no longer reach the
    // activity through the anonymous listeners.
    payByCardView.setOnClickListener(null);
    payByCardView = null;
    payByCashView.setOnClickListener(null);
    payByCashView = null;
    imgInvoiceDetailsView.setOnClickListener(null);
    imgInvoiceDetailsView = null;
    requestIssueBtnView.setOnClickListener(null);
    requestIssueBtnView = null;
    barIconView.setOnClickListener(null);
    barIconView = null;
  }
}
