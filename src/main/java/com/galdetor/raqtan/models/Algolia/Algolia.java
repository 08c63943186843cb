package com.galdetor.raqtan.models.Algolia;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Body of an Algolia index query. The keys are Algolia's own: "hits" holds the matched products,
 * "page" is the zero-based page that was returned and "nbPages" the number of pages there are.
 */
public class Algolia {

    @Expose
    @SerializedName("hits")
    private List<AlgoliaHits> hits;

    @Expose
    @SerializedName("page")
    private int page;

    @Expose
    @SerializedName("nbPages")
    private int nbPages;

    @Expose
    @SerializedName("nbHits")
    private int nbHits;

    public List<AlgoliaHits> getHits() {
        return hits;
    }

    public void setHits(List<AlgoliaHits> hits) {
        this.hits = hits;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getNbPages() {
        return nbPages;
    }

    public void setNbPages(int nbPages) {
        this.nbPages = nbPages;
    }

    public int getNbHits() {
        return nbHits;
    }

    public void setNbHits(int nbHits) {
        this.nbHits = nbHits;
    }
}
