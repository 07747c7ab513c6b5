/*
 * Keeps per-user presence and typing statuses by turning incoming real-time messages into writes
 * on an internal status data source, and exposes that source's statuses for reading. Reads,
 * populateStaticStatus and populateInternalStatus pass straight through to the source.
 * populateEvent is the only method that inspects message types and picks a status string.
 */
package com.oblera.domain.messaging.repositories.repository;

import com.oblera.domain.messaging.model.RealTimeStatusRepository;
import com.oblera.domain.messaging.model.rtm.RtmMessage;
import com.oblera.domain.messaging.model.rtm.in.RtmComposingInMessage;
import com.oblera.domain.messaging.model.rtm.in.RtmInMessage;
import com.oblera.domain.messaging.model.rtm.in.RtmPresenceInMessage;
import com.oblera.domain.messaging.repositories.source.rtm.RtmStatusInternalDataSource;

import io.reactivex.Observable;

public class RtmStatusRepository implements RealTimeStatusRepository {

    private final RtmStatusInternalDataSource dataSource;

    public RtmStatusRepository(final RtmStatusInternalDataSource dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    public Observable<String> getStatus(final String partnerId, final String conversationId) {
        return dataSource.getStatus(partnerId, conversationId);
    }

    @Override
    public String getCurrentStatus(final String partnerId, final String conversationId) {
        return dataSource.getCurrentStatus(partnerId, conversationId);
    }

    @Override
    public void populateEvent(final RtmMessage rtmInMessage) {

        if (rtmInMessage == null) {
            return;
        }

        // A presence message sets a status with no conversation item: available maps to connected,
        // otherwise disconnected. It is keyed by the user id taken from the sender's user id.
        if (rtmInMessage instanceof RtmPresenceInMessage) {
            final RtmPresenceInMessage statusInMessage = (RtmPresenceInMessage) rtmInMessage;
            final String status = statusInMessage.isAvailable() ? "connected" : "disconnected";
            final String userId = RtmInMessage.extractUserIdFromJid(statusInMessage.getRtmInMessage().getFromUserId());

            dataSource.populateStaticStatus(userId, status);
        }

        // This is a separate if, not an else, so a message that is an instance of both types would
        // trigger both writes.
        if (rtmInMessage instanceof RtmComposingInMessage) {
            final RtmComposingInMessage composingInMessage = (RtmComposingInMessage) rtmInMessage;
            // Typing reads the sender from getFromJid, while stopping reads it from getFromUserId.
            // Both go through extractUserIdFromJid so the key is a user id either way. Stopping
            // sets connected for that item, not disconnected.
            if (composingInMessage.isTyping()) {
                final String userId = RtmInMessage.extractUserIdFromJid(composingInMessage.getRtmInMessage().getFromJid());
                dataSource.populateStatus(userId, composingInMessage.getItemId(), "typing");
            } else {
                final String userId = RtmInMessage.extractUserIdFromJid(composingInMessage.getRtmInMessage().getFromUserId());
                dataSource.populateStatus(userId, composingInMessage.getItemId(), "connected");
            }
        }
    }

    @Override
    public void populateStaticStatus(final String partnerId, final String s) {
        dataSource.populateStaticStatus(partnerId, s);
    }

    @Override
    public void populateInternalStatus(final String s) {
        dataSource.populateInternalStatus(s);
    }
}
