/*
 * Holds one int post type, which is 0 until set.
 */
package com.galdetor.raqtan.ui.auth.models.post.post_notification;

public class PostRx {
    private int  postType;

    public int getPostType() {
        return postType;
    }

    public void setPostType(int postType) {
        this.postType = postType;
    }
}
