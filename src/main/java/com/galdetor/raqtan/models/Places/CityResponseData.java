package com.galdetor.raqtan.models.Places;

/**
 * Body of get-places. On success it carries the country found at the point; an error body (read
 * through the "error" key of CityResponse) carries the messages instead. No field has a
 * SerializedName, so the keys are the field names.
 */
public class CityResponseData {
    private CityResponseDataCountry country;
    /**
     * Null, not empty, when the key is absent.
     */
    private String[] message;

    public CityResponseDataCountry getCountry() {
        return country;
    }

    public void setCountry(CityResponseDataCountry country) {
        this.country = country;
    }

    public String[] getMessage() {
        return message;
    }

    public void setMessage(String[] message) {
        this.message = message;
    }
}
