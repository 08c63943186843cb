/*
 * Binds an EquipmentListActivity to its views. The two-argument constructor stores the toolbar,
 * add button, pager, tab strip and serial-number button on the activity. It also attaches
 * debounced click listeners that call addEquipBtn, selectEquipmentClick and back. unbind clears
 * those fields, detaches the three listeners, and throws if it is called a second time.
 */
package com.galdetor.raqtan.Equipment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.galdetor.raqtan.R;

public class EquipmentListActivity_ViewBinding implements Unbinder {
  private EquipmentListActivity target;

  private View addEquipmentClickView;

  private View enterSerialClickView;

  private View backClickView;

  @UiThread
  public EquipmentListActivity_ViewBinding(EquipmentListActivity target) {
    // The decor view is the root of the whole window, so ids nested in included layouts, such as
    // the toolbar's bar_icon, are found as well.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EquipmentListActivity_ViewBinding(final EquipmentListActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    view = Utils.findRequiredView(source, R.id.add_equipment_btn, "field 'addEquipmentBtn' and method 'addEquipBtn'");
    target.addEquipmentBtn = view;
    addEquipmentClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addEquipBtn();
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.enter_serial_number, "field 'enter_Serial_number' and method 'selectEquipmentClick'");
    target.enter_Serial_number = view;
    enterSerialClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectEquipmentClick();
      }
    });
    // bar_icon has no field on the activity, only a click method, so only the listener's view is
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.bar_icon, "method 'back'");
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EquipmentListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first is what makes a repeated unbind fail with the exception above.
    this.target = null;

    target.toolbar = null;
    target.addEquipmentBtn = null;
    target.viewPager = null;
    target.tabLayout = null;
    target.enter_Serial_number = null;

    // Detaching the listeners removes their references to the activity, so the views no longer
    // keep it reachable.
    addEquipmentClickView.setOnClickListener(null);
    addEquipmentClickView = null;
    enterSerialClickView.setOnClickListener(null);
    enterSerialClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
  }
}
