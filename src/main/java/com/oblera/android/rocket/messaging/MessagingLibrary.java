/*
 * Wires the host app's collaborators into the messaging locator's provider methods and then starts
 * the messaging UI SDK. These are the application, environment, storage directory, HTTP client,
 * user auth, push token, notification handler, price formatting, analytics and routing. The nested
 * Builder collects them through chained setters, and build() adds a fixed agent configuration
 * before calling the private constructor. The constructor stores every value and then runs init(),
 * which writes the environment into MessagingSessionProvider's static state and registers three
 * trackers that forward SDK events to the analytics listener. Several provide methods create a new
 * object per call, while the camera attachment provider is created once and cached.
 */
package com.oblera.android.rocket.messaging;

import android.app.Application;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.oblera.android.rocket.messaging.sdk.MessagingAdsProvider;
import com.oblera.android.rocket.messaging.sdk.MessagingAuthRestBuilder;
import com.oblera.android.rocket.messaging.sdk.MessagingCameraAttachment;
import com.oblera.android.rocket.messaging.sdk.MessagingDeviceTokenProvider;
import com.oblera.android.rocket.messaging.sdk.MessagingSession;
import com.oblera.android.rocket.messaging.sdk.MessagingSessionProvider;
import com.oblera.android.rocket.messaging.sdk.configuration.Environment;
import com.oblera.android.rocket.messaging.sdk.tracker.SendFirstMessageEventTracker;
import com.oblera.android.rocket.messaging.sdk.tracker.SendMessageEventTracker;
import com.oblera.android.rocket.messaging.sdk.tracker.ViewPresentedEventTracker;
import com.oblera.android.rocket.messaging.view.MessagingInboxFragment;
import com.oblera.android.rocket.messaging.view.MessagingNotSupportedFragment;
import com.oblera.domain.messaging.AdProvider;
import com.oblera.domain.messaging.MessagingAgentConfiguration;
import com.oblera.domain.messaging.base.api.RestBuilder;
import com.oblera.domain.messaging.base.session.SessionProvider;
import com.oblera.domain.messaging.notifications.DeviceTokenProvider;
import com.oblera.domain.messaging.repositories.source.ImmutableSessionProvider;
import com.oblera.domain.messaging.repositories.source.interceptor.MessagingRequestInterceptor;
import com.oblera.domain.messaging.tracking.MessagingTracker;
import com.oblera.domain.messaging.ui.MessagingUI;
import com.oblera.domain.messaging.ui.MessagingUIObjectLocator;
import com.oblera.domain.messaging.ui.MessagingUiConfiguration;
import com.oblera.domain.messaging.ui.actions.PermissionChecker;
import com.oblera.domain.messaging.ui.attachmentprovider.AttachmentProvider;
import com.oblera.domain.messaging.ui.attachmentprovider.MessagingCameraAttachmentProvider;
import com.oblera.domain.messaging.ui.conversation.ConversationRouting;
import com.oblera.domain.messaging.ui.inbox.InboxRouting;
import com.oblera.domain.messaging.ui.notification.NotificationHandler;
import com.oblera.domain.messaging.ui.notification.UserNameProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;

/**
 * Rocket Messaging entry point.
 * <p>
 * The library is built once, for example in your {@code Application} class, using the
 * {@link Builder}.<br><br> Example:
 * <pre>
 * {@code
 * MessagingLibrary messagingLibrary = new MessagingLibrary.Builder()
 *          .setApplication(application)
 *          .setEnvironment(environment)
 *          .setStorageDirectory(fileDirectory)
 *          .setClient(client)
 *          .setUserAuthProvider(userAuthProvider)
 *          .setTokenProvider(tokenProvider)
 *          .setNotificationHandler(notificationHandler)
 *          .setMessagingAnalyticsEventListener(analyticsListener)
 *          .setLocalizedPriceProvider(priceProvider)
 *          .setInboxRouting(inboxRouting)
 *          .setConversationRouting(conversationRouting)
 *          .build();
 * }
 * </pre>
 */
public class MessagingLibrary extends MessagingUIObjectLocator {
  private final Application application;
  private final MessagingAgentConfiguration agentConfiguration;
  private final Environment environment;
  private final File directory;
  private final OkHttpClient client;
  private final UserAuthProvider userAuthProvider;
  private final NotificationHandler notificationHandler;
  private final TokenProvider tokenProvider;
  private final LocalizedPriceProvider localizedPriceProvider;
  private final MessagingAnalyticsEventListener messagingAnalyticsEventListener;
  private final InboxRouting inboxRouting;
  private final ConversationRouting conversationRouting;
  /**
   * Stays null until the first provideCameraAttachmentProvider call, which creates it and keeps it
   * for every later call.
   */
  private MessagingCameraAttachmentProvider cameraAttachmentProvider;

  /**
   * Private so that instances come only from Builder.build(); no argument is checked for null
   * here.
   */
  private MessagingLibrary(Application application,
      MessagingAgentConfiguration agentConfiguration,
      Environment environment,
      File directory,
      OkHttpClient client,
      UserAuthProvider userAuthProvider,
      NotificationHandler notificationHandler,
      TokenProvider tokenProvider,
      LocalizedPriceProvider localizedPriceProvider,
      MessagingAnalyticsEventListener messagingAnalyticsEventListener,
      InboxRouting inboxRouting,
      ConversationRouting conversationRouting) {
    super(application, agentConfiguration);
    this.application = application;
    this.agentConfiguration = agentConfiguration;
    this.environment = environment;
    this.directory = directory;
    this.client = client;
    this.userAuthProvider = userAuthProvider;
    this.notificationHandler = notificationHandler;
    this.tokenProvider = tokenProvider;
    this.localizedPriceProvider = localizedPriceProvider;
    this.messagingAnalyticsEventListener = messagingAnalyticsEventListener;
    this.inboxRouting = inboxRouting;
    this.conversationRouting = conversationRouting;

    // init() runs only after every field is assigned, because it reads environment, the routing
    // objects and the analytics listener.
    init();
  }

  private void init() {
    // Copies the environment's debug flag into the messaging configuration, so environment must be
    // non-null by this point.
    provideMessagingConfiguration().setDebugMode(environment.isDebugMode());
    // Sets the static environment that MessagingSessionProvider.getEnvironment() returns from now
    // on; MessagingAdsProvider reads its base URL from it when constructed.
    MessagingSessionProvider.setEnvironment(environment);

    // The UI configuration receives this locator, so the SDK reaches its collaborators through the
    // overrides below.
    MessagingUiConfiguration.Builder builder =
        MessagingUiConfiguration.builder(this);
    builder.setConversationRouting(conversationRouting).setInboxRouting(inboxRouting).build();

    // Adds each of the three trackers from getMessagingTrackers to the same builder that carries
    // the routing.
    for (MessagingTracker tracker : getMessagingTrackers()) {
      builder.withTracker(tracker);
    }

    // The built configuration, holding the routing and all trackers, initializes the SDK once for
    // each constructed library.
    MessagingUI.initializeSdk(builder.build());
  }

  /**
   * Returns the trackers that forward events to the analytics listener.
   */
  private List<MessagingTracker> getMessagingTrackers() {
    // Builds a new list on each call; all three trackers wrap the same analytics listener, which
    // is not checked for null.
    List<MessagingTracker> trackers = new ArrayList<>();
    trackers.add(new SendMessageEventTracker(messagingAnalyticsEventListener));
    trackers.add(new SendFirstMessageEventTracker(messagingAnalyticsEventListener));
    trackers.add(new ViewPresentedEventTracker(messagingAnalyticsEventListener));
    return trackers;
  }

  @Override
  public MessagingAgentConfiguration provideMessagingAgentConfiguration() {
    return agentConfiguration;
  }

  @Override
  public Context provideApplicationContext() {
    return application.getApplicationContext();
  }

  @Override
  public String provideHostUrl() {
    // Also used by provideMessagingRestBuilder as the base URL of messaging REST calls.
    return environment.getMessagingServiceUrl();
  }

  @NonNull @Override protected File provideDirectory() {
    return directory;
  }

  @Override
  public NotificationHandler provideDefaultNotificationHandler(Context context) {
    return notificationHandler;
  }

  @Override public RestBuilder provideMessagingRestBuilder(MessagingRequestInterceptor interceptor) {
    // Combines the host URL, the SDK's request interceptor and the host-supplied OkHttpClient, so
    // messaging requests go through the host app's client.
    return new MessagingAuthRestBuilder(provideHostUrl(), interceptor, client);
  }

  @Override public SessionProvider provideSessionProvider() {
    // Creates a new session provider and a new session on every call; the provider's constructor
    // also replaces MessagingSessionProvider's static default environment with this library's
    // environment.
    return new MessagingSessionProvider(provideMessagingSession(), environment);
  }

  @NonNull @Override public ImmutableSessionProvider getImmutableSessionProvider() {
    // Both values passed to create are null.
    return ImmutableSessionProvider.create(null, null);
  }

  @Override public String provideLocationHostUrl() {
    return environment.getLocationHostUrl();
  }

  @Override public AdProvider createAdsProvider() {
    // Creates a new ads provider on each call. Its constructor replaces the static price provider
    // used by every Ad, and its base URL comes from the environment set in init().
    return new MessagingAdsProvider(client, localizedPriceProvider);
  }

  @Nullable @Override protected DeviceTokenProvider provideDeviceTokenProvider() {
    // Wraps the host TokenProvider so that a null or empty push token reaches the SDK as an error
    // rather than a value.
    return new MessagingDeviceTokenProvider(tokenProvider);
  }

  public MessagingSession provideMessagingSession() {
    // The session reads its id from userAuthProvider on every getId() call, so it follows
    // whichever user the host currently reports.
    return new MessagingSession(userAuthProvider);
  }

  @Override public AttachmentProvider provideCameraAttachmentProvider() {
    // On the first call, builds the provider from the locator's URI provider, authority, temporary
    // file provider, camera file extension and message generator, plus a new PermissionChecker.
    if (cameraAttachmentProvider == null) {
      cameraAttachmentProvider =
          MessagingCameraAttachment.create(provideUriProvider(), provideAuthority(),
              provideTemporaryFileProvider(), provideFileCameraExtension(),
              provideGenerateMessage(), PermissionChecker.create());
    }
    return cameraAttachmentProvider;
  }

  /**
   * Initialize the messaging system once the user has Log In.
   */
  public void login() {
    // Call after the host user has logged in, since the session id is taken from userAuthProvider.
    provideInitializeMessaging().login();
  }

  /**
   * Logs the given user out of the messaging system.
   */
  public void logout(String userId) {
    // Passes the given user id to the locator's logout use case.
    provideLogoutUseCase().logout(userId);
  }

  public Fragment getInboxFragment() {
    // Returns a new fragment on each call, given the analytics listener before it is returned.
    MessagingInboxFragment messagingInboxFragment = new MessagingInboxFragment();
    messagingInboxFragment.setListener(messagingAnalyticsEventListener);
    return messagingInboxFragment;
  }

  public Fragment getNotSupportedFragment() {
    return new MessagingNotSupportedFragment();
  }

  @Nullable @Override public UserNameProvider provideUserNameProvider() {
    // Always null, so no user name provider is supplied to the SDK.
    return null;
  }

  /**
   * Every field starts null and build() validates none of them. setEnvironment must still be
   * called before build(), because init() dereferences the environment. The agent configuration
   * has no setter and always comes from createAgentConfiguration.
   */
  public static class Builder {
    private Application application;
    private MessagingAgentConfiguration agentConfiguration;
    private Environment environment;
    private File directory;
    private OkHttpClient client;
    private UserAuthProvider userAuthProvider;
    private NotificationHandler notificationHandler;
    private TokenProvider tokenProvider;
    private LocalizedPriceProvider localizedPriceProvider;
    private MessagingAnalyticsEventListener messagingAnalyticsEventListener;
    private InboxRouting inboxRouting;
    private ConversationRouting conversationRouting;

    public Builder() {
    }

    public MessagingLibrary build() {
      // Overwrites the agent configuration with the fixed defaults on every build() call.
      this.agentConfiguration = createAgentConfiguration();
      return new MessagingLibrary(application,
          agentConfiguration,
          environment,
          directory,
          client,
          userAuthProvider,
          notificationHandler,
          tokenProvider,
          localizedPriceProvider,
          messagingAnalyticsEventListener,
          inboxRouting,
          conversationRouting);
    }

    private MessagingAgentConfiguration createAgentConfiguration() {
      // Fixed flags: the typing indicator, presence indicator and message status are on;
      // attachments, avatars and location messages are off.
      return MessagingAgentConfiguration.builder()
          .setActiveUserTypingIndicator(true)
          .setActiveUserPresenceIndicator(true)
          .setActiveSendMessageAttachments(false)
          .setActiveDisplayAvatars(false)
          .setActiveDisplayMessageStatus(true)
          .setActiveLocationMessage(false)
          .build();
    }

    public Builder setApplication(Application application) {
      this.application = application;
      return this;
    }

    public Builder setEnvironment(Environment environment) {
      this.environment = environment;
      return this;
    }

    public Builder setStorageDirectory(File directory) {
      this.directory = directory;
      return this;
    }

    public Builder setClient(OkHttpClient client) {
      this.client = client;
      return this;
    }

    public Builder setUserAuthProvider(UserAuthProvider userAuthProvider) {
      this.userAuthProvider = userAuthProvider;
      return this;
    }

    public Builder setNotificationHandler(NotificationHandler notificationHandler) {
      this.notificationHandler = notificationHandler;
      return this;
    }

    public Builder setTokenProvider(TokenProvider tokenProvider) {
      this.tokenProvider = tokenProvider;
      return this;
    }

    public Builder setLocalizedPriceProvider(LocalizedPriceProvider localizedPriceProvider) {
      this.localizedPriceProvider = localizedPriceProvider;
      return this;
    }

    public Builder setMessagingAnalyticsEventListener(
        MessagingAnalyticsEventListener messagingAnalyticsEventListener) {
      this.messagingAnalyticsEventListener = messagingAnalyticsEventListener;
      return this;
    }

    public Builder setInboxRouting(InboxRouting inboxRouting) {
      this.inboxRouting = inboxRouting;
      return this;
    }

    public Builder setConversationRouting(ConversationRouting conversationRouting) {
      this.conversationRouting = conversationRouting;
      return this;
    }
  }
}
