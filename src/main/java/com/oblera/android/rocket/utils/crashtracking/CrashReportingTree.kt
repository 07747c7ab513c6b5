/*
 * A Timber tree that sends warnings to CrashLibrary as log lines and errors as reported
 * exceptions, and drops every other priority.
 */
package com.oblera.android.rocket.utils.crashtracking

import android.util.Log.DEBUG
import android.util.Log.ERROR
import android.util.Log.INFO
import android.util.Log.VERBOSE
import android.util.Log.WARN
import timber.log.Timber

class CrashReportingTree : Timber.Tree() {

  override fun log(priority: Int, tag: String?, message: String, throwable: Throwable?) {
    when (priority) {
      VERBOSE -> { } // Don't log verbose
      DEBUG -> { } // Don't log debug messages
      WARN -> CrashLibrary.log(WARN, tag, message)
      // The message text is not sent, and an error logged without a throwable reports nothing.
      ERROR -> CrashLibrary.logException(throwable)
    }
  }

  override fun isLoggable(tag: String?, priority: Int): Boolean {
    return priority >= INFO
  }
}
