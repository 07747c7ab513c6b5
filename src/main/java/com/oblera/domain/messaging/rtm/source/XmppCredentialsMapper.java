/*
 * Maps an XMPP credentials API result to an XmppCredentialsDTO, and can serve as an RxJava map
 * function. apply first rejects a null result or a null user. It then copies the user's fields and
 * takes the domain from the JID. It turns the connection delay into reconnect flags and an
 * absolute reconnect time, and replaces an unset port with a default. The clock comes from the
 * injected TimeProvider, or from a SystemTimeProvider when the no-argument constructor is used.
 */
package com.oblera.domain.messaging.rtm.source;

import com.oblera.domain.messaging.base.time.SystemTimeProvider;
import com.oblera.domain.messaging.base.time.TimeProvider;

import io.reactivex.functions.Function;

public class XmppCredentialsMapper implements Function<XmppCredentialsApiResult, XmppCredentialsDTO> {

    /**
     * Greedy groups split at the last '@', so "id@server" becomes "server" and "a@b@c" becomes
     * "c"; a JID with no '@' does not match and is kept unchanged as the domain.
     */
    static final String JID_REGEX = "(.*)@(.*)";
    static final String JID_REPLACEMENT_REGEX = "$2";
    /**
     * Multiplies the delay in seconds to get the offset in milliseconds that is added to the
     * current time.
     */
    static final int MILLISECONDS_TO_SECONDS = 1000;
    /**
     * Used when the API reports port 0.
     */
    static final int DEFAULT_XMPP_PORT = 5227;

    private final TimeProvider timeProvider;

    public XmppCredentialsMapper() {
        this.timeProvider = new SystemTimeProvider();
    }

    public XmppCredentialsMapper(TimeProvider timeProvider) {
        this.timeProvider = timeProvider;
    }

    @Override
    public XmppCredentialsDTO apply(XmppCredentialsApiResult xmppCredentialsApiResult) {

        // Both null cases throw IllegalArgumentException, and the message names which one failed;
        // a null JID is not checked here and would make replaceAll throw NullPointerException.
        if (xmppCredentialsApiResult == null || xmppCredentialsApiResult.getXmppUser() == null) {
            String errorMsg;
            if (xmppCredentialsApiResult == null) {
                errorMsg = "the xmppCredentialsApiResult cannot be null";
            } else {
                errorMsg = "the xmppCredentialsApiResultUser cannot be null";
            }
            throw new IllegalArgumentException(errorMsg);
        }

        final XmppCredentialsApiResultUser xmppCredentialsApiResultUser =
                xmppCredentialsApiResult.getXmppUser();
        final String userId = xmppCredentialsApiResultUser.getId();
        final String site = xmppCredentialsApiResultUser.getSite();
        final String token = xmppCredentialsApiResultUser.getToken();
        final String jId = xmppCredentialsApiResultUser.getXmppJid();
        final long lastModifiedDate = xmppCredentialsApiResultUser.getLastModifiedDate();
        final String domain = jId.replaceAll(JID_REGEX, JID_REPLACEMENT_REGEX);
        long xmppConnectionDelayInSeconds = xmppCredentialsApiResultUser
                .getConnectionDelayInSeconds();
        // The delay encodes three cases: 0 means reconnect now, a positive value means reconnect
        // later, and -1 means reconnection is unsupported; any other negative value sets neither
        // flag but still counts as supported.
        boolean shouldReconnectNow = xmppConnectionDelayInSeconds == 0;
        boolean shouldReconnectLater = xmppConnectionDelayInSeconds > 0;
        boolean isReconnectionSupported = xmppConnectionDelayInSeconds != -1;
        // Stays 0 unless a later reconnect is due; for example, a delay of 30 at time 1000000
        // gives 1030000.
        long reconnectTimeInMillis = 0;
        if (shouldReconnectLater) {
            reconnectTimeInMillis = timeProvider.getTime() + xmppConnectionDelayInSeconds * MILLISECONDS_TO_SECONDS;
        }

        int port = xmppCredentialsApiResultUser.getXmppPort();

        // A port of 0 is treated as unset.
        if (port == 0) {
            port = DEFAULT_XMPP_PORT;
        }

        // The argument order must match create, and shouldReconnectLater comes before
        // shouldReconnectNow here.
        return XmppCredentialsDTO.create(userId, site, token, jId, lastModifiedDate, domain,
                reconnectTimeInMillis, shouldReconnectLater, shouldReconnectNow, port,
                isReconnectionSupported);
    }
}
