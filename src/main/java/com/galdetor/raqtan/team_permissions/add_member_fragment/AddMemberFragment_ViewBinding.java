/*
 * Wires an AddMemberFragment to its inflated layout: the constructor looks up fourteen views by
 * id, stores them in the fragment's fields and makes the rlNext view call the fragment's Next
 * method on click. unbind reverses this by nulling the same fields and removing that click
 * listener, and it may run only once per binding.
 */
package com.galdetor.raqtan.team_permissions.add_member_fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hbb20.CountryCodePicker;
import com.galdetor.raqtan.R;

public class AddMemberFragment_ViewBinding implements Unbinder {
  private AddMemberFragment target;

  /**
   * Kept apart from target.rlNext so that unbind can still reach the view and remove its click
   * listener after the fragment's fields are cleared.
   */
  private View rlNextView;

  /**
   * Every lookup is required: a missing id, or a view of the wrong class, makes Butterknife throw
   * with the quoted field name, so the layout must contain each id used here.
   */
  public AddMemberFragment_ViewBinding(final AddMemberFragment target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tvNext, "field 'tvNext'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
    target.err_msg_name = Utils.findRequiredViewAsType(source, R.id.err_msg_name, "field 'err_msg_name'", TextView.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", EditText.class);
    target.designation = Utils.findRequiredViewAsType(source, R.id.designation, "field 'designation'", EditText.class);
    target.err_msg_email = Utils.findRequiredViewAsType(source, R.id.err_msg_email, "field 'err_msg_email'", TextView.class);
    target.countryCodePicker = Utils.findRequiredViewAsType(source, R.id.cpp, "field 'countryCodePicker'", CountryCodePicker.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    target.err_msg_phone = Utils.findRequiredViewAsType(source, R.id.err_msg_phone, "field 'err_msg_phone'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.rlNext, "field 'rlNext' and method 'Next'");
    target.rlNext = Utils.castView(view, R.id.rlNext, "field 'rlNext'", RelativeLayout.class);
    rlNextView = view;
    // The debouncing listener ignores clicks that follow the first one until the main thread
    // resets it, which keeps a quick double tap from running Next twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Next();
      }
    });
    target.lastName = Utils.findRequiredViewAsType(source, R.id.lastName, "field 'lastName'", EditText.class);
    target.err_msg_last_name = Utils.findRequiredViewAsType(source, R.id.err_msg_last_name, "field 'err_msg_last_name'", TextView.class);
    target.err_msg_designation = Utils.findRequiredViewAsType(source, R.id.err_msg_designation, "field 'err_msg_designation'", TextView.class);
  }

  @Override
  public void unbind() {
    AddMemberFragment target = this.target;
    // target doubles as the bound flag: a second unbind finds it null and throws instead of
    // touching the fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvNext = null;
    target.name = null;
    target.err_msg_name = null;
    target.email = null;
    target.designation = null;
    target.err_msg_email = null;
    target.countryCodePicker = null;
    target.phone = null;
    target.err_msg_phone = null;
    target.rlNext = null;
    target.lastName = null;
    target.err_msg_last_name = null;
    target.err_msg_designation = null;

    rlNextView.setOnClickListener(null);
    rlNextView = null;
  }
}
