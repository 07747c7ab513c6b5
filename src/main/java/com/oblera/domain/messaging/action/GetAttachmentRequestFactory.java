/*
 * Builds attachment requests from files. The one-argument execute looks up a MIME type from the
 * file's path through the content type provider, then delegates to the three-argument execute,
 * which wraps name, type and file into a GetAttachmentRequest.
 */
package com.oblera.domain.messaging.action;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.oblera.domain.messaging.attachment.ContentTypeProvider;
import com.oblera.domain.messaging.model.GetAttachmentRequest;
import com.oblera.domain.messaging.utils.ObjectsUtils;

import java.io.File;

@AutoValue
public abstract class GetAttachmentRequestFactory {

    public static GetAttachmentRequestFactory create(@NonNull ContentTypeProvider contentTypeProvider) {
        return new AutoValue_GetAttachmentRequestFactory(contentTypeProvider);
    }

    @Nullable
    public GetAttachmentRequest execute(@Nullable File file) {
        // A null file skips the lookup entirely, so the caller gets null instead of an exception.
        GetAttachmentRequest result = null;
        if (ObjectsUtils.isNonNull(file)) {
            String fullPath = file.getPath();
            // On this path the file name is always passed as null; only the MIME type is derived
            // from the file.
            String fileName = null;
            String mimeType = getContentTypeProvider().getMimeTypeFromExtension(fullPath);
            result = execute(
                    fileName,
                    mimeType,
                    file);
        }
        return result;
    }

    @NonNull
    public GetAttachmentRequest execute(String fileName, String mimeType, File file) {
        return GetAttachmentRequest.create(fileName, mimeType, file);
    }

    @NonNull
    abstract ContentTypeProvider getContentTypeProvider();


}
