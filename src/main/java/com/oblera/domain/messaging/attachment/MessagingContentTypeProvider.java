/*
 * Answers MIME type and file extension questions for attachments using Android's MimeTypeMap,
 * keeping no state of its own.
 */
package com.oblera.domain.messaging.attachment;

import android.webkit.MimeTypeMap;

import com.oblera.domain.messaging.utils.ObjectsUtils;

public class MessagingContentTypeProvider implements ContentTypeProvider {

    private final static String IMAGE_CONTENT_TYPE = "image/";

    public static MessagingContentTypeProvider create() {
        return new MessagingContentTypeProvider();
    }

    @Override public String getMimeTypeFromExtension(String url) {
        // The extension is taken from the URL first, so photo.jpg is looked up as jpg; an unknown
        // extension yields null.
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(getFileExtension(url));
    }

    @Override public boolean isImage(String mimeType) {
        // Matches by prefix, so image/png counts as an image while video/mp4 does not.
        return ObjectsUtils.isNotEmpty(mimeType) && mimeType.startsWith(IMAGE_CONTENT_TYPE);
    }

    @Override public String getExtensionFromMimeType(String mimeType) {
        return MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType);
    }

    @Override public String getFileExtension(String url) {
        return MimeTypeMap.getFileExtensionFromUrl(url);
    }
}
