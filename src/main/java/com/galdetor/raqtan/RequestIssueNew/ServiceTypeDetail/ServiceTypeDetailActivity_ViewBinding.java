/*
 * Binds the views of a ServiceTypeDetailActivity layout to the activity's fields and sends clicks
 * on five views to the activity's single onClick method. The constructor looks up each required
 * view under the given root and casts it where the field has a narrower type. It also keeps its
 * own reference to each clickable view. unbind later nulls the activity fields and detaches those
 * listeners. Construction must happen before the activity reads any bound field, and unbind works
 * once; a second call throws IllegalStateException.
 */
package com.galdetor.raqtan.RequestIssueNew.ServiceTypeDetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdetor.raqtan.R;

public class ServiceTypeDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in. unbind sets this to null, which is how a repeated unbind
   * is detected.
   */
  private ServiceTypeDetailActivity target;

  /**
   * Clickable views are held here as well as in the activity, so unbind can detach their listeners
   * after the activity fields are nulled.
   */
  private View txtRestaurantNameView;

  private View txtBranchNameView;

  private View btnSelectDateView;

  private View barIconView;

  private View btnAssetBoxView;

  public ServiceTypeDetailActivity_ViewBinding(ServiceTypeDetailActivity target) {
    // The window's decor view is the search root, so lookups cover the whole activity content,
    // toolbar included.
    this(target, target.getWindow().getDecorView());
  }

  public ServiceTypeDetailActivity_ViewBinding(final ServiceTypeDetailActivity target,
      View source) {
    this.target = target;

    // Each required lookup throws when the id is missing from the layout, and the quoted
    // description names the field or method in the message.
    target.toolbar = Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    View view;
    view = Utils.findRequiredView(source, R.id.txtRestaurantName, "field 'txtRestaurantName' and method 'onClick'");
    // castView checks that the found view really is a TextView, so a layout mismatch fails here
    // rather than at a later use of the field.
    target.txtRestaurantName = Utils.castView(view, R.id.txtRestaurantName, "field 'txtRestaurantName'", TextView.class);
    txtRestaurantNameView = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap calls the activity's
    // onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txtBranchName, "field 'txtBranchName' and method 'onClick'");
    target.txtBranchName = Utils.castView(view, R.id.txtBranchName, "field 'txtBranchName'", TextView.class);
    txtBranchNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.asset_image = Utils.findRequiredViewAsType(source, R.id.asset_image, "field 'asset_image'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btnSelectDate, "field 'btnSelectDate' and method 'onClick'");
    // The activity field is a plain View, so no cast is needed here.
    target.btnSelectDate = view;
    btnSelectDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txtServiceType = Utils.findRequiredViewAsType(source, R.id.txtServiceType, "field 'txtServiceType'", TextView.class);
    target.txtServiceTypeDetail = Utils.findRequiredViewAsType(source, R.id.txtServiceTypeDetail, "field 'txtServiceTypeDetail'", TextView.class);
    target.txtTimeHours = Utils.findRequiredViewAsType(source, R.id.txtTimeHours, "field 'txtTimeHours'", TextView.class);
    target.txtChargesDetails = Utils.findRequiredViewAsType(source, R.id.txtChargesDetails, "field 'txtChargesDetails'", TextView.class);
    target.txtServiceDetailTxt = Utils.findRequiredViewAsType(source, R.id.txtServiceDetailTxt, "field 'txtServiceDetailTxt'", TextView.class);
    target.recyclerViewSpareParts = Utils.findRequiredViewAsType(source, R.id.recyclerViewSpareParts, "field 'recyclerViewSpareParts'", RecyclerView.class);
    target.recyclerViewCheckList = Utils.findRequiredViewAsType(source, R.id.recyclerViewCheckList, "field 'recyclerViewCheckList'", RecyclerView.class);
    target.txtSpareParts = Utils.findRequiredViewAsType(source, R.id.txtSpareParts, "field 'txtSpareParts'", TextView.class);
    target.tvChecklist = Utils.findRequiredViewAsType(source, R.id.tvChecklist, "field 'tvChecklist'", TextView.class);
    target.llBrand = Utils.findRequiredViewAsType(source, R.id.llBrand, "field 'llBrand'", LinearLayout.class);
    target.tvBranchLabel = Utils.findRequiredViewAsType(source, R.id.tvBranchLabel, "field 'tvBranchLabel'", TextView.class);
    // bar_icon and btnAssetBox have no activity field; only their click handler is bound, and the
    // reference saved here is the only handle unbind has on them.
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

  @Override
  public void unbind() {
    ServiceTypeDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind throw before it touches the activity.
    this.target = null;

    target.toolbar = null;
    target.txtRestaurantName = null;
    target.txtBranchName = null;
    target.asset_image = null;
    target.btnSelectDate = null;
    target.txtServiceType = null;
    target.txtServiceTypeDetail = null;
    target.txtTimeHours = null;
    target.txtChargesDetails = null;
    target.txtServiceDetailTxt = null;
    target.recyclerViewSpareParts = null;
    target.recyclerViewCheckList = null;
    target.txtSpareParts = null;
    target.tvChecklist = null;
    target.llBrand = null;
    target.tvBranchLabel = null;

    // Removing the listeners drops the anonymous listeners that capture the activity, so the views
    // no longer reach it.
    txtRestaurantNameView.setOnClickListener(null);
    txtRestaurantNameView = null;
    txtBranchNameView.setOnClickListener(null);
    txtBranchNameView = null;
    btnSelectDateView.setOnClickListener(null);
    btnSelectDateView = null;
    barIconView.setOnClickListener(null);
    barIconView = null;
    btnAssetBoxView.setOnClickListener(null);
    btnAssetBoxView = null;
  }
}
