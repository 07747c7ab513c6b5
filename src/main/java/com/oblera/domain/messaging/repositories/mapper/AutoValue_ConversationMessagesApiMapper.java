/*
 * Concrete immutable ConversationMessagesApiMapper holding a messages-list mapper and split
 * parameters, both non-null after construction. Its package-private accessors supply them to the
 * abstract type. equals, hashCode and toString are built from exactly those two fields.
 */
package com.oblera.domain.messaging.repositories.mapper;

import android.support.annotation.NonNull;

import com.oblera.domain.messaging.action.SplitParameters;

final class AutoValue_ConversationMessagesApiMapper extends ConversationMessagesApiMapper {

  private final MessagesListApiMapper messagesApiMapper;
  private final SplitParameters splitParameters;

  AutoValue_ConversationMessagesApiMapper(
      MessagesListApiMapper messagesApiMapper,
      SplitParameters splitParameters) {
    // Null is rejected for each argument before any field is used, with messagesApiMapper checked
    // first.
    if (messagesApiMapper == null) {
      throw new NullPointerException("Null messagesApiMapper");
    }
    this.messagesApiMapper = messagesApiMapper;
    if (splitParameters == null) {
      throw new NullPointerException("Null splitParameters");
    }
    this.splitParameters = splitParameters;
  }

  @Override
  @NonNull
  MessagesListApiMapper messagesApiMapper() {
    return messagesApiMapper;
  }

  @Override
  @NonNull
  SplitParameters splitParameters() {
    return splitParameters;
  }

  @Override
  public String toString() {
    return "ConversationMessagesApiMapper{"
        + "messagesApiMapper=" + messagesApiMapper + ", "
        + "splitParameters=" + splitParameters
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Compares against any ConversationMessagesApiMapper field by field, through its accessors.
    if (o instanceof ConversationMessagesApiMapper) {
      ConversationMessagesApiMapper that = (ConversationMessagesApiMapper) o;
      return (this.messagesApiMapper.equals(that.messagesApiMapper()))
           && (this.splitParameters.equals(that.splitParameters()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starts at 1, then for each field multiplies by 1000003 and XORs that field's hash in turn.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= messagesApiMapper.hashCode();
    h$ *= 1000003;
    h$ ^= splitParameters.hashCode();
    return h$;
  }

}
