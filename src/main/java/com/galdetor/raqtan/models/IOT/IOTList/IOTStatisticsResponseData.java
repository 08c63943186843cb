package com.galdetor.raqtan.models.IOT.IOTList;

/**
 * One reading of an IoT device: value as the device reported it and created_at the time it was
 * taken.
 */
public class IOTStatisticsResponseData {

    private String id;
    private String value;
    private String created_at;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }
}
