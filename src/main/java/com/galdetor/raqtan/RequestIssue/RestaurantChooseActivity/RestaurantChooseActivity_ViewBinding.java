/*
 * Connects the restaurant-choosing screen's layout views to the activity's fields and click
 * methods, and undoes that in unbind. The constructor stores each view that gets a listener in a
 * field here, so that unbind can remove that listener later. unbind must follow construction
 * exactly once: a second call finds target null and throws. The one-argument constructor searches
 * the window's decor view, so the activity's content must already be set when it runs.
 */
package com.galdetor.raqtan.RequestIssue.RestaurantChooseActivity;

import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.galdetor.raqtan.R;

/**
 * Wires the restaurant-choosing layout to RestaurantChooseActivity's fields and click handlers.
 * Every lookup is required, so a missing id or wrong view type throws while this constructor runs.
 */
public class RestaurantChooseActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. It stays non-null while the bindings are live, and unbind sets it to
   * null, which is how a repeated unbind is detected.
   */
  private RestaurantChooseActivity target;

  /**
   * Kept only so unbind can detach the listener. Each of the six views that receives a listener
   * has a field like this.
   */
  private View saveRestaurantBtnView;

  private View addRestaurantBtnView;

  private View barIconView;

  private View errorBtnRetryView;

  private View cancelIconView;

  private View searchView;

  @UiThread
  public RestaurantChooseActivity_ViewBinding(RestaurantChooseActivity target) {
    // The decor view is the root of the whole window, so every id below is searched across the
    // full screen, toolbar included.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RestaurantChooseActivity_ViewBinding(final RestaurantChooseActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.search_bar = Utils.findRequiredView(source, R.id.search_bar, "field 'search_bar'");
    target.error_layout = Utils.findRequiredView(source, R.id.error_layout, "field 'error_layout'");
    target.err_layout = Utils.findRequiredViewAsType(source, R.id.err_layout, "field 'err_layout'", RelativeLayout.class);
    target.no_restaurant_box = Utils.findRequiredViewAsType(source, R.id.no_restaurant_box, "field 'no_restaurant_box'", RelativeLayout.class);
    target.restaurantList = Utils.findRequiredViewAsType(source, R.id.restaurant_list, "field 'restaurantList'", RecyclerView.class);
    // The save button is stored in the activity as a plain View, so no cast is needed before it
    // gets its listener.
    view = Utils.findRequiredView(source, R.id.save_restaurant_btn, "field 'save_restaurant_btn' and method 'selectRestaurant'");
    target.save_restaurant_btn = view;
    saveRestaurantBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectRestaurant();
      }
    });
    view = Utils.findRequiredView(source, R.id.add_restaurant_btn, "field 'add_restaurant_btn' and method 'addRestaurant'");
    // castView throws if the layout's view is not a FloatingActionButton. The uncast view is what
    // this class keeps for unbind.
    target.add_restaurant_btn = Utils.castView(view, R.id.add_restaurant_btn, "field 'add_restaurant_btn'", FloatingActionButton.class);
    addRestaurantBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addRestaurant();
      }
    });
    // bar_icon gets only a listener, with no matching activity field. The same holds for
    // error_btn_retry and cancel_icon below.
    view = Utils.findRequiredView(source, R.id.bar_icon, "method 'back'");
    barIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.error_btn_retry, "method 'retry'");
    errorBtnRetryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.retry();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_icon, "method 'clearEditText'");
    cancelIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearEditText();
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
  @CallSuper
  public void unbind() {
    RestaurantChooseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the activity must not use these fields without binding again.
    target.toolbar = null;
    target.search_bar = null;
    target.error_layout = null;
    target.err_layout = null;
    target.no_restaurant_box = null;
    target.restaurantList = null;
    target.save_restaurant_btn = null;
    target.add_restaurant_btn = null;

    // Removing the listeners stops the views from holding the anonymous listeners, each of which
    // captures the activity.
    saveRestaurantBtnView.setOnClickListener(null);
    saveRestaurantBtnView = null;
    addRestaurantBtnView.setOnClickListener(null);
    addRestaurantBtnView = null;
    barIconView.setOnClickListener(null);
    barIconView = null;
    errorBtnRetryView.setOnClickListener(null);
    errorBtnRetryView = null;
    cancelIconView.setOnClickListener(null);
    cancelIconView = null;
    ((TextView) searchView).setOnEditorActionListener(null);
    searchView = null;
  }
}
