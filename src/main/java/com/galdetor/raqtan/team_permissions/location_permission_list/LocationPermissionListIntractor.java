/*
 * Fetches all permission groups with one asynchronous Retrofit call and reports the outcome to an
 * OnFinishedListener. A service is created from the client on each request. The listener gets
 * onSuccess with the parsed body, or onError with a status line, an exception message or a failure
 * message.
 */
package com.galdetor.raqtan.team_permissions.location_permission_list;

import com.galdetor.raqtan.data.api.RetrofitApiClient;
import com.galdetor.raqtan.data.api.TeamPermissionsService;
import com.galdetor.raqtan.models.team_permissions.permissions_response.PermissionGroupsAllResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class LocationPermissionListIntractor implements LocationPermissionListContract.LocationPermissionIntractor {

    @Override
  public void getPermissionGroupsList(final OnFinishedListener onFinishedListener, String token) {

        Retrofit retrofit = RetrofitApiClient.getClient();
        TeamPermissionsService teamPermissionsService = retrofit.create(TeamPermissionsService.class);

        Call<PermissionGroupsAllResponse> call = teamPermissionsService.getGroupPermissionsAll(token);
        call.enqueue(new Callback<PermissionGroupsAllResponse>() {
            @Override
            public void onResponse(Call<PermissionGroupsAllResponse> call, Response<PermissionGroupsAllResponse> response) {

                // onResponse also runs for HTTP error statuses. There body() is null, so the
                // status is reported through onError instead.
                if (!response.isSuccessful() || response.body() == null) {
                    // For example, status 404 with reason "Not Found" gives "404 Not Found", which
                    // the presenter shows in the error view.
                    onFinishedListener.onError(response.code() + " " + response.message());
                    return;
                }
                try {
                    onFinishedListener.onSuccess(response.body());
                } catch (Exception e) {
                    onFinishedListener.onError(e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<PermissionGroupsAllResponse> call, Throwable t) {


                // Runs for network errors or a body that cannot be converted; Throwable.getMessage
                // may return null.
                onFinishedListener.onError(t.getMessage());
            }
        });

    }
}
