/*
 * Gson model that holds the value of the banner_image JSON key, with only a getter.
 */
package com.galdetor.raqtan.ui.dashboard.model.settings;

import com.google.gson.annotations.SerializedName;

public class SettingsResponse {

    @SerializedName("banner_image")
    private String bannerImage;

    public String getBannerImage() {
        return bannerImage;
    }

}
