/*
 * Gson model of a user invite result. It holds the user strings that were created and not created,
 * plus a message. Both lists start as null, so when a response lacks those keys the getters return
 * null, not empty lists.
 */
package com.galdetor.raqtan.ui.dashboard.model.user_invite;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserInviteData {

    @SerializedName("user_created")
    @Expose
    private List<String> userCreated = null;
    @SerializedName("user_not_created")
    @Expose
    private List<String> userNotCreated = null;
    @SerializedName("message")
    @Expose
    private String message;

    public List<String> getUserCreated() {
        return userCreated;
    }

    public void setUserCreated(List<String> userCreated) {
        this.userCreated = userCreated;
    }

    public List<String> getUserNotCreated() {
        return userNotCreated;
    }

    public void setUserNotCreated(List<String> userNotCreated) {
        this.userNotCreated = userNotCreated;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

}
