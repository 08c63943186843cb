/*
 * Wires a FeedBackDialog to the views in its inflated layout. The constructor looks up each
 * required view by id in the source view, casts it to the field's type and stores it on the
 * dialog. Clicks on the nsMain and btnSubmit views go to the dialog's single onClick method
 * through debounced listeners. unbind reverses all of this by clearing the dialog's view fields
 * and detaching both listeners. It may run only once per binding, because a second call finds the
 * target already cleared and throws.
 */
package com.galdetor.raqtan.Dashboard.feedback;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdetor.raqtan.R;
import com.willy.ratingbar.ScaleRatingBar;

/**
 * Holds the dialog only between construction and unbind; a null target is how unbind recognises
 * that the bindings were already cleared.
 */
public class FeedBackDialog_ViewBinding implements Unbinder {
  private FeedBackDialog target;

  /**
   * Kept so unbind can remove the click listener from the same view it was attached to.
   */
  private View naMainClickView;

  private View btnSubmitClickView;

  @UiThread
  public FeedBackDialog_ViewBinding(final FeedBackDialog target, View source) {
    this.target = target;

    View view;
    // The description string is used in the exception Utils throws when the id is absent from
    // source, so a missing view fails here instead of surfacing later as a null field.
    view = Utils.findRequiredView(source, R.id.nsMain, "field 'naMain' and method 'onClick'");
    // castView checks the found view against RelativeLayout and fails with the field description
    // if the layout holds another type under this id.
    target.naMain = Utils.castView(view, R.id.nsMain, "field 'naMain'", RelativeLayout.class);
    naMainClickView = view;
    // The debouncing listener ignores a click that arrives before the previous debounced click has
    // been released, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both clickable views share this handler; onClick receives the clicked view and can tell
        // the two apart by it.
        target.onClick(p0);
      }
    });
    target.recyclerFeedbackQuestions = Utils.findRequiredViewAsType(source, R.id.feedbackQuestionsRView, "field 'recyclerFeedbackQuestions'", RecyclerView.class);
    target.tvFeedbackQuestions = Utils.findRequiredViewAsType(source, R.id.feedbackQuestionsText, "field 'tvFeedbackQuestions'", TextView.class);
    target.evReviewParent = Utils.findRequiredViewAsType(source, R.id.evReviewParent, "field 'evReviewParent'", NestedScrollView.class);
    target.evReview = Utils.findRequiredViewAsType(source, R.id.evReview, "field 'evReview'", EditText.class);
    target.ivEquipment = Utils.findRequiredViewAsType(source, R.id.ivEquipment, "field 'ivEquipment'", ImageView.class);
    target.tvJobNo = Utils.findRequiredViewAsType(source, R.id.tvJobNo, "field 'tvJobNo'", TextView.class);
    target.tvEquipmentName = Utils.findRequiredViewAsType(source, R.id.tvEquipmentName, "field 'tvEquipmentName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
    btnSubmitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.nsMainScroll = Utils.findRequiredViewAsType(source, R.id.nsMainScroll, "field 'nsMainScroll'", NestedScrollView.class);
    // vwBottom is bound as a plain View, so no type check is made for it.
    target.vwBottom = Utils.findRequiredView(source, R.id.vwBottom, "field 'vwBottom'");
    target.behaviourRating = Utils.findRequiredViewAsType(source, R.id.behaviourRating, "field 'behaviourRating'", ScaleRatingBar.class);
    target.appearanceRating = Utils.findRequiredViewAsType(source, R.id.appearanceRating, "field 'appearanceRating'", ScaleRatingBar.class);
    target.serviceRating = Utils.findRequiredViewAsType(source, R.id.serviceRating, "field 'serviceRating'", ScaleRatingBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedBackDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes a repeated unbind hit the exception above.
    this.target = null;

    target.naMain = null;
    target.recyclerFeedbackQuestions = null;
    target.tvFeedbackQuestions = null;
    target.evReviewParent = null;
    target.evReview = null;
    target.ivEquipment = null;
    target.tvJobNo = null;
    target.tvEquipmentName = null;
    target.btnSubmit = null;
    target.nsMainScroll = null;
    target.vwBottom = null;
    target.behaviourRating = null;
    target.appearanceRating = null;
    target.serviceRating = null;

    // Removing the listeners drops their references to the dialog, so the views no longer keep it
    // reachable.
    naMainClickView.setOnClickListener(null);
    naMainClickView = null;
    btnSubmitClickView.setOnClickListener(null);
    btnSubmitClickView = null;
  }
}
