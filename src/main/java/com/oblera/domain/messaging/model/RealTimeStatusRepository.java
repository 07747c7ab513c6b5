package com.oblera.domain.messaging.model;

import com.oblera.domain.messaging.model.rtm.RtmMessage;

import io.reactivex.Observable;

/**
 * Status is offered as a stream and as the current value, both keyed by partner id and conversation id.
 */
public interface RealTimeStatusRepository {
    Observable<String> getStatus(String partnerId, String conversationId);
    String getCurrentStatus(String partnerId, String conversationId);
    void populateEvent(RtmMessage event);

    void populateInternalStatus(String internalStatus);
    void populateStaticStatus(String partnerId, String status);
}
