/*
 * Wraps Crashlytics calls so callers can pass nulls: a null tag becomes a fixed fallback text, a
 * null value becomes an empty string, and a null throwable is not reported.
 */
package com.oblera.android.rocket.utils.crashtracking

import com.crashlytics.android.Crashlytics

/**
 * Delegates to our third party crash reporter.
 */
object CrashLibrary {

  @JvmStatic
  fun log(priority: Int, tag: String?, msg: String) {
    Crashlytics.log(priority, tag ?: "EMPTY_TAG", msg)
  }

  @JvmStatic
  fun logException(throwable: Throwable?) {
    throwable?.let {
      Crashlytics.logException(it)
    }
  }

  /**
   * The custom key is always set, even when the value is null, because the null is swapped for an
   * empty string first.
   */
  @JvmStatic
  fun setString(key: String, value: String?) = Crashlytics.setString(key, value ?: "")

  @JvmStatic
  fun setCurrentScreen(value: String?) = setString(SCREEN_KEY, value)

  @JvmStatic
  fun setUserIdentifier(value: String?) = Crashlytics.setUserIdentifier(value ?: "")

  private const val SCREEN_KEY = "fragment_screen_class"
}
