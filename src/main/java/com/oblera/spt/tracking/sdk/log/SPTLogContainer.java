package com.oblera.spt.tracking.sdk.log;

/**
 * Holds the logger every class of the SDK writes through.
 */
public final class SPTLogContainer {
    public static SPTLogger logger = new SPTLogger();

    private SPTLogContainer() { }
}
