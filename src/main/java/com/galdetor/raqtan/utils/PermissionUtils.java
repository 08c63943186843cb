/*
 * Checks what the signed-in user may do, using stored flags and a server call. The flag checks
 * read SharedPrefManager through the static ctx, which the private constructor sets when
 * getINSTANCE first runs; the public no-argument constructor leaves ctx as it was. checkPermission
 * asks TeamPermissionsService about one named permission. It reports the outcome through the
 * callback as granted or denied with a message, whether the call succeeds, returns 406 or fails.
 */
package com.galdetor.raqtan.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.galdetor.raqtan.R;
import com.galdetor.raqtan.data.api.RetrofitApiClient;
import com.galdetor.raqtan.data.api.TeamPermissionsService;
import com.galdetor.raqtan.models.JobIssue.Error406;
import com.galdetor.raqtan.models.team_permissions.check_job_permission.CheckJobPermissionResponse;
import com.galdetor.raqtan.team_permissions.listeners.CheckPermissionCallback;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PermissionUtils {
    private static PermissionUtils INSTANCE;
    /**
     * Static, so every instance, including ones made with the public constructor, uses the context
     * from the first getINSTANCE call.
     */
    private static Context ctx;

    public PermissionUtils() {
    }

    private PermissionUtils(Context context) {
        this.ctx = context;
    }

    public static synchronized PermissionUtils getINSTANCE(Context context) {
        if (INSTANCE == null) {
            INSTANCE = new PermissionUtils(context);
        }
        return INSTANCE;
    }
    public boolean checkIsCustomer(){
        // True only when the stored customer flag equals 1.
        return SharedPrefManager.getINSTANCE(ctx).isCustomer()==1;
    }

    public boolean isAll() {
        // Customers pass without any further check. Other users need the stored user permission
        // flag to equal 1.
        if (SharedPrefManager.getINSTANCE(ctx).isCustomer()==1)
            return true;
        else
            return SharedPrefManager.getINSTANCE(ctx).getUserPermission()==1;
    }

    public void checkPermission(String accessToken, String restaurantId, String branchId, String permissionName, CheckPermissionCallback checkPermissionCallback) {
        TeamPermissionsService teamPermissionsService;
        teamPermissionsService = RetrofitApiClient.getClient()
                .create(TeamPermissionsService.class);
        // enqueue runs the call off the calling thread. Retrofit on Android delivers the callbacks
        // on the main thread by default.
        teamPermissionsService.checkJobPermission(accessToken, restaurantId, branchId, permissionName).enqueue(new Callback<CheckJobPermissionResponse>() {
            @Override
            public void onResponse(@NotNull Call<CheckJobPermissionResponse> call, @NotNull Response<CheckJobPermissionResponse> response) {
                try {
                    // 406 is let through here because its error body carries a server message to
                    // show the user.
                    if (response.isSuccessful() || response.code() == 406) {
                        // Other 2xx codes, such as 201, fall to the final else and are reported as
                        // denied.
                        if (response.code() == 200) {
                            if (response.body() != null) {
                                // Permission is granted only for a 200 response whose body has
                                // isPermission true.
                                if (response.body().isPermission()) {
                                    checkPermissionCallback.onCheckPermissionCallback(true, "success");
                                } else {
                                    checkPermissionCallback.onCheckPermissionCallback(false, ctx.getString(R.string.you_do_not_have_permission_to_perform_this_action));
                                }
                            } else {
                                checkPermissionCallback.onCheckPermissionCallback(false, ctx.getString(R.string.you_do_not_have_permission_to_perform_this_action));
                            }
                        } else if (response.code() == 406) {
                            Gson gson = new Gson();
                            // Error406 is parsed from the raw error body. A missing body or an
                            // empty messages list throws, and the catch below reports it.
                            Error406 errorBodyResponse = gson.fromJson(response.errorBody().string(), Error406.class);
                            checkPermissionCallback.onCheckPermissionCallback(false, errorBodyResponse.getError().getMessages().get(0));
                        } else {
                            checkPermissionCallback.onCheckPermissionCallback(false, ctx.getString(R.string.you_do_not_have_permission_to_perform_this_action));
                        }
                    } else {
                        checkPermissionCallback.onCheckPermissionCallback(false, ctx.getString(R.string.you_do_not_have_permission_to_perform_this_action));
                    }
                } catch (Exception e) {
                    // getMessage can be null, so the callback may receive a null message.
                    checkPermissionCallback.onCheckPermissionCallback(false,  e.getMessage());
                }
            }

            @Override
            public void onFailure(@NotNull Call<CheckJobPermissionResponse> call, @NotNull Throwable t) {
                // Network and conversion failures pass on the Throwable's message, which may also
                // be null.
                checkPermissionCallback.onCheckPermissionCallback(false, t.getMessage());
            }
        });

    }

}
