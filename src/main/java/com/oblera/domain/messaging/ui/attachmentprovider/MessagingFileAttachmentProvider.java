/*
 * Lets the user pick any openable document and turns it into a file attachment. The picker is an
 * ACTION_GET_CONTENT intent for any type. extractAttachment resolves the MIME type of the returned
 * URI, creates a matching temporary file and copies the content into it. A failed copy deletes
 * that file, which extractAttachment detects and reports as null. generateMessage then sends the
 * file with empty text through the GenerateMessage use case.
 */
package com.oblera.domain.messaging.ui.attachmentprovider;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.oblera.domain.messaging.actions.GenerateMessage;
import com.oblera.domain.messaging.base.Optional;
import com.oblera.domain.messaging.database.model.MessageModel;
import com.oblera.domain.messaging.model.CreateConversationData;
import com.oblera.domain.messaging.repositories.source.ConversationRequest;
import com.oblera.domain.messaging.ui.R;
import com.oblera.domain.messaging.ui.utils.RequestCodes;
import com.oblera.domain.messaging.utils.ObjectsUtils;
import com.oblera.domain.messaging.utils.TemporaryFileProvider;

import io.reactivex.Single;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import timber.log.Timber;

@AutoValue
public abstract class MessagingFileAttachmentProvider implements AttachmentProvider {
    @NonNull
    protected abstract TemporaryFileProvider getTemporaryFileProvider();
    @NonNull
    protected abstract GenerateMessage getGenerateMessage();

    /**
     * Wildcard type so the system picker offers every kind of document.
     */
    private static final String MIME_TYPE = "*/*";

    public static MessagingFileAttachmentProvider create(@NonNull TemporaryFileProvider temporaryFileProvider,
                                                         GenerateMessage generateMessage) {

        return new AutoValue_MessagingFileAttachmentProvider(temporaryFileProvider, generateMessage);
    }

    @Override
    public String provideOptionToDisplay(@NonNull final Context context) {
        return context.getResources().getString(R.string.mc_file_attachment_provider_message);
    }

    @Override
    @Nullable
    public File extractAttachment(final Context context, final Intent data) {
        File file = null;
        // Any missing intent, context or data URI skips all work and returns null.
        if (data != null && context != null && data.getData() != null) {
            final Uri returnUri = data.getData();
            final ContentResolver contentResolver = context.getContentResolver();

            try {
                String mimeType;
                // For content URIs the resolver knows the type; for other schemes, such as file,
                // the type the result intent carries is used instead, which may be null.
                if (ObjectsUtils.isNonNull(returnUri.getScheme())
                        && returnUri.getScheme().equals(ContentResolver.SCHEME_CONTENT)) {
                    mimeType = contentResolver.getType(returnUri);
                } else {
                    mimeType = data.getType();
                }
                // The temporary file is created before the stream opens, so an exception from
                // opening leaves it on disk while null is still returned.
                file = getTemporaryFileProvider().provideTemporaryFileWithMimeType(mimeType);
                InputStream inputStream = contentResolver.openInputStream(returnUri);
                // Errors during the copy are logged inside copyInputStreamToFile, which deletes the
                // partly written file, so null is returned in that case.
                copyInputStreamToFile(inputStream, file);
                // copyInputStreamToFile deletes the file on a failed write or close, so a missing
                // file here marks the copy as failed.
                if (!file.exists()) {
                    file = null;
                }
            } catch (final IOException ex) {
                // Covers failures creating the temporary file and opening the input stream; either
                // way the caller gets null.
                Timber.e(ex, "IOException");
                file = null;
            }
        }

        return file;
    }

    @Override
    @NonNull
    public Intent provideIntentToOpenPicker(@NonNull Activity activity) {
        // CATEGORY_OPENABLE limits results to items that can be opened as a stream, which
        // extractAttachment needs.
        final Intent intent = new Intent(Intent.ACTION_GET_CONTENT);

        intent.setType(MIME_TYPE);
        intent.addCategory(Intent.CATEGORY_OPENABLE);

        return intent;
    }

    @Override
    @NonNull
    public String[] getRequiredPermissions(@NonNull final Context context) {
        // Unlike camera and location, no runtime check decides this list; it is always just write
        // storage.
        return new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
    }

    /**
     * Copies in 1024-byte chunks until read reports end of stream. Both streams are closed in
     * finally, and the file is deleted if the copy fails.
     */
    protected void copyInputStreamToFile(final InputStream inputStream, final File file) {
        // Copy from inputStream to outputStream
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            byte[] buf = new byte[1024];
            int len;
            // read returns -1 at end of stream and, with a non-empty buffer, never 0, so > 0 stops
            // only at the end. A 2500-byte stream reads 1024, 1024, 452, then -1.
            while ((len = inputStream.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
            out.flush();

        } catch (final IOException ex) {
            Timber.e(ex, "copyInputStreamToFile (...) IOException");
            // Removing the partial file is what signals failure to extractAttachment.
            file.delete();
        } finally {
            //Close inputStream and  outputStream
            try {
                if (out != null) {
                    out.close();
                }
            } catch (final IOException ex) {
                Timber.e(ex, "copyInputStreamToFile (...) IOException");
                // A failed close can mean buffered bytes never reached disk, so the file is
                // treated as incomplete and removed.
                file.delete();
            }
            try {
                if (inputStream != null) {
                    // The input stream is closed here, so callers of this method must not reuse
                    // it.
                    inputStream.close();
                }
            } catch (final IOException ex) {
                Timber.e(ex, "copyInputStreamToFile (...) IOException");
            }
        }
    }

    @Override
    public Single<Optional<MessageModel>> generateMessage(@NonNull final Intent data,
                                                          final File file,
                                                          ConversationRequest conversationRequest, @Nullable CreateConversationData createConversationData) {
        // The result intent is unused; only the copied file and the conversation arguments reach
        // the use case.
        return getGenerateMessage().execute("", file, conversationRequest, createConversationData);
    }

    @Override
    public int getRequestCode() {
        return RequestCodes.FILE_PICKER_ATTACHMENT_REQUEST_CODE;
    }

    @Override
    public boolean needValidation() {
        // Validation is required, the same as for the camera provider.
        return true;
    }

    @Override
    public int getType() {
        return AttachmentType.PHOTOS_AND_DOCUMENTS;
    }


}
