/*
 * Exception whose fillInStackTrace returns itself, so no stack trace is recorded.
 */
package com.oblera.android.rocket.features.signup;

class TooManyRequestsException extends Exception {
  @Override public synchronized Throwable fillInStackTrace() {return this;}
}
