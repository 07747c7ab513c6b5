/*
 * Prepares an Intent for opening a conversation, either from CreateConversationData or from an
 * existing conversation id with optional partner details; both forms also take tracking data and
 * return a non-null Intent.
 */
package com.oblera.domain.messaging.ui.base;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.oblera.domain.messaging.model.CreateConversationData;

public interface ConversationIntentInjector {
    @NonNull
    Intent execute(@NonNull Intent intent, @NonNull CreateConversationData createData,
            String trackingData);

    /**
     * conversationId is required. partnerId, partnerUsername and partnerProfilePictureUrl may be null.
     */
    @NonNull
    Intent execute(@NonNull Intent intent, @NonNull String conversationId, @Nullable String partnerId,
            @Nullable String partnerUsername, @Nullable String partnerProfilePictureUrl,
            String trackingData);
}
