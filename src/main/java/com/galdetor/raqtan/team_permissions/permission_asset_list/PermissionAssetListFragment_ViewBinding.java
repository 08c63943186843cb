/*
 * Connects PermissionAssetListFragment to its layout. The constructor finds each required view
 * under the root, assigns the fragment's view fields and attaches listeners that call its
 * handlers; unbind undoes all of it. Views that carry listeners, and the text watcher, are kept in
 * fields so that unbind can detach exactly those instances. The fragment stores the instance
 * returned by ButterKnife.bind and calls unbind from onDestroy.
 */
package com.galdetor.raqtan.team_permissions.permission_asset_list;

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

public class PermissionAssetListFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind. unbind uses it to detect a second call.
   */
  private PermissionAssetListFragment target;

  private View view7f0a00f9;

  private View view7f0a0124;

  private View view7f0a0360;

  private View view7f0a02e0;

  private View view7f0a06d1;

  /**
   * Kept so unbind can remove this exact watcher, because removeTextChangedListener matches by
   * instance.
   */
  private TextWatcher view7f0a06d1TextWatcher;

  @UiThread
  public PermissionAssetListFragment_ViewBinding(final PermissionAssetListFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView and its typed variants throw IllegalStateException naming the field when an
    // id is missing from the layout, so every id used here must exist in it.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.add_restaurant_Btn, "field 'addRestaurantBtn' and method 'goToAddRestaurantAactivity'");
    target.addRestaurantBtn = Utils.castView(view, R.id.add_restaurant_Btn, "field 'addRestaurantBtn'", FloatingActionButton.class);
    view7f0a0360 = view;
    // The debouncing listener ignores further clicks until the main thread has finished handling
    // the current one, so a quick double tap starts AddRestaurantActivity once.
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
    view7f0a02e0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.retry();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_icon, "method 'clearEditText'");
    view7f0a00f9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearEditText();
      }
    });
    view = Utils.findRequiredView(source, R.id.bar_icon, "method 'openDrawer'");
    view7f0a0124 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openDrawer();
      }
    });
    // The search field gets two hooks. Each editor action calls keyboardSearchClick and returns
    // its result to the TextView, and each text change calls EditTextSearchChange from
    // onTextChanged.
    view = Utils.findRequiredView(source, R.id.search, "method 'keyboardSearchClick' and method 'EditTextSearchChange'");
    view7f0a06d1 = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        return target.keyboardSearchClick();
      }
    });
    view7f0a06d1TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.EditTextSearchChange();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view7f0a06d1TextWatcher);
  }

  @CallSuper
  @Override
  public void unbind() {
    PermissionAssetListFragment target = this.target;
    // A second unbind fails at once instead of detaching listeners from views already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the fragment's bound view fields are null, so fragment code that still reaches
    // them throws NullPointerException.
    target.toolbar = null;
    target.addRestaurantBtn = null;
    target.assetList = null;
    target.err_layout = null;
    target.no_of_restaurant = null;
    target.error_layout = null;
    target.no_asset_box = null;

    // Detaching the listeners drops the views' references to the fragment and its handlers.
    view7f0a0360.setOnClickListener(null);
    view7f0a0360 = null;
    view7f0a02e0.setOnClickListener(null);
    view7f0a02e0 = null;
    view7f0a00f9.setOnClickListener(null);
    view7f0a00f9 = null;
    view7f0a0124.setOnClickListener(null);
    view7f0a0124 = null;
    ((TextView) view7f0a06d1).setOnEditorActionListener(null);
    ((TextView) view7f0a06d1).removeTextChangedListener(view7f0a06d1TextWatcher);
    view7f0a06d1TextWatcher = null;
    view7f0a06d1 = null;
  }
}
