/*
 * Combines upload credentials and the uploaded file into an AttachmentDTO, as a BiFunction usable
 * in RxJava operators such as zip.
 */
package com.oblera.domain.messaging.attachment.upload;

import com.oblera.domain.messaging.attachment.credentials.CredentialsDTO;
import com.oblera.domain.messaging.repositories.model.dto.AttachmentDTO;

import io.reactivex.functions.BiFunction;

import java.io.File;

public class UploadDTOAttachmentDTOMapper implements
        BiFunction<CredentialsDTO, File, AttachmentDTO> {

    public static UploadDTOAttachmentDTOMapper create() {
        return new UploadDTOAttachmentDTOMapper();
    }

    @Override
    public AttachmentDTO apply(CredentialsDTO credentialsDTO, File file) {
        // Remote path and content type come from the credentials; the file passes through as
        // given.
        return AttachmentDTO.create(credentialsDTO.getRemoteObjectPath(), credentialsDTO.getContentType(), file);
    }
}
