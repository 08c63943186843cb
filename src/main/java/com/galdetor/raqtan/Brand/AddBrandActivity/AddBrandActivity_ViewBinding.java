/*
 * Connects AddBrandActivity's annotated fields to views in its layout and wires each listener to
 * the activity method that handles it. The constructor looks up each view by id, casts it to the
 * field's type and stores it in the target; views that carry listeners are also kept here so
 * unbind can detach them. unbind works once: it clears the activity's view fields and every
 * listener set here.
 */
package com.galdetor.raqtan.Brand.AddBrandActivity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdetor.raqtan.R;

public class AddBrandActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; null after unbind, which is how a second unbind call is detected.
   */
  private AddBrandActivity target;

  private View uploadImageButtonBoxView;

  private View saveBrandBtnView;

  private View brandNameView;

  private View mainViewView;

  private View barIconView;

  @UiThread
  public AddBrandActivity_ViewBinding(AddBrandActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's window can be
    // found by id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddBrandActivity_ViewBinding(final AddBrandActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout; the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.upload_image_button_box, "field 'upload_image_btn' and method 'uploadImageButtonClick'");
    target.upload_image_btn = Utils.castView(view, R.id.upload_image_button_box, "field 'upload_image_btn'", RelativeLayout.class);
    uploadImageButtonBoxView = view;
    // The debouncing listener ignores clicks that arrive in quick succession, so a double tap runs
    // the method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.uploadImageButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.save_brand_btn, "field 'save_brand_btn' and method 'addBrand'");
    target.save_brand_btn = view;
    saveBrandBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addBrand();
      }
    });
    target.brand_image = Utils.findRequiredViewAsType(source, R.id.brand_image, "field 'brand_image'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.brand_name, "field 'brand_name' and method 'nameFocusChange'");
    target.brand_name = Utils.castView(view, R.id.brand_name, "field 'brand_name'", EditText.class);
    brandNameView = view;
    // Both gaining and losing focus call nameFocusChange; the focus state is not passed on.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.nameFocusChange();
      }
    });
    target.delete_text = Utils.findRequiredViewAsType(source, R.id.delete_text, "field 'delete_text'", TextView.class);
    target.err_msg_brand_name = Utils.findRequiredViewAsType(source, R.id.err_msg_brand_name, "field 'err_msg_brand_name'", TextView.class);
    target.err_msg_brand_image = Utils.findRequiredViewAsType(source, R.id.err_msg_brand_image, "field 'err_msg_brand_image'", TextView.class);
    target.toolbar = Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    view = Utils.findRequiredView(source, R.id.main_View, "field 'mainView' and method 'mainView'");
    target.mainView = Utils.castView(view, R.id.main_View, "field 'mainView'", RelativeLayout.class);
    mainViewView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        // The activity's return value decides whether the touch is consumed.
        return target.mainView();
      }
    });
    // Bound only for its click method, with no field; it lives inside the included toolbar but is
    // found from the same root.
    view = Utils.findRequiredView(source, R.id.bar_icon, "method 'bar_icon'");
    barIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bar_icon();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddBrandActivity target = this.target;
    // Guards against a second unbind after the target was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.upload_image_btn = null;
    target.save_brand_btn = null;
    target.brand_image = null;
    target.brand_name = null;
    target.delete_text = null;
    target.err_msg_brand_name = null;
    target.err_msg_brand_image = null;
    target.toolbar = null;
    target.mainView = null;

    // Removing the listeners drops the views' references to the activity through these callbacks.
    uploadImageButtonBoxView.setOnClickListener(null);
    uploadImageButtonBoxView = null;
    saveBrandBtnView.setOnClickListener(null);
    saveBrandBtnView = null;
    brandNameView.setOnFocusChangeListener(null);
    brandNameView = null;
    mainViewView.setOnTouchListener(null);
    mainViewView = null;
    barIconView.setOnClickListener(null);
    barIconView = null;
  }
}
