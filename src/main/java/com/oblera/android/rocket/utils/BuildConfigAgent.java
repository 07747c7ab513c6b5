/*
 * Exposes build flags as instance methods: isPreview compares the build type with "preview", and
 * isDebug returns BuildConfig.DEBUG.
 */
package com.oblera.android.rocket.utils;

import com.oblera.android.rocket.BuildConfig;

public class BuildConfigAgent {

    private static final String PREVIEW_VARIANT_NAME = "preview";

    public boolean isPreview() {
        return BuildConfig.BUILD_TYPE.equals(PREVIEW_VARIANT_NAME);
    }

    public boolean isDebug() {
        return BuildConfig.DEBUG;
    }
}
