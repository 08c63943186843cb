/*
 * Attaches BrandListActivity's view fields and its click, editor and text handlers, and detaches
 * them again in unbind. The constructor looks up each id in the source view; the one-argument form
 * takes that view from the window's decor view. Each found view is written into the activity
 * field. The constructor also keeps its own reference to every view that got a listener, so unbind
 * can remove those listeners after the activity fields are nulled.
 */
package com.galdetor.raqtan.Brand.BrandList;

import android.text.Editable;
import android.text.TextWatcher;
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

import com.galdetor.raqtan.R;

public class BrandListActivity_ViewBinding implements Unbinder {
  private BrandListActivity target;

  private View selectEquipmentView;
  private View addBrandBtnView;
  private View cancelIconView;
  private View barIconView;
  private View errorBtnRetryView;
  private View searchView;
  private TextWatcher searchTextWatcher;

  @UiThread
  public BrandListActivity_ViewBinding(BrandListActivity target) {
    // The decor view contains the whole window, so ids inside included layouts, such as the
    // toolbar's bar_icon, are found too.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BrandListActivity_ViewBinding(final BrandListActivity target, View source) {
    this.target = target;

    // A missing required id throws with the description text, so a layout without one of these ids
    // fails as soon as binding runs.
    target.brand_list = Utils.findRequiredViewAsType(source, R.id.brand_list, "field 'brand_list'", RecyclerView.class);
    target.toolbar = Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    View view;
    view = Utils.findRequiredView(source, R.id.select_equipment, "field 'select_equipment' and method 'selectRestaurant'");
    target.select_equipment = view;
    selectEquipmentView = view;
    // Debounced click listeners suppress rapid repeat clicks before calling the activity method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectRestaurant();
      }
    });
    view = Utils.findRequiredView(source, R.id.add_brand_Btn, "field 'addBrandBtn' and method 'addBrandBtn'");
    target.addBrandBtn = view;
    addBrandBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addBrandBtn();
      }
    });
    target.err_layout = Utils.findRequiredViewAsType(source, R.id.err_layout, "field 'err_layout'", RelativeLayout.class);
    target.error_layout = Utils.findRequiredView(source, R.id.error_layout, "field 'error_layout'");
    target.search_bar = Utils.findRequiredView(source, R.id.search_bar, "field 'search_bar'");
    // Views that carry only a method binding, such as cancel_icon, get a listener but no activity
    // field.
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
    view = Utils.findRequiredView(source, R.id.error_btn_retry, "method 'retry'");
    errorBtnRetryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.retry();
      }
    });
    view = Utils.findRequiredView(source, R.id.search, "method 'keyboardSearchClick' and method 'EditTextSearchChange'");
    searchView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        return target.keyboardSearchClick();
      }
    });
    // Only onTextChanged forwards to the activity; the other two callbacks do nothing. The watcher
    // is kept in a field because removeTextChangedListener needs the same instance.
    searchTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(searchTextWatcher);
  }

  @Override
  @CallSuper
  public void unbind() {
    BrandListActivity target = this.target;
    // target is cleared first, so a second unbind call hits the exception instead of touching the
    // views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.brand_list = null;
    target.toolbar = null;
    target.select_equipment = null;
    target.addBrandBtn = null;
    target.err_layout = null;
    target.error_layout = null;
    target.search_bar = null;

    // Listeners are removed so the views no longer hold the anonymous handlers, which reference
    // the activity.
    selectEquipmentView.setOnClickListener(null);
    selectEquipmentView = null;
    addBrandBtnView.setOnClickListener(null);
    addBrandBtnView = null;
    cancelIconView.setOnClickListener(null);
    cancelIconView = null;
    barIconView.setOnClickListener(null);
    barIconView = null;
    errorBtnRetryView.setOnClickListener(null);
    errorBtnRetryView = null;
    ((TextView) searchView).setOnEditorActionListener(null);
    ((TextView) searchView).removeTextChangedListener(searchTextWatcher);
    searchTextWatcher = null;
    searchView = null;
  }
}
