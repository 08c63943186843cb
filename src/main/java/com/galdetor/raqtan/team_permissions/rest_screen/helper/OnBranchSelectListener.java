/*
 * Takes restaurant and branch positions together with an OnBranchSelectedListener for the result.
 */
package com.galdetor.raqtan.team_permissions.rest_screen.helper;

public interface OnBranchSelectListener {
    void selectBranch(int restaurantPosition, int branchPosition, OnBranchSelectedListener listener);
}
