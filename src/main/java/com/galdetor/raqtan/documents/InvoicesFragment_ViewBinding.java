/*
 * Assigns and clears the view fields of InvoicesFragment. The constructor looks up each required
 * view by id in the source view and casts it to the field's type, and unbind sets the fields back
 * to null. The fragment receives this object from ButterKnife.bind and calls unbind once, in
 * onDestroy.
 */
package com.galdetor.raqtan.documents;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdetor.raqtan.R;

import me.dkzwm.widget.srl.SmoothRefreshLayout;

public class InvoicesFragment_ViewBinding implements Unbinder {
  private InvoicesFragment target;

  @UiThread
  public InvoicesFragment_ViewBinding(InvoicesFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if an id is missing or its view has another
    // type, so a layout mismatch shows up at bind time.
    target.recyclerViewInvoices = Utils.findRequiredViewAsType(source, R.id.recyclerViewInvoices, "field 'recyclerViewInvoices'", RecyclerView.class);
    target.smoothRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smoothRefreshLayout, "field 'smoothRefreshLayout'", SmoothRefreshLayout.class);
    target.linearIssues = Utils.findRequiredViewAsType(source, R.id.linearIssues, "field 'linearIssues'", LinearLayout.class);
    target.linearNoIssuesFound = Utils.findRequiredViewAsType(source, R.id.linearNoIssuesFound, "field 'linearNoIssuesFound'", LinearLayout.class);
    target.editSearch = Utils.findRequiredViewAsType(source, R.id.edtSearch, "field 'editSearch'", EditText.class);
    target.imgClearSearchText = Utils.findRequiredViewAsType(source, R.id.imgClearSearchText, "field 'imgClearSearchText'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvoicesFragment target = this.target;
    // A second unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the views be collected once the fragment's view hierarchy is
    // gone.
    target.recyclerViewInvoices = null;
    target.smoothRefreshLayout = null;
    target.linearIssues = null;
    target.linearNoIssuesFound = null;
    target.editSearch = null;
    target.imgClearSearchText = null;
  }
}
