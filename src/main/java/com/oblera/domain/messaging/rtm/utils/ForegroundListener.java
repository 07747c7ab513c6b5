/*
 * Callback pair, foreground() and background(), that ForegroundChecker accepts through
 * addListener.
 */
package com.oblera.domain.messaging.rtm.utils;

public interface ForegroundListener {

    void foreground();

    void background();
}
