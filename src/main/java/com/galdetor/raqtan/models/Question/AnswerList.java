/*
 * Holds the answers for one asset: an id and a list of Question objects, which Gson's
 * @SerializedName maps to the JSON keys "asset_id" and "answers".
 */
package com.galdetor.raqtan.models.Question;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AnswerList {

    @SerializedName("asset_id")
    String asset_id;
    @SerializedName("answers")
    List<Question> questionArrayList;

    /**
     * The caller's list is stored by reference, so later changes to it show up in
     * getQuestionArrayList.
     */
    public AnswerList(String asset_id, List<Question> questionArrayList) {
        this.asset_id = asset_id;
        this.questionArrayList = questionArrayList;
    }

    public String getAsset_id() {
        return asset_id;
    }

    public void setAsset_id(String asset_id) {
        this.asset_id = asset_id;
    }

    public List<Question> getQuestionArrayList() {
        return questionArrayList;
    }

    public void setQuestionArrayList(List<Question> questionArrayList) {
        this.questionArrayList = questionArrayList;
    }


}
