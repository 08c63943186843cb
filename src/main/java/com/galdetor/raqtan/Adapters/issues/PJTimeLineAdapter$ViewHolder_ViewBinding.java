/*
 * Connects a PJTimeLineAdapter.ViewHolder to the views of its inflated row. The constructor finds
 * each view by id and stores it in the matching holder field, throwing with the field name in the
 * message if a view is missing or, for the typed lookups, of another type. unbind nulls those
 * fields and the stored holder, and a second call to it throws IllegalStateException.
 */
package com.galdetor.raqtan.Adapters.issues;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdetor.raqtan.R;

public class PJTimeLineAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PJTimeLineAdapter.ViewHolder target;

  public PJTimeLineAdapter$ViewHolder_ViewBinding(PJTimeLineAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.txtStatus = Utils.findRequiredViewAsType(source, R.id.txtStatus, "field 'txtStatus'", TextView.class);
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.txtTime, "field 'txtTime'", TextView.class);
    target.llView = Utils.findRequiredViewAsType(source, R.id.llView, "field 'llView'", RelativeLayout.class);
    // The three line views need no type check because their holder fields are plain Views.
    target.crowLowerLine = Utils.findRequiredView(source, R.id.crowLowerLine, "field 'crowLowerLine'");
    target.crowMiddleLine = Utils.findRequiredView(source, R.id.crowMiddleLine, "field 'crowMiddleLine'");
    target.crowUpperLine = Utils.findRequiredView(source, R.id.crowUpperLine, "field 'crowUpperLine'");
  }

  @Override
  public void unbind() {
    PJTimeLineAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later unbind hits the guard above.
    this.target = null;

    target.txtStatus = null;
    target.txtTime = null;
    target.llView = null;
    target.crowLowerLine = null;
    target.crowMiddleLine = null;
    target.crowUpperLine = null;
  }
}
