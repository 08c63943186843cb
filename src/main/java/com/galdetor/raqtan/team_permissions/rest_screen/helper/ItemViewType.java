package com.galdetor.raqtan.team_permissions.rest_screen.helper;

import com.galdetor.raqtan.models.Restaurant.RestaurantData;
import com.galdetor.raqtan.team_permissions.rest_screen.dto.PerBrancheListModel;

import java.util.ArrayList;
import java.util.List;

public interface ItemViewType {

    /**
     * Wraps a fixed view type so a plain int can be passed where an ItemViewType is expected.
     */
    static ItemViewType get(final int itemViewType){
        return new ItemViewType() {
            @Override
            public int getItemViewType() {
                return itemViewType;
            }
        };
    }

    default int getItemViewType(){
        return -1;
    }

    /**
     * Branch rows of a restaurant card. RestaurantDTO returns its own list; any other row has no
     * branches and gets a new empty list.
     */
    default List<PerBrancheListModel> getBranchesArrayList() {
        return new ArrayList<>();
    }

    /**
     * The restaurant a card stands for. RestaurantDTO returns the one set on it; any other row
     * stands for no restaurant and gives null.
     */
    default RestaurantData getRestaurantData() {
        return null;
    }
}
