package com.oblera.domain.messaging.rtm.source;

import com.oblera.domain.messaging.model.rtm.RtmMessage;

/**
 * Connection, ping and stanza events of one XmppConnection.
 */
public interface XmppConnectionListener {

    void connected(XmppConnection connection);

    void authenticated(XmppConnection connection, boolean resumed);

    void connectionClosed();

    void connectionClosedOnError(Exception e);

    void reconnectingIn(int seconds);

    void reconnectionSuccessful();

    void reconnectionFailed(Exception e);

    void pingFailed();

    void processPacket(RtmMessage message);
}
