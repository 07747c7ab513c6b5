/*
 * Holds the default behaviour of FileDataSource's default methods as static helpers. uploadFile
 * returns an Observable that completes without emitting, and populate does nothing with the
 * message.
 */
package com.oblera.domain.messaging.attachment.download;

import com.oblera.domain.messaging.attachment.credentials.CredentialsDTO;
import com.oblera.domain.messaging.database.model.MessageModel;

import io.reactivex.Observable;

public abstract class FileDataSource$$CC {
    public static Observable uploadFile(FileDataSource _this, CredentialsDTO credentialsDTO, MessageModel messageToSend) {
        return Observable.empty();
    }

    public static void populate(FileDataSource _this, MessageModel messageModel) {
    }
}
