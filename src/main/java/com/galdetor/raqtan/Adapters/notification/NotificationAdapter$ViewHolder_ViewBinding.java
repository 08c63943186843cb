/*
 * Connects a NotificationAdapter.ViewHolder to the views of an inflated notification row. The
 * constructor finds each view by id, checks its type, and writes it into the matching holder
 * field; it throws with the field name in the message if a view is missing or of another type.
 * unbind nulls all six fields and the stored holder, so the row views are no longer referenced
 * through this binding, and a second call throws IllegalStateException.
 */
package com.galdetor.raqtan.Adapters.notification;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdetor.raqtan.R;

public class NotificationAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NotificationAdapter.ViewHolder target;

  public NotificationAdapter$ViewHolder_ViewBinding(NotificationAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.txtNotificationTitle = Utils.findRequiredViewAsType(source, R.id.txtNotificationTitle, "field 'txtNotificationTitle'", TextView.class);
    target.txtNotificationDescription = Utils.findRequiredViewAsType(source, R.id.txtNotificationDescription, "field 'txtNotificationDescription'", TextView.class);
    target.txtNotificationTime = Utils.findRequiredViewAsType(source, R.id.txtNotificationTime, "field 'txtNotificationTime'", TextView.class);
    target.relative_box = Utils.findRequiredViewAsType(source, R.id.relative_box, "field 'relative_box'", RelativeLayout.class);
    target.imgSideIcon = Utils.findRequiredViewAsType(source, R.id.imgSideIcon, "field 'imgSideIcon'", ImageView.class);
    target.actionButton = Utils.findRequiredViewAsType(source, R.id.actionButton, "field 'actionButton'", Button.class);
  }

  @Override
  public void unbind() {
    NotificationAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a repeated unbind hits the guard above.
    this.target = null;

    target.txtNotificationTitle = null;
    target.txtNotificationDescription = null;
    target.txtNotificationTime = null;
    target.relative_box = null;
    target.imgSideIcon = null;
    target.actionButton = null;
  }
}
