/*
 * Wraps a login reply; Gson fills loginResponse from the "response" key or, when that key is
 * missing, from "error".
 */
package com.galdetor.raqtan.models.LoginModel;

import com.google.gson.annotations.SerializedName;

public class MyResponse {
    @SerializedName(value = "response",alternate = "error")
    private LoginResponse loginResponse;

    public MyResponse(LoginResponse loginResponse){
        this.loginResponse=loginResponse;
    }

    public LoginResponse getLoginResponse() {
        return loginResponse;
    }



}
