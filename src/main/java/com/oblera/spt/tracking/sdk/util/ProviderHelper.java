package com.oblera.spt.tracking.sdk.util;

import android.content.Context;

public final class ProviderHelper {

    private ProviderHelper() { }

    /**
     * The product of an app's provider is its package name.
     */
    public static String getDefaultProduct(Context context) {
        return context.getPackageName();
    }
}
