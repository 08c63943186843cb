package com.galdetor.raqtan.models.IOT.IOTHealth;

/**
 * One health tile of an IoT device. type identifies the measurement and is sent back as
 * health_type to list its readings; title is the tile's caption and value the latest reading as
 * the device reported it.
 */
public class IOTHealthResponseData {

    private String type;
    private String title;
    private String value;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
