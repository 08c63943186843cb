/*
 * Gives typed, public access to the views of activity_notification and the static methods that
 * create or find its binding. The inflate overloads that take no component use DataBindingUtil's
 * default component and forward to the deprecated overloads, which call inflateInternal with
 * R.layout.activity_notification. The bind overloads reach the same binding for a view that is
 * already inflated. The subclass assigns each final field once in its constructor, so the fields
 * do not change after construction.
 */
package com.galdetor.raqtan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.galdetor.raqtan.R;

/**
 * Views of activity_notification: the toolbar, the pull-to-refresh notification list, the
 * empty-list box and the error box with its cause text and retry button.
 */
public abstract class ActivityNotificationBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout errLayout;

  @NonNull
  public final Button errorBtnRetry;

  @NonNull
  public final LinearLayout errorLayout;

  @NonNull
  public final TextView errorTxtCause;

  @NonNull
  public final RelativeLayout noNotificationBox;

  @NonNull
  public final RecyclerView recyclerViewNotification;

  @NonNull
  public final SwipeRefreshLayout smoothRefreshLayout;

  /**
   * This is the binding of the included white_top_toolbar layout rather than a view, and it is
   * reached through its own fields.
   */
  @NonNull
  public final WhiteTopToolbarBinding toolbar;

  /**
   * Views arrive in the alphabetical order of the field names, the order in which
   * ActivityNotificationBindingImpl reads them from its bindings array.
   */
  protected ActivityNotificationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout errLayout, Button errorBtnRetry, LinearLayout errorLayout,
      TextView errorTxtCause, RelativeLayout noNotificationBox,
      RecyclerView recyclerViewNotification, SwipeRefreshLayout smoothRefreshLayout,
      WhiteTopToolbarBinding toolbar) {
    // _localFieldCount sets how many local fields the base class can observe; the subclass passes
    // 1, for the toolbar.
    super(_bindingComponent, _root, _localFieldCount);
    this.errLayout = errLayout;
    this.errorBtnRetry = errorBtnRetry;
    this.errorLayout = errorLayout;
    this.errorTxtCause = errorTxtCause;
    this.noNotificationBox = noNotificationBox;
    this.recyclerViewNotification = recyclerViewNotification;
    this.smoothRefreshLayout = smoothRefreshLayout;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityNotificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true, the tree is added to root. With false, root only provides layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNotificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal returns the binding created for this layout, so the type holds only while
    // activity_notification maps to this class.
    return ViewDataBinding.<ActivityNotificationBinding>inflateInternal(inflater, R.layout.activity_notification, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNotificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflating with a null parent and false gives a detached tree with no parent layout
    // parameters.
    return ViewDataBinding.<ActivityNotificationBinding>inflateInternal(inflater, R.layout.activity_notification, null, false, component);
  }

  public static ActivityNotificationBinding bind(@NonNull View view) {
    // The default component may be null, and it is passed on unchanged.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNotificationBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of R.layout.activity_notification, or the cast fails.
    return (ActivityNotificationBinding)bind(component, view, R.layout.activity_notification);
  }
}
