/*
 * Holds the twelve collaborators of the messaging UI configuration as a value whose fields never
 * change after construction, and provides the builder that assembles it. Callers set each property
 * on Builder through setters that reject null at once. build then checks that every property was
 * set, reports all unset ones together, and passes the values to the private constructor. Because
 * only build reaches that constructor, and only when no value is null, the getters, equals and
 * hashCode use the fields without null checks. Two configurations are equal when all twelve
 * properties are equal, and hashCode mixes the same twelve values in the same order.
 */
package com.oblera.domain.messaging.ui;

import android.support.annotation.NonNull;

import com.oblera.domain.messaging.tracking.MessagingTracker;
import com.oblera.domain.messaging.ui.conversation.ConversationRouting;
import com.oblera.domain.messaging.ui.conversation.MessagesActionRouting;
import com.oblera.domain.messaging.ui.inbox.InboxRouting;
import com.oblera.domain.messaging.ui.inbox.InboxToolbarRouting;
import com.oblera.domain.messaging.ui.integration.IntegrationRequestAuthorizerProvider;
import com.oblera.domain.messaging.ui.utils.MessagingActivityClassProvider;
import com.oblera.domain.messaging.ui.utils.MessagingHighlightProvider;
import com.oblera.domain.messaging.ui.utils.MessagingImageResourceProvider;
import com.oblera.domain.messaging.ui.utils.MessagingInboxTypefaceProvider;
import com.oblera.domain.messaging.ui.utils.MessagingIntegrationIconProvider;

import java.util.Set;

/**
 * Every field is final and assigned once in the constructor, and the class has no setters, so a
 * built instance never changes which objects it refers to.
 */
final class AutoValue_MessagingUiConfiguration extends MessagingUiConfiguration {

  private final MessagingUIObjectLocator messagingObjectLocator;
  private final ConversationRouting conversationRouting;
  private final InboxRouting inboxRouting;
  private final MessagesActionRouting messagesActionRouting;
  /**
   * This is the same set object the builder was given, not a copy. Adding or removing trackers in
   * that set after build changes what getTrackers returns and what equals and hashCode compute.
   */
  private final Set<MessagingTracker<?>> trackers;
  private final MessagingImageResourceProvider messagingImageResourceProvider;
  private final MessagingIntegrationIconProvider messagingIntegrationIconProvider;
  private final MessagingHighlightProvider messagingHighlightProvider;
  private final MessagingInboxTypefaceProvider messagingInboxTypefaceProvider;
  private final MessagingActivityClassProvider messagingActivityClassProvider;
  private final InboxToolbarRouting inboxToolbarRouting;
  private final IntegrationRequestAuthorizerProvider integrationsRequestAuthorizer;

  /**
   * Private, so instances come only from Builder.build, which has already checked that no argument
   * is null; the constructor itself checks nothing.
   */
  private AutoValue_MessagingUiConfiguration(
      final MessagingUIObjectLocator messagingObjectLocator,
      final ConversationRouting conversationRouting,
      final InboxRouting inboxRouting,
      final MessagesActionRouting messagesActionRouting,
      final Set<MessagingTracker<?>> trackers,
      final MessagingImageResourceProvider messagingImageResourceProvider,
      final MessagingIntegrationIconProvider messagingIntegrationIconProvider,
      final MessagingHighlightProvider messagingHighlightProvider,
      final MessagingInboxTypefaceProvider messagingInboxTypefaceProvider,
      final MessagingActivityClassProvider messagingActivityClassProvider,
      final InboxToolbarRouting inboxToolbarRouting,
      final IntegrationRequestAuthorizerProvider integrationsRequestAuthorizer) {
    this.messagingObjectLocator = messagingObjectLocator;
    this.conversationRouting = conversationRouting;
    this.inboxRouting = inboxRouting;
    this.messagesActionRouting = messagesActionRouting;
    this.trackers = trackers;
    this.messagingImageResourceProvider = messagingImageResourceProvider;
    this.messagingIntegrationIconProvider = messagingIntegrationIconProvider;
    this.messagingHighlightProvider = messagingHighlightProvider;
    this.messagingInboxTypefaceProvider = messagingInboxTypefaceProvider;
    this.messagingActivityClassProvider = messagingActivityClassProvider;
    this.inboxToolbarRouting = inboxToolbarRouting;
    this.integrationsRequestAuthorizer = integrationsRequestAuthorizer;
  }

  /**
   * Returns the stored object itself. Like every getter here, it cannot return null, because build
   * refuses to construct an instance with any property missing.
   */
  @Override
  @NonNull
  public MessagingUIObjectLocator getMessagingObjectLocator() {
    return messagingObjectLocator;
  }

  @Override
  @NonNull
  public ConversationRouting getConversationRouting() {
    return conversationRouting;
  }

  @Override
  @NonNull
  public InboxRouting getInboxRouting() {
    return inboxRouting;
  }

  @Override
  @NonNull
  public MessagesActionRouting getMessagesActionRouting() {
    return messagesActionRouting;
  }

  @Override
  @NonNull
  public Set<MessagingTracker<?>> getTrackers() {
    return trackers;
  }

  @Override
  @NonNull
  public MessagingImageResourceProvider getMessagingImageResourceProvider() {
    return messagingImageResourceProvider;
  }

  @Override
  @NonNull
  public MessagingIntegrationIconProvider getMessagingIntegrationIconProvider() {
    return messagingIntegrationIconProvider;
  }

  @Override
  @NonNull
  public MessagingHighlightProvider getMessagingHighlightProvider() {
    return messagingHighlightProvider;
  }

  @Override
  @NonNull
  public MessagingInboxTypefaceProvider getMessagingInboxTypefaceProvider() {
    return messagingInboxTypefaceProvider;
  }

  @Override
  @NonNull
  public MessagingActivityClassProvider getMessagingActivityClassProvider() {
    return messagingActivityClassProvider;
  }

  @Override
  @NonNull
  public InboxToolbarRouting getInboxToolbarRouting() {
    return inboxToolbarRouting;
  }

  @Override
  @NonNull
  public IntegrationRequestAuthorizerProvider getIntegrationsRequestAuthorizer() {
    return integrationsRequestAuthorizer;
  }

  /**
   * Lists all twelve properties in declaration order using each value's own toString. The label is
   * the abstract type's name, not this class's name.
   */
  @Override
  public String toString() {
    return "MessagingUiConfiguration{"
        + "messagingObjectLocator=" + messagingObjectLocator + ", "
        + "conversationRouting=" + conversationRouting + ", "
        + "inboxRouting=" + inboxRouting + ", "
        + "messagesActionRouting=" + messagesActionRouting + ", "
        + "trackers=" + trackers + ", "
        + "messagingImageResourceProvider=" + messagingImageResourceProvider + ", "
        + "messagingIntegrationIconProvider=" + messagingIntegrationIconProvider + ", "
        + "messagingHighlightProvider=" + messagingHighlightProvider + ", "
        + "messagingInboxTypefaceProvider=" + messagingInboxTypefaceProvider + ", "
        + "messagingActivityClassProvider=" + messagingActivityClassProvider + ", "
        + "inboxToolbarRouting=" + inboxToolbarRouting + ", "
        + "integrationsRequestAuthorizer=" + integrationsRequestAuthorizer
        + "}";
  }

  /**
   * Accepts any MessagingUiConfiguration, not only this class, and reads the other side through
   * its getters, so another subclass with equal property values counts as equal. The && chain
   * stops at the first unequal property. trackers is compared with Set.equals, which ignores
   * element order.
   */
  @Override
  public boolean equals(Object o) {
    // The same reference is equal without comparing any property.
    if (o == this) {
      return true;
    }
    if (o instanceof MessagingUiConfiguration) {
      MessagingUiConfiguration that = (MessagingUiConfiguration) o;
      return this.messagingObjectLocator.equals(that.getMessagingObjectLocator())
          && this.conversationRouting.equals(that.getConversationRouting())
          && this.inboxRouting.equals(that.getInboxRouting())
          && this.messagesActionRouting.equals(that.getMessagesActionRouting())
          && this.trackers.equals(that.getTrackers())
          && this.messagingImageResourceProvider.equals(that.getMessagingImageResourceProvider())
          && this.messagingIntegrationIconProvider.equals(that.getMessagingIntegrationIconProvider())
          && this.messagingHighlightProvider.equals(that.getMessagingHighlightProvider())
          && this.messagingInboxTypefaceProvider.equals(that.getMessagingInboxTypefaceProvider())
          && this.messagingActivityClassProvider.equals(that.getMessagingActivityClassProvider())
          && this.inboxToolbarRouting.equals(that.getInboxToolbarRouting())
          && this.integrationsRequestAuthorizer.equals(that.getIntegrationsRequestAuthorizer());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starts at 1 and, for each property in the same order equals uses, multiplies by 1000003 and
    // then XORs in that property's hash; int overflow simply wraps. After the first step h is
    // 1000003 ^ messagingObjectLocator.hashCode(). Each step uses only property hashes, so two
    // configurations that equals accepts get the same value as long as each property's hashCode
    // agrees with its equals.
    int h = 1;
    h *= 1000003;
    h ^= this.messagingObjectLocator.hashCode();
    h *= 1000003;
    h ^= this.conversationRouting.hashCode();
    h *= 1000003;
    h ^= this.inboxRouting.hashCode();
    h *= 1000003;
    h ^= this.messagesActionRouting.hashCode();
    h *= 1000003;
    h ^= this.trackers.hashCode();
    h *= 1000003;
    h ^= this.messagingImageResourceProvider.hashCode();
    h *= 1000003;
    h ^= this.messagingIntegrationIconProvider.hashCode();
    h *= 1000003;
    h ^= this.messagingHighlightProvider.hashCode();
    h *= 1000003;
    h ^= this.messagingInboxTypefaceProvider.hashCode();
    h *= 1000003;
    h ^= this.messagingActivityClassProvider.hashCode();
    h *= 1000003;
    h ^= this.inboxToolbarRouting.hashCode();
    h *= 1000003;
    h ^= this.integrationsRequestAuthorizer.hashCode();
    return h;
  }

  /**
   * Mutable collector for the twelve properties. Every field starts null and stays null until its
   * setter is called. Each setter returns this builder so calls can be chained. build reads the
   * fields without clearing them, so one builder can build several configurations.
   */
  static final class Builder extends MessagingUiConfiguration.Builder {
    private MessagingUIObjectLocator messagingObjectLocator;
    private ConversationRouting conversationRouting;
    private InboxRouting inboxRouting;
    private MessagesActionRouting messagesActionRouting;
    private Set<MessagingTracker<?>> trackers;
    private MessagingImageResourceProvider messagingImageResourceProvider;
    private MessagingIntegrationIconProvider messagingIntegrationIconProvider;
    private MessagingHighlightProvider messagingHighlightProvider;
    private MessagingInboxTypefaceProvider messagingInboxTypefaceProvider;
    private MessagingActivityClassProvider messagingActivityClassProvider;
    private InboxToolbarRouting inboxToolbarRouting;
    private IntegrationRequestAuthorizerProvider integrationsRequestAuthorizer;

    Builder() {
    }

    @Override
    public MessagingUiConfiguration.Builder setMessagingObjectLocator(MessagingUIObjectLocator messagingObjectLocator) {
      // Rejects null immediately with a NullPointerException naming the property, so the error
      // points at the wrong call rather than surfacing later in build. Every other setter follows
      // the same pattern.
      if (messagingObjectLocator == null) {
        throw new NullPointerException("Null messagingObjectLocator");
      }
      this.messagingObjectLocator = messagingObjectLocator;
      return this;
    }

    @Override
    public MessagingUiConfiguration.Builder setConversationRouting(ConversationRouting conversationRouting) {
      if (conversationRouting == null) {
        throw new NullPointerException("Null conversationRouting");
      }
      this.conversationRouting = conversationRouting;
      return this;
    }

    @Override
    public MessagingUiConfiguration.Builder setInboxRouting(InboxRouting inboxRouting) {
      if (inboxRouting == null) {
        throw new NullPointerException("Null inboxRouting");
      }
      this.inboxRouting = inboxRouting;
      return this;
    }

    @Override
    public MessagingUiConfiguration.Builder setMessagesActionRouting(MessagesActionRouting messagesActionRouting) {
      if (messagesActionRouting == null) {
        throw new NullPointerException("Null messagesActionRouting");
      }
      this.messagesActionRouting = messagesActionRouting;
      return this;
    }

    @Override
    public MessagingUiConfiguration.Builder setTrackers(Set<MessagingTracker<?>> trackers) {
      // Only null is rejected. An empty set passes, so a configuration with no trackers can be
      // built.
      if (trackers == null) {
        throw new NullPointerException("Null trackers");
      }
      this.trackers = trackers;
      return this;
    }

    /**
     * Overrides a package-private accessor declared on MessagingUiConfiguration.Builder so the
     * pending value can be read before build. Unlike the configuration's getter, it throws
     * IllegalStateException while the property is still unset instead of returning null.
     */
    @Override
    Set<MessagingTracker<?>> getTrackers() {
      if (trackers == null) {
        throw new IllegalStateException("Property \"trackers\" has not been set");
      }
      return trackers;
    }

    @Override
    public MessagingUiConfiguration.Builder setMessagingImageResourceProvider(MessagingImageResourceProvider messagingImageResourceProvider) {
      if (messagingImageResourceProvider == null) {
        throw new NullPointerException("Null messagingImageResourceProvider");
      }
      this.messagingImageResourceProvider = messagingImageResourceProvider;
      return this;
    }

    @Override
    public MessagingUiConfiguration.Builder setMessagingIntegrationIconProvider(MessagingIntegrationIconProvider messagingIntegrationIconProvider) {
      if (messagingIntegrationIconProvider == null) {
        throw new NullPointerException("Null messagingIntegrationIconProvider");
      }
      this.messagingIntegrationIconProvider = messagingIntegrationIconProvider;
      return this;
    }

    @Override
    public MessagingUiConfiguration.Builder setMessagingHighlightProvider(MessagingHighlightProvider messagingHighlightProvider) {
      if (messagingHighlightProvider == null) {
        throw new NullPointerException("Null messagingHighlightProvider");
      }
      this.messagingHighlightProvider = messagingHighlightProvider;
      return this;
    }

    @Override
    public MessagingUiConfiguration.Builder setMessagingInboxTypefaceProvider(MessagingInboxTypefaceProvider messagingInboxTypefaceProvider) {
      if (messagingInboxTypefaceProvider == null) {
        throw new NullPointerException("Null messagingInboxTypefaceProvider");
      }
      this.messagingInboxTypefaceProvider = messagingInboxTypefaceProvider;
      return this;
    }

    @Override
    public MessagingUiConfiguration.Builder setMessagingActivityClassProvider(MessagingActivityClassProvider messagingActivityClassProvider) {
      if (messagingActivityClassProvider == null) {
        throw new NullPointerException("Null messagingActivityClassProvider");
      }
      this.messagingActivityClassProvider = messagingActivityClassProvider;
      return this;
    }

    @Override
    public MessagingUiConfiguration.Builder setInboxToolbarRouting(InboxToolbarRouting inboxToolbarRouting) {
      if (inboxToolbarRouting == null) {
        throw new NullPointerException("Null inboxToolbarRouting");
      }
      this.inboxToolbarRouting = inboxToolbarRouting;
      return this;
    }

    @Override
    public MessagingUiConfiguration.Builder setIntegrationsRequestAuthorizer(IntegrationRequestAuthorizerProvider integrationsRequestAuthorizer) {
      if (integrationsRequestAuthorizer == null) {
        throw new NullPointerException("Null integrationsRequestAuthorizer");
      }
      this.integrationsRequestAuthorizer = integrationsRequestAuthorizer;
      return this;
    }

    /**
     * Same contract as the builder's getTrackers: it returns the value set so far and throws
     * IllegalStateException if setIntegrationsRequestAuthorizer has not been called.
     */
    @Override
    IntegrationRequestAuthorizerProvider getIntegrationsRequestAuthorizer() {
      if (integrationsRequestAuthorizer == null) {
        throw new IllegalStateException("Property \"integrationsRequestAuthorizer\" has not been set");
      }
      return integrationsRequestAuthorizer;
    }

    @Override
    public MessagingUiConfiguration build() {
      // Checks all twelve properties before failing, appending each unset name with a leading
      // space, so one call reports every gap. With only trackers and inboxToolbarRouting unset,
      // the message is "Missing required properties: trackers inboxToolbarRouting".
      String missing = "";
      if (this.messagingObjectLocator == null) {
        missing += " messagingObjectLocator";
      }
      if (this.conversationRouting == null) {
        missing += " conversationRouting";
      }
      if (this.inboxRouting == null) {
        missing += " inboxRouting";
      }
      if (this.messagesActionRouting == null) {
        missing += " messagesActionRouting";
      }
      if (this.trackers == null) {
        missing += " trackers";
      }
      if (this.messagingImageResourceProvider == null) {
        missing += " messagingImageResourceProvider";
      }
      if (this.messagingIntegrationIconProvider == null) {
        missing += " messagingIntegrationIconProvider";
      }
      if (this.messagingHighlightProvider == null) {
        missing += " messagingHighlightProvider";
      }
      if (this.messagingInboxTypefaceProvider == null) {
        missing += " messagingInboxTypefaceProvider";
      }
      if (this.messagingActivityClassProvider == null) {
        missing += " messagingActivityClassProvider";
      }
      if (this.inboxToolbarRouting == null) {
        missing += " inboxToolbarRouting";
      }
      if (this.integrationsRequestAuthorizer == null) {
        missing += " integrationsRequestAuthorizer";
      }
      // Nothing appended means every property was set. That guarantee is what lets the
      // constructor, equals and hashCode skip null checks.
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // Each call creates a new instance from the current field values. Later setter calls on this
      // builder do not affect configurations already built, except changes made inside the shared
      // trackers set.
      return new AutoValue_MessagingUiConfiguration(
          this.messagingObjectLocator,
          this.conversationRouting,
          this.inboxRouting,
          this.messagesActionRouting,
          this.trackers,
          this.messagingImageResourceProvider,
          this.messagingIntegrationIconProvider,
          this.messagingHighlightProvider,
          this.messagingInboxTypefaceProvider,
          this.messagingActivityClassProvider,
          this.inboxToolbarRouting,
          this.integrationsRequestAuthorizer);
    }
  }

}
