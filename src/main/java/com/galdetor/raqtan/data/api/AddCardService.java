/*
 * Retrofit endpoints for saving, listing and removing payment cards and for retrying order
 * payments. Each method returns an unsent Call that the caller runs with execute or enqueue, and
 * passes its token in the Authorization header except for the two @Url methods.
 */
package com.galdetor.raqtan.data.api;

import com.galdetor.raqtan.models.Card.Card;
import com.galdetor.raqtan.models.Card.ThreeDCard;
import com.galdetor.raqtan.models.extra.PaymentRetryModel;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface AddCardService {
    /**
     * Form-encoded: the card fields travel in the request body, and Retrofit drops any field whose
     * value is null instead of sending it.
     */
    @FormUrlEncoded
    @POST("invoice/verify-card")
    Call<ThreeDCard> addCard(
            @Field("card_number") String cardNumber,
            @Field("cvv") String cvv,
            @Field("expiry_month") String expiryMonth,
            @Field("expiry_year") String expiryYear,
            @Field("email") String email,
            @Field("customer_id") String customerId,
            @Header("Authorization") String token
    );


    @GET("user/cards")
    Call<Card> getCard(@Header("Authorization") String token);
    @GET
    Call<Card> getCardDetailFromUrl(@Url String url);



    @GET
    Call<ResponseBody> getSelfDefinedOrderRetry(@Url String url);

    @POST("delivery/order/payment")
    Call<ResponseBody> retryPayment(@Header("Authorization") String token,
                                    @Body PaymentRetryModel body);

    @POST("payment-predefined")
    Call<ResponseBody> paymentPredefined(@Header("Authorization") String token,
                                         @Body PaymentRetryModel body);


    @DELETE("user/card/remove")
    Call<ResponseBody> deleteCard(@Header("Authorization") String token,
                                  @Query("id") String id);
}
