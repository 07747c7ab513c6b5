/*
 * Turns one server ConversationDTO into an InboxConversation, as an RxJava Function so it fits map
 * operators. apply reads each DTO field into a local, rebuilds the item as a ConversationItem and
 * converts the real-time part through RealTimeContextMapper. It then passes everything to the
 * InboxConversation constructor. The mapper holds no state, so one instance can serve many calls;
 * InboxMapper keeps one for every conversation of an inbox.
 */
package com.oblera.domain.messaging.model;

import com.oblera.domain.messaging.repositories.model.dto.ConversationDTO;
import com.oblera.domain.messaging.utils.ObjectsUtils;

import io.reactivex.functions.Function;

import java.util.Date;

public class ConversationsMapper implements Function<ConversationDTO, InboxConversation> {

    public static ConversationsMapper create() {
        return new ConversationsMapper();
    }

    /**
     * Maps one server conversation to an InboxConversation. conversationDTO must be non-null, and so
     * must its conversationItem, which is dereferenced twice.
     */
    @Override
    public InboxConversation apply(ConversationDTO conversationDTO) {

        // Runs before any field is read, so a null DTO fails at this point.
        ObjectsUtils.requireNonNull(conversationDTO);

        final String partnerName = conversationDTO.partnerName();
        final String conversationId = conversationDTO.conversationId();
        final String conversationItemType = conversationDTO.conversationItem().getType();
        final String conversationItemId = conversationDTO.conversationItem().getId();
        // Type and id are copied into a new ConversationItem, which requires both to be non-null.
        final ConversationItem conversationItem = ConversationItem.create(conversationItemType, conversationItemId);
        final String conversationTitle = conversationDTO.subject();
        // This boxed count is unboxed into InboxConversation's int parameter, so a null here throws
        // NullPointerException.
        final Integer unseenCounter = conversationDTO.unreadMessages();
        final String pageHash = conversationDTO.pageHash();
        final Date lastMessageDate = conversationDTO.lastMessageDate();
        final String partnerId = conversationDTO.partnerId();
        final String partnerProfilePictureUrl = conversationDTO.partnerProfilePictureUrl();
        final String userProfilePictureUrl = conversationDTO.userProfilePictureUrl();
        final String lastMessagePreview = conversationDTO.lastMessagePreview();
        final RealTimeContext realTimeContext = RealTimeContextMapper.map(conversationDTO.getRealTimeContextDTO());
        final int lastMessageAttachmentsCount = conversationDTO.lastMessageAttachmentsCount();

        // Arguments follow the constructor's order, in which the partner's picture URL comes
        // before the user's. Swapping the two would still compile but would show the wrong
        // pictures.
        return new InboxConversation(conversationItem,
                conversationTitle,
                lastMessageDate,
                conversationId,
                pageHash,
                partnerName,
                partnerId,
                unseenCounter,
                partnerProfilePictureUrl,
                userProfilePictureUrl,
                lastMessagePreview,
                realTimeContext,
                lastMessageAttachmentsCount,
                conversationDTO.integrationContextDTOList()
        );


    }
}
