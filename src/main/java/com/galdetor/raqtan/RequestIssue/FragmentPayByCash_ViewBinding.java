/*
 * Links FragmentPayByCash's four fields to its inflated layout and sends checkbox taps to onCheck.
 * unbind may run only once; it nulls the fields and detaches the click listener.
 */
package com.galdetor.raqtan.RequestIssue;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdetor.raqtan.R;

public class FragmentPayByCash_ViewBinding implements Unbinder {
  private FragmentPayByCash target;

  private View viewCheckBox;

  public FragmentPayByCash_ViewBinding(final FragmentPayByCash target, View source) {
    this.target = target;

    target.check_icon = Utils.findRequiredViewAsType(source, R.id.check_icon, "field 'check_icon'", ImageView.class);
    View view = Utils.findRequiredView(source, R.id.check_box, "field 'check_box' and method 'onCheck'");
    target.check_box = Utils.castView(view, R.id.check_box, "field 'check_box'", RelativeLayout.class);
    viewCheckBox = view;
    // Debounced, so a rapid double tap before the listener re-enables toggles the checkbox once
    // rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCheck();
      }
    });
    target.instruction = Utils.findRequiredViewAsType(source, R.id.instruction, "field 'instruction'", EditText.class);
    target.instruction_box = Utils.findRequiredViewAsType(source, R.id.instruction_box, "field 'instruction_box'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    FragmentPayByCash target = this.target;
    // A second call throws rather than touching fields and a listener view that are already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.check_icon = null;
    target.check_box = null;
    target.instruction = null;
    target.instruction_box = null;

    viewCheckBox.setOnClickListener(null);
    viewCheckBox = null;
  }
}
