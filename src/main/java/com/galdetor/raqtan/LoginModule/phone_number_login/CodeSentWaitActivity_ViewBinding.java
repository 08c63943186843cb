/*
 * Connects the three views of CodeSentWaitActivity to its fields by id, and clears them again on
 * unbind.
 */
package com.galdetor.raqtan.LoginModule.phone_number_login;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdetor.raqtan.R;

public class CodeSentWaitActivity_ViewBinding implements Unbinder {
  private CodeSentWaitActivity target;

  public CodeSentWaitActivity_ViewBinding(CodeSentWaitActivity target) {
    // Without an explicit root, lookups search the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public CodeSentWaitActivity_ViewBinding(CodeSentWaitActivity target, View source) {
    this.target = target;

    // Each lookup throws if the layout lacks the id or the view has another type, so a layout
    // change shows up at bind time.
    target.system_wait_logo = Utils.findRequiredViewAsType(source, R.id.system_wait_logo, "field 'system_wait_logo'", ImageView.class);
    target.code_sent_text = Utils.findRequiredViewAsType(source, R.id.code_sent_text, "field 'code_sent_text'", TextView.class);
    target.fetching_code_icon = Utils.findRequiredViewAsType(source, R.id.fetching_code_icon, "field 'fetching_code_icon'", ImageView.class);
  }

  @Override
  public void unbind() {
    CodeSentWaitActivity target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.system_wait_logo = null;
    target.code_sent_text = null;
    target.fetching_code_icon = null;
  }
}
