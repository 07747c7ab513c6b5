/*
 * Checked exception without a message; fillInStackTrace returns itself, so construction records no
 * frames.
 */
package com.oblera.android.rocket.features.signup;

class MarketplaceAPIException extends Exception {
    @Override
    public synchronized Throwable fillInStackTrace() {
        return this;
    }
}
