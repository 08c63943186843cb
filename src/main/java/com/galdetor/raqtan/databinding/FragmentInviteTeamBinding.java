/*
 * Holds typed references to the five id-bearing views of the fragment_invite_team layout, and
 * offers static entry points that produce a binding instance. The inflate overloads build a new
 * view tree from that layout. The bind overloads wrap a tree that has already been inflated. Every
 * entry point ends in ViewDataBinding, which creates the concrete binding registered for the
 * layout. Callers read the public view fields directly once any of these calls returns.
 */
package com.galdetor.raqtan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galdetor.raqtan.R;

public abstract class FragmentInviteTeamBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llButton;

  @NonNull
  public final TextView tvDisplayPicHeading;

  @NonNull
  public final TextView tvInstructions;

  @NonNull
  public final TextView tvSkip;

  @NonNull
  public final TextView tvText;

  /**
   * Protected, so only a subclass can build an instance. The subclass finds each view in the
   * inflated tree and passes it in. The base constructor keeps the root view and the count of
   * observed local fields.
   */
  protected FragmentInviteTeamBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llButton, TextView tvDisplayPicHeading, TextView tvInstructions, TextView tvSkip,
      TextView tvText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llButton = llButton;
    this.tvDisplayPicHeading = tvDisplayPicHeading;
    this.tvInstructions = tvInstructions;
    this.tvSkip = tvSkip;
    this.tvText = tvText;
  }

  @NonNull
  public static FragmentInviteTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes on the component registered with DataBindingUtil, if any, so callers that never set
    // one need not supply it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentInviteTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_invite_team into root when attachToRoot is true. Otherwise root only
    // supplies layout parameters for the new tree.
    return ViewDataBinding.<FragmentInviteTeamBinding>inflateInternal(inflater, R.layout.fragment_invite_team, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentInviteTeamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentInviteTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent and false flag inflate the tree detached, so the caller must add the
    // returned root view to a container itself.
    return ViewDataBinding.<FragmentInviteTeamBinding>inflateInternal(inflater, R.layout.fragment_invite_team, null, false, component);
  }

  public static FragmentInviteTeamBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentInviteTeamBinding bind(@NonNull View view, @Nullable Object component) {
    // Builds the binding for fragment_invite_team over the given view. The cast narrows the
    // library's general binding type to this class.
    return (FragmentInviteTeamBinding)bind(component, view, R.layout.fragment_invite_team);
  }
}
