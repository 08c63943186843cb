/*
 * Gives typed, public access to the views of the activity_new_upload_media layout, together with
 * the static entry points that create or find that binding. The inflate overloads without a
 * component pass DataBindingUtil's default component to the deprecated overloads, which inflate
 * the layout through inflateInternal. The bind overloads do the same for a view that is already
 * inflated. The concrete subclass sets the final fields once in its constructor, so each field
 * keeps the same view for the life of the binding.
 */
package com.galdetor.raqtan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galdetor.raqtan.R;

/**
 * Views of activity_new_upload_media: the toolbar, the picked media strip and the camera,
 * gallery and request buttons.
 */
public abstract class ActivityNewUploadMediaBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llCamera;

  @NonNull
  public final LinearLayout llRequestIssue;

  /**
   * This is the binding of the included toolbar layout, not a view, so its views are reached
   * through its own fields.
   */
  @NonNull
  public final TopToolbarBinding rlActionBar;

  @NonNull
  public final RelativeLayout rlGallery;

  @NonNull
  public final RecyclerView rvMedia;

  /**
   * Views arrive in the alphabetical order of the field names, the order in which
   * ActivityNewUploadMediaBindingImpl reads them from its bindings array.
   */
  protected ActivityNewUploadMediaBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llCamera, LinearLayout llRequestIssue,
      TopToolbarBinding rlActionBar, RelativeLayout rlGallery, RecyclerView rvMedia) {
    // _localFieldCount sizes the base class's table of observed fields; the subclass passes 1, for
    // its toolbar.
    super(_bindingComponent, _root, _localFieldCount);
    this.llCamera = llCamera;
    this.llRequestIssue = llRequestIssue;
    this.rlActionBar = rlActionBar;
    this.rlGallery = rlGallery;
    this.rvMedia = rvMedia;
  }

  @NonNull
  public static ActivityNewUploadMediaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true, the inflated tree is added to root. With false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNewUploadMediaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout and returns the binding made for it, so the result is
    // this type only while the layout maps to this class.
    return ViewDataBinding.<ActivityNewUploadMediaBinding>inflateInternal(inflater, R.layout.activity_new_upload_media, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNewUploadMediaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNewUploadMediaBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with false yields a detached tree whose root gets no parent layout parameters.
    return ViewDataBinding.<ActivityNewUploadMediaBinding>inflateInternal(inflater, R.layout.activity_new_upload_media, null, false, component);
  }

  public static ActivityNewUploadMediaBinding bind(@NonNull View view) {
    // DataBindingUtil.getDefaultComponent may return null, and that null is passed on as the
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNewUploadMediaBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of R.layout.activity_new_upload_media, or the cast fails.
    return (ActivityNewUploadMediaBinding)bind(component, view, R.layout.activity_new_upload_media);
  }
}
