/*
 * Builds the body of a reply to send to the server, either from raw parts or from a stored
 * MessageModel. The one-argument create supplies a new MessageTypeMapper. The two-argument create
 * turns the model's attachment into at most one attachment request and maps its internal type to
 * the server type. The package-private create then passes everything to the private constructor.
 * After construction the instance does not change, and the getters return the stored references.
 */
package com.oblera.domain.messaging.repositories.source.message;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.oblera.domain.messaging.database.model.MessageModel;
import com.oblera.domain.messaging.repositories.mapper.MessageTypeMapper;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class ReplyMessageRequest {
    @Nullable
    private final String text;

    @NonNull
    private final String type;

    @Nullable
    private final Map<String, String> typeAttributes;

    @Nullable
    private final List<ReplyMessageAttachmentRequest> attachments;

    private ReplyMessageRequest(@Nullable String text, @Nullable List<ReplyMessageAttachmentRequest> attachments,
                                @NonNull String type, @Nullable Map<String, String> typeAttributes) {
        this.text = text;
        this.type = type;
        // An empty attribute map is stored as null, so getTypeAttributes() returns null both when
        // no map was given and when the map had no entries; for example, passing an empty HashMap
        // gives null.
        this.typeAttributes = typeAttributes == null || typeAttributes.isEmpty() ?  null : typeAttributes ;
        this.attachments = attachments;
    }

    static ReplyMessageRequest create(@Nullable String text, List<ReplyMessageAttachmentRequest> attachments,
                                      @NonNull String type, @Nullable Map<String, String> typeAttributes) {
        return new ReplyMessageRequest(text, attachments, type, typeAttributes);
    }

    public static ReplyMessageRequest create(@NonNull MessageModel message) {
        return create(message, MessageTypeMapper.create());
    }

    public static ReplyMessageRequest create(@NonNull MessageModel message, MessageTypeMapper typeMapper) {
        // The list holds exactly one attachment request, built from the attachment's remote path
        // and content type, when the message has an attachment; otherwise the list is null rather
        // than empty.
        List<ReplyMessageAttachmentRequest> attachment = message.hasAttachment() ?
                Collections.singletonList(ReplyMessageAttachmentRequest.create(message.getAttachment().getRemotePath(),
                        message.getAttachment().getContentType())) : null;

        // The model's type goes through the mapper before it is stored, so getType() returns the
        // server-side form, not the internal one.
        return create(message.getText(), attachment, typeMapper.executeInternalToServer(message.getType()), message.getTypeAttributes());
    }


    @Nullable
    public String getText() {
        return text;
    }

    @NonNull
    public String getType() {
        return type;
    }

    @Nullable
    public Map<String, String> getTypeAttributes() {
        return typeAttributes;
    }

    @Nullable
    public List<ReplyMessageAttachmentRequest> getAttachments() {
        return attachments;
    }

}
