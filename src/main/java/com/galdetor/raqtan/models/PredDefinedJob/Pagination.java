/*
 * Holds the page counters of a paged list reply. There are no setters, so only Gson fills these
 * fields.
 */
package com.galdetor.raqtan.models.PredDefinedJob;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Pagination {
    /**
     * Every int here defaults to 0 when its key is absent, so a next or previous of 0 may mean
     * either "no such page" or "not sent".
     */
    @SerializedName("next")
    private int next;
    @SerializedName("total")
    private int total;
    @SerializedName("current")
    private int current;
    /**
     * This list is null when the key is missing, and is otherwise whatever page numbers the server
     * lists.
     */
    @SerializedName("pages")
    private List<Integer> pages;
    @SerializedName("last")
    private int last;
    @SerializedName("previous")
    private int previous;
    @SerializedName("from")
    private int from;
    @SerializedName("to")
    private int to;
    @SerializedName("first")
    private int first;

    public int getNext() {
        return next;
    }

    public int getTotal() {
        return total;
    }

    public int getCurrent() {
        return current;
    }

    public List<Integer> getPages() {
        return pages;
    }

    public int getLast() {
        return last;
    }

    public int getPrevious() {
        return previous;
    }

    public int getFrom() {
        return from;
    }

    public int getTo() {
        return to;
    }

    public int getFirst() {
        return first;
    }
}
