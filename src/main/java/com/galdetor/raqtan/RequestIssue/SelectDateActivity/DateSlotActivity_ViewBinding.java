/*
 * Binds DateSlotActivity's views with ButterKnife helpers. The constructor looks up each required
 * view under a root view, stores it in an activity field and attaches debounced click listeners
 * that call onClickPaymentMethod, back and retry. The clickable views are also kept here so unbind
 * can detach their listeners. unbind nulls the activity fields and listeners, and it works only
 * once.
 */
package com.galdetor.raqtan.RequestIssue.SelectDateActivity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdetor.raqtan.R;

public class DateSlotActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind, which also uses this field to detect a second call.
   */
  private DateSlotActivity target;

  /**
   * Kept only so unbind can remove the listener from each clickable view.
   */
  private View paymentMethodBtnView;
  private View barIconView;
  private View errorBtnRetryView;

  public DateSlotActivity_ViewBinding(DateSlotActivity target) {
      // With no root given, lookups start from the window's decor view, so the activity's content
      // must already be set.
      this(target, target.getWindow().getDecorView());
  }

  public DateSlotActivity_ViewBinding(final DateSlotActivity target, View source) {
      this.target = target;

      // findRequiredView throws if the id is absent, and the quoted description names the missing
      // field or method in that error.
      target.toolbar = Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
      View view;
      // One local is reused for each clickable view in turn, so each listener is attached right
      // after its lookup.
      view =
              Utils.findRequiredView(source, R.id.paymentMethodBtn, "field 'paymentMethodBtn' and method 'onClickPaymentMethod'");
      target.paymentMethodBtn = view;
      paymentMethodBtnView = view;
      // The debouncing listener drops a click that comes too soon after another, which stops a
      // double tap from firing the handler twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
              target.onClickPaymentMethod();
          }
      });
      // The typed lookup also checks that the found view has the given class.
      target.date_recycler_view = Utils.findRequiredViewAsType(source, R.id.date_recycler_view, "field 'date_recycler_view'", RecyclerView.class);
      target.err_layout = Utils.findRequiredViewAsType(source, R.id.err_layout, "field 'err_layout'", RelativeLayout.class);
      target.error_layout = Utils.findRequiredView(source, R.id.error_layout, "field 'error_layout'");
      target.llProgress = Utils.findRequiredViewAsType(source, R.id.llProgress, "field 'llProgress'", RelativeLayout.class);
      target.headingTxt = Utils.findRequiredViewAsType(source, R.id.headingTxt, "field 'headingTxt'", RelativeLayout.class);
      target.loading_dialog = Utils.findRequiredViewAsType(source, R.id.loading_dialog, "field 'loading_dialog'", RelativeLayout.class);
      target.fetching_slots_logo = Utils.findRequiredViewAsType(source, R.id.fetching_slot_logo, "field 'fetching_slots_logo'", ImageView.class);
      // The back icon gets only a click listener and no activity field, so unbind has nothing to
      // null for it on the target.
      view =
              Utils.findRequiredView(source, R.id.bar_icon, "method 'back'");
      barIconView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
              target.back();
          }
      });
      view =
              Utils.findRequiredView(source, R.id.error_btn_retry, "method 'retry'");
      errorBtnRetryView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
              target.retry();
          }
      });
  }

  @Override
  public void unbind() {
      DateSlotActivity target = this.target;
      if (target == null) {
          throw new IllegalStateException("Bindings already cleared.");
      }
      // The reference is cleared before the other teardown, so a second unbind throws at once.
      this.target = null;

      target.toolbar = null;
      target.paymentMethodBtn = null;
      target.date_recycler_view = null;
      target.err_layout = null;
      target.error_layout = null;
      target.llProgress = null;
      target.headingTxt = null;
      target.loading_dialog = null;
      target.fetching_slots_logo = null;

      // Removing the listeners drops their references to the activity, and the views themselves
      // are then released.
      paymentMethodBtnView.setOnClickListener(null);
      paymentMethodBtnView = null;
      barIconView.setOnClickListener(null);
      barIconView = null;
      errorBtnRetryView.setOnClickListener(null);
      errorBtnRetryView = null;
  }
}
