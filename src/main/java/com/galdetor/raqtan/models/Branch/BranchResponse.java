/*
 * Gson model of a branch list reply: "data" becomes a list of RestaurantDataBranches, with a
 * status code, a message array and a pagination block beside it. MyBranchResponse holds it as its
 * inner object whether the outer key is "response" or "error".
 */
package com.galdetor.raqtan.models.Branch;

import com.google.gson.annotations.SerializedName;
import com.galdetor.raqtan.models.JobIssue.PaginationResponse;
import com.galdetor.raqtan.models.Restaurant.RestaurantDataBranches;

import java.util.List;

public class BranchResponse {
    /**
     * No annotation, so it binds to "code"; held as text, so a numeric JSON code arrives as its
     * string form.
     */
    private String code;
    @SerializedName("data")
    private List<RestaurantDataBranches> restaurantDataBranches;


    /**
     * Package-private and bound by name to "messages"; null when the key is absent.
     */
    String[] messages;
    @SerializedName("pagination")
    private PaginationResponse pagination;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<RestaurantDataBranches> getRestaurantDataBranches() {
        return restaurantDataBranches;
    }

    public void setRestaurantDataBranches(List<RestaurantDataBranches> restaurantDataBranches) {
        this.restaurantDataBranches = restaurantDataBranches;
    }

    public String[] getMessages() {
        return messages;
    }

    public void setMessages(String[] messages) {
        this.messages = messages;
    }

    public PaginationResponse getPagination() {
        return pagination;
    }

    public void setPagination(PaginationResponse pagination) {
        this.pagination = pagination;
    }


}
