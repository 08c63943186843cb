/*
 * Fetches the team user list from TeamPermissionsService with the API token and reports the
 * outcome asynchronously to the given OnFinishedListener. A 200 reply goes to onSuccess with the
 * parsed body. Other status codes go to onError with the server's first message, or with a fixed
 * text when the error cannot be parsed. A failed call goes to onFailure with its throwable.
 */
package com.galdetor.raqtan.team_permissions.team_list;

import com.google.gson.Gson;
import com.galdetor.raqtan.data.api.RetrofitApiClient;
import com.galdetor.raqtan.data.api.TeamPermissionsService;
import com.galdetor.raqtan.models.JobIssue.Error406;
import com.galdetor.raqtan.models.team_permissions.users.UserListResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TeamListIntractor implements TeamListContract.TeamListIntractor {

    @Override
    public void getTeamUsers(final OnFinishedListener onFinishedListener, String apiToken) {

        TeamPermissionsService teamPermissionsService =
                RetrofitApiClient.getClient().create(TeamPermissionsService.class);

        Call<List<UserListResponse>> call = teamPermissionsService.getUsersList(apiToken);

        call.enqueue(new Callback<List<UserListResponse>>() {

            @Override
            public void onResponse(Call<List<UserListResponse>> call, Response<List<UserListResponse>> response) {

                try {
                    if (response.code() == 200) {
                        Gson gson = new Gson();
                        // The parsed body is handed to the listener as is, without checks.
                        List<UserListResponse> userListResponse = response.body();

                        onFinishedListener.onSuccess(userListResponse);

                    } else if (response.code() == 406) {

                        // 406 replies use the separate Error406 shape, whose messages form a list;
                        // only the first entry is reported.
                        Gson gson = new Gson();
                        String sData = gson.fromJson(
                                response.errorBody().string(), Error406.class)
                                .getError().getMessages().get(0);
                        onFinishedListener.onError(sData);
                    } else {

                        Gson gson = new Gson();
                        // Other codes use the Error model, whose messages form an array; only the
                        // first element is reported.
                        com.galdetor.raqtan.models.Error.Error errorFromMessage =
                                gson.fromJson(response.errorBody().string(),
                                com.galdetor.raqtan.models.Error.Error.class);
                        String[] sData = errorFromMessage.getError().getMessages();
                        onFinishedListener.onError(sData[0]);
                    }
                } catch (Exception exp) {
                    // Any exception from the branches above, including one thrown inside
                    // onSuccess, is turned into this fixed message.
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
