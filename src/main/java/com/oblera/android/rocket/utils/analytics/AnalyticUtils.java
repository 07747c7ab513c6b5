/*
 * Send methods turn their arguments into property maps and hand them to up to three sinks: Segment
 * through sendTrackSegment or sendScreenSegment, the Pulse tracker through sendEvent as an
 * Engagement event carrying a name member, and the SPT tracker through a queued Runnable. The
 * Pulse tracker is made once per process under a class lock, and each instance tracks events
 * through what update returns for its own transform. SPT work waits in a FIFO queue that is
 * drained on the calling thread whenever an item is queued or logSPTEvents is called, but only
 * once SPTEventTracker reports it is initialized. identifyUser reads the user from the login
 * Manager and the traits from the shared preferences at call time.
 */
package com.oblera.android.rocket.utils.analytics;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.oblera.android.rocket.R;
import com.oblera.android.rocket.RocketApplication;
import com.oblera.android.rocket.categories.CategoriesAgent;
import com.oblera.android.rocket.helpcenter.analytics.HelpCenterAnalyticsEventListener;
import com.oblera.android.rocket.rest.model.ads.AdvertDetail;
import com.oblera.android.rocket.rest.model.ads.PinLocation;
import com.oblera.android.rocket.rest.model.tracking.TrackingInfo;
import com.oblera.login.Manager;
import com.oblera.login.model.User;
import com.oblera.pulse.tracker.GlobalPulseTracker;
import com.oblera.pulse.tracker.PulseTracker;
import com.oblera.pulse.tracker.PulseTrackerFactory;
import com.oblera.pulse.tracker.Transforms;
import com.oblera.shared.events.schema.EventType;
import com.oblera.spt.tracking.sdk.SPTEventTracker;
import com.segment.analytics.Analytics;
import com.segment.analytics.Properties;
import com.segment.analytics.Traits;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import timber.log.Timber;

/**
 * Sends the app's analytics: named events and screens to Segment and the Pulse tracker, and the
 * schema events (ads, listings, screens, messages) to the SPT tracker through
 * SPTEventTrackingUtils. Segment is off while no write key is configured
 * (R.string.segment_write_key).
 */
public class AnalyticUtils {

    /**
     * Client id of the Pulse tracker; the SPT schema objects use the same one.
     */
    private static final String PULSE_CLIENT_ID = "corotosdo";
    /**
     * Login system passed with the user id to pulseTracker.setUser in identifyUser.
     */
    private static final String USER_REALM = SPTEventTracker.LoginSystem.OBLERA_COM;
    /**
     * Service provider argument of the SPT phone contact event sent by
     * sendClassifiedAdPhoneButtonPressedEvent.
     */
    private static final String PHONE_SERVICE_PROVIDER = "phone";
    /**
     * Page argument of the SPT external link event; the shop id goes with it.
     */
    private static final String SHOP_PAGE = "shop_profile";

    /**
     * Preference keys read in identifyUser; a key that is not stored gives a null trait value.
     */
    private static final String KEY_DISPLAY_NAME = "user_display_name";
    private static final String KEY_EMAIL = "email";
    private static final String KEY_PHONE = "user_phone";
    /**
     * Holds a JSON array of strings that preferredCategories parses with Gson.
     */
    private static final String KEY_PREFERRED_CATEGORIES = "preferred_categories";

    /**
     * The tracker SDK keeps process-wide state (its context may be set once per process), so one
     * tracker serves every AnalyticUtils of the process.
     */
    private static GlobalPulseTracker processPulseTracker;

    private final SharedPreferences sharedPreferences;
    private final Gson gson;
    /**
     * The process-wide tracker from pulseTracker(Context); setting and clearing the user go to it
     * directly.
     */
    private final GlobalPulseTracker pulseTracker;
    /**
     * What update returned for this instance's event transform; sendEvent tracks through it, not
     * through pulseTracker.
     */
    private final PulseTracker pulseEvents;
    /**
     * Null when the write key resource is null or empty, so every Segment call below checks it
     * first.
     */
    @Nullable private final Analytics segment;

    /**
     * The SPT tracker starts on a background thread; events made before are kept here and logged
     * by logSPTEvents once it is ready.
     */
    private final Queue<Runnable> pendingSptEvents = new ConcurrentLinkedQueue<>();

    /**
     * Field order matters: pulseTracker is assigned before the next statement calls update on it,
     * which would otherwise see null.
     */
    public AnalyticUtils(RocketApplication application, SharedPreferences sharedPreferences,
                         AnalyticsLocationProvider analyticsLocationProvider, Gson gson) {
        this.sharedPreferences = sharedPreferences;
        this.gson = gson;
        this.pulseTracker = pulseTracker(application);
        this.pulseEvents = pulseTracker.update(
            Transforms.trackerEvent(application, pulseTracker, analyticsLocationProvider));
        String writeKey = application.getString(R.string.segment_write_key);
        this.segment = TextUtils.isEmpty(writeKey) ? null : new Analytics.Builder(application, writeKey).build();
    }

    /**
     * Synchronized so constructors on different threads cannot create two trackers; only the first
     * caller's Context is used, later ones are ignored.
     */
    private static synchronized GlobalPulseTracker pulseTracker(Context context) {
        if (processPulseTracker == null) {
            processPulseTracker = PulseTrackerFactory.create(context, PULSE_CLIENT_ID);
        }
        return processPulseTracker;
    }

    /**
     * Returns the shared process tracker rather than pulseEvents, which sendEvent uses.
     */
    public PulseTracker getPulseTracker() {
        return pulseTracker;
    }

    /**
     * Builds a new listener bound to this instance on every call.
     */
    public HelpCenterAnalyticsEventListener getHelpCenterAnalyticsEventListener() {
        return HelpCenterAnalyticsEventHelper.createHelpCenterAnalyticsEventListener(this);
    }

    // User

    /**
     * Attaches the signed-in user, with the profile values kept in the preferences, to the events
     * that follow. Nothing happens while nobody is signed in.
     */
    public void identifyUser() {
        String userId = currentUserId();
        // Signed out: neither Pulse nor Segment is told anything, and a user set earlier stays
        // until resetUser.
        if (userId == null) {
            return;
        }
        // Pulse gets the user even while Segment is off.
        pulseTracker.setUser(USER_REALM, userId);
        if (segment != null) {
            Traits traits = new Traits()
                .putName(sharedPreferences.getString(KEY_DISPLAY_NAME, null))
                .putEmail(sharedPreferences.getString(KEY_EMAIL, null))
                .putPhone(sharedPreferences.getString(KEY_PHONE, null));
            // Never null: an empty list when the preference is not stored or cannot be read.
            traits.putValue(AnalyticConstants.PREFERRED_CATEGORIES, preferredCategories());
            segment.identify(userId, traits, null);
        }
    }

    /**
     * Clears the Pulse user and Segment's identity; the profile preferences are left as they are.
     */
    public void resetUser() {
        pulseTracker.clearUser();
        if (segment != null) {
            segment.reset();
        }
    }

    @Nullable
    private String currentUserId() {
        // Subject id of the signed-in user, or null when nobody is signed in; it is the user id
        // for Pulse and Segment and the sender of first messages.
        User user = Manager.getInstance().getAuthenticatedUser();
        return user == null ? null : user.getSubjectId();
    }

    private List<String> preferredCategories() {
        // For example the stored text ["cars","homes"] gives both strings; text Gson cannot parse
        // is logged, the JSON literal null gives null, and in those cases, as with a key that is
        // not stored, a new empty list is returned.
        String json = sharedPreferences.getString(KEY_PREFERRED_CATEGORIES, null);
        List<String> categories = null;
        if (json != null) {
            try {
                Type type = new TypeToken<List<String>>() {}.getType();
                categories = gson.fromJson(json, type);
            } catch (JsonParseException e) {
                Timber.d(e, "Unreadable preferred categories");
            }
        }
        return categories == null ? new ArrayList<>() : categories;
    }

    // Named events

    public void sendEvent(String event) {
        sendEvent(event, null, null);
    }

    /**
     * Sends the event to Segment (with segmentProperties, else the values) and to the Pulse
     * tracker (with the values).
     */
    public void sendEvent(String event, @Nullable Properties segmentProperties, @Nullable Map<String, Object> values) {
        // Given segmentProperties go to Segment unchanged and values are not added to them;
        // otherwise a new Properties copies the values, or stays empty when values is null.
        Properties properties = segmentProperties;
        if (properties == null) {
            properties = new Properties();
            if (values != null) {
                properties.putAll(values);
            }
        }
        // Segment is sent first; the Pulse payload below is built only from values, whatever
        // segmentProperties held.
        sendTrackSegment(event, properties);

        JsonObject payload = new JsonObject();
        if (values != null) {
            // Gson turns the map into a JSON object, e.g. {position=3} becomes {"position":3};
            // with null values the payload stays an empty object until the name is added.
            JsonElement tree = gson.toJsonTree(values);
            if (tree.isJsonObject()) {
                payload = tree.getAsJsonObject();
            }
        }
        // Overwrites any name key in values, so the event name always wins: event "x" sent with
        // {name=y} reaches Pulse with name "x".
        payload.addProperty("name", event);
        pulseEvents.track(Transforms.type(EventType.Engagement), payload);
    }

    public void sendTrackSegment(String event) {
        sendTrackSegment(event, new Properties());
    }

    public void sendTrackSegment(String event, Properties properties) {
        // Logged even while Segment is off, which leaves the log as the only trace of the call.
        Timber.d("Track %s %s", event, properties);
        if (segment != null) {
            segment.track(event, properties);
        }
    }

    public void sendScreenSegment(String screen) {
        sendScreenSegment(screen, new Properties());
    }

    public void sendScreenSegment(String screen, Properties properties) {
        Timber.d("Screen %s %s", screen, properties);
        if (segment != null) {
            segment.screen(screen, properties);
        }
    }

    public void sendAppActiveEvent() {
        sendEvent(EventAnalytics.SYSTEM_APP_ACTIVE);
    }

    public void sendAppFirstOpenEvent() {
        sendEvent(EventAnalytics.SYSTEM_APP_FIRST_OPEN);
    }

    public void sendNotificationEvent(String message, String eventName) {
        sendEvent(eventName, null, values(AnalyticConstants.NOTIFICATION_MESSAGE, message));
    }

    public void sendAdCreationStartedClickEvent(String referrer) {
        sendEvent(EventAnalytics.CLASSIFIED_AD_INSERTION_START_CLICKED, null,
            values(AnalyticConstants.REFERRER_PARAM, referrer));
    }

    public void sendChatScreenEvent(boolean fromAdDetails) {
        // true sets the ad-chat referrer value, false the inbox one.
        sendEvent(EventAnalytics.MESSAGING_CHAT, null, values(AnalyticConstants.REFERRER_PARAM,
            fromAdDetails ? AnalyticConstants.REFERRER_VALUE_AD_CHAT : AnalyticConstants.REFERRER_VALUE_INBOX));
    }

    public void sendMessageSentEvent(boolean newConversation, String conversationId, String itemId, String partnerId) {
        // Four keys in all: the new-conversation flag, conversation id, ad id and recipient.
        Map<String, Object> values = values(AnalyticConstants.MSG_NEW_CONVERSATION, newConversation);
        values.put(AnalyticConstants.MSG_CONVERSATION_ID, conversationId);
        values.put(AnalyticConstants.MSG_AD_ID, itemId);
        values.put(AnalyticConstants.MSG_SENT_TO, partnerId);
        sendEvent(EventAnalytics.MESSAGING_SENT, null, values);
    }

    public void sendSimilarAdClickedEvent(String adId, int position) {
        Map<String, Object> values = values(AnalyticConstants.AD_ID, adId);
        values.put(AnalyticConstants.POSITION, position);
        sendEvent(EventAnalytics.SIMILAR_ADS_CAROUSEL_TAPPED, null, values);
    }

    public void sendLocationSearchAttemptedEvent(String locationType) {
        sendEvent(EventAnalytics.LOCATION_SEARCH_ATTEMPTED, null,
            values(AnalyticConstants.LOCATION_SEARCH_TYPE, locationType));
    }

    public void sendLocationSearchErrorEvent(String errorCode) {
        sendEvent(EventAnalytics.LOCATION_SEARCH_FAILED, null,
            values(AnalyticConstants.LOCATION_SEARCH_ERROR_CODE, errorCode));
    }

    public void sendLocationSearchCancelledEvent() {
        sendEvent(EventAnalytics.CLASSIFIED_AD_SEARCH_CANCELED);
    }

    public void sendLocationPermissionPrimerShownEvent() {
        sendEvent(EventAnalytics.ROCKET_LOCATION_PERMISSION_PRIMER_SHOWN);
    }

    public void sendLocationPermissionPrimerAcceptedEvent() {
        sendEvent(EventAnalytics.ROCKET_LOCATION_PERMISSION_PRIMER_ACCEPTED);
    }

    public void sendLocationPermissionPrimerDeclinedEvent() {
        sendEvent(EventAnalytics.ROCKET_LOCATION_PERMISSION_PRIMER_DECLINED);
    }

    public void sendLocationNativePermissionShownEvent() {
        sendEvent(EventAnalytics.NATIVE_LOCATION_PERMISSION_DIALOG_DISPLAYED);
    }

    public void sendLocationNativePermissionAcceptedEvent() {
        sendEvent(EventAnalytics.NATIVE_LOCATION_PERMISSION_ACCEPTED);
    }

    public void sendLocationNativePermissionDeclinedEvent() {
        sendEvent(EventAnalytics.NATIVE_LOCATION_PERMISSION_DECLINED);
    }

    // Schema events (SPT)

    public void sendScreenViewEvent(ScreenEvent screenEvent) {
        // One map feeds both sinks: Segment gets a copy as Properties, while the SPT lambda keeps
        // the map itself and may read it later, when the queue drains, so it must not be changed
        // after this.
        Map<String, Object> properties = ScreenEventsKt.toProperties(screenEvent);
        sendScreenSegment(screenEvent.getName(), toSegment(properties));
        logSpt(() -> SPTEventTrackingUtils.logScreenView(properties));
    }

    public void sendClassifiedAdScreenEvent(AdvertDetail ad, @Nullable String query, @Nullable String position,
                                            @Nullable TrackingInfo trackingInfo, CategoriesAgent categoriesAgent) {
        // Segment and SPT get the same full ad map.
        Map<String, Object> properties = adProperties(ad, query, position, trackingInfo, categoriesAgent);
        sendTrackSegment(EventAnalytics.CLASSIFIED_AD, toSegment(properties));
        logSpt(() -> SPTEventTrackingUtils.logClassifiedAdView(properties));
    }

    public void sendSearchEngagementEvent(AdvertDetail ad, @Nullable String query, int position,
                                          @Nullable TrackingInfo trackingInfo, CategoriesAgent categoriesAgent) {
        Map<String, Object> properties = adProperties(ad, query, position, trackingInfo, categoriesAgent);
        // SPT only; the int position is boxed into the map, where sendClassifiedAdScreenEvent puts
        // a String.
        logSpt(() -> SPTEventTrackingUtils.logSearchEngagementClick(properties));
    }

    public void sendClassifiedAdPhoneButtonPressedEvent(AdvertDetail ad, CategoriesAgent categoriesAgent) {
        Map<String, Object> properties = adProperties(ad, null, null, null, categoriesAgent);
        // Segment and Pulse get the full ad map, SPT only the minimum one.
        sendEvent(EventAnalytics.CLASSIFIED_AD_PHONE_BUTTON_PRESSED_EVENT, null, properties);
        Map<String, Object> minimum = minimumAdProperties(ad, categoriesAgent);
        logSpt(() -> SPTEventTrackingUtils.logPhoneContactEvent(PHONE_SERVICE_PROVIDER, minimum));
    }

    public void sendClassifiedAdReportEvent(AdvertDetail ad, CategoriesAgent categoriesAgent) {
        // No SPT event here; Segment and Pulse get the minimum ad map.
        sendEvent(EventAnalytics.REPUTATION_REPORT_AD, null, minimumAdProperties(ad, categoriesAgent));
    }

    public void sendPublishClassifiedAdEvent(AdvertDetail ad, CategoriesAgent categoriesAgent) {
        Map<String, Object> properties = adProperties(ad, null, null, null, categoriesAgent);
        // SPT only, as a confirmation view with the full ad map.
        logSpt(() -> SPTEventTrackingUtils.logConfirmationView(properties));
    }

    public void sendListingEventDetails(ElasticSearchAnalytics search, @Nullable TrackingInfo trackingInfo,
                                        List<AdvertDetail> ads, CategoriesAgent categoriesAgent) {
        // Segment gets the search's own properties; tracking info goes only into the SPT filters.
        sendTrackSegment(EventAnalytics.CLASSIFIED_AD_SEARCH_RESULT, search.toSegmentProperties(new Properties()));
        Map<String, Object> filters = search.toPulseProperties(new HashMap<>());
        putTrackingInfo(filters, trackingInfo);
        List<Map<String, Object>> items = new ArrayList<>();
        // One minimum map per ad in list order; an empty list still logs a listing view with no
        // items.
        for (AdvertDetail ad : ads) {
            items.add(minimumAdProperties(ad, categoriesAgent));
        }
        logSpt(() -> SPTEventTrackingUtils.logListingView(filters, items, categoriesAgent));
    }

    /**
     * The first message of a conversation. extraTrackingData is the JSON of a
     * SendMessageExtraTrackingData that the ad screen gives the conversation.
     */
    public void sendClassifiedAdReplySuccessfulEvent(String messageId, String conversationId, String itemId,
                                                     String partnerId, String message, @Nullable String extraTrackingData) {
        Map<String, Object> values = values(AnalyticConstants.MSG_AD_ID, itemId);
        values.put(AnalyticConstants.MSG_CONVERSATION_ID, conversationId);
        values.put(AnalyticConstants.MSG_SENT_TO, partnerId);
        sendEvent(EventAnalytics.MESSAGING_REPLY, null, values);

        // A null or unreadable extra leaves the ad map with only its id and publisher.
        SendMessageExtraTrackingData extra = null;
        if (extraTrackingData != null) {
            try {
                extra = gson.fromJson(extraTrackingData, SendMessageExtraTrackingData.class);
            } catch (JsonParseException e) {
                Timber.d(e, "Unreadable message tracking data");
            }
        }
        Map<String, Object> ad = values(MinifiedClassifiedAdAnalytics.MINIFIED_CLASSIFIED_AD_ID, itemId);
        ad.put(MinifiedClassifiedAdAnalytics.MINIFIED_CLASSIFIED_AD_PUBLISHER_ID, partnerId);
        if (extra != null) {
            ad.put(MinifiedClassifiedAdAnalytics.MINIFIED_CLASSIFIED_AD_NAME, extra.getAdName());
            ad.put(MinifiedClassifiedAdAnalytics.MINIFIED_CLASSIFIED_AD_NESTED_CATEGORY, extra.getFullCategoryName());
            // The shop id goes in only when present and non-empty.
            if (!TextUtils.isEmpty(extra.getShopId())) {
                ad.put(AnalyticConstants.SHOP_ID, extra.getShopId());
            }
            PinLocation location = extra.getPinLocation();
            // Lat and lon go in as boxed objects, and only when there is a pin location.
            if (location != null) {
                ad.put(MinifiedClassifiedAdAnalytics.MINIFIED_CLASSIFIED_AD_LOCATION_LAT, location.getLatObject());
                ad.put(MinifiedClassifiedAdAnalytics.MINIFIED_CLASSIFIED_AD_LOCATION_LON, location.getLonObject());
            }
        }
        // Read now, not when the queued event runs, so a sign-out before SPT is ready does not
        // change the sender.
        String senderId = currentUserId();
        logSpt(() -> SPTEventTrackingUtils.logFirstMessageEvent(senderId, partnerId, messageId, conversationId, message, ad));
    }

    public void sendShopAdShowAdListClickedEvent(String shopId) {
        logSpt(() -> SPTEventTrackingUtils.logShopAdShowAdListClickedEvent(AnalyticConstants.AD_VIEW, shopId));
    }

    public void sendExternalWebPageLinkClickedEvent(String shopId, String url) {
        logSpt(() -> SPTEventTrackingUtils.logExternalWebPageLinkClickedEvent(SHOP_PAGE, shopId, url));
    }

    /**
     * Logs the SPT events kept so far, once the SPT tracker is ready. An event that fails is
     * dropped.
     */
    public void logSPTEvents() {
        // Not ready: events stay queued for a later call.
        if (!SPTEventTracker.isInitialized()) {
            return;
        }
        Runnable event;
        // poll removes each event as it is taken, in FIFO order, so two threads draining at once
        // never run the same event twice.
        while ((event = pendingSptEvents.poll()) != null) {
            try {
                event.run();
            } catch (RuntimeException e) {
                Timber.e(e, "SPT event not logged");
            }
        }
    }

    private void logSpt(Runnable event) {
        // Queue first, then drain: once SPT is ready the event runs at once on the caller's
        // thread, after any older ones still queued.
        pendingSptEvents.add(event);
        logSPTEvents();
    }

    // Properties

    private static Map<String, Object> values(String key, Object value) {
        // A mutable HashMap so callers can add more keys.
        Map<String, Object> values = new HashMap<>();
        values.put(key, value);
        return values;
    }

    /**
     * Copies every entry into Segment Properties and leaves the map as it was.
     */
    private static Properties toSegment(Map<String, Object> values) {
        Properties properties = new Properties();
        properties.putAll(values);
        return properties;
    }

    /**
     * The full ad (ClassifiedAdAnalytics) with its category path, the list position, the search
     * query and the listing's tracking ids.
     */
    private static Map<String, Object> adProperties(AdvertDetail ad, @Nullable String query, @Nullable Object position,
                                                    @Nullable TrackingInfo trackingInfo, CategoriesAgent categoriesAgent) {
        ClassifiedAdAnalytics classifiedAd = new ClassifiedAdAnalytics(ad);
        classifiedAd.setCategoryName(CategoryTextProcessor.createFullNameCategory(ad.getCategoryId(), categoriesAgent));
        // Copied into a HashMap so the puts below work whatever map type toPulseProperties
        // returns.
        Map<String, Object> properties = new HashMap<>(classifiedAd.toPulseProperties(new HashMap<>()));
        if (ad.getShop() != null) {
            properties.put(AnalyticConstants.SHOP_ID, ad.getShop().getId());
        }
        // Object so callers can pass a String or a boxed int; a null position leaves the key out,
        // as a null query does below.
        if (position != null) {
            properties.put(AnalyticConstants.POSITION, position);
        }
        if (query != null) {
            properties.put(ElasticSearchAnalytics.ELASTIC_SEARCH_QUERY, query);
        }
        // Last, so its five keys overwrite the same keys if set above.
        putTrackingInfo(properties, trackingInfo);
        return properties;
    }

    private static Map<String, Object> minimumAdProperties(AdvertDetail ad, CategoriesAgent categoriesAgent) {
        PinLocation location = ad.getLocation();
        // Null uuid, title or user uuid become empty strings and a missing location gives null lat
        // and lon; e.g. an ad with no user gets an empty publisher id.
        MinifiedClassifiedAdAnalytics minified = new MinifiedClassifiedAdAnalytics(
            ad.getUuid() == null ? "" : ad.getUuid(),
            CategoryTextProcessor.createFullNameCategory(ad.getCategoryId(), categoriesAgent),
            ad.getTitle() == null ? "" : ad.getTitle(),
            ad.getUser() == null || ad.getUser().getUuid() == null ? "" : ad.getUser().getUuid(),
            location == null ? null : location.getLat(),
            location == null ? null : location.getLon());
        Map<String, Object> properties = new HashMap<>(minified.toPulseProperties(new HashMap<>()));
        // The shop id is added only when the ad has a shop.
        if (ad.getShop() != null) {
            properties.put(AnalyticConstants.SHOP_ID, ad.getShop().getId());
        }
        return properties;
    }

    private static void putTrackingInfo(@NonNull Map<String, Object> properties, @Nullable TrackingInfo trackingInfo) {
        // No tracking info leaves the map untouched; otherwise all five keys are put, null values
        // included, which HashMap accepts.
        if (trackingInfo == null) {
            return;
        }
        properties.put(AnalyticConstants.TRANSACTION_ID, trackingInfo.getTransactionId());
        properties.put(AnalyticConstants.LIST_NAME, trackingInfo.getListName());
        properties.put(AnalyticConstants.RECOMMENDER_ID, trackingInfo.getRecommenderId());
        properties.put(AnalyticConstants.EXPERIMENT_ID, trackingInfo.getExperimentId());
        properties.put(AnalyticConstants.VARIANT_ID, trackingInfo.getVariantId());
    }
}
