/*
 * Connects the restaurant list fragment to its inflated layout and disconnects it again in unbind.
 * The constructor looks up each required view by id, stores it in the fragment's fields, and
 * attaches click, editor-action and text listeners that call the fragment's methods. It also keeps
 * its own reference to every view that gets a listener, so unbind can detach exactly those
 * listeners. unbind can run only once: it clears target first, and a second call throws.
 */
package com.galdetor.raqtan.Restaurant.RestaurantsList;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.galdetor.raqtan.R;

public class RestaurantListFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared at the start of unbind; unbind uses a null value to detect
   * that it already ran.
   */
  private RestaurantListFragment target;

  /**
   * Kept only so unbind can remove this view's click listener; the fragment's own addRestaurantBtn
   * field is cleared separately.
   */
  private View view7f0900ad;

  private View view7f090276;

  private View view7f090160;

  private View view7f0900f3;

  private View view7f090619;

  /**
   * The same watcher instance has to be kept, because removeTextChangedListener only removes the
   * exact object that was added.
   */
  private TextWatcher view7f090619TextWatcher;

  public RestaurantListFragment_ViewBinding(final RestaurantListFragment target, View source) {
    this.target = target;

    View view;
    // ButterKnife's required lookups throw, with the quoted description, when the id is not found
    // in source, so every id here must exist in the fragment's layout.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // One view backs both a field and a click method, which is why it is first found as a plain
    // View and then cast to FloatingActionButton.
    view = Utils.findRequiredView(source, R.id.add_restaurant_Btn, "field 'addRestaurantBtn' and method 'goToAddRestaurantActivity'");
    target.addRestaurantBtn = Utils.castView(view, R.id.add_restaurant_Btn, "field 'addRestaurantBtn'", FloatingActionButton.class);
    view7f0900ad = view;
    // ButterKnife's debouncing listener ignores further clicks that arrive before the current one
    // has been dispatched, so a quick double tap calls goToAddRestaurantActivity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToAddRestaurantActivity();
      }
    });
    target.restaurantList = Utils.findRequiredViewAsType(source, R.id.restaurant_list, "field 'restaurantList'", RecyclerView.class);
    target.err_layout = Utils.findRequiredViewAsType(source, R.id.err_layout, "field 'err_layout'", RelativeLayout.class);
    target.no_of_restaurant = Utils.findRequiredViewAsType(source, R.id.no_of_restaurant, "field 'no_of_restaurant'", TextView.class);
    target.error_layout = Utils.findRequiredView(source, R.id.error_layout, "field 'error_layout'");
    target.no_restaurant_box = Utils.findRequiredViewAsType(source, R.id.no_restaurant_box, "field 'no_restaurant_box'", RelativeLayout.class);
    // The retry button is bound only for its click method, so no fragment field is set here or
    // cleared in unbind.
    view = Utils.findRequiredView(source, R.id.error_btn_retry, "method 'retry'");
    view7f090276 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.retry();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_icon, "method 'clearEditText'");
    view7f090160 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearEditText();
      }
    });
    view = Utils.findRequiredView(source, R.id.bar_icon, "method 'openDrawer'");
    view7f0900f3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openDrawer();
      }
    });
    // The search view is looked up as a plain View and cast to TextView, so the id must point at a
    // TextView or a subclass such as an EditText.
    view = Utils.findRequiredView(source, R.id.search, "method 'keyboardSearchClick' and method 'EditTextSearchChange'");
    view7f090619 = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        // The boolean from keyboardSearchClick is returned to the framework and tells it whether
        // the editor action was consumed.
        return target.keyboardSearchClick();
      }
    });
    // Only onTextChanged forwards, so EditTextSearchChange runs on every change to the text,
    // including changes made by code.
    view7f090619TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.EditTextSearchChange();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view7f090619TextWatcher);
  }

  @Override
  public void unbind() {
    // The field is copied to a local and nulled before anything else, so a repeated unbind reaches
    // the throw instead of clearing fields twice.
    RestaurantListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.addRestaurantBtn = null;
    target.restaurantList = null;
    target.err_layout = null;
    target.no_of_restaurant = null;
    target.error_layout = null;
    target.no_restaurant_box = null;

    // Each listener is detached because the anonymous listeners capture target, and otherwise the
    // views would keep the fragment reachable.
    view7f0900ad.setOnClickListener(null);
    view7f0900ad = null;
    view7f090276.setOnClickListener(null);
    view7f090276 = null;
    view7f090160.setOnClickListener(null);
    view7f090160 = null;
    view7f0900f3.setOnClickListener(null);
    view7f0900f3 = null;
    ((TextView) view7f090619).setOnEditorActionListener(null);
    ((TextView) view7f090619).removeTextChangedListener(view7f090619TextWatcher);
    view7f090619TextWatcher = null;
    view7f090619 = null;
  }
}
