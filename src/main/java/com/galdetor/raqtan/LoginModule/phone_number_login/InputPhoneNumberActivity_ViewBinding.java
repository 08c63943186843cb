/*
 * Wires the seven view fields and three handlers of InputPhoneNumberActivity to the layout, and
 * undoes both on unbind. Each listener only forwards to the matching activity method, so the
 * behaviour lives in the activity. The three listener views are kept here so unbind can detach
 * them.
 */
package com.galdetor.raqtan.LoginModule.phone_number_login;

import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hbb20.CountryCodePicker;
import com.galdetor.raqtan.R;

public class InputPhoneNumberActivity_ViewBinding implements Unbinder {
  private InputPhoneNumberActivity target;

  /**
   * Kept apart from the target's fields because unbind nulls those fields before it removes the
   * listeners.
   */
  private View nextBtnListenerView;
  private View phoneListenerView;
  private View mainViewListenerView;

  public InputPhoneNumberActivity_ViewBinding(InputPhoneNumberActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InputPhoneNumberActivity_ViewBinding(final InputPhoneNumberActivity target,
      View source) {
    this.target = target;

    target.mobile_icon = Utils.findRequiredViewAsType(source, R.id.login_with_mobile_icon, "field 'mobile_icon'", ImageView.class);
    target.login_with_mobile_text = Utils.findRequiredViewAsType(source, R.id.login_with_mobile_text, "field 'login_with_mobile_text'", TextView.class);
    View view;
    // One lookup serves both the field and the click handler. The description string names both
    // for the error raised if the id is missing.
    view = Utils.findRequiredView(source, R.id.next_btn, "field 'next_btn' and method 'nextBtn'");
    target.next_btn = Utils.castView(view, R.id.next_btn, "field 'next_btn'", RelativeLayout.class);
    nextBtnListenerView = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a fast double tap calls nextBtn once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nextBtn();
      }
    });
    target.countryCodePicker = Utils.findRequiredViewAsType(source, R.id.cpp, "field 'countryCodePicker'", CountryCodePicker.class);
    target.phone_number_box = Utils.findRequiredViewAsType(source, R.id.phone_number_box, "field 'phone_number_box'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.phone, "field 'phone' and method 'phoneDone'");
    target.phone = Utils.castView(view, R.id.phone, "field 'phone'", EditText.class);
    phoneListenerView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        // The action id and key event are ignored, so any editor action, not only Done, calls
        // phoneDone.
        return target.phoneDone();
      }
    });
    view = Utils.findRequiredView(source, R.id.main_View, "field 'mainView' and method 'mainView'");
    target.mainView = Utils.castView(view, R.id.main_View, "field 'mainView'", RelativeLayout.class);
    mainViewListenerView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        // The MotionEvent is ignored, so every touch phase (down, move and up) calls mainView and
        // hides the keyboard.
        return target.mainView();
      }
    });
  }

  @Override
  public void unbind() {
    InputPhoneNumberActivity target = this.target;
    // Calling unbind twice throws because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mobile_icon = null;
    target.login_with_mobile_text = null;
    target.next_btn = null;
    target.countryCodePicker = null;
    target.phone_number_box = null;
    target.phone = null;
    target.mainView = null;

    // Listeners are removed so the views no longer refer to the activity after it is unbound.
    nextBtnListenerView.setOnClickListener(null);
    nextBtnListenerView = null;
    ((TextView) phoneListenerView).setOnEditorActionListener(null);
    phoneListenerView = null;
    mainViewListenerView.setOnTouchListener(null);
    mainViewListenerView = null;
  }
}
