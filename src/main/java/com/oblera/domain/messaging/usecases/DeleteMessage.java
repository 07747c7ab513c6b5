package com.oblera.domain.messaging.usecases;

import android.support.annotation.NonNull;

import com.google.auto.value.AutoValue;
import com.oblera.domain.messaging.MessagingAgent;
import com.oblera.domain.messaging.base.Optional;

import io.reactivex.Single;

/**
 * Deletes a message that only exists locally (e.g. one that failed to send), by its database id.
 */
@AutoValue
public abstract class DeleteMessage {

    @NonNull
    abstract MessagingAgent messagingAgent();

    public static DeleteMessage create(MessagingAgent messagingAgent) {
        return new AutoValue_DeleteMessage(messagingAgent);
    }

    public Single<Optional<Boolean>> execute(long messageId) {
        return messagingAgent().deleteMessage(messageId);
    }
}
