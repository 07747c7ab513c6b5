/*
 * Records an attachment permission error for a message by its numeric id, delegating to the
 * MessagingAgent held since create.
 */
package com.oblera.domain.messaging.actions;

import com.google.auto.value.AutoValue;
import com.oblera.domain.messaging.MessagingAgent;
import com.oblera.domain.messaging.base.Optional;

import io.reactivex.Single;

@AutoValue
public abstract class UpdateAttachmentStatus {

    abstract MessagingAgent messagingAgent();

    public static UpdateAttachmentStatus create(MessagingAgent messagingAgent) {
        return new AutoValue_UpdateAttachmentStatus(messagingAgent);
    }

    /**
     * Returns the agent's Single as is; no state is kept here between calls.
     */
    public Single<Optional<Boolean>> markAsErrorPermission(final long messageId) {
        return messagingAgent().markMessageAsErrorPermissionAttachment(messageId);
    }
}
