/*
 * Groups a question's text with its list of OptionModel choices and a call_to_action string. The
 * constructor sets all three together, and each can be replaced later through its setter.
 */
package com.galdetor.raqtan.models.Question;

import java.util.ArrayList;

public class QuestionItem {

    private String question;
    /**
     * Typed as ArrayList rather than List, so the constructor and the setter both need that
     * concrete type.
     */
    private ArrayList<OptionModel> optionArrayList;
    private String call_to_action;

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public void setOptionArrayList(ArrayList<OptionModel> optionArrayList) {
        this.optionArrayList = optionArrayList;
    }

    public ArrayList<OptionModel> getOptionArrayList() {
        return optionArrayList;
    }

    public String getCall_to_action() {
        return call_to_action;
    }

    public void setCall_to_action(String call_to_action) {
        this.call_to_action = call_to_action;
    }

    public QuestionItem(String question, ArrayList<OptionModel> optionArrayList, String call_to_action) {
        this.question = question;
        // The caller's list is kept as is, so adding to it afterwards also changes what
        // getOptionArrayList returns.
        this.optionArrayList = optionArrayList;
        this.call_to_action = call_to_action;
    }
}
