package com.oblera.android.rocket.rest.model.postlisting;

/**
 * Body of the postListing GraphQL response: { "data": { "postListing": ... } }.
 */
public class GQAdResponse {

    private Data data;

    public Data getData() {
        return data;
    }
}
