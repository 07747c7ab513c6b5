package com.oblera.domain.messaging.attachment;

/**
 * Builds an upload repository for one upload URL.
 */
public interface UploadFileFactory {

    UploadFileRepository build(String uploadUrl);
}
