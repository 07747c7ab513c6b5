/*
 * Immutable request body describing a reply attachment; Gson writes its two fields under the keys
 * path and contentType instead of the field names.
 */
package com.oblera.domain.messaging.repositories.source.message;

import com.google.gson.annotations.SerializedName;

public class ReplyMessageAttachmentRequest {

    @SerializedName("path")
    private final String attachmentPath;

    @SerializedName("contentType")
    private final String attachmentContentType;

    /**
     * Private, so instances come only from create.
     */
    private ReplyMessageAttachmentRequest(String attachmentPath, String attachmentContentType) {
        this.attachmentPath = attachmentPath;
        this.attachmentContentType = attachmentContentType;
    }

    public static ReplyMessageAttachmentRequest create(String attachmentPath, String attachmentContentType) {
        return new ReplyMessageAttachmentRequest(attachmentPath, attachmentContentType);
    }

    public String getAttachmentPath() {
        return attachmentPath;
    }

    public String getAttachmentContentType() {
        return attachmentContentType;
    }
}
