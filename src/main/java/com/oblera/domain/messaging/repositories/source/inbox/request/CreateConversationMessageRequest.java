/*
 * Immutable description of the first message of a new conversation: a required type, plus optional
 * text, type attributes, attachment path and attachment content type. Instances come only from
 * create, because the constructor is private. The constructor normalizes the attribute map, so
 * callers see null instead of a map that fails the emptiness check.
 */
package com.oblera.domain.messaging.repositories.source.inbox.request;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.oblera.domain.messaging.utils.ObjectsUtils;

import java.util.Map;

public class CreateConversationMessageRequest {

    @NonNull
    private final String type;

    @Nullable
    private final String text;

    @Nullable
    private final Map<String, String> typeAttributes;

    /**
     * The path and the content type are independent fields; nothing here checks that both are set
     * together.
     */
    @Nullable
    private final String attachmentPath;

    @Nullable
    private final String attachmentContentType;

    private CreateConversationMessageRequest(@NonNull String type, @Nullable String text, @Nullable Map<String, String> typeAttributes, @Nullable String attachmentPath, @Nullable String attachmentContentType) {
        this.type = type;
        this.text = text;
        // Maps that fail ObjectsUtils.isNotEmpty are stored as null. A map that passes is kept by
        // reference, so later changes by the caller show through getTypeAttributes.
        this.typeAttributes = ObjectsUtils.isNotEmpty(typeAttributes) ? typeAttributes : null;
        this.attachmentPath = attachmentPath;
        this.attachmentContentType = attachmentContentType;
    }

    public static CreateConversationMessageRequest create(@NonNull String type, @Nullable String text, @Nullable Map<String, String> typeAttributes, @Nullable String attachmentPath, @Nullable String attachmentContentType) {
        return new CreateConversationMessageRequest(type, text, typeAttributes, attachmentPath, attachmentContentType);
    }

    @NonNull
    public String getType() {
        return type;
    }

    @Nullable
    public String getText() {
        return text;
    }

    @Nullable
    public String getAttachmentPath() {
        return attachmentPath;
    }

    @Nullable
    public String getAttachmentContentType() {
        return attachmentContentType;
    }

    @Nullable
    public Map<String, String> getTypeAttributes() {
        return typeAttributes;
    }
}
