package com.oblera.android.rocket.rest.model.ads;

import org.parceler.Parcel;

/**
 * An image of an ad (or a user's avatar). The url is a remote http(s) URL, or a local file path
 * while an edited ad still holds images that are not uploaded yet. The parcelable wrapper reads
 * the protected field directly.
 */
@Parcel
public class Images {

    protected String url;

    public Images() {
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Images withUrl(String url) {
        this.url = url;
        return this;
    }

    @Override
    public String toString() {
        return "Images{url='" + url + "'}";
    }
}
