package com.galdetor.raqtan.models.IOT.IOTList;

import com.galdetor.raqtan.models.Restaurant.Pagination;

import java.util.List;

/**
 * One page of readings of one health type: data holds the readings and pagination the paging
 * block whose last value is the page count.
 */
public class IOTStatisticsResponseEnt {

    private List<IOTStatisticsResponseData> data;
    private Pagination pagination;

    public List<IOTStatisticsResponseData> getData() {
        return data;
    }

    public void setData(List<IOTStatisticsResponseData> data) {
        this.data = data;
    }

    public Pagination getPagination() {
        return pagination;
    }

    public void setPagination(Pagination pagination) {
        this.pagination = pagination;
    }
}
