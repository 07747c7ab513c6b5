/*
 * Holds whether an upload succeeded and the local file it concerned.
 */
package com.oblera.domain.messaging.attachment.upload;

import java.io.File;

public class UploadFileDTO {
    private final boolean uploaded;
    private final File file;

    public UploadFileDTO(boolean uploaded, File file) {
        this.uploaded = uploaded;
        this.file = file;
    }

    public boolean isUploaded() {
        return uploaded;
    }

    public File getFile() {
        return file;
    }
}
