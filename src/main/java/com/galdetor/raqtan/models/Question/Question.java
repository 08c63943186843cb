package com.galdetor.raqtan.models.Question;

import com.google.gson.annotations.SerializedName;

/**
 * One answered survey question: the question text, the chosen option's title in English and
 * Arabic, and the question's id. Sent in the "answers" of AnswerList and the "question" list of
 * RequestServiceModel.
 */
public class Question {
    @SerializedName("question")
    private String question;
    @SerializedName("title_en")
    private String title_en;
    @SerializedName("title_ar")
    private String title_ar;
    @SerializedName("question_id")
    private String question_id;

    public Question(String question, String title_en, String title_ar, String question_id) {
        this.question = question;
        this.title_en = title_en;
        this.title_ar = title_ar;
        this.question_id = question_id;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getTitle_en() {
        return title_en;
    }

    public void setTitle_en(String title_en) {
        this.title_en = title_en;
    }

    public String getTitle_ar() {
        return title_ar;
    }

    public void setTitle_ar(String title_ar) {
        this.title_ar = title_ar;
    }

    public String getQuestion_id() {
        return question_id;
    }

    public void setQuestion_id(String question_id) {
        this.question_id = question_id;
    }
}
