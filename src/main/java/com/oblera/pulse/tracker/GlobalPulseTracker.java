package com.oblera.pulse.tracker;

import android.support.annotation.NonNull;

import com.oblera.shared.events.util.Consumer;
import com.oblera.spt.tracking.sdk.models.TrackingChoice;

/**
 * Returned by the factory and by global(), and extends PulseTracker. The doc on global() says its
 * operations reach every active tracker instance. setUser builds the cid with the same pattern as
 * Helpers.formatUserId: realm "spid.no" and userId "123" give "sdrn:spid.no:user:123". Pass the
 * bare id, not an already formatted SDRN, or the prefix is applied twice. The deprecated listener
 * methods and the observer methods take the same Consumer<String> type. Only the observer variants
 * promise an immediate call with any cached JWE or environment id, and delivery on the calling
 * thread. A callback should therefore be ready to run inside the add call. clearUserId is
 * deprecated next to clearUser. Only clearUser documents that a tracker created afterwards carries
 * nothing from the previous one, so new code should call clearUser.
 */
public interface GlobalPulseTracker extends PulseTracker {
    /**
     * Sets the {@code cid} value of the tracker.
     * <p>
     * This cid value will be set for all the events tracked after this method is called
     * For events already tracked, or the ones tracked before the method is called, the cid will not be attached
     * That being said, the cid is a persisted entity, meaning that even if set before closing and reopening the application,
     * the cid will still be attached to the events.
     * </p>
     * <p>
     * <b>Note:</b>
     * The input {@code userId} is still formatted inside the method with the prefix
     * {@code sdrn:%s:user:%s}, where the first placeholder is {@code realm} and the second is {@code userId}
     * </p>
     *
     * @param realm  the realm to be used to format the value of cid
     * @param userId the id of the user
     */
    void setUser(@NonNull String realm, @NonNull String userId);

    /**
     * Resets the {@code cid} value of the tracker.
     * <p>
     * This method has no input parameter, but it guarantees that the information is deleted in a way that
     * creating a new tracker instance after calling this method will not carry any information from the previous tracker.
     */
    void clearUser();

    /**
     * <p>
     *     You can use this method if you have changed tracking policies that need to be applied.
     * </p>
     * <p>
     *     If you want to change environment id, or otherwise have to re-instantiate the tracker UseFactory.create() directly
     * </p>
     * @param trackingChoice - The TrackingChoice object representing your client side CIS tracking choices.
     */
    void setTrackingChoice(TrackingChoice trackingChoice);

    /**
     * @deprecated use {@link #addJweObserver(Consumer)} instead.
     * Adds a callback to the tracker to receive the JWE's when they are retrieved from the server.
     * <p>
     * If the tracker was initialized using FeatureToggles.disregardCisOptoutState, it is recommended
     * that the user persist the JWE's outside the tracker. At this stage the persistence solution is
     * up to the user of pulse as it could be done either as local files, DB, encrypted store or
     * simply in memory. It is also possible to use the fetchAll() on the tracker instance to fetch
     * all the JWE's from persistence. However be sure only to do a single fetchAll() to avoid
     * duplicates.
     * </p>
     *
     * @param listener the callback to receive the JWE's
     */
    @Deprecated
    void addJweListener(@NonNull Consumer<String> listener);

    /**
     * @deprecated use {@link #removeJweObserver(Consumer)} instead.
     * Remove a JWE listener callback from the tracker.
     *
     * @param listener the callback to be removed
     */
    @Deprecated
    void removeJweListener(@NonNull Consumer<String> listener);

    /**
     * Add a JWE observer callback from the tracker. The observer will be notified every time pulse
     * receives a JWE from the server. Furthermore the observer will be notified if there is any JWE
     * stored in the cache at this point in time. Each call to the added observer would be delivered
     * on the caller thread. That means that if the call to this method is subscribed on the main
     * thread, the message will be delivered on the main thread.
     * <p>
     * If the tracker was initialized using FeatureToggles.disregardCisOptoutState, it is recommended
     * that the user persist the JWE's outside the tracker. At this stage the persistence solution is
     * up to the user of pulse as it could be done either as local files, DB, encrypted store or
     * simply in memory. It is also possible to use the fetchAll() on the tracker instance to fetch
     * all the JWE's from persistence. However be sure only to do a single fetchAll() to avoid
     * duplicates.
     * </p>
     *
     * @param observer the observer to receive the JWE's
     */
    void addJweObserver(@NonNull Consumer<String> observer);

    /**
     * Remove a JWE observer callback from the tracker. After removing the subscriber will stop receiving JWE's and should handle the unsubscription.
     *
     * @param observer the callback to be removed
     */
    void removeJweObserver(@NonNull Consumer<String> observer);

    /**
     * Add a environment id observer callback from the tracker. The observer will be notified every time pulse
     * receives environment id from the server. Furthermore the observer will be notified if there is any environment id stored in the cache at this point in time. Each call to the added observer would be delivered
     * on the caller thread. That means that if the call to this method is subscribed on the main thread, the message will be delivered on the main thread.
     * <p>
     * If the tracker was initialized using FeatureToggles.disregardCisOptoutState, it is recommended that the user persist the environmentId's outside the tracker.
     * At this stage the persistence solution is up to the user of pulse as it could be done either as local files, DB, encrypted store or simply in memory.
     * It is also possible to use the fetchAll() on the tracker instance to fetch all the environment id's from persistence.
     * However be sure only to do a single fetchAll() to avoid duplicates.
     * </p>
     *
     * @param observer the observer to receive the environment id
     */
    void addEnvironmentIdObserver(@NonNull Consumer<String> observer);

    /**
     * Remove a environment id observer callback from the tracker. After removing the subscriber will stop receiving environment id
     * and should handle the unsubscription.
     *
     * @param observer the callback to be removed
     */
    void removeEnvironmentIdObserver(@NonNull Consumer<String> observer);

    /**
     * Clears the userId from the tracker.
     */
    @Deprecated
    void clearUserId();
}
