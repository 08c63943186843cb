/*
 * Shared tags that SearchActivity, MappingModel and MappingModelList switch on, plus fixed key,
 * radius and types values. The tags are compared with equals, so their values must stay distinct.
 */
package com.galdetor.raqtan.CustomPlacePicker.util;

public class Constants {
    public static final String API_KEY = "YOUR_API_KEY";
    public static final int radius = 100;
    public static final String types = "establishment";
    public static final String PLACEDETAIL = "PLACEDETAIL";
    public static final String GEOCODE = "GEOCODE";
    public static final String NEARBYPLACES = "NEARBYPLACES";
    public static final String PLACESAUTOCOMPLETE = "PLACESAUTOCOMPLETE";
    public static final String PLACESEARCH = "PLACESEARCH";
}
