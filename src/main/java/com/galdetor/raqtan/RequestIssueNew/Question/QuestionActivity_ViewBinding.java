/*
 * Attaches QuestionActivity's view fields to the views in its layout and sends clicks on the
 * restaurant name, branch name, toolbar icon and asset box to its onClick. unbind() undoes both:
 * it clears the fields and removes the listeners.
 */
package com.galdetor.raqtan.RequestIssueNew.Question;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdetor.raqtan.R;

public class QuestionActivity_ViewBinding implements Unbinder {
  private QuestionActivity target;

  /**
   * These four views are kept so unbind() can remove their listeners; bar_icon and btnAssetBox
   * have no matching field in the activity.
   */
  private View restaurantNameView;

  private View branchNameView;

  private View barIconView;

  private View btnAssetBoxView;

  /**
   * Uses the window's decor view as the root for every lookup.
   */
  public QuestionActivity_ViewBinding(QuestionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public QuestionActivity_ViewBinding(final QuestionActivity target, View source) {
    this.target = target;

    // findRequiredView throws when the id is absent from the layout, and the quoted text names the
    // field or method in that error.
    target.questionsViewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'questionsViewPager'", ViewPager.class);
    target.toolbar = Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    View view;
    view = Utils.findRequiredView(source, R.id.txtRestaurantName, "field 'txtRestaurantName' and method 'onClick'");
    target.txtRestaurantName = Utils.castView(view, R.id.txtRestaurantName, "field 'txtRestaurantName'", TextView.class);
    restaurantNameView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so a
    // quick double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txtBranchName, "field 'txtBranchName' and method 'onClick'");
    target.txtBranchName = Utils.castView(view, R.id.txtBranchName, "field 'txtBranchName'", TextView.class);
    branchNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.asset_image = Utils.findRequiredViewAsType(source, R.id.asset_image, "field 'asset_image'", ImageView.class);
    target.llBrand = Utils.findRequiredViewAsType(source, R.id.llBrand, "field 'llBrand'", LinearLayout.class);
    target.tvBranchLabel = Utils.findRequiredViewAsType(source, R.id.tvBranchLabel, "field 'tvBranchLabel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bar_icon, "method 'onClick'");
    barIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAssetBox, "method 'onClick'");
    btnAssetBoxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * A second call throws, because the first call sets target to null.
   */
  @Override
  public void unbind() {
    QuestionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.questionsViewPager = null;
    target.toolbar = null;
    target.txtRestaurantName = null;
    target.txtBranchName = null;
    target.asset_image = null;
    target.llBrand = null;
    target.tvBranchLabel = null;

    restaurantNameView.setOnClickListener(null);
    restaurantNameView = null;
    branchNameView.setOnClickListener(null);
    branchNameView = null;
    barIconView.setOnClickListener(null);
    barIconView = null;
    btnAssetBoxView.setOnClickListener(null);
    btnAssetBoxView = null;
  }
}
