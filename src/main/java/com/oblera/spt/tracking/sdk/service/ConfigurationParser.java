/*
 * Selects a Config from a JSON object whose top-level keys name configurations. For a qualifier it
 * takes each object-valued entry whose key starts with that qualifier and turns it into a Config
 * through Gson and Config.Builder. It then sorts these by minVersion, highest first, and returns
 * the first one whose minVersion is at most the SDK version. When none fits, it falls back to the
 * entry keyed exactly "default".
 */
package com.oblera.spt.tracking.sdk.service;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.oblera.spt.tracking.sdk.configuration.Config;
import com.oblera.spt.tracking.sdk.log.SPTLogContainer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class ConfigurationParser {
    private final static String TAG = ConfigurationParser.class.getName();
    public static final String DEFAULT_QUALIFIER = "default";

    private Gson gson = new Gson();

    public Config parse(@NonNull final JsonObject json, @NonNull String qualifier, int sdkVersion) {
        // The default entry is parsed up front on every call. It is used only when the versioned
        // lookup, which already falls back to that same entry, still yields null.
        Config defaultConfig = parseQualified(json, DEFAULT_QUALIFIER);
        Config config = parseQualified(json, qualifier, sdkVersion);
        return config == null ? defaultConfig : config;
    }

    @Nullable
    private Config parseQualified(@NonNull final JsonObject json, String qualifier) {
        try {
            // A missing key gives null here, and createConfig turns null into a null Config.
            JsonObject jsonConfig = json.getAsJsonObject(qualifier);
            return createConfig(jsonConfig);
        } catch (JsonSyntaxException j) {
            SPTLogContainer.logger.e(TAG, "Error parsing json configuration;" + j.getMessage());
            return null;
        }
    }

    private Config parseQualified(JsonObject json, String qualifier, int sdkVersion) {
        List<Config> sortedConfigsDesc = qualifiedConfigurationsSortedDescendingVersion(json, qualifier);
        for (Config config : sortedConfigsDesc) {
            // Example: entries with minVersion 30, 20 and 10 and sdkVersion 25. The 30 entry is
            // skipped and the 20 entry is returned.
            if (config.minVersion <= sdkVersion) {
                return config;
            }
        }
        // if not config found for specific environment use default
        return parseQualified(json, DEFAULT_QUALIFIER);
    }

    private List<Config> qualifiedConfigurationsSortedDescendingVersion(JsonObject json, String qualifierOrNull) {
        List<Config> configs = new ArrayList<>();
        for (Map.Entry<String, JsonElement> element : json.entrySet()) {
            // Matching is by prefix, so the qualifier "prod" also picks up keys such as "prod2" or
            // "production". Entries whose values are not objects are skipped.
            if (qualifierOrNull != null) {
                // if we have a qualifier process only the elements starting with qualifier
                if (!element.getKey().startsWith(qualifierOrNull) || !(element.getValue() instanceof JsonObject))
                    continue;
            }
            configs.add(createConfig((JsonObject) element.getValue()));
        }
        Collections.sort(configs, new Comparator<Config>() {
            @Override
            public int compare(Config o1, Config o2) {
                // Negating the ascending difference puts the higher minVersion first.
                // Collections.sort is stable, so entries with equal minVersion keep their JSON
                // iteration order.
                return -(o1.minVersion - o2.minVersion);
            }
        });
        return configs;
    }


    @Nullable
    private Config createConfig(@NonNull final JsonObject jsonConfig) {
        // Gson copies matching JSON member names onto Config.Builder's fields. A null JsonObject
        // makes Gson return null, and so this method returns null.
        Config.Builder builder = gson.fromJson(jsonConfig, Config.Builder.class);
        return builder != null ? builder.build() : null;
    }
}
