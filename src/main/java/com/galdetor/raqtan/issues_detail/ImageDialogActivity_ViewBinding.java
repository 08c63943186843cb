/*
 * Wires ImageDialogActivity's views. The constructor looks each one up under a root view and fills
 * the activity's fields; unbind nulls them and removes the close listener. Every lookup is
 * required, so binding throws if the layout lacks any of the three ids.
 */
package com.galdetor.raqtan.issues_detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdetor.raqtan.R;

/**
 * Binds ImageDialogActivity's avatar, close icon and name, and routes the close icon's click to
 * close().
 */
public class ImageDialogActivity_ViewBinding implements Unbinder {
  private ImageDialogActivity target;

  private View viewIvClose;

  @UiThread
  public ImageDialogActivity_ViewBinding(ImageDialogActivity target) {
    // Uses the window's decor view as the root, so this must run after the activity has set its
    // content view or the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImageDialogActivity_ViewBinding(final ImageDialogActivity target, View source) {
    this.target = target;

    View view;
    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.imgAvatar, "field 'imgAvatar'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'iv_close' and method 'close'");
    // Throws if the view found under iv_close is not an ImageView.
    target.iv_close = Utils.castView(view, R.id.iv_close, "field 'iv_close'", ImageView.class);
    // Kept so unbind can detach the listener.
    viewIvClose = view;
    // Debounced, so a rapid double tap calls close only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    target.tv_techician_name = Utils.findRequiredViewAsType(source, R.id.tv_techician_name, "field 'tv_techician_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageDialogActivity target = this.target;
    // Unbinding works once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgAvatar = null;
    target.iv_close = null;
    target.tv_techician_name = null;

    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
  }
}
