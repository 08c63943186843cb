package com.galdetor.raqtan.models.Seller;

import com.google.gson.annotations.SerializedName;

/**
 * One seller (store). auth_url is the seller system's address that issues the import token by
 * mail. Passed between screens as JSON; the list adapters append an empty instance as footer.
 */
public class SellerData {
    @SerializedName("id")
    private String id;
    @SerializedName("title")
    private String title;
    @SerializedName("logo")
    private String logo;
    @SerializedName("auth_url")
    private String auth_url;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getAuth_url() {
        return auth_url;
    }

    public void setAuth_url(String auth_url) {
        this.auth_url = auth_url;
    }
}
