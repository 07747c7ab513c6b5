/*
 * Keeps one Config in memory and mirrors it as a JSON string under the "config" key of an injected
 * SharedPreferences. The first getConfig() call deserializes the stored string with Gson, falls
 * back to ConfigManager.DEFAULT_CONFIG when nothing usable is stored, and returns the cached value
 * on later calls. setConfig replaces the cached value and writes it through to preferences.
 */
package com.oblera.pulse.tracker.internal.config;

import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.oblera.spt.tracking.sdk.configuration.Config;

import dagger.Lazy;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * Stores and retrieves SDK runtime configuration in a device's {@link SharedPreferences}.
 * Not thread safe.
 */
class ConfigStorage {
  private static final String TAG = "ST:" + ConfigStorage.class.getSimpleName();

  private static final String KEY_CONFIG = "config";

  @Nullable private Config config;
  /**
   * Lazy, so the preferences file is only obtained on the first getConfig() or setConfig() call.
   */
  @NonNull private final Lazy<SharedPreferences> sharedPreferencesLazy;
  @NonNull private final Gson gson;

  @Inject
  ConfigStorage(@Named("com.oblera.spt.tracking.sdk.CIS_PREFERENCE_FILE") @NonNull Lazy<SharedPreferences> sharedPreferencesLazy) {
    this.sharedPreferencesLazy = sharedPreferencesLazy;
    gson = new Gson();
  }

  @NonNull
  public Config getConfig() {
    // Once filled, later calls return the cached value, so a failed or empty read is replaced by
    // the default and not retried.
    if (config == null) {
      final Config readConfig = readConfig(sharedPreferencesLazy.get());
      config = readConfig != null ? readConfig : ConfigManager.DEFAULT_CONFIG;
    }
    return config;
  }

  public void setConfig(@NonNull final Config config) {
    this.config = config;
    writeConfig(sharedPreferencesLazy.get(), this.config);
  }

  @Nullable
  private Config readConfig(@NonNull final SharedPreferences preferences) {
    // A missing key gives null, and Gson.fromJson returns null for a null string, so a first run
    // ends with the default config.
    final String storedConfig = preferences.getString(KEY_CONFIG, null);

    Config tmp = null;
    try {
      tmp = gson.fromJson(storedConfig, Config.class);
    } catch (JsonParseException e) {
      Log.e(TAG, "Failed to read config from SharedPreferences: " + e.getMessage());
    }

    return tmp;
  }

  private void writeConfig(@NonNull final SharedPreferences preferences, @NonNull final Config config) {
    Log.d(TAG, "Saving config: " + config);
    try {
      // apply() writes asynchronously, but the in-memory field was already updated, so getConfig()
      // returns the new value at once.
      preferences.edit().putString(KEY_CONFIG, gson.toJson(config)).apply();
    } catch (JsonParseException e) {
      Log.e(TAG, "Failed to write config to SharedPreferences: " + e.getMessage());
    }
  }

}
