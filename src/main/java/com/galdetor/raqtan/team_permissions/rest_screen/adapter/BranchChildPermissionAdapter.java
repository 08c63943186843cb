/*
 * Holds the child permission rows of one entry in a BranchPermissionAdapter, keeping the owning
 * adapter and that entry's position so view holders can reach back up the hierarchy.
 */
package com.galdetor.raqtan.team_permissions.rest_screen.adapter;

public class BranchChildPermissionAdapter extends GenericAdapter {

    private BranchPermissionAdapter branchPermissionAdapter;
    /**
     * Index of the owning entry in branchPermissionAdapter, only stored here.
     */
    private int branchPermissionPosition;

    public int getBranchPermissionPosition() {
        return branchPermissionPosition;
    }

    public void setBranchPermissionPosition(int branchPermissionPosition) {
        this.branchPermissionPosition = branchPermissionPosition;
    }

    public BranchPermissionAdapter getBranchPermissionAdapter() {
        return branchPermissionAdapter;
    }

    public void setBranchPermissionAdapter(BranchPermissionAdapter branchPermissionAdapter) {
        this.branchPermissionAdapter = branchPermissionAdapter;
    }
}
