/*
 * Gson model for one option in a tree of selectable options: snake_case JSON keys map onto the id,
 * the Arabic and English titles, the parent id and an integer is_other flag. The child list nests
 * further items of the same type. Selection state and free text live on the same object as the
 * server data.
 */
package com.galdetor.raqtan.RequestIssueNew.TechData.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OptionsChildItem {

    @SerializedName("id_encoded")
    private String          idEncoded;
    @SerializedName("title_ar")
    private String          titleAr;
    @SerializedName("title_en")
    private String          titleEn;
    @SerializedName("parent_id_encoded")
    private String          parentIdEncoded;
    @SerializedName("is_other")
    private int             isOther;
    /**
     * Not annotated, so Gson matches the key isSelected by field name; without that key the
     * initializer leaves the item unselected.
     */
    private boolean         isSelected = false;
    private String          otherText;
    /**
     * Mapped from a key named child; it stays null when the JSON has no such key, so code walking
     * the tree must check for null.
     */
    private List<OptionsChildItem> child;

    public String getParentIdEncoded () {
        return parentIdEncoded;
    }

    public void setParentIdEncoded (String parentIdEncoded) {
        this.parentIdEncoded = parentIdEncoded;
    }

    public String getIdEncoded () {
        return idEncoded;
    }

    public void setIdEncoded (String idEncoded) {
        this.idEncoded = idEncoded;
    }

    public String getTitleAr () {
        return titleAr;
    }

    public void setTitleAr (String titleAr) {
        this.titleAr = titleAr;
    }

    public String getTitleEn () {
        return titleEn;
    }

    public void setTitleEn (String titleEn) {
        this.titleEn = titleEn;
    }

    public boolean isSelected () {
        return isSelected;
    }

    public void setSelected (boolean selected) {
        isSelected = selected;
    }

    public int getIsOther () {
        return isOther;
    }

    public void setIsOther (int isOther) {
        this.isOther = isOther;
    }

    public List<OptionsChildItem> getChild () {
        return child;
    }

    public void setChild (List<OptionsChildItem> child) {
        this.child = child;
    }

    public String getOtherText () {
        return otherText;
    }

    public void setOtherText (String otherText) {
        this.otherText = otherText;
    }
}
