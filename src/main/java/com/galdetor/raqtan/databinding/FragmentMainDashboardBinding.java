/*
 * Holds typed references to the 38 id-bearing views of the fragment_main_dashboard layout, and
 * offers static factories that produce a binding instance. The views include an
 * AVLoadingIndicatorView from the com.wang.avi library, a RoundedImageView from the app's utils
 * package, four RecyclerViews, a HorizontalScrollView, a ProgressBar, and many LinearLayout,
 * RelativeLayout, ImageView and TextView containers. inflate creates a fresh tree from the layout,
 * and bind wraps a tree that already exists. Both delegate to ViewDataBinding, which creates the
 * concrete subclass. That subclass resolves every view and fills each final field once through the
 * protected constructor. Fragment code then reads these fields directly to populate lists,
 * banners, counts and headings.
 */
package com.galdetor.raqtan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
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
import com.galdetor.raqtan.utils.RoundedImageView;
import com.wang.avi.AVLoadingIndicatorView;

public abstract class FragmentMainDashboardBinding extends ViewDataBinding {
  @NonNull
  public final AVLoadingIndicatorView avloadingIndicatorView;

  @NonNull
  public final RelativeLayout bannerContainer;

  @NonNull
  public final ImageView btnNotification;

  @NonNull
  public final RelativeLayout btnNotificationCount;

  @NonNull
  public final TextView dashboardTxt;

  @NonNull
  public final ImageView ivBanner;

  @NonNull
  public final RoundedImageView ivOwner;

  @NonNull
  public final ImageView ivSliderBanner;

  @NonNull
  public final LinearLayout llAssets;

  @NonNull
  public final LinearLayout llButton;

  @NonNull
  public final LinearLayout llJobCountContainer;

  @NonNull
  public final LinearLayout llJobParentView;

  @NonNull
  public final LinearLayout llMainLayout;

  @NonNull
  public final LinearLayout llMyTeam;

  @NonNull
  public final LinearLayout llOwner;

  @NonNull
  public final LinearLayout llRequestIssue;

  @NonNull
  public final TextView mainHeading;

  @NonNull
  public final ImageView menuIcon;

  @NonNull
  public final ProgressBar pbBanner;

  @NonNull
  public final ImageView refreshBtn;

  @NonNull
  public final RelativeLayout rlActionBar;

  @NonNull
  public final RelativeLayout rlBanner;

  @NonNull
  public final RelativeLayout rlBrandHeading;

  @NonNull
  public final RelativeLayout rlBrands;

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
  public final TextView tvMyBrand;

  @NonNull
  public final TextView tvMyTeam;

  @NonNull
  public final TextView tvOwnerName;

  @NonNull
  public final TextView tvRestViewAll;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final TextView tvViewAll;

  @NonNull
  public final TextView txtNotificationCount;

  /**
   * Takes 38 views in the order of the field declarations, after the binding component, root and
   * local-field count. A subclass must pass them in exactly this order, because same-typed
   * neighbours such as the many TextViews would otherwise land in the wrong fields without any
   * error.
   */
  protected FragmentMainDashboardBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AVLoadingIndicatorView avloadingIndicatorView,
      RelativeLayout bannerContainer, ImageView btnNotification,
      RelativeLayout btnNotificationCount, TextView dashboardTxt, ImageView ivBanner,
      RoundedImageView ivOwner, ImageView ivSliderBanner, LinearLayout llAssets, LinearLayout llButton,
      LinearLayout llJobCountContainer, LinearLayout llJobParentView, LinearLayout llMainLayout,
      LinearLayout llMyTeam, LinearLayout llOwner, LinearLayout llRequestIssue, TextView mainHeading,
      ImageView menuIcon, ProgressBar pbBanner, ImageView refreshBtn, RelativeLayout rlActionBar,
      RelativeLayout rlBanner, RelativeLayout rlBrandHeading, RelativeLayout rlBrands,
      RecyclerView rlEquipment, RecyclerView rlRestBranch, RecyclerView rlTeam, RecyclerView rlVideos,
      HorizontalScrollView teamArea, TextView tvCompanyName, TextView tvGetStart, TextView tvMyBrand,
      TextView tvMyTeam, TextView tvOwnerName, TextView tvRestViewAll, TextView tvText,
      TextView tvViewAll, TextView txtNotificationCount) {
    // The base class keeps the root and the count of observed local fields. The view fields are
    // assigned after this call.
    super(_bindingComponent, _root, _localFieldCount);
    this.avloadingIndicatorView = avloadingIndicatorView;
    this.bannerContainer = bannerContainer;
    this.btnNotification = btnNotification;
    this.btnNotificationCount = btnNotificationCount;
    this.dashboardTxt = dashboardTxt;
    this.ivBanner = ivBanner;
    this.ivOwner = ivOwner;
    this.ivSliderBanner = ivSliderBanner;
    this.llAssets = llAssets;
    this.llButton = llButton;
    this.llJobCountContainer = llJobCountContainer;
    this.llJobParentView = llJobParentView;
    this.llMainLayout = llMainLayout;
    this.llMyTeam = llMyTeam;
    this.llOwner = llOwner;
    this.llRequestIssue = llRequestIssue;
    this.mainHeading = mainHeading;
    this.menuIcon = menuIcon;
    this.pbBanner = pbBanner;
    this.refreshBtn = refreshBtn;
    this.rlActionBar = rlActionBar;
    this.rlBanner = rlBanner;
    this.rlBrandHeading = rlBrandHeading;
    this.rlBrands = rlBrands;
    this.rlEquipment = rlEquipment;
    this.rlRestBranch = rlRestBranch;
    this.rlTeam = rlTeam;
    this.rlVideos = rlVideos;
    this.teamArea = teamArea;
    this.tvCompanyName = tvCompanyName;
    this.tvGetStart = tvGetStart;
    this.tvMyBrand = tvMyBrand;
    this.tvMyTeam = tvMyTeam;
    this.tvOwnerName = tvOwnerName;
    this.tvRestViewAll = tvRestViewAll;
    this.tvText = tvText;
    this.tvViewAll = tvViewAll;
    this.txtNotificationCount = txtNotificationCount;
  }

  @NonNull
  public static FragmentMainDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the component registered in DataBindingUtil, so callers that never set one can
    // skip the argument.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMainDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_main_dashboard into root when attachToRoot is true. When it is false, root
    // only provides layout parameters.
    return ViewDataBinding.<FragmentMainDashboardBinding>inflateInternal(inflater, R.layout.fragment_main_dashboard, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMainDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards to the parentless overload with the registered default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMainDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the caller must add the returned root view to a container.
    return ViewDataBinding.<FragmentMainDashboardBinding>inflateInternal(inflater, R.layout.fragment_main_dashboard, null, false, component);
  }

  public static FragmentMainDashboardBinding bind(@NonNull View view) {
    // Uses the registered default component, as the inflate overloads do.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMainDashboardBinding bind(@NonNull View view, @Nullable Object component) {
    // Builds the binding for fragment_main_dashboard over an already inflated view. The cast
    // narrows the library's general binding type.
    return (FragmentMainDashboardBinding)bind(component, view, R.layout.fragment_main_dashboard);
  }
}
