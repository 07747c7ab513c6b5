/*
 * Contract for sources that deliver a message's attachment file as an Observable of the updated
 * MessageModel. populate and uploadFile are optional: through FileDataSource$$CC they default to
 * doing nothing and to an empty Observable.
 */
package com.oblera.domain.messaging.attachment.download;

import com.oblera.domain.messaging.attachment.credentials.CredentialsDTO;
import com.oblera.domain.messaging.database.model.MessageModel;

import io.reactivex.Observable;

public interface FileDataSource {
    /**
     * An implementation may complete without emitting, as the disk cache source does on a miss.
     */
    Observable<MessageModel> fetchFile(String baseUrl, MessageModel messageModel, boolean wifiOnly);

    default void populate(MessageModel messageModel) {
        FileDataSource$$CC.populate(this, messageModel);
    }

    default Observable<MessageModel> uploadFile(CredentialsDTO credentialsDTO, MessageModel messageToSend) {
        return FileDataSource$$CC.uploadFile(this, credentialsDTO, messageToSend);
    }
}
