/*
 * Posts a search query to the sphere_products index, resolved against the base URL from
 * AlgoliaApiClient. The app id, API key and agent are sent as query parameters, alongside a
 * Referer header.
 */
package com.galdetor.raqtan.data.api;

import com.galdetor.raqtan.models.Algolia.Algolia;
import com.galdetor.raqtan.models.Algolia.AlgoliaParams;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface AlgoliaService {
    @POST("sphere_products/query")
    Call<Algolia> getAlgoliaResponse(
            @Header("Referer") String referer,
            @Query("x-algolia-agent") String agent,
            @Query("x-algolia-application-id") String id,
            @Query("x-algolia-api-key") String key,
            @Body AlgoliaParams algoliaParams
    );
}
