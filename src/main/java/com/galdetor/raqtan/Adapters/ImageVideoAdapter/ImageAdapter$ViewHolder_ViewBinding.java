/*
 * Binds the imageView and icVideo fields of an ImageAdapter.ViewHolder to the views with ids media
 * and video_icon in a row view, and nulls them again on unbind.
 */
package com.galdetor.raqtan.Adapters.ImageVideoAdapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdetor.raqtan.R;

public class ImageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ImageAdapter.ViewHolder target;

  public ImageAdapter$ViewHolder_ViewBinding(ImageAdapter.ViewHolder target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.media, "field 'imageView'", ImageView.class);
    target.icVideo = Utils.findRequiredViewAsType(source, R.id.video_icon, "field 'icVideo'", ImageView.class);
  }

  @Override
  public void unbind() {
    ImageAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any second unbind call throw at the check above.
    this.target = null;

    target.imageView = null;
    target.icVideo = null;
  }
}
