/*
 * Looks up classes by name through reflection. getClassIfPresent creates an instance only when the
 * class implements MessagingTracker. It returns null if the class is missing, is not that type, or
 * cannot be created. isPresent only reports whether the name loads.
 */
package com.oblera.domain.messaging.utils

import com.oblera.domain.messaging.tracking.MessagingTracker
import timber.log.Timber

class ClassChecker {
    fun <T> getClassIfPresent(classPath: String):T? {
        try {
            val c = Class.forName(classPath)
            if(c != null && MessagingTracker::class.java.isAssignableFrom(c)) {
                // Uses the no-argument constructor, and the cast to T is unchecked, so a
                // mismatched T fails where the caller uses the result.
                return c.newInstance() as T
            }
        } catch (e: ClassNotFoundException) {
            Timber.i("Oblera MessagingTracking not found in the classpath")
        }catch (e: InstantiationException) {
            Timber.i("Oblera MessagingTracking gave an exception while instantiating: %s", e.message)
        }catch (e: IllegalAccessException) {
            Timber.i("Oblera MessagingTracking has no public to constructor: %s", e.message)
        }
        return null
    }

    fun isPresent(classPath: String): Boolean {
        var result = true
        try {
            Class.forName(classPath)
        } catch (e: ClassNotFoundException) {
            result = false
        }
        return result
    }
}
