/*
 * TimeProvider backed by the wall clock, in milliseconds since the epoch.
 */
package com.oblera.domain.messaging.base.time;

public class SystemTimeProvider implements TimeProvider{
    @Override
    public long getTime() {
        return System.currentTimeMillis();
    }
}
