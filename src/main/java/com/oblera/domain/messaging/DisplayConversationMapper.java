package com.oblera.domain.messaging;

import android.support.annotation.NonNull;

import com.oblera.domain.messaging.model.InboxConversation;

import io.reactivex.functions.Function;

/**
 * Maps a domain conversation to an inbox row, marking it selected when the bulk selection holds
 * its id.
 */
public class DisplayConversationMapper implements Function<InboxConversation, DisplayConversation> {

    @NonNull
    private final BulkSelectionDataSource bulkSelectionDataSource;

    private DisplayConversationMapper(@NonNull BulkSelectionDataSource bulkSelectionDataSource) {
        this.bulkSelectionDataSource = bulkSelectionDataSource;
    }

    public static DisplayConversationMapper create(@NonNull BulkSelectionDataSource bulkSelectionDataSource) {
        return new DisplayConversationMapper(bulkSelectionDataSource);
    }

    @Override
    public DisplayConversation apply(@NonNull InboxConversation conversation) {
        // Until the ad arrives, the conversation subject stands in as the item title.
        return new DisplayConversation(
                conversation.getConversationId(),
                conversation.getPartnerId(),
                conversation.getPartnerName(),
                conversation.getPartnerProfilePictureUrl(),
                conversation.getItem().id(),
                conversation.getItem().type(),
                conversation.getItemTitle(),
                null,
                conversation.getLastMessagePreview(),
                conversation.getLastMessageDate(),
                conversation.getLastMessageAttachmentsCount(),
                conversation.getUnseenCounter(),
                conversation.getPageHash(),
                conversation.getIntegrationContextList(),
                bulkSelectionDataSource.contains(conversation.getConversationId()));
    }
}
