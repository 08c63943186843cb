/*
 * Plain holder of three strings, job_id, view and view_id, with getters and setters; the fields
 * are package-private, so code in this package can reach them directly.
 */
package com.galdetor.raqtan.models;

public class Payload {
    String job_id;
    String view;
    String view_id;

    public String getJob_id() {
        return job_id;
    }

    public void setJob_id(String job_id) {
        this.job_id = job_id;
    }

    public String getView() {
        return view;
    }

    public void setView(String view) {
        this.view = view;
    }

    public String getView_id() {
        return view_id;
    }

    public void setView_id(String view_id) {
        this.view_id = view_id;
    }
}
