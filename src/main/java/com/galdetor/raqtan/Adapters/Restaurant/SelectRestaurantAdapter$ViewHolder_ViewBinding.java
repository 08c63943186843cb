/*
 * Fills the restaurant holder's title view by id lookup in its layout, and clears it again on
 * unbind, which may run just once.
 */
package com.galdetor.raqtan.Adapters.Restaurant;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdetor.raqtan.R;

public class SelectRestaurantAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SelectRestaurantAdapter.ViewHolder target;

  public SelectRestaurantAdapter$ViewHolder_ViewBinding(SelectRestaurantAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws if no TextView with that id exists, naming the field in the message.
    target.txtRestaurantName = Utils.findRequiredViewAsType(source, R.id.txtRestaurant, "field 'txtRestaurantName'", TextView.class);
  }

  @Override
  public void unbind() {
    SelectRestaurantAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtRestaurantName = null;
  }
}
