/*
 * Applies the conversation status combiner to every conversation of an inbox, changing each
 * conversation in place and returning the same inbox, so it can serve as a reactive map step over
 * inbox results.
 */
package com.oblera.domain.messaging.utils;

import android.support.annotation.NonNull;

import com.google.auto.value.AutoValue;
import com.oblera.domain.messaging.repositories.model.dto.ConversationDTO;
import com.oblera.domain.messaging.repositories.model.dto.InboxDTO;

import io.reactivex.functions.Function;

@AutoValue
public abstract class InboxRealTimeStatusCombiner implements Function<InboxDTO, InboxDTO> {

    public static InboxRealTimeStatusCombiner create(ConversationRealTimeStatusCombiner conversationStatusCombiner) {
        return new AutoValue_InboxRealTimeStatusCombiner(conversationStatusCombiner);
    }

    @NonNull
    abstract ConversationRealTimeStatusCombiner conversationCombiner();

    @Override
    public InboxDTO apply(InboxDTO inboxDTO) {
        // The combiner's return value is ignored because it returns the same instance it modified.
        for (ConversationDTO conversationDTO : inboxDTO.getConversations()) {
            conversationCombiner().apply(conversationDTO);
        }
        return inboxDTO;
    }
}
