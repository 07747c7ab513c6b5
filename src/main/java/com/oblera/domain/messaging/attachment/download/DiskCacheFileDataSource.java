/*
 * Serves attachment files from a local cache through the FileDataSource contract. fetchFile looks
 * up the attachment's cached file through the FileManager; on a hit it attaches the file to the
 * message, persists the message and emits it, and otherwise it completes empty. populate copies a
 * message's own file into the cache when no entry exists, then persists the message. uploadFile
 * uses the empty default.
 */
package com.oblera.domain.messaging.attachment.download;

import android.support.annotation.NonNull;

import com.google.auto.value.AutoValue;
import com.oblera.domain.messaging.attachment.credentials.CredentialsDTO;
import com.oblera.domain.messaging.database.dao.message.UpdateMessageDAO;
import com.oblera.domain.messaging.database.model.AttachmentEmbeddedModel;
import com.oblera.domain.messaging.database.model.MessageModel;
import com.oblera.domain.messaging.utils.ObjectsUtils;

import io.reactivex.Observable;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import timber.log.Timber;

/**
 * This DataSource makes an Observable dataSource from a File.
 */
@AutoValue
public abstract class DiskCacheFileDataSource implements FileDataSource {

    public static DiskCacheFileDataSource create(FileManager fileManager, UpdateMessageDAO updateMessageDAO) {
        return new AutoValue_DiskCacheFileDataSource(fileManager, updateMessageDAO);
    }

    @Override
    public Observable<MessageModel> fetchFile(
            String remotePath,
            MessageModel messageModel,
            boolean wifiOnly
    ) {
        // The cache is read only when wifiOnly is false and the message exists and has an
        // attachment. Every other case skips to the empty result.
        if (!wifiOnly && ObjectsUtils.isNonNull(messageModel) && messageModel.hasAttachment()) {
            final AttachmentEmbeddedModel messageAttachment = messageModel.getAttachment();
            try {
                final File file = fileManager().getFile(
                        messageAttachment.getRemotePath(),
                        messageAttachment.getContentType()
                );
                // The file is set on the attachment and persisted before the message is emitted,
                // so subscribers receive a model that already points at the local file.
                if (ObjectsUtils.isNonNull(file) && file.exists()) {
                    messageAttachment.configureFile(file);
                    updateMessage(messageModel);
                    return Observable.just(messageModel);
                }
            } catch (IOException e) {
                // An IOException is logged and then falls through to the empty Observable, so a
                // read failure looks the same as a cache miss to callers.
                Timber.e(e, "fetchFile (...) IOException");
            }

        }
        return Observable.empty();
    }

    /**
     * Requires both the message and its attachment, then persists the whole model through
     * executeAtomic on the caller's thread.
     */
    private void updateMessage(MessageModel messageModel) {
        ObjectsUtils.requireNonNull(messageModel);
        ObjectsUtils.requireNonNull(messageModel.getAttachment());

        updateMessageDAO().executeAtomic(messageModel);
    }

    @Override
    public void populate(MessageModel messageModel) {
        if (ObjectsUtils.isNonNull(messageModel) && messageModel.hasAttachment()) {
            final AttachmentEmbeddedModel messageAttachment = messageModel.getAttachment();
            try {
                // The copy happens only when the cache has no entry for this remote path and
                // content type and the message carries a file. The message is persisted in either
                // case.
                if (!fileManager().exist(
                        messageAttachment.getRemotePath(),
                        messageAttachment.getContentType()
                ) && messageModel.hasFile()) {
                    // The try-with-resources block closes the input stream even if save throws.
                    // That IOException then skips updateMessage and is only logged.
                    try (FileInputStream inputStream = new FileInputStream(messageModel.getFile())) {
                        fileManager().save(
                                messageAttachment.getRemotePath(),
                                messageAttachment.getContentType(),
                                inputStream
                        );
                    }
                }
                updateMessage(messageModel);
            } catch (IOException e) {
                Timber.e(e, "populate (...) IOException");
            }
        }
    }

    @NonNull
    abstract FileManager fileManager();

    @NonNull
    abstract UpdateMessageDAO updateMessageDAO();

    @Override
    public Observable<MessageModel> uploadFile(CredentialsDTO credentialsDTO, MessageModel messageToSend) {
        // Delegates to the shared default, which returns an Observable that completes without
        // emitting.
        return FileDataSource$$CC.uploadFile(this, credentialsDTO, messageToSend);
    }
}
