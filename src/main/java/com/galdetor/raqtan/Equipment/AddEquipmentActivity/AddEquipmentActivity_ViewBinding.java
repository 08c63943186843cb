/*
 * Connects AddEquipmentActivity's annotated fields and handlers to its views. The constructor
 * looks up each view by id, casts the typed ones, and installs click and touch listeners that
 * forward to saveEquipment, back and mainView. unbind reverses this once, nulling the activity's
 * fields and removing the listeners so the views no longer hold the activity.
 */
package com.galdetor.raqtan.Equipment.AddEquipmentActivity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdetor.raqtan.R;

public class AddEquipmentActivity_ViewBinding implements Unbinder {
  private AddEquipmentActivity target;

  private View viewSaveEquipmentBtn;

  private View viewMainView;

  private View viewBarIcon;

  public AddEquipmentActivity_ViewBinding(AddEquipmentActivity target) {
    // With no explicit root, the lookups search the activity window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  public AddEquipmentActivity_ViewBinding(final AddEquipmentActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and the quoted text names the field or method
    // in that error message.
    target.toolbar = Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.brand_name = Utils.findRequiredViewAsType(source, R.id.selected_brand_name, "field 'brand_name'", EditText.class);
    target.model_name = Utils.findRequiredViewAsType(source, R.id.model_name, "field 'model_name'", EditText.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", EditText.class);
    target.err_msg_model = Utils.findRequiredViewAsType(source, R.id.err_msg_model, "field 'err_msg_model'", TextView.class);
    target.err_msg_description = Utils.findRequiredViewAsType(source, R.id.err_msg_description, "field 'err_msg_description'", TextView.class);
    view = Utils.findRequiredView(source, R.id.save_equipment_btn, "field 'save_equipment_btn' and method 'saveEquipment'");
    target.save_equipment_btn = view;
    viewSaveEquipmentBtn = view;
    // DebouncingOnClickListener ignores repeated clicks in quick succession, which keeps a fast
    // double tap on save from starting two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.saveEquipment();
      }
    });
    view = Utils.findRequiredView(source, R.id.main_View, "field 'mainView' and method 'mainView'");
    target.mainView = Utils.castView(view, R.id.main_View, "field 'mainView'", RelativeLayout.class);
    viewMainView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.mainView();
      }
    });
    // bar_icon sits inside the included toolbar; it gets only a listener, with no field on the
    // activity.
    view = Utils.findRequiredView(source, R.id.bar_icon, "method 'back'");
    viewBarIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    AddEquipmentActivity target = this.target;
    // A second unbind call throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.brand_name = null;
    target.model_name = null;
    target.description = null;
    target.err_msg_model = null;
    target.err_msg_description = null;
    target.save_equipment_btn = null;
    target.mainView = null;

    viewSaveEquipmentBtn.setOnClickListener(null);
    viewSaveEquipmentBtn = null;
    viewMainView.setOnTouchListener(null);
    viewMainView = null;
    viewBarIcon.setOnClickListener(null);
    viewBarIcon = null;
  }
}
