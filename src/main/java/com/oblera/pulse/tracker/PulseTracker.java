package com.oblera.pulse.tracker;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * Base tracking contract. update methods return the tracker so calls can be chained. updatePre
 * runs before the Agent's transforms and updatePost after them, so a value set in updatePre can
 * still be changed by the Agent, while updatePost has the last word.
 */
public interface PulseTracker {

    void track();

    void track(@NonNull JsonObject event);

    /**
     * Tracks the event after applying the given transform to it.
     *
     * @param transform modifier to be applied to the event
     * @param event the event to be tracked
     */
    void track(@NonNull Transform transform, @NonNull JsonObject event);

    /**
     * Replacement for the deprecated fixed-arity key/value overloads. A map holds any number of
     * pairs, but duplicate keys cannot be expressed.
     */
    void track(@NonNull Map<String, String> eventProperties);

    /**
     * @deprecated use {@link #track(Map)} instead
     *
     * Tracks event`?parameter[key]=&parameter[value]=`
     *
     * @param key event parameter `key`
     * @param value event parameter `value`
     */
    @Deprecated
    void track(String key, String value);

    /**
     * @deprecated use {@link #track(Map)} instead
     *
     * Tracks event`?parameter[key1]=&parameter[value1]=&parameter[key2]=&parameter[value2]=`
     *
     * @param key1 event parameter `key1`
     * @param value1 event parameter `value1`
     * @param key2 event parameter `key2`
     * @param value2 event parameter `value2`
     */
    @Deprecated
    void track(String key1, String value1, String key2, String value2);

    /**
     * @deprecated use {@link #track(Map)} instead
     *
     * Tracks event`?parameter[key1]=&parameter[value1]=&parameter[key2]=&parameter[value2]=&parameter[key3]=&parameter[value3]=`
     *
     * @param key1 event parameter `key1`
     * @param value1 event parameter `value1`
     * @param key2 event parameter `key2`
     * @param value2 event parameter `value2`
     * @param key3 event parameter `key3`
     * @param value3 event parameter `value3`
     */
    @Deprecated
    void track(String key1, String value1, String key2, String value2, String key3, String value3);

    /**
     * @deprecated use {@link #track(Map)} instead
     *
     * Tracks event`?parameter[key1]=&parameter[value1]=&parameter[key2]=&parameter[value2]=&parameter[key3]=&parameter[value3]=&parameter[key4]=&parameter[value4]=`
     *
     * @param key1 event parameter `key1`
     * @param value1 event parameter `value1`
     * @param key2 event parameter `key2`
     * @param value2 event parameter `value2`
     * @param key3 event parameter `key3`
     * @param value3 event parameter `value3`
     * @param key4 event parameter `key4`
     * @param value4 event parameter `value4`
     */
    @Deprecated
    void track(String key1, String value1, String key2, String value2, String key3, String value3, String key4, String value4);

    /*** Permanent properties variant of track methods below ***/

    /**
     * Add or update values under a single `key`.
     *
     * @param key tracking parameter `key`
     * @param value tracking parameter `value`
     *
     * @return the tracker with all the properties after adding/updating the value
     */
    PulseTracker update(String key, Object value);

    /**
     * Add or update values under a single `key`.
     *
     * @param key tracking parameter `key`
     * @param value tracking parameter `value`
     *
     * @return the tracker with all the properties after adding/updating the value
     */
    PulseTracker update(String key, JsonElement value);

    /**
     * Add or update values in transform (e.g. change both key and value).
     *
     * @param transform The modifier to be applied on the seed map, "swallow" is not allowed
     *
     * @return the tracker with all the properties after adding/updating the value
     */
    PulseTracker update(Transform transform);

    /**
     * Add or update a single value.
     *
     * @param key key of the modified value
     * @param transform modifier to be applied to the value
     *
     * @return the tracker with all the properties after adding/updating the value
     */
    PulseTracker update(String key, TransformElement transform);

    /**
     * Update the upcoming event before any transforms/injection implemented by Agent.
     *
     * @param transform modifier to be applied to the tracking parameters
     *
     * @return the tracker with all the properties after adding/updating the value
     */
    PulseTracker updatePre(Transform transform);

    /**
     * Update the upcoming event after any transforms/injection implemented by Agent.
     *
     * @param transform modifier to be applied to the tracking parameters
     *
     * @return the tracker with all the properties after adding/updating the value
     */
    PulseTracker updatePost(Transform transform);

    /**
     * Get a version of Tracker that allows performing operations on ALL active instances of Tracker (helpful when using multiple instances of Tracker).
     */
    GlobalPulseTracker global();

    /**
     * A single abstract method keeps Transform and TransformElement usable as lambdas.
     */
    interface GTransform<T> {
        /**
         * Input and output are both nullable, so an implementation must tolerate a null argument
         * rather than dereference it.
         */
        @Nullable
        T apply(@Nullable T left);
    }

    // Helper interface that allows using lambdas
    interface Transform extends GTransform<JsonObject> {}

    // Helper interface that allows using lambdas
    interface TransformElement extends GTransform<JsonElement> {}

}
