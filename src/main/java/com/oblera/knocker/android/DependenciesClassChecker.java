/*
 * Looks up an optional event tracker by class name at runtime, so the library works whether or not
 * that class is on the classpath. The class is instantiated only when it implements
 * KnockerEventTracker, and every failure ends in a log line and a null result rather than an
 * exception.
 */
package com.oblera.knocker.android;

import android.util.Log;

import com.oblera.knocker.android.tracking.KnockerEventTracker;

/**
 * Manages related class checks that are not known in compilation time
 */
class DependenciesClassChecker {

    private static final String TRACKING_PACKAGE = "com.oblera.knocker.android";
    private static final String TRACKING_CLASSPATH = TRACKING_PACKAGE + ".SPTKnockerEventTracker";

    private static final String TAG = DependenciesClassChecker.class.getSimpleName();

    /**
     * The class needs a no-argument constructor that this code can reach. A class that exists but
     * does not implement KnockerEventTracker yields null without logging.
     */
    static KnockerEventTracker getSPTKnockerEventTrackerIfPresent() {
        try {
            Class clazz = Class.forName(TRACKING_CLASSPATH);
            if (clazz != null && KnockerEventTracker.class.isAssignableFrom(clazz)) {
                return (KnockerEventTracker) clazz.newInstance();
            } else {
                return null;
            }
        } catch (ClassNotFoundException e) {
            Log.i(TAG, "Oblera KnockerTracking not found in the classpath");
            return null;
        } catch (InstantiationException e) {
            Log.i(TAG, String.format("Oblera KnockerTracking gave an exception while instantiating: %s", e.getMessage()));
            return null;
        } catch (IllegalAccessException e) {
            Log.i(TAG, String.format("Oblera KnockerTracking has no public to constructor: %s", e.getMessage()));
            return null;
        }
    }
}
