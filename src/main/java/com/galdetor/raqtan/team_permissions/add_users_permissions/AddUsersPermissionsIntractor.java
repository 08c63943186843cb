/*
 * Fetches every user for the token through Retrofit and turns the reply into one of three
 * OnFinishedListener calls: onSuccess with the list for status 200, onError with the server's
 * first message or a fixed text, and onFailure when the call itself fails.
 */
package com.galdetor.raqtan.team_permissions.add_users_permissions;

import com.google.gson.Gson;
import com.galdetor.raqtan.data.api.RetrofitApiClient;
import com.galdetor.raqtan.data.api.TeamPermissionsService;
import com.galdetor.raqtan.models.team_permissions.users.UserListResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddUsersPermissionsIntractor implements AddUsersPermissionsContract.PermissionUsersIntractor {
    @Override
    public void getPermissionUsers(OnFinishedListener onFinishedListener, String token) {
        TeamPermissionsService service = RetrofitApiClient.getClient().create(TeamPermissionsService.class);
        Call<List<UserListResponse>> call = service.getUsersList(token);


        call.enqueue(new Callback<List<UserListResponse>>() {
            @Override
            public void onResponse(Call<List<UserListResponse>> call, Response<List<UserListResponse>> response) {
                try {
                    // Only exactly 200 counts as success; another 2xx such as 201 takes the else
                    // branch, where Retrofit's errorBody is null, so it ends in the catch with the
                    // fixed server-issue message.
                    if (response.code() == 200) {
                        Gson gson = new Gson();
                        List<UserListResponse> userListResp = response.body();
                        onFinishedListener.onSuccess(userListResp);
                    } else {
                        Gson gson = new Gson();
                        com.galdetor.raqtan.models.Error.Error error = gson.fromJson(response.errorBody().string(), com.galdetor.raqtan.models.Error.Error.class);
                        String[] messages = error.getError().getMessages();
                        // Only the first message is passed on; an empty array throws and is
                        // reported as the fixed message.
                        String msg = messages[0];
                        onFinishedListener.onError(msg);
                    }
                } catch (Exception e) {
                    onFinishedListener.onError("Looks like we are having a server issue");
                }
            }

            @Override
            public void onFailure(Call<List<UserListResponse>> call, Throwable t) {
                onFinishedListener.onFailure(t);
            }
        });
    }
}
