/*
 * Hooks for real-time messaging where only onLogin has to be implemented; logout and the typing
 * notifications default to emitting true at once. NullRtmAgent leaves onLogin empty, giving an
 * agent that does nothing.
 */
package com.oblera.domain.messaging;

import com.oblera.domain.messaging.repositories.source.ConversationRequest;

import io.reactivex.Observable;
import io.reactivex.Single;

public interface RtmAgent {

    void onLogin();

    default Observable<Boolean> onLogout() {
        return Observable.just(true);
    }

    default Single<Boolean> sendStartTyping(ConversationRequest conversationRequest) {
        return Single.just(true);
    }

    default Single<Boolean> sendStopTyping(ConversationRequest conversationRequest) {
        return Single.just(true);
    }

    class NullRtmAgent implements RtmAgent {

        @Override
        public void onLogin() {

        }
    }
}
