/*
 * Connects ChangePasswordActivity's annotated fields and handler methods to the views of its
 * layout, and disconnects them again. The constructor looks up each required view, casts it to the
 * field's type, assigns it to the activity and registers listeners that forward focus, editor,
 * touch and click events to the activity's methods. It keeps its own reference to every view that
 * got a listener so unbind can detach those listeners later. unbind may run once; a second call
 * throws.
 */
package com.galdetor.raqtan.Settings.ChangePasswordActivity;

import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdetor.raqtan.R;

public class ChangePasswordActivity_ViewBinding implements Unbinder {
  private ChangePasswordActivity target;

  private View currentPasswordView;
  private View passwordView;
  private View confirmPasswordView;
  private View mainLayoutView;
  private View changePasswordBtnView;
  private View barIconView;

  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target) {
    // Searches from the window's decor view, so the content view must already be set when this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public ChangePasswordActivity_ViewBinding(final ChangePasswordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the quoted description when the id is absent from the layout,
    // so every view looked up here must exist.
    target.toolbar = Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    view = Utils.findRequiredView(source, R.id.current_password, "field 'current_password' and method 'onFocusCurrentPassword'");
    target.current_password = Utils.castView(view, R.id.current_password, "field 'current_password'", EditText.class);
    currentPasswordView = view;
    // The listener ignores the view and the focus state it receives, so the activity's method runs
    // on both gain and loss of focus.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusCurrentPassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.password, "field 'password' and method 'onFocusPasswordChange'");
    target.password = Utils.castView(view, R.id.password, "field 'password'", EditText.class);
    passwordView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusPasswordChange();
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm_password, "field 'confirm_password', method 'confirm_password', and method 'onFocusConfirmPassword'");
    target.confirm_password = Utils.castView(view, R.id.confirm_password, "field 'confirm_password'", EditText.class);
    confirmPasswordView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        return target.confirm_password();
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusConfirmPassword();
      }
    });
    // These views have no handlers, so no reference is kept for unbind to clear listeners from.
    target.err_msg_current_password = Utils.findRequiredViewAsType(source, R.id.err_msg_current_password, "field 'err_msg_current_password'", TextView.class);
    target.err_msg_password = Utils.findRequiredViewAsType(source, R.id.err_msg_password, "field 'err_msg_password'", TextView.class);
    target.err_msg_confirm_password = Utils.findRequiredViewAsType(source, R.id.err_msg_confirm_password, "field 'err_msg_confirm_password'", TextView.class);
    view = Utils.findRequiredView(source, R.id.main_View, "field 'mainView' and method 'onClickMain'");
    target.mainView = Utils.castView(view, R.id.main_View, "field 'mainView'", RelativeLayout.class);
    mainLayoutView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onClickMain();
      }
    });
    // The button has no field in the activity, only a click handler.
    view = Utils.findRequiredView(source, R.id.change_password_btn, "method 'changePasswordBtn'");
    changePasswordBtnView = view;
    // DebouncingOnClickListener filters rapid repeated clicks, so a quick double tap does not
    // trigger two submits.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changePasswordBtn();
      }
    });
    view = Utils.findRequiredView(source, R.id.bar_icon, "method 'bar_icon'");
    barIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bar_icon();
      }
    });
  }

  @Override
  public void unbind() {
    ChangePasswordActivity target = this.target;
    // Clearing target first makes a second unbind fail with IllegalStateException rather than
    // touch views already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.current_password = null;
    target.password = null;
    target.confirm_password = null;
    target.err_msg_current_password = null;
    target.err_msg_password = null;
    target.err_msg_confirm_password = null;
    target.mainView = null;

    // Listeners are removed before the references are dropped so the views stop calling into the
    // activity.
    currentPasswordView.setOnFocusChangeListener(null);
    currentPasswordView = null;
    passwordView.setOnFocusChangeListener(null);
    passwordView = null;
    ((TextView) confirmPasswordView).setOnEditorActionListener(null);
    confirmPasswordView.setOnFocusChangeListener(null);
    confirmPasswordView = null;
    mainLayoutView.setOnTouchListener(null);
    mainLayoutView = null;
    changePasswordBtnView.setOnClickListener(null);
    changePasswordBtnView = null;
    barIconView.setOnClickListener(null);
    barIconView = null;
  }
}
