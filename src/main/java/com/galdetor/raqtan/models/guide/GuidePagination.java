package com.galdetor.raqtan.models.guide;

/**
 * Paging block of the guide list: last is the number of the last page (the page count) and total
 * the number of entries. Either reads 0 when its key is missing.
 */
public class GuidePagination {

    private int last;
    private int total;

    public int getLast() {
        return last;
    }

    public void setLast(int last) {
        this.last = last;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
