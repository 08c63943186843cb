/*
 * Connects AssetListActivity's fields and handler methods to views in its layout with
 * ButterKnife's helpers. The constructor looks up each required view, casts it where the field
 * needs a type, and attaches listeners that call the activity's handlers. unbind undoes this by
 * nulling the activity's fields and removing every listener it attached. The view fields keep each
 * view that got a listener, so unbind can still reach it after the activity's fields are cleared.
 */
package com.galdetor.raqtan.Asset.AssetListActivity;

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

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.galdetor.raqtan.R;

public class AssetListActivity_ViewBinding implements Unbinder {
  private AssetListActivity target;

  private View view7f090607;

  private View view7f090277;

  private View view7f09009a;

  private View view7f090276;

  private View view7f090160;

  private View view7f0900f3;

  private View view7f090619;

  private TextWatcher view7f090619TextWatcher;

  public AssetListActivity_ViewBinding(AssetListActivity target) {
    // With only the activity given, the window's decor view is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  public AssetListActivity_ViewBinding(final AssetListActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired helpers throw when an id is missing from the layout, naming the quoted
    // field or method in the message.
    target.assetList = Utils.findRequiredViewAsType(source, R.id.asset_list, "field 'assetList'", RecyclerView.class);
    target.toolbar = Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    view = Utils.findRequiredView(source, R.id.save_asset_btn, "field 'saveAssetbtn' and method 'selectEquipment'");
    target.saveAssetbtn = view;
    view7f090607 = view;
    // DebouncingOnClickListener filters rapid repeat clicks, so a quick double tap on save does
    // not run selectEquipment twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectEquipment();
      }
    });
    target.search_bar = Utils.findRequiredView(source, R.id.search_bar, "field 'search_bar'");
    // error_layout is both a field and a click target for btnRetry; the same view is cast for the
    // field and kept for unbind.
    view = Utils.findRequiredView(source, R.id.error_layout, "field 'error_layout' and method 'btnRetry'");
    target.error_layout = Utils.castView(view, R.id.error_layout, "field 'error_layout'", LinearLayout.class);
    view7f090277 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnRetry();
      }
    });
    view = Utils.findRequiredView(source, R.id.add_asset_btn, "field 'add_asset_btn' and method 'goToEquepProductList'");
    target.add_asset_btn = Utils.castView(view, R.id.add_asset_btn, "field 'add_asset_btn'", FloatingActionButton.class);
    view7f09009a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToEquepProductList();
      }
    });
    target.err_txt_cause = Utils.findRequiredViewAsType(source, R.id.error_txt_cause, "field 'err_txt_cause'", TextView.class);
    target.search_box = Utils.findRequiredViewAsType(source, R.id.search_box, "field 'search_box'", RelativeLayout.class);
    // Views bound only to a method, such as the retry button, get no activity field; the kept
    // reference is the only way unbind can remove their listener.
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
    view = Utils.findRequiredView(source, R.id.bar_icon, "method 'back'");
    view7f0900f3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    // The search field gets two listeners: its editor action calls keyboardSearchClick and passes
    // that result back, and each text change calls EditTextSearchChange.
    view = Utils.findRequiredView(source, R.id.search, "method 'keyboardSearchClick' and method 'EditTextSearchChange'");
    view7f090619 = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        return target.keyboardSearchClick();
      }
    });
    // The watcher is kept in a field because removeTextChangedListener needs the same instance to
    // detach it.
    view7f090619TextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(view7f090619TextWatcher);
  }

  @Override
  public void unbind() {
    AssetListActivity target = this.target;
    // A second unbind throws, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the activity's references to the bound views.
    target.assetList = null;
    target.toolbar = null;
    target.saveAssetbtn = null;
    target.search_bar = null;
    target.error_layout = null;
    target.add_asset_btn = null;
    target.err_txt_cause = null;
    target.search_box = null;

    // Removing the listeners stops the anonymous listeners, which hold target, from reaching the
    // activity.
    view7f090607.setOnClickListener(null);
    view7f090607 = null;
    view7f090277.setOnClickListener(null);
    view7f090277 = null;
    view7f09009a.setOnClickListener(null);
    view7f09009a = null;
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
