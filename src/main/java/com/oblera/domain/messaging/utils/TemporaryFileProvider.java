package com.oblera.domain.messaging.utils;

import java.io.File;
import java.io.IOException;

/**
 * Creates temporary files (e.g. for camera pictures) named by MIME type or extension.
 */
public interface TemporaryFileProvider {

    File provideTemporaryFileWithMimeType(String mimeType) throws IOException;

    File provideTemporaryFileWithExtension(String fileExtension) throws IOException;
}
