/*
 * Finds each view the fragment needs by id in the inflated layout and assigns it to the matching
 * fragment field, then clears those fields on unbind. The ButterKnife lookups throw if an id is
 * missing or the found view has a different class, so these ids and types must stay in step with
 * the layout.
 */
package com.galdetor.raqtan.team_permissions.team_list;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.galdetor.raqtan.R;

public class TeamListFragment_ViewBinding implements Unbinder {
    private TeamListFragment target;

    public TeamListFragment_ViewBinding(TeamListFragment target, View source) {
        this.target = target;

        // toolbar is taken as a plain View because the fragment binds it a second time into
        // IncludedToolbar.
        target.toolbar = Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.viewPermission = Utils
                .findRequiredViewAsType(source, R.id.viewPermission, "field 'viewPermission'", RelativeLayout.class);
        target.ownerImage = Utils.findRequiredViewAsType(source, R.id.ownerImage, "field 'ownerImage'", ImageView.class);
        target.recyclerViewUserList = Utils
                .findRequiredViewAsType(source, R.id.user_list, "field 'recyclerViewUserList'", RecyclerView.class);
        target.addNewUser = Utils
                .findRequiredViewAsType(source, R.id.addNewUser, "field 'addNewUser'", FloatingActionButton.class);
        target.tvCurrentUserName = Utils
                .findRequiredViewAsType(source, R.id.tvCurrentUserName, "field 'tvCurrentUserName'", TextView.class);
        target.tvCurrentUserEmail = Utils
                .findRequiredViewAsType(source, R.id.tvCurrentUserEmail, "field 'tvCurrentUserEmail'", TextView.class);
        target.tvCurrentUserPhone = Utils
                .findRequiredViewAsType(source, R.id.tvCurrentUserPhone, "field 'tvCurrentUserPhone'", TextView.class);
    }

    @Override
    public void unbind() {
        TeamListFragment target = this.target;
        // A second unbind call throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops references to the destroyed view hierarchy; fragment code that
        // runs afterwards sees null views.
        target.toolbar = null;
        target.viewPermission = null;
        target.ownerImage = null;
        target.recyclerViewUserList = null;
        target.addNewUser = null;
        target.tvCurrentUserName = null;
        target.tvCurrentUserEmail = null;
        target.tvCurrentUserPhone = null;
    }
}
