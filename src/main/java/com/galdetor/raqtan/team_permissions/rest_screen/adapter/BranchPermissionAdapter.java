/*
 * Holds the permission rows for one branch, keeping the owning BranchAdapter and the branch's
 * index so view holders can reach the branch's data.
 */
package com.galdetor.raqtan.team_permissions.rest_screen.adapter;

public class BranchPermissionAdapter extends GenericAdapter {

    private BranchAdapter branchAdapter;
    private int branchPosition;

    public int getBranchPosition() {
        return branchPosition;
    }

    public void setBranchPosition(int branchPosition) {
        this.branchPosition = branchPosition;
    }

    public BranchAdapter getBranchAdapter() {
        return branchAdapter;
    }

    public void setBranchAdapter(BranchAdapter branchAdapter) {
        this.branchAdapter = branchAdapter;
    }
}
