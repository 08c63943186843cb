/*
 * Looks up the add-card screen's views inside a root view and stores them in the activity's
 * fields. It routes clicks on the two pay buttons and the bar icon, plus touches on the main
 * layout, back to the activity. The constructor must run before the activity reads any bound
 * field, and unbind reverses every assignment and listener. The four listener-bearing views are
 * kept in private fields so that unbind can detach them later. The target reference is the shared
 * state: it is set once at construction and cleared by unbind, which also marks the binding as
 * spent.
 */
package com.galdetor.raqtan.RequestIssueNew.AddCard;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdetor.raqtan.R;

public class AddCardActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings were already cleared.
   */
  private AddCardActivity target;

  /**
   * These views are kept only so unbind can remove the listeners set on them; barIconView has no
   * matching activity field.
   */
  private View btnPayCardView;
  private View mainViewView;
  private View btnPayLaterView;
  private View barIconView;

  public AddCardActivity_ViewBinding(AddCardActivity target) {
    // Searches the whole window's decor view, so any view in the activity's layout can be found by
    // id.
    this(target, target.getWindow().getDecorView());
  }

  public AddCardActivity_ViewBinding(final AddCardActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException naming the quoted field when the id is
    // absent from source. A layout missing any of these ids therefore fails here at bind time
    // rather than later with a null field.
    target.toolbar = Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    view = Utils.findRequiredView(source, R.id.btnPayCard, "field 'btnPayCard' and method 'onClick'");
    target.btnPayCard = view;
    btnPayCardView = view;
    // The debouncing listener ignores further clicks until a re-enable it posts to the main thread
    // runs, so a fast double tap reaches onClick once. The listener captures target, which is why
    // unbind must clear it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.edtCardNumber = Utils.findRequiredViewAsType(source, R.id.card_number, "field 'edtCardNumber'", EditText.class);
    target.edtExpiryMonth = Utils.findRequiredViewAsType(source, R.id.expiry_month, "field 'edtExpiryMonth'", EditText.class);
    target.edtCVC = Utils.findRequiredViewAsType(source, R.id.cvc, "field 'edtCVC'", EditText.class);
    target.cardimage = Utils.findRequiredViewAsType(source, R.id.cardimage, "field 'cardimage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.mainView, "field 'mainView' and method 'mainView'");
    // castView throws if the found view is not a LinearLayout, again naming the field in the
    // message.
    target.mainView = Utils.castView(view, R.id.mainView, "field 'mainView'", LinearLayout.class);
    mainViewView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        // The boolean from mainView() is returned as-is, so it decides whether the touch is
        // consumed and whether later events of the same gesture reach this listener.
        return target.mainView();
      }
    });
    target.txtBox = Utils.findRequiredViewAsType(source, R.id.txtBox, "field 'txtBox'", LinearLayout.class);
    target.paymentBox = Utils.findRequiredViewAsType(source, R.id.paymentBox, "field 'paymentBox'", LinearLayout.class);
    target.txtTotalAmount = Utils.findRequiredViewAsType(source, R.id.txtTotalAmount, "field 'txtTotalAmount'", TextView.class);
    target.txtVAT = Utils.findRequiredViewAsType(source, R.id.txtVAT, "field 'txtVAT'", TextView.class);
    target.txtTotal = Utils.findRequiredViewAsType(source, R.id.txtTotal, "field 'txtTotal'", TextView.class);
    target.txtVatPercentage = Utils.findRequiredViewAsType(source, R.id.txtVatPercentage, "field 'txtVatPercentage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnPayLater, "field 'btnPayLater' and method 'onClick'");
    target.btnPayLater = Utils.castView(view, R.id.btnPayLater, "field 'btnPayLater'", TextView.class);
    btnPayLaterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llTotal = Utils.findRequiredViewAsType(source, R.id.llTotal, "field 'llTotal'", LinearLayout.class);
    target.vTotal = Utils.findRequiredView(source, R.id.vTotal, "field 'vTotal'");
    target.llParts = Utils.findRequiredViewAsType(source, R.id.llParts, "field 'llParts'", LinearLayout.class);
    target.vParts = Utils.findRequiredView(source, R.id.vParts, "field 'vParts'");
    target.llCharges = Utils.findRequiredViewAsType(source, R.id.llCharges, "field 'llCharges'", LinearLayout.class);
    target.vCharges = Utils.findRequiredView(source, R.id.vCharges, "field 'vCharges'");
    target.txtSpareParts = Utils.findRequiredViewAsType(source, R.id.txtSpareParts, "field 'txtSpareParts'", TextView.class);
    target.txtServiceCharges = Utils.findRequiredViewAsType(source, R.id.txtServiceCharges, "field 'txtServiceCharges'", TextView.class);
    target.llVat = Utils.findRequiredViewAsType(source, R.id.llVat, "field 'llVat'", LinearLayout.class);
    // Bound only for its click handler, so no activity field receives it. All three click
    // listeners share target.onClick, which must tell them apart by the view it is passed.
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
    AddCardActivity target = this.target;
    // A second call fails here, before any field is touched, because the first call cleared
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps the activity from holding views of a layout it no longer uses.
    target.toolbar = null;
    target.btnPayCard = null;
    target.edtCardNumber = null;
    target.edtExpiryMonth = null;
    target.edtCVC = null;
    target.cardimage = null;
    target.mainView = null;
    target.txtBox = null;
    target.paymentBox = null;
    target.txtTotalAmount = null;
    target.txtVAT = null;
    target.txtTotal = null;
    target.txtVatPercentage = null;
    target.btnPayLater = null;
    target.llTotal = null;
    target.vTotal = null;
    target.llParts = null;
    target.vParts = null;
    target.llCharges = null;
    target.vCharges = null;
    target.txtSpareParts = null;
    target.txtServiceCharges = null;
    target.llVat = null;

    // Removing the listeners drops the references to the activity that the anonymous listeners
    // hold through target.
    btnPayCardView.setOnClickListener(null);
    btnPayCardView = null;
    mainViewView.setOnTouchListener(null);
    mainViewView = null;
    btnPayLaterView.setOnClickListener(null);
    btnPayLaterView = null;
    barIconView.setOnClickListener(null);
    barIconView = null;
  }
}
