package com.galdetor.raqtan.ui.dashboard.model.user_invite;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of customer-member/invite: the invite result, whose message is the SMS text for the
 * invitee.
 */
public class UserInviteResponse {

    @SerializedName("data")
    @Expose
    private UserInviteData data;

    public UserInviteData getData() {
        return data;
    }

    public void setData(UserInviteData data) {
        this.data = data;
    }

}
