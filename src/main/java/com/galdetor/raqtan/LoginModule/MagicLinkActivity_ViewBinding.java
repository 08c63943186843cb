/*
 * Wires MagicLinkActivity's layout views into its fields. It routes the email field's editor
 * actions to emailDone and the send button's clicks to sendMagicLink. The constructor looks each
 * view up under the given root and fails at once if a required id is missing. unbind reverses
 * every assignment, detaches both listeners, and may run only once per binding.
 */
package com.galdetor.raqtan.LoginModule;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdetor.raqtan.R;

public class MagicLinkActivity_ViewBinding implements Unbinder {
  private MagicLinkActivity target;

  private View etEmailView;

  private View sendMagicLinkBtnView;

  @UiThread
  public MagicLinkActivity_ViewBinding(MagicLinkActivity target) {
    // The decor view is the window's root, so every id in the activity's content layout can be
    // found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MagicLinkActivity_ViewBinding(final MagicLinkActivity target, View source) {
    this.target = target;

    target.login_with_magic_link = Utils.findRequiredViewAsType(source, R.id.login_with_magic_link, "field 'login_with_magic_link'", ImageView.class);
    View view;
    // The description string is used only in the exception message thrown when the id is missing
    // from the layout.
    view = Utils.findRequiredView(source, R.id.et_email, "field 'et_email' and method 'emailDone'");
    target.et_email = Utils.castView(view, R.id.et_email, "field 'et_email'", EditText.class);
    etEmailView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        // The action id and key event are ignored, so every editor action reaches emailDone, and
        // its return value decides whether the event is consumed.
        return target.emailDone();
      }
    });
    view = Utils.findRequiredView(source, R.id.send_magic_link_btn, "field 'send_maginc_link_btn' and method 'sendMagicLink'");
    target.send_maginc_link_btn = Utils.castView(view, R.id.send_magic_link_btn, "field 'send_maginc_link_btn'", RelativeLayout.class);
    sendMagicLinkBtnView = view;
    // DebouncingOnClickListener drops further clicks until it re-enables, which limits duplicate
    // sends from rapid taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendMagicLink();
      }
    });
    target.err_msg_email = Utils.findRequiredViewAsType(source, R.id.err_msg_email, "field 'err_msg_email'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MagicLinkActivity target = this.target;
    // target is nulled right after this check, so a second call to unbind fails here instead of
    // touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.login_with_magic_link = null;
    target.et_email = null;
    target.send_maginc_link_btn = null;
    target.err_msg_email = null;

    ((TextView) etEmailView).setOnEditorActionListener(null);
    etEmailView = null;
    sendMagicLinkBtnView.setOnClickListener(null);
    sendMagicLinkBtnView = null;
  }
}
