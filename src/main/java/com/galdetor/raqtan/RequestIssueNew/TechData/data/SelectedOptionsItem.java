/*
 * Plain holder for a list of option items; the setter keeps the given list reference as is.
 */
package com.galdetor.raqtan.RequestIssueNew.TechData.data;

import java.util.List;

public class SelectedOptionsItem {

    private List<OptionsChildItem> selectedList;

    public List<OptionsChildItem> getSelectedList () {
        return selectedList;
    }

    public void setSelectedList (List<OptionsChildItem> selectedList) {
        this.selectedList = selectedList;
    }
}
