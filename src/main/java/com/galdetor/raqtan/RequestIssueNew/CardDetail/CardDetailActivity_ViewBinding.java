/*
 * Wires the card-detail screen's layout views into fields of CardDetailActivity and sends clicks
 * on four views (pay card, pay later, change card, bar icon) to the activity's single onClick
 * method. The constructor looks up each view by resource id and casts it where the field has a
 * narrower type. It also keeps its own references to the four clickable views. unbind may run only
 * once after construction; it nulls every bound field on the activity and detaches the click
 * listeners, so the activity must not use these fields afterwards.
 */
package com.galdetor.raqtan.RequestIssueNew.CardDetail;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdetor.raqtan.R;

public class CardDetailActivity_ViewBinding implements Unbinder {
  /**
   * Kept until unbind and cleared there, so a second unbind can be detected.
   */
  private CardDetailActivity target;

  /**
   * The four ...View fields hold the clickable views, including tv_change_card and bar_icon, which
   * have no activity field, so unbind can still remove their listeners.
   */
  private View btnPayCardView;

  private View btnPayLaterView;

  private View tvChangeCardView;

  private View barIconView;

  public CardDetailActivity_ViewBinding(CardDetailActivity target) {
    // The window's decor view is the lookup root, so this must run after the activity has set its
    // content view; otherwise every required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  public CardDetailActivity_ViewBinding(final CardDetailActivity target, View source) {
    this.target = target;

    View view;
    // Butterknife's findRequiredViewAsType throws IllegalStateException naming the field if the id
    // is missing or the view has another type, so a layout change that drops or retypes any of
    // these ids fails here at bind time.
    target.txtCardType = Utils.findRequiredViewAsType(source, R.id.tv_payment_lb, "field 'txtCardType'", TextView.class);
    target.txtCardNumber = Utils.findRequiredViewAsType(source, R.id.tv_card_no, "field 'txtCardNumber'", TextView.class);
    target.toolbar = Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    view = Utils.findRequiredView(source, R.id.btnPayCard, "field 'btnPayCard' and method 'onClick'");
    // The same View goes both on the activity and into a local field, because unbind nulls the
    // activity field before it detaches the listener.
    target.btnPayCard = view;
    btnPayCardView = view;
    // All four listeners forward to the same target.onClick, so the activity must tell them apart
    // by the clicked view's id. DebouncingOnClickListener drops a click that arrives while an
    // earlier debounced click is still pending.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txtVAT = Utils.findRequiredViewAsType(source, R.id.txtVAT, "field 'txtVAT'", TextView.class);
    target.txtTotal = Utils.findRequiredViewAsType(source, R.id.txtTotal, "field 'txtTotal'", TextView.class);
    target.txtVatPercentage = Utils.findRequiredViewAsType(source, R.id.txtVatPercentage, "field 'txtVatPercentage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnPayLater, "field 'btnPayLater' and method 'onClick'");
    // On the activity btnPayLater is typed as TextView, so the view found under this id is cast,
    // and a view of another type throws.
    target.btnPayLater = Utils.castView(view, R.id.btnPayLater, "field 'btnPayLater'", TextView.class);
    btnPayLaterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txtTotalAmount = Utils.findRequiredViewAsType(source, R.id.txtTotalAmount, "field 'txtTotalAmount'", TextView.class);
    target.txtSpareParts = Utils.findRequiredViewAsType(source, R.id.txtSpareParts, "field 'txtSpareParts'", TextView.class);
    target.txtServiceCharges = Utils.findRequiredViewAsType(source, R.id.txtServiceCharges, "field 'txtServiceCharges'", TextView.class);
    target.llTotal = Utils.findRequiredViewAsType(source, R.id.llTotal, "field 'llTotal'", LinearLayout.class);
    target.vTotal = Utils.findRequiredView(source, R.id.vTotal, "field 'vTotal'");
    target.llParts = Utils.findRequiredViewAsType(source, R.id.llParts, "field 'llParts'", LinearLayout.class);
    target.vParts = Utils.findRequiredView(source, R.id.vParts, "field 'vParts'");
    target.llCharges = Utils.findRequiredViewAsType(source, R.id.llCharges, "field 'llCharges'", LinearLayout.class);
    target.vCharges = Utils.findRequiredView(source, R.id.vCharges, "field 'vCharges'");
    target.llVat = Utils.findRequiredViewAsType(source, R.id.llVat, "field 'llVat'", LinearLayout.class);
    // No activity field takes this view; it is looked up only to attach the click listener.
    view = Utils.findRequiredView(source, R.id.tv_change_card, "method 'onClick'");
    tvChangeCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    CardDetailActivity target = this.target;
    // this.target is read and then cleared first, so a second call fails this check and throws
    // instead of nulling everything again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtCardType = null;
    target.txtCardNumber = null;
    target.toolbar = null;
    target.btnPayCard = null;
    target.txtVAT = null;
    target.txtTotal = null;
    target.txtVatPercentage = null;
    target.btnPayLater = null;
    target.txtTotalAmount = null;
    target.txtSpareParts = null;
    target.txtServiceCharges = null;
    target.llTotal = null;
    target.vTotal = null;
    target.llParts = null;
    target.vParts = null;
    target.llCharges = null;
    target.vCharges = null;
    target.llVat = null;

    // Listeners are removed because each anonymous listener holds the activity through target.
    btnPayCardView.setOnClickListener(null);
    btnPayCardView = null;
    btnPayLaterView.setOnClickListener(null);
    btnPayLaterView = null;
    tvChangeCardView.setOnClickListener(null);
    tvChangeCardView = null;
    barIconView.setOnClickListener(null);
    barIconView = null;
  }
}
