/*
 * Gson model for the reply to adding equipment, with one EquipmentResponse body.
 */
package com.galdetor.raqtan.models.Equipment;

import com.google.gson.annotations.SerializedName;

public class AddEquipmentResponse {
    /**
     * The body is filled from either a response or an error key, and the same type holds both.
     */
    @SerializedName(alternate = "error",value = "response")
    private EquipmentResponse response;

    public EquipmentResponse getResponse() {
        return response;
    }

    public void setResponse(EquipmentResponse response) {
        this.response = response;
    }
}
