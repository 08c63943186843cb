/*
 * Finds the summary screen's views in the activity's window, stores them into the activity's
 * fields and sends six taps to its handlers. The six are the restaurant and branch names, the
 * equipment and date icons, the submit button and the toolbar's back icon. Each clicked view is
 * also kept here so unbind can remove its listener after the activity's fields are nulled. Unbind
 * may run once; a second call throws.
 */
package com.galdetor.raqtan.RequestIssue.RequestIssueEditActivity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdetor.raqtan.R;

/**
 * Binds RequestIssueEditActivity's summary fields and sends the edit and submit clicks to their handlers.
 */
public class RequestIssueEditActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind uses it as the bound flag.
   */
  private RequestIssueEditActivity target;

  private View txtRestaurantNameView;

  private View txtBranchNameView;

  private View equipmentEditIconView;

  private View dateAndTimeEditIconView;

  private View requestIssueView;

  private View barIconView;

  @UiThread
  public RequestIssueEditActivity_ViewBinding(RequestIssueEditActivity target) {
    // Searching the decor view means ids in included layouts, such as the toolbar's bar_icon, are
    // found as well.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RequestIssueEditActivity_ViewBinding(final RequestIssueEditActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    // The restaurant name text is itself the tap target for editing. findRequiredView throws
    // IllegalStateException with this description if the id is missing.
    view = Utils.findRequiredView(source, R.id.txtRestaurantName, "field 'txtRestaurantName' and method 'editRestaurant'");
    // castView throws if the view found is not a TextView, so a change of view type in the layout
    // surfaces here at bind time.
    target.txtRestaurantName = Utils.castView(view, R.id.txtRestaurantName, "field 'txtRestaurantName'", TextView.class);
    txtRestaurantNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editRestaurant();
      }
    });
    view = Utils.findRequiredView(source, R.id.txtBranchName, "field 'txtBranchName' and method 'editBranch'");
    target.txtBranchName = Utils.castView(view, R.id.txtBranchName, "field 'txtBranchName'", TextView.class);
    txtBranchNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editBranch();
      }
    });
    // The equipment name has no listener; equipment is edited only through the icon below.
    target.txtEquipmentName = Utils.findRequiredViewAsType(source, R.id.txtEquipmentName, "field 'txtEquipmentName'", TextView.class);
    // The field name and the id differ here (equipmentEditIcon and equipment_edit_icon), and the
    // description string uses the field name.
    view = Utils.findRequiredView(source, R.id.equipment_edit_icon, "field 'equipmentEditIcon' and method 'editEquipment'");
    target.equipmentEditIcon = Utils.castView(view, R.id.equipment_edit_icon, "field 'equipmentEditIcon'", ImageView.class);
    equipmentEditIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editEquipment();
      }
    });
    // Comment, date, time and payment are display-only and get no listener.
    target.comment = Utils.findRequiredViewAsType(source, R.id.comment, "field 'comment'", TextView.class);
    target.date_text = Utils.findRequiredViewAsType(source, R.id.date_text, "field 'date_text'", TextView.class);
    target.time_text = Utils.findRequiredViewAsType(source, R.id.time_text, "field 'time_text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.date_and_time_edit_icon, "field 'dateAndTimeEditIcon' and method 'editDateAndTime'");
    target.dateAndTimeEditIcon = Utils.castView(view, R.id.date_and_time_edit_icon, "field 'dateAndTimeEditIcon'", ImageView.class);
    dateAndTimeEditIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editDateAndTime();
      }
    });
    target.payment_text = Utils.findRequiredViewAsType(source, R.id.payment_text, "field 'payment_text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.request_issue, "field 'request_issue' and method 'requestIssue'");
    // request_issue is the view the activity binds its bottom button onto; it is kept as a plain
    // View, and a tap anywhere on it submits.
    target.request_issue = view;
    requestIssueView = view;
    // The debouncing listener drops a repeat tap that arrives before the first is handled, which
    // keeps a double tap from submitting twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.requestIssue();
      }
    });
    // This is only a click route; the activity has no bar_icon field.
    view = Utils.findRequiredView(source, R.id.bar_icon, "method 'back'");
    barIconView = view;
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
    RequestIssueEditActivity target = this.target;
    // A second unbind throws IllegalStateException rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.txtRestaurantName = null;
    target.txtBranchName = null;
    target.txtEquipmentName = null;
    target.equipmentEditIcon = null;
    target.comment = null;
    target.date_text = null;
    target.time_text = null;
    target.dateAndTimeEditIcon = null;
    target.payment_text = null;
    target.request_issue = null;

    // Listeners are cleared so these views no longer reference the anonymous listeners, which
    // capture the activity.
    txtRestaurantNameView.setOnClickListener(null);
    txtRestaurantNameView = null;
    txtBranchNameView.setOnClickListener(null);
    txtBranchNameView = null;
    equipmentEditIconView.setOnClickListener(null);
    equipmentEditIconView = null;
    dateAndTimeEditIconView.setOnClickListener(null);
    dateAndTimeEditIconView = null;
    requestIssueView.setOnClickListener(null);
    requestIssueView = null;
    barIconView.setOnClickListener(null);
    barIconView = null;
  }
}
