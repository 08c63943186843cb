package com.galdetor.raqtan.models.serviceType;

import java.util.ArrayList;

/**
 * Body of sphere/jobtype/custom-defined-jobs: the job types offered for an asset under "data",
 * which stays null in an error body.
 */
public class ServiceTypeModelResponse {
    private ArrayList<ServiceTypeModelResponseData> data;

    public ArrayList<ServiceTypeModelResponseData> getData() {
        return data;
    }

    public void setData(ArrayList<ServiceTypeModelResponseData> data) {
        this.data = data;
    }
}
