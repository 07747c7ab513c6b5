/*
 * Writes the extras that open a conversation screen into an Intent supplied by the caller, and
 * returns that same Intent. One overload targets an existing conversation by id, with optional
 * partner details. The other carries CreateConversationData and no conversation id. Both overwrite
 * the action with the current TimeProvider time, so intents built at different times do not
 * compare equal under Intent.filterEquals.
 */
package com.oblera.domain.messaging.ui.conversation;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.oblera.domain.messaging.base.time.TimeProvider;
import com.oblera.domain.messaging.model.CreateConversationData;
import com.oblera.domain.messaging.ui.base.ConversationIntentInjector;

@AutoValue
public abstract class MessagingConversationIntentInjector implements ConversationIntentInjector {

    public static MessagingConversationIntentInjector create(@NonNull TimeProvider timeProvider) {
        return new AutoValue_MessagingConversationIntentInjector(timeProvider);
    }

    abstract @NonNull
    TimeProvider timeProvider();

    @NonNull
    @Override
    public Intent execute(@NonNull Intent intent, @NonNull final String conversationId, @Nullable final String partnerId,
                            @Nullable final String partnerUsername, @Nullable final String partnerProfilePictureUrl,
                            @Nullable final String trackingData) {
        // The reading side must use these literal keys exactly. Null partner or tracking values
        // are still put in as keys that map to null.
        intent.putExtra("CONVERSATION_ID", conversationId);
        intent.putExtra("PARTNER_ID", partnerId);
        intent.putExtra("PARTNER_USERNAME", partnerUsername);
        intent.putExtra("PARTNER_PROFILE_PICTURE_URL", partnerProfilePictureUrl);
        intent.putExtra("CONVERSATION_EXTRA_TRACKING_DATA", trackingData);
        // Replaces any action the caller had set. It also keeps a later intent from matching an
        // earlier one when matching by action.
        intent.setAction(Long.toString(timeProvider().getTime()));
        return intent;
    }

    @NonNull
    @Override
    public Intent execute(@NonNull final Intent intent, @NonNull final CreateConversationData createConversationData,
                          @Nullable final String trackingData) {
        // Sets no conversation or partner extras. A reader has to check for this key to tell the
        // two overloads apart.
        intent.putExtra("CREATE_CONVERSATION_DATA", createConversationData);
        intent.putExtra("CONVERSATION_EXTRA_TRACKING_DATA", trackingData);
        intent.setAction(Long.toString(timeProvider().getTime()));
        return intent;
    }
}
