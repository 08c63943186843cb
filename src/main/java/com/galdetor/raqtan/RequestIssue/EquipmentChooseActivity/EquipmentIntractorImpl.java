/*
 * Uploads one image or video file for a job as a multipart request and reports the outcome through
 * the given listener. It builds three parts: a text part naming the media kind, a text part with
 * the job id, and the file under the form name "file" with an encoded file name. It then enqueues
 * the call asynchronously, so storeImageToServer returns before any callback runs. The fields hold
 * the parts of the most recent request and are overwritten on every call.
 */
package com.galdetor.raqtan.RequestIssue.EquipmentChooseActivity;

import com.galdetor.raqtan.SphereApp;
import com.galdetor.raqtan.data.api.RequestIssue;
import com.galdetor.raqtan.data.api.RetrofitApiClient;
import com.galdetor.raqtan.models.JobIssue.ErrorResponse;
import com.galdetor.raqtan.models.Media.Media;
import com.galdetor.raqtan.utils.LanguagePref;
import com.galdetor.raqtan.utils.NewFileUtils;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EquipmentIntractorImpl implements EquipmentChooseContract.EquipmentChooseIntractor {

    RequestBody requestBody ;
    RequestBody requestBodyJOb ;
    MultipartBody.Part filePart;

    @Override
    public void storeImageToServer(final OnFinishedListener onFinishedListener, String bearer, File file, final int type, String job_id) {
        if (type == 0) {
            requestBody = RequestBody.create(MediaType.parse("text/plain"), "image");
            requestBodyJOb = RequestBody.create(MediaType.parse("text/plain"), job_id);
            // The file name goes through encodeFileName before it is placed in the form data,
            // while the file contents are streamed from disk as the body.
            filePart = MultipartBody.Part.createFormData("file", NewFileUtils.encodeFileName(file.getName()), RequestBody.create(MediaType.parse("image/*"), file));
        } else {
            requestBodyJOb = RequestBody.create(MediaType.parse("text/plain"), job_id);
            requestBody = RequestBody.create(MediaType.parse("text/plain"), "video");
            filePart = MultipartBody.Part.createFormData("file", NewFileUtils.encodeFileName(file.getName()), RequestBody.create(MediaType.parse("video/*"), file));
        }
        // A service instance is created on each upload from the shared client.
        RequestIssue requestIssue = RetrofitApiClient.getClient().create(RequestIssue.class);

        // Arguments are passed in the order the API method declares: token, kind part, file part,
        // job id part.
        Call<Media> call = requestIssue.uploadRequestIssueMedia(bearer,requestBody, filePart,requestBodyJOb);

        call.enqueue(new Callback<Media>() {
            @Override
            public void onResponse(Call<Media> call, Response<Media> response) {
                // A non-2xx reply does not reach onSuccess. It and any exception thrown here,
                // including one from the listener, are reported as error "999" with a localized
                // server-issue message.
                try {
                    if (!response.isSuccessful()) {
                        throw new IllegalStateException("HTTP " + response.code());
                    }
                    // Receives the original type so that the presenter can tell images from
                    // videos.
                    onFinishedListener.onSuccess(response.body(),type);
                } catch (Exception e) {
                    onFinishedListener.onError(new ErrorResponse("999",LanguagePref.getInstance(SphereApp.getAppContext()).getLanguage().equals("ar")
                            ? "يظهر أن هنالك خطأ في السيرفر" : "Looks like we are having a server issue"));
                }
            }

            @Override
            public void onFailure(Call<Media> call, Throwable t) {
                // Network or I/O failures with no HTTP reply go here, and the presenter shows them
                // as a connectivity message.
                onFinishedListener.onFailure(t);
            }
        });
    }
}
