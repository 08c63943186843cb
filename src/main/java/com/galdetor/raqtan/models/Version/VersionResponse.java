package com.galdetor.raqtan.models.Version;

/**
 * Body of appversion/currentversion: the current app version record under "data", null in an
 * error body.
 */
public class VersionResponse {
    private VersionResponseData data;

    public VersionResponseData getData() {
        return data;
    }

    public void setData(VersionResponseData data) {
        this.data = data;
    }
}
