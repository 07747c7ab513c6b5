/*
 * Declares a foreground-state query and a way to register ForegroundListener instances.
 */
package com.oblera.domain.messaging.rtm.utils;

public interface ForegroundChecker {

    boolean isForeground();

    void addListener(ForegroundListener listener);
}
