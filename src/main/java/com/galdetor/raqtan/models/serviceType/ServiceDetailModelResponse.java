package com.galdetor.raqtan.models.serviceType;

/**
 * Body of sphere/jobtype/view: one job type with its detail fields under "data", which stays null
 * in an error body.
 */
public class ServiceDetailModelResponse {
    private ServiceTypeModelResponseData data;

    public ServiceTypeModelResponseData getData() {
        return data;
    }

    public void setData(ServiceTypeModelResponseData data) {
        this.data = data;
    }
}
