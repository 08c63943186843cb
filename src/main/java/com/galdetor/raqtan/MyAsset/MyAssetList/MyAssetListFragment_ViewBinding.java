/*
 * Connects MyAssetListFragment's annotated fields and handlers to the views of its layout. The
 * constructor looks up each view by id in source, casts it to the field's type, and attaches
 * listeners that call the fragment's retry, clearEditText, openDrawer, goToAddRestaurantAactivity,
 * keyboardSearchClick and EditTextSearchChange. Each view that gets a listener is kept in a field
 * so unbind can detach it, and unbind also sets every bound fragment field to null. Each binding
 * supports one unbind only.
 */
package com.galdetor.raqtan.MyAsset.MyAssetList;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.galdetor.raqtan.R;

public class MyAssetListFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null on unbind, and a second unbind then throws IllegalStateException.
   */
  private MyAssetListFragment target;

  private View view7f0900ad;

  private View view7f090276;

  private View view7f0900f3;

  private View view7f090160;

  private View view7f090619;

  /**
   * Kept because removeTextChangedListener needs the same watcher instance that was added.
   */
  private TextWatcher view7f090619TextWatcher;

  @UiThread
  public MyAssetListFragment_ViewBinding(final MyAssetListFragment target, View source) {
    this.target = target;

    View view;
    // The quoted descriptions name the field or method that needs each view, for the error raised
    // when a required view is absent.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.add_restaurant_Btn, "field 'addRestaurantBtn' and method 'goToAddRestaurantAactivity'");
    target.addRestaurantBtn = Utils.castView(view, R.id.add_restaurant_Btn, "field 'addRestaurantBtn'", FloatingActionButton.class);
    view7f0900ad = view;
    // DebouncingOnClickListener passes on only the first of clicks that arrive in quick
    // succession, so a double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToAddRestaurantAactivity();
      }
    });
    target.assetList = Utils.findRequiredViewAsType(source, R.id.my_asset_list, "field 'assetList'", RecyclerView.class);
    target.err_layout = Utils.findRequiredViewAsType(source, R.id.err_layout, "field 'err_layout'", RelativeLayout.class);
    target.no_of_restaurant = Utils.findRequiredViewAsType(source, R.id.no_of_restaurant, "field 'no_of_restaurant'", TextView.class);
    target.error_layout = Utils.findRequiredView(source, R.id.error_layout, "field 'error_layout'");
    target.no_asset_box = Utils.findRequiredViewAsType(source, R.id.no_asset_box, "field 'no_asset_box'", RelativeLayout.class);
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
    // The search field gets both an editor-action listener and a text watcher, and no fragment
    // field holds it.
    view = Utils.findRequiredView(source, R.id.search, "method 'keyboardSearchClick' and method 'EditTextSearchChange'");
    view7f090619 = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        // keyboardSearchClick always returns true, so every editor action on the field is
        // consumed.
        return target.keyboardSearchClick();
      }
    });
    view7f090619TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // Only onTextChanged forwards to the fragment; the before and after callbacks are empty.
        target.EditTextSearchChange();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view7f090619TextWatcher);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAssetListFragment target = this.target;
    // Target is read and nulled first, so a repeated unbind fails at once instead of touching
    // fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.addRestaurantBtn = null;
    target.assetList = null;
    target.err_layout = null;
    target.no_of_restaurant = null;
    target.error_layout = null;
    target.no_asset_box = null;

    // Listeners are removed from the views themselves, so the views no longer call into the
    // fragment after unbind.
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
