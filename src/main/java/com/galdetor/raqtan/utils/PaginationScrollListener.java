package com.galdetor.raqtan.utils;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Paging for grids. A GridLayoutManager is a LinearLayoutManager, so the last-row check is the
 * linear one: the next page is asked for when the last item of the grid is on screen.
 */
public abstract class PaginationScrollListener extends PaginationScrollListenerLinear {

    public PaginationScrollListener(GridLayoutManager layoutManager) {
        super(layoutManager);
    }
}
