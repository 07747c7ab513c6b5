/*
 * Holds the single message DAO behind GenerateNewMessageTimestampId and rejects null at
 * construction. Equality and hashing depend only on that DAO.
 */
package com.oblera.domain.messaging.action;

import android.support.annotation.NonNull;

import com.oblera.domain.messaging.database.dao.message.GetMessageDAO;

final class AutoValue_GenerateNewMessageTimestampId extends GenerateNewMessageTimestampId {

  private final GetMessageDAO messageDAO;

  AutoValue_GenerateNewMessageTimestampId(
      GetMessageDAO messageDAO) {
    if (messageDAO == null) {
      throw new NullPointerException("Null messageDAO");
    }
    this.messageDAO = messageDAO;
  }

  @Override
  @NonNull
  GetMessageDAO getMessageDAO() {
    return messageDAO;
  }

  @Override
  public String toString() {
    return "GenerateNewMessageTimestampId{"
        + "messageDAO=" + getMessageDAO()
        + "}";
  }

  /**
   * Any GenerateNewMessageTimestampId counts as a candidate, and the result is whatever the DAO's
   * equals returns.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof GenerateNewMessageTimestampId) {
      GenerateNewMessageTimestampId that = (GenerateNewMessageTimestampId) o;
      return (this.getMessageDAO().equals(that.getMessageDAO()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Example: with a DAO hash of 5, the result is 1000003 ^ 5 = 1000006.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= getMessageDAO().hashCode();
    return h$;
  }

}
