/*
 * Links SearchActivity's view fields to views found by id under a root view, and routes clicks on
 * the back and cross icons to the activity's onClick. The one-argument constructor uses the
 * window's decor view as that root. unbind nulls the activity's fields and removes both click
 * listeners; a second call throws.
 */
package com.galdetor.raqtan.CustomPlacePicker.search;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdetor.raqtan.R;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  /**
   * The back icon view is kept here so that unbind can remove its click listener.
   */
  private View view7f0900f0;

  private View view7f0901c4;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // The decor view must already hold the layout, so this runs only after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and the text names the field and method in
    // that error.
    view = Utils.findRequiredView(source, R.id.backImg, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.backImg, "field 'back'", ImageView.class);
    view7f0900f0 = view;
    // Both icons use a debouncing listener, so rapid repeated taps do not all reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.crossIcon, "field 'cancel' and method 'onClick'");
    target.cancel = Utils.castView(view, R.id.crossIcon, "field 'cancel'", ImageView.class);
    view7f0901c4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.searchEditTxt = Utils.findRequiredViewAsType(source, R.id.edit_query, "field 'searchEditTxt'", EditText.class);
    target.no_result_found = Utils.findRequiredViewAsType(source, R.id.no_result_found, "field 'no_result_found'", TextView.class);
    target.mPlacesListRecyclerView = Utils.findRequiredViewAsType(source, R.id.search_list, "field 'mPlacesListRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    // The target is cleared first, so a second unbind fails with IllegalStateException instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.cancel = null;
    target.searchEditTxt = null;
    target.no_result_found = null;
    target.mPlacesListRecyclerView = null;

    view7f0900f0.setOnClickListener(null);
    view7f0900f0 = null;
    view7f0901c4.setOnClickListener(null);
    view7f0901c4 = null;
  }
}
