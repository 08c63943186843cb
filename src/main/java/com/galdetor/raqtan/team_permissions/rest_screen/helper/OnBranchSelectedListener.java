/*
 * Callback that receives the chosen RestaurantDataBranches object in onBranchSelected.
 */
package com.galdetor.raqtan.team_permissions.rest_screen.helper;

import com.galdetor.raqtan.models.Restaurant.RestaurantDataBranches;

public interface OnBranchSelectedListener {
    void onBranchSelected(RestaurantDataBranches selectedBranch);
}
