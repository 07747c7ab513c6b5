/*
 * Wraps an Android Context to answer app identity questions: the package name comes straight from
 * the context, and the qualified app name is delegated to ApplicationInfoHelper with that same
 * context.
 */
package com.oblera.pulse.tracker.internal;

import android.content.Context;
import android.support.annotation.NonNull;

import com.oblera.spt.tracking.sdk.util.ApplicationInfoHelper;

import javax.inject.Inject;

public class AppInfo {
    @NonNull
    private final Context appContext;

    @Inject
    AppInfo(@NonNull Context appContext) {
        this.appContext = appContext;

    }

    @NonNull
    public String getPackageName() {
        return appContext.getPackageName();
    }

    @Deprecated
    @NonNull
    public String getQualifiedAppName() {
        return ApplicationInfoHelper.getQualifiedAppName(appContext);
    }
}
