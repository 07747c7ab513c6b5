/*
 * Forwards the string stored under "jweToken" to a consumer each time that preference changes,
 * ignoring all other keys; it receives events only once the caller registers it with a
 * SharedPreferences instance.
 */
package com.oblera.spt.tracking.sdk.util;

import android.content.SharedPreferences;

import com.oblera.shared.events.util.Consumer;
import com.oblera.shared.events.util.Preconditions;

public class SPTEventTrackerJWEListener implements SharedPreferences.OnSharedPreferenceChangeListener {

    Consumer<String> consumer;

    /**
     *
     * @param consumer that we notify whenever we have onSharedPreferenceChanged
     */
    public SPTEventTrackerJWEListener(Consumer<String> consumer) {

        this.consumer = Preconditions.checkNotNull(consumer, "consumer was null!");
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {

        // A null key never equals "jweToken", so such a notification is ignored.
        if ("jweToken".equals(key)) {
            // If the key was removed, the default null is read and passed on to the consumer.
            String newValue = sharedPreferences.getString("jweToken",null);
            consumer.accept(newValue);
        }
    }
}
