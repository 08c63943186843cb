/*
 * Gson model for a tutorial videos reply, exposing its "data" list of TutorialVideoItem entries.
 */
package com.galdetor.raqtan.Settings.tutorial_videos.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TutorialVideosResponse {
    @SerializedName("data")
    private List<TutorialVideoItem> data;

    public List<TutorialVideoItem> getData() {
        return data;
    }
}
