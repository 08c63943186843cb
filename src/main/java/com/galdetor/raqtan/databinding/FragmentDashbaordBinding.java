/*
 * Gives typed access to the twenty ID-bearing views of the fragment_dashbaord layout, including
 * four RecyclerViews and a HorizontalScrollView, as final fields. The static inflate and bind
 * methods create or look up the binding for that layout. Every overload without a component
 * forwards to a deprecated one that supplies DataBindingUtil's default component. ViewDataBinding
 * then does the inflation or the lookup and returns the binding instance created for this layout.
 * Field values arrive only through the protected constructor, which FragmentDashbaordBindingImpl
 * calls after locating the views.
 */
package com.galdetor.raqtan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galdetor.raqtan.R;
import com.galdetor.raqtan.utils.RoundedImageView;

public abstract class FragmentDashbaordBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout bannerContainer;

  @NonNull
  public final ImageView ivBanner;

  /**
   * Typed as the app's RoundedImageView rather than a plain ImageView, so callers can use that
   * class's members directly.
   */
  @NonNull
  public final RoundedImageView ivOwner;

  @NonNull
  public final LinearLayout llAssets;

  @NonNull
  public final LinearLayout llButton;

  @NonNull
  public final LinearLayout llMyTeam;

  @NonNull
  public final LinearLayout llOwner;

  @NonNull
  public final LinearLayout llRequestIssue;

  @NonNull
  public final TextView mainHeading;

  @NonNull
  public final RecyclerView rlEquipment;

  @NonNull
  public final RecyclerView rlRestBranch;

  @NonNull
  public final RecyclerView rlTeam;

  @NonNull
  public final RecyclerView rlVideos;

  @NonNull
  public final HorizontalScrollView teamArea;

  @NonNull
  public final TextView tvCompanyName;

  @NonNull
  public final TextView tvGetStart;

  @NonNull
  public final TextView tvOwnerName;

  @NonNull
  public final TextView tvRestViewAll;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final TextView tvViewAll;

  /**
   * Arguments follow the order in which the fields are declared; FragmentDashbaordBindingImpl
   * passes each from its own slot, for example bannerContainer from slot 15.
   */
  protected FragmentDashbaordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout bannerContainer, ImageView ivBanner, RoundedImageView ivOwner,
      LinearLayout llAssets, LinearLayout llButton, LinearLayout llMyTeam, LinearLayout llOwner,
      LinearLayout llRequestIssue, TextView mainHeading, RecyclerView rlEquipment,
      RecyclerView rlRestBranch, RecyclerView rlTeam, RecyclerView rlVideos,
      HorizontalScrollView teamArea, TextView tvCompanyName, TextView tvGetStart,
      TextView tvOwnerName, TextView tvRestViewAll, TextView tvText, TextView tvViewAll) {
    // The base class receives the root and the observable slot count before any field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerContainer = bannerContainer;
    this.ivBanner = ivBanner;
    this.ivOwner = ivOwner;
    this.llAssets = llAssets;
    this.llButton = llButton;
    this.llMyTeam = llMyTeam;
    this.llOwner = llOwner;
    this.llRequestIssue = llRequestIssue;
    this.mainHeading = mainHeading;
    this.rlEquipment = rlEquipment;
    this.rlRestBranch = rlRestBranch;
    this.rlTeam = rlTeam;
    this.rlVideos = rlVideos;
    this.teamArea = teamArea;
    this.tvCompanyName = tvCompanyName;
    this.tvGetStart = tvGetStart;
    this.tvOwnerName = tvOwnerName;
    this.tvRestViewAll = tvRestViewAll;
    this.tvText = tvText;
    this.tvViewAll = tvViewAll;
  }

  /**
   * Inflates with no parent and without attaching, using the default component; the caller adds
   * the root to a container later.
   */
  @NonNull
  public static FragmentDashbaordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Under LayoutInflater's rules, a non-null root with attachToRoot false only supplies layout
   * parameters, and with true the inflated view is added to root.
   */
  @NonNull
  public static FragmentDashbaordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDashbaordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Resolves R.layout.fragment_dashbaord through ViewDataBinding.inflateInternal with a null
    // parent, so the returned binding's root is unattached.
    return ViewDataBinding.<FragmentDashbaordBinding>inflateInternal(inflater, R.layout.fragment_dashbaord, null, false, component);
  }

  @NonNull
  @Deprecated
  public static FragmentDashbaordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Same layout and the same rules for root and attachToRoot as the three-argument overload, but
    // with the component chosen by the caller.
    return ViewDataBinding.<FragmentDashbaordBinding>inflateInternal(inflater, R.layout.fragment_dashbaord, root, attachToRoot, component);
  }

  /**
   * For a view that is already inflated; the view must be the root of a fragment_dashbaord layout.
   */
  public static FragmentDashbaordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDashbaordBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the lookup returning the binding that belongs to
    // R.layout.fragment_dashbaord.
    return (FragmentDashbaordBinding)bind(component, view, R.layout.fragment_dashbaord);
  }
}
