/*
 * Connects MoveAssetActivity to its layout. The constructor finds each required view under a root
 * view, stores it in the activity's fields, and wires these to activity methods: clicks, the
 * search box's editor action and its text changes. The views that got listeners are also kept
 * here, along with the search text watcher, so that unbind can detach exactly those listeners and
 * clear the activity's fields. Binding must follow the layout being set, and unbind may run only
 * once; a second call throws.
 */
package com.galdetor.raqtan.Asset.MoveAsset;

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

public class MoveAssetActivity_ViewBinding implements Unbinder {
  private MoveAssetActivity target;

  private View confirmationBtnView;

  private View addRestaurantBtnView;

  private View retryBtnView;

  private View cancelIconView;

  private View barIconView;

  private View searchBoxView;

  private TextWatcher searchTextWatcher;

  /**
   * Uses the window's decor view as the search root, so every id below must already exist in the
   * activity's content layout.
   */
  public MoveAssetActivity_ViewBinding(MoveAssetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MoveAssetActivity_ViewBinding(final MoveAssetActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws when the id is missing, naming the field or method in its
    // message. A layout that drops one of these ids fails here, not later with a null field.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.assetList = Utils.findRequiredViewAsType(source, R.id.my_asset_list, "field 'assetList'", RecyclerView.class);
    target.err_layout = Utils.findRequiredViewAsType(source, R.id.err_layout, "field 'err_layout'", RelativeLayout.class);
    target.no_of_restaurant = Utils.findRequiredViewAsType(source, R.id.no_of_restaurant, "field 'no_of_restaurant'", TextView.class);
    target.error_layout = Utils.findRequiredView(source, R.id.error_layout, "field 'error_layout'");
    view = Utils.findRequiredView(source, R.id.confirmation_btn, "field 'confirmation_btn' and method 'confirmation'");
    target.confirmation_btn = view;
    confirmationBtnView = view;
    // The debouncing listener drops rapid repeat clicks, so a quick double tap calls confirmation
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirmation();
      }
    });
    target.no_asset_box = Utils.findRequiredViewAsType(source, R.id.no_asset_box, "field 'no_asset_box'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.addRestaurant, "field 'addRestaurant' and method 'setAddRestaurant'");
    // One view serves as both the TextView field and the click target. castView throws if the
    // layout gives this id a view that is not a TextView.
    target.addRestaurant = Utils.castView(view, R.id.addRestaurant, "field 'addRestaurant'", TextView.class);
    addRestaurantBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setAddRestaurant();
      }
    });
    view = Utils.findRequiredView(source, R.id.error_btn_retry, "method 'retry'");
    retryBtnView = view;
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
    view = Utils.findRequiredView(source, R.id.bar_icon, "method 'openDrawer'");
    barIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openDrawer();
      }
    });
    view = Utils.findRequiredView(source, R.id.search, "method 'keyboardSearchClick' and method 'EditTextSearchChange'");
    searchBoxView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        return target.keyboardSearchClick();
      }
    });
    // The watcher is kept in a field because removeTextChangedListener needs this very instance in
    // unbind. Only onTextChanged forwards, so EditTextSearchChange runs on every change to the
    // text.
    searchTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p1, int p2, int p3, int p4) {
        target.EditTextSearchChange();
      }

      @Override
      public void beforeTextChanged(CharSequence p1, int p2, int p3, int p4) {
      }

      @Override
      public void afterTextChanged(Editable p1) {
      }
    };
    ((TextView) view).addTextChangedListener(searchTextWatcher);
  }

  @Override
  public void unbind() {
    // target is read and cleared first, so a second unbind throws instead of touching the views
    // again.
    MoveAssetActivity target = this.target;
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

    // Listeners are removed through the saved view references, not the activity fields just
    // nulled. The retry, cancel, bar and search views have no activity field at all.
    confirmationBtnView.setOnClickListener(null);
    confirmationBtnView = null;
    addRestaurantBtnView.setOnClickListener(null);
    addRestaurantBtnView = null;
    retryBtnView.setOnClickListener(null);
    retryBtnView = null;
    cancelIconView.setOnClickListener(null);
    cancelIconView = null;
    barIconView.setOnClickListener(null);
    barIconView = null;
    ((TextView) searchBoxView).setOnEditorActionListener(null);
    ((TextView) searchBoxView).removeTextChangedListener(searchTextWatcher);
    searchTextWatcher = null;
    searchBoxView = null;
  }
}
