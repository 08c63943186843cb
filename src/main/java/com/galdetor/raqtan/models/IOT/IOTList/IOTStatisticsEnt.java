/*
 * Holds a single IOTStatisticsResponseEnt in its response field, read and replaced through a
 * getter and setter.
 */
package com.galdetor.raqtan.models.IOT.IOTList;

public class IOTStatisticsEnt {

    private IOTStatisticsResponseEnt response;

    public IOTStatisticsResponseEnt getResponse() {
        return response;
    }

    public void setResponse(IOTStatisticsResponseEnt response) {
        this.response = response;
    }
}
