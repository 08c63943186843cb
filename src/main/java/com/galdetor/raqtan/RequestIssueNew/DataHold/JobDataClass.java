/*
 * Holds one process-wide selection state: a String-keyed map of chosen OptionsChildItem values and
 * a job position, reached through a single instance that is created on first use. Callers share
 * and change the same map through the getter, while the setter replaces it outright.
 */
package com.galdetor.raqtan.RequestIssueNew.DataHold;

import com.galdetor.raqtan.RequestIssueNew.TechData.data.OptionsChildItem;

import java.util.HashMap;

public class JobDataClass {

    private static JobDataClass _instance;


    private HashMap<String, OptionsChildItem> selectedOptions;
    private int selectedJobPos;

    private JobDataClass() {
        selectedOptions = new HashMap<>();
        // -1 means no job position has been chosen yet.
        selectedJobPos = -1;
    }


    public static JobDataClass getInstance() {
        if (_instance == null) {
            _instance = new JobDataClass();
        }
        return _instance;
    }

    public HashMap<String, OptionsChildItem> getSelectedOptions() {
        return selectedOptions;
    }

    public void setSelectedOptions(HashMap<String, OptionsChildItem> selectedOptions) {
        this.selectedOptions = selectedOptions;
    }

    public int getSelectedJobPos() {
        return selectedJobPos;
    }

    public void setSelectedJobPos(int selectedJobPos) {
        this.selectedJobPos = selectedJobPos;
    }
}
