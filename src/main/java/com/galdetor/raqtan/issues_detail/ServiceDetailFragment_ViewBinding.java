/*
 * Connects a ServiceDetailFragment to the views of an already inflated layout, and later
 * disconnects it. The constructor looks up each id under the given source view, casts the view and
 * stores it in the matching fragment field. For four clickable views it also installs a listener
 * that passes every click to the fragment's single onClick method. The binder keeps its own
 * references to those four views so that unbind can detach their listeners after it has cleared
 * every fragment field. The constructor must run once the layout exists, and unbind may be called
 * only once per binding.
 */
package com.galdetor.raqtan.issues_detail;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdetor.raqtan.R;

public class ServiceDetailFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled; unbind sets this to null, which is how a second unbind call
   * is detected.
   */
  private ServiceDetailFragment target;

  /**
   * Clickable views are held here, apart from the fragment fields, because unbind clears the
   * fragment fields first and still needs these views to remove their listeners.
   */
  private View rlTechnicianContactView;

  private View btnCancelView;

  private View btnSubmitView;

  /**
   * The left button has no fragment field, so this is the only reference to it.
   */
  private View leftButtonView;

  /**
   * Every lookup is required: a missing id or a view of another type makes the helper throw, and
   * the quoted description names the field or method in that error. Lookups run in order, so the
   * first absent view stops binding of everything after it.
   */
  public ServiceDetailFragment_ViewBinding(final ServiceDetailFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: it is fetched untyped first so the same reference can be
    // cast into a field and also given a listener.
    View view;
    // Plain fields are found and cast in one step; the quoted text appears only in the error
    // raised when the lookup fails.
    target.txtType = Utils.findRequiredViewAsType(source, R.id.txtType, "field 'txtType'", TextView.class);
    target.txtStatus = Utils.findRequiredViewAsType(source, R.id.txtStatus, "field 'txtStatus'", TextView.class);
    target.txtDateAndTime = Utils.findRequiredViewAsType(source, R.id.txtDateAndTime, "field 'txtDateAndTime'", TextView.class);
    target.txtProductNameAndDesc = Utils.findRequiredViewAsType(source, R.id.txtProductNameAndDesc, "field 'txtProductNameAndDesc'", TextView.class);
    target.txtRestaurantName = Utils.findRequiredViewAsType(source, R.id.txtRestaurantName, "field 'txtRestaurantName'", TextView.class);
    target.txtRestaurantBranch = Utils.findRequiredViewAsType(source, R.id.txtRestaurantBranch, "field 'txtRestaurantBranch'", TextView.class);
    target.txtProblemDesc = Utils.findRequiredViewAsType(source, R.id.txtProblemDesc, "field 'txtProblemDesc'", TextView.class);
    target.recyclerViewTimeline = Utils.findRequiredViewAsType(source, R.id.recyclerViewTimeline, "field 'recyclerViewTimeline'", RecyclerView.class);
    target.recyclerChecklist = Utils.findRequiredViewAsType(source, R.id.recyclerChecklist, "field 'recyclerChecklist'", RecyclerView.class);
    target.txtLblServiceTimeline = Utils.findRequiredViewAsType(source, R.id.txtLblServiceTimeline, "field 'txtLblServiceTimeline'", TextView.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    target.linearContent = Utils.findRequiredViewAsType(source, R.id.linearContent, "field 'linearContent'", LinearLayout.class);
    target.txtProblemLbl = Utils.findRequiredViewAsType(source, R.id.txtProblemLbl, "field 'txtProblemLbl'", TextView.class);
    target.timelineContainer = Utils.findRequiredViewAsType(source, R.id.timelineContainer, "field 'timelineContainer'", FrameLayout.class);
    target.txtChcklist = Utils.findRequiredViewAsType(source, R.id.txtChcklist, "field 'txtChcklist'", TextView.class);
    target.tvAppointmentTime = Utils.findRequiredViewAsType(source, R.id.tvAppointmentTime, "field 'tvAppointmentTime'", TextView.class);
    target.llPaymentDetail = Utils.findRequiredViewAsType(source, R.id.llPaymentDetail, "field 'llPaymentDetail'", LinearLayout.class);
    target.tvPaymentMethod = Utils.findRequiredViewAsType(source, R.id.tvPaymentMethod, "field 'tvPaymentMethod'", TextView.class);
    target.tvTransaction = Utils.findRequiredViewAsType(source, R.id.tvTransaction, "field 'tvTransaction'", TextView.class);
    target.tvPaymentDate = Utils.findRequiredViewAsType(source, R.id.tvPaymentDate, "field 'tvPaymentDate'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tvAmount, "field 'tvAmount'", TextView.class);
    target.llTransaction = Utils.findRequiredViewAsType(source, R.id.llTransaction, "field 'llTransaction'", LinearLayout.class);
    target.tvTechName = Utils.findRequiredViewAsType(source, R.id.tvTechName, "field 'tvTechName'", TextView.class);
    target.ivContact = Utils.findRequiredViewAsType(source, R.id.ivContact, "field 'ivContact'", ImageView.class);
    // Found untyped first, then cast to RelativeLayout for the field; the raw reference is kept
    // for unbind.
    view = Utils.findRequiredView(source, R.id.rlTechnicianContact, "field 'rlTechnicianContact' and method 'onClick'");
    target.rlTechnicianContact = Utils.castView(view, R.id.rlTechnicianContact, "field 'rlTechnicianContact'", RelativeLayout.class);
    rlTechnicianContactView = view;
    // Clicks are debounced and passed to the fragment's onClick along with the clicked view. All
    // four clickable views share that one method, so it has to tell them apart by the view it
    // receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.problemBox = Utils.findRequiredViewAsType(source, R.id.problemBox, "field 'problemBox'", LinearLayout.class);
    target.bgBoxAnswers = Utils.findRequiredViewAsType(source, R.id.bgBoxAnswers, "field 'bgBoxAnswers'", CardView.class);
    target.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.btnCancel, "field 'btnCancel' and method 'onClick'");
    target.btnCancel = Utils.castView(view, R.id.btnCancel, "field 'btnCancel'", Button.class);
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The btnSubmit field is bound from the right_button id and typed as a RelativeLayout, not a
    // Button, so code that uses btnSubmit gets only layout methods.
    view = Utils.findRequiredView(source, R.id.right_button, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = Utils.castView(view, R.id.right_button, "field 'btnSubmit'", RelativeLayout.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The field is recyclerViewAnserList while the id is recyclerViewAnswerList; renaming the
    // fragment field means changing this assignment, not the id.
    target.recyclerViewAnserList = Utils.findRequiredViewAsType(source, R.id.recyclerViewAnswerList, "field 'recyclerViewAnserList'", RecyclerView.class);
    target.llBrand = Utils.findRequiredViewAsType(source, R.id.llBrand, "field 'llBrand'", LinearLayout.class);
    target.tvBranchLabel = Utils.findRequiredViewAsType(source, R.id.tvBranchLabel, "field 'tvBranchLabel'", TextView.class);
    target.rvProblemOptions = Utils.findRequiredViewAsType(source, R.id.rvProblemOptions, "field 'rvProblemOptions'", RecyclerView.class);
    // left_button is looked up only to attach a click handler; no fragment field receives it.
    view = Utils.findRequiredView(source, R.id.left_button, "method 'onClick'");
    leftButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Reading target and setting it to null before any field is cleared makes a repeated unbind
    // throw instead of silently doing nothing.
    ServiceDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is cleared, so the fragment holds no views from a layout
    // that is being discarded.
    target.txtType = null;
    target.txtStatus = null;
    target.txtDateAndTime = null;
    target.txtProductNameAndDesc = null;
    target.txtRestaurantName = null;
    target.txtRestaurantBranch = null;
    target.txtProblemDesc = null;
    target.recyclerViewTimeline = null;
    target.recyclerChecklist = null;
    target.txtLblServiceTimeline = null;
    target.nestedScrollView = null;
    target.linearContent = null;
    target.txtProblemLbl = null;
    target.timelineContainer = null;
    target.txtChcklist = null;
    target.tvAppointmentTime = null;
    target.llPaymentDetail = null;
    target.tvPaymentMethod = null;
    target.tvTransaction = null;
    target.tvPaymentDate = null;
    target.tvAmount = null;
    target.llTransaction = null;
    target.tvTechName = null;
    target.ivContact = null;
    target.rlTechnicianContact = null;
    target.problemBox = null;
    target.bgBoxAnswers = null;
    target.parent = null;
    target.btnCancel = null;
    target.btnSubmit = null;
    target.recyclerViewAnserList = null;
    target.llBrand = null;
    target.tvBranchLabel = null;
    target.rvProblemOptions = null;

    // Listeners are removed from the kept views because each anonymous listener captures the
    // fragment; without this, a view that outlives the binding would still call into it.
    rlTechnicianContactView.setOnClickListener(null);
    rlTechnicianContactView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    leftButtonView.setOnClickListener(null);
    leftButtonView = null;
  }
}
