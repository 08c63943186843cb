/*
 * Holds the permission group rows inside one restaurant card, keeping the parent
 * RestaurantAdapter, that card's RestaurantDTO and its index. Callers set all three and this class
 * only stores them, so holders can reach shared state and the owning row.
 */
package com.galdetor.raqtan.team_permissions.rest_screen.adapter;

import com.galdetor.raqtan.team_permissions.rest_screen.dto.RestaurantDTO;

public class RestaurantPermissionAdapter extends GenericAdapter {

    private RestaurantAdapter restaurantAdapter;
    /**
     * The restaurant row whose permissions this list shows.
     */
    private RestaurantDTO restaurantDTO;
    private int restaurantPosition;

    public int getRestaurantPosition() {
        return restaurantPosition;
    }

    public void setRestaurantPosition(int restaurantPosition) {
        this.restaurantPosition = restaurantPosition;
    }

    public RestaurantAdapter getRestaurantAdapter() {
        return restaurantAdapter;
    }

    public void setRestaurantAdapter(RestaurantAdapter restaurantAdapter) {
        this.restaurantAdapter = restaurantAdapter;
    }

    public RestaurantDTO getRestaurantDTO() {
        return restaurantDTO;
    }

    public void setRestaurantDTO(RestaurantDTO restaurantDTO) {
        this.restaurantDTO = restaurantDTO;
    }
}
