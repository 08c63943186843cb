/*
 * Holds one page of list results: the "data" array becomes a list of SDListModelData in JSON
 * order, beside a "pagination" object.
 */
package com.galdetor.raqtan.models.SDList;

import com.galdetor.raqtan.models.JobIssue.PaginationResponse;

import java.util.ArrayList;

public class SDListModel {
    private ArrayList<SDListModelData> data;
    /**
     * Has no setter, so it can only be set by reflection, as Gson does.
     */
    private PaginationResponse pagination;

    public PaginationResponse getPagination() {
        return pagination;
    }

    public ArrayList<SDListModelData> getData() {
        return data;
    }

    public void setData(ArrayList<SDListModelData> data) {
        this.data = data;
    }
}
