/*
 * Stateless value: all ConversationsListApiMapper instances equal one another, hashCode is always
 * 1, and toString prints the type name with empty braces.
 */
package com.oblera.domain.messaging.repositories.mapper;

final class AutoValue_ConversationsListApiMapper extends ConversationsListApiMapper {
  AutoValue_ConversationsListApiMapper() {
  }

  @Override
  public String toString() {
    return "ConversationsListApiMapper{"
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ConversationsListApiMapper) {
      return true;
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    return h;
  }

}
