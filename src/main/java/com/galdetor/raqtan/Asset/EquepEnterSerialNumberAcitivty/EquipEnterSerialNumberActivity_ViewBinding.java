/*
 * Binds the views of EquipEnterSerialNumberActivity to its fields and wires clicks, long clicks
 * and a touch to its methods, using ButterKnife's helper classes. The constructor looks up each
 * required view by resource id in the source view and assigns it to the activity. It also keeps
 * its own reference to every view that got a listener. unbind reverses all of this once: it nulls
 * the activity's fields, detaches every listener and drops its references. A second unbind throws.
 */
package com.galdetor.raqtan.Asset.EquepEnterSerialNumberAcitivty;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdetor.raqtan.R;

public class EquipEnterSerialNumberActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind can clear the activity's fields. Null means unbind has already run.
   */
  private EquipEnterSerialNumberActivity target;

  /**
   * Views that were given listeners, kept so unbind can detach them even after the activity's own
   * fields are cleared.
   */
  private View purchaseDateView;
  private View confirmView;
  private View mainViewView;
  private View ivInvoiceView;
  private View ivPdfView;
  private View backView;
  private View scanView;
  private View btnImageView;

  public EquipEnterSerialNumberActivity_ViewBinding(EquipEnterSerialNumberActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public EquipEnterSerialNumberActivity_ViewBinding(final EquipEnterSerialNumberActivity target,
      View source) {
    this.target = target;

    // findRequiredView throws if the id is absent. The description string names the field and
    // method in that exception's message.
    target.toolbar = Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    View view;
    view = Utils.findRequiredView(source, R.id.purchase_date, "field 'purchase_date' and method 'purchase_date'");
    target.purchase_date = Utils.castView(view, R.id.purchase_date, "field 'purchase_date'", EditText.class);
    purchaseDateView = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous one has finished
    // dispatching, so a quick double tap calls purchase_date once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.purchase_date();
      }
    });
    target.serial_number = Utils.findRequiredViewAsType(source, R.id.serial_number, "field 'serial_number'", EditText.class);
    target.err_msg_supplier = Utils.findRequiredViewAsType(source, R.id.err_msg_supplier, "field 'err_msg_supplier'", TextView.class);
    target.brand_image = Utils.findRequiredViewAsType(source, R.id.brand_image, "field 'brand_image'", ImageView.class);
    target.equipment_image = Utils.findRequiredViewAsType(source, R.id.equipment_image, "field 'equipment_image'", ImageView.class);
    target.brand_title = Utils.findRequiredViewAsType(source, R.id.brand_title, "field 'brand_title'", TextView.class);
    target.equipment_title = Utils.findRequiredViewAsType(source, R.id.equipment_title, "field 'equipment_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'confirm'");
    // Kept as a plain View, since no castView is applied to this one.
    target.confirm = view;
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm();
      }
    });
    view = Utils.findRequiredView(source, R.id.main_View, "field 'mainView' and method 'mainView'");
    target.mainView = Utils.castView(view, R.id.main_View, "field 'mainView'", RelativeLayout.class);
    mainViewView = view;
    // The touch listener returns what mainView() returns, so that method decides whether the touch
    // is consumed.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.mainView();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivInvoice, "field 'ivInvoice', method 'openInvoice', and method 'onLongClickImage'");
    target.ivInvoice = Utils.castView(view, R.id.ivInvoice, "field 'ivInvoice'", ImageView.class);
    ivInvoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openInvoice();
      }
    });
    // The invoice view has both a click and a long-click handler. If onLongClickImage returns
    // true, the long press is consumed and the click does not also fire.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.onLongClickImage();
      }
    });
    target.tvSupplier = Utils.findRequiredViewAsType(source, R.id.supplier, "field 'tvSupplier'", TextView.class);
    target.llIOT = Utils.findRequiredViewAsType(source, R.id.llIOT, "field 'llIOT'", LinearLayout.class);
    target.evIOTNumber = Utils.findRequiredViewAsType(source, R.id.evIOTNumber, "field 'evIOTNumber'", EditText.class);
    target.err_msg_date = Utils.findRequiredViewAsType(source, R.id.err_msg_date, "field 'err_msg_date'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivPdf, "field 'ivPdf', method 'openPdf', and method 'onLongClick'");
    target.ivPdf = Utils.castView(view, R.id.ivPdf, "field 'ivPdf'", ImageView.class);
    ivPdfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openPdf();
      }
    });
    // Same pairing for the PDF view, with onLongClick deciding whether the long press is consumed.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.onLongClick();
      }
    });
    target.rlInvoice = Utils.findRequiredViewAsType(source, R.id.rlInvoice, "field 'rlInvoice'", RelativeLayout.class);
    target.addImageText = Utils.findRequiredViewAsType(source, R.id.add_image_text, "field 'addImageText'", TextView.class);
    target.llImage = Utils.findRequiredViewAsType(source, R.id.llImage, "field 'llImage'", LinearLayout.class);
    // The back, scan and image buttons are bound only for their clicks and are not stored on the
    // activity.
    view = Utils.findRequiredView(source, R.id.bar_icon, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivScan, "method 'onScan'");
    scanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onScan();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnImage, "method 'onClick'");
    btnImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    EquipEnterSerialNumberActivity target = this.target;
    // Blocks a second unbind, which would otherwise reach the already-nulled view references
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so the check above fails on any later call.
    this.target = null;

    target.toolbar = null;
    target.purchase_date = null;
    target.serial_number = null;
    target.err_msg_supplier = null;
    target.brand_image = null;
    target.equipment_image = null;
    target.brand_title = null;
    target.equipment_title = null;
    target.confirm = null;
    target.mainView = null;
    target.ivInvoice = null;
    target.tvSupplier = null;
    target.llIOT = null;
    target.evIOTNumber = null;
    target.err_msg_date = null;
    target.ivPdf = null;
    target.rlInvoice = null;
    target.addImageText = null;
    target.llImage = null;

    // Listeners are removed so the views stop holding these anonymous classes, each of which
    // captures the activity.
    purchaseDateView.setOnClickListener(null);
    purchaseDateView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    mainViewView.setOnTouchListener(null);
    mainViewView = null;
    ivInvoiceView.setOnClickListener(null);
    ivInvoiceView.setOnLongClickListener(null);
    ivInvoiceView = null;
    ivPdfView.setOnClickListener(null);
    ivPdfView.setOnLongClickListener(null);
    ivPdfView = null;
    backView.setOnClickListener(null);
    backView = null;
    scanView.setOnClickListener(null);
    scanView = null;
    btnImageView.setOnClickListener(null);
    btnImageView = null;
  }
}
