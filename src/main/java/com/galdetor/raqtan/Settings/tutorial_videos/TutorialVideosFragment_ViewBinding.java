/*
 * Connects a TutorialVideosFragment to its inflated view. The constructor finds three required
 * views, stores them in the fragment's fields, then wires a debounced click on the menu icon to
 * the fragment's openDrawer. unbind reverses all of this by nulling the fields and the listener,
 * and it may run at most once per binding.
 */
package com.galdetor.raqtan.Settings.tutorial_videos;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdetor.raqtan.R;

/**
 * Binds TutorialVideosFragment's empty-state text, list and toolbar, and routes the menu icon's
 * click to openDrawer().
 */
public class TutorialVideosFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses this field to tell whether unbinding has
   * already happened.
   */
  private TutorialVideosFragment target;

  private View viewBarMenuIcon;

  @UiThread
  public TutorialVideosFragment_ViewBinding(final TutorialVideosFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent or the view has another type. The quoted text names the field in
    // that error.
    target.tvNoVideo = Utils.findRequiredViewAsType(source, R.id.tvNoVideo, "field 'tvNoVideo'", TextView.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.barMenuIcon, "method 'openDrawer'");
    // Kept so unbind can detach the listener, which captures the fragment.
    viewBarMenuIcon = view;
    // The debouncing listener drops rapid repeated clicks, so a double tap does not open the
    // drawer twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openDrawer();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TutorialVideosFragment target = this.target;
    // Unbinding works once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNoVideo = null;
    target.list = null;
    target.toolbar = null;

    // Removing the listener releases its captured reference to the fragment before the view field
    // is dropped.
    viewBarMenuIcon.setOnClickListener(null);
    viewBarMenuIcon = null;
  }
}
