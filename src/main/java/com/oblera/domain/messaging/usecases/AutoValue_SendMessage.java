package com.oblera.domain.messaging.usecases;

import android.support.annotation.NonNull;
import com.oblera.domain.messaging.FileAgent;
import com.oblera.domain.messaging.MessagingAgent;
import com.oblera.domain.messaging.action.SchedulersTransformer;
import com.oblera.domain.messaging.actions.DoesConversationExist;
import com.oblera.domain.messaging.actions.GenerateMessage;
import com.oblera.domain.messaging.database.dao.message.UpdateMessageDAO;

final class AutoValue_SendMessage extends SendMessage {
  private final MessagingAgent messagingAgent;
  private final FileAgent fileAgent;
  private final GenerateMessage generateMessage;
  private final UpdateMessageDAO updateMessageDAO;
  private final SchedulersTransformer transformer;
  private final DoesConversationExist doesConversationExist;
  AutoValue_SendMessage(
      MessagingAgent messagingAgent,
      FileAgent fileAgent,
      GenerateMessage generateMessage,
      UpdateMessageDAO updateMessageDAO,
      SchedulersTransformer transformer,
      DoesConversationExist doesConversationExist) {
    if (messagingAgent == null) {
      throw new NullPointerException("Null messagingAgent");
    }
    this.messagingAgent = messagingAgent;
    if (fileAgent == null) {
      throw new NullPointerException("Null fileAgent");
    }
    this.fileAgent = fileAgent;
    if (generateMessage == null) {
      throw new NullPointerException("Null generateMessage");
    }
    this.generateMessage = generateMessage;
    if (updateMessageDAO == null) {
      throw new NullPointerException("Null updateMessageDAO");
    }
    this.updateMessageDAO = updateMessageDAO;
    if (transformer == null) {
      throw new NullPointerException("Null transformer");
    }
    this.transformer = transformer;
    if (doesConversationExist == null) {
      throw new NullPointerException("Null doesConversationExist");
    }
    this.doesConversationExist = doesConversationExist;
  }

  @NonNull
  @Override
  MessagingAgent messagingAgent() {
    return messagingAgent;
  }

  @NonNull
  @Override
  FileAgent fileAgent() {
    return fileAgent;
  }

  @NonNull
  @Override
  GenerateMessage generateMessage() {
    return generateMessage;
  }

  @NonNull
  @Override
  UpdateMessageDAO updateMessageDAO() {
    return updateMessageDAO;
  }

  @NonNull
  @Override
  SchedulersTransformer transformer() {
    return transformer;
  }

  @NonNull
  @Override
  DoesConversationExist doesConversationExist() {
    return doesConversationExist;
  }

  @Override
  public String toString() {
    return "SendMessage{"
        + "messagingAgent=" + messagingAgent + ", "
        + "fileAgent=" + fileAgent + ", "
        + "generateMessage=" + generateMessage + ", "
        + "updateMessageDAO=" + updateMessageDAO + ", "
        + "transformer=" + transformer + ", "
        + "doesConversationExist=" + doesConversationExist
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof SendMessage) {
      SendMessage that = (SendMessage) o;
      return (this.messagingAgent.equals(that.messagingAgent()))
           && (this.fileAgent.equals(that.fileAgent()))
           && (this.generateMessage.equals(that.generateMessage()))
           && (this.updateMessageDAO.equals(that.updateMessageDAO()))
           && (this.transformer.equals(that.transformer()))
           && (this.doesConversationExist.equals(that.doesConversationExist()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= messagingAgent.hashCode();
    h *= 1000003;
    h ^= fileAgent.hashCode();
    h *= 1000003;
    h ^= generateMessage.hashCode();
    h *= 1000003;
    h ^= updateMessageDAO.hashCode();
    h *= 1000003;
    h ^= transformer.hashCode();
    h *= 1000003;
    h ^= doesConversationExist.hashCode();
    return h;
  }

}
