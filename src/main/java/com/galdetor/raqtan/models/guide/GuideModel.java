/*
 * Pairs a list of GuideData items with a GuidePagination object; both are plain fields exposed
 * through getters and setters.
 */
package com.galdetor.raqtan.models.guide;

import java.util.ArrayList;

public class GuideModel {
    private ArrayList<GuideData> data;
    private GuidePagination pagination;

    public GuidePagination getPagination() {
        return pagination;
    }

    public void setPagination(GuidePagination pagination) {
        this.pagination = pagination;
    }




    public ArrayList<GuideData> getData() {
        return data;
    }

    public void setData(ArrayList<GuideData> data) {
        this.data = data;
    }
}
