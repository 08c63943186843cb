/*
 * Adds the stored authorization token to each request made through NetworkCall and runs every
 * result through one status check before it reaches the caller's Callback. Only HTTP 200 reaches
 * onResponse. Every other status, and every transport failure, arrives as onFailure with a
 * Throwable whose message describes the error, so callers read getMessage instead of inspecting
 * status codes.
 */
package com.galdetor.raqtan.data.network;

import com.google.gson.Gson;
import com.galdetor.raqtan.SphereApp;
import com.galdetor.raqtan.models.JobIssue.Error406;
import com.galdetor.raqtan.utils.SharedPrefManager;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NetworkHandler {

    /**
     * A new map is built for each request, so a token changed in SharedPrefManager is picked up by
     * the next call. The token is stored under Authorization as-is, with no scheme prefix added
     * here.
     */
    static Map<String, String> getHeader() {
        Map<String, String> header = new HashMap<>();
        header.put("Authorization", SharedPrefManager.getINSTANCE(SphereApp.getAppContext()).getToken());
        return header;
    }

    /**
     * Wraps the caller's callback so the raw result first passes through handleOnResponse;
     * getRequest, postMultipartRequest and deleteRequest use the same wrapping.
     */
    static void postRequest(String url, Map<String, String> bodyMap, final Callback<ResponseBody> callback) {
        NetworkCall.post(url, getHeader(), bodyMap, new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                handleOnResponse(call, response, callback);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                handleOnFailResponse(call, t, callback);
            }
        });
    }

    static void getRequest(String url, Map<String, String> queryMap, final Callback<ResponseBody> callback) {
        NetworkCall.get(url, getHeader(), queryMap, new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                handleOnResponse(call, response, callback);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                handleOnFailResponse(call, t, callback);
            }
        });
    }

    static void postMultipartRequest(
            String url,
            Map<String, String> bodyMap,
            Map<String, File> fileMap,
            String fileType,
            ProgressRequestBody.UploadCallback uploadCallback,
            final Callback<ResponseBody> callback) {
        // A null fileMap falls back to a text-only post, and fileType and uploadCallback are then
        // ignored.
        if (fileMap == null) {
            postRequest(url, bodyMap, callback);
        } else {
            NetworkCall.post(url, getHeader(), bodyMap, fileMap, fileType, uploadCallback, new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    handleOnResponse(call, response, callback);
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    handleOnFailResponse(call, t, callback);
                }
            });
        }
    }

    static void deleteRequest(String url, Map<String, String> bodyMap, final Callback<ResponseBody> callback) {
        NetworkCall.delete(url, getHeader(), bodyMap, new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                handleOnResponse(call, response, callback);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                handleOnFailResponse(call, t, callback);
            }
        });
    }

    /**
     * Maps status codes to outcomes. For example, a 404 produces onFailure with "404 Error. Page
     * not found", while 500 and 504 both produce the same generic try-again message.
     */
    private static void handleOnResponse(Call<ResponseBody> call, Response<ResponseBody> response, final Callback<ResponseBody> callback) {
        switch (response.code()) {
            case 500:
                callback.onFailure(call, new Throwable("Something went wrong. Please try again."));
                break;

            case 504:
                callback.onFailure(call, new Throwable("Something went wrong. Please try again."));
                break;

            case 404:
                callback.onFailure(call, new Throwable("404 Error. Page not found"));
                break;

            case 405:
                callback.onFailure(call, new Throwable("405 Error. Method not allowed."));
                break;

            // Only exactly 200 counts as success. Other 2xx codes such as 201 or 204 fall to the
            // default branch and arrive as failures, for example "Error! 201".
            case 200:
                callback.onResponse(call, response);
                break;

            // A 406 response carries an Error406 JSON body, and its first message becomes the
            // failure text. Any read or parse problem, including an empty message list, falls back
            // to the generic code text.
            case 406:
                try {
                    Gson gson = new Gson();
                    String errorString = response.errorBody().string();
                    Error406 error406 = gson.fromJson(errorString, Error406.class);
                    callback.onFailure(call, new Throwable(error406.getError().getMessages().get(0)));
                } catch (Exception e) {
                    callback.onFailure(call, new Throwable("Error! " + response.code()));
                }
                break;

            default:
                callback.onFailure(call, new Throwable("Error! " + response.code()));
                break;
        }
    }

    /**
     * Transport failures such as timeouts are passed through unchanged, keeping the original
     * Throwable and its message.
     */
    private static void handleOnFailResponse(Call<ResponseBody> call, Throwable t, final Callback<ResponseBody> callback) {
        callback.onFailure(call, t);
    }

    private static void handle401Error(Response<ResponseBody> response, final Callback<ResponseBody> callback1) {
    }

    private static void handle400Error(Response<ResponseBody> response) {
    }

    private static void handle422Error(Response<ResponseBody> response) {
    }
}
