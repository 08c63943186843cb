package com.galdetor.raqtan.models.Card;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the 3-D Secure envelope. "data" carries the redirectUrl the payment WebView opens; it is
 * null when the key is absent.
 */
public class ThreeDCardRespose {

    @SerializedName("data")
    private ThreeDCardResposeData data;

    public ThreeDCardResposeData getData() {
        return data;
    }

    public void setData(ThreeDCardResposeData data) {
        this.data = data;
    }
}
