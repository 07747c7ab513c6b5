/*
 * Static bodies for MessageWithAttachment's attachment defaults. Each check first requires a
 * non-null getAttachment before calling into the AttachmentTypeWrapper. So a message without an
 * attachment answers false to every check and returns null from getFile.
 */
package com.oblera.domain.messaging.model;

import android.support.annotation.Nullable;

import com.oblera.domain.messaging.utils.ObjectsUtils;

import java.io.File;

public abstract class MessageWithAttachment$$CC {
    public static boolean hasAttachment(MessageWithAttachment _this) {
        return ObjectsUtils.isNonNull(_this.getAttachment());
    }

    public static boolean nonHasAttachment(MessageWithAttachment _this) {
        return !_this.hasAttachment();
    }

    public static boolean hasFile(MessageWithAttachment _this) {
        return ObjectsUtils.isNonNull(_this.getAttachment()) && _this.getAttachment().hasFile();
    }

    @Nullable
    public static File getFile(MessageWithAttachment _this) {
        // getOrGenerateFile is reached only when hasFile is true.
        return _this.hasFile() ? _this.getAttachment().getOrGenerateFile() : null;
    }

    public static boolean isAttachmentStatusErrorPermission(MessageWithAttachment _this) {
        return _this.hasAttachment() && _this.getAttachment().isStatusErrorPermission();
    }
}
