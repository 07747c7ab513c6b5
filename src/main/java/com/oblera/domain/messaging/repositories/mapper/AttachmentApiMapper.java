/*
 * Merges an attachment API result into a message's attachment model. It reuses the message's
 * existing model when it has one and creates a fresh one otherwise. Only the content type and
 * remote path are copied from the result.
 */
package com.oblera.domain.messaging.repositories.mapper;

import com.oblera.domain.messaging.database.model.AttachmentEmbeddedModel;
import com.oblera.domain.messaging.database.model.MessageModel;
import com.oblera.domain.messaging.repositories.model.api.AttachmentApiResult;
import com.oblera.domain.messaging.utils.ObjectsUtils;

import io.reactivex.functions.BiFunction;

public class AttachmentApiMapper implements BiFunction<MessageModel, AttachmentApiResult, AttachmentEmbeddedModel> {

    public static AttachmentApiMapper create() {
        return new AttachmentApiMapper();
    }

    @Override
    public AttachmentEmbeddedModel apply(MessageModel message, AttachmentApiResult attachment) {
        // Both inputs must be non-null; these checks run before the message is read.
        ObjectsUtils.requireNonNull(message);
        ObjectsUtils.requireNonNull(attachment);
        //noinspection ConstantConditions
        boolean attachmentProvided = message.getAttachment() != null;
        AttachmentEmbeddedModel attachmentModel = attachmentProvided
                ? message.getAttachment()
                : new AttachmentEmbeddedModel();

        // When an attachment already exists, its status is kept as is; only a newly created model
        // gets a status.
        if (!attachmentProvided) {
            // a newly created attachment model gets status 5
            attachmentModel.setStatus(5);
        }
        attachmentModel.setContentType(attachment.getContentType());
        attachmentModel.setRemotePath(attachment.getPath());
        return attachmentModel;
    }
}
