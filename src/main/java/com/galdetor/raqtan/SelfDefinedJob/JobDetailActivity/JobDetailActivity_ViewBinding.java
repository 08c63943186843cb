/*
 * Wires the job-detail activity's layout views into the activity's fields and routes three clicks
 * to the activity's onClick method. unbind undoes all of this. The constructor looks up each view
 * by id and casts it where a typed field needs it. It also keeps the three clickable views in its
 * own fields, because unbind must reach them again to remove their listeners after the activity's
 * references are cleared. target doubles as the bound/unbound flag, so unbind can succeed only
 * once.
 */
package com.galdetor.raqtan.SelfDefinedJob.JobDetailActivity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdetor.raqtan.R;

public class JobDetailActivity_ViewBinding implements Unbinder {
  private JobDetailActivity target;

  private View view7f09039b;

  private View view7f090398;

  private View view7f0900f3;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set when this runs.
   */
  public JobDetailActivity_ViewBinding(JobDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public JobDetailActivity_ViewBinding(final JobDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when its id is absent, naming the field and method from the
    // description string. A layout change that drops any of these ids fails here.
    view = Utils.findRequiredView(source, R.id.linearJobDetail, "field 'linearJobDetail' and method 'onClick'");
    target.linearJobDetail = Utils.castView(view, R.id.linearJobDetail, "field 'linearJobDetail'", LinearLayout.class);
    view7f09039b = view;
    // The debouncing wrapper drops rapid repeat taps. All three listeners forward the tapped view
    // to the same target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imgJobDetail = Utils.findRequiredViewAsType(source, R.id.imgJobDetail, "field 'imgJobDetail'", ImageView.class);
    target.txtJobDetail = Utils.findRequiredViewAsType(source, R.id.txtJobDetail, "field 'txtJobDetail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linearGuide, "field 'linearGuide' and method 'onClick'");
    target.linearGuide = Utils.castView(view, R.id.linearGuide, "field 'linearGuide'", LinearLayout.class);
    view7f090398 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imgGuide = Utils.findRequiredViewAsType(source, R.id.imgGuide, "field 'imgGuide'", ImageView.class);
    target.txtGuide = Utils.findRequiredViewAsType(source, R.id.txtGuide, "field 'txtGuide'", TextView.class);
    target.frameJobDetail = Utils.findRequiredViewAsType(source, R.id.frameJobDetail, "field 'frameJobDetail'", FrameLayout.class);
    target.frameGuide = Utils.findRequiredViewAsType(source, R.id.frameGuide, "field 'frameGuide'", FrameLayout.class);
    target.toolbar = Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    // bar_icon gets only a click listener and no field in the activity, so view7f0900f3 is the
    // only reference kept to it.
    view = Utils.findRequiredView(source, R.id.bar_icon, "method 'onClick'");
    view7f0900f3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    JobDetailActivity target = this.target;
    // A second call throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linearJobDetail = null;
    target.imgJobDetail = null;
    target.txtJobDetail = null;
    target.linearGuide = null;
    target.imgGuide = null;
    target.txtGuide = null;
    target.frameJobDetail = null;
    target.frameGuide = null;
    target.toolbar = null;

    view7f09039b.setOnClickListener(null);
    view7f09039b = null;
    view7f090398.setOnClickListener(null);
    view7f090398 = null;
    view7f0900f3.setOnClickListener(null);
    view7f0900f3 = null;
  }
}
