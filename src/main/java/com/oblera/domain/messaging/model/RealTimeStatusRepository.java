package com.oblera.domain.messaging.model;

import com.oblera.domain.messaging.model.rtm.RtmMessage;

import io.reactivex.Observable;

/**
 * Status is offered as a stream and as the current value, both keyed by conversation id and jid.
 */
public interface RealTimeStatusRepository {
    Observable<String> getStatus(String conversationId, String jid);
    String getCurrentStatus(String conversationId, String jid);
    void populateEvent(RtmMessage event);

    void populateInternalStatus(String internalStatus);
    void populateStaticStatus(String conversationId, String status);
}
