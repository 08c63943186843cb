/*
 * Wires the job-creation screen's toolbar, loading panel, error texts and button box into
 * CreateJobActivity fields, and sends clicks on the bar icon, retry button and change-card button
 * to the activity's onClick. The activity has no fields for those three clickable views, so only
 * this binding keeps them, for unbind to detach their listeners. unbind nulls the activity fields
 * and may run only once.
 */
package com.galdetor.raqtan.RequestIssueNew.CreateJob;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdetor.raqtan.R;

public class CreateJobActivity_ViewBinding implements Unbinder {
  private CreateJobActivity target;

  private View barIconView;

  private View btnRetryView;

  private View btnChangeCardView;

  public CreateJobActivity_ViewBinding(CreateJobActivity target) {
    // Uses the decor view as the lookup root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public CreateJobActivity_ViewBinding(final CreateJobActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.loading_dialog = Utils.findRequiredViewAsType(source, R.id.loading_dialog, "field 'loading_dialog'", LinearLayout.class);
    // Field names differ from their layout ids (fetching_slot_logo, fetching_slots_heading,
    // fetching_asset_text); the lookup uses the ids, so renaming a layout id means changing it
    // here.
    target.loadingDrawable = Utils.findRequiredViewAsType(source, R.id.fetching_slot_logo, "field 'loadingDrawable'", ImageView.class);
    target.txtErrorHeading = Utils.findRequiredViewAsType(source, R.id.fetching_slots_heading, "field 'txtErrorHeading'", TextView.class);
    target.txtErrorDetail = Utils.findRequiredViewAsType(source, R.id.fetching_asset_text, "field 'txtErrorDetail'", TextView.class);
    target.btnBox = Utils.findRequiredViewAsType(source, R.id.btnBox, "field 'btnBox'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.bar_icon, "method 'onClick'");
    barIconView = view;
    // All three clickable views share target.onClick, which must branch on the view id; repeated
    // clicks are debounced.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnRetry, "method 'onClick'");
    btnRetryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnChangeCard, "method 'onClick'");
    btnChangeCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CreateJobActivity target = this.target;
    // A second unbind throws here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.loading_dialog = null;
    target.loadingDrawable = null;
    target.txtErrorHeading = null;
    target.txtErrorDetail = null;
    target.btnBox = null;

    barIconView.setOnClickListener(null);
    barIconView = null;
    btnRetryView.setOnClickListener(null);
    btnRetryView = null;
    btnChangeCardView.setOnClickListener(null);
    btnChangeCardView = null;
  }
}
