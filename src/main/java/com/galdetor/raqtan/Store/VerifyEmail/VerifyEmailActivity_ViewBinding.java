/*
 * Wires VerifyEmailActivity's annotated fields and handlers to views in its layout. Each required
 * view is looked up under the source root and assigned to the activity's fields. Listeners are
 * attached that forward to verifyEmailBtn, verifyEmailDoneBtn and back. The binding keeps the
 * three views that carry listeners so unbind can detach them; unbind also nulls every bound field
 * and may run only once.
 */
package com.galdetor.raqtan.Store.VerifyEmail;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdetor.raqtan.R;

public class VerifyEmailActivity_ViewBinding implements Unbinder {
  private VerifyEmailActivity target;

  private View view7f090805;

  private View view7f090224;

  private View view7f0900f3;

  public VerifyEmailActivity_ViewBinding(VerifyEmailActivity target) {
    // Uses the window's decor view as root, so the content view must already be set, as onCreate
    // does before binding.
    this(target, target.getWindow().getDecorView());
  }

  public VerifyEmailActivity_ViewBinding(final VerifyEmailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description string names the field or
    // method in that error.
    target.toolbar = Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    view = Utils.findRequiredView(source, R.id.verify_email, "field 'verifyEmail' and method 'verifyEmailBtn'");
    target.verifyEmail = view;
    view7f090805 = view;
    // The debouncing listener suppresses rapid repeated clicks before forwarding to
    // verifyEmailBtn.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.verifyEmailBtn();
      }
    });
    view = Utils.findRequiredView(source, R.id.email, "field 'email' and method 'verifyEmailDoneBtn'");
    // castView checks that the view is an EditText and throws otherwise.
    target.email = Utils.castView(view, R.id.email, "field 'email'", EditText.class);
    view7f090224 = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        // The editor view, action id and key event are ignored; the activity's return value tells
        // Android whether the action was handled.
        return target.verifyEmailDoneBtn();
      }
    });
    target.err_msg_email_name = Utils.findRequiredViewAsType(source, R.id.err_msg_email_name, "field 'err_msg_email_name'", TextView.class);
    target.mainView = Utils.findRequiredViewAsType(source, R.id.mainView, "field 'mainView'", RelativeLayout.class);
    // bar_icon gets only a click handler and no field, and is found from the same root although it
    // sits inside the included toolbar.
    view = Utils.findRequiredView(source, R.id.bar_icon, "method 'back'");
    view7f0900f3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    VerifyEmailActivity target = this.target;
    // A second unbind call throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.verifyEmail = null;
    target.email = null;
    target.err_msg_email_name = null;
    target.mainView = null;

    // Listeners are removed from the held views so they no longer call into the activity.
    view7f090805.setOnClickListener(null);
    view7f090805 = null;
    ((TextView) view7f090224).setOnEditorActionListener(null);
    view7f090224 = null;
    view7f0900f3.setOnClickListener(null);
    view7f0900f3 = null;
  }
}
