package com.galdetor.raqtan.CustomPlacePicker.api;

import com.galdetor.raqtan.CustomPlacePicker.models.AutoComplete.AutoComplete;
import com.galdetor.raqtan.CustomPlacePicker.models.NeabyPlaces.NeabyPlaces;
import com.galdetor.raqtan.CustomPlacePicker.models.PlaceDetail.PlaceDetail;
import com.galdetor.raqtan.CustomPlacePicker.models.PlaceSearch.PlaceSearch;
import com.galdetor.raqtan.CustomPlacePicker.models.ReverseGeocode.ReverseGeocode;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Place search web service. Every call carries the API key; the reply bodies are the place models
 * that MappingModel and MappingModelList read.
 */
public interface PlaceSdkServices {

    @GET("place/details/json")
    Call<PlaceDetail> placeDetail(@Query("key") String key, @Query("place_id") String placeId);

    /**
     * Reverse geocoding; latlng is "lat,lng".
     */
    @GET("geocode/json")
    Call<ReverseGeocode> geoCode(@Query("key") String key, @Query("latlng") String latlng);

    /**
     * location is "lat,lng"; radius is in meters.
     */
    @GET("place/nearbysearch/json")
    Call<NeabyPlaces> getNearbyPlaces(@Query("key") String key, @Query("location") String location, @Query("radius") int radius);

    @GET("place/textsearch/json")
    Call<PlaceSearch> placeSearch(@Query("key") String key, @Query("query") String query);

    @GET("place/autocomplete/json")
    Call<AutoComplete> placeAutoComplete(@Query("key") String key, @Query("input") String input, @Query("radius") int radius, @Query("types") String types, @Query("location") String location);
}
