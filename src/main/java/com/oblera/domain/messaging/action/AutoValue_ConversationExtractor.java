/*
 * Holds the seven conversation, partner and user DAOs that ConversationExtractor needs and gives
 * them back through its accessors. The constructor rejects any null, so every accessor can promise
 * a non-null value. Equality, hashing and the string form are all built from those seven accessors
 * in one fixed order.
 */
package com.oblera.domain.messaging.action;

import android.support.annotation.NonNull;

import com.oblera.domain.messaging.database.dao.conversation.GetConversationDAO;
import com.oblera.domain.messaging.database.dao.conversation.InsertConversationDAO;
import com.oblera.domain.messaging.database.dao.partner.GetPartnerDAO;
import com.oblera.domain.messaging.database.dao.partner.InsertPartnerDAO;
import com.oblera.domain.messaging.database.dao.partner.UpdatePartnerDAO;
import com.oblera.domain.messaging.database.dao.user.GetUserDAO;
import com.oblera.domain.messaging.database.dao.user.UpdateUserDAO;

final class AutoValue_ConversationExtractor extends ConversationExtractor {

  private final GetConversationDAO getConversationDAO;
  private final InsertPartnerDAO insertPartnerDAO;
  private final InsertConversationDAO insertConversationDAO;
  private final GetPartnerDAO getPartnerDAO;
  private final UpdatePartnerDAO updatePartnerDAO;
  private final UpdateUserDAO updateUserDAO;
  private final GetUserDAO getUserDAO;

  /**
   * Each argument is checked and then stored in parameter order. When several arguments are null,
   * the exception names the first null one in that order, and no instance is created.
   */
  AutoValue_ConversationExtractor(
      GetConversationDAO getConversationDAO,
      InsertPartnerDAO insertPartnerDAO,
      InsertConversationDAO insertConversationDAO,
      GetPartnerDAO getPartnerDAO,
      UpdatePartnerDAO updatePartnerDAO,
      UpdateUserDAO updateUserDAO,
      GetUserDAO getUserDAO) {
    if (getConversationDAO == null) {
      throw new NullPointerException("Null getConversationDAO");
    }
    this.getConversationDAO = getConversationDAO;
    if (insertPartnerDAO == null) {
      throw new NullPointerException("Null insertPartnerDAO");
    }
    this.insertPartnerDAO = insertPartnerDAO;
    if (insertConversationDAO == null) {
      throw new NullPointerException("Null insertConversationDAO");
    }
    this.insertConversationDAO = insertConversationDAO;
    if (getPartnerDAO == null) {
      throw new NullPointerException("Null getPartnerDAO");
    }
    this.getPartnerDAO = getPartnerDAO;
    if (updatePartnerDAO == null) {
      throw new NullPointerException("Null updatePartnerDAO");
    }
    this.updatePartnerDAO = updatePartnerDAO;
    if (updateUserDAO == null) {
      throw new NullPointerException("Null updateUserDAO");
    }
    this.updateUserDAO = updateUserDAO;
    if (getUserDAO == null) {
      throw new NullPointerException("Null getUserDAO");
    }
    this.getUserDAO = getUserDAO;
  }

  @Override
  @NonNull
  GetConversationDAO getConversationDAO() {
    return getConversationDAO;
  }

  @Override
  @NonNull
  InsertPartnerDAO insertPartnerDAO() {
    return insertPartnerDAO;
  }

  @Override
  @NonNull
  InsertConversationDAO insertConversationDAO() {
    return insertConversationDAO;
  }

  @Override
  @NonNull
  GetPartnerDAO getPartnerDAO() {
    return getPartnerDAO;
  }

  @Override
  @NonNull
  UpdatePartnerDAO updatePartnerDAO() {
    return updatePartnerDAO;
  }

  @Override
  @NonNull
  UpdateUserDAO updateUserDAO() {
    return updateUserDAO;
  }

  @Override
  @NonNull
  GetUserDAO getUserDAO() {
    return getUserDAO;
  }

  /**
   * The DAOs' own toString results are placed in the text as they are. The label printed is the
   * abstract type's name, not this class's name.
   */
  @Override
  public String toString() {
    return "ConversationExtractor{"
        + "getConversationDAO=" + getConversationDAO() + ", "
        + "insertPartnerDAO=" + insertPartnerDAO() + ", "
        + "insertConversationDAO=" + insertConversationDAO() + ", "
        + "getPartnerDAO=" + getPartnerDAO() + ", "
        + "updatePartnerDAO=" + updatePartnerDAO() + ", "
        + "updateUserDAO=" + updateUserDAO() + ", "
        + "getUserDAO=" + getUserDAO()
        + "}";
  }

  /**
   * Any ConversationExtractor is accepted, not only this class, and its fields are read through
   * the accessors. Two extractors are equal only when all seven DAOs are equal by their own
   * equals, so DAOs that keep Object's identity equality must be the same instances.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ConversationExtractor) {
      ConversationExtractor that = (ConversationExtractor) o;
      return (this.getConversationDAO().equals(that.getConversationDAO()))
           && (this.insertPartnerDAO().equals(that.insertPartnerDAO()))
           && (this.insertConversationDAO().equals(that.insertConversationDAO()))
           && (this.getPartnerDAO().equals(that.getPartnerDAO()))
           && (this.updatePartnerDAO().equals(that.updatePartnerDAO()))
           && (this.updateUserDAO().equals(that.updateUserDAO()))
           && (this.getUserDAO().equals(that.getUserDAO()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Before each DAO's hash is mixed in, the hash is multiplied by 1000003, and int overflow
    // wraps around silently. Example: if every DAO hashed to 0, each step would just multiply,
    // giving 1000003 to the seventh power, truncated to 32 bits.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= getConversationDAO().hashCode();
    h$ *= 1000003;
    h$ ^= insertPartnerDAO().hashCode();
    h$ *= 1000003;
    h$ ^= insertConversationDAO().hashCode();
    h$ *= 1000003;
    h$ ^= getPartnerDAO().hashCode();
    h$ *= 1000003;
    h$ ^= updatePartnerDAO().hashCode();
    h$ *= 1000003;
    h$ ^= updateUserDAO().hashCode();
    h$ *= 1000003;
    h$ ^= getUserDAO().hashCode();
    return h$;
  }

}
