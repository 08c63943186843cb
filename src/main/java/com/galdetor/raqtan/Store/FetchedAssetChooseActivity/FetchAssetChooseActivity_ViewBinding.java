/*
 * Connects FetchAssetChooseActivity's fields and handlers to the views under a root view. Each
 * required view is looked up by id and assigned to its field. Clicks, the search box's editor
 * action and its text changes are routed to the activity's methods. Each view that gets a listener
 * is also kept in a field here, so unbind() can detach those listeners and then null these fields
 * and the activity's view fields. A second unbind() throws.
 */
package com.galdetor.raqtan.Store.FetchedAssetChooseActivity;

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

import com.galdetor.raqtan.R;

public class FetchAssetChooseActivity_ViewBinding implements Unbinder {
  private FetchAssetChooseActivity target;

  private View view2131297817;

  private TextWatcher view2131297817TextWatcher;

  private View view2131296677;

  private View view2131296409;

  private View view2131296886;

  private View view2131296608;

  private View view2131296499;

  public FetchAssetChooseActivity_ViewBinding(FetchAssetChooseActivity target) {
    // Uses the window's decor view as the root, so setContentView must have run first for the
    // layout's ids to be found.
    this(target, target.getWindow().getDecorView());
  }

  public FetchAssetChooseActivity_ViewBinding(final FetchAssetChooseActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the quoted field or method if the view is missing or
    // of the wrong type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.assetList = Utils.findRequiredViewAsType(source, R.id.my_asset_list, "field 'assetList'", RecyclerView.class);
    target.err_layout = Utils.findRequiredViewAsType(source, R.id.err_layout, "field 'err_layout'", RelativeLayout.class);
    target.no_of_restaurant = Utils.findRequiredViewAsType(source, R.id.no_of_restaurant, "field 'no_of_restaurant'", TextView.class);
    target.error_layout = Utils.findRequiredView(source, R.id.error_layout, "field 'error_layout'");
    view = Utils.findRequiredView(source, R.id.confirmation_btn, "field 'confirmation_btn' and method 'confirmation'");
    target.confirmation_btn = view;
    view2131296677 = view;
    // DebouncingOnClickListener ignores clicks that come in quick succession, so a double tap on
    // confirm starts the next screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirmation();
      }
    });
    target.no_asset_box = Utils.findRequiredViewAsType(source, R.id.no_asset_box, "field 'no_asset_box'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.addRestaurant, "field 'addRestaurant' and method 'setAddRestaurant'");
    target.addRestaurant = Utils.castView(view, R.id.addRestaurant, "field 'addRestaurant'", TextView.class);
    view2131296409 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setAddRestaurant();
      }
    });
    // The retry, cancel_icon and bar_icon views only carry handlers, so no activity field is
    // assigned for them.
    view = Utils.findRequiredView(source, R.id.error_btn_retry, "method 'retry'");
    view2131296886 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.retry();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_icon, "method 'clearEditText'");
    view2131296608 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearEditText();
      }
    });
    view = Utils.findRequiredView(source, R.id.bar_icon, "method 'openDrawer'");
    view2131296499 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openDrawer();
      }
    });
    // One search view carries two listeners. The editor action runs keyboardSearchClick, whose
    // return value reports whether the action was consumed, and every text change runs
    // EditTextSearchChange.
    view = Utils.findRequiredView(source, R.id.search, "method 'keyboardSearchClick' and method 'EditTextSearchChange'");
    view2131297817 = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        return target.keyboardSearchClick();
      }
    });
    // The watcher is kept in a field because removeTextChangedListener needs the same instance in
    // unbind().
    view2131297817TextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.EditTextSearchChange();
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131297817TextWatcher);
  }

  @Override
  public void unbind() {
    FetchAssetChooseActivity target = this.target;
    // target is nulled just below, so a second call fails here instead of touching the cleared
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.assetList = null;
    target.err_layout = null;
    target.no_of_restaurant = null;
    target.error_layout = null;
    target.confirmation_btn = null;
    target.no_asset_box = null;
    target.addRestaurant = null;

    // Detaching the listeners stops these views from keeping the activity reachable through the
    // anonymous listener classes.
    view2131296677.setOnClickListener(null);
    view2131296677 = null;
    view2131296409.setOnClickListener(null);
    view2131296409 = null;
    view2131296886.setOnClickListener(null);
    view2131296886 = null;
    view2131296608.setOnClickListener(null);
    view2131296608 = null;
    view2131296499.setOnClickListener(null);
    view2131296499 = null;
    ((TextView) view2131297817).setOnEditorActionListener(null);
    ((TextView) view2131297817).removeTextChangedListener(view2131297817TextWatcher);
    view2131297817TextWatcher = null;
    view2131297817 = null;
  }
}
