/*
 * Collects the messaging UI's pluggable pieces into one immutable value: routings, image,
 * typeface, activity-class, integration-icon and highlight providers, the integration request
 * authorizers and the trackers. builder(locator) is the entry point. The locator is the only value
 * it takes from the caller, and it fills every other property with a default, so build() succeeds
 * even when nothing is overridden. Callers can swap a default through its setter. They can also
 * extend the builder through addIntegrationRequestAuthorizer,
 * addDefaultIntegrationRequestAuthorizer and withTracker, which change the objects the builder
 * already holds instead of replacing them. Because of that, a setter called after these add
 * methods discards what they added.
 */
package com.oblera.domain.messaging.ui;

import android.support.annotation.NonNull;

import com.google.auto.value.AutoValue;
import com.oblera.domain.messaging.tracking.MessagingTracker;
import com.oblera.domain.messaging.ui.conversation.ConversationRouting;
import com.oblera.domain.messaging.ui.conversation.MessagesActionRouting;
import com.oblera.domain.messaging.ui.inbox.InboxRouting;
import com.oblera.domain.messaging.ui.inbox.InboxToolbarRouting;
import com.oblera.domain.messaging.ui.inbox.MessagingInboxToolbarRouting;
import com.oblera.domain.messaging.ui.integration.IntegrationRequestAuthorizer;
import com.oblera.domain.messaging.ui.integration.IntegrationRequestAuthorizerProvider;
import com.oblera.domain.messaging.ui.utils.DefaultMessagingActivityClassProvider;
import com.oblera.domain.messaging.ui.utils.DefaultMessagingHighlightProvider;
import com.oblera.domain.messaging.ui.utils.DefaultMessagingImageResourceProvider;
import com.oblera.domain.messaging.ui.utils.DefaultMessagingInboxTypefaceProvider;
import com.oblera.domain.messaging.ui.utils.DefaultMessagingIntegrationIconProvider;
import com.oblera.domain.messaging.ui.utils.MessagingActivityClassProvider;
import com.oblera.domain.messaging.ui.utils.MessagingHighlightProvider;
import com.oblera.domain.messaging.ui.utils.MessagingImageResourceProvider;
import com.oblera.domain.messaging.ui.utils.MessagingInboxTypefaceProvider;
import com.oblera.domain.messaging.ui.utils.MessagingIntegrationIconProvider;

import java.util.HashSet;
import java.util.Set;

@AutoValue
public abstract class MessagingUiConfiguration {

    @NonNull
    public abstract MessagingUIObjectLocator getMessagingObjectLocator();

    @NonNull
    public abstract InboxRouting getInboxRouting();

    @NonNull
    public abstract MessagesActionRouting getMessagesActionRouting();

    @NonNull
    public abstract MessagingImageResourceProvider getMessagingImageResourceProvider();

    @NonNull
    public abstract MessagingInboxTypefaceProvider getMessagingInboxTypefaceProvider();

    @NonNull
    public abstract MessagingActivityClassProvider getMessagingActivityClassProvider();

    @NonNull
    public abstract ConversationRouting getConversationRouting();

    @NonNull
    public abstract InboxToolbarRouting getInboxToolbarRouting();

    @NonNull
    public abstract MessagingIntegrationIconProvider getMessagingIntegrationIconProvider();

    @NonNull
    public abstract MessagingHighlightProvider getMessagingHighlightProvider();

    /**
     * Returns the provider that the builder's add methods fill with per-integration authorizers
     * and a default authorizer, not a single authorizer.
     */
    @NonNull
    public abstract IntegrationRequestAuthorizerProvider getIntegrationsRequestAuthorizer();

    /**
     * Holds whatever set setTrackers last installed plus anything withTracker added to it; with
     * the default HashSet, adding the same tracker twice leaves one entry.
     */
    @NonNull
    public abstract Set<MessagingTracker<?>> getTrackers();

    /**
     * Starting from builder(locator).build() with no overrides gives the Null routings, the
     * default providers, the provider from IntegrationRequestAuthorizerProvider.create() and an
     * empty set. A new HashSet is made on each call, so trackers added on one builder never appear
     * in another.
     */
    public static Builder builder(MessagingUIObjectLocator locator) {
        return new AutoValue_MessagingUiConfiguration.Builder()
                .setMessagingObjectLocator(locator)
                .setInboxRouting(new InboxRouting.NullInboxRouting())
                .setMessagesActionRouting(new MessagesActionRouting.NullMessagesActionRouting())
                .setMessagingImageResourceProvider(new DefaultMessagingImageResourceProvider())
                .setMessagingInboxTypefaceProvider(new DefaultMessagingInboxTypefaceProvider())
                .setMessagingActivityClassProvider(DefaultMessagingActivityClassProvider.create())
                .setConversationRouting(new ConversationRouting.NullConversationRouting())
                .setInboxToolbarRouting(new MessagingInboxToolbarRouting())
                .setMessagingIntegrationIconProvider(new DefaultMessagingIntegrationIconProvider())
                .setMessagingHighlightProvider(new DefaultMessagingHighlightProvider())
                .setIntegrationsRequestAuthorizer(IntegrationRequestAuthorizerProvider.create())
                .setTrackers(new HashSet<MessagingTracker<?>>());
    }

    @AutoValue.Builder
    public abstract static class Builder {

        /**
         * withTracker reads the current set through this getter; before any setTrackers call, the
         * builder's getter throws IllegalStateException, which withTracker catches.
         */
        abstract Set<MessagingTracker<?>> getTrackers();

        /**
         * Replaces the whole set, so trackers added earlier through withTracker are dropped unless
         * the new set contains them.
         */
        public abstract Builder setTrackers(Set<MessagingTracker<?>> trackers);

        public abstract Builder setMessagingObjectLocator(MessagingUIObjectLocator locator);

        public abstract Builder setInboxRouting(InboxRouting inboxRouting);

        public abstract Builder setMessagesActionRouting(MessagesActionRouting messagesActionRouting);

        public abstract Builder setMessagingImageResourceProvider(MessagingImageResourceProvider messagingImageResourceProvider);

        public abstract Builder setMessagingInboxTypefaceProvider(MessagingInboxTypefaceProvider messagingInboxTypefaceProvider);

        public abstract Builder setMessagingActivityClassProvider(MessagingActivityClassProvider messagingActivityClassProvider);

        public abstract Builder setConversationRouting(ConversationRouting conversationRouting);

        public abstract Builder setInboxToolbarRouting(InboxToolbarRouting inboxToolBarRouting);

        public abstract Builder setMessagingIntegrationIconProvider(MessagingIntegrationIconProvider messagingIntegrationIconProvider);

        public abstract Builder setMessagingHighlightProvider(MessagingHighlightProvider messagingHighlightProvider);

        /**
         * Replaces the held provider; authorizers registered before this call went into the old
         * provider and are lost, so call this before addIntegrationRequestAuthorizer or
         * addDefaultIntegrationRequestAuthorizer.
         */
        public abstract Builder setIntegrationsRequestAuthorizer(IntegrationRequestAuthorizerProvider integrationRequestAuthorizer);

        /**
         * Gives the two add methods the provider currently held, whether the default from
         * builder() or one set later.
         */
        abstract IntegrationRequestAuthorizerProvider getIntegrationsRequestAuthorizer();

        /**
         * Registers the authorizer under integrationId on the currently held provider and returns
         * this builder for chaining; how a repeated id is treated is up to the provider.
         */
        public Builder addIntegrationRequestAuthorizer(String integrationId, IntegrationRequestAuthorizer integrationRequestAuthorizer) {
            getIntegrationsRequestAuthorizer().addIntegrationRequestAuthorizer(integrationId, integrationRequestAuthorizer);
            return this;
        }

        /**
         * Forwards to setDefaultIntegrationRequestAuthorizer on the held provider, so the provider
         * alone decides what a second call does.
         */
        public Builder addDefaultIntegrationRequestAuthorizer(IntegrationRequestAuthorizer defaultIntegrationRequestAuthorizer) {
            getIntegrationsRequestAuthorizer().setDefaultIntegrationRequestAuthorizer(defaultIntegrationRequestAuthorizer);
            return this;
        }

        /**
         * Takes a raw MessagingTracker and adds it to the current set; e.g.
         * builder(locator).withTracker(a).withTracker(b) ends with the default HashSet holding a
         * and b.
         */
        public Builder withTracker(MessagingTracker messagingTracker) {
            try {
                getTrackers().add(messagingTracker);
                return this;
            } catch (IllegalStateException e) {
                // trackers not set yet: start a new set with this tracker
                HashSet<MessagingTracker<?>> messagingTrackers = new HashSet<>();
                messagingTrackers.add(messagingTracker);
                return setTrackers(messagingTrackers);
            }
        }

        /**
         * Produces the configuration from the values set so far; builder() guarantees every
         * property is present.
         */
        public abstract MessagingUiConfiguration build();
    }
}
