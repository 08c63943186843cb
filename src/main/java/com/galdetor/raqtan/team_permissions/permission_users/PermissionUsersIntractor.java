/*
 * Loads the users holding a permission through TeamPermissionsService and reports the result
 * asynchronously to the given listener. A 200 reply passes the body list to onSuccess. Any other
 * reply, or an exception while handling one, becomes a message for onError. A transport failure
 * also reaches onError, with the throwable's message, so the listener's onFailure is not called
 * from here.
 */
package com.galdetor.raqtan.team_permissions.permission_users;

import com.google.gson.Gson;
import com.galdetor.raqtan.data.api.RetrofitApiClient;
import com.galdetor.raqtan.data.api.TeamPermissionsService;
import com.galdetor.raqtan.models.team_permissions.users.PermissionUserResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PermissionUsersIntractor implements PermissionUsersContract.PermissionUsersIntractor {
    @Override
    public void getPermissionUsers(PermissionUsersContract.PermissionUsersIntractor.OnFinishedListener onFinishedListener,
                                   String token,
                                   String restaurantId,
                                   String customerLocationId,
                                   String permissionGroupId,
                                   String permissionId) {

        // The service is resolved from the client on each request, and the IDs are passed through
        // unchanged.
        Call<List<PermissionUserResponse>> call = RetrofitApiClient.getClient()
                .create(TeamPermissionsService.class)
                .getPermissionUsers(token, restaurantId, customerLocationId, permissionGroupId, permissionId);

        call.enqueue(new Callback<List<PermissionUserResponse>>() {
            @Override
            public void onResponse(Call<List<PermissionUserResponse>> call, Response<List<PermissionUserResponse>> response) {
                try {
                    // Only exactly 200 is success, and the body is forwarded without checks. If
                    // the listener throws, for example because the view's addAll gets a null list,
                    // the catch below turns that into onError.
                    if (response.code() == 200) {
                        List<PermissionUserResponse> userListResponseList =
                                response.body();
                        onFinishedListener.onSuccess(userListResponseList);
                    } else {
                        Gson gson = new Gson();
                        // errorBody can be null, in which case a generic message is sent.
                        if (response.errorBody() != null) {
                            // The error body is parsed as Error JSON and only the first message is
                            // shown. Malformed JSON or an empty messages array throws and ends in
                            // the catch below, which logs the exception and passes on its
                            // message, or a generic one when it has none.
                            com.galdetor.raqtan.models.Error.Error errBody = gson.fromJson(response.errorBody().string(), com.galdetor.raqtan.models.Error.Error.class);
                            // For example, messages {"A", "B"} yield onError("A").
                            String[] message = errBody.getError().getMessages();
                            onFinishedListener.onError(message[0]);

                        } else {
                            onFinishedListener.onError("Something went wrong");
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    // getMessage can be null, so the generic text is the fallback.
                    onFinishedListener.onError(e.getMessage() != null ? e.getMessage() : "Something went wrong");
                }

            }

            @Override
            public void onFailure(Call<List<PermissionUserResponse>> call, Throwable t) {
                // Connection and conversion failures arrive here and are passed on with t's
                // message, which can be null.
                onFinishedListener.onError(t.getMessage());

            }
        });


    }
}
