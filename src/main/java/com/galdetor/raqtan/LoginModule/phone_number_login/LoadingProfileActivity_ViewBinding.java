/*
 * Binds the three view fields of LoadingProfileActivity by id and nulls them on unbind. Those
 * nulls are what the activity's checks on fetching_code_icon detect after onDestroy.
 */
package com.galdetor.raqtan.LoginModule.phone_number_login;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdetor.raqtan.R;

public class LoadingProfileActivity_ViewBinding implements Unbinder {
  private LoadingProfileActivity target;

  public LoadingProfileActivity_ViewBinding(LoadingProfileActivity target) {
    // Uses the window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  public LoadingProfileActivity_ViewBinding(LoadingProfileActivity target, View source) {
    this.target = target;

    target.system_wait_logo = Utils.findRequiredViewAsType(source, R.id.system_wait_logo, "field 'system_wait_logo'", ImageView.class);
    target.account_verified_text = Utils.findRequiredViewAsType(source, R.id.account_verified_text, "field 'account_verified_text'", TextView.class);
    // Throws at bind time if the layout has no view with this id, or if that view is not an
    // ImageView.
    target.fetching_code_icon = Utils.findRequiredViewAsType(source, R.id.fetching_code_icon, "field 'fetching_code_icon'", ImageView.class);
  }

  @Override
  public void unbind() {
    LoadingProfileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The target reference is already cleared above, so a second unbind throws instead of
    // repeating these assignments.
    target.system_wait_logo = null;
    target.account_verified_text = null;
    target.fetching_code_icon = null;
  }
}
