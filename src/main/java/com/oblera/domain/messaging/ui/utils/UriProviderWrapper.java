package com.oblera.domain.messaging.ui.utils;

import android.net.Uri;

/**
 * Instance wrapper over Uri.parse.
 */
public class UriProviderWrapper {

    public static UriProviderWrapper create() {
        return new UriProviderWrapper();
    }

    public Uri parse(String uriString) {
        return Uri.parse(uriString);
    }
}
