package com.oblera.domain.messaging.model;

import android.support.annotation.Nullable;

import java.io.File;

public interface MessageWithAttachment extends Message {
    boolean nonHasAttachment();

    /**
     * May be null. hasAttachment and hasFile check for that before use.
     */
    AttachmentTypeWrapper getAttachment();

    @Override
    boolean hasAttachment();

    boolean hasFile();

    @Nullable
    File getFile();

    boolean isAttachmentStatusErrorPermission();
}
