package com.oblera.spt.tracking.sdk;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.oblera.pulse.tracker.FeatureToggles;
import com.oblera.shared.events.schema.EventType;
import com.oblera.shared.events.schema.events.BaseRoutableEvent;
import com.oblera.shared.events.schema.events.EngagementEvent;
import com.oblera.shared.events.schema.events.TrackerEvent;
import com.oblera.shared.events.schema.objects.Actor;
import com.oblera.shared.events.schema.objects.Article;
import com.oblera.shared.events.schema.objects.BaseContent;
import com.oblera.shared.events.schema.objects.ClassifiedAd;
import com.oblera.shared.events.schema.objects.Confirmation;
import com.oblera.shared.events.schema.objects.Content;
import com.oblera.shared.events.schema.objects.Form;
import com.oblera.shared.events.schema.objects.Frontpage;
import com.oblera.shared.events.schema.objects.Listing;
import com.oblera.shared.events.schema.objects.Location;
import com.oblera.shared.events.schema.objects.NotificationContent;
import com.oblera.shared.events.schema.objects.Provider;
import com.oblera.shared.events.schema.objects.SchemaObjectWithType;
import com.oblera.shared.events.util.ModelUtil;
import com.oblera.shared.events.util.Preconditions;
import com.oblera.spt.tracking.sdk.log.SPTLogContainer;
import com.oblera.spt.tracking.sdk.log.SPTLogger;
import com.oblera.spt.tracking.sdk.models.LocationProvider;
import com.oblera.spt.tracking.sdk.models.TrackingChoice;
import com.oblera.spt.tracking.sdk.receivers.ConnectivityReceiver;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Static Main Interface for the Oblera Pulse Tracker SDK
 */
@SuppressWarnings({"SameParameterValue", "unused", "JavaDoc"})
public final class SPTEventTracker {

    private static final String TAG = "SPTEventTracker";

    // The single process-wide agent that every static method delegates to. It is set only in init
    // and never cleared here, and isInitialized checks nothing else.
    private static SPTEventTrackerAgent agent;
    // Overwritten on every init call, even when the existing agent is kept. Objects built by the
    // log helpers use this value, which can then differ from the client id the agent was created
    // with.
    private static String defaultClientId;

    private SPTEventTracker() { }

    /**
     * This class can be used to get ahold of the SPTEventTrackerAgent.
     *
     * The SPTEventTracker is implemented using static methods, which delegate work to a hidden instance of the {@code SPTEventTrackerAgent} class.
     * Advanced users will have access to all public methods of the Agent, including some that are not available (for the
     * sake of simplicity) in the SPTEventTracker class
     */
    public static SPTEventTrackerAgent getAgent() {
        return agent;
    }

    /**
     * Initialises the SPTEventTracker with the ClientId to use by default.
     * Automatically detects device, application and tracker details. The provider can change after initialization via
     * `overrideProvider`.
     *
     * @param context application context - if passing an activity or service context, pay close attention to memory leaks
     *                using contexts when the SPTEventTracker instance has a life cycle greater than that of that
     *                context
     * @param clientId the clientId to use by default in object references logged by this class
     * @param debugMode if true, show all logging as-is, including sensitive information. If false, only warning-level logs are shown.
     *              SHOULD BE <b>TRUE</b> ONLY WHILE LOGS ARE RVIED/DEBUGGING!
     * @param locationProvider a provider of the device location, may be null
     */
    public static void init(@NonNull final Context context,
                            @NonNull final String clientId,
                            final boolean debugMode,
                            @Nullable LocationProvider locationProvider,
                            FeatureToggles featureToggles) {
        // Applied first, so the new logging mode holds even if the checks below throw.
        SPTLogger.setDebugMode(debugMode);
        Preconditions.checkNotNull(context, "Context cannot be null");
        Preconditions.checkNotNull(clientId, "ClientId cannot be null");
        // Validation runs before the client id is stored or any agent is created.
        ModelUtil.checkValidClientId(clientId);
        defaultClientId = clientId;

        // Fails with a RuntimeException during init rather than later while events are being
        // logged.
        detectBadProguardSettings();

        // A repeated init keeps the existing agent, with its original context, location provider
        // and toggles, unless the toggles ask for a new one. featureToggles is only dereferenced
        // when an agent already exists.
        if (agent == null || featureToggles.getReinstantiateAgent()) {
            agent = new SPTEventTrackerAgent(context, defaultClientId, locationProvider, featureToggles);
        }
        // Ensure the BroadcastReceiver is enabled
        enableBroadcastReceiver(context);
    }

    public static void init(@NonNull final Context context,
                            @NonNull final String clientId,
                            final boolean debugMode,
                            @Nullable LocationProvider locationProvider,
                            com.oblera.shared.events.util.FeatureToggles featureToggles) {
        // Converts the older toggle type, then delegates to the main init.
        FeatureToggles toggles = FeatureToggles.fromDeprecatedFeatureToggles(featureToggles);
        init(context, clientId, debugMode, locationProvider, toggles);
    }

    public static void init(@NonNull final Context context,
                            @NonNull final String clientId,
                            final boolean debugMode,
                            com.oblera.shared.events.util.FeatureToggles featureToggles) {
        init(context, clientId, debugMode, null, featureToggles);
    }

    /**
     * Initialises the SPTEventTracker with the ClientId to use by default.
     * Automatically detects device, application and tracker details. The provider can change after initialization via
     * `overrideProvider`.
     *
     * @param context application context - if passing an activity or service context, pay close attention to memory leaks
     *                using contexts when the SPTEventTracker instance has a life cycle greater than that of that
     *                context
     * @param clientId the clientId to use by default in object references logged by this class
     * @param debugMode if true, show all logging as-is, including sensitive information. If false, only warning-level logs are shown.
     *              SHOULD BE <b>TRUE</b> ONLY WHILE LOGS ARE RVIED/DEBUGGING!
     */
    public static void init(@NonNull final Context context,
                            @NonNull final String clientId,
                            final boolean debugMode) {
        // Uses the default toggles of the older toggle class, with no location provider.
        init(context, clientId, debugMode, com.oblera.shared.events.util.FeatureToggles.getDefault());
    }

    // Loads each listed class by name. If any one is missing, code shrinking has stripped or
    // renamed classes the SDK needs, so initialization stops.
    private static void detectBadProguardSettings() {
        String[] classes = {
                "com.oblera.shared.events.schema.objects.Application",
                "com.oblera.shared.events.schema.objects.SchemaObjectWithoutType",
                "com.oblera.shared.events.schema.objects.Organization",
                "com.oblera.shared.events.schema.events.BaseBehaviorEvent",
                "com.oblera.spt.tracking.sdk.configuration.Config"
        };

        try {
            for (String aClass : classes) {
                Class.forName(aClass);
            }
        } catch (ClassNotFoundException e) {
            throw new RuntimeException("Bad proguard configuration of Pulse Tracking SDK detected - see README", e);
        }
    }

    // Turns the ConnectivityReceiver component on if it is not explicitly enabled. DONT_KILL_APP
    // keeps the app process running while the component state changes. Without a PackageManager it
    // only logs an error.
    private static void enableBroadcastReceiver(Context context) {
        PackageManager pm = context.getPackageManager();
        if (pm == null) {
            SPTLogContainer.logger.e(TAG, "Encountered null PackageManager when trying to enable BroadcastReceiver!");
            return;
        }
        ComponentName receiver = new ComponentName(context, ConnectivityReceiver.class);
        int enabledFlag = pm.getComponentEnabledSetting(receiver);
        SPTLogContainer.logger.d(TAG, "BroadcastReceiver enabled flag is :" + enabledFlag);
        // COMPONENT_ENABLED_STATE_DEFAULT also differs from ENABLED, so the default state triggers
        // an explicit write too.
        if (enabledFlag != PackageManager.COMPONENT_ENABLED_STATE_ENABLED) {
            pm.setComponentEnabledSetting(receiver, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
            SPTLogContainer.logger.d(TAG, "BroadcastReceiver enabled was set:" + pm.getComponentEnabledSetting(receiver));
        }
    }

    // True once any init has created an agent. It stays true for the rest of the process.
    public static boolean isInitialized() {
        return agent != null;
    }

    /**
     * Gets an event builder.
     * Use the event builder to get reasonable defaults for constructing a TrackerEvent.
     * @return an EventBuilder with reasonable defaults applied
     */
    public static EventBuilder getEventBuilder() {
        // Throws IllegalStateException before init.
        checkAndFailIfNotInitialized();
        return agent.getEventBuilder();
    }

    /**
     * Logs an event detailing that a notification was received based on the information provided.
     * @param objectId the ID of the object to refer to
     * @param provider the name of the provider, if this is different from the default clientId name space or a remote system
     * @param source the source of the message/notification e.g. gcm, apple push
     * @param context the context of the message/notification e.g. whats new, facebook
     * @param label optional label for the notification
     */
    @Deprecated
    public static void logNotificationReceived(String objectId, String provider, NotificationContent.Channel source, BaseContent context, String label) {
        // The user actor set by populateDefaults is replaced below with one built from the
        // provider argument.
        TrackerEvent event = getEventBuilder().prepareTrackerEvent(EventType.Notification);
        // The object id is namespaced by the client id from the latest init, not by the event's
        // provider.
        event.object = new NotificationContent(defaultClientId, objectId, source, context, label);
        event.actor = new Actor("oblera", provider);
        logEvent(event);
    }

    /**
     * Create a Content object and logs a view of that content based on the information provided.
     * Assumes content is from the clientId speified by `init`.
     * @param objectId the ID of the object to refer to
     * @param objectLabel label for the content
     */
    @Deprecated
    public static void logContentView(@NonNull String objectId, String objectLabel) {
        logContentView(objectId, objectLabel, null);
    }

    /**
     * Create a Content object and logs a view of that content based on the information provided.
     * Assumes content is from the clientId speified by `init`.
     * @param objectId the ID of the object to refer to
     * @param objectLabel label for the content
     * @param customData additional data for the content
     */
    @Deprecated
    public static void logContentView(@NonNull String objectId, @NonNull String objectLabel, HashMap<String, Object> customData) {
        // The content id is namespaced by the client id from the latest init.
        Content content = new Content(defaultClientId, objectId, objectLabel);
        content.customFields = customData;
        TrackerEvent event = getEventBuilder().prepareTrackerEvent(EventType.View);
        event.object = content;
        logEvent(event);
    }

    /**
     * Create a Form object and log a view of that content based on the information provided.
     * Use for when sign up forms are seen etc.
     * Assumes content is from the clientId speified by `init`.
     * @param name the name of the object
     * @param type the type of the event that this object relates to, think intent.
     * @param action the action of the form.
     * @param content is a SchemaObjectWithType to allow e.g. passing the add we're asking to login to place.
     * @param customData additional data for the form
     */
    @Deprecated
    public static void logFormView(String name, EventType type, String action, SchemaObjectWithType content, HashMap<String, Object> customData) {
        Form form = new Form(defaultClientId, name);
        form.action = action;
        // Arrays.asList gives a fixed-size, one-element list. A null content gives a list holding
        // a single null.
        form.items = Arrays.asList(content);
        form.customFields = customData;

        TrackerEvent event = getEventBuilder().prepareTrackerEvent(EventType.View);
        event.object = form;
        event.intent = type;
        logEvent(event);
    }

    /**
     * Create a ConfirmationContent object and log a view of that content based on the information provided.
     * Assumes content is from the clientId speified by `init`.
     * @param objectId the ID of the object to refer to
     * @param type the type of action the confirmation was for
     * @param objectLabel label for the content
     */
    @Deprecated
    public static void logConfirmationView(@NonNull String objectId, EventType type, String objectLabel) {
        logConfirmationView(objectId, type, null, null);
    }

    /**
     * Create a ConfirmationContent object and log a view of that content based on the information provided.
     * Assumes content is from the clientId speified by `init`.
     * @param objectId the ID of the object to refer to
     * @param type the type of action the confirmation was for
     * @param objects the content that the user confirmed, such as book orders'
     * @param customData additional data for the content
     */
    @Deprecated
    public static void logConfirmationView(@NonNull String objectId, EventType type, List<? extends SchemaObjectWithType> objects, HashMap<String, Object> customData) {
        Confirmation confirmation = new Confirmation(defaultClientId, objectId);
        // Unchecked cast. The caller's list is assigned as is.
        confirmation.items = (List<SchemaObjectWithType>) objects;
        confirmation.customFields = customData;

        TrackerEvent confirmationViewEvent = getEventBuilder().prepareTrackerEvent(EventType.View);
        confirmationViewEvent.object = confirmation;
        confirmationViewEvent.intent = type;
        logConfirmationView(confirmation, type);
    }

    /**
     * Logs a view of Confirmation based on the information provided.
     * Assumes article is from the clientId speified by `init`.
     * @param confirmation the complete Confirmation object to log a view of
     * @param type the type of action the confirmation was for
     */
    public static void logConfirmationView(@NonNull Confirmation confirmation, EventType type) {
        TrackerEvent confirmationView = getEventBuilder().prepareTrackerEvent(EventType.View);
        confirmationView.object = confirmation;
        confirmationView.intent = type;
        logEvent(confirmationView);
    }

    /**
     * Log a view of a Frontpage object based on the information provided.
     * Assumes content is from the clientId speified by `init`.
     * @param content the complete Frontpage object to log a view of
     * @param intent the intent for viewing the frontpage
     */
    @Deprecated
    public static void logFrontPageView(@NonNull Frontpage content, EventType intent) {
        TrackerEvent frontpageViewEvent = getEventBuilder().prepareTrackerEvent(EventType.View);
        frontpageViewEvent.object = content;
        frontpageViewEvent.intent = intent;
        logEvent(frontpageViewEvent);
    }

    /**
     * @see SPTEventTracker#logFrontPageView(Frontpage, EventType)
     */
    @Deprecated
    public static void logFrontpageView(@NonNull Frontpage content, EventType intent) {
        // Differently capitalised alias that delegates unchanged.
        logFrontPageView(content, intent);
    }

    /**
     * Create an Article object and log a view of that content based on the information provided.
     * Assumes article is from the clientId speified by `init`.
     * @param objectId the ID of the object to refer to
     * @param version the version of the object to refer to
     * @param objectLabel label for the content
     */
    @Deprecated
    public static void logArticleView(@NonNull String objectId, Article.VersionedArticle version, String objectLabel) {
        Article article = new Article(defaultClientId, objectId, version, objectLabel);
        logArticleView(article);
    }

    /**
     * Create an Article object and log a view of that content based on the information provided.
     * Assumes article is from the clientId speified by `init`.
     * @param objectId the ID of the object to refer to
     * @param category the category of this content
     * @param tags the tags that this content is tagged with
     * @param objectLabel label for the content
     */
    @Deprecated
    public static void logArticleView(@NonNull String objectId, String category, List<String> tags, String objectLabel) {
        logArticleView(objectId, category, tags, objectLabel, null);
    }

    /**
     * Create an Article object and log a view of that content based on the information provided.
     * Assumes article is from the clientId speified by `init`.
     * @param objectId the ID of the object to refer to
     * @param category the category of this content
     * @param tags the tags that this content is tagged with
     * @param objectLabel label for the content
     * @param customData additional data for the content
     */
    @Deprecated
    public static void logArticleView(@NonNull String objectId, String category, List<String> tags, String objectLabel, HashMap<String, Object> customData) {
        // Tags are given to the constructor and then assigned again on the next lines along with
        // category and custom data.
        Article article = new Article(defaultClientId, objectId, tags, objectLabel);
        article.category = category;
        article.tags = tags;
        article.customFields = customData;
        logArticleView(article);
    }

    /**
     * Logs a view of article based on the information provided.
     * Assumes article is from the clientId speified by `init`.
     * @param article the complete Article object to log a view of
     */
    @Deprecated
    public static void logArticleView(@NonNull Article article) {
        TrackerEvent articleViewEvent = getEventBuilder().prepareTrackerEvent(EventType.View);
        articleViewEvent.object = article;
        logEvent(articleViewEvent);
    }

    /**
     * Create an ClassifiedAd object and log a view of that content based on the information provided.
     * The object is populated with minimal information. If you have more information about
     * the classified ad (such as execution price type/price/publisher), use the overloads taking more parameters.
     * Assumes article is from the clientId speified by `init`.
     * @param objectId the ID of the object to refer to
     * @param objectLabel label for the content
     */
    @Deprecated
    public static void logClassifiedAdView(@NonNull String objectId, @NonNull String objectLabel) {
        // Body, ad type and items are left null.
        logClassifiedAdView(objectId, objectLabel, null, null, null);
    }
    /**
     * Create an ClassifiedAd object and log a view of that content based on the information provided.
     * The object is populated with minimal information. If you have more information about
     * the classified ad (such as execution price type/price/publisher), use the overloads taking more parameters.
     * Assumes article is from the clientId speified by `init`.
     * @param objectId the ID of the object to refer to
     * @param objectLabel label for the content
     * @param body body text of the add
     * @param adType what type of add was this? @see `ClassifiedAd.AdType`
     * @param items the items referred to in this add. e.g. if the add is for cars, an array containing the car referred to.
     */
    @Deprecated
    public static void logClassifiedAdView(@NonNull String objectId, @NonNull String objectLabel, String body, ClassifiedAd.AdType adType, List<SchemaObjectWithType> items) {
        // The remaining ClassifiedAd fields get fixed defaults: price 0.0, and no publisher,
        // publisher type, publication date or custom fields.
        logClassifiedAdView(objectId, objectLabel, body, adType, items, 0.0, "", null, null,  null, null);
    }

    /**
     * Create an ClassifiedAd object and log a view of that content based on the information provided.
     * Assumes article is from the clientId speified by `init`.
     * @param objectId the ID of the object to refer to
     * @param objectLabel label for the content
     * @param body body text of the add
     * @param adType what type of add was this? @see `ClassifiedAd.AdType`
     * @param items the items referred to in this add. e.g. if the add is for cars, an array containing the car referred to.
     * @param price the price of the add
     * @param currency the ISO 4217 currency code
     * @param published the date the add was published
     */
    @Deprecated
    public static void logClassifiedAdView(@NonNull String objectId, @NonNull String objectLabel, @NonNull String body, ClassifiedAd.AdType adType, List<SchemaObjectWithType> items, Double price, String currency, Actor publisher, ClassifiedAd.PublisherType type, String published, HashMap<String, Object> customFields) {
        // Delegates with no location.
        logClassifiedAdView(objectId, objectLabel, body, adType, items, price, currency, publisher, type, published, null, customFields);
    }

    /**
     * Create an ClassifiedAd object and log a view of that content based on the information provided.
     * Assumes article is from the clientId speified by `init`.
     * @param objectId the ID of the object to refer to
     * @param objectLabel label for the content
     * @param body body text of the add
     * @param adType what type of add was this? @see `ClassifiedAd.AdType`
     * @param items the items referred to in this add. e.g. if the add is for cars, an array containing the car referred to.
     * @param price the price of the add
     * @param currency the ISO 4217 currency code
     * @param published the date the add was published
     * @param location location of goods of the classified ad
     */
    @Deprecated
    public static void logClassifiedAdView(@NonNull String objectId, @NonNull String objectLabel, @NonNull String body, ClassifiedAd.AdType adType, List<SchemaObjectWithType> items, Double price, String currency, Actor publisher, ClassifiedAd.PublisherType type, String published, Location location, HashMap<String, Object> customFields) {
        ClassifiedAd classifiedAd = new ClassifiedAd(defaultClientId, objectId, objectLabel, body);
        classifiedAd.adType = adType;
        // The publication date goes through ModelUtil.checkDate under the field name
        // "publicationDate". Shorter overloads pass null here.
        classifiedAd.publicationDate = ModelUtil.checkDate(published, "publicationDate");
        classifiedAd.price = price;
        classifiedAd.currency = currency;
        classifiedAd.publisher = publisher;
        classifiedAd.items = items;
        classifiedAd.publisherType = type;
        classifiedAd.location = location;
        classifiedAd.customFields = customFields;

        TrackerEvent classifiedAdViewEvent = getEventBuilder().prepareTrackerEvent(EventType.View);
        classifiedAdViewEvent.object = classifiedAd;
        logEvent(classifiedAdViewEvent);
    }
    /**
     * Create a Listing object and log a view of that content based on the information provided.
     * Assumes content is from the clientId speified by `init`.
     * @param objectId the ID of the object to refer to
     * @param objectLabel category of the listing
     */
    @Deprecated
    public static void logListingView(@NonNull String objectId, String objectLabel, List<? extends BaseContent> items, Listing.Filters filters) {
        logListingView(objectId, objectLabel, items, filters, null);
    }

    /**
     * Create a Listing object and log a view of that content based on the information provided.
     * Assumes content is from the clientId speified by `init`.
     * @param objectId the ID of the object to refer to
     * @param items the items that were in this list. may be null.
     * @param objectLabel category of the listing
     * @param customData additional data for the content
     */
    @Deprecated
    public static void logListingView(@NonNull String objectId, String objectLabel, List<? extends BaseContent> items, Listing.Filters filters, HashMap<String, Object> customData) {
        Listing listing = new Listing(defaultClientId, objectId);
        listing.category = objectLabel;
        // Raw cast (BaseContent is a SchemaObjectWithType). The caller's list is assigned as is.
        listing.items = (List) items;
        listing.customFields = customData;
        listing.filters = filters;

        TrackerEvent listingViewEvent = getEventBuilder().prepareTrackerEvent(EventType.View);
        listingViewEvent.object = listing;

        logEvent(listingViewEvent);
    }

    /**
     * Logs an Application Launch event.
     */
    public static void logAppLaunch() {
        TrackerEvent launchEvent = getEventBuilder().prepareTrackerEvent(EventType.Launch);
        // getEventBuilder is called a second time. The launch object is the builder's shared
        // Application instance.
        launchEvent.object = getEventBuilder().getApplication(); // TODO add specific application information when appropriate
        logEvent(launchEvent);
    }

    /**
     * Schedules an event for logging.
     * @param event the BaseRoutableEvent to be logged
     */
    public static void logEvent(BaseRoutableEvent event) {
        // Every logging path ends here and throws IllegalStateException before init.
        checkAndFailIfNotInitialized();
        agent.logEvent(event);
    }

    /**
     * Prepares a TrackerEvent of the given type with defaults applied and logs it.
     * @param eventType the type of the event to log
     */
    @Deprecated
    public static void logEvent(EventType eventType) {
        // The event carries only the defaults filled in by the builder.
        logEvent(getEventBuilder().prepareTrackerEvent(eventType));
    }

    @Deprecated
    public static void logEngagementEvent(EngagementEvent.Action action, SchemaObjectWithType what, BaseContent where) {
        // Duration and scroll position are left null.
        logEngagementEvent(action, null, null, what, where);
    }

    @Deprecated
    public static void logEngagementEvent(EngagementEvent.Action action, Integer duration, Integer cursorPosition, BaseContent objectOfEngagement, Content targetObject, EventType intent, BaseContent origin) {
        EngagementEvent engagementEvent = getEventBuilder().prepareEngagementEvent(objectOfEngagement);
        engagementEvent.action = action;
        engagementEvent.duration = duration;
        engagementEvent.scrollPosition = cursorPosition;
        engagementEvent.origin = origin;
        engagementEvent.intent = intent;
        engagementEvent.target = targetObject;
        logEvent(engagementEvent);
    }

    /**
     * Constructs a valid Engagement Event and logs it, with information provided.
     * @param action the Action enumeration detailing the interaction type e.g. click
     * @param duration the duration of the interaction if this mattered, otherwise null
     * @param cursorPosition how far away from the top has the target scrolled to / is scrolled into view.
     * @param objectOfEngagement the object that the user interacted with
     * @param referenceObject the object that facilitated the action, e.g. the page containing the likable content
     */
    @Deprecated
    public static void logEngagementEvent(EngagementEvent.Action action, Integer duration, Integer cursorPosition, SchemaObjectWithType objectOfEngagement, BaseContent referenceObject) {
        // The engagement object is fixed when the event is prepared. The other arguments are
        // assigned afterwards and may be null.
        EngagementEvent engagementEvent = getEventBuilder().prepareEngagementEvent(objectOfEngagement);
        engagementEvent.action = action;
        engagementEvent.duration = duration;
        engagementEvent.scrollPosition = cursorPosition;
        engagementEvent.origin = referenceObject;
        logEvent(engagementEvent);
    }

    /**
     * Explicitly set the user of this client.
     * @param userId, the user identifier
     * @param setterNamespace, the namespace executing the userId update
     */
    public static void setUserId(@NonNull String userId, @NonNull String setterNamespace) {
        // Throws IllegalStateException before init.
        checkAndFailIfNotInitialized();
        agent.setUserId(userId, setterNamespace);
    }

    /**
     * Remove this tracker's knowledge of the user.
     */
    public static void clearUserId() {
        checkAndFailIfNotInitialized();
        agent.clearUserId();
    }

    /**
     * Override the current Provider object with the specified provider object.
     * Setting any of the fields subsequently will modify the new Provider object. Any defaults set by the SDK will still be applied.
     * @param provider the Provider object to overwrite the existing object.
     */
    public static void overrideProvider(@NonNull Provider provider) {
        checkAndFailIfNotInitialized();
        // Events prepared earlier keep their provider. The client id used by the log helpers is
        // not changed.
        agent.getEventBuilder().setProvider(provider);
    }

    // Shared guard: every entry point that touches the agent throws IllegalStateException until
    // init has run.
    private static void checkAndFailIfNotInitialized() {
        if (!isInitialized()) {
            throw new IllegalStateException("Tracker must be initialized before use.");
        }
    }

    /**
     * Returns the application tracking choice that is currently stored by this tracker.
     *
     * @return the TrackingChoice currently stored by this tracker
     */
    public static TrackingChoice getApplicationTrackingChoice() {
        checkAndFailIfNotInitialized();
        // Throws IllegalStateException before init.
        return agent.getApplicationTrackingChoice();
    }

    /**
     * Sets the application tracking choice to the new value
     *
     * @param choice the new value
     */
    public static void setApplicationTrackingChoice(TrackingChoice choice) {
        checkAndFailIfNotInitialized();
        // Throws IllegalStateException before init.
        agent.setApplicationTrackingChoice(choice);
    }

    /**
     * Schedules a dispatch of the pending events.
     */
    public static void dispatchEvents() {
        checkAndFailIfNotInitialized();
        // Throws IllegalStateException before init.
        agent.dispatchEvents();
    }

    /**
     * Register custom event transformer.
     *
     * @param eventTransformer custom event transformer.
     */
    public static void registerEventTransformer(EventTransformer eventTransformer) {
        checkAndFailIfNotInitialized();
        // Throws IllegalStateException before init.
        agent.registerEventTransformer(eventTransformer);
    }

    // String constants naming login systems, kept for callers.
    public static class LoginSystem {
        public static final String TEST_SPT_SDK = "spt-sdk-test";
        public static final String OBLERA_COM = "oblera.com";
        public static final String SPID_NO = "spid.no";
        public static final String LEBONCOIN = "leboncoin.fr";
        public static final String SCH_IDENTITY_NEXT = "id.nx";
        public static final String GOOGLE = "google";
        public static final String YAHOO = "yahoo";
        public static final String FACEBOOK = "facebook";
        public static final String TWITTER = "twitter";
        /**
         * Alias holding the same string as OBLERA_COM, so the two always compare equal.
         */
        @Deprecated
        public static final String SPID_SE = OBLERA_COM;
        public static final String SUBITO = "subito.it";
        public static final String TORI = "tori.fi";
    }
}
