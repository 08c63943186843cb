/*
 * Connects VerifyCodeActivity's annotated fields to views from its layout, sending next-button
 * clicks to nextBtn and background touches to mainView. It is the Unbinder the activity keeps from
 * ButterKnife.bind, and unbind reverses every field assignment and listener set in the
 * constructor.
 */
package com.galdetor.raqtan.LoginModule.phone_number_login;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.chaos.view.PinView;
import com.galdetor.raqtan.R;

public class VerifyCodeActivity_ViewBinding implements Unbinder {
  private VerifyCodeActivity target;

  private View next_btnView;

  private View mainViewView;

  public VerifyCodeActivity_ViewBinding(VerifyCodeActivity target) {
    // Searches the activity's whole decor view, so an id anywhere in the window resolves.
    this(target, target.getWindow().getDecorView());
  }

  public VerifyCodeActivity_ViewBinding(final VerifyCodeActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception naming the field if the id is missing or the
    // view has a different type.
    target.mobile_icon = Utils.findRequiredViewAsType(source, R.id.login_with_mobile_icon, "field 'mobile_icon'", ImageView.class);
    target.otp_text = Utils.findRequiredViewAsType(source, R.id.otp_text, "field 'otp_text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.next_btn, "field 'next_btn' and method 'nextBtn'");
    target.next_btn = Utils.castView(view, R.id.next_btn, "field 'next_btn'", RelativeLayout.class);
    next_btnView = view;
    // The debouncing listener ignores further clicks until the current one has been handled, then
    // calls nextBtn.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nextBtn();
      }
    });
    target.pinView = Utils.findRequiredViewAsType(source, R.id.otp_box, "field 'pinView'", PinView.class);
    view = Utils.findRequiredView(source, R.id.main_View, "field 'mainView' and method 'mainView'");
    target.mainView = Utils.castView(view, R.id.main_View, "field 'mainView'", RelativeLayout.class);
    mainViewView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.mainView();
      }
    });
  }

  @Override
  public void unbind() {
    VerifyCodeActivity target = this.target;
    // A second unbind call throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mobile_icon = null;
    target.otp_text = null;
    target.next_btn = null;
    target.pinView = null;
    target.mainView = null;

    // Listeners are detached from the kept view references so the views no longer call into the
    // activity.
    next_btnView.setOnClickListener(null);
    next_btnView = null;
    mainViewView.setOnTouchListener(null);
    mainViewView = null;
  }
}
