/*
 * Ties the review screen's layout to ReviewActivity. The constructor fills the activity's view
 * fields and puts a debounced click listener on each clickable view, and unbind reverses both.
 * Every clickable view reports to one method, onClick(View), and passes the view that was clicked,
 * so the activity has to tell them apart by that view, for example by its id. Views that only
 * carry a listener are not stored in the activity. Views that are both a field and clickable are
 * cast for the activity's field, and the raw view is kept here for unbind.
 */
package com.galdetor.raqtan.RequestIssueNew.Review;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdetor.raqtan.R;

/**
 * Binds ReviewActivity's view fields and routes eight clicks (submit, back, restaurant and branch,
 * the two edit icons, the asset box and retake) to its onClick. Call unbind exactly once.
 */
public class ReviewActivity_ViewBinding implements Unbinder {
  /**
   * Bound activity. Setting it to null in unbind marks the bindings as cleared.
   */
  private ReviewActivity target;

  /**
   * This field and the seven below exist only so unbind can reach each clickable view and detach
   * its listener.
   */
  private View viewDateAndTimeEditIcon;

  private View viewMediaEditIcon;

  private View viewRequestIssue;

  private View viewTxtBranchName;

  private View viewTxtRestaurantName;

  private View viewBarIcon;

  private View viewBtnAssetBox;

  private View viewBtnRetake;

  @UiThread
  public ReviewActivity_ViewBinding(ReviewActivity target) {
    // The lookup root is the window's decor view, so this constructor is valid only after the
    // activity has set its content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReviewActivity_ViewBinding(final ReviewActivity target, View source) {
    this.target = target;

    View view;
    target.asset_image = Utils.findRequiredViewAsType(source, R.id.asset_image, "field 'asset_image'", ImageView.class);
    target.toolbar = Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    // castView throws if date_and_time_edit_icon is not an ImageView. The quoted text in the
    // description only names the field and method in that error message.
    view = Utils.findRequiredView(source, R.id.date_and_time_edit_icon, "field 'dateAndTimeEditIcon' and method 'onClick'");
    target.dateAndTimeEditIcon = Utils.castView(view, R.id.date_and_time_edit_icon, "field 'dateAndTimeEditIcon'", ImageView.class);
    viewDateAndTimeEditIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view, here the date and time icon, so onClick gets the same view
        // object that is stored in dateAndTimeEditIcon.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.media_edit_icon, "field 'mediaEditIcon' and method 'onClick'");
    target.mediaEditIcon = Utils.castView(view, R.id.media_edit_icon, "field 'mediaEditIcon'", ImageView.class);
    viewMediaEditIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // request_issue is stored as a plain View, so any view type in the layout is accepted.
    view = Utils.findRequiredView(source, R.id.request_issue, "field 'request_issue' and method 'onClick'");
    target.request_issue = view;
    viewRequestIssue = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These fields get no listener. findRequiredViewAsType checks both that the id exists and that
    // the view has the requested class, and throws if either fails.
    target.imageList = Utils.findRequiredViewAsType(source, R.id.image_list, "field 'imageList'", RecyclerView.class);
    target.videoList = Utils.findRequiredViewAsType(source, R.id.video_list, "field 'videoList'", RecyclerView.class);
    target.video_box = Utils.findRequiredViewAsType(source, R.id.video_box, "field 'video_box'", RelativeLayout.class);
    target.image_box = Utils.findRequiredViewAsType(source, R.id.image_box, "field 'image_box'", RelativeLayout.class);
    target.time_text = Utils.findRequiredViewAsType(source, R.id.time_text, "field 'time_text'", TextView.class);
    target.date_text = Utils.findRequiredViewAsType(source, R.id.date_text, "field 'date_text'", TextView.class);
    target.comment = Utils.findRequiredViewAsType(source, R.id.comment, "field 'comment'", TextView.class);
    // The branch and restaurant names are TextViews that are also clickable, so the activity
    // receives both the typed field and the clicks.
    view = Utils.findRequiredView(source, R.id.txtBranchName, "field 'txtBranchName' and method 'onClick'");
    target.txtBranchName = Utils.castView(view, R.id.txtBranchName, "field 'txtBranchName'", TextView.class);
    viewTxtBranchName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txtRestaurantName, "field 'txtRestaurantName' and method 'onClick'");
    target.txtRestaurantName = Utils.castView(view, R.id.txtRestaurantName, "field 'txtRestaurantName'", TextView.class);
    viewTxtRestaurantName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.sdsBox = Utils.findRequiredViewAsType(source, R.id.sdsBox, "field 'sdsBox'", RelativeLayout.class);
    target.recyclerViewSdsList = Utils.findRequiredViewAsType(source, R.id.recyclerViewSdsList, "field 'recyclerViewSdsList'", RecyclerView.class);
    target.problem_solved_box = Utils.findRequiredViewAsType(source, R.id.problem_solved_box, "field 'problem_solved_box'", RelativeLayout.class);
    target.problem_solved_title = Utils.findRequiredViewAsType(source, R.id.problem_solved_title, "field 'problem_solved_title'", TextView.class);
    target.rvProblemOptions = Utils.findRequiredViewAsType(source, R.id.rvProblemOptions, "field 'rvProblemOptions'", RecyclerView.class);
    target.llBrand = Utils.findRequiredViewAsType(source, R.id.llBrand, "field 'llBrand'", LinearLayout.class);
    target.tvBranchLabel = Utils.findRequiredViewAsType(source, R.id.tvBranchLabel, "field 'tvBranchLabel'", TextView.class);
    // bar_icon, btnAssetBox and btnRetake only route clicks to onClick. The activity keeps no
    // field for them.
    view = Utils.findRequiredView(source, R.id.bar_icon, "method 'onClick'");
    viewBarIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAssetBox, "method 'onClick'");
    viewBtnAssetBox = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // If several ids are missing from the layout, the lookup order decides which one the thrown
    // error names. Views bound before the throw keep their listeners.
    view = Utils.findRequiredView(source, R.id.btnRetake, "method 'onClick'");
    viewBtnRetake = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReviewActivity target = this.target;
    // Unbinding works once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the activity's view fields are null, so later code in the activity that
    // touches them would fail with a NullPointerException.
    target.asset_image = null;
    target.toolbar = null;
    target.dateAndTimeEditIcon = null;
    target.mediaEditIcon = null;
    target.request_issue = null;
    target.imageList = null;
    target.videoList = null;
    target.video_box = null;
    target.image_box = null;
    target.time_text = null;
    target.date_text = null;
    target.comment = null;
    target.txtBranchName = null;
    target.txtRestaurantName = null;
    target.sdsBox = null;
    target.recyclerViewSdsList = null;
    target.problem_solved_box = null;
    target.problem_solved_title = null;
    target.rvProblemOptions = null;
    target.llBrand = null;
    target.tvBranchLabel = null;

    // The listeners are cleared so the views no longer reference the activity.
    viewDateAndTimeEditIcon.setOnClickListener(null);
    viewDateAndTimeEditIcon = null;
    viewMediaEditIcon.setOnClickListener(null);
    viewMediaEditIcon = null;
    viewRequestIssue.setOnClickListener(null);
    viewRequestIssue = null;
    viewTxtBranchName.setOnClickListener(null);
    viewTxtBranchName = null;
    viewTxtRestaurantName.setOnClickListener(null);
    viewTxtRestaurantName = null;
    viewBarIcon.setOnClickListener(null);
    viewBarIcon = null;
    viewBtnAssetBox.setOnClickListener(null);
    viewBtnAssetBox = null;
    viewBtnRetake.setOnClickListener(null);
    viewBtnRetake = null;
  }
}
