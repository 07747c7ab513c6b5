package com.oblera.domain.messaging.attachment;

/**
 * Maps file names and URLs to MIME types and extensions.
 */
public interface ContentTypeProvider {

    String getMimeTypeFromExtension(String url);

    boolean isImage(String mimeType);

    String getExtensionFromMimeType(String mimeType);

    String getFileExtension(String url);
}
