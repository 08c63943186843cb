/*
 * Wires RequestIssueActivity's fields and click handlers to views in its window. The two request
 * buttons call maintain and install, and the toolbar's close icon calls bar_icon. unbind may run
 * only once; it nulls the four fields and removes all three click listeners.
 */
package com.galdetor.raqtan.RequestIssue;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdetor.raqtan.R;

public class RequestIssueActivity_ViewBinding implements Unbinder {
  private RequestIssueActivity target;

  private View viewRequestMaintainButton;

  private View viewRequestInstallButton;

  private View viewBarIcon;

  public RequestIssueActivity_ViewBinding(RequestIssueActivity target) {
    // Using the window's decor view as root lets lookups reach views inside the included toolbar,
    // such as bar_icon.
    this(target, target.getWindow().getDecorView());
  }

  public RequestIssueActivity_ViewBinding(final RequestIssueActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    View view = Utils.findRequiredView(source, R.id.request_maintain_button, "field 'request_maintain_button' and method 'maintain'");
    target.request_maintain_button = Utils.castView(view, R.id.request_maintain_button, "field 'request_maintain_button'", ImageButton.class);
    viewRequestMaintainButton = view;
    // Debounced, so two quick taps start only one delayed launch of the next screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.maintain();
      }
    });
    view = Utils.findRequiredView(source, R.id.request_install_button, "field 'request_install_button' and method 'install'");
    target.request_install_button = Utils.castView(view, R.id.request_install_button, "field 'request_install_button'", ImageButton.class);
    viewRequestInstallButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.install();
      }
    });
    target.mainView = Utils.findRequiredViewAsType(source, R.id.main_View, "field 'mainView'", RelativeLayout.class);
    // Only the click is bound for bar_icon; the activity keeps no field for that view.
    view = Utils.findRequiredView(source, R.id.bar_icon, "method 'bar_icon'");
    viewBarIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bar_icon();
      }
    });
  }

  @Override
  public void unbind() {
    RequestIssueActivity target = this.target;
    // A second unbind throws here rather than dereferencing listener views that were already
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.request_maintain_button = null;
    target.request_install_button = null;
    target.mainView = null;

    // Detaching the listeners drops the references that led from the views back to the activity.
    viewRequestMaintainButton.setOnClickListener(null);
    viewRequestMaintainButton = null;
    viewRequestInstallButton.setOnClickListener(null);
    viewRequestInstallButton = null;
    viewBarIcon.setOnClickListener(null);
    viewBarIcon = null;
  }
}
