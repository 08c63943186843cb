/*
 * Carries a status code, a list of feedback entries and a list of question options.
 */
package com.galdetor.raqtan.models.feedback;

import java.util.List;

public class FeedbackResponseEntData {

    /**
     * Integer, so a missing code is null rather than 0.
     */
    Integer code;
    List<FeedbackEntData> data;
    /**
     * The accessors call this FeedbackQuestionDataList, but name-based mapping follows the field
     * name feedback_options.
     */
    List<FeedbackQuestionData> feedback_options;

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public List<FeedbackEntData> getData() {
        return data;
    }

    public void setData(List<FeedbackEntData> data) {
        this.data = data;
    }

    public List<FeedbackQuestionData> getFeedbackQuestionDataList() {
        return feedback_options;
    }

    public void setFeedbackQuestionDataList(List<FeedbackQuestionData> feedbackQuestionDataList) {
        this.feedback_options = feedbackQuestionDataList;
    }
}
