package com.oblera.domain.messaging.tracking.events;

import android.support.annotation.Nullable;

/**
 * What every tracked messaging event tells: the item, partner, conversation and message it is
 * about, where it happened (from) and how far the action got (status).
 */
public interface MessagingBaseEvent {

    @Nullable
    String itemType();

    @Nullable
    String itemId();

    @Nullable
    String partnerId();

    @Nullable
    String conversationId();

    @Nullable
    String messageId();

    int from();

    int status();
}
