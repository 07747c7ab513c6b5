package com.oblera.domain.messaging.rtm.source;

import com.google.gson.annotations.SerializedName;

/**
 * XMPP account of the user: the login is "id_site", the password is the token, and the domain
 * after "@" in the jid is both host and service name.
 */
public class XmppCredentialsApiResultUser {

    @SerializedName("id")
    private final String id;
    @SerializedName("site")
    private final String site;
    @SerializedName("token")
    private final String token;
    @SerializedName("xmppJid")
    private final String xmppJid;
    @SerializedName("lastModifiedDate")
    private final long lastModifiedDate;
    /**
     * 0 connects now, a positive value later, and -1 means real time is not supported.
     */
    @SerializedName("connectionDelayInSeconds")
    private final long connectionDelayInSeconds;
    @SerializedName("xmppPort")
    private final int xmppPort;

    public XmppCredentialsApiResultUser(String id, String site, String token, String xmppJid,
                                        long lastModifiedDate, long connectionDelayInSeconds, int xmppPort) {
        this.id = id;
        this.site = site;
        this.token = token;
        this.xmppJid = xmppJid;
        this.lastModifiedDate = lastModifiedDate;
        this.connectionDelayInSeconds = connectionDelayInSeconds;
        this.xmppPort = xmppPort;
    }

    public String getId() {
        return id;
    }

    public String getSite() {
        return site;
    }

    public String getToken() {
        return token;
    }

    public String getXmppJid() {
        return xmppJid;
    }

    public long getLastModifiedDate() {
        return lastModifiedDate;
    }

    public long getConnectionDelayInSeconds() {
        return connectionDelayInSeconds;
    }

    public int getXmppPort() {
        return xmppPort;
    }
}
