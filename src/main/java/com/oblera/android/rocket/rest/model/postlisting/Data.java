/*
 * Holds the single AdvertDetail found under postListing; toString prints it in brackets using
 * AdvertDetail's own toString.
 */
package com.oblera.android.rocket.rest.model.postlisting;

import com.oblera.android.rocket.rest.model.ads.AdvertDetail;

public class Data {

    private AdvertDetail postListing;

    public AdvertDetail getPostListing() {
        return postListing;
    }

    public void setPostListing(AdvertDetail postListing) {
        this.postListing = postListing;
    }

    @Override
    public String toString() {
        return "ClassPojo [postListing = " + postListing + "]";
    }
}
