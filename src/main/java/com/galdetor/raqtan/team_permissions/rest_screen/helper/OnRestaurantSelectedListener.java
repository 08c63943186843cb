/*
 * Callback that receives the chosen RestaurantData object in onRestaurantSelected.
 */
package com.galdetor.raqtan.team_permissions.rest_screen.helper;

import com.galdetor.raqtan.models.Restaurant.RestaurantData;

public interface OnRestaurantSelectedListener {
    void onRestaurantSelected(RestaurantData selectedRestaurant);
}
