/*
 * Builds the messaging layer's object graph on demand: database access objects over one shared
 * database owner, REST services made by a messaging or a location builder, mappers, repositories
 * that combine database, memory and network sources, and the agents and use cases on top of them.
 * Concrete subclasses supply the session, host URLs, context, ads and display pieces through the
 * abstract methods, and may override any non-private provider to swap one piece. Most providers
 * assemble their objects again on every call. The database owner, the two subscription pools and
 * the in-memory caches sit in static fields shared by every instance, and closeSession empties the
 * caches and pools. The real-time bus and the real-time event registration are built once per
 * instance in the constructor, while the real-time locator is built lazily on first use.
 */
package com.oblera.domain.messaging;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;

import com.oblera.domain.messaging.action.ConversationExtractor;
import com.oblera.domain.messaging.action.GenerateNewMessageTimestampId;
import com.oblera.domain.messaging.action.GetAttachmentRequestFactory;
import com.oblera.domain.messaging.action.GetTimestampFromUUID;
import com.oblera.domain.messaging.action.SchedulersTransformer;
import com.oblera.domain.messaging.action.SingleExecutor;
import com.oblera.domain.messaging.action.SplitParameters;
import com.oblera.domain.messaging.action.UpdateIntegrationProviderList;
import com.oblera.domain.messaging.action.UpdateMessageTimelineAndGroup;
import com.oblera.domain.messaging.actions.GenerateMessage;
import com.oblera.domain.messaging.attachment.ContentTypeProvider;
import com.oblera.domain.messaging.attachment.CredentialsRepository;
import com.oblera.domain.messaging.attachment.MessagingContentTypeProvider;
import com.oblera.domain.messaging.attachment.UploadFileFactory;
import com.oblera.domain.messaging.attachment.UploadFileRepositoryFactory;
import com.oblera.domain.messaging.attachment.credentials.ApiClientCredentialsDataSource;
import com.oblera.domain.messaging.attachment.credentials.CredentialsApiRest;
import com.oblera.domain.messaging.attachment.download.DownloadFileApiRest;
import com.oblera.domain.messaging.base.Callable;
import com.oblera.domain.messaging.base.MessagingRepositoryPattern;
import com.oblera.domain.messaging.base.api.RestBuilder;
import com.oblera.domain.messaging.base.session.AuthenticatedAgent;
import com.oblera.domain.messaging.base.session.SessionProvider;
import com.oblera.domain.messaging.base.time.SystemTimeProvider;
import com.oblera.domain.messaging.base.time.TimeProvider;
import com.oblera.domain.messaging.database.MessagingDatabaseOwner;
import com.oblera.domain.messaging.database.dao.AtomicDatabaseHandler;
import com.oblera.domain.messaging.database.dao.ConsumerDatabaseHandler;
import com.oblera.domain.messaging.database.dao.FlowableDatabaseHandler;
import com.oblera.domain.messaging.database.dao.ObservableDatabaseHandler;
import com.oblera.domain.messaging.database.dao.SingleDatabaseHandler;
import com.oblera.domain.messaging.database.dao.conversation.DeleteAllConversationsDAO;
import com.oblera.domain.messaging.database.dao.conversation.DeleteConversationDAO;
import com.oblera.domain.messaging.database.dao.conversation.GetConversationDAO;
import com.oblera.domain.messaging.database.dao.conversation.GetConversationsListDAO;
import com.oblera.domain.messaging.database.dao.conversation.InsertConversationDAO;
import com.oblera.domain.messaging.database.dao.conversation.UpdateConversationDAO;
import com.oblera.domain.messaging.database.dao.conversation.UpdateRtmConversationDAO;
import com.oblera.domain.messaging.database.dao.message.DeleteAllMessagesDAO;
import com.oblera.domain.messaging.database.dao.message.DeleteMessageDAO;
import com.oblera.domain.messaging.database.dao.message.GetMessageDAO;
import com.oblera.domain.messaging.database.dao.message.GetMessagesListDAO;
import com.oblera.domain.messaging.database.dao.message.InsertMessageDAO;
import com.oblera.domain.messaging.database.dao.message.UpdateMessageDAO;
import com.oblera.domain.messaging.database.dao.partner.DeleteAllPartnersDAO;
import com.oblera.domain.messaging.database.dao.partner.GetPartnerDAO;
import com.oblera.domain.messaging.database.dao.partner.InsertPartnerDAO;
import com.oblera.domain.messaging.database.dao.partner.UpdatePartnerDAO;
import com.oblera.domain.messaging.database.dao.user.GetUserDAO;
import com.oblera.domain.messaging.database.dao.user.UpdateUserDAO;
import com.oblera.domain.messaging.factory.ExecutionContextFactory;
import com.oblera.domain.messaging.model.Configuration;
import com.oblera.domain.messaging.model.ConfigurationMapper;
import com.oblera.domain.messaging.model.CreateConversationRequestMapper;
import com.oblera.domain.messaging.model.IntegrationAuthMapper;
import com.oblera.domain.messaging.model.LocationAddressMapper;
import com.oblera.domain.messaging.model.RealTimeStatusRepository;
import com.oblera.domain.messaging.model.rtm.RtmMessage;
import com.oblera.domain.messaging.repositories.mapper.AttachmentApiMapper;
import com.oblera.domain.messaging.repositories.mapper.AttachmentDTOMapper;
import com.oblera.domain.messaging.repositories.mapper.ConversationMessagesApiMapper;
import com.oblera.domain.messaging.repositories.mapper.ConversationsListApiMapper;
import com.oblera.domain.messaging.repositories.mapper.CreateConversationApiMapper;
import com.oblera.domain.messaging.repositories.mapper.IntegrationAuthDTOMapper;
import com.oblera.domain.messaging.repositories.mapper.IntegrationContextApiMapper;
import com.oblera.domain.messaging.repositories.mapper.IntegrationMapper;
import com.oblera.domain.messaging.repositories.mapper.LocationAddressDTOMapper;
import com.oblera.domain.messaging.repositories.mapper.MessageApiMapper;
import com.oblera.domain.messaging.repositories.mapper.MessageTypeApiMapper;
import com.oblera.domain.messaging.repositories.mapper.MessageTypeMapper;
import com.oblera.domain.messaging.repositories.mapper.MessagesListApiMapper;
import com.oblera.domain.messaging.repositories.mapper.MimeTypeDTOMapper;
import com.oblera.domain.messaging.repositories.repository.BlockRepository;
import com.oblera.domain.messaging.repositories.repository.ConversationRepository;
import com.oblera.domain.messaging.repositories.repository.CounterRepository;
import com.oblera.domain.messaging.repositories.repository.HighlightRepository;
import com.oblera.domain.messaging.repositories.repository.InboxRepository;
import com.oblera.domain.messaging.repositories.repository.IntegrationAuthRepository;
import com.oblera.domain.messaging.repositories.repository.LocationRepository;
import com.oblera.domain.messaging.repositories.repository.MessagesRepository;
import com.oblera.domain.messaging.repositories.repository.PartnerRepository;
import com.oblera.domain.messaging.repositories.repository.RtmStatusRepository;
import com.oblera.domain.messaging.repositories.source.ConversationApiClient;
import com.oblera.domain.messaging.repositories.source.ConversationDataSource;
import com.oblera.domain.messaging.repositories.source.ConversationRequestExtractor;
import com.oblera.domain.messaging.repositories.source.ImmutableSessionProvider;
import com.oblera.domain.messaging.repositories.source.MessagingRestBuilder;
import com.oblera.domain.messaging.repositories.source.blocking.BlockApiClient;
import com.oblera.domain.messaging.repositories.source.blocking.BlockingApiRest;
import com.oblera.domain.messaging.repositories.source.configuration.ConfigurationApiClient;
import com.oblera.domain.messaging.repositories.source.configuration.ConfigurationApiRest;
import com.oblera.domain.messaging.repositories.source.configuration.ConfigurationDataSource;
import com.oblera.domain.messaging.repositories.source.configuration.MemCacheConfigurationDataSource;
import com.oblera.domain.messaging.repositories.source.headers.McVersionHeader;
import com.oblera.domain.messaging.repositories.source.headers.VersionHeader;
import com.oblera.domain.messaging.repositories.source.highlight.HighlightDataSource;
import com.oblera.domain.messaging.repositories.source.highlight.SharedPreferencesHighlightDataSource;
import com.oblera.domain.messaging.repositories.source.inbox.ConversationApiRest;
import com.oblera.domain.messaging.repositories.source.inbox.InboxApiClient;
import com.oblera.domain.messaging.repositories.source.inbox.InboxMemCache;
import com.oblera.domain.messaging.repositories.source.inbox.InboxParametersMapper;
import com.oblera.domain.messaging.repositories.source.integration.IntegrationAuthApiClient;
import com.oblera.domain.messaging.repositories.source.integration.IntegrationAuthApiRest;
import com.oblera.domain.messaging.repositories.source.integration.IntegrationAuthDataSource;
import com.oblera.domain.messaging.repositories.source.interceptor.MessagingRequestInterceptor;
import com.oblera.domain.messaging.repositories.source.location.LocationApiClient;
import com.oblera.domain.messaging.repositories.source.location.LocationApiRest;
import com.oblera.domain.messaging.repositories.source.location.LocationDataSource;
import com.oblera.domain.messaging.repositories.source.message.DatabaseDataSource;
import com.oblera.domain.messaging.repositories.source.message.MessageApiRest;
import com.oblera.domain.messaging.repositories.source.message.MessagesApiClient;
import com.oblera.domain.messaging.repositories.source.push.RegisterDeviceApiDataSource;
import com.oblera.domain.messaging.repositories.source.push.RegisterDeviceApiRest;
import com.oblera.domain.messaging.repositories.source.push.RegisterDeviceDataSource;
import com.oblera.domain.messaging.repositories.source.push.SharedPreferencesDeviceDataSource;
import com.oblera.domain.messaging.repositories.source.push.UnregisterDeviceApiDataSource;
import com.oblera.domain.messaging.repositories.source.push.UnregisterDeviceApiRest;
import com.oblera.domain.messaging.repositories.source.push.UnregisterDeviceDataSource;
import com.oblera.domain.messaging.repositories.source.rtm.MemCacheRtmStatusDataSource;
import com.oblera.domain.messaging.repositories.source.rtm.RtmMessageBus;
import com.oblera.domain.messaging.repositories.source.rtm.RtmStatusInternalDataSource;
import com.oblera.domain.messaging.repositories.source.unreadcounter.UnreadCounterApiClient;
import com.oblera.domain.messaging.repositories.source.unreadcounter.UnreadCounterApiRest;
import com.oblera.domain.messaging.repositories.source.unreadcounter.UnreadCounterMemCache;
import com.oblera.domain.messaging.tracking.TrackerManager;
import com.oblera.domain.messaging.usecases.BlockingUseCase;
import com.oblera.domain.messaging.usecases.CloseSession;
import com.oblera.domain.messaging.usecases.GetIntegrationFlowUrl;
import com.oblera.domain.messaging.usecases.GetItem;
import com.oblera.domain.messaging.usecases.GetItemInfo;
import com.oblera.domain.messaging.usecases.ItemIdExtractor;
import com.oblera.domain.messaging.usecases.ItemIdFromConversationRequest;
import com.oblera.domain.messaging.usecases.ItemTypeIdExtractor;
import com.oblera.domain.messaging.usecases.RegisterToRtmEvents;
import com.oblera.domain.messaging.usecases.SendRtmEvent;
import com.oblera.domain.messaging.utils.ClassChecker;
import com.oblera.domain.messaging.utils.FileOpener;
import com.oblera.domain.messaging.utils.IdlingResourcesManager;
import com.oblera.domain.messaging.utils.MessagingElapsedTimeDisplay;
import com.oblera.domain.messaging.utils.MessagingExternalFileOpener;
import com.oblera.domain.messaging.utils.MessagingPermissionResolver;
import com.oblera.domain.messaging.utils.MessagingUriProvider;
import com.oblera.domain.messaging.utils.ObjectsUtils;
import com.oblera.domain.messaging.utils.SubscriptionPool;
import com.oblera.domain.messaging.utils.UriProvider;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import okhttp3.OkHttpClient;

import timber.log.Timber;

/**
 * Implements CloseSession, so the same object that lazily creates the static memory caches is the
 * one asked to empty them. The constructor already calls several overridable providers (DAOs,
 * tracker, message bus), so a subclass override of those runs before the subclass's own fields are
 * assigned and must not depend on them.
 */
@SuppressWarnings({"PMD.ExcessivePublicCount"})
public abstract class MessagingObjectLocator implements CloseSession {

    // Read only on the first construction in the process; later constructions skip database
    // creation while databaseOwner is set, so they never use this name again.
    private static final String DATABASE_NAME = "messaging_db";
    // Shared by every locator instance; created once by the first constructor call
    private static MessagingDatabaseOwner databaseOwner;

    // Default returned by provideFilePrefix and, with the next constant, by
    // provideFileCameraExtension; subclasses override those methods rather than these values.
    private static final String DEFAULT_FILE_PREFIX = "MC_";
    private static final String DEFAULT_CAMERA_SUFFIX = ".jpg";
    // Single clock shared by every push preferences data source. provideTimeProvider builds a
    // separate SystemTimeProvider per call, so overriding provideTimeProvider does not change the
    // clock used here.
    private static final TimeProvider TIME_PROVIDER = new SystemTimeProvider();

    // Static, so every locator instance hands out the same pool; closeSession clears it together
    // with the configuration pool below.
    @NonNull
    private static final SubscriptionPool<Boolean> SUBSCRIPTION_POOL = SubscriptionPool.create();
    @NonNull
    private static final SubscriptionPool<Configuration> CONFIGURATION_SUBSCRIPTION_POOL = SubscriptionPool.create();

    // These four caches start as null and are created by their provider on first request, then
    // shared by all instances. closeSession checks each for null, so a cache that was never
    // requested is simply skipped, and a cleared cache keeps its instance and settings.
    private static InboxMemCache inboxMemCache;
    private static MemCacheRtmStatusDataSource memCacheComposingDataSource;
    private static UnreadCounterMemCache unreadCounterMemCache;
    private static ConfigurationDataSource memCacheConfigurationDataSource;

    protected final static String KNOCKER_CLASSPATH = "com.oblera.knocker.android.Knocker";
    protected final static String TRACKING_CLASSPATH = "com.oblera.domain.messaging.tracking.SPTMessagingEventTracker";
    @NonNull
    protected final ClassChecker classChecker = new ClassChecker();

    @NonNull
    private final MessagingConfiguration messagingConfiguration;
    // Package name plus ".imagesprovider"; for a package "com.example.app" this is
    // "com.example.app.imagesprovider". Returned by provideAuthority and handed to the file
    // opener.
    @NonNull
    private final String defaultAuthority;
    // Built once in the constructor; provideRegisterToRtmEvents returns this same object on every
    // call, together with the CompositeDisposable created for it.
    @NonNull
    private final RegisterToRtmEvents registerToRtmEvents;
    @NonNull
    private final MessagingAgentConfiguration messagingAgentConfiguration;

    // Handed to the RtmMessageBus in the constructor; as an RxJava PublishSubject it delivers to a
    // subscriber only the items emitted after that subscriber joined.
    @NonNull
    private final PublishSubject<RtmMessage> rtmBus;
    @NonNull
    private final RtmMessageBus rtmMessageBus;

    // Defers building the real-time locator until rtmObjectLocator() is first called, then returns
    // the stored instance; the stored instance belongs to this locator, not to the class.
    private final Callable<RtmObjectLocator> lazyRtmObjectLocator;
    private RtmObjectLocator rtmObjectLocator;

    public MessagingObjectLocator(@NonNull final Context applicationContext,
                                  @NonNull final MessagingAgentConfiguration messagingAgentConfiguration) {
        // Must be assigned before the bus is built: the method reference
        // messagingConfiguration::isDebugMode evaluates its receiver immediately, and a null
        // receiver would throw NullPointerException during construction.
        messagingConfiguration = new MessagingConfiguration();
        rtmBus = PublishSubject.create();
        // The bus reads the debug flag through the supplier, so a later change to the
        // configuration's debug mode is seen by the bus without rebuilding it. It also receives a
        // new empty HashMap and the two idling resources from the shared IdlingResourcesManager.
        rtmMessageBus = new RtmMessageBus(
                messagingConfiguration::isDebugMode,
                rtmBus,
                new HashMap<>(),
                IdlingResourcesManager.INSTANCE.getBus(),
                IdlingResourcesManager.INSTANCE.getRealTimeConversation());
        // Nothing is built here; the lambda body runs only when called and passes this locator to
        // McRtmObjectLocator.create, so the real-time graph can use any provider of the finished
        // object.
        lazyRtmObjectLocator = () -> {
            if (ObjectsUtils.isNull(rtmObjectLocator)) {
                rtmObjectLocator = McRtmObjectLocator.create(MessagingObjectLocator.this);
            }
            return rtmObjectLocator;
        };
        // A null context fails with NullPointerException on this line, before the configuration
        // check below runs.
        final String packageName = applicationContext.getPackageName();

        // Checked before the configuration is stored, because its typing and presence flags are
        // read a few lines below to build RegisterToRtmEvents.
        ObjectsUtils.requireNonNull(messagingAgentConfiguration, "MessagingAgentConfiguration is null, we need a non-null configuration");
        this.messagingAgentConfiguration = messagingAgentConfiguration;
        defaultAuthority = packageName + ".imagesprovider";

        // Only the first locator in the process creates the owner and starts database creation on
        // the IO transformer; later locators, even with another context, reuse it. This must
        // precede the RegisterToRtmEvents construction, whose DAOs obtain the owner through
        // provideMessagingDatabaseCreator and would otherwise receive null.
        if (ObjectsUtils.isNull(databaseOwner)) {
            // Uses getApplicationContext so the static owner holds the application context rather
            // than whatever context the caller passed in, which could otherwise be kept alive for
            // the whole process.
            databaseOwner = MessagingDatabaseOwner.create(applicationContext.getApplicationContext(), DATABASE_NAME);
            databaseOwner.createDbNow(SchedulersTransformer.createIo());
        }
        // Wired with IO scheduler work, System::currentTimeMillis as its clock and a new
        // CompositeDisposable; the DAO and tracker arguments come from the overridable providers,
        // so an override of those takes effect here too.
        registerToRtmEvents = new RegisterToRtmEvents(
                messagingAgentConfiguration.isActiveUserTypingIndicator(),
                messagingAgentConfiguration.isActiveUserPresenceIndicator(),
                provideRtmMessageBus(),
                Schedulers.io(),
                provideUpdateRtmConversationDAO(),
                provideTrackerManager(),
                provideUpdateMessageDAO(),
                provideUpdatePartnerDAO(),
                provideDeleteConversationDAO(),
                System::currentTimeMillis,
                new CompositeDisposable());
    }

    // The time-to-live is read from the configuration only when the cache is first created; later
    // configuration changes do not reach the existing shared cache, and closeSession empties it
    // without rebuilding it.
    private InboxMemCache provideInboxMemCache() {
        if (ObjectsUtils.isNull(inboxMemCache)) {
            final int cacheTtlMilliseconds = provideMessagingConfiguration().getCacheTtlMilliseconds();
            inboxMemCache = InboxMemCache
                    .builder()
                    .setTimeToLive(cacheTtlMilliseconds)
                    .build();
        }
        return inboxMemCache;
    }

    // The first call creates the real-time locator through the lazy callable; every later call on
    // this instance returns the same object.
    protected RtmObjectLocator rtmObjectLocator() {
        return lazyRtmObjectLocator.call();
    }

    @NonNull
    public RtmMessageBus provideRtmMessageBus() {
        return rtmMessageBus;
    }

    // Returns the TrackerManager companion instance, the same object given to RegisterToRtmEvents
    // in the constructor.
    @NonNull
    public TrackerManager provideTrackerManager() {
        return TrackerManager.Companion.getInstance();
    }

    public abstract SessionProvider provideSessionProvider();

    @NonNull
    public abstract MessagingMemCacheSelectedConversation provideMemCacheSelectedConversation();

    @NonNull
    public abstract UpdateIntegrationProviderList provideIntegrationProviderListGenerator();

    @NonNull
    public abstract AdProvider createAdsProvider();

    protected abstract DisplayConversationMapper provideDisplayConversationMapper();

    public abstract String provideHostUrl();

    public abstract String provideLocationHostUrl();

    // Returns null unless a subclass overrides it; the value goes straight into LocationApiClient.
    public String provideApiKey(){
        return null;
    }

    public abstract Context provideApplicationContext();

    public abstract @NonNull
    ImmutableSessionProvider getImmutableSessionProvider();

    @NonNull
    public String provideFilePrefix() {
        return DEFAULT_FILE_PREFIX;
    }

    @NonNull
    public String provideFileCameraExtension() {
        return DEFAULT_CAMERA_SUFFIX;
    }

    // The database source is listed before the API client and the repository receives them in that
    // order. provideDatabaseDataSource is invoked twice, once for the list and once as the
    // dedicated database source; each invocation runs its whole provider chain again.
    @NonNull
    public ConversationRepository provideConversationRepository() {
        final List<ConversationDataSource> dataSources = Arrays.asList(
                provideDatabaseDataSource(),
                provideConversationApiClient());
        return ConversationRepository.create(dataSources,
                provideDatabaseDataSource(), provideRepositoryPattern(), provideSingleExecutorIO());
    }

    // Used by the conversation repository only; the messages repository builds its own executor
    // from SchedulersTransformer.createIo, so overriding this does not change that one.
    public SingleExecutor provideSingleExecutorIO() {
        return SingleExecutor.createIO();
    }

    // Combines user and partner reads, the request and response mappers, the conversation REST
    // service and the conversation-list read; every argument is provided again on each call.
    public ConversationApiClient provideConversationApiClient() {
        return ConversationApiClient.create(
                provideGetUserDAO(),
                provideGetPartnerDAO(),
                provideCreateConversationRequestMapper(),
                provideConversationApiRest(),
                provideCreateConversationApiMapper(),
                provideConversationsListApiMapper(),
                provideGetConversationsListDAO());
    }

    public ConversationsListApiMapper provideConversationsListApiMapper() {
        return ConversationsListApiMapper.create();
    }

    // Partner lookups come only from the local database through GetPartnerDAO; no network source
    // is added here.
    public PartnerRepository providePartnerRepository() {
        return PartnerRepository.create(provideGetPartnerDAO());
    }

    @NonNull
    public ExecutionContextFactory provideExecutionContextFactory() {
        return new ExecutionContextFactory();
    }

    // Calling this forces the lazy real-time locator to be created if it does not exist yet, since
    // the connection agent comes from it.
    protected SendRtmEvent provideSendEvent() {
        return SendRtmEvent.create(rtmObjectLocator().provideRtmConnectionAgent());
    }

    // Message generation gets content types, the insert DAO, the conversation/partner extractor
    // and the timestamp-id generator, which reads existing messages through GetMessageDAO.
    public GenerateMessage provideGenerateMessage() {
        return GenerateMessage.create(provideContentTypeProvider(),
                provideInsertMessageDAO(),
                provideConversationAndPartnerGenerator(), provideGenerateNewMessageTimestampId());
    }

    public GenerateNewMessageTimestampId provideGenerateNewMessageTimestampId() {
        return GenerateNewMessageTimestampId.create(provideGetMessageDAO());
    }

    // The extractor receives read and write DAOs for conversations, partners and the user.
    // provideUpdateConversationDAO builds one of these too, so each update DAO carries a complete
    // extractor graph of its own.
    public ConversationExtractor provideConversationAndPartnerGenerator() {
        return ConversationExtractor.create(
                provideGetConversationDAO(),
                provideInsertPartnerDAO(),
                provideInsertConversationDAO(),
                provideGetPartnerDAO(),
                provideUpdatePartnerDAO(),
                provideUpdateUserDAO(),
                provideGetUserDAO());
    }

    // Private, unlike provideUpdateUserDAO, so subclasses cannot replace the user read used by the
    // API clients and extractor.
    private GetUserDAO provideGetUserDAO() {
        return GetUserDAO.create(
                provideAtomicDatabaseHandler(),
                provideSingleDatabaseHandler());
    }

    public UpdateUserDAO provideUpdateUserDAO() {
        return UpdateUserDAO.create(
                provideAtomicDatabaseHandler(),
                provideSingleDatabaseHandler());
    }

    @NonNull
    public ContentTypeProvider provideContentTypeProvider() {
        return new MessagingContentTypeProvider();
    }

    @NonNull
    public PermissionResolver providePermissionResolver() {
        return new MessagingPermissionResolver(provideApplicationContext());
    }

    // REST services made through provideMessagingRestBuilder carry the session request interceptor
    // and full logging in debug mode.
    public DownloadFileApiRest provideDownloadFileApiRest() {
        return provideMessagingRestBuilder().build(DownloadFileApiRest.class);
    }

    public AttachmentDTOMapper provideAttachmentDTOMapper() {
        return new AttachmentDTOMapper();
    }

    protected BlockingUseCase provideBlockingUseCase() {
        return new BlockingUseCase(provideBlockAgent());
    }

    // Returns the static pool, so every instance and caller shares one pool of Boolean
    // subscriptions.
    @NonNull
    public SubscriptionPool<Boolean> provideSubscriptionPool() {
        return SUBSCRIPTION_POOL;
    }

    @NonNull
    public SubscriptionPool<Configuration> provideConfigurationSubscriptionPool() {
        return CONFIGURATION_SUBSCRIPTION_POOL;
    }

    public LocationAgent provideLocationAgent() {
        return new LocationAgent(provideLocationRepository(), provideLocationAddressMapper());
    }

    public LocationAddressMapper provideLocationAddressMapper() {
        return new LocationAddressMapper();
    }

    public GetAttachmentRequestFactory provideGetAttachmentRequestFactory() {
        return GetAttachmentRequestFactory.create(provideContentTypeProvider());
    }

    public DisplayAttachmentMapper provideDisplayAttachmentMapper() {
        return new DisplayAttachmentMapper();
    }

    @NonNull
    public String provideAuthority() {
        return defaultAuthority;
    }

    @NonNull
    public UriProvider provideUriProvider() {
        return new MessagingUriProvider();
    }

    @NonNull
    public abstract MessagingElapsedTimeDisplay provideElapsedTimeDisplay(Context context);

    // Lazily creates the shared static configuration cache; closeSession clears its content but
    // keeps the instance.
    @NonNull
    public ConfigurationDataSource provideMemCacheConfigurationDataSource() {
        if (ObjectsUtils.isNull(memCacheConfigurationDataSource)) {
            memCacheConfigurationDataSource = new MemCacheConfigurationDataSource();
        }
        return memCacheConfigurationDataSource;
    }

    // Builds a new messaging REST builder, so configuration requests carry the session headers;
    // responses are mapped with a ConfigurationMapper built from an integration mapper and a new
    // time provider.
    public ConfigurationDataSource provideApiConfigurationDataSource() {
        final RestBuilder restBuilder = provideMessagingRestBuilder();
        final ConfigurationApiRest configurationApiService = restBuilder.build(ConfigurationApiRest.class);
        return new ConfigurationApiClient(configurationApiService, provideConfigurationMapper());
    }

    public MimeTypeDTOMapper provideMimeTypeDTOMapper() {
        return new MimeTypeDTOMapper();
    }

    public IntegrationMapper provideIntegrationMapper() {
        return new IntegrationMapper();
    }

    public ConfigurationMapper provideConfigurationMapper() {
        return new ConfigurationMapper(provideIntegrationMapper(), provideTimeProvider());
    }

    // A new SystemTimeProvider on every call; the push data source uses the static TIME_PROVIDER
    // instead.
    public TimeProvider provideTimeProvider() {
        return new SystemTimeProvider();
    }

    // The credentials repository has a single API data source behind the session-aware REST
    // builder, and its own repository pattern instance.
    protected CredentialsRepository provideCredentialsRepository() {
        final RestBuilder restBuilder = provideMessagingRestBuilder();

        return CredentialsRepository.builder()
                .addDataSource(ApiClientCredentialsDataSource.create(restBuilder.build(CredentialsApiRest.class)))
                .repositoryPattern(provideRepositoryPattern())
                .build();
    }

    public MessageTypeMapper provideMessageTypeMapper() {
        return new MessageTypeMapper();
    }

    public CreateConversationRequestMapper provideCreateConversationRequestMapper() {
        return CreateConversationRequestMapper.create(provideMessageTypeMapper());
    }

    protected UploadFileFactory provideUploadFileFactory() {
        return UploadFileRepositoryFactory.create(provideRepositoryPattern());
    }

    // A new pattern per call, so each repository built here gets its own instance rather than
    // sharing one.
    @NonNull
    public MessagingRepositoryPattern provideRepositoryPattern() {
        return MessagingRepositoryPattern.create();
    }

    // Database source first, then the messages API client, plus a separate database source for
    // message writes. The executor is created here from SchedulersTransformer.createIo,
    // independent of provideSingleExecutorIO.
    public MessagesRepository provideMessagesRepository() {
        return MessagesRepository.builder()
                .addMessagesDataSource(provideDatabaseDataSource())
                .addMessagesDataSource(provideMessagesApiClient())
                .repositoryPattern(provideRepositoryPattern())
                .singleExecutor(SingleExecutor.create(SchedulersTransformer.createIo()))
                .messageDatabaseSource(provideDatabaseDataSource())
                .requestExtractor(ConversationRequestExtractor.create())
                .build();
    }

    public RegisterToRtmEvents provideRegisterToRtmEvents() {
        return registerToRtmEvents;
    }

    // This and the delete DAO below use the atomic handler only; both are also passed to
    // RegisterToRtmEvents in the constructor.
    public UpdateRtmConversationDAO provideUpdateRtmConversationDAO() {
        return UpdateRtmConversationDAO.create(provideAtomicDatabaseHandler());
    }

    public DeleteConversationDAO provideDeleteConversationDAO() {
        return DeleteConversationDAO.create(provideAtomicDatabaseHandler());
    }

    // Receives eighteen collaborators covering conversations, messages, partners and the user.
    // Every DAO reaches the database through handlers built on provideMessagingDatabaseCreator, so
    // all of them share the static owner unless that method is overridden.
    public DatabaseDataSource provideDatabaseDataSource() {
        return DatabaseDataSource.create(
                provideInsertConversationDAO(),
                provideUpdateConversationDAO(),
                provideGetConversationDAO(),
                provideInsertMessageDAO(),
                provideUpdateMessageDAO(),
                provideDeleteAllMessagesDAO(),
                provideGetMessagesListDAO(),
                provideInsertPartnerDAO(),
                provideUpdatePartnerDAO(),
                provideGetMessageDAO(),
                provideUpdateUserDAO(),
                provideDeleteMessageDAO(),
                provideDeleteAllConversationsDAO(),
                provideDeleteAllPartnersDAO(),
                provideDeleteConversationDAO(),
                provideGetConversationsListDAO(),
                provideGetPartnerDAO(),
                provideUpdateMessageTimelineAndGroup());
    }

    public UpdateMessageTimelineAndGroup provideUpdateMessageTimelineAndGroup() {
        return UpdateMessageTimelineAndGroup.create();
    }

    // Combines flowable, single and atomic handlers over the same owner, so one DAO can offer
    // streaming reads, one-shot reads and atomic work.
    public GetConversationsListDAO provideGetConversationsListDAO() {
        return GetConversationsListDAO.create(
                provideFlowableDatabaseHandler(),
                provideSingleDatabaseHandler(),
                provideAtomicDatabaseHandler());
    }

    // These delete-all DAOs use only the single handler over the shared owner.
    public DeleteAllConversationsDAO provideDeleteAllConversationsDAO() {
        return DeleteAllConversationsDAO.create(
                provideSingleDatabaseHandler());
    }

    public DeleteAllPartnersDAO provideDeleteAllPartnersDAO() {
        return DeleteAllPartnersDAO.create(
                provideSingleDatabaseHandler());
    }

    public DeleteMessageDAO provideDeleteMessageDAO() {
        return DeleteMessageDAO.create(
                provideSingleDatabaseHandler());
    }

    public DeleteAllMessagesDAO provideDeleteAllMessagesDAO() {
        return DeleteAllMessagesDAO.create(
                provideSingleDatabaseHandler());
    }

    @NonNull
    public MessagingAgentConfiguration provideMessagingAgentConfiguration() {
        return messagingAgentConfiguration;
    }

    public LocationRepository provideLocationRepository() {
        return new LocationRepository(provideLocationApiClient());
    }

    // The API key may be null, since provideApiKey returns null unless overridden.
    public LocationDataSource provideLocationApiClient() {
        return new LocationApiClient(provideApiKey(), provideLocationApiRest(), provideLocationApiResultItem());
    }

    public LocationAddressDTOMapper provideLocationApiResultItem() {
        return new LocationAddressDTOMapper();
    }

    // Combines the integration auth agent with the display mapper; the agent's repository, mapper
    // and authenticated agent are built anew per call.
    @NonNull
    public GetIntegrationFlowUrl provideGetIntegrationFlow() {
        return GetIntegrationFlowUrl.create(provideIntegrationAuthAgent(),
                provideDisplayIntegrationAuthMapper());
    }

    @NonNull
    private DisplayIntegrationAuthMapper provideDisplayIntegrationAuthMapper() {
        return DisplayIntegrationAuthMapper.create();
    }

    @NonNull
    private IntegrationAuthMapper provideIntegrationAuthMapper() {
        return IntegrationAuthMapper.create();
    }

    // The authenticated agent wraps provideSessionProvider, so the integration calls use the
    // subclass's current session provider.
    @NonNull
    private IntegrationAuthAgent provideIntegrationAuthAgent() {
        return IntegrationAuthAgent.builder()
                .integrationAuthRepository(provideIntegrationAuthRepository())
                .integrationAuthMapper(provideIntegrationAuthMapper())
                .authenticatedAgent(provideAuthenticatedAgent())
                .build();
    }

    private IntegrationAuthRepository provideIntegrationAuthRepository() {
        return IntegrationAuthRepository.create(provideIntegrationAuthDataClient());
    }

    private IntegrationAuthDataSource provideIntegrationAuthDataClient() {
        return IntegrationAuthApiClient.create(provideIntegrationAuthApiRest(), provideIntegrationAuthDTOMapper());
    }

    private IntegrationAuthDTOMapper provideIntegrationAuthDTOMapper() {
        return IntegrationAuthDTOMapper.create();
    }

    // Besides REST and mappers, the messages API client gets an UpdateMessageDAO, so network
    // results can be written to the local database.
    private MessagesApiClient provideMessagesApiClient() {
        return MessagesApiClient.create(
                provideMessagingApiRest(),
                provideConversationMessagesApiMapper(),
                provideMessageApiMapper(),
                provideUpdateMessageDAO());
    }

    public ConversationMessagesApiMapper provideConversationMessagesApiMapper() {
        return ConversationMessagesApiMapper.create(
                provideMessageListApiMapper(),
                provideSplitParameters());
    }

    public IntegrationContextApiMapper provideIntegrationContextApiMapper() {
        return IntegrationContextApiMapper.create();
    }

    private SplitParameters provideSplitParameters() {
        return SplitParameters.create();
    }

    public MessageApiMapper provideMessageApiMapper() {
        return MessageApiMapper.create(
                provideMessageTypeApiMapper(),
                provideAttachmentApiMapper(),
                provideGetTimestampFromUUID());
    }

    // UUID::fromString serves as the parser; by the Java library it throws
    // IllegalArgumentException for a string that is not a valid UUID.
    public GetTimestampFromUUID provideGetTimestampFromUUID() {
        return GetTimestampFromUUID.create(UUID::fromString);
    }

    public MessageTypeApiMapper provideMessageTypeApiMapper() {
        return MessageTypeApiMapper.create(provideContentTypeProvider());
    }

    // This mapper receives GetMessageDAO, so mapping a message list can read local messages; it
    // shares the type, attachment and timestamp helpers with MessageApiMapper.
    public MessagesListApiMapper provideMessageListApiMapper() {
        return MessagesListApiMapper.create(
                provideGetMessageDAO(),
                provideMessageTypeApiMapper(),
                provideAttachmentApiMapper(),
                provideGetTimestampFromUUID());
    }

    public AttachmentApiMapper provideAttachmentApiMapper() {
        return AttachmentApiMapper.create();
    }

    public GetMessageDAO provideGetMessageDAO() {
        return GetMessageDAO.create(
                provideAtomicDatabaseHandler(),
                provideSingleDatabaseHandler());
    }

    // Insert gets atomic, observable and single handlers, each wrapping the same shared database
    // owner.
    public InsertConversationDAO provideInsertConversationDAO() {
        return InsertConversationDAO.builder()
                .atomicDatabaseHandler(provideAtomicDatabaseHandler())
                .observableDatabaseHandler(provideObservableDatabaseHandler())
                .singleDatabaseHandler(provideSingleDatabaseHandler())
                .build();
    }

    // The only DAO here given a ConsumerDatabaseHandler, created with createIo; it also receives a
    // full conversation/partner extractor.
    public UpdateConversationDAO provideUpdateConversationDAO() {
        return UpdateConversationDAO.create(
                provideSingleDatabaseHandler(),
                provideAtomicDatabaseHandler(),
                provideIntegrationContextApiMapper(),
                provideConsumerDatabaseHandler(),
                provideConversationAndPartnerGenerator());
    }

    // Partner and message-list reads receive a conversation request extractor in addition to their
    // handlers.
    public GetPartnerDAO provideGetPartnerDAO() {
        return GetPartnerDAO.create(
                provideSingleDatabaseHandler(),
                provideFlowableDatabaseHandler(),
                provideAtomicDatabaseHandler(),
                provideConversationRequestExtractor());
    }

    public InsertPartnerDAO provideInsertPartnerDAO() {
        return InsertPartnerDAO.create(
                provideAtomicDatabaseHandler(),
                provideSingleDatabaseHandler());
    }

    public UpdatePartnerDAO provideUpdatePartnerDAO() {
        return UpdatePartnerDAO.create(
                provideAtomicDatabaseHandler(),
                provideSingleDatabaseHandler());
    }

    public GetMessagesListDAO provideGetMessagesListDAO() {
        return GetMessagesListDAO.create(
                provideFlowableDatabaseHandler(),
                provideAtomicDatabaseHandler(),
                provideSingleDatabaseHandler(),
                provideConversationRequestExtractor());
    }

    protected GetConversationDAO provideGetConversationDAO() {
        return GetConversationDAO
                .builder()
                .observableDatabaseHandler(provideObservableDatabaseHandler())
                .atomicDatabaseHandler(provideAtomicDatabaseHandler())
                .extractor(provideConversationRequestExtractor())
                .singleDatabaseHandler(provideSingleDatabaseHandler())
                .flowableDatabaseHandler(provideFlowableDatabaseHandler())
                .build();
    }

    // A new extractor per call; overriding it changes the extractor used by the partner,
    // message-list and conversation read DAOs built afterwards.
    protected ConversationRequestExtractor provideConversationRequestExtractor() {
        return ConversationRequestExtractor.create();
    }

    // Each handler provider wraps provideMessagingDatabaseCreator; overriding that method
    // redirects every handler, and so every DAO, to another owner.
    protected SingleDatabaseHandler provideSingleDatabaseHandler() {
        return SingleDatabaseHandler.create(provideMessagingDatabaseCreator());
    }

    protected ObservableDatabaseHandler provideObservableDatabaseHandler() {
        return ObservableDatabaseHandler.create(provideMessagingDatabaseCreator());
    }

    protected FlowableDatabaseHandler provideFlowableDatabaseHandler() {
        return FlowableDatabaseHandler.create(provideMessagingDatabaseCreator());
    }

    protected AtomicDatabaseHandler provideAtomicDatabaseHandler() {
        return AtomicDatabaseHandler.create(provideMessagingDatabaseCreator());
    }

    protected ConsumerDatabaseHandler provideConsumerDatabaseHandler() {
        return ConsumerDatabaseHandler.createIo(provideMessagingDatabaseCreator());
    }

    protected InsertMessageDAO provideInsertMessageDAO() {
        return InsertMessageDAO.builder()
                .atomicDatabaseHandler(provideAtomicDatabaseHandler())
                .singleDatabaseHandler(provideSingleDatabaseHandler())
                .build();
    }

    protected UpdateMessageDAO provideUpdateMessageDAO() {
        return UpdateMessageDAO.builder()
                .atomicDatabaseHandler(provideAtomicDatabaseHandler())
                .singleDatabaseHandler(provideSingleDatabaseHandler())
                .build();
    }

    // Returns the static owner, which is non-null once any constructor has passed its creation
    // step.
    protected MessagingDatabaseOwner provideMessagingDatabaseCreator() {
        return databaseOwner;
    }

    // Database source first, then the inbox API client, each with freshly provided dependencies
    // and a new repository pattern.
    protected InboxRepository provideInboxRepository() {
        return InboxRepository.builder()
                .addDataSource(provideDatabaseDataSource())
                .addDataSource(provideInboxApiClient())
                .repositoryPattern(provideRepositoryPattern())
                .build();
    }

    // The inbox client shares the conversation REST service, user and partner reads and request
    // mapper with ConversationApiClient, and adds the inbox parameters mapper.
    protected InboxApiClient provideInboxApiClient() {
        return InboxApiClient.create(
                provideConversationApiRest(),
                provideInboxParametersMapper(),
                provideGetUserDAO(),
                provideGetPartnerDAO(),
                provideCreateConversationRequestMapper(),
                provideCreateConversationApiMapper());
    }

    protected CreateConversationApiMapper provideCreateConversationApiMapper() {
        return CreateConversationApiMapper.create(provideMessageListApiMapper());
    }

    private InboxParametersMapper provideInboxParametersMapper() {
        return InboxParametersMapper.create();
    }

    protected ConversationApiRest provideConversationApiRest() {
        return provideMessagingRestBuilder().build(ConversationApiRest.class);
    }

    // The only REST service built on the location builder; all other REST services in this class
    // use the messaging builder and its interceptor.
    protected LocationApiRest provideLocationApiRest() {
        return provideLocationRestBuilder().build(LocationApiRest.class);
    }

    protected MessageApiRest provideMessagingApiRest() {
        return provideMessagingRestBuilder().build(MessageApiRest.class);
    }

    protected IntegrationAuthApiRest provideIntegrationAuthApiRest() {
        return provideMessagingRestBuilder().build(IntegrationAuthApiRest.class);
    }

    // Blocking combines the block repository with an authenticated agent over the current session
    // provider.
    protected BlockAgent provideBlockAgent() {
        return BlockAgent.builder()
                .blockRepository(provideBlockRepository())
                .authenticatedAgent(provideAuthenticatedAgent())
                .build();
    }

    public AuthenticatedAgent provideAuthenticatedAgent() {
        return AuthenticatedAgent.create(provideSessionProvider());
    }

    // The database source is added first, then the blocking API client returned by
    // provideBlockRestBuilder.
    protected BlockRepository provideBlockRepository() {
        return BlockRepository.builder()
                .addDataSource(provideDatabaseDataSource())
                .addDataSource(provideBlockRestBuilder())
                .repositoryPattern(provideRepositoryPattern())
                .build();
    }

    private UnreadCounterMemCache provideUnreadCounterMemCache() {
        if (ObjectsUtils.isNull(unreadCounterMemCache)) {
            unreadCounterMemCache = new UnreadCounterMemCache();
        }
        return unreadCounterMemCache;
    }

    // The counter repository lists the shared unread-counter memory cache before the API client,
    // so cached counts are shared by every agent built here until closeSession clears them.
    protected CounterAgent provideCounterAgent() {
        return CounterAgent.create(
                CounterRepository.builder()
                        .addDataSource(provideUnreadCounterMemCache())
                        .addDataSource(provideUnreadCounterApiRest())
                        .repositoryPattern(provideRepositoryPattern())
                        .build(),
                provideMessagingAgentConfiguration(),
                provideAuthenticatedAgent());
    }

    private UnreadCounterApiClient provideUnreadCounterApiRest() {
        return new UnreadCounterApiClient(provideCounterApiRest());
    }

    private UnreadCounterApiRest provideCounterApiRest() {
        return provideMessagingRestBuilder().build(UnreadCounterApiRest.class);
    }

    // Opens files through the package authority and a new URI provider.
    public FileOpener provideFileOpener() {
        return new MessagingExternalFileOpener(provideAuthority(),
                provideUriProvider());
    }

    private BlockApiClient provideBlockRestBuilder() {
        return BlockApiClient.create(provideBlockApiRest());
    }

    private BlockingApiRest provideBlockApiRest() {
        return provideMessagingRestBuilder().build(BlockingApiRest.class);
    }

    // The default builder path; it plugs in the session-based interceptor from
    // provideRequestInterceptor.
    private RestBuilder provideMessagingRestBuilder() {
        return provideMessagingRestBuilder(provideRequestInterceptor());
    }

    // Host URL and debug flag are read on every call, so a debug toggle affects builders created
    // afterwards but not ones already built.
    public RestBuilder provideMessagingRestBuilder(MessagingRequestInterceptor interceptor) {
        final MessagingRestBuilder restBuilder = new MessagingRestBuilder(provideHostUrl(), interceptor);
        if (provideMessagingConfiguration().isDebugMode()) {
            restBuilder.fullLog();
        }
        return restBuilder;
    }

    // The location builder gets no MessagingRequestInterceptor, and its OkHttpClient is a new
    // default client created by the anonymous override; full logging is still enabled in debug
    // mode.
    private RestBuilder provideLocationRestBuilder() {
        final RestBuilder restBuilder = new RestBuilder(provideLocationHostUrl()) {
            @Override
            protected OkHttpClient provideOkHttpClient() {
                return new OkHttpClient();
            }
        };
        if (provideMessagingConfiguration().isDebugMode()) {
            restBuilder.fullLog();
        }
        return restBuilder;
    }

    // Header names, value prefix and content type come from the configuration at call time; the
    // interceptor also carries a version header built from the app version.
    public MessagingRequestInterceptor provideRequestInterceptor() {
        final String authHeaderName = provideMessagingConfiguration().getAuthHeaderName();
        final String authHeaderValuePrefix = provideMessagingConfiguration().getAuthHeaderValuePrefix();
        final String contentTypeHeaderName = provideMessagingConfiguration().getContentTypeHeaderName();
        final String contentTypeHeaderValue = provideMessagingConfiguration().getContentTypeHeaderValue();

        return new MessagingRequestInterceptor(provideSessionProvider(), authHeaderName,
                authHeaderValuePrefix, contentTypeHeaderName, contentTypeHeaderValue,
                provideVersionHeader());
    }

    // Reads the app version again on each call through provideAppVersion.
    protected VersionHeader provideVersionHeader(){
        return new McVersionHeader(provideAppVersion());
    }

    @NonNull
    public MessagingConfiguration provideMessagingConfiguration() {
        return messagingConfiguration;
    }

    // Registration goes through the session-based messaging builder; unregistration below uses the
    // immutable session provider instead.
    public RegisterDeviceDataSource provideRegisterDeviceDataSource() {
        final RestBuilder restBuilder = provideMessagingRestBuilder();
        return new RegisterDeviceApiDataSource(restBuilder.build(RegisterDeviceApiRest.class));
    }

    public UnregisterDeviceDataSource provideUnregisterDeviceDataSource() {
        final RestBuilder restBuilder = getImmutableMessagingRestBuilder();
        return new UnregisterDeviceApiDataSource(restBuilder.build(UnregisterDeviceApiRest.class));
    }

    // Same header values as provideRequestInterceptor; only the session provider differs, coming
    // from getImmutableSessionProvider instead of provideSessionProvider.
    @NonNull
    public RestBuilder getImmutableMessagingRestBuilder() {
        final ImmutableSessionProvider immutableSessionProvider = getImmutableSessionProvider();

        final String authHeaderName = provideMessagingConfiguration().getAuthHeaderName();
        final String authHeaderValuePrefix = provideMessagingConfiguration().getAuthHeaderValuePrefix();
        final String contentTypeHeaderName = provideMessagingConfiguration().getContentTypeHeaderName();
        final String contentTypeHeaderValue = provideMessagingConfiguration().getContentTypeHeaderValue();

        final MessagingRequestInterceptor immutableRequestInterceptor = new MessagingRequestInterceptor(
                immutableSessionProvider,
                authHeaderName,
                authHeaderValuePrefix,
                contentTypeHeaderName,
                contentTypeHeaderValue,
                provideVersionHeader()
        );
        return provideMessagingRestBuilder(immutableRequestInterceptor);
    }

    // Falls back to "undefined" when the package cannot be found, logging the exception with
    // Timber; a null versionName in the package info is returned as null. Flag 0 requests no extra
    // package data.
    protected String provideAppVersion() {
        String appVersion = "undefined";
        try{
            appVersion = provideApplicationContext()
                    .getPackageManager()
                    .getPackageInfo(provideApplicationContext().getPackageName(), 0).versionName;
        } catch(PackageManager.NameNotFoundException e) {
            Timber.e(e, "provideAppVersion () NameNotFoundException");
        }
        return appVersion;
    }

    // Uses the static TIME_PROVIDER and the app's default shared preferences.
    public SharedPreferencesDeviceDataSource providePersistencePushDataSource() {
        return new SharedPreferencesDeviceDataSource(provideSharedPreferences(), TIME_PROVIDER);
    }

    // The same default preferences file backs the push device data and the highlight data source.
    @NonNull
    public SharedPreferences provideSharedPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(provideApplicationContext());
    }

    // Empties the memory caches and subscription pools but keeps the instances; caches never
    // created are skipped by the null checks. The database owner, the real-time locator and the
    // RegisterToRtmEvents instance are left untouched.
    @Override
    public void closeSession() {
        if (ObjectsUtils.isNonNull(inboxMemCache)) {
            inboxMemCache.clear();
        }
        SUBSCRIPTION_POOL.clear();
        CONFIGURATION_SUBSCRIPTION_POOL.clear();
        if (ObjectsUtils.isNonNull(memCacheComposingDataSource)) {
            memCacheComposingDataSource.clear();
        }
        if (ObjectsUtils.isNonNull(unreadCounterMemCache)) {
            unreadCounterMemCache.clear();
        }
        if (ObjectsUtils.isNonNull(memCacheConfigurationDataSource)) {
            memCacheConfigurationDataSource.clear();
        }
    }

    // Combines the subclass's ads provider, a conversation update DAO and the item-id extractor
    // chosen below.
    protected GetItemInfo provideItemInfoInterface() {
        return GetItem.create(
                createAdsProvider(),
                provideUpdateConversationDAO(),
                provideItemIdFromConversationRequest());
    }

    // When the agent configuration enables item-type ad info, ItemTypeIdExtractor is used;
    // otherwise ItemIdExtractor.
    protected ItemIdFromConversationRequest provideItemIdFromConversationRequest() {
        return provideMessagingAgentConfiguration().isActiveItemTypeIdAdInfo() ?
                ItemTypeIdExtractor.create() :
                ItemIdExtractor.create();
    }

    // A new repository per call, but over the single static composing data source, so every
    // repository sees the same real-time status.
    public RealTimeStatusRepository provideRealTimeStatusRepository() {
        return new RtmStatusRepository(
                provideComposingDataSource());
    }

    private RtmStatusInternalDataSource provideComposingDataSource() {
        if (ObjectsUtils.isNull(memCacheComposingDataSource)) {
            memCacheComposingDataSource = new MemCacheRtmStatusDataSource();
        }
        return memCacheComposingDataSource;
    }

    // The highlight chain goes agent, then repository, then a data source over the default shared
    // preferences.
    @NonNull
    public HighlightAgent provideHighlightAgent() {
        return HighlightAgent.create(provideHighlightRespository());
    }

    @NonNull
    public HighlightRepository provideHighlightRespository() {
        return HighlightRepository.create(provideSharedPreferencesHighlightDataSource());
    }

    @NonNull
    public HighlightDataSource provideSharedPreferencesHighlightDataSource() {
        return SharedPreferencesHighlightDataSource.create(provideSharedPreferences());
    }
}
