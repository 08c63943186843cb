package com.galdetor.raqtan.Settings.tutorial_videos.model;

import com.google.gson.annotations.SerializedName;

/**
 * One tutorial video: its title and its YouTube URL, from which the video id is taken.
 */
public class TutorialVideoItem {
    @SerializedName("title")
    private String title;
    @SerializedName("url")
    private String url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
