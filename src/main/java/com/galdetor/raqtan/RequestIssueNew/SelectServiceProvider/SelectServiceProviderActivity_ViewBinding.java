/*
 * Connects SelectServiceProviderActivity's annotated fields and its click handler to views in the
 * layout, and releases them in unbind. Each view is looked up by id and fails with the quoted
 * field or method name if it is missing. The back icon and the retry button both forward clicks to
 * target.onClick through a debouncing listener.
 */
package com.galdetor.raqtan.RequestIssueNew.SelectServiceProvider;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdetor.raqtan.R;

public class SelectServiceProviderActivity_ViewBinding implements Unbinder {
  private SelectServiceProviderActivity target;

  /**
   * The clicked views are kept so that unbind can remove their listeners.
   */
  private View view7f0a00c3;

  private View view7f0a0362;

  public SelectServiceProviderActivity_ViewBinding(SelectServiceProviderActivity target) {
    // Uses the window's decor view as the search root, so any view in the content can be found.
    this(target, target.getWindow().getDecorView());
  }

  public SelectServiceProviderActivity_ViewBinding(final SelectServiceProviderActivity target,
      View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.err_layout = Utils.findRequiredViewAsType(source, R.id.err_layout, "field 'err_layout'", RelativeLayout.class);
    target.error_layout = Utils.findRequiredView(source, R.id.error_layout, "field 'error_layout'");
    target.recyclerViewServiceProvider = Utils.findRequiredViewAsType(source, R.id.recyclerViewServiceProvider, "field 'recyclerViewServiceProvider'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.bar_icon, "method 'onClick'");
    view7f0a00c3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.error_btn_retry, "method 'onClick'");
    view7f0a0362 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SelectServiceProviderActivity target = this.target;
    // A second call throws, because target has already been cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.err_layout = null;
    target.error_layout = null;
    target.recyclerViewServiceProvider = null;

    view7f0a00c3.setOnClickListener(null);
    view7f0a00c3 = null;
    view7f0a0362.setOnClickListener(null);
    view7f0a0362 = null;
  }
}
