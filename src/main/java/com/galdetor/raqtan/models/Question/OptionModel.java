/*
 * Holds one answer option as two strings: the option text and its call_to_action value, set by the
 * constructor or by the setters.
 */
package com.galdetor.raqtan.models.Question;

public class OptionModel {

    String option,call_to_action;

    public OptionModel(String option, String call_to_action) {
        this.option = option;
        this.call_to_action = call_to_action;
    }

    public String getOption() {
        return option;
    }

    public void setOption(String option) {
        this.option = option;
    }

    public String getCall_to_action() {
        return call_to_action;
    }

    public void setCall_to_action(String call_to_action) {
        this.call_to_action = call_to_action;
    }
}
