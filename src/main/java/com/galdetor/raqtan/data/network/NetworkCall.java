/*
 * Converts plain string maps and files into Retrofit calls on the shared ApiInterface from
 * RetrofitApiClient and enqueues them, so results arrive asynchronously in the given Callback. The
 * overload is chosen by which arguments are null. Text fields are wrapped as text/plain parts, and
 * a file becomes one multipart part, optionally wrapped in ProgressRequestBody. NetworkHandler
 * sits above this class, supplying the authorization header and checking status codes before the
 * caller sees a result.
 */
package com.galdetor.raqtan.data.network;

import com.galdetor.raqtan.data.api.RetrofitApiClient;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;

public class NetworkCall {

    static void post(String url,
                     Map<String, String> headerMap,
                     Map<String, String> bodyMap,
                     final Callback<ResponseBody> callback) {

        Map<String, RequestBody> requestBodyMap = new HashMap<>();

        if (bodyMap != null) {
            for (Map.Entry<String, String> entry : bodyMap.entrySet()) {
                // Appending an empty string turns a null value into the text "null" instead of
                // failing, so a field mapped to null is still sent.
                RequestBody bodyItem = RequestBody.create(MediaType.parse("text/plain"), entry.getValue() + "");
                requestBodyMap.put(entry.getKey(), bodyItem);
            }
        }

        Call<ResponseBody> call = null;
        // The branches work like this: with no headers and no body, the bare post is used; with
        // headers only, a non-multipart post; otherwise, a multipart post. For example, a non-null
        // headerMap with a null bodyMap selects post(url, headerMap).
        if (headerMap == null && bodyMap == null) {
            call = RetrofitApiClient.getApiInterface().post(url);
        } else if (bodyMap == null) {
            call = RetrofitApiClient.getApiInterface().post(url, headerMap);
        } else {
            // The multipart overload requires a header map, so an empty map is passed when only a
            // body was given.
            if (headerMap == null) {
                headerMap = new HashMap<>();
            }

            call = RetrofitApiClient.getApiInterface().post(url, headerMap, requestBodyMap);
        }
        call.enqueue(callback);
    }

    /**
     * Uploads one file along with text fields. Both bodyMap and fileMap are iterated without null
     * checks, so they must be non-null.
     */
    static void post(
            String url,
            Map<String, String> headerMap,
            Map<String, String> bodyMap,
            Map<String, File> fileMap,
            String fileType,
            ProgressRequestBody.UploadCallback fileUploadCallback,
            final Callback<ResponseBody> callback) {

        Map<String, RequestBody> requestBodyMap = new HashMap<>();
        for (Map.Entry<String, String> entry : bodyMap.entrySet()) {
            RequestBody bodyItem = RequestBody.create(MediaType.parse("text/plain"), entry.getValue());
            requestBodyMap.put(entry.getKey(), bodyItem);
        }
        MediaType mediaType = MediaType.parse(fileType + "/*");
        String key = "";
        File file = new File("");
        // Each entry overwrites the previous one, so only the entry iterated last is uploaded. An
        // empty map leaves the initial empty key and path.
        for (Map.Entry<String, File> entry : fileMap.entrySet()) {
            key = entry.getKey();
            file = entry.getValue();
        }
        RequestBody requestFile;
        // With a null upload callback the file is sent directly; otherwise it is wrapped in
        // ProgressRequestBody together with that callback.
        if (fileUploadCallback == null) {
            requestFile = RequestBody.create(mediaType, file);
        } else {
            requestFile = new ProgressRequestBody(mediaType, file, fileUploadCallback);
        }
        // The part name is the map key, and the filename sent is the file's own name.
        MultipartBody.Part body =
                MultipartBody.Part.createFormData(key, file.getName(), requestFile);
        if (headerMap == null) {
            headerMap = new HashMap<>();
        }
        RetrofitApiClient.getApiInterface().post(url, headerMap, requestBodyMap, body).enqueue(callback);

    }

    /**
     * Chooses by nulls: with neither map the bare get is used, with headers only they are added,
     * and any non-null query map selects the overload that also appends each entry as a query
     * parameter.
     */
    static void get(String url,
                    Map<String, String> headerMap,
                    Map<String, String> queryMap,
                    final Callback<ResponseBody> callback) {

        Call<ResponseBody> call = null;

        if (headerMap == null && queryMap == null) {
            call = RetrofitApiClient.getApiInterface().get(url);
        } else if (queryMap == null) {
            call = RetrofitApiClient.getApiInterface().get(url, headerMap);
        } else {
            call = RetrofitApiClient.getApiInterface().get(url, headerMap, queryMap);
        }
        call.enqueue(callback);
    }

    static void delete(String url,
                       Map<String, String> headerMap,
                       Map<String, String> bodyMap,
                       final Callback<ResponseBody> callback) {

        Map<String, RequestBody> requestBodyMap = new HashMap<>();
        if (bodyMap != null) {
            for (Map.Entry<String, String> entry : bodyMap.entrySet()) {
                RequestBody bodyItem = RequestBody.create(MediaType.parse("text/plain"), entry.getValue());
                requestBodyMap.put(entry.getKey(), bodyItem);
            }
        }

        Call<ResponseBody> call = null;
        if (headerMap == null && bodyMap == null) {
            call = RetrofitApiClient.getApiInterface().delete(url);
        } else if (bodyMap == null) {
            call = RetrofitApiClient.getApiInterface().delete(url, headerMap);
        } else {
            if (headerMap == null) {
                headerMap = new HashMap<>();
            }

            call = RetrofitApiClient.getApiInterface().delete(url, headerMap, requestBodyMap);
        }

        call.enqueue(callback);
    }
}
