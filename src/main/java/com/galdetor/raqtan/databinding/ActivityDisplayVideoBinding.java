/*
 * A typed holder for the video screen, with the included top toolbar binding and a
 * YouTubePlayerView as final fields. Every inflate and bind overload ends in ViewDataBinding's
 * inflateInternal or bind with R.layout.activity_display_video. The overloads without a component
 * pass DataBindingUtil's default one.
 */
package com.galdetor.raqtan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import com.galdetor.raqtan.R;

public abstract class ActivityDisplayVideoBinding extends ViewDataBinding {
  @NonNull
  public final TopToolbarBinding topToolbar;

  @NonNull
  public final YouTubePlayerView youtubePlayerView;

  /**
   * The fields are set once, from the slots the subclass maps. _localFieldCount tells the base how
   * many fields it observes.
   */
  protected ActivityDisplayVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TopToolbarBinding topToolbar, YouTubePlayerView youtubePlayerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.topToolbar = topToolbar;
    this.youtubePlayerView = youtubePlayerView;
  }

  @NonNull
  public static ActivityDisplayVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated tree is added to root. When it is false, root only
    // supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDisplayVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityDisplayVideoBinding>inflateInternal(inflater, R.layout.activity_display_video, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDisplayVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDisplayVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the caller must add the returned root view itself.
    return ViewDataBinding.<ActivityDisplayVideoBinding>inflateInternal(inflater, R.layout.activity_display_video, null, false, component);
  }

  public static ActivityDisplayVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDisplayVideoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from activity_display_video, because bind looks up
    // the binding class by that layout id.
    return (ActivityDisplayVideoBinding)bind(component, view, R.layout.activity_display_video);
  }
}
