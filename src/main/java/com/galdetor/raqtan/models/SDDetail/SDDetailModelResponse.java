package com.galdetor.raqtan.models.SDDetail;

/**
 * Body of delivery/view: the delivery type under "data", which stays null in an error body.
 */
public class SDDetailModelResponse {
    private SDDetailModelResponseData data;

    public SDDetailModelResponseData getData() {
        return data;
    }

    public void setData(SDDetailModelResponseData data) {
        this.data = data;
    }
}
