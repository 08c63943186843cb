/*
 * Gson wrapper whose response key holds the UserInviteResponse; getResponse returns null when the
 * key is absent.
 */
package com.galdetor.raqtan.ui.dashboard.model.user_invite;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserInviteMainResponse {

    @SerializedName("response")
    @Expose
    private UserInviteResponse response;

    public UserInviteResponse getResponse() {
        return response;
    }

    public void setResponse(UserInviteResponse response) {
        this.response = response;
    }

}
