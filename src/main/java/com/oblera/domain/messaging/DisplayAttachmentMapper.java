package com.oblera.domain.messaging;

import com.oblera.domain.messaging.database.model.AttachmentEmbeddedModel;

import io.reactivex.functions.Function;

public class DisplayAttachmentMapper implements Function<AttachmentEmbeddedModel, DisplayAttachment> {

    @Override
    public DisplayAttachment apply(AttachmentEmbeddedModel attachment) {
        return new DisplayAttachment(attachment.getRemotePath(), attachment.getContentType(),
                attachment.getLocalPath(), attachment.getStatus());
    }
}
