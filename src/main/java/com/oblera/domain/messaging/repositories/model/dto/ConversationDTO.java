/*
 * Holds one inbox conversation as built by create: ids, subject, partner and user details, last
 * message date, preview and attachment count, unread count, page hash and integration contexts.
 * The private constructor stores each argument as given, with no checks or copies, so the Date and
 * List passed in stay shared with the caller. Every field but realTimeContextDTO is final;
 * updateRealTimeStatus swaps that one for a new context and carries the jid over.
 */
package com.oblera.domain.messaging.repositories.model.dto;

import android.support.annotation.Nullable;

import com.oblera.domain.messaging.model.IntegrationContext;

import java.util.Date;
import java.util.List;

/**
 * One inbox conversation. Only the real time context can change after creation, through
 * updateRealTimeStatus.
 */
public class ConversationDTO {

    private final ConversationItemDTO conversationItem;
    private final String conversationId;
    private final String subject;
    private final Date lastMessageDate;
    private final String pageHash;
    private final String partnerName;
    /**
     * Boxed, so it may be null; unboxing a null into an int throws NullPointerException.
     */
    private final Integer unreadMessages;
    private final String partnerId;
    private final String partnerProfilePictureUrl;
    private final String userProfilePictureUrl;
    private final String lastMessagePreview;
    /**
     * Not final, because updateRealTimeStatus reassigns it; it may start as null.
     */
    private RealTimeContextDTO realTimeContextDTO;
    /**
     * Primitive, so it has no null state, unlike unreadMessages.
     */
    private final int lastMessageAttachmentsCount;
    private final List<IntegrationContext> integrationContextDTOList;

    private ConversationDTO(ConversationItemDTO conversationItem, String conversationId, String subject,
                            Date lastMessageDate, String pageHash, String partnerName, Integer unreadMessages,
                            String partnerId, String partnerProfilePictureUrl, String userProfilePictureUrl,
                            String lastMessagePreview, RealTimeContextDTO realTimeContextDTO,
                            int lastMessageAttachmentsCount, List<IntegrationContext> integrationContextDTOList) {
        this.conversationItem = conversationItem;
        this.conversationId = conversationId;
        this.subject = subject;
        this.lastMessageDate = lastMessageDate;
        this.pageHash = pageHash;
        this.partnerName = partnerName;
        this.unreadMessages = unreadMessages;
        this.partnerId = partnerId;
        this.partnerProfilePictureUrl = partnerProfilePictureUrl;
        this.userProfilePictureUrl = userProfilePictureUrl;
        this.lastMessagePreview = lastMessagePreview;
        this.realTimeContextDTO = realTimeContextDTO;
        this.lastMessageAttachmentsCount = lastMessageAttachmentsCount;
        this.integrationContextDTOList = integrationContextDTOList;
    }

    /**
     * The only way to build an instance; arguments pass straight through in the same order, so two
     * adjacent String parameters swapped at a call site would go unnoticed.
     */
    public static ConversationDTO create(ConversationItemDTO conversationItem, String conversationId, String subject,
                                         Date lastMessageDate, String pageHash, String partnerName,
                                         Integer unreadMessages, String partnerId, String partnerProfilePictureUrl,
                                         String userProfilePictureUrl, String lastMessagePreview,
                                         RealTimeContextDTO realTimeContextDTO, int lastMessageAttachmentsCount,
                                         List<IntegrationContext> integrationContextDTOList) {
        return new ConversationDTO(conversationItem, conversationId, subject, lastMessageDate, pageHash, partnerName,
                unreadMessages, partnerId, partnerProfilePictureUrl, userProfilePictureUrl, lastMessagePreview,
                realTimeContextDTO, lastMessageAttachmentsCount, integrationContextDTOList);
    }

    public ConversationItemDTO conversationItem() {
        return conversationItem;
    }

    public String conversationId() {
        return conversationId;
    }

    public String subject() {
        return subject;
    }

    /**
     * Returns the stored Date itself, so a caller that mutates it changes this conversation's
     * value too.
     */
    public Date lastMessageDate() {
        return lastMessageDate;
    }

    public String pageHash() {
        return pageHash;
    }

    public String partnerName() {
        return partnerName;
    }

    public Integer unreadMessages() {
        return unreadMessages;
    }

    public String partnerId() {
        return partnerId;
    }

    @Nullable
    public String partnerProfilePictureUrl() {
        return partnerProfilePictureUrl;
    }

    @Nullable
    public String userProfilePictureUrl() {
        return userProfilePictureUrl;
    }

    public String lastMessagePreview() {
        return lastMessagePreview;
    }

    @Nullable
    public RealTimeContextDTO getRealTimeContextDTO() {
        return realTimeContextDTO;
    }

    public int lastMessageAttachmentsCount() {
        return lastMessageAttachmentsCount;
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public List<IntegrationContext> integrationContextDTOList() {
        return integrationContextDTOList;
    }

    /**
     * Replaces the presence status and keeps the jid (none when there was no context).
     */
    public void updateRealTimeStatus(String status) {
        // Builds a new context instead of editing the old one, so a context obtained earlier from
        // getRealTimeContextDTO is not changed here. For example, with jid "j1" and status
        // "online", updateRealTimeStatus("away") gives status "away" with jid "j1"; with no
        // context it gives status "away" and a null jid.
        realTimeContextDTO = RealTimeContextDTO.create(status,
                realTimeContextDTO == null ? null : realTimeContextDTO.getJid());
    }
}
