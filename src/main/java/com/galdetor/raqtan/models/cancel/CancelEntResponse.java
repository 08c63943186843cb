/*
 * Wraps a list of CancelEntResponseData items; the getter hands back the stored list itself, so
 * changes made through it change this object.
 */
package com.galdetor.raqtan.models.cancel;

import java.util.ArrayList;

public class CancelEntResponse {

    private ArrayList<CancelEntResponseData> data;

    public ArrayList<CancelEntResponseData> getData() {
        return data;
    }

    public void setData(ArrayList<CancelEntResponseData> data) {
        this.data = data;
    }
}
