/*
 * Connects MapActivity's annotated view fields to the views in its layout and later releases them.
 * Each field is looked up by id under the source view, and Utils.findRequiredViewAsType throws if
 * a view is missing or has the wrong type, so the layout must contain all seven ids. unbind nulls
 * the same fields and refuses a second call.
 */
package com.galdetor.raqtan.CustomPlacePicker.map;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdetor.raqtan.R;

public class MapActivity_ViewBinding implements Unbinder {
  private MapActivity target;

  public MapActivity_ViewBinding(MapActivity target) {
    // This form searches the whole window, so setContentView must run first, as it does in
    // onCreate.
    this(target, target.getWindow().getDecorView());
  }

  public MapActivity_ViewBinding(MapActivity target, View source) {
    this.target = target;

    target.gps_icon = Utils.findRequiredViewAsType(source, R.id.gps_icon, "field 'gps_icon'", CardView.class);
    target.mParent = Utils.findRequiredViewAsType(source, R.id.parent_container, "field 'mParent'", CoordinatorLayout.class);
    target.mPlacesListRecyclerView = Utils.findRequiredViewAsType(source, R.id.place_list, "field 'mPlacesListRecyclerView'", RecyclerView.class);
    target.cancelBtn = Utils.findRequiredViewAsType(source, R.id.cancelBtn, "field 'cancelBtn'", RelativeLayout.class);
    target.doneBtn = Utils.findRequiredViewAsType(source, R.id.doneBtn, "field 'doneBtn'", RelativeLayout.class);
    target.searchEditTxt = Utils.findRequiredViewAsType(source, R.id.edit_query, "field 'searchEditTxt'", EditText.class);
    target.layoutBottomSheet = Utils.findRequiredViewAsType(source, R.id.bottom_sheet, "field 'layoutBottomSheet'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MapActivity target = this.target;
    // target is nulled on the first unbind, so a repeated call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gps_icon = null;
    target.mParent = null;
    target.mPlacesListRecyclerView = null;
    target.cancelBtn = null;
    target.doneBtn = null;
    target.searchEditTxt = null;
    target.layoutBottomSheet = null;
  }
}
