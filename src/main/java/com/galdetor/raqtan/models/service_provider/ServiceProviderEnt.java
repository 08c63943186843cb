/*
 * Holds a list of ServiceProviderEntData items behind a plain getter and setter, with no other
 * logic.
 */
package com.galdetor.raqtan.models.service_provider;

import java.util.ArrayList;

public class ServiceProviderEnt {
    private ArrayList<ServiceProviderEntData> data;

    public ArrayList<ServiceProviderEntData> getData() {
        return data;
    }

    public void setData(ArrayList<ServiceProviderEntData> data) {
        this.data = data;
    }
}
