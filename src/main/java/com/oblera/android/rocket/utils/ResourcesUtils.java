package com.oblera.android.rocket.utils;

import android.content.res.Resources;
import android.support.annotation.StringRes;

import com.oblera.android.rocket.RocketApplication;

/**
 * Application resources for code that has no Context at hand. Valid once the application has been
 * created.
 */
public class ResourcesUtils {

    private ResourcesUtils() {
        // Hiding default constructor
    }

    public static Resources getResources() {
        return RocketApplication.getResourcesStatic();
    }

    public static String getString(@StringRes int id) {
        return getResources().getString(id);
    }
}
