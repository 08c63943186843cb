package com.galdetor.raqtan.team_permissions.rest_screen.helper;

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
}
