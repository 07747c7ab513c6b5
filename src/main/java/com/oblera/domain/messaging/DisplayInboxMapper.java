package com.oblera.domain.messaging;

import android.support.annotation.NonNull;

import com.oblera.domain.messaging.model.InboxConversation;
import com.oblera.domain.messaging.model.Inbox;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Function;

/**
 * Maps an inbox page to its display form, keeping the order of the conversations.
 */
public class DisplayInboxMapper implements Function<Inbox, DisplayInbox> {

    @NonNull
    private final DisplayConversationMapper displayConversationMapper;

    public DisplayInboxMapper(@NonNull DisplayConversationMapper displayConversationMapper) {
        this.displayConversationMapper = displayConversationMapper;
    }

    @Override
    public DisplayInbox apply(@NonNull Inbox inbox) {
        List<DisplayConversation> conversations = new ArrayList<>();
        if (inbox.getConversations() != null) {
            for (InboxConversation conversation : inbox.getConversations()) {
                conversations.add(displayConversationMapper.apply(conversation));
            }
        }
        return DisplayInbox.builder()
                .setConversations(conversations)
                .setPreviousParams(inbox.getPreviousParams())
                .setNextParams(inbox.getNextParams())
                .build();
    }
}
