/*
 * Connects the activity's bound fields to views in its layout and routes clicks on the three slot
 * buttons, the continue button and the toolbar icon to the activity's handlers.
 * ButterKnife.bind(this) in onCreate builds this object with the window's decor view as its
 * source. It returns the object as the Unbinder that onDestroy calls. Each view that gets a click
 * listener is also kept in a field so that unbind can remove the listener later.
 */
package com.galdetor.raqtan.RequestIssue;

import android.view.View;
import android.widget.CalendarView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdetor.raqtan.R;

public class SelectDateActivty_ViewBinding implements Unbinder {
  private SelectDateActivty target;

  /**
   * Kept only so that unbind can remove their click listeners.
   */
  private View button1View;
  private View button2View;
  private View button3View;
  private View paymentMethodBtnView;
  private View barIconView;

  public SelectDateActivty_ViewBinding(SelectDateActivty target) {
    // Searches the whole window for the bound views.
    this(target, target.getWindow().getDecorView());
  }

  public SelectDateActivty_ViewBinding(final SelectDateActivty target, View source) {
    this.target = target;

    // findRequiredView fails with the given description when the id is missing, so a layout
    // without one of these views stops the activity when it binds.
    target.calendarView = Utils.findRequiredViewAsType(source, R.id.calender, "field 'calendarView'", CalendarView.class);
    target.toolbar = Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    View view;
    view = Utils.findRequiredView(source, R.id.button1, "field 'button1' and method 'button1'");
    target.button1 = Utils.castView(view, R.id.button1, "field 'button1'", RelativeLayout.class);
    button1View = view;
    // DebouncingOnClickListener ignores further clicks until its posted re-enable runs, so a quick
    // double tap runs the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.button1();
      }
    });
    view = Utils.findRequiredView(source, R.id.button2, "field 'button2' and method 'button2'");
    target.button2 = Utils.castView(view, R.id.button2, "field 'button2'", RelativeLayout.class);
    button2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.button2();
      }
    });
    view = Utils.findRequiredView(source, R.id.button3, "field 'button3' and method 'button3'");
    target.button3 = Utils.castView(view, R.id.button3, "field 'button3'", RelativeLayout.class);
    button3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.button3();
      }
    });
    view = Utils.findRequiredView(source, R.id.paymentMethodBtn, "field 'paymentMethodBtn' and method 'onClickPaymentMethod'");
    target.paymentMethodBtn = view;
    paymentMethodBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPaymentMethod();
      }
    });
    target.err_text_calender = Utils.findRequiredViewAsType(source, R.id.err_msg_calender, "field 'err_text_calender'", TextView.class);
    // The toolbar icon has no field on the activity; only its click is bound. It is found through
    // the same source view as everything else.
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
    SelectDateActivty target = this.target;
    // Clearing target first makes a second unbind fail instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting these to null drops the activity's references to its views once it is destroyed.
    target.calendarView = null;
    target.toolbar = null;
    target.button1 = null;
    target.button2 = null;
    target.button3 = null;
    target.paymentMethodBtn = null;
    target.err_text_calender = null;

    button1View.setOnClickListener(null);
    button1View = null;
    button2View.setOnClickListener(null);
    button2View = null;
    button3View.setOnClickListener(null);
    button3View = null;
    paymentMethodBtnView.setOnClickListener(null);
    paymentMethodBtnView = null;
    barIconView.setOnClickListener(null);
    barIconView = null;
  }
}
