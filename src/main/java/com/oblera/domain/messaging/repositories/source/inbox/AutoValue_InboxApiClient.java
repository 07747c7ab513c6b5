/*
 * Holds the six collaborators of an InboxApiClient and gives the client value semantics. The
 * constructor rejects null arguments, checking in parameter order, so the first null one is named
 * in the NullPointerException. Each accessor returns its final field. toString, equals and
 * hashCode all walk the six fields in that same order.
 */
package com.oblera.domain.messaging.repositories.source.inbox;

import android.support.annotation.NonNull;

import com.oblera.domain.messaging.database.dao.partner.GetPartnerDAO;
import com.oblera.domain.messaging.database.dao.user.GetUserDAO;
import com.oblera.domain.messaging.model.CreateConversationRequestMapper;
import com.oblera.domain.messaging.repositories.mapper.CreateConversationApiMapper;

final class AutoValue_InboxApiClient extends InboxApiClient {

  private final ConversationApiRest conversationApiRest;
  private final InboxParametersMapper getInboxParametersMapper;
  private final GetUserDAO getUserDAO;
  private final GetPartnerDAO getPartnerDAO;
  private final CreateConversationRequestMapper createConversationRequestMapper;
  private final CreateConversationApiMapper mapper;

  /**
   * Package-private: instances come from InboxApiClient.create, which passes its arguments
   * straight through.
   */
  AutoValue_InboxApiClient(
      ConversationApiRest conversationApiRest,
      InboxParametersMapper getInboxParametersMapper,
      GetUserDAO getUserDAO,
      GetPartnerDAO getPartnerDAO,
      CreateConversationRequestMapper createConversationRequestMapper,
      CreateConversationApiMapper mapper) {
    // Each check runs before its assignment, and a throw here means no instance is ever returned
    // to the caller.
    if (conversationApiRest == null) {
      throw new NullPointerException("Null conversationApiRest");
    }
    this.conversationApiRest = conversationApiRest;
    if (getInboxParametersMapper == null) {
      throw new NullPointerException("Null getInboxParametersMapper");
    }
    this.getInboxParametersMapper = getInboxParametersMapper;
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
    if (mapper == null) {
      throw new NullPointerException("Null mapper");
    }
    this.mapper = mapper;
  }

  @NonNull
  @Override
  ConversationApiRest conversationApiRest() {
    return conversationApiRest;
  }

  @NonNull
  @Override
  InboxParametersMapper getInboxParametersMapper() {
    return getInboxParametersMapper;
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
  CreateConversationApiMapper mapper() {
    return mapper;
  }

  /**
   * Prints every field with its name, as InboxApiClient{conversationApiRest=..., ..., mapper=...}.
   */
  @Override
  public String toString() {
    return "InboxApiClient{"
         + "conversationApiRest=" + conversationApiRest + ", "
         + "getInboxParametersMapper=" + getInboxParametersMapper + ", "
         + "getUserDAO=" + getUserDAO + ", "
         + "getPartnerDAO=" + getPartnerDAO + ", "
         + "createConversationRequestMapper=" + createConversationRequestMapper + ", "
         + "mapper=" + mapper
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any InboxApiClient qualifies, and the other side is read through its accessors. Fields are
    // compared with equals, so two clients are equal only when all six collaborators are.
    if (o instanceof InboxApiClient) {
      InboxApiClient that = (InboxApiClient) o;
      return (this.conversationApiRest.equals(that.conversationApiRest()))
           && (this.getInboxParametersMapper.equals(that.getInboxParametersMapper()))
           && (this.getUserDAO.equals(that.getUserDAO()))
           && (this.getPartnerDAO.equals(that.getPartnerDAO()))
           && (this.createConversationRequestMapper.equals(that.createConversationRequestMapper()))
           && (this.mapper.equals(that.mapper()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starts at 1, then for each field multiplies by 1000003 and XORs in that field's hash. int
    // overflow simply wraps, and the fixed order means swapping two collaborators changes the
    // result.
    int h = 1;
    h *= 1000003;
    h ^= conversationApiRest.hashCode();
    h *= 1000003;
    h ^= getInboxParametersMapper.hashCode();
    h *= 1000003;
    h ^= getUserDAO.hashCode();
    h *= 1000003;
    h ^= getPartnerDAO.hashCode();
    h *= 1000003;
    h ^= createConversationRequestMapper.hashCode();
    h *= 1000003;
    h ^= mapper.hashCode();
    return h;
  }

}
