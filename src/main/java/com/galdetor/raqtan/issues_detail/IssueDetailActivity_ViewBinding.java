/*
 * Connects IssueDetailActivity's view fields to views in its layout and later clears them. Each
 * constructor looks up every listed id under the given root and writes the typed view into the
 * matching field of the activity. Unbind then sets each of those fields back to null and forgets
 * the activity. One instance binds once and can be unbound once.
 */
package com.galdetor.raqtan.issues_detail;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdetor.raqtan.R;

public class IssueDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null afterwards marks the bindings as cleared.
   */
  private IssueDetailActivity target;

  /**
   * Uses the window's decor view as the search root, so any view in the activity's whole window
   * hierarchy can be found.
   */
  public IssueDetailActivity_ViewBinding(IssueDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Fields are assigned directly, so they must be visible from this package and not private in
   * IssueDetailActivity.
   */
  public IssueDetailActivity_ViewBinding(IssueDetailActivity target, View source) {
    this.target = target;

    // Each lookup is required: if the id is absent under source, ButterKnife throws an exception
    // whose message names the quoted field, and a view of another class also fails rather than
    // being assigned. Adding a field here therefore needs that id in the layout the activity
    // shows.
    target.linearServiceDetail = Utils.findRequiredViewAsType(source, R.id.linearServiceDetail, "field 'linearServiceDetail'", LinearLayout.class);
    target.imgServiceDetail = Utils.findRequiredViewAsType(source, R.id.imgServiceDetail, "field 'imgServiceDetail'", ImageView.class);
    target.txtServiceDetail = Utils.findRequiredViewAsType(source, R.id.txtServiceDetail, "field 'txtServiceDetail'", TextView.class);
    target.linearSiteImages = Utils.findRequiredViewAsType(source, R.id.linearSiteImages, "field 'linearSiteImages'", LinearLayout.class);
    target.imgSiteImages = Utils.findRequiredViewAsType(source, R.id.imgSiteImages, "field 'imgSiteImages'", ImageView.class);
    target.txtSiteImages = Utils.findRequiredViewAsType(source, R.id.txtSiteImages, "field 'txtSiteImages'", TextView.class);
    target.linearQuotations = Utils.findRequiredViewAsType(source, R.id.linearQuotations, "field 'linearQuotations'", LinearLayout.class);
    target.imgQuotations = Utils.findRequiredViewAsType(source, R.id.imgQuotations, "field 'imgQuotations'", ImageView.class);
    target.txtQuotations = Utils.findRequiredViewAsType(source, R.id.txtQuotations, "field 'txtQuotations'", TextView.class);
    target.frameServiceDetail = Utils.findRequiredViewAsType(source, R.id.frameServiceDetail, "field 'frameServiceDetail'", FrameLayout.class);
    target.frameSiteImages = Utils.findRequiredViewAsType(source, R.id.frameSiteImages, "field 'frameSiteImages'", FrameLayout.class);
    target.frameQuotations = Utils.findRequiredViewAsType(source, R.id.frameQuotations, "field 'frameQuotations'", FrameLayout.class);
    target.imgRedDot = Utils.findRequiredViewAsType(source, R.id.imgRedDot, "field 'imgRedDot'", ImageView.class);
    target.relativeToolbarBG = Utils.findRequiredViewAsType(source, R.id.relativeToolbarBG, "field 'relativeToolbarBG'", RelativeLayout.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.imgBack, "field 'imgBack'", ImageView.class);
    target.txtScreenTitle = Utils.findRequiredViewAsType(source, R.id.txtScreenTitle, "field 'txtScreenTitle'", TextView.class);
    target.frameAvLoading = Utils.findRequiredViewAsType(source, R.id.frameAvLoading, "field 'frameAvLoading'", FrameLayout.class);
    target.imgSignature = Utils.findRequiredViewAsType(source, R.id.imgSignature, "field 'imgSignature'", ImageView.class);
    // imageRedDot and imgRedDot are separate fields bound to separate ids.
    target.imageRedDot = Utils.findRequiredViewAsType(source, R.id.imageRedDot, "field 'imageRedDot'", ImageView.class);
    target.imgCall = Utils.findRequiredViewAsType(source, R.id.imgCall, "field 'imgCall'", ImageView.class);
    target.llBottomController = Utils.findRequiredViewAsType(source, R.id.llBottomController, "field 'llBottomController'", LinearLayout.class);
    target.tvBottomControllerText = Utils.findRequiredViewAsType(source, R.id.tvBottomControllerText, "field 'tvBottomControllerText'", TextView.class);
    target.btnYes = Utils.findRequiredViewAsType(source, R.id.btnYes, "field 'btnYes'", Button.class);
    target.btnSelectAnotherTime = Utils.findRequiredViewAsType(source, R.id.btnSelectAnotherTime, "field 'btnSelectAnotherTime'", Button.class);
    target.llQuotationViewController = Utils.findRequiredViewAsType(source, R.id.llQuotationViewController, "field 'llQuotationViewController'", LinearLayout.class);
    target.btnViewQuotation = Utils.findRequiredViewAsType(source, R.id.btnViewQuotation, "field 'btnViewQuotation'", Button.class);
    target.llActionButtons = Utils.findRequiredViewAsType(source, R.id.llActionButtons, "field 'llActionButtons'", LinearLayout.class);
    target.rlContainer = Utils.findRequiredViewAsType(source, R.id.rlContainer, "field 'rlContainer'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // Copying target to a local lets the field be cleared first, so a second unbind finds null and
    // throws instead of running again.
    IssueDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views; code that touches these
    // fields after unbind sees null.
    target.linearServiceDetail = null;
    target.imgServiceDetail = null;
    target.txtServiceDetail = null;
    target.linearSiteImages = null;
    target.imgSiteImages = null;
    target.txtSiteImages = null;
    target.linearQuotations = null;
    target.imgQuotations = null;
    target.txtQuotations = null;
    target.frameServiceDetail = null;
    target.frameSiteImages = null;
    target.frameQuotations = null;
    target.imgRedDot = null;
    target.relativeToolbarBG = null;
    target.imgBack = null;
    target.txtScreenTitle = null;
    target.frameAvLoading = null;
    target.imgSignature = null;
    target.imageRedDot = null;
    target.imgCall = null;
    target.llBottomController = null;
    target.tvBottomControllerText = null;
    target.btnYes = null;
    target.btnSelectAnotherTime = null;
    target.llQuotationViewController = null;
    target.btnViewQuotation = null;
    target.llActionButtons = null;
    target.rlContainer = null;
  }
}
