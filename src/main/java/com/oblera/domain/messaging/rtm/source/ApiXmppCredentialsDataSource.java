/*
 * Fetches XMPP credentials from the remote REST API and converts each response with a mapper into
 * an XmppCredentialsDTO. populate and clear do nothing, so this source only reads.
 */
package com.oblera.domain.messaging.rtm.source;

import io.reactivex.Observable;

public class ApiXmppCredentialsDataSource implements XmppCredentialsDataSource {

  private final XmppCredentialsApiRest xmppCredentialsApiRest;
  private final XmppCredentialsMapper xmppCredentialsMapper;

  public ApiXmppCredentialsDataSource(final XmppCredentialsApiRest xmppCredentialsApiRest) {
    // Passing null makes the two-argument constructor fall back to a default mapper.
    this(xmppCredentialsApiRest, null);
  }

  public ApiXmppCredentialsDataSource(final XmppCredentialsApiRest xmppCredentialsApiRest,
      final XmppCredentialsMapper xmppCredentialsMapper) {
    if (xmppCredentialsApiRest == null) {
      throw new IllegalArgumentException("XmppCredentialsApiRest must not be null");
    }
    this.xmppCredentialsApiRest = xmppCredentialsApiRest;
    this.xmppCredentialsMapper = xmppCredentialsMapper == null
        ? new XmppCredentialsMapper() : xmppCredentialsMapper;
  }

  @Override
  public Observable<XmppCredentialsDTO> getXmppCredentials(final String xmppJid) {
    // A new RtmCredentialsBody is built for every call, and the mapper converts each response the
    // Observable emits.
    return xmppCredentialsApiRest.getCredentials(xmppJid, new RtmCredentialsBody())
        .map(xmppCredentialsMapper);
  }

  @Override
  public void populate(final XmppCredentialsDTO credentialsDTO) {
    //NoOp
  }

  @Override
  public void clear() {
    //NoOp
  }
}
