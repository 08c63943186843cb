package com.galdetor.raqtan.models.IOT.IOTHealth;

import java.util.List;

/**
 * Body of the device-health envelope: one tile per measured health type under data, which stays
 * null when the key is absent.
 */
public class IOTHealthResponseEnt {

    private List<IOTHealthResponseData> data;

    public List<IOTHealthResponseData> getData() {
        return data;
    }

    public void setData(List<IOTHealthResponseData> data) {
        this.data = data;
    }
}
