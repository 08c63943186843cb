/*
 * Posts a user's answers as an AnswerList body, and fetches a survey's questions by putting the id
 * into the URL path. Both calls return the raw ResponseBody for the caller to parse.
 */
package com.galdetor.raqtan.data.api;

import com.galdetor.raqtan.models.Question.AnswerList;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface QuestionService {

    @POST("customer/sds/resolved")
    Call<ResponseBody> sendAnswerToServer(@Header("Authorization")String token, @Body AnswerList answerList);

    @GET("survey/questions/{id}")
    Call<ResponseBody> getQuestions(@Header("Authorization")String Authorization, @Path("id") String id);
}
