/*
 * Fills the option row holder's two view fields by id lookup in its layout, and clears them again
 * on unbind, which may run just once.
 */
package com.galdetor.raqtan.Adapters.Options;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdetor.raqtan.R;

public class OptionAdapter$OptionVH_ViewBinding implements Unbinder {
  private OptionAdapter.OptionVH target;

  public OptionAdapter$OptionVH_ViewBinding(OptionAdapter.OptionVH target, View source) {
    this.target = target;

    // A missing or wrongly typed view throws, with the quoted field name in the message.
    target.optionLayout = Utils.findRequiredViewAsType(source, R.id.option, "field 'optionLayout'", LinearLayout.class);
    target.txtOption = Utils.findRequiredViewAsType(source, R.id.txtOption, "field 'txtOption'", TextView.class);
  }

  @Override
  public void unbind() {
    OptionAdapter.OptionVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the reference first makes any second unbind call throw above.
    this.target = null;

    target.optionLayout = null;
    target.txtOption = null;
  }
}
