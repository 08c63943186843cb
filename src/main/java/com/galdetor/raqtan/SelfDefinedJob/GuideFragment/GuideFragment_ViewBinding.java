/*
 * Connects the fragment's view fields to views found under the given root and wires the retry
 * button, then undoes all of it on unbind. The constructor looks up each required view by id,
 * checks its type and stores it straight on the fragment, so the fragment must expose these
 * fields. unbind may run only once after construction: it clears every stored reference and the
 * click listener, and a second call throws.
 */
package com.galdetor.raqtan.SelfDefinedJob.GuideFragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdetor.raqtan.R;
import com.wang.avi.AVLoadingIndicatorView;

public class GuideFragment_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind; null marks the bindings as already cleared.
   */
  private GuideFragment target;

  /**
   * Kept so unbind can detach the listener from the retry button.
   */
  private View view7f090144;

  public GuideFragment_ViewBinding(final GuideFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or the view has another type; the
    // quoted text names the field in that error.
    target.frameImage = Utils.findRequiredViewAsType(source, R.id.frameImage, "field 'frameImage'", RelativeLayout.class);
    target.frameVideos = Utils.findRequiredViewAsType(source, R.id.frameVideos, "field 'frameVideos'", RelativeLayout.class);
    target.frameDocument = Utils.findRequiredViewAsType(source, R.id.frameDocument, "field 'frameDocument'", RelativeLayout.class);
    target.frameInformation = Utils.findRequiredViewAsType(source, R.id.frameInformation, "field 'frameInformation'", RelativeLayout.class);
    target.recyclerViewImage = Utils.findRequiredViewAsType(source, R.id.recyclerViewImage, "field 'recyclerViewImage'", RecyclerView.class);
    target.recyclerViewVideos = Utils.findRequiredViewAsType(source, R.id.recyclerViewVideos, "field 'recyclerViewVideos'", RecyclerView.class);
    target.recyclerViewDocument = Utils.findRequiredViewAsType(source, R.id.recyclerViewDocument, "field 'recyclerViewDocument'", RecyclerView.class);
    target.txtInformationDescription = Utils.findRequiredViewAsType(source, R.id.txtInformationDescription, "field 'txtInformationDescription'", TextView.class);
    target.loaderInformation = Utils.findRequiredViewAsType(source, R.id.loaderInformation, "field 'loaderInformation'", AVLoadingIndicatorView.class);
    target.loaderImages = Utils.findRequiredViewAsType(source, R.id.loaderImages, "field 'loaderImages'", AVLoadingIndicatorView.class);
    target.loaderVideo = Utils.findRequiredViewAsType(source, R.id.loaderVideo, "field 'loaderVideo'", AVLoadingIndicatorView.class);
    target.loaderDocument = Utils.findRequiredViewAsType(source, R.id.loaderDocument, "field 'loaderDocument'", AVLoadingIndicatorView.class);
    target.llMainView = Utils.findRequiredViewAsType(source, R.id.llMainView, "field 'llMainView'", LinearLayout.class);
    target.llPayment = Utils.findRequiredViewAsType(source, R.id.llPayment, "field 'llPayment'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnRetry, "method 'onClick'");
    view7f090144 = view;
    // The debouncing listener ignores further clicks until it is re-enabled on the main thread, so
    // a burst of taps calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    GuideFragment target = this.target;
    // Copying to a local and nulling the field before clearing makes a second unbind fail at once
    // instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frameImage = null;
    target.frameVideos = null;
    target.frameDocument = null;
    target.frameInformation = null;
    target.recyclerViewImage = null;
    target.recyclerViewVideos = null;
    target.recyclerViewDocument = null;
    target.txtInformationDescription = null;
    target.loaderInformation = null;
    target.loaderImages = null;
    target.loaderVideo = null;
    target.loaderDocument = null;
    target.llMainView = null;
    target.llPayment = null;

    // Removing the listener drops the reference the anonymous listener keeps to the fragment.
    view7f090144.setOnClickListener(null);
    view7f090144 = null;
  }
}
