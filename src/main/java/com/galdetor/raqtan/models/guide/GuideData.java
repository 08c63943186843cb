package com.galdetor.raqtan.models.guide;

/**
 * One guide entry of a delivery order. Which field is filled depends on the entry's type: notes
 * for "notes", file_path (image or document URL, "" when there is none) with orignal_filename for
 * "image" and "doc", and url (a video link) for "url".
 */
public class GuideData {

    private String notes;
    private String file_path;
    private String orignal_filename;
    private String url;

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public String getFile_path() {
        return file_path;
    }

    public void setFile_path(String file_path) {
        this.file_path = file_path;
    }

    public String getOrignal_filename() {
        return orignal_filename;
    }

    public void setOrignal_filename(String orignal_filename) {
        this.orignal_filename = orignal_filename;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
