package com.galdetor.raqtan.RequestIssueNew.AddMedia;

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

public class AddMediaIntractor implements AddMediaContract.AddMediaIntractor {

    /**
     * These parts are rebuilt at the start of each call and read by the enqueue in the same call,
     * so they carry nothing from one upload to the next.
     */
    MultipartBody.Part filePart;
    RequestBody requestBody;
    RequestBody requestBodyJOb;

    @Override
    public void storeImageToServer(final OnFinishedListener listener,String token, File file, final int flag, String job_id) {
        if(flag == 0 ) {
            requestBody = RequestBody.create(MediaType.parse("text/plain"), "image");
            requestBodyJOb = RequestBody.create(MediaType.parse("text/plain"), job_id) ;
            // A RequestBody built from a File reads the file's contents when the request is
            // written, so the file must still exist when the upload is sent.
            filePart = MultipartBody.Part.createFormData("file", NewFileUtils.encodeFileName(file.getName()), RequestBody.create(MediaType.parse("image/*"), file));
        }
        else {
            requestBodyJOb = RequestBody.create(MediaType.parse("text/plain"), job_id) ;
            requestBody = RequestBody.create(MediaType.parse("text/plain"), "video");
            filePart = MultipartBody.Part.createFormData("file", NewFileUtils.encodeFileName(file.getName()), RequestBody.create(MediaType.parse("video/*"), file));

        }
        // The flag is captured by the callback so the listener learns whether the stored media was
        // an image or a video.
        RetrofitApiClient.getClient().create(RequestIssue.class).uploadRequestIssueMedia(token,requestBody,filePart,requestBodyJOb).enqueue(new Callback<Media>() {
            @Override
            public void onResponse(Call<Media> call, Response<Media> response) {
                try {
                    // Only a 2xx reply reaches onSuccess. For a non-2xx reply, Retrofit's
                    // body() is null, so it goes to the error path below.
                    if (!response.isSuccessful()) {
                        throw new IllegalStateException("HTTP " + response.code());
                    }
                    listener.onSuccess(response.body(),flag);
                }
                catch (Exception e) {
                    // A non-2xx reply or an exception thrown by the listener is reported as a server
                    // error with code "999", in the saved language.
                    String lan = LanguagePref.getInstance(SphereApp.getAppContext()).getLanguage();
                    listener.onError(new ErrorResponse("999", lan.equals("ar")? "يظهر أن هنالك خطأ في السيرفر" :"Looks like we are having a server issue"));
                }

            }

            @Override
            public void onFailure(Call<Media> call, Throwable t) {
                // Called when no HTTP reply arrives; the listener gets the raw Throwable.
                listener.onFailure(t);
            }
        });
    }
}
