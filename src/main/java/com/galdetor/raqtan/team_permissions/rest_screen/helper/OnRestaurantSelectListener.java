/*
 * Takes a restaurant list position and an OnRestaurantSelectedListener for the result.
 */
package com.galdetor.raqtan.team_permissions.rest_screen.helper;

public interface OnRestaurantSelectListener {
    void selectRestaurant(int position, OnRestaurantSelectedListener listener);
}
