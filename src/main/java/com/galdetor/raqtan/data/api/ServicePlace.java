/*
 * Looks up places near a coordinate, sending latitude as lat and longitude as long; null values
 * are left out.
 */
package com.galdetor.raqtan.data.api;

import com.galdetor.raqtan.models.Places.CityResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ServicePlace {
    @GET("get-places")
    Call<CityResponse> getPlaces(@Query("lat") Double lat, @Query("long")Double log);
}
