/*
 * Fills OpenMailActivity's view fields from a source view and sends bar_icon clicks to back(),
 * which goes to the dashboard. The one-argument constructor searches the activity's window decor
 * view. unbind nulls the fields, removes the click listener, and may run only once.
 */
package com.galdetor.raqtan.Store.OpenMailActivity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdetor.raqtan.R;

public class OpenMailActivity_ViewBinding implements Unbinder {
  private OpenMailActivity target;

  /**
   * Holds the bar_icon view so unbind can clear its listener.
   */
  private View view7f0900f3;

  public OpenMailActivity_ViewBinding(OpenMailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OpenMailActivity_ViewBinding(final OpenMailActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    // Fails at bind time if the ID is missing or the view is not an ImageView.
    target.mail_logo = Utils.findRequiredViewAsType(source, R.id.mail_logo, "field 'mail_logo'", ImageView.class);
    target.open_mail_heading = Utils.findRequiredViewAsType(source, R.id.open_mail_heading, "field 'open_mail_heading'", TextView.class);
    target.open_mail_txt = Utils.findRequiredViewAsType(source, R.id.open_mail_txt, "field 'open_mail_txt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bar_icon, "method 'back'");
    view7f0900f3 = view;
    // Ignores a rapid repeat tap, so one double tap does not start the dashboard twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    OpenMailActivity target = this.target;
    // this.target is nulled right after this check, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mail_logo = null;
    target.open_mail_heading = null;
    target.open_mail_txt = null;

    view7f0900f3.setOnClickListener(null);
    view7f0900f3 = null;
  }
}
