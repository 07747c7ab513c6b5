/*
 * Sends typing indicators for a conversation over the real-time channel by delegating start and
 * stop to RtmAgent; each method returns the agent's Single unchanged.
 */
package com.oblera.domain.messaging.usecases;

import com.google.auto.value.AutoValue;
import com.oblera.domain.messaging.RtmAgent;
import com.oblera.domain.messaging.repositories.source.ConversationRequest;

import io.reactivex.Single;

@AutoValue
public abstract class SendRtmEvent {

    public static SendRtmEvent create(RtmAgent rtmAgent) {
        return new AutoValue_SendRtmEvent(rtmAgent);
    }

    abstract RtmAgent rtmAgent();

    public Single<Boolean> executeStartTyping(ConversationRequest conversationRequest) {
        // No debouncing here; each call produces one agent request.
        return rtmAgent().sendStartTyping(conversationRequest);
    }

    public Single<Boolean> executeStopTyping(ConversationRequest conversationRequest) {
        return rtmAgent().sendStopTyping(conversationRequest);
    }

}
