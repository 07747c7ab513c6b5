package com.oblera.domain.messaging.rtm.source;

import com.google.gson.annotations.SerializedName;

public class XmppCredentialsApiResult {

    @SerializedName("xmppUser")
    private final XmppCredentialsApiResultUser xmppUser;

    public XmppCredentialsApiResult(XmppCredentialsApiResultUser xmppUser) {
        this.xmppUser = xmppUser;
    }

    public XmppCredentialsApiResultUser getXmppUser() {
        return xmppUser;
    }
}
