package com.galdetor.raqtan.models.Card;

import com.google.gson.annotations.SerializedName;

/**
 * The saved card: id is sent back as card_id when paying, ending holds the last four digits and
 * type the card scheme (e.g. Visa).
 */
public class CardErrorData {

    @SerializedName("id")
    private String id;

    @SerializedName("ending")
    private String ending;

    @SerializedName("type")
    private String type;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getEnding() {
        return ending;
    }

    public void setEnding(String ending) {
        this.ending = ending;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
