/*
 * Binds the fragment's view fields to views in the inflated layout by id and clears them again on
 * unbind, matching the BindView annotations in IssuesListFragment.
 */
package com.galdetor.raqtan.issues_list;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdetor.raqtan.R;

import me.dkzwm.widget.srl.SmoothRefreshLayout;

public class IssuesListFragment_ViewBinding implements Unbinder {
  private IssuesListFragment target;

  @UiThread
  public IssuesListFragment_ViewBinding(IssuesListFragment target, View source) {
    this.target = target;

    target.recyclerViewIssues = Utils.findRequiredViewAsType(source, R.id.recyclerViewIssues, "field 'recyclerViewIssues'", RecyclerView.class);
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
  @CallSuper
  public void unbind() {
    IssuesListFragment target = this.target;
    // A second unbind throws because the target was already cleared; the fragment calls unbind
    // once, in onDestroy.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the fragment's references to the views once its view is gone.
    target.recyclerViewIssues = null;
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
