/*
 * Looks up the add-media screen's views in a root view and assigns them to the activity's fields.
 * Clicks on the date picker, the restaurant and branch names, the bar icon and the asset box all
 * go to the activity's single onClick. unbind undoes all of it: it clears the activity's fields
 * and removes the five click listeners, using the private view fields kept for that purpose. The
 * constructor must run before the activity reads a bound field, and unbind may run only once.
 */
package com.galdetor.raqtan.RequestIssueNew.AddMedia;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdetor.raqtan.R;

public class AddMediaActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; used to detect a repeated unbind.
   */
  private AddMediaActivity target;

  /**
   * These views are held only to detach their listeners in unbind; barIconView and assetBoxView
   * have no activity field.
   */
  private View selectDateView;
  private View restaurantNameView;
  private View branchNameView;
  private View barIconView;
  private View assetBoxView;

  public AddMediaActivity_ViewBinding(AddMediaActivity target) {
    // Uses the window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  public AddMediaActivity_ViewBinding(final AddMediaActivity target, View source) {
    this.target = target;

    View view;
    // Every lookup throws if its id is missing from the layout, with the quoted field text in the
    // message. Binding therefore fails at once instead of leaving a null field.
    target.toolbar = Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.explain_problem = Utils.findRequiredViewAsType(source, R.id.explain_problem, "field 'explain_problem'", EditText.class);
    target.err_msg_explain_problem = Utils.findRequiredViewAsType(source, R.id.err_msg_explain_problem, "field 'err_msg_explain_problem'", TextView.class);
    target.err_image = Utils.findRequiredViewAsType(source, R.id.err_image, "field 'err_image'", TextView.class);
    target.err_video = Utils.findRequiredViewAsType(source, R.id.err_video, "field 'err_video'", TextView.class);
    // The field names differ from the ids here: imageList is bound to upload_image_list and
    // videoList to upload_video_list.
    target.imageList = Utils.findRequiredViewAsType(source, R.id.upload_image_list, "field 'imageList'", RecyclerView.class);
    target.videoList = Utils.findRequiredViewAsType(source, R.id.upload_video_list, "field 'videoList'", RecyclerView.class);
    target.delete_text = Utils.findRequiredViewAsType(source, R.id.delete_text, "field 'delete_text'", TextView.class);
    // The select_date view is stored as select_date_btn without a cast, so that field takes it as
    // a plain View.
    view = Utils.findRequiredView(source, R.id.select_date, "field 'select_date_btn' and method 'onClick'");
    target.select_date_btn = view;
    selectDateView = view;
    // Debouncing drops further clicks until its posted re-enable runs on the main thread, so
    // onClick sees one click per burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // castView checks that the view is a TextView before assigning it; a wrong type in the layout
    // throws here.
    view = Utils.findRequiredView(source, R.id.txtRestaurantName, "field 'txtRestaurantName' and method 'onClick'");
    target.txtRestaurantName = Utils.castView(view, R.id.txtRestaurantName, "field 'txtRestaurantName'", TextView.class);
    restaurantNameView = view;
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
    target.tvBranchLabel = Utils.findRequiredViewAsType(source, R.id.tvBranchLabel, "field 'tvBranchLabel'", TextView.class);
    target.llBrand = Utils.findRequiredViewAsType(source, R.id.llBrand, "field 'llBrand'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.bar_icon, "method 'onClick'");
    barIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Like bar_icon, btnAssetBox is bound for its click alone, so the activity's onClick must tell
    // the five views apart by the view it receives.
    view = Utils.findRequiredView(source, R.id.btnAssetBox, "method 'onClick'");
    assetBoxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddMediaActivity target = this.target;
    // A second unbind throws here without touching the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.explain_problem = null;
    target.err_msg_explain_problem = null;
    target.err_image = null;
    target.err_video = null;
    target.imageList = null;
    target.videoList = null;
    target.delete_text = null;
    target.select_date_btn = null;
    target.txtRestaurantName = null;
    target.txtBranchName = null;
    target.asset_image = null;
    target.tvBranchLabel = null;
    target.llBrand = null;

    // Removing the listeners breaks the link from each view back to the activity, which the
    // anonymous listeners hold through target.
    selectDateView.setOnClickListener(null);
    selectDateView = null;
    restaurantNameView.setOnClickListener(null);
    restaurantNameView = null;
    branchNameView.setOnClickListener(null);
    branchNameView = null;
    barIconView.setOnClickListener(null);
    barIconView = null;
    assetBoxView.setOnClickListener(null);
    assetBoxView = null;
  }
}
