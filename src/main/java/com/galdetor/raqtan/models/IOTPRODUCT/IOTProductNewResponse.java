/*
 * Wraps the data key of a JSON response in an AlgoliaHits object, which callers read through
 * getData.
 */
package com.galdetor.raqtan.models.IOTPRODUCT;

import com.google.gson.annotations.SerializedName;
import com.galdetor.raqtan.models.Algolia.AlgoliaHits;

public class IOTProductNewResponse {


    @SerializedName("data")
    private AlgoliaHits data;


    public AlgoliaHits getData() {
        return data;
    }
}
