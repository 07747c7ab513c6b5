/*
 * Collects tracking events for one app, stores them on a background thread and schedules their
 * dispatch, based on a tracking choice that merges the app's own setting with a stored CIS value.
 * The constructor sets up preference persistence, a Google API location client, the event DAO, a
 * single worker thread and an EventBuilder that is given this agent. logEvent filters on the
 * current choice and posts work to the worker thread. There it checks the choice again under
 * trackingChoiceLock, runs the registered transformers, saves the event and, when tracking is
 * allowed, schedules a delayed dispatch. setApplicationTrackingChoice takes the same lock to
 * cancel dispatch and delete stored events, or to schedule dispatch.
 */
package com.oblera.spt.tracking.sdk;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Process;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.VisibleForTesting;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;
import com.oblera.pulse.tracker.FeatureToggles;
import com.oblera.pulse.tracker.internal.cis.IdentityService;
import com.oblera.pulse.tracker.internal.cleaner.EventCleaner;
import com.oblera.pulse.tracker.internal.dispatcher.EventDispatcherService;
import com.oblera.shared.events.schema.events.BaseRoutableEvent;
import com.oblera.shared.events.schema.objects.Application;
import com.oblera.shared.events.schema.objects.Device;
import com.oblera.shared.events.schema.objects.NetworkConnectivity;
import com.oblera.shared.events.schema.objects.Provider;
import com.oblera.shared.events.util.Preconditions;
import com.oblera.spt.tracking.sdk.configuration.SharedPreferencesPersistence;
import com.oblera.spt.tracking.sdk.database.DaoResult;
import com.oblera.spt.tracking.sdk.database.EventDao;
import com.oblera.spt.tracking.sdk.database.EventDaoImpl;
import com.oblera.spt.tracking.sdk.log.SPTLogContainer;
import com.oblera.spt.tracking.sdk.log.SPTLogger;
import com.oblera.spt.tracking.sdk.metrics.MetricsCollector;
import com.oblera.spt.tracking.sdk.models.DefaultLocationProvider;
import com.oblera.spt.tracking.sdk.models.IdentifiedUser;
import com.oblera.spt.tracking.sdk.models.LocationProvider;
import com.oblera.spt.tracking.sdk.models.TrackingChoice;
import com.oblera.spt.tracking.sdk.util.ApplicationInfoHelper;
import com.oblera.spt.tracking.sdk.util.NetworkConnectivityUtil;
import com.oblera.spt.tracking.sdk.util.SPTEventTrackerJWEListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The Google API connection callbacks below only log; location use goes through the
 * LocationProvider built in the constructor.
 */
public class SPTEventTrackerAgent implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
    private IdentifiedUser user = null;
    private Application application = null;
    private EventBuilder eventBuilder = null;
    private final Handler handler;
    private final Context context;
    private final FeatureToggles featureToggles;
    /**
     * Volatile so that reads outside the lock see the latest value, while writes happen under
     * trackingChoiceLock. It starts as UNKNOWN, so events are stored but not dispatched until the
     * app sets a choice.
     */
    private volatile TrackingChoice applicationTrackingChoice = TrackingChoice.UNKNOWN;
    private final Object trackingChoiceLock = new Object();
    /**
     * Copy-on-write lets transformers be registered from any thread while the worker thread
     * iterates the list.
     */
    private List<EventTransformer> eventTransformers = new CopyOnWriteArrayList<EventTransformer>();
    private SharedPreferencesPersistence persistence;
    public final static String TAG = "SPTEventTrackerAgent";

    @VisibleForTesting
    EventDao eventDao;

    SPTEventTrackerAgent(@NonNull Context context, @NonNull String applicationKey, FeatureToggles featureToggles) {
        this(context, applicationKey, null, featureToggles);
    }

    SPTEventTrackerAgent(@NonNull Context context, @NonNull String applicationKey, @Nullable LocationProvider locationProvider, FeatureToggles featureToggles) {
        this(context,
                ObjectBuilder.prepareProvider(applicationKey, context),
                applicationKey,
                locationProvider, featureToggles);
    }

    /**
     * Only context and tracker are null-checked; provider, locationProvider and featureToggles are
     * not.
     */
    SPTEventTrackerAgent(@NonNull Context context,
                         @NonNull Provider provider,
                         @NonNull String tracker, @Nullable LocationProvider locationProvider, FeatureToggles featureToggles) {
        Preconditions.checkNotNull(context);
        Preconditions.checkNotNull(tracker);

        this.context = context;
        this.featureToggles = featureToggles;
        persistence = new SharedPreferencesPersistence(context);

        SPTLogContainer.logger.d(TAG, "SPT Event tracker registered for " + ApplicationInfoHelper.getQualifiedAppName(context));


        // The client is built and its connection started before the default location provider is
        // created, because that provider is handed this client.
        GoogleApiClient googleApiClient = buildGoogleApiClient();
        googleApiClient.connect();

        LocationProvider providerToUse = locationProvider != null ? locationProvider : new DefaultLocationProvider(this.context, googleApiClient);

        eventDao = new EventDaoImpl(context);

        // One background thread runs every posted save in posting order, so events from logEvent
        // are stored one at a time.
        HandlerThread thread = new HandlerThread("SPTEventTrackerAgent", Process.THREAD_PRIORITY_BACKGROUND);
        thread.start();
        handler = new Handler(thread.getLooper());

        application = ObjectBuilder.currentApplication(context);
        // The device's environment id and JWE token are read once, here, from persistence, so
        // later changes to those stored values do not reach this Device object through this code.
        Device device = ObjectBuilder.getDeviceFromSystem(context, persistence.readEnvironmentId());
        device.jweIds = persistence.readJweToken();
        this.eventBuilder = new EventBuilder(this, providerToUse, application, device, provider, featureToggles);

        IdentityService.triggerAsyncCisCheck(context);
    }

    /**
     * Runs only on the worker thread. On success the stored-event counter grows; on failure the
     * error is logged and the event is dropped, with no retry here.
     */
    private void postEvent(BaseRoutableEvent event) {
        DaoResult daoResult = eventDao.save(event);

        if (daoResult.isSuccess()) {
            MetricsCollector.eventsCount.incrementAndGet();
        } else {
            SPTLogContainer.logger.e(TAG, "Failed to store event;" + daoResult.getException());
        }
    }

    /**
     * Manually schedules a dispatch of events.
     */
    public void dispatchEvents() {
        EventDispatcherService.dispatchEvents(context);
    }

    public EventBuilder getEventBuilder() {
        return this.eventBuilder;
    }

    public NetworkConnectivity getNetworkConnectivity() {
        return NetworkConnectivityUtil.getNetworkConnectivity(context);
    }

    public SharedPreferencesPersistence getPersistence() {
        return persistence;
    }

    /**
     * The first check runs on the caller's thread and drops DO_NOT_TRACK events before posting.
     * prePostEventsCount counts every event that gets past this check, even one later discarded on
     * the worker thread.
     */
    void logEvent(@NonNull final BaseRoutableEvent event) {
        TrackingChoice choice = trackingChoice();
        switch (choice) {
            case DO_NOT_TRACK:
                SPTLogContainer.logger.d(TAG, "Do-not-track set, discarding event");
                return;
        }

        MetricsCollector.prePostEventsCount.incrementAndGet();
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // The choice can change between posting and running, so it is checked again.
                    // setApplicationTrackingChoice holds this same lock while it cancels dispatch
                    // and clears events, so a save here and that clear never overlap.
                    synchronized (trackingChoiceLock) {
                        if (trackingChoice() != TrackingChoice.DO_NOT_TRACK) {
                            //Perform all event transforms on the event
                            postEvent(applyEventTransforms(event));
                            // The choice is read again after saving. With UNKNOWN the event stays
                            // stored and no dispatch is scheduled until a later ALLOW_TRACKING.
                            TrackingChoice trackingState = trackingChoice();
                            switch (trackingState) {
                                case ALLOW_TRACKING:
                                    EventDispatcherService.dispatchEventsDelayed(context);
                                    break;
                            }
                        }
                    }
                } catch (Exception e) {
                    // An exception that errorReport does not accept is wrapped and rethrown on the
                    // worker thread.
                    if (!SPTLogger.errorReport(context, TAG, e))
                        throw new UnhandledTrackingSDKException(e);

                }
            }
        });
    }

    private synchronized GoogleApiClient buildGoogleApiClient() {
        return new GoogleApiClient.Builder(context)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();
    }

    @Override
    public void onConnected(Bundle connectionHint) {
        SPTLogContainer.logger.d(TAG, "Connected to Google API client");
    }

    @Override
    public void onConnectionSuspended(int cause) {
        SPTLogContainer.logger.d(TAG, "Connection to Google API client suspended");
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult result) {
        SPTLogContainer.logger.d(TAG, "Failed to connect to Google API client: " + result.toString());
    }


    /**
     * Stores the user's URN and sets the last identify timestamp to 0 through invalidate().
     */
    public void setUserId(@NonNull String type, @NonNull String identifier) {
        this.user = new IdentifiedUser(type, identifier);
        persistence.edit()
                .writeUserId(user.toUrn())
                .invalidate().apply();
    }

    /**
     * Removes the stored JWE token, doTracking value and user id and zeroes the sync timestamp;
     * the environment id is kept.
     */
    public void clearUserId() {
        this.user = null;
        persistence.edit()
                .clearUserRelatedSettings()
                .apply();
    }

    public IdentifiedUser getUserId() {
        return user;
    }


    /**
     * Holding the lock makes the choice change and its dispatcher update one step for logEvent's
     * worker code, which checks the choice under the same lock.
     */
    public void setApplicationTrackingChoice(TrackingChoice applicationTrackingChoice) {
        synchronized (trackingChoiceLock) {
            this.applicationTrackingChoice = applicationTrackingChoice;
            updateDispatcherService(applicationTrackingChoice);
        }
    }

    /**
     * UNKNOWN leaves any existing schedule as it is. DO_NOT_TRACK cancels dispatch and deletes
     * stored events. ALLOW_TRACKING schedules a delayed dispatch.
     */
    private void updateDispatcherService(TrackingChoice choice) {
        switch (choice) {
            case UNKNOWN:
                SPTLogContainer.logger.d(TAG, "Not scheduling service, as tracking choice is unknown");
                return;
            case DO_NOT_TRACK:
                EventDispatcherService.cancelDispatch(context);
                EventCleaner.clearEvents(context);
                break;
            case ALLOW_TRACKING:
                EventDispatcherService.dispatchEventsDelayed(context);
                break;
            default:
                SPTLogContainer.logger.d(TAG, "Unrecoginzed trackingChoice:" + choice);
                return;
        }
    }

    public TrackingChoice getApplicationTrackingChoice() {
        return this.applicationTrackingChoice;
    }

    /**
     * A deny from either source wins over an allow. Example: app ALLOW_TRACKING with stored
     * "false" gives DO_NOT_TRACK; app UNKNOWN with stored "TRUE" gives ALLOW_TRACKING, since the
     * match ignores case; app UNKNOWN with null or other text gives UNKNOWN. When the disregard
     * toggle is set, only the app choice counts and no CIS check is triggered. Otherwise every
     * call triggers an async CIS check, and logEvent calls this method up to three times per
     * event.
     */
    public TrackingChoice trackingChoice() {
        if (featureToggles.getDisregardCisOptoutState()) {
            return applicationTrackingChoice;
        }

        IdentityService.triggerAsyncCisCheck(context);
        boolean doAppAllow = applicationTrackingChoice == TrackingChoice.ALLOW_TRACKING;
        boolean doAppDeny = applicationTrackingChoice == TrackingChoice.DO_NOT_TRACK;


        String doTracking = persistence.readDoTracking();
        boolean doCisAllow = "true".equalsIgnoreCase(doTracking);
        boolean doCisDeny = "false".equalsIgnoreCase(doTracking);

        if (doAppDeny || doCisDeny) {
            return TrackingChoice.DO_NOT_TRACK;
        }

        if (doAppAllow || doCisAllow) {
            return TrackingChoice.ALLOW_TRACKING;
        }

        return TrackingChoice.UNKNOWN;
    }

    /**
     * Returns the real number of calls to CIS.
     * Note: will reset to zero on app reset
     *
     * @return number of times trackeing choice (CIS call) has been polled since hte app started.
     */
    public long getCisCallCount() {
        return MetricsCollector.cisCallCount.get();
    }

    @VisibleForTesting
    BaseRoutableEvent applyEventTransforms(final BaseRoutableEvent event) {
        // Transformers run in registration order, each getting the previous output. A null result
        // keeps the previous event. Example: if A returns null, B receives the original event.
        BaseRoutableEvent transformedEvent = event;
        for (int i = 0; i < eventTransformers.size(); ++i) {
            BaseRoutableEvent transformed = eventTransformers.get(i).transformEvent(transformedEvent);
            if(null != transformed) {
                transformedEvent = transformed;
            }
        }
        return transformedEvent;
    }

    /**
     * Duplicates are found by class name, so a second instance of an already registered class is
     * ignored even if it is set up differently.
     */
    public void registerEventTransformer(EventTransformer eventTransformer) {
        boolean containsTransform = false;
        String newTransformName = eventTransformer.getClass().getName();
        for (int i = 0; i < eventTransformers.size(); ++i) {
           String existingName = eventTransformers.get(i).getClass().getName();
            if (existingName.equals(newTransformName)) {
                containsTransform = true;
                break;
            }
        }
        if (!containsTransform) {
            eventTransformers.add(eventTransformer);
        }
    }

    /**
     * Returns the live list, so changes made through it affect later transforms.
     */
    public List<EventTransformer> getEventTransformers() {
        return eventTransformers;
    }

    /**
     * The listener is registered as a SharedPreferences change listener on the CIS preference
     * file, so it hears changes to any key there, not only the JWE token. SharedPreferences keeps
     * such listeners weakly, so the caller must hold a reference.
     */
    public void registerJWEListener(SPTEventTrackerJWEListener listener) {
        persistence.registerEventTrackerJWEListener(listener);
    }

    public String getJwe() {
        return persistence.readJweToken();
    }

}
