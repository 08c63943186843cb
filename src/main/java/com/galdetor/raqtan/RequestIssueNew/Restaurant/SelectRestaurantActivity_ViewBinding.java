/*
 * Connects SelectRestaurantActivity to its layout. It finds five views for the activity's fields
 * and attaches click listeners to the back icon and the retry button, both forwarding to the
 * activity's onClick. The one-argument constructor searches from the window's decor view. The two
 * clickable views are kept in fields so that unbind can remove their listeners.
 */
package com.galdetor.raqtan.RequestIssueNew.Restaurant;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdetor.raqtan.R;

public class SelectRestaurantActivity_ViewBinding implements Unbinder {
  private SelectRestaurantActivity target;

  private View view7f0900f3;

  private View view7f090276;

  public SelectRestaurantActivity_ViewBinding(SelectRestaurantActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required, so a layout missing any of these ids fails here with an error naming
   * the field or method.
   */
  public SelectRestaurantActivity_ViewBinding(final SelectRestaurantActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.err_layout = Utils.findRequiredViewAsType(source, R.id.err_layout, "field 'err_layout'", RelativeLayout.class);
    target.error_layout = Utils.findRequiredView(source, R.id.error_layout, "field 'error_layout'");
    target.recyclerViewRestaurantList = Utils.findRequiredViewAsType(source, R.id.recyclerViewRestaurantList, "field 'recyclerViewRestaurantList'", RecyclerView.class);
    target.no_restaurant_box = Utils.findRequiredViewAsType(source, R.id.no_restaurant_box, "field 'no_restaurant_box'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.bar_icon, "method 'onClick'");
    view7f0900f3 = view;
    // The debouncing listener from ButterKnife suppresses rapid repeat clicks. The clicked view is
    // passed through so that onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.error_btn_retry, "method 'onClick'");
    view7f090276 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears the activity's fields and then detaches both listeners, so the views stop referring to
   * the activity. A second call throws because target is already null.
   */
  @Override
  public void unbind() {
    SelectRestaurantActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.err_layout = null;
    target.error_layout = null;
    target.recyclerViewRestaurantList = null;
    target.no_restaurant_box = null;

    view7f0900f3.setOnClickListener(null);
    view7f0900f3 = null;
    view7f090276.setOnClickListener(null);
    view7f090276 = null;
  }
}
