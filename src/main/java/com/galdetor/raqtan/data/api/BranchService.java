/*
 * Retrofit endpoints for customer locations and the country and city lookups, each sending the
 * caller's token in the authorization header. Three methods post to
 * customer/customer-location/update: the two form-encoded overloads and editBranch, which sends a
 * JSON model.
 */
package com.galdetor.raqtan.data.api;

import com.galdetor.raqtan.models.Branch.CountryListResponse;
import com.galdetor.raqtan.models.Branch.CustomerLocationPost;
import com.galdetor.raqtan.models.Branch.MyBranchResponse;
import com.galdetor.raqtan.models.Branch.MyUpdateBranchResponse;
import com.galdetor.raqtan.models.city.City;
import com.galdetor.raqtan.ui.dashboard.model.post_edit_branch.PostEditModel;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface BranchService {
    /**
     * This overload sends cr_number, while the other one sends contact and alternative contact
     * fields instead. Latitude and longitude are boxed Double, so a null coordinate is omitted
     * from the form rather than sent.
     */
    @FormUrlEncoded
    @POST("customer/customer-location/update")
    Call<ResponseBody> updateBranch(
            @Header("authorization") String oauth,
            @Field("id") String customer_id,
            @Field("title") String title,
            @Field("email") String email,
            @Field("latitude") Double latitude,
            @Field("longitude") Double longitude,
            @Field("city") String city,
            @Field("phone") String phone,
            @Field("address") String address,
            @Field("cr_number") String cr_number
    );


    @FormUrlEncoded
    @POST("customer/customer-location/update")
    Call<ResponseBody> updateBranch(
            @Header("authorization") String oauth,
            @Field("id") String customer_id,
            @Field("contact_name") String contactName,
            @Field("title") String title,
            @Field("email") String email,
            @Field("latitude") Double latitude,
            @Field("longitude") Double longitude,
            @Field("city") String city,
            @Field("phone") String phone,
            @Field("address") String address,
            @Field("alternative_phone") String alternative_phone,
            @Field("alternative_contact_name") String alternative_contact_name
    );

    @GET("country/list")
    Call<CountryListResponse> getCountries(
            @Header("authorization") String oauth
    );

    /**
     * Same endpoint as getCities, with country_id added. A null value drops the parameter, which
     * makes the request identical to getCities.
     */
    @GET("city/list")
    Call<City> getCitiesByCountry(
            @Header("authorization") String oauth,
            @Query("country_id") String country_id
    );

    @GET("city/list")
    Call<City> getCities(
            @Header("authorization") String oauth
    );

    /**
     * The location itself goes as a JSON body, while city and create_from travel in the query
     * string.
     */
    @POST("customer/customer-location/create")
    Call<MyBranchResponse> createBranch(
            @Header("authorization") String oauth,
            @Query("city") String city,
            @Query("create_from") String fromWhere,
            @Body CustomerLocationPost post
    );

    /**
     * Extends the shorter overload with customer, region and restaurant ids as further query
     * parameters. Any null one is left out.
     */
    @POST("customer/customer-location/create")
    Call<MyBranchResponse> createBranch(
            @Header("authorization") String oauth,
            @Query("customer_id") String customer_id,
            @Query("region_id") String region_id,
            @Query("restaurant_id") String restaurant_id,
            @Query("city") String city,
            @Query("create_from") String fromWhere,
            @Body CustomerLocationPost post
    );

    /**
     * Sends the whole PostEditModel as the JSON body instead of form fields, and parses the reply
     * into MyUpdateBranchResponse.
     */
    @POST("customer/customer-location/update")
    Call<MyUpdateBranchResponse> editBranch(
            @Header("authorization") String oauth,
            @Body PostEditModel model
    );
}
