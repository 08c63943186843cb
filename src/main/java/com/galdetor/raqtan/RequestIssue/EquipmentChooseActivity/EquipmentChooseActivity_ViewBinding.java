/*
 * Connects an EquipmentChooseActivity's view fields and handler methods to the views of its
 * layout, and later disconnects them. The constructor looks up each required view by id, stores it
 * in a field on the target, and attaches listeners that call the target's methods. Views that
 * carry a listener are also kept here, so that unbind can detach those listeners. Binding must
 * happen after the layout is in place, and unbind may run only once for each binding.
 */
package com.galdetor.raqtan.RequestIssue.EquipmentChooseActivity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdetor.raqtan.R;

public class EquipmentChooseActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind runs; null afterwards marks the binding as already
   * cleared.
   */
  private EquipmentChooseActivity target;

  /**
   * These views are kept only so that unbind can remove the listeners attached to them.
   */
  private View commentBoxView;
  private View equipmentNameView;
  private View mainLayoutView;
  private View selectDateView;
  private View barIconView;

  public EquipmentChooseActivity_ViewBinding(EquipmentChooseActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or the required lookups below will fail.
    this(target, target.getWindow().getDecorView());
  }

  public EquipmentChooseActivity_ViewBinding(final EquipmentChooseActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.explain_problem = Utils.findRequiredViewAsType(source, R.id.explain_problem, "field 'explain_problem'", EditText.class);
    View view;
    // The description string names both the field and the method that depend on this view, and it
    // appears in the error if the id is missing.
    view = Utils.findRequiredView(source, R.id.comment_box, "field 'comment_box' and method 'commentBox'");
    target.comment_box = Utils.castView(view, R.id.comment_box, "field 'comment_box'", RelativeLayout.class);
    commentBoxView = view;
    // The debouncing listener drops clicks that arrive too close together, so a quick double tap
    // calls commentBox only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commentBox();
      }
    });
    view = Utils.findRequiredView(source, R.id.equipment_name, "field 'equipment_name' and method 'equipmentSelect'");
    target.equipment_name = Utils.castView(view, R.id.equipment_name, "field 'equipment_name'", EditText.class);
    equipmentNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.equipmentSelect();
      }
    });
    target.err_msg_choose_equipment = Utils.findRequiredViewAsType(source, R.id.err_msg_choose_equipment, "field 'err_msg_choose_equipment'", TextView.class);
    target.err_msg_explain_problem = Utils.findRequiredViewAsType(source, R.id.err_msg_explain_problem, "field 'err_msg_explain_problem'", TextView.class);
    target.explain_problem_text = Utils.findRequiredViewAsType(source, R.id.explain_problem_txt, "field 'explain_problem_text'", TextView.class);
    target.imageList = Utils.findRequiredViewAsType(source, R.id.upload_image_list, "field 'imageList'", RecyclerView.class);
    target.videoList = Utils.findRequiredViewAsType(source, R.id.upload_video_list, "field 'videoList'", RecyclerView.class);
    target.delete_text = Utils.findRequiredViewAsType(source, R.id.delete_text, "field 'delete_text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.main_View, "field 'mainView' and method 'mainView'");
    target.mainView = Utils.castView(view, R.id.main_View, "field 'mainView'", RelativeLayout.class);
    mainLayoutView = view;
    // A plain touch listener with no debouncing: it fires for every touch event, and the boolean
    // from mainView decides whether the event is consumed (true stops further handling of it).
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.mainView();
      }
    });
    view = Utils.findRequiredView(source, R.id.select_date, "field 'select_date_btn' and method 'selectDate'");
    // The field is typed as a plain View, so no cast is needed here.
    target.select_date_btn = view;
    selectDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectDate();
      }
    });
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'nestedScrollView'", NestedScrollView.class);
    // bar_icon has no field on the activity; it is looked up only to attach the back handler.
    view = Utils.findRequiredView(source, R.id.bar_icon, "method 'back'");
    barIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    EquipmentChooseActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every view field on the activity so that it no longer points at the views.
    target.toolbar = null;
    target.explain_problem = null;
    target.comment_box = null;
    target.equipment_name = null;
    target.err_msg_choose_equipment = null;
    target.err_msg_explain_problem = null;
    target.explain_problem_text = null;
    target.imageList = null;
    target.videoList = null;
    target.delete_text = null;
    target.mainView = null;
    target.select_date_btn = null;
    target.nestedScrollView = null;

    // Removing the listeners drops the views' references to the anonymous handlers, which hold the
    // target.
    commentBoxView.setOnClickListener(null);
    commentBoxView = null;
    equipmentNameView.setOnClickListener(null);
    equipmentNameView = null;
    mainLayoutView.setOnTouchListener(null);
    mainLayoutView = null;
    selectDateView.setOnClickListener(null);
    selectDateView = null;
    barIconView.setOnClickListener(null);
    barIconView = null;
  }
}
