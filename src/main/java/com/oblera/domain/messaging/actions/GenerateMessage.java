/*
 * Builds a new outgoing message for a conversation and stores it. execute first resolves the
 * conversation through ConversationExtractor. Inside the callback handed to
 * flatMapOptionalSingleIfPresent, it turns an optional File into an attachment, builds the
 * MessageModel with a timestamp id for that conversation, and inserts it through InsertMessageDAO.
 * ContentTypeProvider serves both for the file's MIME type and for deciding whether that type is
 * an image.
 */
package com.oblera.domain.messaging.actions;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.oblera.domain.messaging.action.ConversationExtractor;
import com.oblera.domain.messaging.action.GenerateNewMessageTimestampId;
import com.oblera.domain.messaging.attachment.ContentTypeProvider;
import com.oblera.domain.messaging.base.Optional;
import com.oblera.domain.messaging.database.dao.message.InsertMessageDAO;
import com.oblera.domain.messaging.database.model.AttachmentEmbeddedModel;
import com.oblera.domain.messaging.database.model.MessageModel;
import com.oblera.domain.messaging.model.CreateConversationData;
import com.oblera.domain.messaging.repositories.source.ConversationRequest;
import com.oblera.domain.messaging.utils.ObjectsUtils;

import io.reactivex.Single;

import java.io.File;

@AutoValue
public abstract class GenerateMessage {

  public static GenerateMessage create(
      ContentTypeProvider contentTypeProvider,
      InsertMessageDAO insertMessageDAO,
      ConversationExtractor conversationExtractor,
      GenerateNewMessageTimestampId generateNewMessageTimestampId) {
    return new AutoValue_GenerateMessage(
        contentTypeProvider,
        insertMessageDAO,
        conversationExtractor,
        generateNewMessageTimestampId);
  }

  public Single<Optional<MessageModel>> execute(
      @NonNull String messageText,
      File file,
      String conversationId) {
    // This convenience overload wraps the raw id in a ConversationRequest and passes null
    // CreateConversationData.
    return execute(messageText, file, ConversationRequest.create(conversationId), null);
  }

  public Single<Optional<MessageModel>> execute(
      @NonNull String messageText,
      File file,
      @NonNull ConversationRequest conversationRequest,
      @Nullable CreateConversationData createConversationData) {
    // Nothing is inserted until the extractor's Single emits. The message and its attachment are
    // built per emission, using conversation.getId() rather than the id from the request.
    return conversationExtractor()
        .execute(conversationRequest, createConversationData)
        .flatMap(
            optionalConversation -> optionalConversation.flatMapOptionalSingleIfPresent(
                conversation -> insertMessageDAO()
                    .executeSingle(
                        generateMessage(messageText, generateAttachment(file), conversation.getId())
                    )
            )
        );
  }

  MessageModel generateMessage(
      @NonNull String messageText,
      AttachmentEmbeddedModel attachmentEmbeddedModel,
      long conversationId) {
    // There are three outcomes: no attachment gives TEXT, an attachment whose content type isImage
    // accepts gives IMAGE, and any other attachment gives FILE. For example, a null file yields a
    // null attachment and so TEXT.
    String contentStatus = ObjectsUtils.isNonNull(attachmentEmbeddedModel)
        ? contentTypeProvider().isImage(attachmentEmbeddedModel.getContentType())
        ? "IMAGE"
        : "FILE" : "TEXT";

    return MessageModel.create(
        false,
        messageText,
        null,
        generateNewMessageTimestampId().execute(conversationId),
        attachmentEmbeddedModel,
        contentStatus,
        null,
        true,
        conversationId,
        5
    );
  }

  /**
   * Returns null for a null file, which generateMessage reads as a text-only message. Otherwise
   * the MIME type is looked up from the file path, and the absolute path and the File are stored
   * alongside it.
   */
  AttachmentEmbeddedModel generateAttachment(@Nullable File file) {
    if (ObjectsUtils.isNonNull(file)) {
      String contentTypeStr = contentTypeProvider().getMimeTypeFromExtension(file.getPath());
      return AttachmentEmbeddedModel.create(
          contentTypeStr,
          null,
          file.getAbsolutePath(),
          7,
          file);
    }

    return null;
  }

  @NonNull abstract ContentTypeProvider contentTypeProvider();

  @NonNull abstract InsertMessageDAO insertMessageDAO();

  @NonNull abstract ConversationExtractor conversationExtractor();

  @NonNull abstract GenerateNewMessageTimestampId generateNewMessageTimestampId();
}
