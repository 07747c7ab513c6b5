/*
 * An immutable value that holds the thirteen collaborators of an XmppConnectionAgent and can be
 * created only through the nested Builder. Each Builder setter rejects null at once. autoBuild
 * reports every property still unset in one IllegalStateException before it calls the private
 * constructor, so a built agent has all thirteen fields non-null. The accessors return those
 * fields, and toString, equals and hashCode cover all of them in declaration order.
 */
package com.oblera.domain.messaging.rtm;

import android.support.annotation.NonNull;

import com.oblera.domain.messaging.action.ObservableExecutor;
import com.oblera.domain.messaging.base.session.AuthenticatedAgent;
import com.oblera.domain.messaging.model.RealTimeStatusRepository;
import com.oblera.domain.messaging.repositories.repository.BlockRepository;
import com.oblera.domain.messaging.repositories.repository.ConversationRepository;
import com.oblera.domain.messaging.repositories.repository.InboxRepository;
import com.oblera.domain.messaging.repositories.repository.MessagesRepository;
import com.oblera.domain.messaging.repositories.repository.PartnerRepository;
import com.oblera.domain.messaging.repositories.source.rtm.RtmMessageBus;
import com.oblera.domain.messaging.rtm.repository.XmppCredentialsRepository;
import com.oblera.domain.messaging.rtm.utils.ForegroundChecker;
import com.oblera.domain.messaging.rtm.utils.RetryPolicy;
import com.oblera.domain.messaging.usecases.RegisterToRtmEvents;

/**
 * Declared final, so no further subclass can change the accessor results or the equality rules
 * below.
 */
final class AutoValue_XmppConnectionAgent extends XmppConnectionAgent {

  /**
   * Every field is final and non-null once built, because autoBuild refuses missing values. This
   * is why equals and hashCode call methods on the fields without null checks.
   */
  private final RetryPolicy retryPolicy;
  private final RtmMessageBus xmppEventBus;
  private final XmppCredentialsRepository credentialsRepository;
  private final ForegroundChecker foregroundChecker;
  private final MessagesRepository messagesRepository;
  private final InboxRepository inboxRepository;
  private final BlockRepository blockRepository;
  private final RealTimeStatusRepository realTimeStatusRepository;
  private final AuthenticatedAgent authenticatedAgent;
  private final ObservableExecutor observableExecutor;
  private final RegisterToRtmEvents registerToRtmEvents;
  private final ConversationRepository conversationRepository;
  private final PartnerRepository partnerRepository;

  /**
   * Private and unchecked: it relies on Builder.autoBuild having already confirmed that no
   * argument is null. Any new way of creating an instance would have to repeat those checks.
   */
  private AutoValue_XmppConnectionAgent(
      RetryPolicy retryPolicy,
      RtmMessageBus xmppEventBus,
      XmppCredentialsRepository credentialsRepository,
      ForegroundChecker foregroundChecker,
      MessagesRepository messagesRepository,
      InboxRepository inboxRepository,
      BlockRepository blockRepository,
      RealTimeStatusRepository realTimeStatusRepository,
      AuthenticatedAgent authenticatedAgent,
      ObservableExecutor observableExecutor,
      RegisterToRtmEvents registerToRtmEvents,
      ConversationRepository conversationRepository,
      PartnerRepository partnerRepository) {
    this.retryPolicy = retryPolicy;
    this.xmppEventBus = xmppEventBus;
    this.credentialsRepository = credentialsRepository;
    this.foregroundChecker = foregroundChecker;
    this.messagesRepository = messagesRepository;
    this.inboxRepository = inboxRepository;
    this.blockRepository = blockRepository;
    this.realTimeStatusRepository = realTimeStatusRepository;
    this.authenticatedAgent = authenticatedAgent;
    this.observableExecutor = observableExecutor;
    this.registerToRtmEvents = registerToRtmEvents;
    this.conversationRepository = conversationRepository;
    this.partnerRepository = partnerRepository;
  }

  @NonNull
  @Override
  RetryPolicy retryPolicy() {
    return retryPolicy;
  }

  @NonNull
  @Override
  RtmMessageBus xmppEventBus() {
    return xmppEventBus;
  }

  @NonNull
  @Override
  XmppCredentialsRepository credentialsRepository() {
    return credentialsRepository;
  }

  @NonNull
  @Override
  ForegroundChecker foregroundChecker() {
    return foregroundChecker;
  }

  @NonNull
  @Override
  MessagesRepository messagesRepository() {
    return messagesRepository;
  }

  @NonNull
  @Override
  InboxRepository inboxRepository() {
    return inboxRepository;
  }

  @NonNull
  @Override
  BlockRepository blockRepository() {
    return blockRepository;
  }

  @NonNull
  @Override
  RealTimeStatusRepository realTimeStatusRepository() {
    return realTimeStatusRepository;
  }

  @NonNull
  @Override
  AuthenticatedAgent authenticatedAgent() {
    return authenticatedAgent;
  }

  @NonNull
  @Override
  ObservableExecutor observableExecutor() {
    return observableExecutor;
  }

  @NonNull
  @Override
  RegisterToRtmEvents registerToRtmEvents() {
    return registerToRtmEvents;
  }

  @NonNull
  @Override
  ConversationRepository conversationRepository() {
    return conversationRepository;
  }

  @NonNull
  @Override
  PartnerRepository partnerRepository() {
    return partnerRepository;
  }

  /**
   * The text starts with "XmppConnectionAgent{" rather than this class's name. It prints each
   * collaborator through that object's own toString, so the output depends on those
   * implementations.
   */
  @Override
  public String toString() {
    return "XmppConnectionAgent{"
        + "retryPolicy=" + retryPolicy + ", "
        + "xmppEventBus=" + xmppEventBus + ", "
        + "credentialsRepository=" + credentialsRepository + ", "
        + "foregroundChecker=" + foregroundChecker + ", "
        + "messagesRepository=" + messagesRepository + ", "
        + "inboxRepository=" + inboxRepository + ", "
        + "blockRepository=" + blockRepository + ", "
        + "realTimeStatusRepository=" + realTimeStatusRepository + ", "
        + "authenticatedAgent=" + authenticatedAgent + ", "
        + "observableExecutor=" + observableExecutor + ", "
        + "registerToRtmEvents=" + registerToRtmEvents + ", "
        + "conversationRepository=" + conversationRepository + ", "
        + "partnerRepository=" + partnerRepository
        + "}";
  }

  /**
   * Accepts any XmppConnectionAgent, not just this class, and reads the other side through its
   * accessors. Another subclass with equal collaborators therefore counts as equal.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // instanceof is false for null, so equals(null) returns false without a separate check.
    if (o instanceof XmppConnectionAgent) {
      XmppConnectionAgent that = (XmppConnectionAgent) o;
      // Fields are compared in declaration order, and && stops at the first pair that differs.
      // Equality is therefore only as fine-grained as each collaborator's own equals.
      return (this.retryPolicy.equals(that.retryPolicy()))
           && (this.xmppEventBus.equals(that.xmppEventBus()))
           && (this.credentialsRepository.equals(that.credentialsRepository()))
           && (this.foregroundChecker.equals(that.foregroundChecker()))
           && (this.messagesRepository.equals(that.messagesRepository()))
           && (this.inboxRepository.equals(that.inboxRepository()))
           && (this.blockRepository.equals(that.blockRepository()))
           && (this.realTimeStatusRepository.equals(that.realTimeStatusRepository()))
           && (this.authenticatedAgent.equals(that.authenticatedAgent()))
           && (this.observableExecutor.equals(that.observableExecutor()))
           && (this.registerToRtmEvents.equals(that.registerToRtmEvents()))
           && (this.conversationRepository.equals(that.conversationRepository()))
           && (this.partnerRepository.equals(that.partnerRepository()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starts at 1, and for each field multiplies by 1000003 and then XORs in that field's hash,
    // with int overflow wrapping as Java defines. Example: if retryPolicy's hash is 5, the first
    // step gives 1 * 1000003 = 1000003, and 1000003 ^ 5 = 1000006.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= retryPolicy.hashCode();
    h$ *= 1000003;
    h$ ^= xmppEventBus.hashCode();
    h$ *= 1000003;
    h$ ^= credentialsRepository.hashCode();
    h$ *= 1000003;
    h$ ^= foregroundChecker.hashCode();
    h$ *= 1000003;
    h$ ^= messagesRepository.hashCode();
    h$ *= 1000003;
    h$ ^= inboxRepository.hashCode();
    h$ *= 1000003;
    h$ ^= blockRepository.hashCode();
    h$ *= 1000003;
    h$ ^= realTimeStatusRepository.hashCode();
    h$ *= 1000003;
    h$ ^= authenticatedAgent.hashCode();
    h$ *= 1000003;
    h$ ^= observableExecutor.hashCode();
    h$ *= 1000003;
    h$ ^= registerToRtmEvents.hashCode();
    h$ *= 1000003;
    h$ ^= conversationRepository.hashCode();
    h$ *= 1000003;
    h$ ^= partnerRepository.hashCode();
    // Uses the same fields in the same order as equals, so equal agents always produce the same
    // hash.
    return h$;
  }

  /**
   * Collects the collaborators one at a time, and a setter may be called again to replace a value.
   * autoBuild does not reset these fields, so calling it twice yields two equal agents that share
   * the same collaborator objects.
   */
  static final class Builder extends XmppConnectionAgent.Builder {
    /**
     * Each field stays null until its setter runs, and autoBuild reads null as "not supplied".
     */
    private RetryPolicy retryPolicy;
    private RtmMessageBus xmppEventBus;
    private XmppCredentialsRepository credentialsRepository;
    private ForegroundChecker foregroundChecker;
    private MessagesRepository messagesRepository;
    private InboxRepository inboxRepository;
    private BlockRepository blockRepository;
    private RealTimeStatusRepository realTimeStatusRepository;
    private AuthenticatedAgent authenticatedAgent;
    private ObservableExecutor observableExecutor;
    private RegisterToRtmEvents registerToRtmEvents;
    private ConversationRepository conversationRepository;
    private PartnerRepository partnerRepository;
    /**
     * Package-private, so builders can only be created from within this package.
     */
    Builder() {
    }
    /**
     * Throws NullPointerException naming the property instead of storing null, so a bad value
     * fails at the call that passed it rather than later in autoBuild. Returns this, typed as the
     * parent Builder, so calls can be chained.
     */
    @Override
    public XmppConnectionAgent.Builder retryPolicy(RetryPolicy retryPolicy) {
      if (retryPolicy == null) {
        throw new NullPointerException("Null retryPolicy");
      }
      this.retryPolicy = retryPolicy;
      return this;
    }
    @Override
    public XmppConnectionAgent.Builder xmppEventBus(RtmMessageBus xmppEventBus) {
      if (xmppEventBus == null) {
        throw new NullPointerException("Null xmppEventBus");
      }
      this.xmppEventBus = xmppEventBus;
      return this;
    }
    @Override
    public XmppConnectionAgent.Builder credentialsRepository(XmppCredentialsRepository credentialsRepository) {
      if (credentialsRepository == null) {
        throw new NullPointerException("Null credentialsRepository");
      }
      this.credentialsRepository = credentialsRepository;
      return this;
    }
    @Override
    public XmppConnectionAgent.Builder foregroundChecker(ForegroundChecker foregroundChecker) {
      if (foregroundChecker == null) {
        throw new NullPointerException("Null foregroundChecker");
      }
      this.foregroundChecker = foregroundChecker;
      return this;
    }
    @Override
    public XmppConnectionAgent.Builder messagesRepository(MessagesRepository messagesRepository) {
      if (messagesRepository == null) {
        throw new NullPointerException("Null messagesRepository");
      }
      this.messagesRepository = messagesRepository;
      return this;
    }
    @Override
    public XmppConnectionAgent.Builder inboxRepository(InboxRepository inboxRepository) {
      if (inboxRepository == null) {
        throw new NullPointerException("Null inboxRepository");
      }
      this.inboxRepository = inboxRepository;
      return this;
    }
    @Override
    public XmppConnectionAgent.Builder blockRepository(BlockRepository blockRepository) {
      if (blockRepository == null) {
        throw new NullPointerException("Null blockRepository");
      }
      this.blockRepository = blockRepository;
      return this;
    }
    /**
     * Follows the same rule as the other setters: null is refused at once and a later call
     * replaces an earlier value.
     */
    @Override
    public XmppConnectionAgent.Builder realTimeStatusRepository(RealTimeStatusRepository realTimeStatusRepository) {
      if (realTimeStatusRepository == null) {
        throw new NullPointerException("Null realTimeStatusRepository");
      }
      this.realTimeStatusRepository = realTimeStatusRepository;
      return this;
    }
    @Override
    public XmppConnectionAgent.Builder authenticatedAgent(AuthenticatedAgent authenticatedAgent) {
      if (authenticatedAgent == null) {
        throw new NullPointerException("Null authenticatedAgent");
      }
      this.authenticatedAgent = authenticatedAgent;
      return this;
    }
    @Override
    public XmppConnectionAgent.Builder observableExecutor(ObservableExecutor observableExecutor) {
      if (observableExecutor == null) {
        throw new NullPointerException("Null observableExecutor");
      }
      this.observableExecutor = observableExecutor;
      return this;
    }
    @Override
    public XmppConnectionAgent.Builder registerToRtmEvents(RegisterToRtmEvents registerToRtmEvents) {
      if (registerToRtmEvents == null) {
        throw new NullPointerException("Null registerToRtmEvents");
      }
      this.registerToRtmEvents = registerToRtmEvents;
      return this;
    }
    @Override
    public XmppConnectionAgent.Builder conversationRepository(ConversationRepository conversationRepository) {
      if (conversationRepository == null) {
        throw new NullPointerException("Null conversationRepository");
      }
      this.conversationRepository = conversationRepository;
      return this;
    }
    @Override
    public XmppConnectionAgent.Builder partnerRepository(PartnerRepository partnerRepository) {
      if (partnerRepository == null) {
        throw new NullPointerException("Null partnerRepository");
      }
      this.partnerRepository = partnerRepository;
      return this;
    }
    @Override
    XmppConnectionAgent autoBuild() {
      // Each missing name is added with a leading space. For example, with retryPolicy and
      // partnerRepository unset, the message reads "Missing required properties: retryPolicy
      // partnerRepository".
      String missing = "";
      if (this.retryPolicy == null) {
        missing += " retryPolicy";
      }
      if (this.xmppEventBus == null) {
        missing += " xmppEventBus";
      }
      if (this.credentialsRepository == null) {
        missing += " credentialsRepository";
      }
      if (this.foregroundChecker == null) {
        missing += " foregroundChecker";
      }
      if (this.messagesRepository == null) {
        missing += " messagesRepository";
      }
      if (this.inboxRepository == null) {
        missing += " inboxRepository";
      }
      if (this.blockRepository == null) {
        missing += " blockRepository";
      }
      if (this.realTimeStatusRepository == null) {
        missing += " realTimeStatusRepository";
      }
      if (this.authenticatedAgent == null) {
        missing += " authenticatedAgent";
      }
      if (this.observableExecutor == null) {
        missing += " observableExecutor";
      }
      if (this.registerToRtmEvents == null) {
        missing += " registerToRtmEvents";
      }
      if (this.conversationRepository == null) {
        missing += " conversationRepository";
      }
      if (this.partnerRepository == null) {
        missing += " partnerRepository";
      }
      // The method throws only after all thirteen checks have run, so a single failure lists every
      // unset property at once.
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // Arguments follow the constructor's parameter order. Every parameter has a distinct type,
      // so swapping two of them fails to compile instead of silently assigning the wrong
      // collaborator.
      return new AutoValue_XmppConnectionAgent(
          this.retryPolicy,
          this.xmppEventBus,
          this.credentialsRepository,
          this.foregroundChecker,
          this.messagesRepository,
          this.inboxRepository,
          this.blockRepository,
          this.realTimeStatusRepository,
          this.authenticatedAgent,
          this.observableExecutor,
          this.registerToRtmEvents,
          this.conversationRepository,
          this.partnerRepository);
    }
  }

}
