/*
 * Fills SelectStoreActivity's view fields from a source view and attaches debounced click
 * listeners. select_email, error_btn_retry and bar_icon all call OnClick(View), which switches on
 * the clicked view's ID, while error_layout calls btnRetry. The four listener views are kept in
 * fields so unbind can detach them. unbind also nulls the bound fields and may run only once.
 */
package com.galdetor.raqtan.Store.SelectStoreActivity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdetor.raqtan.R;

public class SelectStoreActivity_ViewBinding implements Unbinder {
  private SelectStoreActivity target;

  /**
   * Holds the select_email view.
   */
  private View view7f090632;

  /**
   * Holds the error_layout view.
   */
  private View view7f090277;

  /**
   * Holds the error_btn_retry view.
   */
  private View view7f090276;

  /**
   * Holds the bar_icon view.
   */
  private View view7f0900f3;

  public SelectStoreActivity_ViewBinding(SelectStoreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectStoreActivity_ViewBinding(final SelectStoreActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    // One lookup fills both the selectEmail field and the click binding.
    view = Utils.findRequiredView(source, R.id.select_email, "field 'selectEmail' and method 'OnClick'");
    target.selectEmail = view;
    view7f090632 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.mainView = Utils.findRequiredViewAsType(source, R.id.mainView, "field 'mainView'", RelativeLayout.class);
    target.sellerList = Utils.findRequiredViewAsType(source, R.id.sellerList, "field 'sellerList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.error_layout, "field 'error_layout' and method 'btnRetry'");
    // castView makes sure the view found is a LinearLayout before it is stored.
    target.error_layout = Utils.castView(view, R.id.error_layout, "field 'error_layout'", LinearLayout.class);
    view7f090277 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnRetry();
      }
    });
    target.err_txt_cause = Utils.findRequiredViewAsType(source, R.id.error_txt_cause, "field 'err_txt_cause'", TextView.class);
    // error_btn_retry has no field on the activity; the view is kept here only for its listener.
    view = Utils.findRequiredView(source, R.id.error_btn_retry, "method 'OnClick'");
    view7f090276 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bar_icon, "method 'OnClick'");
    view7f0900f3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SelectStoreActivity target = this.target;
    // this.target is nulled right after this check, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.selectEmail = null;
    target.mainView = null;
    target.sellerList = null;
    target.error_layout = null;
    target.err_txt_cause = null;

    view7f090632.setOnClickListener(null);
    view7f090632 = null;
    view7f090277.setOnClickListener(null);
    view7f090277 = null;
    view7f090276.setOnClickListener(null);
    view7f090276 = null;
    view7f0900f3.setOnClickListener(null);
    view7f0900f3 = null;
  }
}
