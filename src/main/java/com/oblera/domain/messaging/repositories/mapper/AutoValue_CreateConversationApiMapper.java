/*
 * Concrete immutable CreateConversationApiMapper wrapping one non-null messages-list mapper, with
 * equality, hashing and text form all derived from that single field.
 */
package com.oblera.domain.messaging.repositories.mapper;

import android.support.annotation.NonNull;

final class AutoValue_CreateConversationApiMapper extends CreateConversationApiMapper {

  private final MessagesListApiMapper messagesApiMapper;

  AutoValue_CreateConversationApiMapper(
      MessagesListApiMapper messagesApiMapper) {
    // Rejects null at construction, so messagesApiMapper() never returns null.
    if (messagesApiMapper == null) {
      throw new NullPointerException("Null messagesApiMapper");
    }
    this.messagesApiMapper = messagesApiMapper;
  }

  @Override
  @NonNull
  MessagesListApiMapper messagesApiMapper() {
    return messagesApiMapper;
  }

  @Override
  public String toString() {
    return "CreateConversationApiMapper{"
        + "messagesApiMapper=" + messagesApiMapper
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any CreateConversationApiMapper with an equal mapper compares equal.
    if (o instanceof CreateConversationApiMapper) {
      CreateConversationApiMapper that = (CreateConversationApiMapper) o;
      return (this.messagesApiMapper.equals(that.messagesApiMapper()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // With one field, the result is 1000003 XOR that field's hash: a hash of 7 gives 1000004.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= messagesApiMapper.hashCode();
    return h$;
  }

}
