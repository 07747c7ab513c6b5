/*
 * Immutable record of an attachment's server path, content type and local file, built only through
 * create because the constructor is private. The has methods let callers test each part before
 * using its getter instead of checking getter results themselves.
 */
package com.oblera.domain.messaging.repositories.model.dto;

import com.oblera.domain.messaging.utils.ObjectsUtils;

import java.io.File;

/**
 * An uploaded attachment: where it lives on the server, its type and the local file.
 */
public class AttachmentDTO {

    private final String remotePath;
    private final String contentType;
    private final File file;

    private AttachmentDTO(String remotePath, String contentType, File file) {
        this.remotePath = remotePath;
        this.contentType = contentType;
        this.file = file;
    }

    public static AttachmentDTO create(String remotePath, String contentType, File file) {
        return new AttachmentDTO(remotePath, contentType, file);
    }

    public String getRemotePath() {
        return remotePath;
    }

    public String getContentType() {
        return contentType;
    }

    public File getFile() {
        return file;
    }

    /**
     * The string parts go through ObjectsUtils.isNotEmpty and the File through
     * ObjectsUtils.isNonNull.
     */
    public boolean hasRemotePath() {
        return ObjectsUtils.isNotEmpty(remotePath);
    }

    public boolean hasContentType() {
        return ObjectsUtils.isNotEmpty(contentType);
    }

    public boolean hasFile() {
        return ObjectsUtils.isNonNull(file);
    }
}
