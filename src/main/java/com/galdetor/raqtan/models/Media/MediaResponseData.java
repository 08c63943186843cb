package com.galdetor.raqtan.models.Media;

/**
 * One uploaded image or video. The upload screens also put a placeholder row first whose
 * drawable is the "add" icon; that row has no id or path. drawable is a local field, so Gson
 * sends and reads it too when the lists are kept as JSON in RequestIssueSharedPref.
 */
public class MediaResponseData {
    private String id;
    private String path;
    /**
     * "image" or "video".
     */
    private String media_type;
    private String file_name;
    private int drawable;

    public MediaResponseData() {
    }

    /**
     * Builds the placeholder row showing the given drawable resource.
     */
    public MediaResponseData(int drawable) {
        this.drawable = drawable;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getMedia_type() {
        return media_type;
    }

    public void setMedia_type(String media_type) {
        this.media_type = media_type;
    }

    public String getFile_name() {
        return file_name;
    }

    public void setFile_name(String file_name) {
        this.file_name = file_name;
    }

    public int getDrawable() {
        return drawable;
    }

    public void setDrawable(int drawable) {
        this.drawable = drawable;
    }
}
