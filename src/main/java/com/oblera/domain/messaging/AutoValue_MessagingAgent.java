/*
 * Immutable bundle of the nine collaborators MessagingAgent draws on: inbox and message
 * repositories, a real-time status combiner, an AuthenticatedAgent, an inbox mapper, two DAOs, a
 * ConversationRequestExtractor and an RxJava Scheduler. The nested Builder takes them one at a
 * time and refuses null. autoBuild then checks that all nine were set before calling the private
 * constructor, so no field is ever null afterwards. toString, equals and hashCode all walk the
 * fields in the same declared order.
 */
package com.oblera.domain.messaging;

import android.support.annotation.NonNull;

import com.oblera.domain.messaging.base.session.AuthenticatedAgent;
import com.oblera.domain.messaging.database.dao.conversation.GetConversationDAO;
import com.oblera.domain.messaging.database.dao.message.UpdateMessageDAO;
import com.oblera.domain.messaging.model.InboxMapper;
import com.oblera.domain.messaging.repositories.repository.InboxRepository;
import com.oblera.domain.messaging.repositories.repository.MessagesRepository;
import com.oblera.domain.messaging.repositories.source.ConversationRequestExtractor;
import com.oblera.domain.messaging.utils.InboxRealTimeStatusCombiner;

import io.reactivex.Scheduler;

final class AutoValue_MessagingAgent extends MessagingAgent {

  /**
   * Assigned once in the constructor; the accessors below hand back these same references.
   */
  private final InboxRepository inboxRepository;
  private final MessagesRepository messagesRepository;
  private final InboxRealTimeStatusCombiner inboxRealTimeStatusCombiner;
  private final AuthenticatedAgent authenticatedAgent;
  private final InboxMapper inboxMapper;
  private final GetConversationDAO getConversationDAO;
  /**
   * Named extractor rather than after its type, and that name is what toString, equals and the
   * builder setter use.
   */
  private final ConversationRequestExtractor extractor;
  private final UpdateMessageDAO updateMessageDAO;
  /**
   * Stored and handed out by subscribeScheduler like the other dependencies; nothing in this type
   * subscribes on it.
   */
  private final Scheduler subscribeScheduler;

  /**
   * Reached only from Builder.autoBuild, after it has confirmed every argument is non-null, which
   * is why there are no checks here.
   */
  private AutoValue_MessagingAgent(
      InboxRepository inboxRepository,
      MessagesRepository messagesRepository,
      InboxRealTimeStatusCombiner inboxRealTimeStatusCombiner,
      AuthenticatedAgent authenticatedAgent,
      InboxMapper inboxMapper,
      GetConversationDAO getConversationDAO,
      ConversationRequestExtractor extractor,
      UpdateMessageDAO updateMessageDAO,
      Scheduler subscribeScheduler) {
    this.inboxRepository = inboxRepository;
    this.messagesRepository = messagesRepository;
    this.inboxRealTimeStatusCombiner = inboxRealTimeStatusCombiner;
    this.authenticatedAgent = authenticatedAgent;
    this.inboxMapper = inboxMapper;
    this.getConversationDAO = getConversationDAO;
    this.extractor = extractor;
    this.updateMessageDAO = updateMessageDAO;
    this.subscribeScheduler = subscribeScheduler;
  }

  @NonNull
  @Override
  InboxRepository inboxRepository() {
    return inboxRepository;
  }

  @NonNull
  @Override
  MessagesRepository messagesRepository() {
    return messagesRepository;
  }

  @NonNull
  @Override
  InboxRealTimeStatusCombiner inboxRealTimeStatusCombiner() {
    return inboxRealTimeStatusCombiner;
  }

  @NonNull
  @Override
  AuthenticatedAgent authenticatedAgent() {
    return authenticatedAgent;
  }

  @NonNull
  @Override
  InboxMapper inboxMapper() {
    return inboxMapper;
  }

  @NonNull
  @Override
  GetConversationDAO getConversationDAO() {
    return getConversationDAO;
  }

  @NonNull
  @Override
  ConversationRequestExtractor extractor() {
    return extractor;
  }

  @NonNull
  @Override
  UpdateMessageDAO updateMessageDAO() {
    return updateMessageDAO;
  }

  @NonNull
  @Override
  Scheduler subscribeScheduler() {
    return subscribeScheduler;
  }

  /**
   * Lists all nine properties through their own toString, in declaration order.
   */
  @Override
  public String toString() {
    return "MessagingAgent{"
        + "inboxRepository=" + inboxRepository + ", "
        + "messagesRepository=" + messagesRepository + ", "
        + "inboxRealTimeStatusCombiner=" + inboxRealTimeStatusCombiner + ", "
        + "authenticatedAgent=" + authenticatedAgent + ", "
        + "inboxMapper=" + inboxMapper + ", "
        + "getConversationDAO=" + getConversationDAO + ", "
        + "extractor=" + extractor + ", "
        + "updateMessageDAO=" + updateMessageDAO + ", "
        + "subscribeScheduler=" + subscribeScheduler
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Compares against any MessagingAgent through its accessors, so a different subclass with
    // equal parts is equal. The && chain stops at the first property that differs, and anything
    // that is not a MessagingAgent, including null, returns false.
    if (o instanceof MessagingAgent) {
      MessagingAgent that = (MessagingAgent) o;
      return (this.inboxRepository.equals(that.inboxRepository()))
           && (this.messagesRepository.equals(that.messagesRepository()))
           && (this.inboxRealTimeStatusCombiner.equals(that.inboxRealTimeStatusCombiner()))
           && (this.authenticatedAgent.equals(that.authenticatedAgent()))
           && (this.inboxMapper.equals(that.inboxMapper()))
           && (this.getConversationDAO.equals(that.getConversationDAO()))
           && (this.extractor.equals(that.extractor()))
           && (this.updateMessageDAO.equals(that.updateMessageDAO()))
           && (this.subscribeScheduler.equals(that.subscribeScheduler()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starts at 1, then for each of the nine fields multiplies by 1000003 and XORs in that field's
    // hash, letting int overflow wrap. With a first field hashing to 1, the value runs 1000003,
    // then 1000002, before the next multiply. It covers exactly the fields equals compares, so
    // equal agents hash alike.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= inboxRepository.hashCode();
    h$ *= 1000003;
    h$ ^= messagesRepository.hashCode();
    h$ *= 1000003;
    h$ ^= inboxRealTimeStatusCombiner.hashCode();
    h$ *= 1000003;
    h$ ^= authenticatedAgent.hashCode();
    h$ *= 1000003;
    h$ ^= inboxMapper.hashCode();
    h$ *= 1000003;
    h$ ^= getConversationDAO.hashCode();
    h$ *= 1000003;
    h$ ^= extractor.hashCode();
    h$ *= 1000003;
    h$ ^= updateMessageDAO.hashCode();
    h$ *= 1000003;
    h$ ^= subscribeScheduler.hashCode();
    return h$;
  }

  /**
   * Mutable staging area for one MessagingAgent; its fields stay null until the matching setter is
   * called, and autoBuild reads them all at once.
   */
  static final class Builder extends MessagingAgent.Builder {
    private InboxRepository inboxRepository;
    private MessagesRepository messagesRepository;
    private InboxRealTimeStatusCombiner inboxRealTimeStatusCombiner;
    private AuthenticatedAgent authenticatedAgent;
    private InboxMapper inboxMapper;
    private GetConversationDAO getConversationDAO;
    private ConversationRequestExtractor extractor;
    private UpdateMessageDAO updateMessageDAO;
    private Scheduler subscribeScheduler;
    /**
     * Each setter throws NullPointerException naming the property when given null, so a bad value
     * fails where it is passed rather than at build time. A later call for the same property
     * replaces the earlier value, and the builder is returned for chaining.
     */
    @Override
    public MessagingAgent.Builder inboxRepository(InboxRepository inboxRepository) {
      if (inboxRepository == null) {
        throw new NullPointerException("Null inboxRepository");
      }
      this.inboxRepository = inboxRepository;
      return this;
    }
    @Override
    public MessagingAgent.Builder messagesRepository(MessagesRepository messagesRepository) {
      if (messagesRepository == null) {
        throw new NullPointerException("Null messagesRepository");
      }
      this.messagesRepository = messagesRepository;
      return this;
    }
    @Override
    public MessagingAgent.Builder inboxRealTimeStatusCombiner(
        InboxRealTimeStatusCombiner inboxRealTimeStatusCombiner) {
      if (inboxRealTimeStatusCombiner == null) {
        throw new NullPointerException("Null inboxRealTimeStatusCombiner");
      }
      this.inboxRealTimeStatusCombiner = inboxRealTimeStatusCombiner;
      return this;
    }
    @Override
    public MessagingAgent.Builder authenticatedAgent(AuthenticatedAgent authenticatedAgent) {
      if (authenticatedAgent == null) {
        throw new NullPointerException("Null authenticatedAgent");
      }
      this.authenticatedAgent = authenticatedAgent;
      return this;
    }
    @Override
    public MessagingAgent.Builder inboxMapper(InboxMapper inboxMapper) {
      if (inboxMapper == null) {
        throw new NullPointerException("Null inboxMapper");
      }
      this.inboxMapper = inboxMapper;
      return this;
    }
    @Override
    public MessagingAgent.Builder getConversationDAO(GetConversationDAO getConversationDAO) {
      if (getConversationDAO == null) {
        throw new NullPointerException("Null getConversationDAO");
      }
      this.getConversationDAO = getConversationDAO;
      return this;
    }
    @Override
    public MessagingAgent.Builder extractor(ConversationRequestExtractor extractor) {
      if (extractor == null) {
        throw new NullPointerException("Null extractor");
      }
      this.extractor = extractor;
      return this;
    }
    @Override
    public MessagingAgent.Builder updateMessageDAO(UpdateMessageDAO updateMessageDAO) {
      if (updateMessageDAO == null) {
        throw new NullPointerException("Null updateMessageDAO");
      }
      this.updateMessageDAO = updateMessageDAO;
      return this;
    }
    @Override
    public MessagingAgent.Builder subscribeScheduler(Scheduler subscribeScheduler) {
      if (subscribeScheduler == null) {
        throw new NullPointerException("Null subscribeScheduler");
      }
      this.subscribeScheduler = subscribeScheduler;
      return this;
    }
    /**
     * Package-private rather than public, so code outside this package cannot call it directly on
     * the builder.
     */
    @Override
    MessagingAgent autoBuild() {
      // Gathers every unset property name, each prefixed by a space, so one exception reports all
      // gaps at once. With extractor and subscribeScheduler unset, the message is "Missing
      // required properties: extractor subscribeScheduler".
      String missing = "";
      if (this.inboxRepository == null) {
        missing += " inboxRepository";
      }
      if (this.messagesRepository == null) {
        missing += " messagesRepository";
      }
      if (this.inboxRealTimeStatusCombiner == null) {
        missing += " inboxRealTimeStatusCombiner";
      }
      if (this.authenticatedAgent == null) {
        missing += " authenticatedAgent";
      }
      if (this.inboxMapper == null) {
        missing += " inboxMapper";
      }
      if (this.getConversationDAO == null) {
        missing += " getConversationDAO";
      }
      if (this.extractor == null) {
        missing += " extractor";
      }
      if (this.updateMessageDAO == null) {
        missing += " updateMessageDAO";
      }
      if (this.subscribeScheduler == null) {
        missing += " subscribeScheduler";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // Arguments follow the constructor's parameter order. The builder keeps its values, so a
      // second call returns a separate but equal instance.
      return new AutoValue_MessagingAgent(
          this.inboxRepository,
          this.messagesRepository,
          this.inboxRealTimeStatusCombiner,
          this.authenticatedAgent,
          this.inboxMapper,
          this.getConversationDAO,
          this.extractor,
          this.updateMessageDAO,
          this.subscribeScheduler);
    }
  }

}
