/*
 * Lists delivery orders page by page with a keyword filter, fetches one order's detail by id, and
 * loads the guides for a delivery. The three calls decode into SDListModel, SDListModelData and
 * GuideModel.
 */
package com.galdetor.raqtan.data.api;

import com.galdetor.raqtan.models.SDList.SDListModel;
import com.galdetor.raqtan.models.SDList.SDListModelData;
import com.galdetor.raqtan.models.guide.GuideModel;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

public interface SelfDefinedService {
    @GET("delivery/order/list")
    Call<SDListModel> getDeliveryOrderList(@Header("authorization") String token, @Query("pagination") boolean pagination, @Query("page") int page, @Query("keyword") String keyword);

    @GET("delivery/order-view/detail")
    Call<SDListModelData> getDeliveryOrderDetail(@Header("authorization") String token, @Query("id") String id);

    /**
     * The delivery is passed as delivery_id and narrowed by the type query value.
     */
    @GET("delivery/guide/all")
    Call<GuideModel> getGuide(@Header("authorization") String token, @Query("pagination") boolean pagination, @Query("delivery_id") String id, @Query("type") String type);
}
