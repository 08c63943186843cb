/*
 * Retrofit endpoints for a customer's jobs and their paperwork: jobs, quotations, invoices, site
 * media, signing or rejecting quotations, payment, cancelling, vouchers and the push token. Each
 * method sends the token in the Authorization header, except getQuotationResponse, which takes a
 * full URL. Paths that start with a slash resolve from the host root and drop any path in the base
 * URL, whereas relative ones such as invoice/pay-by-card are appended to it.
 */
package com.galdetor.raqtan.data.api;

import com.galdetor.raqtan.models.JobIssue.IssueMainResponse;
import com.galdetor.raqtan.models.JobIssue.IssueResponse;
import com.galdetor.raqtan.models.JobIssue.QuotationAcceptRejectMainResponse;
import com.galdetor.raqtan.models.JobIssue.QuotationMainResponse;
import com.galdetor.raqtan.models.JobIssue.SiteImagesMainResponse;
import com.galdetor.raqtan.models.cancel.CancelEnt;
import com.galdetor.raqtan.models.documents.GetInvoicesMainResponse;
import com.galdetor.raqtan.models.documents.GetQuotationsMainResponse;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface IssueService {
    @GET("customer/job-cancel-reasons")
    Call<CancelEnt> getCancelAnswers(
            @Header("Authorization") String oauth,
            @Query("type") String type
    );

    /**
     * status is a single value here. A null status or keyword is omitted, leaving only pagination
     * and page.
     */
    @GET("/api/v1/customer/jobs/list")
    Call<IssueMainResponse> getIssues(
           @Header("Authorization") String oauth,
           @Query("pagination") boolean pagination,
           @Query("page") int page,
           @Query("status") String statussummary,
           @Query("keyword") String keyword
    );

    @GET("/api/v1/customer/jobs/view")
    Call<IssueResponse> getJobById(
            @Header("Authorization") String oauth,
            @Query("id") String id
    );

    /**
     * Both arguments use the same statuses[] key, so Retrofit repeats it, as in
     * statuses[]=a&statuses[]=b. A null one is skipped, so one status can be sent alone.
     */
    @GET("/api/v1/customer/quotations/list")
    Call<GetQuotationsMainResponse> getQuotations(
            @Header("Authorization") String oauth,
            @Query("pagination") boolean pagination,
            @Query("page") int page,
            @Query("statuses[]") String firstStatus,
            @Query("statuses[]") String secondStatus,
            @Query("keyword") String keyword
    );

    @GET("/api/v1/customer/invoices/list")
    Call<GetInvoicesMainResponse> getInvoices(
            @Header("Authorization") String oauth,
            @Query("pagination") boolean pagination,
            @Query("page") int pagePaginationNumber,
            @Query("statuses[]") String firstStatus,
            @Query("statuses[]") String secondStatus,
            @Query("keyword") String keyword
    );

    @GET("/api/v1/customer/media/list")
    Call<SiteImagesMainResponse> getSiteMedia(
            @Header("Authorization") String oauth,
            @Query("pagination") boolean pagination,
            @Query("page") int pagePaginationNumber,
            @Query("job_id") String job_id,
            @Query("user_type") String user_type
    );

    /**
     * The given URL replaces the base URL, and no Authorization header is added. The raw body is
     * returned for the caller to parse and close.
     */
    @GET
    Call<ResponseBody> getQuotationResponse(
        @Url String url
    );

    /**
     * The signer details go in the query string, and the caller-built RequestBody is sent as the
     * body with the content type that body declares.
     */
    @POST("/api/v1/customer/job-signature/create")
    Call<QuotationAcceptRejectMainResponse> postJobSignature(
            @Header("Authorization") String oauth,
            @Query("job_id")String job_id,
            @Query("title")String title,
            @Query("email")String email,
            @Query("phone_number")String phone_number,
            @Body RequestBody file
    );

    /**
     * Overload without a body: Retrofit posts an empty body, whereas the next overload uploads the
     * caller's RequestBody.
     */
    @POST("/api/v1/quotation/reject")
    Call<QuotationAcceptRejectMainResponse> rejectQuotation(
            @Header("Authorization") String oauth,
            @Query("job_id")String job_id,
            @Query("title")String title,
            @Query("email")String email,
            @Query("phone_number")String phone_number
    );

    @POST("/api/v1/quotation/reject")
    Call<QuotationAcceptRejectMainResponse> rejectQuotation(
            @Header("Authorization") String oauth,
            @Query("job_id")String job_id,
            @Query("title")String title,
            @Query("email")String email,
            @Query("phone_number")String phone_number,
            @Body RequestBody file
    );

    /**
     * Same split as rejectQuotation: this overload posts an empty body, and the next one sends a
     * RequestBody.
     */
    @POST("/api/v1/customer/quotaion-signature/create")
    Call<QuotationAcceptRejectMainResponse> acceptQuotation(
            @Header("Authorization") String oauth,
            @Query("job_id")String job_id,
            @Query("title")String title,
            @Query("email")String email,
            @Query("phone_number")String phone_number
    );

    @POST("/api/v1/customer/quotaion-signature/create")
    Call<QuotationAcceptRejectMainResponse> acceptQuotation(
            @Header("Authorization") String oauth,
            @Query("job_id")String job_id,
            @Query("title")String title,
            @Query("email")String email,
            @Query("phone_number")String phone_number,
            @Body RequestBody file
    );

    /**
     * type is the device platform, such as "android".
     */
    @POST("/api/v1/customer/device/token")
    Call<QuotationAcceptRejectMainResponse> sendFirebaseTokenToServer(
            @Header("Authorization") String oauth,
            @Query("token")String firebase_token,
            @Query("udid")String udid,
            @Query("type")String type
    );


    /**
     * Only job_id is sent, in the query string, with an empty POST body.
     */
    @POST("/api/v1/invoice/pay-by-cash")
    Call<QuotationAcceptRejectMainResponse> payWithCash(
            @Header("Authorization") String oauth,
            @Query("job_id")String job_id
    );



    /**
     * Form-encoded, so card number, expiry and cvv go in the body while job, email and amount stay
     * in the query string. jobNumber is sent as a number, such as job_number=42.
     */
    @FormUrlEncoded
    @POST("invoice/pay-by-card")
    Call<ResponseBody> payWithCard(
            @Header("Authorization") String oauth,
            @Query("job_id") String jobId,
            @Query("job_number") int jobNumber,
            @Field("card_number") String carNumber,
            @Field("expiry_month") String expMonth,
            @Field("expiry_year") String expYear,
            @Field("cvv") String cvv,
            @Query("email") String email,
            @Query("amount") String amount
    );

    /**
     * Pays with a stored card id instead of card details. Unlike the later overload, it sends no
     * amount and parses the reply into QuotationAcceptRejectMainResponse.
     */
    @POST("invoice/pay-by-card")
    Call<QuotationAcceptRejectMainResponse> payWithCardId(
            @Header("Authorization") String oauth,
            @Query("job_id")String job_id,
            @Query("job_number")int job_number,
            @Query("card_id")String card_id,
            @Query("email")String email
    );


    /**
     * Same name as the form-encoded payWithCard but takes a stored card id. Every value, amount
     * included, goes in the query string, and the body is empty.
     */
    @POST("invoice/pay-by-card")
    Call<ResponseBody> payWithCard(
            @Header("Authorization") String oauth,
            @Query("job_id") String jobId,
            @Query("job_number") int jobNumber,
            @Query("amount") String amount,
            @Query("card_id") String cardId,
            @Query("email") String email
    );

    /**
     * Both ids travel in the query string, and the POST body is empty.
     */
    @POST("customer/job/cancel")
    Call<ResponseBody> cancelJob(
            @Header("Authorization") String oauth,
            @Query("job_id") String job_id,
            @Query("reason_id") String reason_id

    );

    @POST("voucher/verify")
    Call<ResponseBody> checkVoucher(
            @Header("Authorization") String oauth,
            @Query("code") String code,
            @Query("job_type_id") String jobTypeId
    );

    /**
     * Sends exactly the same request as checkVoucher, with the same path and parameters; only the
     * method name differs.
     */
    @POST("voucher/verify")
    Call<ResponseBody> createVoucherJob(
            @Header("Authorization") String oauth,
            @Query("code") String code,
            @Query("job_type_id") String jobTypeId
    );

    /**
     * The path is quotation/list, singular, unlike the quotations/list used by getQuotations, and
     * it filters by one job_id without paging.
     */
    @GET("/api/v1/customer/quotation/list")
    Call<QuotationMainResponse> getQuotationsByJobId(
            @Header("Authorization") String oauth,
            @Query("job_id") String job_id
    );

}
