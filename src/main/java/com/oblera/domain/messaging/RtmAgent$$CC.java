/*
 * Static forms of RtmAgent's default behaviour that ignore the agent argument: logout and both
 * typing calls return true at once, and onLogin does nothing. They return raw Observable and
 * Single types.
 */
package com.oblera.domain.messaging;

import com.oblera.domain.messaging.repositories.source.ConversationRequest;

import io.reactivex.Observable;
import io.reactivex.Single;

public abstract class RtmAgent$$CC {

    public static Observable onLogout(RtmAgent rtmAgent) {
        return Observable.just(true);
    }

    public static Single sendStartTyping(RtmAgent rtmAgent, ConversationRequest conversationRequest) {
        return Single.just(true);
    }

    public static Single sendStopTyping(RtmAgent rtmAgent, ConversationRequest conversationRequest) {
        return Single.just(true);
    }

    public static void onLogin(RtmAgent rtmAgent) {

    }

}
