/*
 * Binds the date-slot activity's layout views to its fields and wires click handlers, in Butter
 * Knife style. unbind undoes all of it. Every lookup is required, so a missing id fails at bind
 * time with the quoted field description. Clicks go through DebouncingOnClickListener. The
 * payment-method button calls onClickPaymentMethod and then onClick, while the retry button and
 * bar icon only call onClick. The three View fields keep the clickable views so unbind can detach
 * their listeners.
 */
package com.galdetor.raqtan.issues_detail.technician_date_slot;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdetor.raqtan.R;

public class TechnicianDateSlotActivity_ViewBinding implements Unbinder {
  private TechnicianDateSlotActivity target;

  private View paymentMethodBtnView;

  private View errorBtnRetryView;

  private View barIconView;

  public TechnicianDateSlotActivity_ViewBinding(TechnicianDateSlotActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public TechnicianDateSlotActivity_ViewBinding(final TechnicianDateSlotActivity target,
      View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    View view;
    // The description string appears in the error raised when the id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.paymentMethodBtn, "field 'paymentMethodBtn', method 'onClickPaymentMethod', and method 'onClick'");
    target.paymentMethodBtn = view;
    paymentMethodBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both handlers run on each debounced click, in this order, with the same view.
        target.onClickPaymentMethod();
        target.onClick(p0);
      }
    });
    target.date_recycler_view = Utils.findRequiredViewAsType(source, R.id.date_recycler_view, "field 'date_recycler_view'", RecyclerView.class);
    target.err_layout = Utils.findRequiredViewAsType(source, R.id.err_layout, "field 'err_layout'", RelativeLayout.class);
    target.error_layout = Utils.findRequiredView(source, R.id.error_layout, "field 'error_layout'");
    target.loading_dialog = Utils.findRequiredViewAsType(source, R.id.loading_dialog, "field 'loading_dialog'", RelativeLayout.class);
    target.fetching_slots_logo = Utils.findRequiredViewAsType(source, R.id.fetching_slot_logo, "field 'fetching_slots_logo'", ImageView.class);
    // The retry button is not stored on the target. It is kept only here so its listener can be
    // removed later.
    view = Utils.findRequiredView(source, R.id.error_btn_retry, "method 'onClick'");
    errorBtnRetryView = view;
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
    TechnicianDateSlotActivity target = this.target;
    // A second unbind call fails here instead of touching views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared first, so this binding no longer holds the activity.
    this.target = null;

    target.toolbar = null;
    target.paymentMethodBtn = null;
    target.date_recycler_view = null;
    target.err_layout = null;
    target.error_layout = null;
    target.loading_dialog = null;
    target.fetching_slots_logo = null;

    // Removing the listeners drops the anonymous classes that capture the target.
    paymentMethodBtnView.setOnClickListener(null);
    paymentMethodBtnView = null;
    errorBtnRetryView.setOnClickListener(null);
    errorBtnRetryView = null;
    barIconView.setOnClickListener(null);
    barIconView = null;
  }
}
