package com.galdetor.raqtan.models.DashboardJob;

/**
 * One summary box on the dashboard, built on the device from the job counts. text is the box's
 * caption, title the heading of the job list it opens, count the number shown, countColor that
 * number's colour as a "#RRGGBB" or "#AARRGGBB" string, and filterKeyword the job status filter
 * handed to the list.
 */
public class DashboardJobBoxes {

    private String text;
    private String title;
    private int count;
    private String countColor;
    private String filterKeyword;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getCountColor() {
        return countColor;
    }

    public void setCountColor(String countColor) {
        this.countColor = countColor;
    }

    public String getFilterKeyword() {
        return filterKeyword;
    }

    public void setFilterKeyword(String filterKeyword) {
        this.filterKeyword = filterKeyword;
    }
}
