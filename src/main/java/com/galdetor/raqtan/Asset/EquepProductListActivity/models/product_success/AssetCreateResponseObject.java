/*
 * Gson body of an asset-creation reply: a numeric status code, the created AssetData, and the
 * server's message strings.
 */
package com.galdetor.raqtan.Asset.EquepProductListActivity.models.product_success;

import com.google.gson.annotations.SerializedName;
import com.galdetor.raqtan.models.Asset.AssetData;

import java.util.List;

public class AssetCreateResponseObject {

    /**
     * This is the code field from the JSON body, separate from the HTTP status, and it is 0 when
     * the key is missing.
     */
    @SerializedName("code")
    private int code;

    @SerializedName("data")
    private AssetData data;

    @SerializedName("messages")
    private List<String> messages;

    public int getCode() {
        return code;
    }

    public AssetData getData() {
        return data;
    }

    public List<String> getMessages() {
        return messages;
    }
}
