package com.oblera.shared.events;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * The Gson setup shared by the SDK for the event JSON it stores in its database and sends to the
 * data collector.
 */
public final class SDKGson {

    private SDKGson() { }

    /**
     * Nulls are left out and characters such as '=' or '&' in urls are written as they are.
     */
    public static Gson createDBGson() {
        return new GsonBuilder()
                .disableHtmlEscaping()
                .create();
    }
}
