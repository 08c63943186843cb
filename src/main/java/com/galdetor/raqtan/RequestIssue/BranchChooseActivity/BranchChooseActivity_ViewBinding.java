/*
 * Binds the views of a BranchChooseActivity layout into that activity's fields and wires its click
 * and editor-action handlers, as a ButterKnife Unbinder. The constructor looks up each id under a
 * source view, which defaults to the window's decor view. It stores views on the target and keeps
 * a private reference to every view that got a listener. unbind() undoes all of this exactly once:
 * it nulls the target's fields, detaches every listener and drops the kept references. A second
 * unbind() call throws.
 */
package com.galdetor.raqtan.RequestIssue.BranchChooseActivity;

import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.galdetor.raqtan.R;

public class BranchChooseActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); null marks the bindings as cleared.
   */
  private BranchChooseActivity target;

  /**
   * This and the next five fields exist only so unbind() can detach the listeners set on these
   * views.
   */
  private View saveBranchBtnView;

  private View addBranchBottomButtonView;

  private View addBranchBtnView;

  private View cancelIconView;

  private View barIconView;

  private View searchView;

  public BranchChooseActivity_ViewBinding(BranchChooseActivity target) {
    // Searching from the decor view lets any id in the window resolve, so the content layout must
    // already be set. Each findRequiredView call throws if its id is missing.
    this(target, target.getWindow().getDecorView());
  }

  public BranchChooseActivity_ViewBinding(final BranchChooseActivity target, View source) {
    this.target = target;

    View view;
    target.branchList = Utils.findRequiredViewAsType(source, R.id.branch_list, "field 'branchList'", RecyclerView.class);
    target.toolbar = Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    // One lookup serves both the target field and the click listener. The quoted description only
    // feeds the exception message when the id is missing.
    view = Utils.findRequiredView(source, R.id.save_branch_btn, "field 'save_branch_btn' and method 'selectBranch'");
    target.save_branch_btn = view;
    saveBranchBtnView = view;
    // The debouncing listener suppresses rapid repeat clicks, so a double tap does not run
    // selectBranch twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectBranch();
      }
    });
    view = Utils.findRequiredView(source, R.id.add_branch_bottom_button, "field 'add_branch_btn_bottom' and method 'addBranchBottomButton'");
    target.add_branch_btn_bottom = view;
    addBranchBottomButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addBranchBottomButton();
      }
    });
    target.err_layout = Utils.findRequiredViewAsType(source, R.id.err_layout, "field 'err_layout'", RelativeLayout.class);
    target.error_layout = Utils.findRequiredView(source, R.id.error_layout, "field 'error_layout'");
    target.search_bar = Utils.findRequiredView(source, R.id.search_bar, "field 'search_bar'");
    target.no_branch_box = Utils.findRequiredViewAsType(source, R.id.no_branch_box, "field 'no_branch_box'", RelativeLayout.class);
    target.smoothRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smoothRefreshLayout, "field 'smoothRefreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.add_branch_btn, "field 'add_branch_btn' and method 'addBranchFloatingButton'");
    // castView checks that the view really is a FloatingActionButton and throws naming this field
    // if it is not.
    target.add_branch_btn = Utils.castView(view, R.id.add_branch_btn, "field 'add_branch_btn'", FloatingActionButton.class);
    addBranchBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addBranchFloatingButton();
      }
    });
    // cancel_icon, bar_icon and search are bound only to handler methods and are not stored on the
    // activity.
    view = Utils.findRequiredView(source, R.id.cancel_icon, "method 'clearEditText'");
    cancelIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearEditText();
      }
    });
    view = Utils.findRequiredView(source, R.id.bar_icon, "method 'back'");
    barIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.search, "method 'keyboardSearchClick'");
    searchView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        return target.keyboardSearchClick();
      }
    });
  }

  @Override
  public void unbind() {
    BranchChooseActivity target = this.target;
    // This guard makes a repeated unbind() call fail instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.branchList = null;
    target.toolbar = null;
    target.save_branch_btn = null;
    target.add_branch_btn_bottom = null;
    target.err_layout = null;
    target.error_layout = null;
    target.search_bar = null;
    target.no_branch_box = null;
    target.smoothRefreshLayout = null;
    target.add_branch_btn = null;

    // The anonymous listeners capture the activity, so they are removed to stop these views from
    // holding it after unbind.
    saveBranchBtnView.setOnClickListener(null);
    saveBranchBtnView = null;
    addBranchBottomButtonView.setOnClickListener(null);
    addBranchBottomButtonView = null;
    addBranchBtnView.setOnClickListener(null);
    addBranchBtnView = null;
    cancelIconView.setOnClickListener(null);
    cancelIconView = null;
    barIconView.setOnClickListener(null);
    barIconView = null;
    ((TextView) searchView).setOnEditorActionListener(null);
    searchView = null;
  }
}
