/*
 * Connects ViewAllAssetActivity's layout views to its fields, and routes clicks, keyboard search
 * actions and search text changes to its methods. unbind undoes all of this. All views are looked
 * up once in the constructor from the given root view. The views that get listeners are also kept
 * in fields here, so unbind can detach exactly those listeners. unbind can run at most once,
 * because a second call throws.
 */
package com.galdetor.raqtan.MyAsset.ViewAllAssetActivity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdetor.raqtan.R;

public class ViewAllAssetActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null value is how a repeated unbind is detected.
   */
  private ViewAllAssetActivity target;

  private View rlBottomContainer;

  private View cancelIcon;

  private View barIcon;

  private View errorBtnRetry;

  private View search;

  private TextWatcher searchTextWatcher;

  public ViewAllAssetActivity_ViewBinding(ViewAllAssetActivity target) {
    // Uses the window's decor view as the lookup root, so any view anywhere in the activity's
    // window can be found.
    this(target, target.getWindow().getDecorView());
  }

  public ViewAllAssetActivity_ViewBinding(final ViewAllAssetActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException if the id is absent, and the quoted text names
    // the field in that message. A layout that lacks any of these ids therefore fails as soon as
    // binding starts.
    target.assetList = Utils.findRequiredViewAsType(source, R.id.asset_list, "field 'assetList'", RecyclerView.class);
    target.toolbar = Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.search_bar = Utils.findRequiredView(source, R.id.search_bar, "field 'search_bar'");
    target.error_layout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'error_layout'", LinearLayout.class);
    target.restaurant_name = Utils.findRequiredViewAsType(source, R.id.restaurant_name, "field 'restaurant_name'", TextView.class);
    target.branch_address = Utils.findRequiredViewAsType(source, R.id.branch_address, "field 'branch_address'", TextView.class);
    target.cityName = Utils.findRequiredViewAsType(source, R.id.cityName, "field 'cityName'", TextView.class);
    target.restSep = Utils.findRequiredView(source, R.id.restSep, "field 'restSep'");
    // The layout id error_txt_cause fills the field err_txt_cause, so a rename on either side must
    // be matched here.
    target.err_txt_cause = Utils.findRequiredViewAsType(source, R.id.error_txt_cause, "field 'err_txt_cause'", TextView.class);
    target.searchBox = Utils.findRequiredViewAsType(source, R.id.search_box, "field 'searchBox'", RelativeLayout.class);
    target.no_asset_box = Utils.findRequiredViewAsType(source, R.id.no_asset_box, "field 'no_asset_box'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rlBottomContainer, "method 'goToBrandChooseActivity'");
    rlBottomContainer = view;
    // The debouncing listener ignores clicks that arrive before the main thread has finished
    // handling a click, so a quick double tap calls goToBrandChooseActivity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToBrandChooseActivity();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_icon, "method 'clearEditText'");
    cancelIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearEditText();
      }
    });
    view = Utils.findRequiredView(source, R.id.bar_icon, "method 'back'");
    barIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.error_btn_retry, "method 'retry'");
    errorBtnRetry = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.retry();
      }
    });
    // One view feeds two target methods. The casts below require this id to be a TextView or a
    // subclass such as EditText; otherwise a ClassCastException is thrown.
    view = Utils.findRequiredView(source, R.id.search, "method 'keyboardSearchClick' and method 'EditTextSearchChange'");
    search = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        // The target's return value is passed back to the editor: true marks the keyboard action
        // as consumed.
        return target.keyboardSearchClick();
      }
    });
    // Only onTextChanged forwards, so EditTextSearchChange runs on every edit, for example once
    // per typed character. The watcher is stored because removeTextChangedListener needs the same
    // instance.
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
  public void unbind() {
    ViewAllAssetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields below, so a later unbind call hits the null check and throws
    // instead of clearing twice.
    this.target = null;

    target.assetList = null;
    target.toolbar = null;
    target.search_bar = null;
    target.error_layout = null;
    target.restaurant_name = null;
    target.branch_address = null;
    target.cityName = null;
    target.restSep = null;
    target.err_txt_cause = null;
    target.searchBox = null;
    target.no_asset_box = null;

    // Detaching the listeners stops these views from holding the activity through their callbacks
    // after unbind.
    rlBottomContainer.setOnClickListener(null);
    rlBottomContainer = null;
    cancelIcon.setOnClickListener(null);
    cancelIcon = null;
    barIcon.setOnClickListener(null);
    barIcon = null;
    errorBtnRetry.setOnClickListener(null);
    errorBtnRetry = null;
    ((TextView) search).setOnEditorActionListener(null);
    ((TextView) search).removeTextChangedListener(searchTextWatcher);
    searchTextWatcher = null;
    search = null;
  }
}
