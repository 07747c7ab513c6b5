/*
 * Message that carries an AttachmentTypeWrapper. Its defaults delegate to
 * MessageWithAttachment$$CC and replace Message's fixed-false hasAttachment with a null check.
 */
package com.oblera.domain.messaging.model;

import android.support.annotation.Nullable;

import java.io.File;

public interface MessageWithAttachment extends Message {
    default boolean nonHasAttachment() {
        return MessageWithAttachment$$CC.nonHasAttachment(this);
    }

    /**
     * May return null; each default here checks for that first.
     */
    AttachmentTypeWrapper getAttachment();

    @Override
    default boolean hasAttachment() {
        return MessageWithAttachment$$CC.hasAttachment(this);
    }

    default boolean hasFile() {
        return MessageWithAttachment$$CC.hasFile(this);
    }

    @Nullable
    default File getFile() {
        return MessageWithAttachment$$CC.getFile(this);
    }

    default boolean isAttachmentStatusErrorPermission() {
        return MessageWithAttachment$$CC.isAttachmentStatusErrorPermission(this);
    }
}
