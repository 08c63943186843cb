package com.galdetor.raqtan.models.Algolia;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * JSON body of an Algolia index query. Algolia reads the search text from "query", the zero-based
 * page from "page" and the page size from "hitsPerPage".
 */
public class AlgoliaParams {

    @Expose
    @SerializedName("query")
    private String query;

    @Expose
    @SerializedName("page")
    private int page;

    @Expose
    @SerializedName("hitsPerPage")
    private int hitsPerPage;

    public AlgoliaParams() {
    }

    public AlgoliaParams(String query, int page, int hitsPerPage) {
        this.query = query;
        this.page = page;
        this.hitsPerPage = hitsPerPage;
    }

    public String getQuery() {
        return query;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getHitsPerPage() {
        return hitsPerPage;
    }

    public void setHitsPerPage(int hitsPerPage) {
        this.hitsPerPage = hitsPerPage;
    }
}
