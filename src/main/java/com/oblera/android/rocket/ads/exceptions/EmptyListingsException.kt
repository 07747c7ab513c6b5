/*
 * Defines an exception with no message or cause of its own.
 */
package com.oblera.android.rocket.ads.exceptions

class EmptyListingsException : Exception()
