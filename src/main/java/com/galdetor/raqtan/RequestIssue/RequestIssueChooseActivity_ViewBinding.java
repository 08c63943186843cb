/*
 * Looks up each view the choose screen needs, writes it into the activity's fields and routes five
 * taps to the activity's handler methods. The constructor does all the work at bind time. It keeps
 * its own reference to each clicked view, so unbind can detach those listeners after the
 * activity's fields are nulled. Unbind may run only once, because the target reference doubles as
 * the bound flag.
 */
package com.galdetor.raqtan.RequestIssue;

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
 * Binds RequestIssueChooseActivity's fields and click handlers.
 */
public class RequestIssueChooseActivity_ViewBinding implements Unbinder {
  /**
   * Set at construction and nulled by unbind; a null value means the bindings were already
   * cleared.
   */
  private RequestIssueChooseActivity target;

  /**
   * Each clicked view is kept here, apart from the activity field, because bar_icon has no
   * activity field and unbind needs every clicked view to detach its listener.
   */
  private View restaurantNameView;

  private View editRestaurantView;

  private View branchNameView;

  private View nextBtnView;

  private View barIconView;

  @UiThread
  public RequestIssueChooseActivity_ViewBinding(RequestIssueChooseActivity target) {
    // With no source given, the whole window's decor view is searched, so views inside included
    // layouts such as the toolbar are found too.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RequestIssueChooseActivity_ViewBinding(final RequestIssueChooseActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    // findRequiredView throws IllegalStateException naming this description when the id is absent
    // from the layout, so a layout change shows up at bind time rather than later as a null field.
    view = Utils.findRequiredView(source, R.id.restaurant_name, "field 'restaurant_name' and method 'chooseRestaurant'");
    target.restaurant_name = Utils.castView(view, R.id.restaurant_name, "field 'restaurant_name'", TextView.class);
    restaurantNameView = view;
    // DebouncingOnClickListener ignores a second tap that arrives before the first has been
    // handled, so a double tap calls chooseRestaurant once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseRestaurant();
      }
    });
    target.err_msg_choose_restaurant = Utils.findRequiredViewAsType(source, R.id.err_msg_choose_restaurant, "field 'err_msg_choose_restaurant'", TextView.class);
    view = Utils.findRequiredView(source, R.id.edit_restaurant, "field 'edit_restaurant' and method 'editRestaurant'");
    target.edit_restaurant = Utils.castView(view, R.id.edit_restaurant, "field 'edit_restaurant'", ImageView.class);
    editRestaurantView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editRestaurant();
      }
    });
    view = Utils.findRequiredView(source, R.id.branch_name, "field 'branch_name' and method 'chooseBranch'");
    target.branch_name = Utils.castView(view, R.id.branch_name, "field 'branch_name'", TextView.class);
    branchNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseBranch();
      }
    });
    target.err_msg_choose_branch = Utils.findRequiredViewAsType(source, R.id.err_msg_choose_branch, "field 'err_msg_choose_branch'", TextView.class);
    view = Utils.findRequiredView(source, R.id.next_btn, "field 'next_btn' and method 'next'");
    // next_btn is stored as a plain View, so no cast is done and any view type with this id is
    // accepted.
    target.next_btn = view;
    nextBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next();
      }
    });
    // bar_icon only routes clicks to back; the activity has no field for it.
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
    RequestIssueChooseActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.restaurant_name = null;
    target.err_msg_choose_restaurant = null;
    target.edit_restaurant = null;
    target.branch_name = null;
    target.err_msg_choose_branch = null;
    target.next_btn = null;

    // Listeners are removed so these views stop holding the anonymous listeners, which capture the
    // activity.
    restaurantNameView.setOnClickListener(null);
    restaurantNameView = null;
    editRestaurantView.setOnClickListener(null);
    editRestaurantView = null;
    branchNameView.setOnClickListener(null);
    branchNameView = null;
    nextBtnView.setOnClickListener(null);
    nextBtnView = null;
    barIconView.setOnClickListener(null);
    barIconView = null;
  }
}
