package com.galdetor.raqtan.team_permissions.rest_screen.dto;

import com.google.gson.annotations.SerializedName;
import com.galdetor.raqtan.team_permissions.rest_screen.helper.CopyMaker;
import com.galdetor.raqtan.team_permissions.rest_screen.helper.ItemViewType;

/**
 * One permission of a group (slug such as "view-jobs" or "create-ppm") with the screen's selection
 * flag. Each restaurant and branch row works on its own copies, so ticking a box in one row leaves
 * the others alone; view type stays the default -1.
 */
public class PerPermissionItemResponse implements ItemViewType, CopyMaker<PerPermissionItemResponse> {
    @SerializedName("id")
    private String id;
    @SerializedName("slug")
    private String slug;
    @SerializedName("title")
    private String title;
    /**
     * Not sent by the server; false until the screen selects the permission.
     */
    private boolean isSelected = false;

    public String getId() {
        return id;
    }

    public String getSlug() {
        return slug;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    /**
     * A new instance with the same id, slug, title and selection.
     */
    public PerPermissionItemResponse getCopy() {
        PerPermissionItemResponse copy = new PerPermissionItemResponse();
        copy.id = id;
        copy.slug = slug;
        copy.title = title;
        copy.isSelected = isSelected;
        return copy;
    }

    /**
     * Every field is a value, so the deep copy equals getCopy.
     */
    @Override
    public PerPermissionItemResponse getDeepCopy() {
        return getCopy();
    }
}
