/*
 * Severities in declaration order from VERBOSE to ERROR, so ordinal() rises with severity.
 */
package com.oblera.spt.tracking.sdk.log;

public enum LogLevel {
    VERBOSE,
    DEBUG,
    INFO,
    WARNING,
    ERROR
}
