/*
 * Copies one message from the API onto an existing MessageModel, changing and returning that same
 * object rather than creating a new one. Fields are set in order: server id and the timestamp
 * derived from it, send date, direction, type attributes, text and read status. Then the first
 * attachment, if present, is converted. Finally MessageTypeApiMapper decides the message type from
 * that attachment and the API message.
 */
package com.oblera.domain.messaging.repositories.mapper;

import android.support.annotation.NonNull;

import com.google.auto.value.AutoValue;
import com.oblera.domain.messaging.action.GetTimestampFromUUID;
import com.oblera.domain.messaging.database.model.MessageModel;
import com.oblera.domain.messaging.repositories.model.api.AttachmentApiResult;
import com.oblera.domain.messaging.repositories.model.api.MessageApiResult;
import com.oblera.domain.messaging.utils.DateFormatUtil;
import com.oblera.domain.messaging.utils.ObjectsUtils;

import io.reactivex.functions.BiFunction;

import java.util.Date;
import java.util.List;
import java.util.Map;

@AutoValue
public abstract class MessageApiMapper implements BiFunction<MessageApiResult, MessageModel, MessageModel> {

  @NonNull abstract MessageTypeApiMapper messageTypeApiMapper();
  @NonNull abstract AttachmentApiMapper attachmentApiMapper();
  @NonNull abstract GetTimestampFromUUID getTimestampFromUUID();

  public static  MessageApiMapper create(MessageTypeApiMapper messageTypeApiMapper,
                                        AttachmentApiMapper attachmentApiMapper,
                                        GetTimestampFromUUID getTimestampFromUUID) {
    return new AutoValue_MessageApiMapper(messageTypeApiMapper, attachmentApiMapper, getTimestampFromUUID);
  }

  @Override
  public MessageModel apply(MessageApiResult messageApiResult, MessageModel messageModel) {
    String messageServerId = messageApiResult.getId();
    Date date = DateFormatUtil.getDate(messageApiResult.getDate());
    boolean directionIn = messageApiResult.isDirectionIn();
    boolean partnerRead = messageApiResult.isPartnerRead();
    boolean isRead = messageApiResult.isRead();
    String text = messageApiResult.getText();
    Map<String, String> typeAttributes = messageApiResult.getTypeAttributes();
    List<AttachmentApiResult> attachmentResults = messageApiResult.getAttachments();

    messageModel.setMessageServerId(messageServerId);
    // The timestamp is derived only when the server id is non-empty; otherwise the model's
    // timestamp is left as it was.
    if (ObjectsUtils.isNotEmpty(messageServerId)) {
      messageModel.setTimestampFromMessageServerId(getTimestampFromUUID().execute(messageServerId));
    }
    messageModel.setSendDate(date);
    messageModel.setDirectionIn(directionIn);
    messageModel.setTypeAttributes(typeAttributes);
    messageModel.setText(text);
    // Incoming messages use their own read flag and outgoing ones use the partner's. Example:
    // directionIn true, isRead false, partnerRead true gives false.
    messageModel.updateStatusReadOrComplete(directionIn ? isRead : partnerRead);

    AttachmentApiResult attachment = null;
    // Only the first attachment is used; any further ones are not mapped.
    if (ObjectsUtils.isNotEmpty(attachmentResults)) {
      attachment = attachmentResults.get(0);
    }
    if (ObjectsUtils.isNonNull(attachment)) {
      messageModel.setAttachment(attachmentApiMapper().apply(messageModel, attachment));
    }

    // The type is set last and uses the attachment chosen above. A text-typed message with an
    // attachment therefore becomes IMAGE or FILE.
    String typeInternal = messageTypeApiMapper().execute(attachment, messageApiResult);
    messageModel.setType(typeInternal);

    return messageModel;
  }
}
