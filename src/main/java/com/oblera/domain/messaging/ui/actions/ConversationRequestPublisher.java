/*
 * Wraps a BehaviorSubject so that callers push ConversationRequest values in on one side and read
 * them back on the other. Pushing, streaming reads and one-shot reads all share the same subject.
 */
package com.oblera.domain.messaging.ui.actions;

import com.google.auto.value.AutoValue;
import com.oblera.domain.messaging.base.Optional;
import com.oblera.domain.messaging.repositories.source.ConversationRequest;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.subjects.BehaviorSubject;

/**
 * ConversationRequestPublisher publishes ConversationRequest updates
 * and keeps the latest one.
 */
@AutoValue
public abstract class ConversationRequestPublisher {

    /**
     * Package-private factory that takes the subject from outside, so code in this package can
     * supply and share its own subject.
     */
    static ConversationRequestPublisher create(BehaviorSubject<ConversationRequest> conversationRequestSubject){
        return new AutoValue_ConversationRequestPublisher(conversationRequestSubject);
    }

    public static ConversationRequestPublisher create(){
        BehaviorSubject<ConversationRequest> subject = BehaviorSubject.create();
        return new AutoValue_ConversationRequestPublisher(subject);
    }

    abstract BehaviorSubject<ConversationRequest> conversationRequestSubject();

    /*************************************************************************************
     * ConversationRequest - subscription
     **************************************************************************************/

    public void updateConversationRequest(ConversationRequest conversationRequest) {
        conversationRequestSubject().onNext(conversationRequest);
    }

    public Observable<ConversationRequest> conversationRequest() {
       // Hands out the subject itself, so a new subscriber first receives the latest request and
       // then every later one.
       return conversationRequestSubject();
    }

    public Single<Optional<ConversationRequest>> conversationRequestSingle(){
        // Emits the current request wrapped in Optional once one has been pushed, and
        // Optional.empty() only if the subject completes without a value; until then the Single
        // stays pending.
        return conversationRequestSubject().map(Optional::of).first(Optional.empty());
    }

}
