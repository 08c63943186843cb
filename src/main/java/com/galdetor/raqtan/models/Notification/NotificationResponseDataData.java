package com.galdetor.raqtan.models.Notification;

import com.google.gson.annotations.SerializedName;

/**
 * Payload of a notification. module names the target screen ("ppm", "job", ...) and module_id the
 * record it opens; id is the equipment id of IoT notifications. action and action_ar label the
 * optional action button.
 */
public class NotificationResponseDataData {
    @SerializedName("id")
    private String id;
    @SerializedName("module")
    private String module;
    @SerializedName("module_id")
    private String module_id;
    @SerializedName("title")
    private String title;
    @SerializedName("description")
    private String description;
    @SerializedName("action")
    private String action;
    @SerializedName("action_ar")
    private String action_ar;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public String getModule_id() {
        return module_id;
    }

    public void setModule_id(String module_id) {
        this.module_id = module_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getAction_ar() {
        return action_ar;
    }

    public void setAction_ar(String action_ar) {
        this.action_ar = action_ar;
    }
}
