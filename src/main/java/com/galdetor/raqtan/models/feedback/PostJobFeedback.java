package com.galdetor.raqtan.models.feedback;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * JSON body of a job feedback. feedback_id is the review_id of the job being rated, feedback_list
 * the ids of the chosen feedback options (left null when none were offered), rating the star count
 * and review the free text, "" when none.
 */
public class PostJobFeedback {

    @SerializedName("feedback_id")
    private String feedbackId;

    @SerializedName("feedback_list")
    private List<String> feedbackList;

    @SerializedName("rating")
    private int rating;

    @SerializedName("review")
    private String review;

    public String getFeedbackId() {
        return feedbackId;
    }

    public void setFeedbackId(String feedbackId) {
        this.feedbackId = feedbackId;
    }

    public List<String> getFeedbackList() {
        return feedbackList;
    }

    public void setFeedbackList(List<String> feedbackList) {
        this.feedbackList = feedbackList;
    }

    public int getRating() {
        return rating;
    }

    public void setRating(int rating) {
        this.rating = rating;
    }

    public String getReview() {
        return review;
    }

    public void setReview(String review) {
        this.review = review;
    }
}
