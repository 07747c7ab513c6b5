/*
 * Creates empty temporary files in a fixed directory with a fixed name prefix. The suffix is
 * either given directly or looked up from a MIME type through the ContentTypeProvider. Both paths
 * end in File.createTempFile, so the file really exists on disk and IO failures surface as
 * IOException.
 */
package com.oblera.domain.messaging.utils;

import android.support.annotation.NonNull;

import com.oblera.domain.messaging.attachment.ContentTypeProvider;

import java.io.File;
import java.io.IOException;

public class MessagingTemporaryFileProvider implements TemporaryFileProvider {

    @NonNull
    private final File directory;
    @NonNull
    private final ContentTypeProvider contentTypeProvider;
    @NonNull
    private final String filePrefix;

    public MessagingTemporaryFileProvider(@NonNull File directory, @NonNull ContentTypeProvider contentTypeProvider,
                                          @NonNull String filePrefix) {
        this.directory = directory;
        this.contentTypeProvider = contentTypeProvider;
        this.filePrefix = filePrefix;
    }

    @Override
    public File provideTemporaryFileWithMimeType(String mimeType) throws IOException {
        String fileExtension = contentTypeProvider.getExtensionFromMimeType(mimeType);

        return provideTemporaryFileWithExtension(fileExtension);
    }

    @Override
    public File provideTemporaryFileWithExtension(String fileExtension) throws IOException {
        String extensionWithDot = fileExtension;
        // Normalises the extension: "pdf" becomes ".pdf" and ".pdf" stays as it is, while a null
        // value is passed through and createTempFile then uses ".tmp".
        if (ObjectsUtils.isNotEmpty(fileExtension) && !fileExtension.startsWith(".")) {
            extensionWithDot = "." + fileExtension;
        }

        // createTempFile throws IllegalArgumentException if filePrefix is shorter than three
        // characters.
        return File.createTempFile(filePrefix, extensionWithDot, directory);
    }
}
