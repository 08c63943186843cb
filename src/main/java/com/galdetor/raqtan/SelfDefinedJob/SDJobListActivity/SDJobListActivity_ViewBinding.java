/*
 * Binds SDJobListActivity's view fields. The constructor looks up each view by id in the source
 * view and assigns it to the matching field, failing if a view is missing or has the wrong type.
 * unbind sets those fields and the stored target back to null, and it may be called only once.
 */
package com.galdetor.raqtan.SelfDefinedJob.SDJobListActivity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdetor.raqtan.R;

import me.dkzwm.widget.srl.SmoothRefreshLayout;

public class SDJobListActivity_ViewBinding implements Unbinder {
  private SDJobListActivity target;

  public SDJobListActivity_ViewBinding(SDJobListActivity target) {
    // The one-argument form searches the activity's window decor view, so setContentView must
    // already have run.
    this(target, target.getWindow().getDecorView());
  }

  public SDJobListActivity_ViewBinding(SDJobListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class, and
    // the quoted field name appears in that error message.
    target.recyclerViewOrders = Utils.findRequiredViewAsType(source, R.id.recyclerViewOrders, "field 'recyclerViewOrders'", RecyclerView.class);
    target.smoothRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smoothRefreshLayout, "field 'smoothRefreshLayout'", SmoothRefreshLayout.class);
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edtSearch, "field 'edtSearch'", EditText.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.imgBack, "field 'imgBack'", ImageView.class);
    target.txtScreenTitle = Utils.findRequiredViewAsType(source, R.id.txtScreenTitle, "field 'txtScreenTitle'", TextView.class);
    target.frameAvLoading = Utils.findRequiredViewAsType(source, R.id.frameAvLoading, "field 'frameAvLoading'", FrameLayout.class);
    target.linearIssues = Utils.findRequiredViewAsType(source, R.id.linearIssues, "field 'linearIssues'", LinearLayout.class);
    target.linearNoIssuesFound = Utils.findRequiredViewAsType(source, R.id.linearNoIssuesFound, "field 'linearNoIssuesFound'", LinearLayout.class);
    target.imgClearSearchText = Utils.findRequiredViewAsType(source, R.id.imgClearSearchText, "field 'imgClearSearchText'", ImageView.class);
  }

  @Override
  public void unbind() {
    SDJobListActivity target = this.target;
    // Because target is cleared before the fields, a second call fails here instead of touching
    // the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewOrders = null;
    target.smoothRefreshLayout = null;
    target.edtSearch = null;
    target.imgBack = null;
    target.txtScreenTitle = null;
    target.frameAvLoading = null;
    target.linearIssues = null;
    target.linearNoIssuesFound = null;
    target.imgClearSearchText = null;
  }
}
