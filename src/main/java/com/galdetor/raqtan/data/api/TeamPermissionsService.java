/*
 * Manages team members and their permissions. It reads permission groups and per-user permissions,
 * checks whether an email exists and whether a job is permitted, lists users and the users holding
 * a location permission, assigns users to permissions, and creates, invites, updates, removes and
 * changes the status of members. It also reads and updates group notification settings. Every call
 * carries the authorization header. Some calls decode into models or lists of models, and the rest
 * return the raw ResponseBody.
 */
package com.galdetor.raqtan.data.api;

import com.galdetor.raqtan.models.team_permissions.check_job_permission.CheckJobPermissionResponse;
import com.galdetor.raqtan.models.team_permissions.notification_settings.NotificationSettingResponse;
import com.galdetor.raqtan.models.team_permissions.notification_settings.PostNotificationSettingData;
import com.galdetor.raqtan.models.team_permissions.permissions_response.PermissionGroupsAllResponse;
import com.galdetor.raqtan.models.team_permissions.rest_permissions.params.PostUserStatus;
import com.galdetor.raqtan.models.team_permissions.rest_permissions.params.post_users_in_permission.PostUsersInPermissionParams;
import com.galdetor.raqtan.models.team_permissions.user_permissions.UserPermissionResponse;
import com.galdetor.raqtan.models.team_permissions.users.PermissionUserResponse;
import com.galdetor.raqtan.models.team_permissions.users.UserListResponse;
import com.galdetor.raqtan.team_permissions.rest_screen.dto.GroupsPermissionAllResponse;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface TeamPermissionsService {

    /**
     * The URL is supplied whole by the caller, and the branch is selected by the id query
     * parameter.
     */
    @GET
    Call<ResponseBody> getBranchPermissions(@Url String url,
                                            @Header("authorization") String token,
                                            @Query("id") String id);

    /**
     * This shares the permission-groups/all path with getGroupPermissionsAll but decodes the same
     * reply into GroupsPermissionAllResponse. Switching between them changes which model the
     * caller gets.
     */
    @GET("permission-groups/all")
    Call<GroupsPermissionAllResponse> getPermissionsGroupAll(@Header("authorization") String token);

    @GET("check-email")
    Call<ResponseBody> checkEmailExists(@Header("authorization") String token,
                                        @Query("email") String email
    );

    /**
     * The reply is decoded as a JSON array, giving one UserListResponse per member.
     */
    @GET("customer-member/list")
    Call<List<UserListResponse>> getUsersList(@Header("authorization") String token);

    @GET("customer-member/permissions")
    Call<UserPermissionResponse> userPermissions(@Header("authorization") String token,
                                                 @Query("user_id") String user_id);

    @GET("sphere-group-notification-settings/list")
    Call<NotificationSettingResponse> notificationSettingList(@Header("authorization") String token);

    @POST("sphere-group-notification-settings/update")
    Call<ResponseBody> groupNotificationUpdate(@Header("authorization") String token,
                                               @Body PostNotificationSettingData notoficationSettings);

    /**
     * The permission is checked for one restaurant and location, and name selects which permission
     * is meant.
     */
    @GET("check-permission")
    Call<CheckJobPermissionResponse> checkJobPermission(@Header("authorization") String token,
                                                        @Query("restaurant_id") String restaurant_id,
                                                        @Query("customer_location_id") String customer_location_id,
                                                        @Query("name") String name);

    /**
     * The query narrows the result to one restaurant, location, permission group and permission,
     * and the reply is a list with one entry per user.
     */
    @GET("location-permissions/view")
    Call<List<PermissionUserResponse>> getPermissionUsers(@Header("authorization") String token,
                                                          @Query("restaurant_id") String restaurant_id,
                                                          @Query("customer_location_id") String customer_location_id,
                                                          @Query("permission_group_id") String permission_group_id,
                                                          @Query("permission_id") String permission_id);

    /**
     * This calls the same path as getPermissionsGroupAll but decodes into
     * PermissionGroupsAllResponse.
     */
    @GET("permission-groups/all")
    Call<PermissionGroupsAllResponse> getGroupPermissionsAll(@Header("authorization") String token);

    @POST("location-permissions/create")
    Call<ResponseBody> addUserToPermission(@Header("authorization") String token,
                                           @Body PostUsersInPermissionParams params);

    /**
     * userinfo is a String body and the header declares it as JSON, so the caller must build the
     * JSON text itself. The same applies to inviteUsers and createUser.
     */
    @Headers({"Content-Type: application/json"})
    @POST("customer-member/update")
    Call<ResponseBody> updateUser(@Header("authorization")String token, @Body String userinfo);
    /**
     * The user to delete is given by the id query parameter.
     */
    @DELETE("user/remove")
    Call<ResponseBody> removeUser(@Header("authorization")String token, @Query("id") String strID);

    @Headers({"Content-Type: application/json"})
    @POST("customer-member/invite")
    Call<ResponseBody> inviteUsers(@Header("authorization")String token, @Body String userinfo);

    @Headers({"Content-Type: application/json"})
    @POST("customer-member/create")
    Call<ResponseBody> createUser(@Header("authorization")String token, @Body String userinfo);

    /**
     * This is a PUT with a PostUserStatus body, which is serialized by the configured converter.
     */
    @PUT("customer-member/status/update")
    Call<ResponseBody> updateUserStatus(@Header("authorization")String token, @Body PostUserStatus postUserStatus);

    /**
     * This has the same path and parameters as userPermissions and decodes into the same
     * UserPermissionResponse.
     */
    @GET("customer-member/permissions")
    Call<UserPermissionResponse> userPermissionsNew(@Header("authorization")String token, @Query("user_id")String user_id);
}
