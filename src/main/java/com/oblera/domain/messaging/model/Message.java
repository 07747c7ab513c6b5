package com.oblera.domain.messaging.model;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.Date;
import java.util.Map;

/**
 * Entity class which contains all information about an actual message from a conversation
 */
public interface Message {
    long getId();

    int getStatus();

    Date getSendDate();

    @NonNull
    String getType();

    /**
     * True only for a non-empty server id.
     */
    boolean hasServerId();

    @Nullable
    String getMessageServerId();

    @Nullable
    Map<String, String> getTypeAttributes();

    @NonNull
    String getText();

    boolean isFirst();

    boolean isDirectionIn();

    /**
     * Every message is either in or out. There is no third direction.
     */
    boolean isDirectionOut();

    /**
     * Plain messages report no attachment. Attachment-bearing types answer for themselves.
     */
    boolean hasAttachment();

    boolean isRead();

    boolean isNonRead();

    boolean isNonReadAndNonMarkingRead();

    boolean isReadOrMarkingRead();

    void setStatus(int newStatus);

    void setStatusSending();

    void setStatusCreated();

    boolean isMarkingRead();

    boolean isNonMarkingRead();

    boolean isSending();

    boolean isCreated();

    boolean isCreatedOrSending();

    /**
     * Covers sent and read, but not marking read.
     */
    boolean isInServer();

    boolean isStatusFailed();

    boolean isNonStatusFailed();

    boolean isNonSending();

    long getConversation();

    boolean isSameGroup();

    boolean isSameTimeline();
}
