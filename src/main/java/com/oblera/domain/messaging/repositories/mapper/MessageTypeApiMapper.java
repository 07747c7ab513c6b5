/*
 * Decides the internal message type string from an API message and its chosen attachment. Server
 * text messages, and messages with no type, become TEXT, IMAGE or FILE depending on the attachment
 * and its content type as judged by ContentTypeProvider. Location and integration types get their
 * internal names. Any other server type passes through unchanged.
 */
package com.oblera.domain.messaging.repositories.mapper;

import android.support.annotation.NonNull;

import com.google.auto.value.AutoValue;
import com.oblera.domain.messaging.attachment.ContentTypeProvider;
import com.oblera.domain.messaging.repositories.model.api.AttachmentApiResult;
import com.oblera.domain.messaging.repositories.model.api.MessageApiResult;
import com.oblera.domain.messaging.utils.ObjectsUtils;

@AutoValue
public abstract class MessageTypeApiMapper {

  abstract ContentTypeProvider contentTypeProvider();

  public static MessageTypeApiMapper create(@NonNull ContentTypeProvider contentTypeProvider) {
    return new AutoValue_MessageTypeApiMapper(contentTypeProvider);
  }

  public String execute(AttachmentApiResult attachment, MessageApiResult message) {
    String typeInternal;

    // An attachment with no message gives TEXT without consulting the content type provider.
    if (attachment != null && message == null) {
      typeInternal = "TEXT";
    } else {
      String typeServer = ObjectsUtils.isNull(message) ? null : message.getType();
      // Example: an empty type with an attachment whose content type the provider reports as an
      // image gives IMAGE; the same case with no attachment gives TEXT. A null message with a null
      // attachment also ends here and gives TEXT.
      if (ObjectsUtils.isEmpty(typeServer) || typeServer.equals(MessageTypeMapper.API_TEXT_MESSAGE)) {
        if (attachment == null) typeInternal = "TEXT";
        else {
          typeInternal = contentTypeProvider().isImage(attachment.getContentType()) ?
              "IMAGE" : "FILE";
        }
      } else if (typeServer.equals(MessageTypeMapper.API_LOCATION_MESSAGE)) {
        typeInternal = "LOCATION";
      } else if (typeServer.equals("ApiIntegrationMessage")) {
        typeInternal = "INTEGRATION";
      } else {
        // Unrecognised server types are returned as they are, so a type of Foo stays Foo.
        typeInternal = typeServer;
      }
    }
    return typeInternal;
  }
}
