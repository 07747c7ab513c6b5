package com.oblera.android.houstonsdk

/**
 * Reported to the error callback of a configuration load (HTTP error or connection failure).
 */
class HoustonException : Exception {
    constructor(message: String) : super(message)
    constructor(message: String, cause: Throwable) : super(message, cause)
}
