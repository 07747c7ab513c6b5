/*
 * Message entity read through getters, with setStatus as its only mutator. Most boolean queries
 * are default methods that delegate to Message$$CC and derive their answer from the integer
 * returned by getStatus. Implementers therefore supply the raw status code and get all the named
 * checks. setStatusSending and setStatusCreated store codes 1 and 5 through setStatus.
 */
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

    default boolean hasServerId() {
        return Message$$CC.hasServerId(this);
    }

    @Nullable
    String getMessageServerId();

    @Nullable
    Map<String, String> getTypeAttributes();

    @NonNull
    String getText();

    boolean isFirst();

    boolean isDirectionIn();

    /**
     * Defined as the negation of isDirectionIn, so only isDirectionIn needs implementing.
     */
    default boolean isDirectionOut() {
        return Message$$CC.isDirectionOut(this);
    }

    /**
     * Always false for plain messages. MessageWithAttachment overrides it to test for a non-null
     * attachment.
     */
    default boolean hasAttachment() {
        return Message$$CC.hasAttachment(this);
    }

    default boolean isRead() {
        return Message$$CC.isRead(this);
    }

    default boolean isNonRead() {
        return Message$$CC.isNonRead(this);
    }

    default boolean isNonReadAndNonMarkingRead() {
        return Message$$CC.isNonReadAndNonMarkingRead(this);
    }

    default boolean isReadOrMarkingRead() {
        return Message$$CC.isReadOrMarkingRead(this);
    }

    /**
     * Every status default reads back through getStatus, so implementations must return from
     * getStatus the value stored here.
     */
    void setStatus(int newStatus);

    default void setStatusSending() {
        Message$$CC.setStatusSending(this);
    }

    default void setStatusCreated() {
        Message$$CC.setStatusCreated(this);
    }

    default boolean isMarkingRead() {
        return Message$$CC.isMarkingRead(this);
    }

    default boolean isNonMarkingRead() {
        return Message$$CC.isNonMarkingRead(this);
    }

    default boolean isSending() {
        return Message$$CC.isSending(this);
    }

    default boolean isCreated() {
        return Message$$CC.isCreated(this);
    }

    default boolean isCreatedOrSending() {
        return Message$$CC.isCreatedOrSending(this);
    }

    default boolean isInServer() {
        return Message$$CC.isInServer(this);
    }

    default boolean isStatusFailed() {
        return Message$$CC.isStatusFailed(this);
    }

    default boolean isNonStatusFailed() {
        return Message$$CC.isNonStatusFailed(this);
    }

    default boolean isNonSending() {
        return Message$$CC.isNonSending(this);
    }

    long getConversation();

    boolean isSameGroup();

    boolean isSameTimeline();
}
