/*
 * Connects SelectPDMServiceTypeActivity's four view fields to their views and routes clicks on the
 * back icon and the retry button to its onClick. The two clickable views are kept in fields so
 * that unbind can detach their listeners; after unbind the binding cannot be used again.
 */
package com.galdetor.raqtan.RequestIssueNew.PredefinedServiceList;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdetor.raqtan.R;

public class SelectPDMServiceTypeActivity_ViewBinding implements Unbinder {
  private SelectPDMServiceTypeActivity target;

  private View view7f0900f3;

  private View view7f090276;

  public SelectPDMServiceTypeActivity_ViewBinding(SelectPDMServiceTypeActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public SelectPDMServiceTypeActivity_ViewBinding(final SelectPDMServiceTypeActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source, so the layout must contain every
    // bound id.
    target.toolbar = Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.recyclerViewServiceList = Utils.findRequiredViewAsType(source, R.id.recyclerViewServiceType, "field 'recyclerViewServiceList'", RecyclerView.class);
    target.err_layout = Utils.findRequiredViewAsType(source, R.id.err_layout, "field 'err_layout'", RelativeLayout.class);
    target.error_layout = Utils.findRequiredView(source, R.id.error_layout, "field 'error_layout'");
    view = Utils.findRequiredView(source, R.id.bar_icon, "method 'onClick'");
    view7f0900f3 = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a fast double
    // tap reaches onClick only once.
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
  public void unbind() {
    SelectPDMServiceTypeActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerViewServiceList = null;
    target.err_layout = null;
    target.error_layout = null;

    // Removing the listeners lets these views drop their references to the activity.
    view7f0900f3.setOnClickListener(null);
    view7f0900f3 = null;
    view7f090276.setOnClickListener(null);
    view7f090276 = null;
  }
}
