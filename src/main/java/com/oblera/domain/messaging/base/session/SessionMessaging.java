/*
 * Session view: an id, checked for emptiness by AuthenticatedAgent, and a token.
 */
package com.oblera.domain.messaging.base.session;

public interface SessionMessaging {

    String getId();

    String getToken();
}
