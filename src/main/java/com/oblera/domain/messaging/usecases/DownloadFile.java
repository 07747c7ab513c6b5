package com.oblera.domain.messaging.usecases;

import android.support.annotation.NonNull;

import com.google.auto.value.AutoValue;
import com.oblera.domain.messaging.FileAgent;
import com.oblera.domain.messaging.database.model.MessageModel;
import com.oblera.domain.messaging.model.MessageWithAttachment;

import io.reactivex.Observable;

/**
 * Fetches the attachment of a message; force starts a new download even if one is running.
 */
@AutoValue
public abstract class DownloadFile {

    @NonNull
    abstract FileAgent fileAgent();

    public static DownloadFile create(FileAgent fileAgent) {
        return new AutoValue_DownloadFile(fileAgent);
    }

    public Observable<Boolean> execute(MessageWithAttachment message, boolean force) {
        // Stored messages are the only attachments there are.
        return fileAgent().fetchFile((MessageModel) message, force);
    }
}
