/*
 * Extracts a user-picked attachment and checks it against the allowed types in a freshly fetched
 * Configuration. The configuration is requested first; only when it arrives does the map step ask
 * the AttachmentProvider for the file and compare its MIME type and extension with the configured
 * lists. An unsupported file raises FileNotSupportedException inside map, which RxJava delivers as
 * the Single's error; a missing file gives an empty Optional.
 */
package com.oblera.domain.messaging.ui.actions;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;

import com.google.auto.value.AutoValue;
import com.oblera.domain.messaging.ConfigurationAgent;
import com.oblera.domain.messaging.attachment.ContentTypeProvider;
import com.oblera.domain.messaging.base.Optional;
import com.oblera.domain.messaging.exceptions.FileNotSupportedException;
import com.oblera.domain.messaging.model.Configuration;
import com.oblera.domain.messaging.ui.attachmentprovider.AttachmentProvider;
import com.oblera.domain.messaging.utils.ObjectsUtils;

import io.reactivex.Single;
import io.reactivex.functions.Function;

import java.io.File;
import java.util.List;

@AutoValue
public abstract class ValidateAttachments {

    public static ValidateAttachments create(@NonNull ConfigurationAgent configurationAgent,
                                             @NonNull ContentTypeProvider contentTypeProvider) {
        return new AutoValue_ValidateAttachments(configurationAgent, contentTypeProvider);
    }

    @NonNull
    abstract ConfigurationAgent getConfigurationAgent();

    @NonNull
    abstract ContentTypeProvider getContentTypeProvider();

    private Function<Configuration, Optional<File>> validateAttachmentMap(
            AttachmentProvider attachmentProvider, Context context, Intent intent) {
        // Extraction runs inside the lambda, so it happens only after the configuration has been
        // emitted, on the thread that emitted it.
        return configuration -> {
            File attachment = attachmentProvider.extractAttachment(context, intent);
            // A null attachment skips validation and becomes an empty Optional.
            if (ObjectsUtils.isNonNull(attachment)) {
                validateSupportedFiles(attachment.getAbsolutePath(), configuration);
            }
            return Optional.ofNullable(attachment);
        };
    }

    /**
     * Extracts the attachment and validates it against a fresh configuration.
     *
     * @param context        Context in relation with the result
     * @param intent         Intent coming from selection with result
     * @param attachmentProvider Interface in charge of extracting the attachment file
     * @return a {@code Single} emitting an optional file.
     */
    public Single<Optional<File>> execute(AttachmentProvider attachmentProvider, Context context,
                                          Intent intent) {
        // Each call subscribes to freshConfigurationSingle, so the check uses the configuration it
        // returns rather than one kept in this object.
        return getConfigurationAgent()
                .freshConfigurationSingle()
                .map(validateAttachmentMap(attachmentProvider, context, intent));
    }

    private void validateSupportedFiles(String filePath, Configuration configurationModel) {
        // An empty path is not checked and passes.
        if (ObjectsUtils.isNotEmpty(filePath)) {
            boolean attachmentIsSupported = false;
            List<String> supportedMimeTypes = configurationModel.getMimeTypes();
            List<String> supportedExtensions = configurationModel.getExtensions();
            String mimeType = getContentTypeProvider().getMimeTypeFromExtension(filePath);
            String fileExtension = getContentTypeProvider().getFileExtension(filePath);
            // The MIME type is tried first; the extension is only compared when no MIME type
            // matched, and both comparisons ignore case.
            if (ObjectsUtils.isNotEmpty(supportedMimeTypes) &&
                    ObjectsUtils.isNotEmpty(mimeType)) {
                for (String supportedMimeType : supportedMimeTypes) {
                    if (mimeType.equalsIgnoreCase(supportedMimeType)) {
                        attachmentIsSupported = true;
                        break;
                    }
                }
            }
            // For example, MIME type image/jpeg against [image/png] fails, then an extension of
            // JPG against [jpg] passes.
            if (!attachmentIsSupported && ObjectsUtils.isNotEmpty(supportedExtensions) &&
                    ObjectsUtils.isNotEmpty(fileExtension)) {
                for (String supportedExtension : supportedExtensions) {
                    if (fileExtension.equalsIgnoreCase(supportedExtension)) {
                        attachmentIsSupported = true;
                        break;
                    }
                }
            }
            // Empty configured lists accept nothing, so with no MIME types and no extensions
            // configured every non-empty path throws.
            if (!attachmentIsSupported) {
                throw new FileNotSupportedException();
            }
        }
    }
}
