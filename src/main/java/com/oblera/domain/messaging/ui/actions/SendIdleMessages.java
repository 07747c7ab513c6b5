/*
 * Resends the messages the MessagingAgent holds as idle for a conversation. Each one is marked
 * created and passed to SendMessage.executeAfterDatabase, and the stream emits one Boolean per
 * send telling whether it returned a present Optional.
 */
package com.oblera.domain.messaging.ui.actions;

import android.support.annotation.NonNull;

import com.google.auto.value.AutoValue;
import com.oblera.domain.messaging.MessagingAgent;
import com.oblera.domain.messaging.base.Optional;
import com.oblera.domain.messaging.repositories.source.ConversationRequest;
import com.oblera.domain.messaging.usecases.SendMessage;
import com.oblera.domain.messaging.utils.ObjectsUtils;

import io.reactivex.Observable;

@AutoValue
public abstract class SendIdleMessages {

    public static SendIdleMessages create(MessagingAgent messagingAgent, SendMessage sendMessage) {
        return new AutoValue_SendIdleMessages(messagingAgent, sendMessage);
    }

    public Observable<Boolean> execute(ConversationRequest conversationRequest) {
        return messagingAgent().getIdleMessages(conversationRequest)
                .flatMapObservable(optional -> {
                    if (optional.isPresent() && ObjectsUtils.isNotEmpty(optional.get())) {
                        // flatMap subscribes to every send at once, so results may arrive in any
                        // order; an empty or absent list completes without emitting.
                        return Observable.fromIterable(optional.get())
                                .flatMap(item -> {
                                    // Sets the status on the same object passed to
                                    // executeAfterDatabase, so the send sees it as created.
                                    item.setStatusCreated();
                                    return sendMessage()
                                            .executeAfterDatabase(item, conversationRequest, null)
                                            .toObservable();
                                });
                    } else {
                        return Observable.empty();
                    }
                }).map(Optional::isPresent);
    }

    @NonNull
    abstract MessagingAgent messagingAgent();

    @NonNull
    abstract SendMessage sendMessage();
}
