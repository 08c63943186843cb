/*
 * Reads service data: the service providers for a location, product and job type, predefined
 * notifications for equipment, custom job types for an asset, a location's branch and restaurant,
 * and job-type and delivery details by id. The list calls return the raw ResponseBody, while the
 * detail calls decode into models.
 */
package com.galdetor.raqtan.data.api;

import com.galdetor.raqtan.models.SDDetail.SDDetailModel;
import com.galdetor.raqtan.models.serviceType.ServiceDetailModel;
import com.galdetor.raqtan.models.serviceType.ServiceTypeModel;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

public interface ServiceProvider {

    /**
     * All filters are query parameters, and pagination is a boolean that is sent as true or false.
     */
    @GET("service-provider/list")
    Call<ResponseBody> getServiceProvider(@Header("Authorization") String Authorization, @Query("customer_location_id") String customer_location_id, @Query("customer_product_id") String customer_product_id, @Query("job_type_id") String job_type_id, @Query("keyword") String keyword, @Query("pagination") boolean pagination);

    /**
     * The equipment is identified by the ppm_id query parameter.
     */
    @GET("predefined-notification/by-equipments")
    Call<ResponseBody> getPdmServiceType(@Header("Authorization") String Authorization, @Query("ppm_id") String ppm_id, @Query("pagination") boolean pagination);

    @GET("sphere/jobtype/custom-defined-jobs")
    Call<ServiceTypeModel> getServiceType(@Header("Authorization") String Authorization, @Query("asset_id") String asset_id);

    @GET("customer/location/view")
    Call<ResponseBody> getBranchAndRestaurant(@Header("Authorization") String token, @Query("id") String id);

    @GET("sphere/jobtype/view")
    Call<ServiceDetailModel>getServiceDetail(@Header("Authorization") String token, @Query("id") String id);

    @GET("delivery/view")
    Call<SDDetailModel>getSDDetail(@Header("Authorization") String token, @Query("id") String id);
}
