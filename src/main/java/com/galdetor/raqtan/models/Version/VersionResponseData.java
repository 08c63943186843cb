/*
 * Holds one version record as Gson reads it: each field maps from the JSON key of its own name,
 * with a plain getter and setter apiece and no checks. The version and base_url values stay as the
 * text received, and nothing here compares versions.
 */
package com.galdetor.raqtan.models.Version;

public class VersionResponseData {
    private String updated_at;



      private String base_url;
     private String created_at;
     private String id;
     /**
      * Like is_android, a primitive int used as a flag; a missing key leaves it at 0, which reads
      * the same as an explicit 0.
      */
     private int app_enable;
     private String version;
     /**
      * Typed Object, so it holds null, a String, a Double or a map depending on the JSON type
      * received.
      */
     private Object deleted_at;
     private int is_android;

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public String getBase_url() {
        return base_url;
    }

    public void setBase_url(String base_url) {
        this.base_url = base_url;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getApp_enable() {
        return app_enable;
    }

    public void setApp_enable(int app_enable) {
        this.app_enable = app_enable;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public Object getDeleted_at() {
        return deleted_at;
    }

    public void setDeleted_at(Object deleted_at) {
        this.deleted_at = deleted_at;
    }

    public int getIs_android() {
        return is_android;
    }

    public void setIs_android(int is_android) {
        this.is_android = is_android;
    }
}
