package com.galdetor.raqtan.models.city;

import com.google.gson.annotations.SerializedName;

/**
 * One city. title is the English name, matched against the geocoder's locality, and title_ar the
 * Arabic one. encode_region_id is the encoded id of the city's region. A city built with the
 * no-arg constructor has all fields null and serves as a spinner placeholder.
 */
public class CityData {

    @SerializedName("id")
    private String id;

    @SerializedName("title")
    private String title;

    @SerializedName("title_ar")
    private String title_ar;

    @SerializedName("encode_region_id")
    private String encode_region_id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle_ar() {
        return title_ar;
    }

    public void setTitle_ar(String title_ar) {
        this.title_ar = title_ar;
    }

    public String getEncode_region_id() {
        return encode_region_id;
    }

    public void setEncode_region_id(String encode_region_id) {
        this.encode_region_id = encode_region_id;
    }
}
