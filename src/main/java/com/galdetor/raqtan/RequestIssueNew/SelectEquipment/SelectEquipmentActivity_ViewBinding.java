/*
 * Connects SelectEquipmentActivity to its layout. It looks up the list, toolbar, error layout and
 * error text by id and stores them in the activity's fields. It routes clicks on the error layout,
 * back icon and retry button to the activity's onClick. The three view fields keep those clicked
 * views so that unbind can detach their listeners.
 */
package com.galdetor.raqtan.RequestIssueNew.SelectEquipment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdetor.raqtan.R;

public class SelectEquipmentActivity_ViewBinding implements Unbinder {
  private SelectEquipmentActivity target;

  private View view7f090277;

  private View view7f0900f3;

  private View view7f090276;

  @UiThread
  public SelectEquipmentActivity_ViewBinding(SelectEquipmentActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectEquipmentActivity_ViewBinding(final SelectEquipmentActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field when the id is missing from the
    // layout, instead of leaving the field null.
    target.assetList = Utils.findRequiredViewAsType(source, R.id.asset_list, "field 'assetList'", RecyclerView.class);
    target.toolbar = Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    view = Utils.findRequiredView(source, R.id.error_layout, "field 'error_layout' and method 'onClick'");
    target.error_layout = Utils.castView(view, R.id.error_layout, "field 'error_layout'", LinearLayout.class);
    view7f090277 = view;
    // DebouncingOnClickListener drops clicks that arrive right after one is handled, so a double
    // tap doesn't start two loads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.err_txt_cause = Utils.findRequiredViewAsType(source, R.id.error_txt_cause, "field 'err_txt_cause'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bar_icon, "method 'onClick'");
    view7f0900f3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.error_btn_retry, "method 'onClick'");
    view7f090276 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectEquipmentActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.assetList = null;
    target.toolbar = null;
    target.error_layout = null;
    target.err_txt_cause = null;

    view7f090277.setOnClickListener(null);
    view7f090277 = null;
    view7f0900f3.setOnClickListener(null);
    view7f0900f3 = null;
    view7f090276.setOnClickListener(null);
    view7f090276 = null;
  }
}
