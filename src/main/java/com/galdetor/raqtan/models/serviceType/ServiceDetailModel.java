/*
 * Gson fills response from either the "response" or the "error" key, so success and error bodies
 * both map onto this one type.
 */
package com.galdetor.raqtan.models.serviceType;

import com.google.gson.annotations.SerializedName;

public class ServiceDetailModel {

    @SerializedName(value = "response", alternate = "error")
    private ServiceDetailModelResponse response;

    public ServiceDetailModelResponse getResponse() {
        return response;
    }

    public void setResponse(ServiceDetailModelResponse response) {
        this.response = response;
    }
}
