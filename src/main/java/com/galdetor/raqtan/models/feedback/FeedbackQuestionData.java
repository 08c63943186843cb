/*
 * Describes one selectable feedback option with an id, title and type. Its accessors use
 * question-prefixed names while the fields keep the short names that name-based mapping would
 * follow.
 */
package com.galdetor.raqtan.models.feedback;

public class FeedbackQuestionData {

    String id;
    String title;
    String type;
    /**
     * Selection flag that starts false until setSelected changes it.
     */
    boolean isSelected = false;

    public String getQuestionId() {
        return id;
    }

    public void setQuestionId(String questionId) {
        this.id = questionId;
    }

    public String getQuestionTitle() {
        return title;
    }

    public void setQuestionTitle(String questionTitle) {
        this.title = questionTitle;
    }

    public String getQuestionType() {
        return type;
    }

    public void setQuestionType(String questionType) {
        this.type = questionType;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
