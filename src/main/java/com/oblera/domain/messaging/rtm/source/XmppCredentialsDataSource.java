/*
 * Declares how a user's XmppCredentialsDTO is looked up as an RxJava Observable, plus populate and
 * clear.
 */
package com.oblera.domain.messaging.rtm.source;

import io.reactivex.Observable;

public interface XmppCredentialsDataSource {

    Observable<XmppCredentialsDTO> getXmppCredentials(String userId);

    void populate(XmppCredentialsDTO credentialsDTO);

    void clear();
}
