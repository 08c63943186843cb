package com.galdetor.raqtan.Asset.iOT.tutorial;

/**
 * One page of an in-app tutorial: its title, description text and the drawable resource id of its
 * picture.
 */
public class TutorialModel {

    private String title;
    private String desc;
    private int image;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getImage() {
        return image;
    }

    public void setImage(int image) {
        this.image = image;
    }
}
