/*
 * Connects EnterSerialNumberActivity's annotated fields and click methods to the views of its
 * layout, and undoes that on unbind. The constructor looks up each id in the source view, casts it
 * to the field's type, and installs debouncing click listeners that call purchase_date, confirm
 * and back on the target. It keeps the three clicked views so unbind can later remove their
 * listeners. unbind nulls the target's fields and the stored views, and may run only once.
 */
package com.galdetor.raqtan.Asset;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdetor.raqtan.R;

public class EnterSerialNumberActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null doubles as the guard against a second unbind.
   */
  private EnterSerialNumberActivity target;

  private View purchaseDateView;

  private View confirmView;

  private View backView;

  public EnterSerialNumberActivity_ViewBinding(EnterSerialNumberActivity target) {
    // Uses the window's decor view as the search root, so ids anywhere in the content are found,
    // including bar_icon inside the included toolbar.
    this(target, target.getWindow().getDecorView());
  }

  public EnterSerialNumberActivity_ViewBinding(final EnterSerialNumberActivity target,
      View source) {
    this.target = target;

    // findRequiredView throws with this description if the id is missing from the layout, so a
    // renamed id fails at bind time rather than later.
    target.toolbar = Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    // A single lookup serves both the purchase_date field and its click handler.
    View view = Utils.findRequiredView(source, R.id.purchase_date, "field 'purchase_date' and method 'purchase_date'");
    target.purchase_date = Utils.castView(view, R.id.purchase_date, "field 'purchase_date'", EditText.class);
    purchaseDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.purchase_date();
      }
    });
    target.serial_number = Utils.findRequiredViewAsType(source, R.id.serial_number, "field 'serial_number'", EditText.class);
    target.err_msg_serial_number = Utils.findRequiredViewAsType(source, R.id.err_msg_serial_number, "field 'err_msg_serial_number'", TextView.class);
    target.err_msg_purchase_date = Utils.findRequiredViewAsType(source, R.id.err_msg_purchase_date, "field 'err_msg_purchase_date'", TextView.class);
    target.brand_image = Utils.findRequiredViewAsType(source, R.id.brand_image, "field 'brand_image'", ImageView.class);
    target.equipment_image = Utils.findRequiredViewAsType(source, R.id.equipment_image, "field 'equipment_image'", ImageView.class);
    target.equipment_title = Utils.findRequiredViewAsType(source, R.id.equipment_title, "field 'equipment_title'", TextView.class);
    target.brand_title = Utils.findRequiredViewAsType(source, R.id.brand_title, "field 'brand_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'confirm'");
    target.confirm = view;
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm();
      }
    });
    // bar_icon gets only a click handler and no field, so unbind clears its listener but sets no
    // target field.
    view = Utils.findRequiredView(source, R.id.bar_icon, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    EnterSerialNumberActivity target = this.target;
    // The target is read and cleared first, so a repeated call fails here before touching any
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.purchase_date = null;
    target.serial_number = null;
    target.err_msg_serial_number = null;
    target.err_msg_purchase_date = null;
    target.brand_image = null;
    target.equipment_image = null;
    target.equipment_title = null;
    target.brand_title = null;
    target.confirm = null;

    // Removing the listeners drops the anonymous listeners' hold on the target activity.
    purchaseDateView.setOnClickListener(null);
    purchaseDateView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
