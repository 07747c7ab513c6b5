/*
 * Builds the messaging UI layer on demand as a service locator. Its provide methods assemble
 * presenters, use cases, notification parts, attachment providers, intents and message renderer
 * factories from the agents, repositories and DAOs inherited from MessagingObjectLocator. Most
 * methods return a new object graph on every call. A few objects are kept and shared instead:
 * static caches for bulk deletion, the selected conversation, the notification handler pool and
 * the unread counter, plus per-instance fields such as the notification data source and the
 * request publisher. Subclasses supply the user name provider and the storage directory, and may
 * override hooks such as the gallery provider or the integration provider list. closeSession
 * resets the shared state without discarding the shared objects.
 */
package com.oblera.domain.messaging.ui;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.util.SparseArrayCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.SimpleItemAnimator;

import com.bumptech.glide.RequestManager;
import com.oblera.domain.messaging.ConfigurationAgent;
import com.oblera.domain.messaging.ConversationAdsMerger;
import com.oblera.domain.messaging.ConversationAgent;
import com.oblera.domain.messaging.DisplayConversationMapper;
import com.oblera.domain.messaging.DisplayInboxMapper;
import com.oblera.domain.messaging.FileAgent;
import com.oblera.domain.messaging.MemCacheBulkDeleteConversations;
import com.oblera.domain.messaging.MessagingAgent;
import com.oblera.domain.messaging.MessagingAgentConfiguration;
import com.oblera.domain.messaging.MessagingException;
import com.oblera.domain.messaging.MessagingMemCacheSelectedConversation;
import com.oblera.domain.messaging.MessagingObjectLocator;
import com.oblera.domain.messaging.PartnerAgent;
import com.oblera.domain.messaging.RegisterDeviceAgent;
import com.oblera.domain.messaging.action.IntegrationProviderGenerator;
import com.oblera.domain.messaging.action.ObservableExecutor;
import com.oblera.domain.messaging.action.SchedulersTransformer;
import com.oblera.domain.messaging.action.SingleExecutor;
import com.oblera.domain.messaging.action.SplitParameters;
import com.oblera.domain.messaging.action.UpdateIntegrationProviderList;
import com.oblera.domain.messaging.actions.DoesConversationExist;
import com.oblera.domain.messaging.actions.GetConfiguration;
import com.oblera.domain.messaging.actions.GetPartnerFromConversationId;
import com.oblera.domain.messaging.actions.HasConversationsList;
import com.oblera.domain.messaging.actions.HasIntegrationsOngoing;
import com.oblera.domain.messaging.actions.LoadConversationFromDatabase;
import com.oblera.domain.messaging.actions.LoadConversationsListFromDatabase;
import com.oblera.domain.messaging.actions.LoadMessageFromDatabase;
import com.oblera.domain.messaging.actions.MarkConversationAsRead;
import com.oblera.domain.messaging.actions.MarkMessageAsRead;
import com.oblera.domain.messaging.actions.UpdateAttachmentStatus;
import com.oblera.domain.messaging.actions.UpdateConversationRequest;
import com.oblera.domain.messaging.attachment.FileRepository;
import com.oblera.domain.messaging.attachment.download.DiskCacheFileDataSource;
import com.oblera.domain.messaging.attachment.download.FileApiClient;
import com.oblera.domain.messaging.attachment.download.FileDataSource;
import com.oblera.domain.messaging.attachment.download.FileManager;
import com.oblera.domain.messaging.attachment.download.SimpleFileManager;
import com.oblera.domain.messaging.base.ExecutionContext;
import com.oblera.domain.messaging.base.Function;
import com.oblera.domain.messaging.database.dao.message.GetNewestMessageWithServerIdDAO;
import com.oblera.domain.messaging.model.ConversationItem;
import com.oblera.domain.messaging.model.CreateConversationData;
import com.oblera.domain.messaging.model.InboxMapper;
import com.oblera.domain.messaging.model.IntegrationProvider;
import com.oblera.domain.messaging.notifications.DeviceTokenProvider;
import com.oblera.domain.messaging.repositories.mapper.UploadFileMapper;
import com.oblera.domain.messaging.repositories.repository.ConfigurationRepository;
import com.oblera.domain.messaging.repositories.repository.RegisterDeviceRepository;
import com.oblera.domain.messaging.repositories.repository.UnregisterDeviceRepository;
import com.oblera.domain.messaging.repositories.source.ConversationRequest;
import com.oblera.domain.messaging.tracking.MessagingTracker;
import com.oblera.domain.messaging.ui.actions.CancelNotification;
import com.oblera.domain.messaging.ui.actions.ConversationRequestPublisher;
import com.oblera.domain.messaging.ui.actions.ConversationToolbarMenuProvider;
import com.oblera.domain.messaging.ui.actions.DefaultConversationToolbarMenuProvider;
import com.oblera.domain.messaging.ui.actions.DirectReply;
import com.oblera.domain.messaging.ui.actions.GenerateIntegrationCallbackUrl;
import com.oblera.domain.messaging.ui.actions.GenerateIntegrationWebViewUrl;
import com.oblera.domain.messaging.ui.actions.GenerateLocationAddress;
import com.oblera.domain.messaging.ui.actions.GenerateLocationDisplayMessage;
import com.oblera.domain.messaging.ui.actions.GetIconForIntegration;
import com.oblera.domain.messaging.ui.actions.GetIntegrationByName;
import com.oblera.domain.messaging.ui.actions.GetIntegrationContextByName;
import com.oblera.domain.messaging.ui.actions.HighlightViewDataSource;
import com.oblera.domain.messaging.ui.actions.IntegrationActions;
import com.oblera.domain.messaging.ui.actions.IntegrationListenerManager;
import com.oblera.domain.messaging.ui.actions.IntegrationMessageUtil;
import com.oblera.domain.messaging.ui.actions.IntegrationPerAreaProvider;
import com.oblera.domain.messaging.ui.actions.IntegrationProviderGeneratorImpl;
import com.oblera.domain.messaging.ui.actions.IntegrationsReady;
import com.oblera.domain.messaging.ui.actions.LatLngUtil;
import com.oblera.domain.messaging.ui.actions.ListAttachmentMapper;
import com.oblera.domain.messaging.ui.actions.LoadPartnerFromDatabase;
import com.oblera.domain.messaging.ui.actions.LocationExtractor;
import com.oblera.domain.messaging.ui.actions.MarkNotificationAsRead;
import com.oblera.domain.messaging.ui.actions.MessageClickHandler;
import com.oblera.domain.messaging.ui.actions.MessageStatusPrinter;
import com.oblera.domain.messaging.ui.actions.MessagingIntegrationMessageUtil;
import com.oblera.domain.messaging.ui.actions.MessagingLatLngUtil;
import com.oblera.domain.messaging.ui.actions.NotificationErrorIdProvider;
import com.oblera.domain.messaging.ui.actions.NotificationIdProvider;
import com.oblera.domain.messaging.ui.actions.NotificationMessageFormatter;
import com.oblera.domain.messaging.ui.actions.PermissionChecker;
import com.oblera.domain.messaging.ui.actions.RegisterToNotificationHandlerPool;
import com.oblera.domain.messaging.ui.actions.SendIdleMessages;
import com.oblera.domain.messaging.ui.actions.ValidateAttachmentStatus;
import com.oblera.domain.messaging.ui.actions.ValidateAttachments;
import com.oblera.domain.messaging.ui.attachmentprovider.AttachmentProvider;
import com.oblera.domain.messaging.ui.attachmentprovider.MessagingCameraAttachmentProvider;
import com.oblera.domain.messaging.ui.attachmentprovider.MessagingFileAttachmentProvider;
import com.oblera.domain.messaging.ui.attachmentprovider.MessagingLocationAttachmentProvider;
import com.oblera.domain.messaging.ui.base.ConversationIntentInjector;
import com.oblera.domain.messaging.ui.base.error.DefaultErrorFactory;
import com.oblera.domain.messaging.ui.base.error.ErrorFactory;
import com.oblera.domain.messaging.ui.base.renderers.RendererFactory;
import com.oblera.domain.messaging.ui.broadcast.receiver.NetworkChangeReceiver;
import com.oblera.domain.messaging.ui.conversation.EmptyConversationHeaderProvider;
import com.oblera.domain.messaging.ui.conversation.MessageClickListener;
import com.oblera.domain.messaging.ui.conversation.MessageRendererFactory;
import com.oblera.domain.messaging.ui.conversation.MessagingConversationIntentInjector;
import com.oblera.domain.messaging.ui.conversation.renderers.ColorProviderWrapper;
import com.oblera.domain.messaging.ui.conversation.renderers.FileInMessageRenderer;
import com.oblera.domain.messaging.ui.conversation.renderers.ImageInMessageRenderer;
import com.oblera.domain.messaging.ui.conversation.renderers.TextInMessageRenderer;
import com.oblera.domain.messaging.ui.conversation.renderers.factory.FileRendererFactory;
import com.oblera.domain.messaging.ui.conversation.renderers.factory.ImageRendererFactory;
import com.oblera.domain.messaging.ui.conversation.renderers.factory.IntegrationMessagePresenterFactory;
import com.oblera.domain.messaging.ui.conversation.renderers.factory.IntegrationRendererFactory;
import com.oblera.domain.messaging.ui.conversation.renderers.factory.LocationMessagePresenterFactory;
import com.oblera.domain.messaging.ui.conversation.renderers.factory.LocationRendererFactory;
import com.oblera.domain.messaging.ui.conversation.renderers.factory.TextRendererFactory;
import com.oblera.domain.messaging.ui.errors.ConversationErrorResolver;
import com.oblera.domain.messaging.ui.errors.ErrorResolver;
import com.oblera.domain.messaging.ui.errors.InboxErrorResolver;
import com.oblera.domain.messaging.ui.factory.UiElapsedTimeDisplayFactory;
import com.oblera.domain.messaging.ui.inbox.InboxToolbarRouting;
import com.oblera.domain.messaging.ui.integration.IntegrationAreaFilter;
import com.oblera.domain.messaging.ui.integration.IntegrationClickUi;
import com.oblera.domain.messaging.ui.integration.IntegrationConfiguration;
import com.oblera.domain.messaging.ui.integration.IntegrationWebViewPresenter;
import com.oblera.domain.messaging.ui.location.GetLocationAutocompletePredictions;
import com.oblera.domain.messaging.ui.location.LocationMessageValidator;
import com.oblera.domain.messaging.ui.model.IntegrationIcon;
import com.oblera.domain.messaging.ui.notification.ContentIntentProvider;
import com.oblera.domain.messaging.ui.notification.DefaultMessagingNotificationHandler;
import com.oblera.domain.messaging.ui.notification.MemCacheNotificationDataSource;
import com.oblera.domain.messaging.ui.notification.MessagingKnockerDeviceTokenProvider;
import com.oblera.domain.messaging.ui.notification.MessagingKnockerNotificationInjector;
import com.oblera.domain.messaging.ui.notification.MessagingNotificationCreator;
import com.oblera.domain.messaging.ui.notification.MessagingNotificationErrorCreator;
import com.oblera.domain.messaging.ui.notification.MessagingNotificationInjector;
import com.oblera.domain.messaging.ui.notification.MessagingNotificationResourceProvider;
import com.oblera.domain.messaging.ui.notification.NotificationCenter;
import com.oblera.domain.messaging.ui.notification.NotificationDataSource;
import com.oblera.domain.messaging.ui.notification.NotificationHandler;
import com.oblera.domain.messaging.ui.notification.NotificationHandlerPool;
import com.oblera.domain.messaging.ui.notification.NotificationIntentInjector;
import com.oblera.domain.messaging.ui.notification.NotificationProcessor;
import com.oblera.domain.messaging.ui.notification.UserNameProvider;
import com.oblera.domain.messaging.ui.notification.action.MessagingNotificationActionInjector;
import com.oblera.domain.messaging.ui.notification.action.MessagingNotificationActionInjectorBefore19;
import com.oblera.domain.messaging.ui.notification.action.NotificationActionInjector;
import com.oblera.domain.messaging.ui.notification.action.NotificationContentIntentProvider;
import com.oblera.domain.messaging.ui.notification.channel.MessagingNotificationChannelCreator;
import com.oblera.domain.messaging.ui.notification.channel.MessagingNotificationChannelCreatorBeforeAndroid26;
import com.oblera.domain.messaging.ui.notification.channel.NotificationChannelCreator;
import com.oblera.domain.messaging.ui.notification.creator.DefaultMessagingNotificationCreator;
import com.oblera.domain.messaging.ui.notification.creator.DefaultMessagingNotificationErrorCreator;
import com.oblera.domain.messaging.ui.notification.model.NotificationMessage;
import com.oblera.domain.messaging.ui.presenters.ConversationIntegrationPresenter;
import com.oblera.domain.messaging.ui.presenters.ConversationPresenter;
import com.oblera.domain.messaging.ui.presenters.CounterPresenter;
import com.oblera.domain.messaging.ui.presenters.DirectReplyPresenter;
import com.oblera.domain.messaging.ui.presenters.FooterPresenter;
import com.oblera.domain.messaging.ui.presenters.InboxItemPresenter;
import com.oblera.domain.messaging.ui.presenters.InboxItemPresenterBinder;
import com.oblera.domain.messaging.ui.presenters.InboxPresenter;
import com.oblera.domain.messaging.ui.presenters.InboxPresenterInterface;
import com.oblera.domain.messaging.ui.presenters.IntegrationActionItemPresenter;
import com.oblera.domain.messaging.ui.presenters.IntegrationItemPresenter;
import com.oblera.domain.messaging.ui.presenters.LocationPresenter;
import com.oblera.domain.messaging.ui.presenters.MessagePresenterBinder;
import com.oblera.domain.messaging.ui.presenters.MessagePresenterFactory;
import com.oblera.domain.messaging.ui.presenters.MessagePresenterInterface;
import com.oblera.domain.messaging.ui.presenters.ReplyBarPresenter;
import com.oblera.domain.messaging.ui.utils.AlertDialogUtils;
import com.oblera.domain.messaging.ui.utils.BitmapExtractor;
import com.oblera.domain.messaging.ui.utils.CacheDownloadPriorityManager;
import com.oblera.domain.messaging.ui.utils.ConversationHeaderProvider;
import com.oblera.domain.messaging.ui.utils.DefaultMessagingActivityClassProvider;
import com.oblera.domain.messaging.ui.utils.DownloadPriorityManager;
import com.oblera.domain.messaging.ui.utils.IsNetworkAvailable;
import com.oblera.domain.messaging.ui.utils.MessagingActivityClassProvider;
import com.oblera.domain.messaging.ui.utils.MessagingImageResourceProvider;
import com.oblera.domain.messaging.ui.utils.ScreenUtils;
import com.oblera.domain.messaging.ui.utils.UriProviderWrapper;
import com.oblera.domain.messaging.ui.utils.views.highlight.HighlightViewManager;
import com.oblera.domain.messaging.usecases.AddToBulkSelection;
import com.oblera.domain.messaging.usecases.CheckCacheConversations;
import com.oblera.domain.messaging.usecases.ConnectToRtm;
import com.oblera.domain.messaging.usecases.CountUnreadMessages;
import com.oblera.domain.messaging.usecases.DeleteBulkSelection;
import com.oblera.domain.messaging.usecases.DeleteConversation;
import com.oblera.domain.messaging.usecases.DeleteMessage;
import com.oblera.domain.messaging.usecases.DownloadFile;
import com.oblera.domain.messaging.usecases.GetLocationAddress;
import com.oblera.domain.messaging.usecases.GetMessages;
import com.oblera.domain.messaging.usecases.GetNewMessages;
import com.oblera.domain.messaging.usecases.GetPreviousMessages;
import com.oblera.domain.messaging.usecases.GetSizeOfBulkSelection;
import com.oblera.domain.messaging.usecases.HasToShowHighlight;
import com.oblera.domain.messaging.usecases.InboxUseCase;
import com.oblera.domain.messaging.usecases.InitialiseConversationsList;
import com.oblera.domain.messaging.usecases.InitializeMessaging;
import com.oblera.domain.messaging.usecases.IntegrationProviderList;
import com.oblera.domain.messaging.usecases.IsActiveBulkSelection;
import com.oblera.domain.messaging.usecases.ItemIdExtractor;
import com.oblera.domain.messaging.usecases.ItemIdFromDisplayConversation;
import com.oblera.domain.messaging.usecases.ItemIdFromItemDataUi;
import com.oblera.domain.messaging.usecases.ItemTypeIdExtractor;
import com.oblera.domain.messaging.usecases.Logout;
import com.oblera.domain.messaging.usecases.PersistHighlightWhenClosed;
import com.oblera.domain.messaging.usecases.RemoteInitialize;
import com.oblera.domain.messaging.usecases.RemoteLogout;
import com.oblera.domain.messaging.usecases.RemoveFromBulkSelection;
import com.oblera.domain.messaging.usecases.SendMessage;
import com.oblera.domain.messaging.utils.IdlingResourcesManager;
import com.oblera.domain.messaging.utils.MessagingElapsedTimeDisplay;
import com.oblera.domain.messaging.utils.MessagingTemporaryFileProvider;
import com.oblera.domain.messaging.utils.ObjectsUtils;
import com.oblera.domain.messaging.utils.TemporaryFileProvider;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Abstract because provideUserNameProvider and provideDirectory have no body here. A concrete
 * subclass must implement both. The directory feeds every file manager and temporary file provider
 * this class builds.
 */
public abstract class MessagingUIObjectLocator extends MessagingObjectLocator {

  /**
   * Created lazily by provideHighlightViewDataSource and then reused for the life of this locator
   * instance, so the reply bar and integration item presenters read and write the same highlight
   * state. It stays null until the first call.
   */
  @Nullable private HighlightViewDataSource highlightViewDataSource;
  /**
   * Static, so one unread counter is shared by every locator instance in the process.
   * provideCountUnreadMessages creates it on first use. closeSession only calls clear() on it and
   * never sets it back to null, so the same object carries over into the next session.
   */
  @Nullable private static CountUnreadMessages memCountUnreadMessages;

  /**
   * Static and lazily created by provideNotificationHandlerPool. Each conversation presenter, the
   * notification center and every RegisterToNotificationHandlerPool use case are handed this one
   * pool. closeSession clears it but keeps the instance.
   */
  @Nullable private static NotificationHandlerPool notificationHandlerPool;

  /**
   * Static and final, so the bulk-delete selection is one process-wide object. The display
   * conversation mapper, the add, remove, size, active and delete-bulk use cases all receive it
   * through provideDeleteBulkConversationDataSource, which keeps them consistent with each other.
   * closeSession deactivates it.
   */
  @NonNull private static final MemCacheBulkDeleteConversations MEM_CACHE_BULK_DELETE_CONVERSATIONS
      = new MemCacheBulkDeleteConversations();
  /**
   * Process-wide selected-conversation cache, built as a MemCacheSelectedConversation. It is
   * returned by the overridden provideMemCacheSelectedConversation and handed to each inbox item
   * presenter. closeSession clears it.
   */
  @NonNull private static final MessagingMemCacheSelectedConversation MEM_CACHE_SELECTED_CONVERSATION
      = new MemCacheSelectedConversation();

  /**
   * One data source per locator. The notification creator, default handler, cancel use case,
   * direct reply, direct reply presenter and mark-as-read use case all reach it through
   * provideNotificationDataSource, so a notification stored by one is visible to the others.
   */
  @NonNull protected final NotificationDataSource notificationDataSource
      = new MemCacheNotificationDataSource();
  /**
   * Built once, when the instance is constructed, so provideCameraAttachmentProvider always
   * returns this same object. Field initializers run after the superclass constructor returns but
   * before a subclass constructor body. Any override of provideUriProvider, provideAuthority,
   * provideTemporaryFileProvider (and the provideDirectory it calls), provideFileCameraExtension
   * or provideGenerateMessage therefore runs before the subclass's own fields are assigned, and
   * must not depend on them.
   */
  @NonNull private final MessagingCameraAttachmentProvider cameraAttachmentProvider = MessagingCameraAttachmentProvider
      .create(provideUriProvider(), provideAuthority(), provideTemporaryFileProvider(), provideFileCameraExtension(), provideGenerateMessage(), PermissionChecker.create());
  /**
   * Shared by the notification creator, CancelNotification and every NotificationErrorIdProvider,
   * which wraps this same instance. Ids handed out for messages and for error notifications
   * therefore come from one source.
   */
  @NonNull protected final NotificationIdProvider notificationIdProvider = new NotificationIdProvider();
  /**
   * Holds the subscriptions made through the SingleExecutor in provideInitializeMessaging.
   * closeSession clears it.
   */
  @NonNull private final CompositeDisposable compositeDisposable = new CompositeDisposable();

  /**
   * Each of these five is created once per locator and returned as-is by its provide method. Every
   * consumer of, for example, the conversation request publisher talks to the same publisher.
   * Overriding the matching provide method is the way to replace one.
   */
  @NonNull private final ConversationHeaderProvider conversationHeaderProvider = new EmptyConversationHeaderProvider();
  @NonNull private final IntegrationListenerManager integrationListenerManager = IntegrationListenerManager.create();
  @NonNull private final ConversationRequestPublisher conversationRequestPublisher = ConversationRequestPublisher.create();
  @NonNull private final IsNetworkAvailable isNetworkAvailable = IsNetworkAvailable.create();
  @NonNull private final MessagingActivityClassProvider activityClassProvider = DefaultMessagingActivityClassProvider.create();

  /**
   * Only delegates to the superclass. The field initializers above run right after this super
   * call.
   */
  public MessagingUIObjectLocator(@NonNull final Context applicationContext, final MessagingAgentConfiguration configuration) {
    super(applicationContext, configuration);
  }

  /**
   * Returns a new creator on each call. The data source and id provider are the shared per-locator
   * fields, while the resource provider, formatter, channel creator, action injector and content
   * intent provider are rebuilt for this call with the given context.
   */
  public MessagingNotificationCreator provideNotificationCreator(@NonNull final Context context) {
    return new DefaultMessagingNotificationCreator(
        context,
        provideNotificationResourceProvider(context),
        provideNotificationDataSource(),
        provideNotificationIdProvider(),
        provideNotificationMessageFormatter(context),
        provideUserNameProvider(),
        provideNotificationChannelCreator(context),
        provideNotificationActionInjector(context),
        provideColorProviderWrapper(),
        provideTimeProvider(),
        provideContentIntentProvider(context));
  }

  /**
   * Combines the activity class provider with a notification intent injector, which is chosen by
   * the class presence check in provideNotificationIntentInjector, so the content intent depends
   * on that check too.
   */
  public ContentIntentProvider provideContentIntentProvider(@NonNull final Context context) {
    return NotificationContentIntentProvider.create(
        provideActivityClassProvider(),
        provideNotificationIntentInjector(context),
        context
    );
  }

  public ColorProviderWrapper provideColorProviderWrapper(){
    return ColorProviderWrapper.create();
  }

  /**
   * The full action injector is only used from API 19 (KITKAT) upward. Older devices get the
   * Before19 variant, which takes no dependencies at all.
   */
  @NonNull
  protected NotificationActionInjector provideNotificationActionInjector(final Context context) {
    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
      return new MessagingNotificationActionInjector(
          context,
          provideActivityClassProvider(),
          provideNotificationResourceProvider(context),
          provideTimeProvider());
    }
    return new MessagingNotificationActionInjectorBefore19();
  }

  /**
   * Picks the injector variant by asking classChecker whether the class named in the string can be
   * found at runtime. Both variants receive the same conversation intent injector, context and
   * activity class provider, so only the injector class differs.
   */
  @NonNull
  public NotificationIntentInjector provideNotificationIntentInjector(final Context context) {
    final ConversationIntentInjector conversationIntentInjector = provideConversationIntentInjector();
    return classChecker.isPresent("com.oblera.knocker.android.Knocker") ?
        new MessagingKnockerNotificationInjector(conversationIntentInjector, context, provideActivityClassProvider()) :
        new MessagingNotificationInjector(conversationIntentInjector, context, provideActivityClassProvider());
  }

  /**
   * Notification channels exist only from API 26 (O). Below that, the BeforeAndroid26 creator is
   * used and takes no resource provider or context.
   */
  @NonNull
  public NotificationChannelCreator provideNotificationChannelCreator(final Context context) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      return new MessagingNotificationChannelCreator(provideNotificationResourceProvider(context), context);
    }
    return new MessagingNotificationChannelCreatorBeforeAndroid26();
  }

  /**
   * Returns the shared field, not a copy, so callers mutate the same store.
   */
  @NonNull
  public NotificationDataSource provideNotificationDataSource() {
    return notificationDataSource;
  }

  /**
   * The error id provider built here wraps the same shared NotificationIdProvider, so cancelling
   * works on ids from the one sequence used when notifications were created.
   */
  @NonNull
  public CancelNotification provideCancelNotification(final Context context) {
    return new CancelNotification(
        provideNotificationDataSource(),
        provideNotificationIdProvider(),
        provideNotificationErrorIdProvider(context));
  }

  @NonNull
  public NotificationIdProvider provideNotificationIdProvider() {
    return notificationIdProvider;
  }

  /**
   * Nullable. The result of classChecker.getClassIfPresent is cast straight to MessagingTracker,
   * so callers must handle null when that class name is not found.
   */
  @Nullable
  public MessagingTracker provideMessagingEventTracker() {
    return (MessagingTracker) classChecker.getClassIfPresent("com.oblera.domain.messaging.tracking.SPTMessagingEventTracker");
  }

  /**
   * Direct replies are sent through a freshly built SendMessage use case and recorded against the
   * shared notification data source.
   */
  @NonNull
  public DirectReply provideDirectReply() {
    return DirectReply.create(provideSendMessage(), provideNotificationDataSource());
  }

  @NonNull
  public NotificationMessageFormatter provideNotificationMessageFormatter(@NonNull final Context context) {
    return new NotificationMessageFormatter(context, provideUserNameProvider());
  }

  /**
   * The location provider and the display-message generator each call provideLocationExtractor, so
   * they hold two separate extractor instances.
   */
  public AttachmentProvider provideLocationProvider() {
    return MessagingLocationAttachmentProvider.create(provideLocationExtractor(),
        provideGenerateLocationDisplayMessage());
  }

  /**
   * Builds the generator from the location extractor, the conversation-and-partner generator, the
   * message insert DAO and the timestamp-based id generator, all taken from the inherited locator.
   */
  public GenerateLocationDisplayMessage provideGenerateLocationDisplayMessage() {
    return GenerateLocationDisplayMessage.create(provideLocationExtractor(),
        provideConversationAndPartnerGenerator(), provideInsertMessageDAO(),
        provideGenerateNewMessageTimestampId());
  }

  /**
   * Returns the per-locator instance, which the network change receiver and the presenters share.
   */
  @NonNull
  public IsNetworkAvailable provideIsNetworkAvailable(){
    return isNetworkAvailable;
  }

  /**
   * Each call creates a new receiver bound to the shared IsNetworkAvailable, so a receiver
   * registered with the filter from provideNetworkChangeReceiverIntentFilter updates the same
   * object the presenters read.
   */
  @Nullable
  public NetworkChangeReceiver provideNetworkChangeReceiver(){
    return NetworkChangeReceiver.create(provideIsNetworkAvailable());
  }

  @Nullable
  public IntentFilter provideNetworkChangeReceiverIntentFilter(){
    return NetworkChangeReceiver.provideIntentFilter();
  }

  public LocationExtractor provideLocationExtractor() {
    return LocationExtractor.create();
  }

  public LatLngUtil provideLatLngUtil() {
    return new MessagingLatLngUtil();
  }

  public IntegrationMessageUtil provideIntegrationMessageUtil() {
    return new MessagingIntegrationMessageUtil();
  }

  /**
   * Returns the static cache rather than building one, so every locator instance shares the
   * selected conversation.
   */
  @NonNull
  @Override
  public MessagingMemCacheSelectedConversation provideMemCacheSelectedConversation() {
    return MEM_CACHE_SELECTED_CONVERSATION;
  }

  /**
   * Feeds the shared bulk-delete cache into the mapper, so display conversations can reflect which
   * ones are currently selected for deletion.
   */
  @Override
  protected DisplayConversationMapper provideDisplayConversationMapper() {
    return DisplayConversationMapper.create(provideDeleteBulkConversationDataSource());
  }

  /**
   * Uses the same content intent provider as regular notifications, so tapping an error
   * notification opens the same target.
   */
  public MessagingNotificationErrorCreator provideMessagingNotificationErrorCreator(@NonNull final Context context){
    return DefaultMessagingNotificationErrorCreator.create(
        provideNotificationResourceProvider(context),
        context,
        provideNotificationErrorIdProvider(context),
        provideColorProviderWrapper(),
        provideTimeProvider(),
        provideContentIntentProvider(context));
  }

  /**
   * Each call builds a new error id provider over the shared id provider and a fresh resource
   * provider.
   */
  public NotificationErrorIdProvider provideNotificationErrorIdProvider(@NonNull final Context context){
    return new NotificationErrorIdProvider(
        provideNotificationResourceProvider(context),
        context,
        provideNotificationIdProvider());
  }

  /**
   * Builds a new agent on every call, so most use cases in this class hold their own
   * MessagingAgent instance. Its work is subscribed on RxJava's io scheduler.
   */
  public MessagingAgent provideMessagingAgent() {
    return MessagingAgent.builder()
        .inboxRepository(provideInboxRepository())
        .messagesRepository(provideMessagesRepository())
        .realTimeStatusRepository(provideRealTimeStatusRepository())
        .authenticatedAgent(provideAuthenticatedAgent())
        .inboxMapper(provideInboxMapper())
        .getConversationDAO(provideGetConversationDAO())
        .extractor(provideConversationRequestExtractor())
        .updateMessageDAO(provideUpdateMessageDAO())
        .subscribeScheduler(Schedulers.io())
        .build();
  }

  protected InboxMapper provideInboxMapper() {
    return new InboxMapper();
  }

  /**
   * The data source list is given in the order memory cache, then API. The long constant and the
   * time provider are passed to the repository unchanged.
   */
  public ConfigurationRepository provideConfigurationRepository() {
    return new ConfigurationRepository(
        Arrays.asList(provideMemCacheConfigurationDataSource(), provideApiConfigurationDataSource()),
        provideRepositoryPattern(),
        1200000L,
        provideTimeProvider());
  }

  private DisplayInboxMapper provideDisplayInboxMapper() {
    return new DisplayInboxMapper(provideDisplayConversationMapper());
  }

  /**
   * The page size is read from the messaging configuration each time a use case is built. The item
   * id extractor passed here and the one inside the ads merger come from calls that read the same
   * configuration flag, so both use the same extraction strategy.
   */
  protected InboxUseCase provideInboxUseCase() {
    return InboxUseCase.create(
        provideMessagingAgent(),
        createAdsProvider(),
        provideDisplayInboxMapper(),
        provideUpdateConversationDAO(),
        provideConversationAdsMerger(),
        provideItemIdFromDisplayConversation(),
        provideMessagingConfiguration().getConversationsPerPage());
  }

  @NonNull
  public ConversationAdsMerger provideConversationAdsMerger() {
    return ConversationAdsMerger.create(
        provideItemIdFromItemDataUi(),
        provideItemIdFromDisplayConversation());
  }

  /**
   * Chooses ItemTypeIdExtractor when the configuration flag isActiveItemTypeIdAdInfo is true,
   * otherwise ItemIdExtractor. The same choice is made in provideItemIdFromDisplayConversation, so
   * both interfaces use one strategy.
   */
  @NonNull
  public ItemIdFromItemDataUi provideItemIdFromItemDataUi() {
    return provideMessagingAgentConfiguration().isActiveItemTypeIdAdInfo() ?
        ItemTypeIdExtractor.create() :
        ItemIdExtractor.create();
  }

  /**
   * Mirrors provideItemIdFromItemDataUi. Both read the same flag, which keeps conversation ids and
   * ad item ids comparable when ConversationAdsMerger matches them.
   */
  @NonNull
  public ItemIdFromDisplayConversation provideItemIdFromDisplayConversation() {
    return provideMessagingAgentConfiguration().isActiveItemTypeIdAdInfo() ?
        ItemTypeIdExtractor.create() :
        ItemIdExtractor.create();
  }

  public GetConfiguration provideGetConfiguration() {
    return new GetConfiguration(
        provideConfigurationAgent());
  }

  /**
   * The notification pool, unread counter and bulk-delete cache reached through these calls are
   * shared objects. Everything else, including the inbox use case and the delete and selection use
   * cases, is freshly built for this presenter.
   */
  public InboxPresenter provideInboxPresenter(final InboxPresenter.Ui ui) {

    return InboxPresenter.create(
        ui,
        provideBlockingUseCase(),
        provideInboxUseCase(),
        provideCountUnreadMessages(),
        provideRegisterNotificationHandlerPool(),
        provideInboxErrorResolver(),
        provideDeleteConversation(),
        provideDeleteBulkConversations(),
        provideAddToBulkSelection(),
        provideGetSizeOfBulkSelection(),
        provideSplitParametersUtil(),
        provideRemoveFromBulkSelection(),
        provideActiveBulkSelection(),
        provideRegisterToRtmEvents(),
        provideInitialiseConversationsList(),
        provideCheckCacheConversations(),
        provideRtmMessageBus(),
        provideTrackerManager());
  }

  /**
   * These four use cases each wrap a new ConversationAgent built by provideConversationAgent.
   */
  public CheckCacheConversations provideCheckCacheConversations() {
    return CheckCacheConversations.create(provideConversationAgent());
  }

  public LoadConversationsListFromDatabase provideLoadConversationsListFromDatabase() {
    return LoadConversationsListFromDatabase.create(provideConversationAgent());
  }

  public HasConversationsList provideHasConversationsList() {
    return HasConversationsList.create(provideConversationAgent());
  }

  public InitialiseConversationsList provideInitialiseConversationsList() {
    return InitialiseConversationsList.create(provideConversationAgent());
  }

  /**
   * Creates the static pool on the first call and returns it afterwards. The check is not
   * synchronized.
   */
  protected NotificationHandlerPool provideNotificationHandlerPool() {
    if (notificationHandlerPool == null) {
      notificationHandlerPool = new NotificationHandlerPool();
    }
    return notificationHandlerPool;
  }

  public MarkConversationAsRead provideMarkConversationAsRead() {
    return MarkConversationAsRead.create(provideMessagingAgent());
  }

  public DoesConversationExist provideConversationExist() {
    return DoesConversationExist.create(provideConversationAgent());
  }

  /**
   * Despite its name, returns a GetMessages use case combining a new messaging agent with an
   * UpdateConversationRequest.
   */
  public GetMessages provideInitialiseConversationMessages() {
    return GetMessages.create(provideMessagingAgent(), provideUpdateConversationRequest());
  }

  public UpdateConversationRequest provideUpdateConversationRequest() {
    return UpdateConversationRequest.create(provideConversationAgent(), providePartnerAgent());
  }

  public ConversationToolbarMenuProvider provideConversationToolbarMenuProvider(){
    return new DefaultConversationToolbarMenuProvider();
  }

  /**
   * Starts the builder from the item type and id of the supplied data, its partner id and subject,
   * and the shared notification handler pool. It then passes activeSoftInput on as the
   * enterToConversation flag of the private overload.
   */
  public ConversationPresenter provideConversationPresenter(
      final CreateConversationData createConversationData,
      final boolean activeSoftInput,
      final String extraTrackingData,
      final ConversationPresenter.Ui ui) {
    return provideConversationPresenter(ConversationPresenter
            .builder(
                ConversationItem.create(createConversationData.itemType(), createConversationData.itemId()),
                createConversationData.partnerId(),
                createConversationData.subject(),
                provideNotificationHandlerPool())
            .createConversationData(createConversationData),
        ui,
        extraTrackingData,
        activeSoftInput);
  }

  /**
   * All public presenter overloads end here. Every dependency is set on the builder before
   * build(), and each use case is created anew for this presenter. The shared pieces are the
   * unread counter, the request publisher, the header provider, the activity-wide caches and the
   * realTimeConversation idling resource from IdlingResourcesManager.
   */
  private ConversationPresenter provideConversationPresenter(@NonNull final ConversationPresenter.Builder builder, final ConversationPresenter.Ui ui, final String extraTrackingData, final boolean enterToConversation) {
    return builder.ui(ui)
        .blockingUseCase(provideBlockingUseCase())
        .countUnreadMessages(provideCountUnreadMessages())
        .errorResolver(provideConversationContentErrorResolver())
        .getItemInfo(provideItemInfoInterface())
        .sendEvent(provideSendEvent())
        .deleteConversation(provideDeleteConversation())
        .sendMessage(provideSendMessage())
        .generateMessage(provideGenerateMessage())
        .attachmentProviders(provideAttachmentProviders())
        .fileOpener(provideFileOpener())
        .validateAttachments(provideValidateAttachments())
        .extraTrackingData(extraTrackingData)
        .conversationHeaderProvider(provideConversationHeaderProvider())
        .markMessageAsRead(provideMarkMessageAsRead())
        .enterToConversation(enterToConversation)
        .markConversationAsRead(provideMarkConversationAsRead())
        .loadMessagesFromDatabase(provideGetMessageInDatabase())
        .updateConversationRequest(provideUpdateConversationRequest())
        .getMessages(provideInitialiseConversationMessages())
        .getNewMessages(provideGetNewMessages())
        .getPreviousMessages(providePreviousMessages())
        .executionContext(ExecutionContext.createIoMainThread())
        .timeProvider(provideTimeProvider())
        .loadPartnerFromDatabase(provideLoadPartnerFromDatabase())
        .registerToRtmEvents(provideRegisterToRtmEvents())
        .hasIntegrationOnGoing(provideHasIntegrationOnGoing())
        .rtmMessageBus(provideRtmMessageBus())
        .loadConversationFromDatabase(provideLoadConversationFromDatabase())
        .trackerManager(provideTrackerManager())
        .sendIdleMessages(provideSendIdleMessages())
        .menuProvider(provideConversationToolbarMenuProvider())
        .conversationRequestPublisher(provideConversationRequestPublisher())
        .realTimeConversation(IdlingResourcesManager.INSTANCE.getRealTimeConversation())
        .build();
  }

  /**
   * Used when a ConversationRequest already exists. The builder is seeded with that request and
   * the shared pool instead of with CreateConversationData.
   */
  public ConversationPresenter provideConversationPresenter(final ConversationRequest conversationRequest,
      final boolean activeSoftInput, @Nullable final String extraTrackingData, final ConversationPresenter.Ui ui) {
    return provideConversationPresenter(ConversationPresenter.builder(conversationRequest, provideNotificationHandlerPool()),
        ui,
        extraTrackingData,
        activeSoftInput);
  }

  /**
   * Copies the request's item id and item type together with the given partner id and subject into
   * new CreateConversationData. It then goes through the CreateConversationData overload, so the
   * builder is seeded from that data rather than from the request itself.
   */
  public ConversationPresenter provideConversationPresenter(final ConversationRequest
      conversationRequest, String partnerId, final boolean activeSoftInput, final String subject, final String extraTrackingData, final ConversationPresenter.Ui ui) {
    return provideConversationPresenter(CreateConversationData.builder()
            .itemId(conversationRequest.itemId())
            .itemType(conversationRequest.itemType())
            .partnerId(partnerId)
            .subject(subject)
            .build(),
        activeSoftInput,
        extraTrackingData,
        ui);
  }

  /**
   * Idle messages are resent through a new SendMessage use case.
   */
  public SendIdleMessages provideSendIdleMessages() {
    return SendIdleMessages.create(provideMessagingAgent(), provideSendMessage());
  }

  private HasIntegrationsOngoing provideHasIntegrationOnGoing() {
    return HasIntegrationsOngoing.create(provideConversationAgent());
  }

  private LoadPartnerFromDatabase provideLoadPartnerFromDatabase() {
    return LoadPartnerFromDatabase.create(providePartnerAgent());
  }

  private GetPreviousMessages providePreviousMessages() {
    return GetPreviousMessages.create(
        provideConversationAgent(),
        provideMessagingAgent());
  }

  /**
   * Works out the newest server-side message from the DAO built by
   * provideGetNewestMessageWithServerIdDAO, alongside new messaging and conversation agents.
   */
  private GetNewMessages provideGetNewMessages() {
    return GetNewMessages.create(
        provideMessagingAgent(),
        provideConversationAgent(),
        provideGetNewestMessageWithServerIdDAO());
  }

  public GetNewestMessageWithServerIdDAO provideGetNewestMessageWithServerIdDAO() {
    return GetNewestMessageWithServerIdDAO.create(
        provideAtomicDatabaseHandler(),
        provideConversationRequestExtractor());
  }

  /**
   * Both the address lookup and the address generator are new for each presenter.
   */
  public LocationPresenter provideLocationPresenter(final LocationPresenter.Ui ui) {
    return LocationPresenter.create(ui, provideLocationAddress(), provideGenerateLocationAddress());
  }

  private GenerateLocationAddress provideGenerateLocationAddress() {
    return GenerateLocationAddress.create();
  }

  /**
   * Reads the request authorizer from the MessagingUI singleton, so MessagingUI must be set up
   * before this is called. Each presenter receives its own CompositeDisposable, so disposing one
   * presenter does not affect another.
   */
  public IntegrationWebViewPresenter provideIntegrationWebViewPresenter(
      final IntegrationWebViewPresenter.Ui ui,
      final String integrationName,
      final String itemId,
      final String partnerId){
    return new IntegrationWebViewPresenter(
        provideGenerateIntegrationWebViewUrl(),
        MessagingUI.getInstance().getIntegrationsRequestAuthorizer(),
        provideTrackerManager(),
        ui,
        integrationName,
        itemId,
        partnerId,
        provideConversationRequestPublisher(),
        ExecutionContext.createIoMainThread(),
        new CompositeDisposable());
  }

  /**
   * The highlight data source passed here is the locator's lazily created shared instance. The
   * order value is passed through unchanged. As elsewhere, each presenter gets its own
   * CompositeDisposable and an io-to-main-thread execution context.
   */
  public IntegrationItemPresenter provideIntegrationItemPresenter(final IntegrationItemPresenter.Ui ui,
      final IntegrationItemPresenter.IntegrationHighlight integrationHighlight,
      final IntegrationClickUi integrationClickUi,
      final int order) {
    return new IntegrationItemPresenter(
        provideIsNetworkAvailable(),
        provideGetIntegrationActionByName(),
        provideGetIntegrationFlow(),
        ui,
        provideHighlightViewDataSource(),
        integrationHighlight,
        integrationClickUi,
        provideTrackerManager(),
        provideGenerateIntegrationCallbackUrl(),
        provideIntegrationIconUrlExtension(),
        provideLoadConversationFromDatabase(),
        provideUpdateConversationRequest(),
        provideLoadPartnerFromDatabase(),
        provideConversationRequestPublisher(),
        order,
        ExecutionContext.createIoMainThread(),
        new CompositeDisposable()
    );
  }

  public IntegrationActionItemPresenter provideIntegrationItemActionPresenter(final IntegrationActionItemPresenter.Ui ui,
      final IntegrationClickUi integrationClickUi) {
    return new IntegrationActionItemPresenter(
        ui,
        ExecutionContext.createIoMainThread(),
        new CompositeDisposable(),
        provideIntegrationProviderList(),
        provideTrackerManager(),
        integrationClickUi
    );
  }

  /**
   * Built around the per-area integration provider from provideCreateIntegrationProviderList, plus
   * the shared request publisher and network state.
   */
  public ConversationIntegrationPresenter provideConversationIntegrationPresenter(final ConversationIntegrationPresenter.Ui ui) {
    return new ConversationIntegrationPresenter(
        ui,
        ExecutionContext.createIoMainThread(),
        new CompositeDisposable(),
        provideCreateIntegrationProviderList(),
        provideConversationRequestPublisher(),
        provideLoadConversationFromDatabase(),
        provideLoadPartnerFromDatabase(),
        provideIsNetworkAvailable()
    );
  }

  /**
   * Combines the conversation loader, the integration provider list and the area filter. The
   * filter is configured from the IntegrationConfiguration singleton.
   */
  public IntegrationPerAreaProvider provideCreateIntegrationProviderList(){
    return new IntegrationPerAreaProvider(
        provideLoadConversationFromDatabase(),
        provideIntegrationProviderList(),
        provideIntegrationAreaFilter()
    );
  }

  public IntegrationAreaFilter provideIntegrationAreaFilter(){
    return new IntegrationAreaFilter(
        provideIntegrationConfiguration()
    );
  }

  public IntegrationConfiguration provideIntegrationConfiguration(){
    return IntegrationConfiguration.INSTANCE;
  }

  /**
   * Builds the same object as provideIntegrationProviderListGenerator. Both wrap
   * provideIntegrationProviders, which is empty unless a subclass overrides it.
   */
  public UpdateIntegrationProviderList provideUpdateIntegrationProviderList() {
    return new UpdateIntegrationProviderList(
        provideIntegrationProviders(),
        provideIntegrationProviderGenerator());
  }

  /**
   * A new agent per call, which wraps a new ConfigurationRepository and a new integration provider
   * list generator.
   */
  private ConfigurationAgent provideConfigurationAgent() {
    return new ConfigurationAgent(
        provideConfigurationRepository(),
        provideAuthenticatedAgent(),
        provideConfigurationSubscriptionPool(),
        provideIntegrationProviderListGenerator());
  }

  /**
   * Returns a new mutable list each call, in the order camera, file, gallery. Any provider that
   * comes back null is left out. provideGalleryAttachmentProvider returns null here, so without
   * overrides the list holds the camera provider and the file provider.
   */
  private List<AttachmentProvider> getAttachmentProviders() {
    List<AttachmentProvider> attachmentProviders = new ArrayList<>();
    final AttachmentProvider cameraAttachmentProvider = provideCameraAttachmentProvider();
    if (ObjectsUtils.isNonNull(cameraAttachmentProvider)) {
      attachmentProviders.add(cameraAttachmentProvider);
    }

    final AttachmentProvider fileProvider = provideFileAttachmentProvider();
    if (ObjectsUtils.isNonNull(fileProvider)) {
      attachmentProviders.add(fileProvider);
    }

    final AttachmentProvider galleryAttachmentProvider = provideGalleryAttachmentProvider();
    if (ObjectsUtils.isNonNull(galleryAttachmentProvider)) {
      attachmentProviders.add(galleryAttachmentProvider);
    }
    return attachmentProviders;
  }

  /**
   * Appends the default providers to the fresh list from getAttachmentProviders. Because that list
   * is new on each call, addAll here cannot leak into another caller's list. Example: with the
   * defaults, the result is camera, file, location.
   */
  public List<AttachmentProvider> provideAttachmentProviders() {
    List<AttachmentProvider> attachmentProviders = getAttachmentProviders();
    attachmentProviders.addAll(provideDefaultAttachmentProviders());
    return attachmentProviders;
  }

  /**
   * Same as provideAttachmentProviders but without the default providers, so forms never offer
   * location.
   */
  public List<AttachmentProvider> provideFormAttachmentProviders() {
    return getAttachmentProviders();
  }

  /**
   * This chat reply bar gets the full provider list (camera, file, defaults) and the mapper built
   * from all three groups. The defaults are also passed separately.
   */
  public ReplyBarPresenter provideReplyBarPresenter(final ReplyBarPresenter.Ui ui) {
    return ReplyBarPresenter.create(
        ui,
        provideGetConfiguration(),
        provideListAttachmentMapper(),
        providePermissionResolver(),
        provideAttachmentProviders(),
        provideValidateAttachments(),
        provideMessagingAttachmentDialogPresenterErrorResolver(),
        provideMessagingAgentConfiguration().isActiveSendMessageAttachments(),
        provideDefaultAttachmentProviders(),
        provideIsNetworkAvailable(),
        provideTrackerManager(),
        provideHasToShowHighlight(),
        providePersistHighlightIsClosed(),
        provideHighlightViewDataSource(),
        provideLoadPartnerFromDatabase(),
        provideLoadConversationFromDatabase(),
        provideConversationRequestPublisher()
    );
  }

  /**
   * A new DefaultErrorFactory on every call.
   */
  public ErrorFactory provideDefaultErrorFactory() {
    return new DefaultErrorFactory();
  }

  /**
   * Attachments are checked against the configuration reached through a new ConfigurationAgent and
   * the inherited content type provider.
   */
  public ValidateAttachments provideValidateAttachments() {
    return ValidateAttachments.create(provideConfigurationAgent(), provideContentTypeProvider());
  }

  protected DeleteConversation provideDeleteConversation() {
    return new DeleteConversation(provideMessagingAgent());
  }

  public MarkMessageAsRead provideMarkMessageAsRead() {
    return MarkMessageAsRead.create(provideMessagingAgent());
  }

  /**
   * Shares the static unread counter and the notification pool, so the counter shown here matches
   * the one in the inbox and conversation presenters.
   */
  public CounterPresenter provideCounterPresenter(CounterPresenter.Ui ui) {
    return CounterPresenter.create(
        ui,
        provideCountUnreadMessages(),
        provideRegisterNotificationHandlerPool(),
        provideRtmMessageBus());
  }

  /**
   * Differs from provideReplyBarPresenter only in the mapper and provider list. Both come from the
   * form variants, which leave out the default providers. The defaults are still passed as their
   * own argument.
   */
  public ReplyBarPresenter provideFormMessagingAttachmentDialogBuilder(final ReplyBarPresenter.Ui ui) {
    return ReplyBarPresenter.create(
        ui,
        provideGetConfiguration(),
        provideFormListAttachmentProvider(),
        providePermissionResolver(),
        provideFormAttachmentProviders(),
        provideValidateAttachments(),
        provideMessagingAttachmentDialogPresenterErrorResolver(),
        provideMessagingAgentConfiguration().isActiveSendMessageAttachments(),
        provideDefaultAttachmentProviders(),
        provideIsNetworkAvailable(),
        provideTrackerManager(),
        provideHasToShowHighlight(),
        providePersistHighlightIsClosed(),
        provideHighlightViewDataSource(),
        provideLoadPartnerFromDatabase(),
        provideLoadConversationFromDatabase(),
        provideConversationRequestPublisher()
    );
  }

  /**
   * Wraps a new ConfigurationAgent. It is used by the action item presenter, the per-area provider
   * and the integration message presenter factory.
   */
  public IntegrationProviderList provideIntegrationProviderList() {
    return new IntegrationProviderList(provideConfigurationAgent());
  }

  @NonNull
  public HasToShowHighlight provideHasToShowHighlight() {
    return HasToShowHighlight.create(provideHighlightAgent());
  }

  @NonNull
  public PersistHighlightWhenClosed providePersistHighlightIsClosed() {
    return PersistHighlightWhenClosed.create(provideHighlightAgent());
  }

  /**
   * Built on the first call from the MessagingUI highlight provider and an empty
   * SparseArrayCompat. Later calls return the same object, so highlight state is kept across
   * presenters of this locator.
   */
  @NonNull
  public HighlightViewDataSource provideHighlightViewDataSource() {
    if (highlightViewDataSource == null) {
      highlightViewDataSource = HighlightViewDataSource.create(
          MessagingUI.getInstance().getMessagingHighlightProvider(),
          new SparseArrayCompat<>());
    }
    return highlightViewDataSource;
  }

  /**
   * Every MessagingException is forwarded unchanged to ui.showError. No error is mapped or
   * filtered.
   */
  public ErrorResolver<ReplyBarPresenter.Ui> provideMessagingAttachmentDialogPresenterErrorResolver() {
    return new ErrorResolver<ReplyBarPresenter.Ui>() {
      @Override public void displayError(@NonNull final MessagingException messagingException, @NonNull final ReplyBarPresenter.Ui ui) {
        ui.showError(messagingException);
      }
    };
  }

  /**
   * Builds a whole new MessagePresenterFactory for this call and asks it for one presenter, so
   * nothing is cached between calls.
   */
  public MessagePresenterInterface provideMessagePresenter(@NonNull final MessagePresenterInterface.Ui ui,
      @NonNull final MessagePresenterBinder binder, @NonNull final MessageClickListener messageClickListener,
      @NonNull final Context context, @NonNull final MessagePresenterFactory.Creator creator) {
    return provideMessagePresenterFactory(binder, messageClickListener, context).provideMessagePresenter(ui, creator);
  }

  /**
   * Each call creates a new registration use case, all bound to the single static pool.
   */
  protected RegisterToNotificationHandlerPool provideRegisterNotificationHandlerPool() {
    return RegisterToNotificationHandlerPool.create(provideNotificationHandlerPool());
  }

  /**
   * Ties the shared handler pool to a default handler built for this context and the session
   * provider. Work runs through an io SchedulersTransformer.
   */
  public NotificationCenter provideNotificationCenter(final Context context) {
    final SchedulersTransformer schedulersTransformer = SchedulersTransformer.createIo();
    return NotificationCenter.builder(
        provideNotificationHandlerPool(),
        provideDefaultNotificationHandler(context),
        provideSessionProvider())
        .transformer(schedulersTransformer)
        .build();
  }

  /**
   * A push is matched using the key and value read from the messaging configuration, and passed to
   * a new NotificationCenter.
   */
  public NotificationProcessor provideNotificationProcessor(final Context context) {
    return new NotificationProcessor(provideNotificationCenter(context),
        provideMessagingConfiguration().getMessagingPushKey(),
        provideMessagingConfiguration().getMessagingPushValue());
  }

  /**
   * Returns null when classChecker does not find the named class. RemoteInitialize and
   * RemoteLogout both receive this possibly null value.
   */
  @Nullable
  protected DeviceTokenProvider provideDeviceTokenProvider() {
    return classChecker.isPresent("com.oblera.knocker.android.Knocker") ?
        new MessagingKnockerDeviceTokenProvider() : null;
  }

  /**
   * Avatar display is read from the configuration flag at creation time. The selected-conversation
   * cache passed here is the static one, so all item presenters agree on the selection.
   */
  public InboxPresenterInterface provideInboxItemPresenter(InboxItemPresenter.Ui inboxView, InboxItemPresenterBinder binder, Context context) {
    return InboxItemPresenter.create(
        inboxView,
        binder,
        provideMemCacheSelectedConversation(),
        provideElapsedTimeDisplay(context),
        provideMessagingAgentConfiguration().isActiveDisplayAvatars(),
        provideLoadConversationFromDatabase(),
        provideGetConfiguration(),
        provideGetIconForIntegration(),
        provideGetIntegrationByName(),
        provideIntegrationIconUrlExtension(),
        provideLoadPartnerFromDatabase());
  }

  public DownloadFile provideDownloadFile() {
    return DownloadFile.create(provideFileAgent());
  }

  /**
   * Form mapper built from only the camera and file providers.
   */
  @NonNull
  public ListAttachmentMapper provideFormListAttachmentProvider() {
    return ListAttachmentMapper.create(provideCameraAttachmentProvider(), provideFileAttachmentProvider());
  }

  /**
   * The full mapper also includes the default providers. The camera provider is the stored field
   * instance, while the file provider and defaults are new.
   */
  @NonNull
  public ListAttachmentMapper provideListAttachmentMapper() {
    return ListAttachmentMapper.create(
        provideCameraAttachmentProvider(),
        provideFileAttachmentProvider(),
        provideDefaultAttachmentProviders());
  }

  /**
   * Overrides the superclass hook with the same construction as
   * provideUpdateIntegrationProviderList. Integrations come from provideIntegrationProviders and
   * icons from the generator.
   */
  @NonNull
  @Override
  public UpdateIntegrationProviderList provideIntegrationProviderListGenerator() {
    return new UpdateIntegrationProviderList(
        provideIntegrationProviders(),
        provideIntegrationProviderGenerator());
  }

  /**
   * Icons for generated providers are looked up in the list returned by the MessagingUI
   * integration icon provider.
   */
  public IntegrationProviderGenerator provideIntegrationProviderGenerator() {
    return new IntegrationProviderGeneratorImpl(provideGetIconForIntegration());
  }

  @NonNull
  public GetIntegrationByName provideGetIntegrationByName() {
    return GetIntegrationByName.create();
  }

  @NonNull
  public GetIntegrationContextByName provideGetIntegrationActionByName() {
    return GetIntegrationContextByName.Companion.create();
  }

  @NonNull
  public IntegrationsReady provideIntegrationsReady() {
    return IntegrationsReady.create();
  }

  @NonNull
  public IntegrationActions provideIntegrationActions() {
    return IntegrationActions.create();
  }

  public AttachmentProvider provideCameraAttachmentProvider() {
    return cameraAttachmentProvider;
  }

  public AttachmentProvider provideFileAttachmentProvider() {
    return MessagingFileAttachmentProvider.create(provideTemporaryFileProvider(), provideGenerateMessage());
  }

  /**
   * Default hook that returns an immutable empty list, so no integration providers exist unless a
   * subclass overrides it.
   */
  public List<IntegrationProvider> provideIntegrationProviders() {
    return Collections.emptyList();
  }

  @NonNull
  public GetIconForIntegration provideGetIconForIntegration() {
    return new GetIconForIntegration(provideIntegrationIconList());
  }

  public List<IntegrationIcon> provideIntegrationIconList() {
    return MessagingUI.getInstance().getIntegrationIconProvider().getIntegrationIcons();
  }

  /**
   * The icon URL extension comes straight from the messaging configuration and is shared by item
   * and inbox presenters.
   */
  @NonNull
  public String provideIntegrationIconUrlExtension() {
    return provideMessagingConfiguration().getIntegrationIconUrlExtension();
  }

  @NonNull
  public GenerateIntegrationCallbackUrl provideGenerateIntegrationCallbackUrl() {
    return new GenerateIntegrationCallbackUrl();
  }

  @NonNull
  public GenerateIntegrationWebViewUrl provideGenerateIntegrationWebViewUrl() {
    return GenerateIntegrationWebViewUrl.create();
  }

  /**
   * Returns the per-locator manager, so listeners registered through it are seen by every caller
   * of this locator.
   */
  @NonNull
  public IntegrationListenerManager provideIntegrationListenerManager() {
    return integrationListenerManager;
  }

  public ErrorResolver<ConversationPresenter.Ui> provideConversationContentErrorResolver() {
    return ConversationErrorResolver.create();
  }

  public ErrorResolver<InboxPresenter.Ui> provideInboxErrorResolver() {
    return new InboxErrorResolver();
  }

  /**
   * May return null. The notification creator and the message formatter both receive whatever
   * value it returns.
   */
  @Nullable
  public abstract UserNameProvider provideUserNameProvider();

  /**
   * Must not return null. It roots both the file manager and the temporary file provider, and is
   * also reached while the camera attachment provider field is initialized.
   */
  @NonNull
  protected abstract File provideDirectory();

  /**
   * Holds the location provider, left out when provideLocationProvider returns null. Example: with
   * the implementation shown, the list has exactly one element.
   */
  @NonNull
  public List<AttachmentProvider> provideDefaultAttachmentProviders() {
    List<AttachmentProvider> attachmentProviders = new ArrayList<>();
    final AttachmentProvider locationProvider = provideLocationProvider();
    if (locationProvider != null) {
      attachmentProviders.add(locationProvider);
    }
    return attachmentProviders;
  }

  /**
   * Default hook that offers no gallery, so getAttachmentProviders skips that slot.
   */
  public AttachmentProvider provideGalleryAttachmentProvider() {
    return null;
  }

  /**
   * These selection use cases, and DeleteBulkSelection below, all operate on the single static
   * bulk-delete cache, so an item added by one is counted and deleted by the others.
   */
  private AddToBulkSelection provideAddToBulkSelection() {
    return new AddToBulkSelection(provideDeleteBulkConversationDataSource());
  }

  private IsActiveBulkSelection provideActiveBulkSelection() {
    return new IsActiveBulkSelection(provideDeleteBulkConversationDataSource());
  }

  private RemoveFromBulkSelection provideRemoveFromBulkSelection() {
    return new RemoveFromBulkSelection(provideDeleteBulkConversationDataSource());
  }

  private GetSizeOfBulkSelection provideGetSizeOfBulkSelection() {
    return new GetSizeOfBulkSelection(provideDeleteBulkConversationDataSource());
  }

  /**
   * A new SplitParameters on each call, passed only to the inbox presenter.
   */
  private SplitParameters provideSplitParametersUtil() {
    return new SplitParameters();
  }

  private DeleteBulkSelection provideDeleteBulkConversations() {
    return new DeleteBulkSelection(provideMessagingAgent(), provideDeleteBulkConversationDataSource());
  }

  @NonNull
  public MessagingActivityClassProvider provideActivityClassProvider() {
    return activityClassProvider;
  }

  @NonNull
  public MemCacheBulkDeleteConversations provideDeleteBulkConversationDataSource() {
    return MEM_CACHE_BULK_DELETE_CONVERSATIONS;
  }

  public Intent provideInboxActivityIntent(final Context context) {
    return provideActivityClassProvider().getInboxActivityIntent(context);
  }

  public ConversationIntentInjector provideConversationIntentInjector() {
    return MessagingConversationIntentInjector.create(provideTimeProvider());
  }

  /**
   * Starts from the plain conversation activity intent and lets the conversation intent injector
   * write the conversation data and tracking extra into it.
   */
  public Intent provideConversationActivityIntent(
      final Context context,
      final CreateConversationData createConversationData,
      final String extraTrackingData) {
    return provideConversationIntentInjector().execute(
        provideConversationActivityIntent(context),
        createConversationData,
        extraTrackingData
    );
  }

  /**
   * The target activity class comes from the shared activity class provider.
   */
  public Intent provideConversationActivityIntent(final Context context) {
    return provideActivityClassProvider().getConversationActivityIntent(context);
  }

  /**
   * Same as the CreateConversationData variant, but the injector receives item type, item id,
   * partner id, subject and tracking data as separate values.
   */
  @NonNull
  public Intent provideConversationActivityIntent(
      final Context context,
      final String itemType,
      final String itemId,
      final String partnerId,
      final String subject,
      final String extraTrackingData) {
    return provideConversationIntentInjector().execute(
        provideConversationActivityIntent(context),
        itemType,
        itemId,
        partnerId,
        subject,
        extraTrackingData
    );
  }

  @NonNull
  public ConversationHeaderProvider provideConversationHeaderProvider() {
    return conversationHeaderProvider;
  }

  /**
   * Returns a factory, not a presenter. Each apply call builds a new FooterPresenter with its own
   * CompositeDisposable, and reads the partner loader and avatar flag at that moment rather than
   * when the factory was made.
   */
  public Function<FooterPresenter.Ui, FooterPresenter> provideFooterPresenterFactory() {
    return ui -> FooterPresenter.create(
        ExecutionContext.createIoMainThread(),
        new CompositeDisposable(),
        ui,
        provideLoadPartnerFromDatabase(),
        provideMessagingAgentConfiguration().isActiveDisplayAvatars());
  }

  private ConversationRequestPublisher provideConversationRequestPublisher(){
    return conversationRequestPublisher;
  }

  /**
   * Delegates to a new UiElapsedTimeDisplayFactory, so each call yields a display bound to the
   * given context.
   */
  @Override public MessagingElapsedTimeDisplay provideElapsedTimeDisplay(final Context context) {
    return provideUiElapsedTimeDisplayFactory().create(context);
  }

  @NonNull
  public UiElapsedTimeDisplayFactory provideUiElapsedTimeDisplayFactory() {
    return new UiElapsedTimeDisplayFactory();
  }

  /**
   * Sending builds a new messaging agent, file agent and DAO chain. It uses an io transformer and
   * checks first, through DoesConversationExist, whether the conversation exists.
   */
  public SendMessage provideSendMessage() {
    return SendMessage.create(provideMessagingAgent(),
        provideFileAgent(),
        provideGenerateMessage(),
        provideUpdateMessageDAO(), SchedulersTransformer.createIo(),
        provideConversationExist());
  }

  public LoadMessageFromDatabase provideGetMessageInDatabase() {
    return LoadMessageFromDatabase.create(provideMessagingAgent());
  }

  public LoadConversationFromDatabase provideLoadConversationFromDatabase() {
    return LoadConversationFromDatabase.create(provideConversationAgent());
  }

  /**
   * A new agent per call over the inherited conversation repository and authenticated agent.
   */
  public ConversationAgent provideConversationAgent() {
    return ConversationAgent.create(
        provideConversationRepository(),
        provideAuthenticatedAgent());
  }

  public PartnerAgent providePartnerAgent() {
    return PartnerAgent.create(providePartnerRepository());
  }

  public DownloadPriorityManager provideDownloadPriorityManager() {
    return new CacheDownloadPriorityManager();
  }

  public RegisterDeviceAgent provideRegisterDeviceAgent() {
    return RegisterDeviceAgent.create(
        provideRegisterDeviceRepository(),
        provideUnregisterDeviceRepository(),
        provideAuthenticatedAgent());
  }

  /**
   * Register and persistence sources are added in that order. The unregister repository below uses
   * the same persistence source after its own.
   */
  public RegisterDeviceRepository provideRegisterDeviceRepository() {
    return RegisterDeviceRepository
        .builder()
        .dataSource(provideRegisterDeviceDataSource())
        .dataSource(providePersistencePushDataSource())
        .repositoryPattern(provideRepositoryPattern())
        .build();
  }

  public UnregisterDeviceRepository provideUnregisterDeviceRepository() {
    return UnregisterDeviceRepository
        .builder()
        .addDataSource(provideUnregisterDeviceDataSource())
        .addDataSource(providePersistencePushDataSource())
        .repositoryPattern(provideRepositoryPattern())
        .build();
  }

  /**
   * Logout also receives the locator itself as the fourth argument. The device token provider
   * passed here may be null when the class checked in provideDeviceTokenProvider is not found.
   */
  public Logout provideLogoutUseCase() {
    return RemoteLogout.create(
        provideRegisterDeviceAgent(),
        provideDeviceTokenProvider(),
        provideConnectToRtm(),
        this,
        provideBlockAgent(),
        provideMessagingAgent(),
        provideCounterAgent(),
        provideFileManager(),
        provideDatabaseDataSource(),
        provideRegisterToRtmEvents(),
        ObservableExecutor.Companion.createIO());
  }

  /**
   * Creates the static counter on the first call from the counter agent and configuration, then
   * returns it on every later call from any locator instance. The check is not synchronized.
   */
  protected CountUnreadMessages provideCountUnreadMessages() {
    if (memCountUnreadMessages == null) {
      memCountUnreadMessages = new CountUnreadMessages(provideCounterAgent(), provideMessagingAgentConfiguration());
    }
    return memCountUnreadMessages;
  }

  /**
   * Every dependency is rebuilt per call, including a new SimpleFileManager over provideDirectory.
   */
  private FileAgent provideFileAgent() {
    return FileAgent.create(
        provideAuthenticatedAgent(),
        provideUploadFileFactory(),
        provideCredentialsRepository(),
        provideFileManager(),
        provideDownloadFileRepository(),
        provideGetAttachmentRequestFactory(),
        provideUpdateMessageDAO(),
        provideUploadFileMapper(),
        provideSubscriptionPool()
    );
  }

  private UploadFileMapper provideUploadFileMapper() {
    return UploadFileMapper.create();
  }

  /**
   * A new file manager each call, rooted at the subclass directory and checking permissions
   * through the inherited permission resolver.
   */
  public FileManager provideFileManager() {
    return SimpleFileManager.create(provideDirectory(), providePermissionResolver(), provideContentTypeProvider());
  }

  public InboxToolbarRouting provideInboxToolbarRouting() {
    return MessagingUI.getInstance().getInboxToolbarRouting();
  }

  /**
   * The temporary file provider writes under provideDirectory using the inherited content type
   * provider and file prefix.
   */
  @NonNull
  public TemporaryFileProvider provideTemporaryFileProvider() {
    return new MessagingTemporaryFileProvider(provideDirectory(), provideContentTypeProvider(), provideFilePrefix());
  }

  /**
   * The disk cache source is listed before the API client source. Both are given to the repository
   * together with the repository pattern.
   */
  private FileRepository provideDownloadFileRepository() {
    final List<FileDataSource> fileDataSources = new ArrayList<>();
    fileDataSources.add(provideDiskCacheFileDataSource());
    fileDataSources.add(provideApiClientDownloadFileDataSource());
    return FileRepository.create(fileDataSources, provideRepositoryPattern());
  }

  public DiskCacheFileDataSource provideDiskCacheFileDataSource() {
    return DiskCacheFileDataSource.create(provideFileManager(), provideUpdateMessageDAO());
  }

  /**
   * The API download source runs on RxJava's io scheduler and shares the DAO-based message updates
   * with the disk cache source, each through its own new file manager.
   */
  public FileDataSource provideApiClientDownloadFileDataSource() {
    return FileApiClient.create(provideDownloadFileApiRest(), provideFileManager(), provideUpdateMessageDAO(),
        Schedulers.io());
  }

  /**
   * Each presenter starts with its own empty HashSet and CompositeDisposable. The notification
   * data source and handler pool are the shared instances.
   */
  public DirectReplyPresenter provideDirectReplyPresenter(final DirectReplyPresenter.Ui ui, final Context context, final NotificationMessage notificationMessage) {
    return DirectReplyPresenter.Companion.create(
        ExecutionContext.createIoMainThread(),
        new CompositeDisposable(),
        ui,
        provideSendMessage(),
        provideNotificationDataSource(),
        provideRegisterNotificationHandlerPool(),
        new HashSet<>(),
        provideCancelNotification(context),
        context,
        provideMarkMessageAsRead(),
        provideTrackerManager(),
        notificationMessage);
  }

  /**
   * Marking a notification read goes through the shared notification data source and a new
   * MarkMessageAsRead use case.
   */
  @NonNull
  public MarkNotificationAsRead provideMarkNotificationAsRead() {
    return MarkNotificationAsRead.create(provideNotificationDataSource(), provideMarkMessageAsRead());
  }

  public GetLocationAddress provideLocationAddress() {
    return new GetLocationAddress((provideLocationAgent()));
  }

  public GetLocationAutocompletePredictions provideGetLocationAutocompletePredictions() {
    return new GetLocationAutocompletePredictions();
  }

  @NonNull
  public ScreenUtils provideScreenUtils() {
    return ScreenUtils.create();
  }

  /**
   * Work started by the SingleExecutor is added to the locator's compositeDisposable, so
   * closeSession can stop it. The executor uses an io-to-main-thread transformer.
   */
  public InitializeMessaging provideInitializeMessaging() {
    return RemoteInitialize.create(
        provideRegisterDeviceAgent(),
        SingleExecutor.create(compositeDisposable, SchedulersTransformer.createIoMainThread()),
        provideDeviceTokenProvider(),
        provideConnectToRtm());
  }

  /**
   * Resets everything this class shares after the superclass has closed its own part. The static
   * objects are cleared in place rather than replaced, so later calls return the same instances.
   */
  @Override
  public void closeSession(){
    super.closeSession();
    // clear() disposes every held subscription and leaves the container usable, whereas dispose()
    // would make later additions be disposed immediately, breaking the next
    // provideInitializeMessaging call.
    compositeDisposable.clear();
    MEM_CACHE_SELECTED_CONVERSATION.clear();
    MEM_CACHE_BULK_DELETE_CONVERSATIONS.deactivate();
    // The pool and counter are created lazily, so they may still be null if no presenter has asked
    // for them.
    if (ObjectsUtils.isNonNull(notificationHandlerPool)) {
      notificationHandlerPool.clear();
    }
    if (ObjectsUtils.isNonNull(memCountUnreadMessages)) {
      memCountUnreadMessages.clear();
    }
  }

  public MessagingImageResourceProvider provideMessagingImageResourceProvider(){
    return MessagingUI.getInstance().getImageResourceProvider();
  }

  /**
   * Location message presenters use a new MessagingLatLngUtil and the inherited execution context
   * factory.
   */
  public LocationMessagePresenterFactory provideLocationMessagePresenterFactory() {
    return LocationMessagePresenterFactory.create(
        provideLatLngUtil(),
        provideExecutionContextFactory());
  }

  public IntegrationMessagePresenterFactory provideIntegrationMessagePresenterFactory() {
    return IntegrationMessagePresenterFactory.create(
        provideIntegrationMessageUtil(),
        provideExecutionContextFactory(),
        provideIntegrationProviderList(),
        provideGenerateIntegrationCallbackUrl(),
        provideTrackerManager(),
        provideConversationRequestPublisher());
  }

  /**
   * The message status display flag is read from the configuration at creation time. The status
   * printer and the elapsed-time display are built for the given context.
   */
  public MessagePresenterFactory provideMessagePresenterFactory(@NonNull final MessagePresenterBinder binder, @NonNull final MessageClickListener messageClickListener, @NonNull final Context context) {
    return MessagePresenterFactory.create(binder,
        messageClickListener,
        provideDownloadPriorityManager(),
        provideDownloadFile(),
        providePermissionResolver(),
        provideUpdateMessageDAO(),
        isActiveDisplayMessageStatus(),
        context,
        provideDeleteMessage(),
        provideMessageStatusPrinter(context),
        provideValidateAttachmentStatus(),
        provideUpdateAttachmentStatus(),
        provideMessageClickHandler(),
        provideGetPartnerFromConversationId(),
        provideIsNetworkAvailable());
  }

  public GetPartnerFromConversationId provideGetPartnerFromConversationId() {
    return GetPartnerFromConversationId.create(providePartnerAgent());
  }

  public MessageClickHandler provideMessageClickHandler() {
    return MessageClickHandler.create();
  }

  public UpdateAttachmentStatus provideUpdateAttachmentStatus() {
    return UpdateAttachmentStatus.create(provideMessagingAgent());
  }

  public ValidateAttachmentStatus provideValidateAttachmentStatus() {
    return ValidateAttachmentStatus.create(provideGetMessageDAO(),provideUpdateMessageDAO());
  }

  /**
   * Pairs a context-bound elapsed-time display with the message status printer idling resource
   * from IdlingResourcesManager.
   */
  public MessageStatusPrinter provideMessageStatusPrinter(@NonNull final Context context) {
    return new MessageStatusPrinter(provideElapsedTimeDisplay(context), IdlingResourcesManager.INSTANCE.getMessageStatusPrinter());
  }

  public DeleteMessage provideDeleteMessage() {
    return DeleteMessage.create(provideMessagingAgent());
  }

  /**
   * The text renderer factory passed as the second argument is a separate instance from the one
   * placed inside the set.
   */
  @NonNull
  public MessageRendererFactory provideMessageRendererFactory(@Nullable final Bundle savedInstanceState, @NonNull final RequestManager requestManager) {
    return MessageRendererFactory.create(provideRendererFactories(savedInstanceState, requestManager), provideTextMessageRendererFactory(requestManager));
  }

  /**
   * Uses a HashSet, so iteration order is not the insertion order. Five factories are added. When
   * location messages are disabled, the location slot holds a second TextRendererFactory, and
   * whether the set keeps both depends on that class's equals.
   */
  public Set<RendererFactory> provideRendererFactories(@Nullable final Bundle savedInstanceState, @NonNull final RequestManager requestManager) {
    final Set<RendererFactory> renderers = new HashSet<>();
    renderers.add(provideTextMessageRendererFactory(requestManager));
    renderers.add(provideImageRendererFactory(requestManager));
    renderers.add(provideFileMessageRendererFactory(requestManager));
    renderers.add(provideLocationMessageRendererFactory(savedInstanceState, requestManager));
    renderers.add(provideIntegrationMessageRendererFactory(requestManager));
    return renderers;
  }

  public RendererFactory<TextInMessageRenderer> provideTextMessageRendererFactory(@NonNull final RequestManager requestManager) {
    return TextRendererFactory.create(requestManager, provideMessagingImageResourceProvider());
  }

  public RendererFactory<ImageInMessageRenderer> provideImageRendererFactory(@NonNull final RequestManager requestManager) {
    return ImageRendererFactory.create(provideContentTypeProvider(), requestManager, provideMessagingImageResourceProvider());
  }

  public RendererFactory<FileInMessageRenderer> provideFileMessageRendererFactory(@NonNull final RequestManager requestManager) {
    return FileRendererFactory.create(provideContentTypeProvider(), requestManager, provideMessagingImageResourceProvider());
  }

  /**
   * Falls back to a text renderer factory when the configuration disables location messages, so
   * those messages still render as text. The location branch builds two separate
   * MessagingLatLngUtil instances, one for the validator and one passed directly.
   */
  public RendererFactory provideLocationMessageRendererFactory(@Nullable final Bundle savedInstanceState, @NonNull final RequestManager requestManager) {
    return isActiveLocationMessage() ?
        LocationRendererFactory.create(savedInstanceState,
            requestManager,
            provideLocationMessagePresenterFactory(),
            provideMessagingImageResourceProvider(),
            LocationMessageValidator.create(provideLatLngUtil()),
            provideLatLngUtil(),
            provideUriProviderWrapper(),
            provideBitmapExtractor(),
            provideDeleteMessage()) :
        TextRendererFactory.create(requestManager, provideMessagingImageResourceProvider());
  }

  public RendererFactory provideIntegrationMessageRendererFactory(@NonNull final RequestManager requestManager) {
    return IntegrationRendererFactory.create(requestManager, provideIntegrationMessagePresenterFactory());
  }

  @NonNull
  public HighlightViewManager provideHighlightViewManager() {
    return HighlightViewManager.create();
  }

  public BitmapExtractor provideBitmapExtractor() {
    return BitmapExtractor.create();
  }

  public UriProviderWrapper provideUriProviderWrapper() {
    return UriProviderWrapper.create();
  }

  @NonNull
  public AlertDialogUtils provideAlertDialogUtils() {
    return AlertDialogUtils.create();
  }

  /**
   * Both flags are read from the configuration on every call, not cached.
   */
  private boolean isActiveLocationMessage() {
    return provideMessagingAgentConfiguration().isActiveLocationMessage();
  }

  private boolean isActiveDisplayMessageStatus() {
    return provideMessagingAgentConfiguration().isActiveDisplayMessageStatus();
  }

  /**
   * Combines a new notification creator for this context with the shared notification data source.
   */
  public NotificationHandler provideDefaultNotificationHandler(final Context context) {
    return new DefaultMessagingNotificationHandler(provideNotificationCreator(context), provideNotificationDataSource());
  }

  /**
   * Connects through the RTM connection agent from the inherited rtmObjectLocator.
   */
  public ConnectToRtm provideConnectToRtm() {
    return new ConnectToRtm(rtmObjectLocator().provideRtmConnectionAgent());
  }

  /**
   * Ignores the context and returns a default-built resource provider on each call. Subclasses can
   * override it to supply real resources.
   */
  @NonNull
  public MessagingNotificationResourceProvider provideNotificationResourceProvider(@NonNull final Context context) {
    return MessagingNotificationResourceProvider.builder().build();
  }

  @NonNull
  public SimpleItemAnimator provideMessagesAnimator() {
    final DefaultItemAnimator defaultItemAnimator = new DefaultItemAnimator();
    // With change animations off, RecyclerView rebinds a changed item in place instead of
    // cross-fading between old and new views, so updates such as status changes do not flicker.
    defaultItemAnimator.setSupportsChangeAnimations(false);
    return defaultItemAnimator;
  }
}
