/*
 * Keeps the messaging UI configuration in one shared instance and hands its parts to the rest of
 * the UI. initializeSdk stores the configuration and registers trackers with the tracker manager
 * from the configuration's object locator. Every instance getter afterwards reads from that stored
 * configuration, so initializeSdk must run before any of them; otherwise they throw
 * NullPointerException. provideInboxItemRendererBuilder combines several configuration parts into
 * one renderer builder.
 */
package com.oblera.domain.messaging.ui;

import android.support.annotation.NonNull;

import com.oblera.domain.messaging.tracking.MessagingTracker;
import com.oblera.domain.messaging.tracking.TrackerManager;
import com.oblera.domain.messaging.ui.conversation.ConversationRouting;
import com.oblera.domain.messaging.ui.inbox.InboxRouting;
import com.oblera.domain.messaging.ui.inbox.InboxToolbarRouting;
import com.oblera.domain.messaging.ui.inbox.renderers.ConversationRenderer;
import com.oblera.domain.messaging.ui.integration.IntegrationRequestAuthorizerProvider;
import com.oblera.domain.messaging.ui.presenters.InboxItemPresenterBinder;
import com.oblera.domain.messaging.ui.utils.MessagingActivityClassProvider;
import com.oblera.domain.messaging.ui.utils.MessagingHighlightProvider;
import com.oblera.domain.messaging.ui.utils.MessagingImageResourceProvider;
import com.oblera.domain.messaging.ui.utils.MessagingIntegrationIconProvider;
import com.oblera.domain.messaging.utils.ObjectsUtils;

/**
 * Messaging SDK entry point: all the sdk dependencies MUST be passed here (through a
 * {@link MessagingUiConfiguration} object) before using the sdk itself.
 */
public final class MessagingUI {

    /**
     * Created eagerly when the class loads. With the constructor private, this is the only
     * instance.
     */
    private static final MessagingUI INSTANCE = new MessagingUI();
    private MessagingUiConfiguration messagingUiConfiguration;

    private MessagingUI() {
    }

    public static MessagingUI getInstance() {
        return INSTANCE;
    }

    public static void initializeSdk(final MessagingUiConfiguration messagingUiConfiguration) {
        // The configuration is stored before any tracker work, so it stays in place even if the
        // locator or tracker manager throws. Calling again replaces the stored configuration and
        // registers that configuration's trackers as well.
        INSTANCE.messagingUiConfiguration = messagingUiConfiguration;

        final MessagingUIObjectLocator messagingUIObjectLocator = messagingUiConfiguration.getMessagingObjectLocator();
        final TrackerManager trackerManager = messagingUIObjectLocator.provideTrackerManager();

        // The configured tracker set is added first and the locator's event tracker after it.
        trackerManager.addTrackers(messagingUiConfiguration.getTrackers());

        final MessagingTracker messagingTracker = messagingUIObjectLocator.provideMessagingEventTracker();
        // The event tracker is optional: a null from provideMessagingEventTracker is skipped
        // rather than added.
        if (ObjectsUtils.isNonNull(messagingTracker)) {
            trackerManager.addTracker(messagingTracker);
        }
    }

    public MessagingUIObjectLocator getObjectLocator() {
        return messagingUiConfiguration.getMessagingObjectLocator();
    }

    @NonNull
    public ConversationRouting getConversationRouting() {
        return messagingUiConfiguration.getConversationRouting();
    }

    @NonNull
    public InboxRouting getInboxRouting() {
        return messagingUiConfiguration.getInboxRouting();
    }

    @NonNull
    public MessagingImageResourceProvider getImageResourceProvider() {
        return messagingUiConfiguration.getMessagingImageResourceProvider();
    }

    @NonNull
    public MessagingActivityClassProvider getMessagingActivityClassProvider() {
        return messagingUiConfiguration.getMessagingActivityClassProvider();
    }

    @NonNull
    public MessagingIntegrationIconProvider getIntegrationIconProvider() {
        return messagingUiConfiguration.getMessagingIntegrationIconProvider();
    }

    @NonNull
    public MessagingHighlightProvider getMessagingHighlightProvider() {
        return messagingUiConfiguration.getMessagingHighlightProvider();
    }

    @NonNull
    public ConversationRenderer.Builder provideInboxItemRendererBuilder(final InboxItemPresenterBinder binder) {
        // Returns a fresh, unbuilt ConversationRenderer builder on each call. It is pre-filled
        // with the image resource provider as its UI options, the inbox typeface provider, the
        // given binder, and the selected-conversation cache from the object locator.
        return ConversationRenderer.builder()
                .uiOptions(messagingUiConfiguration.getMessagingImageResourceProvider())
                .typefaceProvider(messagingUiConfiguration.getMessagingInboxTypefaceProvider())
                .withBinder(binder)
                .memCacheSelectedConversation(messagingUiConfiguration
                        .getMessagingObjectLocator()
                        .provideMemCacheSelectedConversation());
    }

    @NonNull
    public InboxToolbarRouting getInboxToolbarRouting() {
        return messagingUiConfiguration.getInboxToolbarRouting();
    }

    public IntegrationRequestAuthorizerProvider getIntegrationsRequestAuthorizer() {
        return messagingUiConfiguration.getIntegrationsRequestAuthorizer();
    }
}
