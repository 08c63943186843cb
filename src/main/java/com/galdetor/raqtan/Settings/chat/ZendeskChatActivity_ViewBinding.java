/*
 * Binds the chat container FrameLayout into ZendeskChatActivity.rlContainer and clears it again on
 * unbind.
 */
package com.galdetor.raqtan.Settings.chat;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdetor.raqtan.R;

public class ZendeskChatActivity_ViewBinding implements Unbinder {
  private ZendeskChatActivity target;

  public ZendeskChatActivity_ViewBinding(ZendeskChatActivity target) {
    // With no explicit source view, the lookup runs over the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ZendeskChatActivity_ViewBinding(ZendeskChatActivity target, View source) {
    this.target = target;

    // Throws if the layout has no chat_fragment_container view or it is not a FrameLayout.
    target.rlContainer = Utils.findRequiredViewAsType(source, R.id.chat_fragment_container, "field 'rlContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    ZendeskChatActivity target = this.target;
    // A second unbind call fails instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlContainer = null;
  }
}
