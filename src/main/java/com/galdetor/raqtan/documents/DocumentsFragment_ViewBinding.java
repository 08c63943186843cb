/*
 * Connects DocumentsFragment to its inflated layout. The constructor finds each view under source,
 * stores it in the fragment's fields and attaches a click listener; unbind undoes all of it. The
 * fragment binds in onCreateView and unbinds in onDestroyView, so the fields hold views only
 * between those two calls.
 */
package com.galdetor.raqtan.documents;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.galdetor.raqtan.R;

/**
 * Binds DocumentsFragment's toolbar, tabs and pager, and sends bar_icon clicks to openDrawer.
 */
public class DocumentsFragment_ViewBinding implements Unbinder {
  private DocumentsFragment target;

  /**
   * Held here because the fragment has no bar_icon field, and unbind needs the view to detach its
   * listener.
   */
  private View barIconView;

  @UiThread
  public DocumentsFragment_ViewBinding(final DocumentsFragment target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    // Searches everything under source, so it finds the icon inside the included toolbar.
    view = Utils.findRequiredView(source, R.id.bar_icon, "method 'openDrawer'");
    barIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openDrawer();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DocumentsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tabLayout = null;
    target.viewPager = null;

    barIconView.setOnClickListener(null);
    barIconView = null;
  }
}
