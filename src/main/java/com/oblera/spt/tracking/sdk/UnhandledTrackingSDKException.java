package com.oblera.spt.tracking.sdk;

/**
 * Wraps an exception the SDK's error reporter did not take, so it is not reported a second time.
 */
public class UnhandledTrackingSDKException extends RuntimeException {
    public UnhandledTrackingSDKException(Throwable cause) {
        super(cause);
    }
}
