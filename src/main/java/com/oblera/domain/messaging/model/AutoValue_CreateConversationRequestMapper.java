/*
 * Immutable value holding one MessageTypeMapper, with equality, hashing and toString all based on
 * that single field.
 */
package com.oblera.domain.messaging.model;

import com.oblera.domain.messaging.repositories.mapper.MessageTypeMapper;

final class AutoValue_CreateConversationRequestMapper extends CreateConversationRequestMapper {

  private final MessageTypeMapper messageTypeMapper;

  AutoValue_CreateConversationRequestMapper(
      MessageTypeMapper messageTypeMapper) {
    // Rejecting null here lets equals and hashCode dereference the field without checks.
    if (messageTypeMapper == null) {
      throw new NullPointerException("Null messageTypeMapper");
    }
    this.messageTypeMapper = messageTypeMapper;
  }

  @Override
  public MessageTypeMapper getMessageTypeMapper() {
    return messageTypeMapper;
  }

  @Override
  public String toString() {
    return "CreateConversationRequestMapper{"
         + "messageTypeMapper=" + messageTypeMapper
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any CreateConversationRequestMapper, reading the other side through its getter.
    if (o instanceof CreateConversationRequestMapper) {
      CreateConversationRequestMapper that = (CreateConversationRequestMapper) o;
      return (this.messageTypeMapper.equals(that.getMessageTypeMapper()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // The result is 1000003 XOR the mapper's hash code, so equal mappers give equal hashes.
    int h = 1000003;
    h ^= messageTypeMapper.hashCode();
    return h;
  }

}
