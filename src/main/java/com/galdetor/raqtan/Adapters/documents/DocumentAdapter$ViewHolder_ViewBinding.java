/*
 * Connects a DocumentAdapter.ViewHolder to its row view. The constructor finds the required
 * txtDocumentType view in source and stores it on the holder, and unbind clears it.
 */
package com.galdetor.raqtan.Adapters.documents;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdetor.raqtan.R;

public class DocumentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DocumentAdapter.ViewHolder target;

  public DocumentAdapter$ViewHolder_ViewBinding(DocumentAdapter.ViewHolder target, View source) {
    this.target = target;

    target.txtDocumentType = Utils.findRequiredViewAsType(source, R.id.txtDocumentType, "field 'txtDocumentType'", TextView.class);
  }

  @Override
  public void unbind() {
    DocumentAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the target is dropped on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtDocumentType = null;
  }
}
