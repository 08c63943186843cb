/*
 * Gson fills response from either the "response" or the "error" key, so both reply shapes
 * deserialize into this single type.
 */
package com.galdetor.raqtan.models.serviceType;

import com.google.gson.annotations.SerializedName;

public class ServiceTypeModel {

    @SerializedName(value = "response", alternate = "error")
    private ServiceTypeModelResponse response;

    public ServiceTypeModelResponse getResponse() {
        return response;
    }

    public void setResponse(ServiceTypeModelResponse response) {
        this.response = response;
    }
}
