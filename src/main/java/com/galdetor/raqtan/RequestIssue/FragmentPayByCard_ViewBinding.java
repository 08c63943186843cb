/*
 * Connects FragmentPayByCard's annotated fields to views in its inflated layout and routes taps on
 * the change-card link to payByCardSelected. The constructor fills the fields. unbind clears them
 * and the click listener, after which the fragment's view fields are null.
 */
package com.galdetor.raqtan.RequestIssue;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdetor.raqtan.R;

public class FragmentPayByCard_ViewBinding implements Unbinder {
  private FragmentPayByCard target;

  private View viewTvChangeCard;

  public FragmentPayByCard_ViewBinding(final FragmentPayByCard target, View source) {
    this.target = target;

    // Each lookup throws an exception that includes the quoted field description if the id is
    // missing or the view is not of the given type.
    target.edtCardNumber = Utils.findRequiredViewAsType(source, R.id.card_number, "field 'edtCardNumber'", EditText.class);
    target.edtExpiryMonth = Utils.findRequiredViewAsType(source, R.id.expiry_month, "field 'edtExpiryMonth'", EditText.class);
    target.edtExpiryYear = Utils.findRequiredViewAsType(source, R.id.expiry_year, "field 'edtExpiryYear'", EditText.class);
    target.edtCVC = Utils.findRequiredViewAsType(source, R.id.cvc, "field 'edtCVC'", EditText.class);
    target.rl_enter_card_details = Utils.findRequiredViewAsType(source, R.id.rl_enter_card_details, "field 'rl_enter_card_details'", RelativeLayout.class);
    target.rl_card_details = Utils.findRequiredViewAsType(source, R.id.rl_card_details, "field 'rl_card_details'", RelativeLayout.class);
    target.tv_card_no = Utils.findRequiredViewAsType(source, R.id.tv_card_no, "field 'tv_card_no'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.tv_change_card, "field 'tv_change_card' and method 'payByCardSelected'");
    target.tv_change_card = Utils.castView(view, R.id.tv_change_card, "field 'tv_change_card'", TextView.class);
    viewTvChangeCard = view;
    // The debouncing listener ignores further clicks until the main thread re-enables it, so a
    // quick double tap runs payByCardSelected once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.payByCardSelected();
      }
    });
    target.cardimage = Utils.findRequiredViewAsType(source, R.id.cardimage, "field 'cardimage'", ImageView.class);
  }

  @Override
  public void unbind() {
    FragmentPayByCard target = this.target;
    // A second unbind throws here instead of reaching the listener view that the first call
    // already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtCardNumber = null;
    target.edtExpiryMonth = null;
    target.edtExpiryYear = null;
    target.edtCVC = null;
    target.rl_enter_card_details = null;
    target.rl_card_details = null;
    target.tv_card_no = null;
    target.tv_change_card = null;
    target.cardimage = null;

    // Removing the listener drops the view's reference back to the fragment through this binding.
    viewTvChangeCard.setOnClickListener(null);
    viewTvChangeCard = null;
  }
}
