package com.oblera.android.houstonsdk

internal class HoustonRuntimeException(message: String?) : RuntimeException(message) {

    // No stack traces for this exception
    @Synchronized
    override fun fillInStackTrace(): Throwable {
        // Returning this without calling super skips walking the stack.
        return this
    }
}
