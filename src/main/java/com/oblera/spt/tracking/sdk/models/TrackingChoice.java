package com.oblera.spt.tracking.sdk.models;

/**
 * Whether events may be sent. UNKNOWN keeps them stored, DO_NOT_TRACK drops them.
 */
public enum TrackingChoice {
    UNKNOWN,
    DO_NOT_TRACK,
    ALLOW_TRACKING
}
