/*
 * Wires a SettingsFragment to its layout through ButterKnife's Unbinder contract. The constructor
 * looks up each required view in source, stores it in the fragment's field, and attaches click,
 * focus, touch, editor or text listeners that forward to the fragment's handler methods. It also
 * keeps each listened view and each TextWatcher in a field of its own. unbind must run once; after
 * it, the fragment's view fields are null and every listener attached here is removed, so the
 * views no longer hold a path back to the fragment.
 */
package com.galdetor.raqtan.Settings.SettingsFragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hbb20.CountryCodePicker;
import com.galdetor.raqtan.R;

public class SettingsFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null here means the bindings are already gone.
   */
  private SettingsFragment target;

  /**
   * Each view field below keeps a view that got a listener, so unbind can detach it; views bound
   * without listeners get no field here.
   */
  private View view7f090177;

  private View view7f090486;
  /**
   * Kept so unbind can pass the same instance to removeTextChangedListener; a new watcher object
   * would not match, and the old one would stay attached.
   */
  private TextWatcher view7f090486TextWatcher;

  private View view7f09019d;
  private TextWatcher view7f09019dTextWatcher;

  private View view7f090224;
  private TextWatcher view7f090224TextWatcher;

  private View view7f0904f5;
  private TextWatcher view7f0904f5TextWatcher;

  private View view7f090380;
  private View view7f090432;
  private View view7f0907f8;
  private View view7f0904b8;
  private View view7f09060a;
  private View view7f0905dd;

  private View view7f0900b0;
  private TextWatcher view7f0900b0TextWatcher;

  private View view7f090803;
  private TextWatcher view7f090803TextWatcher;

  private View view7f0900f3;
  private View view7f090389;

  /**
   * Every lookup here must succeed, so source must be the inflated settings layout containing all
   * these ids.
   */
  public SettingsFragment_ViewBinding(final SettingsFragment target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    View view;
    // findRequiredView fails if the id is missing, and the quoted text names the field and methods
    // bound to it for that failure's message.
    view = Utils.findRequiredView(source, R.id.change_password_btn, "field 'change_password_btn' and method 'ChangePasswordBtn'");
    target.change_password_btn = Utils.castView(view, R.id.change_password_btn, "field 'change_password_btn'", RelativeLayout.class);
    view7f090177 = view;
    // DebouncingOnClickListener passes a click on to doClick only after filtering quick repeats.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ChangePasswordBtn();
      }
    });
    view = Utils.findRequiredView(source, R.id.name, "field 'name', method 'onNameFocusChange', and method 'onNameTextChanged'");
    target.name = Utils.castView(view, R.id.name, "field 'name'", EditText.class);
    view7f090486 = view;
    // The hasFocus flag p1 is dropped, so onNameFocusChange runs both when the field gains focus
    // and when it loses it, and must read the state from the view it gets.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onNameFocusChange(p0);
      }
    });
    // Only onTextChanged forwards, and the handler gets no arguments, so it must read the field
    // itself. It fires on every edit, including text set from code.
    view7f090486TextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onNameTextChanged();
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view7f090486TextWatcher);
    // Company, email and phone reuse onNameFocusChange, and the view passed in is the only way the
    // handler tells them apart.
    view = Utils.findRequiredView(source, R.id.company, "field 'company', method 'onNameFocusChange', and method 'onCompanyTextChanged'");
    target.company = Utils.castView(view, R.id.company, "field 'company'", EditText.class);
    view7f09019d = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onNameFocusChange(p0);
      }
    });
    view7f09019dTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onCompanyTextChanged();
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view7f09019dTextWatcher);
    // Email gets three listeners: clicks go to the shared onClick, besides focus and text changes.
    view = Utils.findRequiredView(source, R.id.email, "field 'email', method 'onClick', method 'onNameFocusChange', and method 'onEmailTextChaned'");
    target.email = Utils.castView(view, R.id.email, "field 'email'", EditText.class);
    view7f090224 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onClick is shared by six views here (email, user_image, notification_btn, save_btn_,
        // rlPermissionButton, languageBtn), so it must branch on the view it receives.
        target.onClick(p0);
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onNameFocusChange(p0);
      }
    });
    view7f090224TextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onEmailTextChaned();
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view7f090224TextWatcher);
    // No listener is attached to the country picker, so unbind only clears its field.
    target.countryCodePicker = Utils.findRequiredViewAsType(source, R.id.cpp, "field 'countryCodePicker'", CountryCodePicker.class);
    view = Utils.findRequiredView(source, R.id.phone, "field 'phone', method 'onEditorPhone', method 'onNameFocusChange', and method 'onPhoneTextChanged'");
    target.phone = Utils.castView(view, R.id.phone, "field 'phone'", EditText.class);
    view7f0904f5 = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        return target.onEditorPhone();
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onNameFocusChange(p0);
      }
    });
    view7f0904f5TextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onPhoneTextChanged();
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view7f0904f5TextWatcher);
    // The four error labels are bound as fields only, with no listeners.
    target.err_msg_name = Utils.findRequiredViewAsType(source, R.id.err_msg_name, "field 'err_msg_name'", TextView.class);
    target.err_msg_company = Utils.findRequiredViewAsType(source, R.id.err_msg_company, "field 'err_msg_company'", TextView.class);
    target.err_msg_email = Utils.findRequiredViewAsType(source, R.id.err_msg_email, "field 'err_msg_email'", TextView.class);
    target.err_msg_phone = Utils.findRequiredViewAsType(source, R.id.err_msg_phone, "field 'err_msg_phone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_clear_card, "field 'iv_clear_card' and method 'clearCardDetails'");
    target.iv_clear_card = Utils.castView(view, R.id.iv_clear_card, "field 'iv_clear_card'", ImageView.class);
    view7f090380 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearCardDetails();
      }
    });
    view = Utils.findRequiredView(source, R.id.main_View, "field 'mainView' and method 'onClickMain'");
    target.mainView = Utils.castView(view, R.id.main_View, "field 'mainView'", LinearLayout.class);
    view7f090432 = view;
    // This is a touch listener, not a click one, so onClickMain runs for each touch event (down,
    // move, up) on the main layout, and returning true consumes that event.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onClickMain();
      }
    });
    view = Utils.findRequiredView(source, R.id.user_image, "field 'user_image' and method 'onClick'");
    target.user_image = Utils.castView(view, R.id.user_image, "field 'user_image'", ImageView.class);
    view7f0907f8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_credit_card_info = Utils.findRequiredViewAsType(source, R.id.ll_credit_card_info, "field 'll_credit_card_info'", LinearLayout.class);
    target.tv_card_no = Utils.findRequiredViewAsType(source, R.id.tv_card_no, "field 'tv_card_no'", TextView.class);
    view = Utils.findRequiredView(source, R.id.notification_btn, "field 'notification_btn' and method 'onClick'");
    target.notification_btn = Utils.castView(view, R.id.notification_btn, "field 'notification_btn'", RelativeLayout.class);
    view7f0904b8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // save_btn_ binds to the saveBtn field, and its clicks go to the shared onClick rather than a
    // method of its own.
    view = Utils.findRequiredView(source, R.id.save_btn_, "field 'saveBtn' and method 'onClick'");
    target.saveBtn = Utils.castView(view, R.id.save_btn_, "field 'saveBtn'", RelativeLayout.class);
    view7f09060a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlPermissionButton, "field 'rlPermissionButton' and method 'onClick'");
    target.rlPermissionButton = Utils.castView(view, R.id.rlPermissionButton, "field 'rlPermissionButton'", RelativeLayout.class);
    view7f0905dd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.companyTxt = Utils.findRequiredViewAsType(source, R.id.company_txt, "field 'companyTxt'", TextView.class);
    target.rlVat = Utils.findRequiredViewAsType(source, R.id.rlVat, "field 'rlVat'", RelativeLayout.class);
    target.rlAddress = Utils.findRequiredViewAsType(source, R.id.rlAddress, "field 'rlAddress'", RelativeLayout.class);
    // Address and vat get text watchers only, with no focus listener, unlike name, company, email
    // and phone.
    view = Utils.findRequiredView(source, R.id.address, "field 'address' and method 'onAddressTextChanged'");
    target.address = Utils.castView(view, R.id.address, "field 'address'", EditText.class);
    view7f0900b0 = view;
    view7f0900b0TextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onAddressTextChanged();
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view7f0900b0TextWatcher);
    view = Utils.findRequiredView(source, R.id.vat, "field 'vat' and method 'onVatTextChanged'");
    target.vat = Utils.castView(view, R.id.vat, "field 'vat'", EditText.class);
    view7f090803 = view;
    view7f090803TextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onVatTextChanged();
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view7f090803TextWatcher);
    // bar_icon and languageBtn are not kept in fragment fields; only their view and click listener
    // are held here, for unbind.
    view = Utils.findRequiredView(source, R.id.bar_icon, "method 'openDrawer'");
    view7f0900f3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openDrawer();
      }
    });
    view = Utils.findRequiredView(source, R.id.languageBtn, "method 'onClick'");
    view7f090389 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Calling this a second time throws, because target is nulled first; the local copy is used for
   * the rest of the clearing.
   */
  @Override
  public void unbind() {
    SettingsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fragment fields are cleared before the listeners, so after unbind the fragment holds no
    // views of this layout.
    target.toolbar = null;
    target.change_password_btn = null;
    target.name = null;
    target.company = null;
    target.email = null;
    target.countryCodePicker = null;
    target.phone = null;
    target.err_msg_name = null;
    target.err_msg_company = null;
    target.err_msg_email = null;
    target.err_msg_phone = null;
    target.iv_clear_card = null;
    target.mainView = null;
    target.user_image = null;
    target.ll_credit_card_info = null;
    target.tv_card_no = null;
    target.notification_btn = null;
    target.saveBtn = null;
    target.rlPermissionButton = null;
    target.companyTxt = null;
    target.rlVat = null;
    target.rlAddress = null;
    target.address = null;
    target.vat = null;

    // Each listener captured target, so leaving one attached would keep the fragment reachable
    // from its view; each is removed by the same kind of call that set it.
    view7f090177.setOnClickListener(null);
    view7f090177 = null;
    view7f090486.setOnFocusChangeListener(null);
    ((TextView) view7f090486).removeTextChangedListener(view7f090486TextWatcher);
    view7f090486TextWatcher = null;
    view7f090486 = null;
    view7f09019d.setOnFocusChangeListener(null);
    ((TextView) view7f09019d).removeTextChangedListener(view7f09019dTextWatcher);
    view7f09019dTextWatcher = null;
    view7f09019d = null;
    view7f090224.setOnClickListener(null);
    view7f090224.setOnFocusChangeListener(null);
    ((TextView) view7f090224).removeTextChangedListener(view7f090224TextWatcher);
    view7f090224TextWatcher = null;
    view7f090224 = null;
    ((TextView) view7f0904f5).setOnEditorActionListener(null);
    view7f0904f5.setOnFocusChangeListener(null);
    ((TextView) view7f0904f5).removeTextChangedListener(view7f0904f5TextWatcher);
    view7f0904f5TextWatcher = null;
    view7f0904f5 = null;
    view7f090380.setOnClickListener(null);
    view7f090380 = null;
    view7f090432.setOnTouchListener(null);
    view7f090432 = null;
    view7f0907f8.setOnClickListener(null);
    view7f0907f8 = null;
    view7f0904b8.setOnClickListener(null);
    view7f0904b8 = null;
    view7f09060a.setOnClickListener(null);
    view7f09060a = null;
    view7f0905dd.setOnClickListener(null);
    view7f0905dd = null;
    ((TextView) view7f0900b0).removeTextChangedListener(view7f0900b0TextWatcher);
    view7f0900b0TextWatcher = null;
    view7f0900b0 = null;
    ((TextView) view7f090803).removeTextChangedListener(view7f090803TextWatcher);
    view7f090803TextWatcher = null;
    view7f090803 = null;
    // These two views only had click listeners and no fragment field to clear above.
    view7f0900f3.setOnClickListener(null);
    view7f0900f3 = null;
    view7f090389.setOnClickListener(null);
    view7f090389 = null;
  }
}
