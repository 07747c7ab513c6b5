/*
 * Concrete value holder behind MessagesListApiMapper. It stores the four collaborators the mapper
 * uses: a message DAO, a message-type mapper, an attachment mapper and a UUID-to-timestamp action.
 * It hands them back through the abstract accessors the parent class declares. Construction
 * rejects a null argument, so every accessor can be marked non-null. Equality, hashing and the
 * text form are all defined over exactly these four fields, so two instances with equal
 * collaborators compare equal and hash alike.
 */
package com.oblera.domain.messaging.repositories.mapper;

import android.support.annotation.NonNull;

import com.oblera.domain.messaging.action.GetTimestampFromUUID;
import com.oblera.domain.messaging.database.dao.message.GetMessageDAO;

final class AutoValue_MessagesListApiMapper extends MessagesListApiMapper {

  private final GetMessageDAO getMessageDAO;

  private final MessageTypeApiMapper messageTypeApiMapper;

  private final AttachmentApiMapper attachmentApiMapper;

  private final GetTimestampFromUUID getTimestampFromUUID;

  AutoValue_MessagesListApiMapper(
      GetMessageDAO getMessageDAO,
      MessageTypeApiMapper messageTypeApiMapper,
      AttachmentApiMapper attachmentApiMapper,
      GetTimestampFromUUID getTimestampFromUUID) {
    // Each argument is checked just before its field is assigned. The first null found throws a
    // NullPointerException naming that argument, and the later arguments are not checked.
    if (getMessageDAO == null) {
      throw new NullPointerException("Null getMessageDAO");
    }
    this.getMessageDAO = getMessageDAO;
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
  GetMessageDAO getMessageDAO() {
    return getMessageDAO;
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
    return "MessagesListApiMapper{"
        + "getMessageDAO=" + getMessageDAO + ", "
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
    // Compares against any MessagesListApiMapper through its accessors rather than its fields, so
    // an instance of another subclass with equal collaborators also counts as equal.
    if (o instanceof MessagesListApiMapper) {
      MessagesListApiMapper that = (MessagesListApiMapper) o;
      return (this.getMessageDAO.equals(that.getMessageDAO()))
           && (this.messageTypeApiMapper.equals(that.messageTypeApiMapper()))
           && (this.attachmentApiMapper.equals(that.attachmentApiMapper()))
           && (this.getTimestampFromUUID.equals(that.getTimestampFromUUID()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Folds the fields in declaration order, multiplying by the prime 1000003 and then xor-ing in
    // each field's hash. Reordering the steps changes every hash value. The int may overflow and
    // wrap, which is expected for a hash.
    int h = 1;
    h *= 1000003;
    h ^= this.getMessageDAO.hashCode();
    h *= 1000003;
    h ^= this.messageTypeApiMapper.hashCode();
    h *= 1000003;
    h ^= this.attachmentApiMapper.hashCode();
    h *= 1000003;
    h ^= this.getTimestampFromUUID.hashCode();
    return h;
  }

}
