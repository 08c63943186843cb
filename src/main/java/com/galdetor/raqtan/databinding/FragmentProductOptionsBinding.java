/*
 * Gives typed access to the views of the fragment_product_options layout and creates bindings for
 * it. Each factory ends in a ViewDataBinding call keyed by R.layout.fragment_product_options:
 * inflate builds a new hierarchy through inflateInternal, while bind wraps one that already
 * exists. Overloads without a component argument fill in DataBindingUtil's default component and
 * delegate to the deprecated ones. The protected constructor only stores the views it receives, so
 * a concrete subclass must resolve each one first.
 */
package com.galdetor.raqtan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galdetor.raqtan.R;

@SuppressWarnings("unchecked")
public abstract class FragmentProductOptionsBinding extends ViewDataBinding {
  @NonNull
  public final View iView;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final RelativeLayout llProgress;

  @NonNull
  public final LinearLayout llRequestIssue;

  @NonNull
  public final LinearLayout llTextContainer;

  @NonNull
  public final ProgressBar progress2;

  /**
   * This is the only field marked nullable, and its type is the binding of an included layout
   * rather than a view.
   */
  @Nullable
  public final TopToolbarBinding rlActionBar;

  @NonNull
  public final RecyclerView rvQuestions;

  @NonNull
  public final RecyclerView rvSelected;

  @NonNull
  public final TextView tvDiagnosis;

  @NonNull
  public final TextView tvHeading;

  @NonNull
  public final TextView tvParentTitle;

  @NonNull
  public final TextView tvSubHeading;

  @NonNull
  public final View view;

  /**
   * Arguments come in alphabetical order of their ids, and several share a type, so swapping two
   * LinearLayouts or TextViews would still compile but wire the wrong view. _localFieldCount goes
   * to ViewDataBinding, which sizes its table of observed fields from it.
   */
  protected FragmentProductOptionsBinding(@NonNull Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull View iView, @NonNull LinearLayout llBottom,
      @NonNull RelativeLayout llProgress, @NonNull LinearLayout llRequestIssue,
      @NonNull LinearLayout llTextContainer, @NonNull ProgressBar progress2,
      @Nullable TopToolbarBinding rlActionBar, @NonNull RecyclerView rvQuestions,
      @NonNull RecyclerView rvSelected, @NonNull TextView tvDiagnosis, @NonNull TextView tvHeading,
      @NonNull TextView tvParentTitle, @NonNull TextView tvSubHeading, @NonNull View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iView = iView;
    this.llBottom = llBottom;
    this.llProgress = llProgress;
    this.llRequestIssue = llRequestIssue;
    this.llTextContainer = llTextContainer;
    this.progress2 = progress2;
    this.rlActionBar = rlActionBar;
    this.rvQuestions = rvQuestions;
    this.rvSelected = rvSelected;
    this.tvDiagnosis = tvDiagnosis;
    this.tvHeading = tvHeading;
    this.tvParentTitle = tvParentTitle;
    this.tvSubHeading = tvSubHeading;
    this.view = view;
  }

  /**
   * parent may be null; when it is given but attachToParent is false, LayoutInflater still uses it
   * to build the root's layout parameters without adding the root to it.
   */
  @NonNull
  public static FragmentProductOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Both parent-taking overloads end here; inflateInternal inflates the layout and wraps it in the
   * binding class registered for that layout id.
   */
  @NonNull
  @Deprecated
  public static FragmentProductOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<FragmentProductOptionsBinding>inflateInternal(inflater, R.layout.fragment_product_options, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentProductOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null parent and false, so the root comes back detached, without container layout
   * parameters, and the caller must add it to a view tree.
   */
  @NonNull
  @Deprecated
  public static FragmentProductOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentProductOptionsBinding>inflateInternal(inflater, R.layout.fragment_product_options, null, false, component);
  }

  @NonNull
  public static FragmentProductOptionsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProductOptionsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding class to build for the view, which is what
    // makes this downcast hold.
    return (FragmentProductOptionsBinding)bind(component, view, R.layout.fragment_product_options);
  }
}
