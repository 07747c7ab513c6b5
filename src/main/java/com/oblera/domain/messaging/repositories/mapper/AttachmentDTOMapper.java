/*
 * Converts an attachment DTO into a GetAttachmentRequest, passing its remote path, content type
 * and file straight through with no checks or defaults.
 */
package com.oblera.domain.messaging.repositories.mapper;

import com.oblera.domain.messaging.model.GetAttachmentRequest;
import com.oblera.domain.messaging.repositories.model.dto.AttachmentDTO;

import io.reactivex.functions.Function;

import java.io.File;

public class AttachmentDTOMapper implements Function<AttachmentDTO, GetAttachmentRequest> {

    @Override
    public GetAttachmentRequest apply(AttachmentDTO attachmentDTO) {
        // A null DTO throws on this first getter call.
        File file = attachmentDTO.getFile();
        return GetAttachmentRequest.create(attachmentDTO.getRemotePath(), attachmentDTO.getContentType(), file);
    }

}
