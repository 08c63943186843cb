/*
 * Looks up the views of an issue row by resource id and stores them in an
 * IssuesAdapter.IssuesViewHolder, and clears them again on unbind. The constructor performs every
 * lookup at once, so a row layout missing any of these ids fails when the holder is built. unbind
 * runs once, because it clears its own target first and throws on any later call.
 */
package com.galdetor.raqtan.Adapters.issues;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdetor.raqtan.R;

public class IssuesAdapter$IssuesViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder being filled. A null value here means the bindings were already released.
     */
    private IssuesAdapter.IssuesViewHolder target;

    @UiThread
    public IssuesAdapter$IssuesViewHolder_ViewBinding(IssuesAdapter.IssuesViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is absent or the view is not of the requested
        // type. The quoted field name is used in that error.
        target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.imgAvatar, "field 'imgAvatar'", ImageView.class);
        target.txtDateAndTime = Utils.findRequiredViewAsType(source, R.id.txtDateAndTime, "field 'txtDateAndTime'", TextView.class);
        target.txtJobNumber = Utils.findRequiredViewAsType(source, R.id.txtJobNumber, "field 'txtJobNumber'", TextView.class);
        target.txtProductNameAndDesc = Utils.findRequiredViewAsType(source, R.id.txtProductNameAndDesc, "field 'txtProductNameAndDesc'", TextView.class);
        target.txtRestaurantName = Utils.findRequiredViewAsType(source, R.id.txtRestaurantName, "field 'txtRestaurantName'", TextView.class);
        target.txtRestaurantBranch = Utils.findRequiredViewAsType(source, R.id.txtRestaurantBranch, "field 'txtRestaurantBranch'", TextView.class);
        target.llBrand = Utils.findRequiredViewAsType(source, R.id.llBrand, "field 'llBrand'", LinearLayout.class);
        target.tvBranchLabel = Utils.findRequiredViewAsType(source, R.id.tvBranchLabel, "field 'tvBranchLabel'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        IssuesAdapter.IssuesViewHolder target = this.target;
        // Guards against a double unbind.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is released before the fields, so a repeated call fails at the check above.
        this.target = null;

        // Nulling every field lets the holder stop referencing its row views.
        target.imgAvatar = null;
        target.txtDateAndTime = null;
        target.txtJobNumber = null;
        target.txtProductNameAndDesc = null;
        target.txtRestaurantName = null;
        target.txtRestaurantBranch = null;
        target.llBrand = null;
        target.tvBranchLabel = null;
    }
}
