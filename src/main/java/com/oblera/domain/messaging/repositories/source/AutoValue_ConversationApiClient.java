/*
 * Immutable value implementation of ConversationApiClient holding its seven collaborators: user
 * and partner DAOs, a request mapper, the REST interface, two response mappers and a
 * conversations-list DAO. The constructor rejects null for each one in parameter order, so the
 * first missing dependency is named in the exception message. Accessors return the stored
 * references. equals, hashCode and toString are built from all seven, so two clients are equal
 * only when every collaborator is equal.
 */
package com.oblera.domain.messaging.repositories.source;

import android.support.annotation.NonNull;

import com.oblera.domain.messaging.database.dao.conversation.GetConversationsListDAO;
import com.oblera.domain.messaging.database.dao.partner.GetPartnerDAO;
import com.oblera.domain.messaging.database.dao.user.GetUserDAO;
import com.oblera.domain.messaging.model.CreateConversationRequestMapper;
import com.oblera.domain.messaging.repositories.mapper.ConversationsListApiMapper;
import com.oblera.domain.messaging.repositories.mapper.CreateConversationApiMapper;
import com.oblera.domain.messaging.repositories.source.inbox.ConversationApiRest;

final class AutoValue_ConversationApiClient extends ConversationApiClient {

  private final GetUserDAO getUserDAO;

  private final GetPartnerDAO getPartnerDAO;

  private final CreateConversationRequestMapper createConversationRequestMapper;

  private final ConversationApiRest conversationApiRest;

  private final CreateConversationApiMapper mapper;

  private final ConversationsListApiMapper conversationsListApiMapper;

  private final GetConversationsListDAO getConversationsListDAO;

  /**
   * Reached through ConversationApiClient.create, which passes its arguments in this same order.
   */
  AutoValue_ConversationApiClient(
      GetUserDAO getUserDAO,
      GetPartnerDAO getPartnerDAO,
      CreateConversationRequestMapper createConversationRequestMapper,
      ConversationApiRest conversationApiRest,
      CreateConversationApiMapper mapper,
      ConversationsListApiMapper conversationsListApiMapper,
      GetConversationsListDAO getConversationsListDAO) {
    // Each argument is checked just before its field is assigned. For example, a null mapper
    // throws NullPointerException with the message Null mapper, and the two arguments after it are
    // never checked.
    if (getUserDAO == null) {
      throw new NullPointerException("Null getUserDAO");
    }
    this.getUserDAO = getUserDAO;
    if (getPartnerDAO == null) {
      throw new NullPointerException("Null getPartnerDAO");
    }
    this.getPartnerDAO = getPartnerDAO;
    if (createConversationRequestMapper == null) {
      throw new NullPointerException("Null createConversationRequestMapper");
    }
    this.createConversationRequestMapper = createConversationRequestMapper;
    if (conversationApiRest == null) {
      throw new NullPointerException("Null conversationApiRest");
    }
    this.conversationApiRest = conversationApiRest;
    if (mapper == null) {
      throw new NullPointerException("Null mapper");
    }
    this.mapper = mapper;
    if (conversationsListApiMapper == null) {
      throw new NullPointerException("Null conversationsListApiMapper");
    }
    this.conversationsListApiMapper = conversationsListApiMapper;
    if (getConversationsListDAO == null) {
      throw new NullPointerException("Null getConversationsListDAO");
    }
    this.getConversationsListDAO = getConversationsListDAO;
  }

  @NonNull
  @Override
  GetUserDAO getUserDAO() {
    return getUserDAO;
  }

  @NonNull
  @Override
  GetPartnerDAO getPartnerDAO() {
    return getPartnerDAO;
  }

  @NonNull
  @Override
  CreateConversationRequestMapper createConversationRequestMapper() {
    return createConversationRequestMapper;
  }

  @NonNull
  @Override
  ConversationApiRest conversationApiRest() {
    return conversationApiRest;
  }

  @NonNull
  @Override
  CreateConversationApiMapper mapper() {
    return mapper;
  }

  @NonNull
  @Override
  ConversationsListApiMapper conversationsListApiMapper() {
    return conversationsListApiMapper;
  }

  @NonNull
  @Override
  GetConversationsListDAO getConversationsListDAO() {
    return getConversationsListDAO;
  }

  /**
   * Renders each collaborator through its own toString, labelled with the parent type name.
   */
  @Override
  public String toString() {
    return "ConversationApiClient{"
        + "getUserDAO=" + getUserDAO
        + ", getPartnerDAO=" + getPartnerDAO
        + ", createConversationRequestMapper=" + createConversationRequestMapper
        + ", conversationApiRest=" + conversationApiRest
        + ", mapper=" + mapper
        + ", conversationsListApiMapper=" + conversationsListApiMapper
        + ", getConversationsListDAO=" + getConversationsListDAO
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Matches any ConversationApiClient by reading the other side through its accessors. Fields
    // here are known to be non-null from the constructor, so equals is called on them directly
    // without null guards.
    if (o instanceof ConversationApiClient) {
      ConversationApiClient that = (ConversationApiClient) o;
      return (this.getUserDAO.equals(that.getUserDAO()))
           && (this.getPartnerDAO.equals(that.getPartnerDAO()))
           && (this.createConversationRequestMapper.equals(that.createConversationRequestMapper()))
           && (this.conversationApiRest.equals(that.conversationApiRest()))
           && (this.mapper.equals(that.mapper()))
           && (this.conversationsListApiMapper.equals(that.conversationsListApiMapper()))
           && (this.getConversationsListDAO.equals(that.getConversationsListDAO()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starts at 1, then for each field in declaration order multiplies by 1000003 and XORs in that
    // field's hash. Because of this, reordering fields changes the result, and int overflow simply
    // wraps.
    int h = 1;
    h *= 1000003;
    h ^= getUserDAO.hashCode();
    h *= 1000003;
    h ^= getPartnerDAO.hashCode();
    h *= 1000003;
    h ^= createConversationRequestMapper.hashCode();
    h *= 1000003;
    h ^= conversationApiRest.hashCode();
    h *= 1000003;
    h ^= mapper.hashCode();
    h *= 1000003;
    h ^= conversationsListApiMapper.hashCode();
    h *= 1000003;
    h ^= getConversationsListDAO.hashCode();
    return h;
  }

}
