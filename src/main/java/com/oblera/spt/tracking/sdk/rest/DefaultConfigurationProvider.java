/*
 * Supplies the Config stored in Persistence, or a fixed built-in Config when nothing is stored.
 * Each get() reads persistence again, so a config saved later is returned on the next call.
 */
package com.oblera.spt.tracking.sdk.rest;

import android.support.annotation.NonNull;

import com.oblera.shared.events.util.Supplier;
import com.oblera.spt.tracking.sdk.configuration.Config;
import com.oblera.spt.tracking.sdk.configuration.Persistence;
import com.oblera.spt.tracking.sdk.log.SPTLogContainer;

public class DefaultConfigurationProvider implements Supplier<Config> {
    public static final String TAG = DefaultConfigurationProvider.class.getSimpleName();
    private static final Config DEFAULT_CONFIG = new Config(1, "http://127.0.0.1:8765/tracker/cis/", "http://127.0.0.1:8765/tracker/collector/", "default", 0, 0x1b7740L);

    private final Persistence persistence;

    public DefaultConfigurationProvider(@NonNull Persistence persistence) {
        this.persistence = persistence;
    }

    @NonNull
    @Override
    public Config get() {
        Config config = persistence.readConfig();

        // A null from readConfig means nothing is stored. The shared DEFAULT_CONFIG instance is
        // returned in that case, so get() never returns null, as its @NonNull promises.
        if (config != null) return config;

        SPTLogContainer.logger.w(TAG, "Returning default config.");
        return DEFAULT_CONFIG;
    }
}
