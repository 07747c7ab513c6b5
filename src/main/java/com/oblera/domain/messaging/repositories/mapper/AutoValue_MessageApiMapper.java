/*
 * Concrete immutable MessageApiMapper holding three collaborators: a message-type mapper, an
 * attachment mapper and a timestamp-from-UUID action. The constructor null-checks each one in
 * declaration order. That lets the accessors promise non-null results and lets equals, hashCode
 * and toString dereference every field directly.
 */
package com.oblera.domain.messaging.repositories.mapper;

import android.support.annotation.NonNull;

import com.oblera.domain.messaging.action.GetTimestampFromUUID;

final class AutoValue_MessageApiMapper extends MessageApiMapper {

  private final MessageTypeApiMapper messageTypeApiMapper;
  private final AttachmentApiMapper attachmentApiMapper;
  private final GetTimestampFromUUID getTimestampFromUUID;

  AutoValue_MessageApiMapper(
      MessageTypeApiMapper messageTypeApiMapper,
      AttachmentApiMapper attachmentApiMapper,
      GetTimestampFromUUID getTimestampFromUUID) {
    // The first null argument aborts construction with a NullPointerException naming it; later
    // arguments are not checked.
    if (messageTypeApiMapper == null) {
      throw new NullPointerException("Null messageTypeApiMapper");
    }
    this.messageTypeApiMapper = messageTypeApiMapper;
    if (attachmentApiMapper == null) {
      throw new NullPointerException("Null attachmentApiMapper");
    }
    this.attachmentApiMapper = attachmentApiMapper;
    if (getTimestampFromUUID == null) {
      throw new NullPointerException("Null getTimestampFromUUID");
    }
    this.getTimestampFromUUID = getTimestampFromUUID;
  }

  @Override
  @NonNull
  MessageTypeApiMapper messageTypeApiMapper() {
    return messageTypeApiMapper;
  }

  @Override
  @NonNull
  AttachmentApiMapper attachmentApiMapper() {
    return attachmentApiMapper;
  }

  @Override
  @NonNull
  GetTimestampFromUUID getTimestampFromUUID() {
    return getTimestampFromUUID;
  }

  @Override
  public String toString() {
    // Builds the text from each collaborator's own toString.
    return "MessageApiMapper{"
        + "messageTypeApiMapper=" + messageTypeApiMapper + ", "
        + "attachmentApiMapper=" + attachmentApiMapper + ", "
        + "getTimestampFromUUID=" + getTimestampFromUUID
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Takes any MessageApiMapper and compares all three fields through its accessors; the && chain
    // stops at the first mismatch.
    if (o instanceof MessageApiMapper) {
      MessageApiMapper that = (MessageApiMapper) o;
      return (this.messageTypeApiMapper.equals(that.messageTypeApiMapper()))
           && (this.attachmentApiMapper.equals(that.attachmentApiMapper()))
           && (this.getTimestampFromUUID.equals(that.getTimestampFromUUID()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each step multiplies the running value by 1000003 and XORs in the next field hash. Swapping
    // two field values generally changes the result, and overflow wraps without error.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= messageTypeApiMapper.hashCode();
    h$ *= 1000003;
    h$ ^= attachmentApiMapper.hashCode();
    h$ *= 1000003;
    h$ ^= getTimestampFromUUID.hashCode();
    return h$;
  }

}
