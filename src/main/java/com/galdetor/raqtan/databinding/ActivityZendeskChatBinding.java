/*
 * Gives typed access to the views of the activity_zendesk_chat layout: a toolbar with two
 * ImageViews and a title TextView, and a FrameLayout container. The inflate overloads build a new
 * view tree from R.layout.activity_zendesk_chat, and the bind overloads wrap a view already
 * inflated from it. Overloads without a component forward to ones that pass DataBindingUtil's
 * default component. Because the class is abstract, a subclass hands the views it finds to the
 * protected constructor, which stores each once in a final field.
 */
package com.galdetor.raqtan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galdetor.raqtan.R;

public abstract class ActivityZendeskChatBinding extends ViewDataBinding {
  @NonNull
  public final ImageView barIcon;

  @NonNull
  public final TextView barTitle;

  @NonNull
  public final FrameLayout chatFragmentContainer;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final Toolbar toolbar;

  protected ActivityZendeskChatBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView barIcon, TextView barTitle, FrameLayout chatFragmentContainer,
      ImageView searchIcon, Toolbar toolbar) {
    // The base class is set up first with the component, the root view and the number of
    // observable local fields; only then are the view references stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.barIcon = barIcon;
    this.barTitle = barTitle;
    this.chatFragmentContainer = chatFragmentContainer;
    this.searchIcon = searchIcon;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityZendeskChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityZendeskChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Follows LayoutInflater's contract: with attachToRoot true the new views are added to root,
    // and with false a non-null root only supplies layout parameters.
    return ViewDataBinding.<ActivityZendeskChatBinding>inflateInternal(inflater, R.layout.activity_zendesk_chat, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityZendeskChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityZendeskChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and attachToRoot false, so the returned root view starts detached.
    return ViewDataBinding.<ActivityZendeskChatBinding>inflateInternal(inflater, R.layout.activity_zendesk_chat, null, false, component);
  }

  public static ActivityZendeskChatBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityZendeskChatBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the general binding that the base bind returns for this layout id.
    return (ActivityZendeskChatBinding)bind(component, view, R.layout.activity_zendesk_chat);
  }
}
