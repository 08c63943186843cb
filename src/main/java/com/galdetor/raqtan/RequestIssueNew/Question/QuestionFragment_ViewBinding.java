/*
 * Looks up four views of a question layout inside a given root view, stores them in the fragment's
 * fields, and clears them again on unbind. Each lookup is required, so a missing or wrongly typed
 * view fails when the binding is built rather than leaving a null field behind.
 */
package com.galdetor.raqtan.RequestIssueNew.Question;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdetor.raqtan.R;

public class QuestionFragment_ViewBinding implements Unbinder {
  private QuestionFragment target;

  /**
   * The source view must already contain every listed id. The quoted string in each lookup names
   * the field in the error raised when that view is absent.
   */
  public QuestionFragment_ViewBinding(QuestionFragment target, View source) {
    this.target = target;

    target.txtQuestion = Utils.findRequiredViewAsType(source, R.id.txtQuestion, "field 'txtQuestion'", TextView.class);
    target.questionNo = Utils.findRequiredViewAsType(source, R.id.questionNo, "field 'questionNo'", TextView.class);
    target.optionRecyclerView = Utils.findRequiredViewAsType(source, R.id.optionRecyclerView, "field 'optionRecyclerView'", RecyclerView.class);
    target.questionNoBox = Utils.findRequiredViewAsType(source, R.id.questionNoBox, "field 'questionNoBox'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    QuestionFragment target = this.target;
    // unbind may run only once. A second call finds target already null and throws instead of
    // quietly clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtQuestion = null;
    target.questionNo = null;
    target.optionRecyclerView = null;
    target.questionNoBox = null;
  }
}
