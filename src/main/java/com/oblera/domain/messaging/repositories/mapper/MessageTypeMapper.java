/*
 * Maps internal message types back to server type names: TEXT, IMAGE and FILE all become
 * ApiTextMessage, and LOCATION becomes ApiLocationMessage.
 */
package com.oblera.domain.messaging.repositories.mapper;

import com.oblera.domain.messaging.utils.ObjectsUtils;

public class MessageTypeMapper {

  public static final String API_TEXT_MESSAGE = "ApiTextMessage";
  public static final String API_LOCATION_MESSAGE = "ApiLocationMessage";

  public static MessageTypeMapper create() {
    return new MessageTypeMapper();
  }

  public String executeInternalToServer(String messageType) {
    // Null, empty and any other values, such as INTEGRATION, are returned unchanged. This mapping
    // is therefore not the exact reverse of MessageTypeApiMapper, since three internal types
    // collapse into one server type.
    String outMessageType = messageType;

    if (ObjectsUtils.isNotEmpty(messageType)) {
      if (messageType.equals("TEXT") ||
          messageType.equals("IMAGE") ||
          messageType.equals("FILE")) {
        outMessageType = API_TEXT_MESSAGE;
      } else if (messageType.equals("LOCATION")) {
        outMessageType = API_LOCATION_MESSAGE;
      }
    }

    return outMessageType;
  }
}
