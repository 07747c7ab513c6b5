package com.oblera.domain.messaging.ui.actions;

import android.support.annotation.NonNull;

import com.google.auto.value.AutoValue;
import com.oblera.domain.messaging.base.Optional;
import com.oblera.domain.messaging.database.dao.message.GetMessageDAO;
import com.oblera.domain.messaging.database.dao.message.UpdateMessageDAO;
import com.oblera.domain.messaging.database.model.MessageModel;
import com.oblera.domain.messaging.utils.ObjectsUtils;

import io.reactivex.Single;

@AutoValue
public abstract class ValidateAttachmentStatus {

    public static ValidateAttachmentStatus create(GetMessageDAO getMessageDAO,
                                                  UpdateMessageDAO updateMessageDAO) {
        return new AutoValue_ValidateAttachmentStatus(getMessageDAO, updateMessageDAO);
    }

    @NonNull
    abstract GetMessageDAO getMessageDAO();

    @NonNull
    abstract UpdateMessageDAO updateMessageDAO();

    /**
     * Validates whether a message contains a valid Attachment status.
     * If the status is not valid, the stored message is reloaded and, when its attachment
     * status is invalid, the attachment is marked as idle.
     *
     * @param messageModel Message to validate
     * @return A {@code Single} which emits an optional message.
     */
    public Single<Optional<MessageModel>> execute(MessageModel messageModel) {
        // A null model, one without an attachment, or one with a valid status is emitted unchanged
        // with no database access.
        if (ObjectsUtils.isNull(messageModel) || messageModel.nonHasAttachment() ||
                messageModel.getAttachment().hasValidStatus()) {
            return Optional.ofNullableSingle(messageModel);
        }

        // The stored copy is reloaded by server id and checked again, since the passed model may
        // differ from what is stored.
        return getMessageDAO().executeSingle(messageModel.getMessageServerId())
                .flatMap(optionalMessageModel ->
                        optionalMessageModel.flatMapOptionalSingleIfPresent(message -> {
                            if (message.hasAttachment() &&
                                    message.getAttachment().hasInvalidStatus()) {
                                // The result of marking the attachment idle is what gets emitted
                                // in this case.
                                return updateMessageDAO().markAttachmentAsIdle(
                                        message.getMessageServerId()
                                );
                            } else {
                                // Otherwise the stored message is emitted unchanged.
                                return optionalMessageModel.toSingle();
                            }
                        })
                );
    }
}
