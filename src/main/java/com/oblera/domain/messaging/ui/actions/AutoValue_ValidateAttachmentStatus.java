/*
 * Holds the two message DAOs used by ValidateAttachmentStatus in final fields. It rejects nulls at
 * construction and derives its string form, equality and hash from both fields.
 */
package com.oblera.domain.messaging.ui.actions;

import android.support.annotation.NonNull;

import com.oblera.domain.messaging.database.dao.message.GetMessageDAO;
import com.oblera.domain.messaging.database.dao.message.UpdateMessageDAO;

final class AutoValue_ValidateAttachmentStatus extends ValidateAttachmentStatus {

  private final GetMessageDAO getMessageDAO;

  private final UpdateMessageDAO updateMessageDAO;

  AutoValue_ValidateAttachmentStatus(
      GetMessageDAO getMessageDAO,
      UpdateMessageDAO updateMessageDAO) {
    // Each argument is checked before it is assigned, so the accessors, equals and hashCode can
    // dereference both fields without further null checks.
    if (getMessageDAO == null) {
      throw new NullPointerException("Null getMessageDAO");
    }
    this.getMessageDAO = getMessageDAO;
    if (updateMessageDAO == null) {
      throw new NullPointerException("Null updateMessageDAO");
    }
    this.updateMessageDAO = updateMessageDAO;
  }

  @NonNull
  @Override
  GetMessageDAO getMessageDAO() {
    return getMessageDAO;
  }

  @NonNull
  @Override
  UpdateMessageDAO updateMessageDAO() {
    return updateMessageDAO;
  }

  @Override
  public String toString() {
    return "ValidateAttachmentStatus{"
        + "getMessageDAO=" + getMessageDAO + ", "
        + "updateMessageDAO=" + updateMessageDAO
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Compares through the other object's accessors, so any ValidateAttachmentStatus holding equal
    // DAOs counts as equal, not only instances of this class.
    if (o instanceof ValidateAttachmentStatus) {
      ValidateAttachmentStatus that = (ValidateAttachmentStatus) o;
      return (this.getMessageDAO.equals(that.getMessageDAO()))
           && (this.updateMessageDAO.equals(that.updateMessageDAO()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Folds each field's hash in declaration order by multiplying by 1000003 and then XOR-ing,
    // which keeps the result consistent with equals.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= getMessageDAO.hashCode();
    h$ *= 1000003;
    h$ ^= updateMessageDAO.hashCode();
    return h$;
  }

}
