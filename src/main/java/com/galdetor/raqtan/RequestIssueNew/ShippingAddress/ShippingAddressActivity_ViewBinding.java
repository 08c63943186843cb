/*
 * Binds the shipping address screen's layout views into fields of ShippingAddressActivity and
 * sends clicks on the confirm button and the toolbar icon to the activity's onClick. The
 * constructor does all lookups and listener setup. A single later call to unbind clears the fields
 * and detaches both listeners.
 */
package com.galdetor.raqtan.RequestIssueNew.ShippingAddress;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdetor.raqtan.R;
import com.wang.avi.AVLoadingIndicatorView;

public class ShippingAddressActivity_ViewBinding implements Unbinder {
  private ShippingAddressActivity target;

  /**
   * Kept so unbind can remove the click listener even after the activity's btnConfirm field has
   * been nulled.
   */
  private View btnConfirmView;

  /**
   * The toolbar icon has no field on the activity, so this reference is the only way unbind can
   * reach it to detach its listener.
   */
  private View barIconView;

  public ShippingAddressActivity_ViewBinding(ShippingAddressActivity target) {
    // Uses the window's decor view as the root, so every id below is searched across the whole
    // activity window.
    this(target, target.getWindow().getDecorView());
  }

  public ShippingAddressActivity_ViewBinding(final ShippingAddressActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    // The description string is what findRequiredView reports if the id is absent from the
    // inflated layout.
    view = Utils.findRequiredView(source, R.id.btnConfirm, "field 'btnConfirm' and method 'onClick'");
    target.btnConfirm = view;
    btnConfirmView = view;
    // A debouncing listener drops taps that arrive in quick succession, so a double tap on confirm
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.evTxtAddress = Utils.findRequiredViewAsType(source, R.id.evTxtAddress, "field 'evTxtAddress'", EditText.class);
    target.spCity = Utils.findRequiredViewAsType(source, R.id.spCity, "field 'spCity'", Spinner.class);
    target.spCountry = Utils.findRequiredViewAsType(source, R.id.spCountry, "field 'spCountry'", Spinner.class);
    target.err_msg_address = Utils.findRequiredViewAsType(source, R.id.err_msg_address, "field 'err_msg_address'", TextView.class);
    target.err_msg_city = Utils.findRequiredViewAsType(source, R.id.err_msg_city, "field 'err_msg_city'", TextView.class);
    target.avLoadingIndicatorViewCity = Utils.findRequiredViewAsType(source, R.id.avLoadingCity, "field 'avLoadingIndicatorViewCity'", AVLoadingIndicatorView.class);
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
    ShippingAddressActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.btnConfirm = null;
    target.evTxtAddress = null;
    target.spCity = null;
    target.spCountry = null;
    target.err_msg_address = null;
    target.err_msg_city = null;
    target.avLoadingIndicatorViewCity = null;

    // Listeners are removed through the saved references because the activity fields were already
    // set to null above.
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
    barIconView.setOnClickListener(null);
    barIconView = null;
  }
}
