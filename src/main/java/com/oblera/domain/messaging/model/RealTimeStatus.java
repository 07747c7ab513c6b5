/*
 * Source-only annotation whose seven String constants are the known presence statuses.
 * RealTimeStatusMapper normalises external strings to one of them.
 */
package com.oblera.domain.messaging.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface RealTimeStatus {

    String CONNECTED = "connected";

    String TYPING = "typing";

    String UNKNOWN = "unknown";

    String DISCONNECTED = "disconnected";

    String RECONNECTING = "reconnecting";

    String AWAY = "away";

    String CUSTOM = "custom";

}
