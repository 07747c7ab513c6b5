/*
 * Abstract key-value store for CIS-related state under fixed keys: sync time, JWE token,
 * doTracking, environment id, user id and a JSON-encoded Config. Subclasses supply the raw typed
 * reads and the code that applies a batch. Writes are collected in an Editor as key/value pairs
 * and stored only when apply() hands the Editor to applyEditor. A null value in a pair means the
 * key is removed.
 */
package com.oblera.spt.tracking.sdk.configuration;

import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.oblera.shared.events.util.Preconditions;
import com.oblera.spt.tracking.sdk.rest.models.IdentifyData;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;

public abstract class Persistence {

    public static final String CIS_PREFERENCE_FILE = "com.oblera.spt.tracking.sdk.CIS_PREFERENCE_FILE";

    public static final String CIS_SYNC_TIME = "cisSyncTime";
    public static final String JWE_TOKEN = "jweToken";
    public static final String TRACKING = "doTracking";
    public static final String ENVIRONMENT_ID = "environmentId";
    public static final String USER_ID = "userId";
    public static final String CONFIG = "config";

    /**
     * The read methods below are marked nullable, so readString is expected to return null for a
     * missing key; the default for readLong is left to the subclass.
     */
    protected abstract String readString(String key);
    protected abstract long readLong(String key);

    protected abstract void applyEditor(Editor e);

    public long readLastIdentifyTimestamp() {
        return readLong(CIS_SYNC_TIME);
    }

    @Nullable
    public String readJweToken() {
        return readString(JWE_TOKEN);
    }

    @Nullable
    public String readDoTracking() {
        return readString(TRACKING);
    }

    @Nullable
    public String readEnvironmentId() {
        return readString(ENVIRONMENT_ID);
    }

    @Nullable
    public String readUserId() {
        return readString(USER_ID);
    }

    public Editor edit() {
        return new Editor();
    }

    @Nullable
    public Config readConfig() {
        // Gson returns null for a null JSON string, so a missing stored config reads as null.
        String configJson = readString(CONFIG);
        return new Gson().fromJson(configJson, Config.class);
    }

    public class Editor {
        /**
         * Actions keep the order they were added in, and nothing is written until apply().
         */
        public List<AbstractMap.SimpleEntry<String, Object>> actions = new ArrayList<>();

        public Editor storeLong(String key, long value) {
            addPair(new AbstractMap.SimpleEntry<String, Object>(key, value));
            return this;
        }

        public Editor storeString(String key, String value) {
            addPair(new AbstractMap.SimpleEntry<String, Object>(key, value));
            return this;
        }

        private void addPair(AbstractMap.SimpleEntry<String, Object> pair) {
            // A null key fails here, when it is added. A null value is allowed and later turns
            // into a removal.
            Preconditions.checkNotNull(pair.getKey(), "Key cannot be null!");
            actions.add(pair);
        }

        public Editor writeLastIdentifyTimestamp(long value) {
            return storeLong(CIS_SYNC_TIME, value);
        }

        public Editor writeJweToken(String value) {
            return storeString(JWE_TOKEN, value);
        }

        public Editor writeDoTracking(String value) {
            return storeString(TRACKING, value);
        }

        public Editor writeEnvironmentId(String value) {
            return storeString(ENVIRONMENT_ID, value);
        }

        public Editor writeUserId(String value) {
            return storeString(USER_ID, value);
        }

        public Editor writeConfig(Config config) {
            return storeString(CONFIG, new Gson().toJson(config));
        }

        /**
         * Removes the token, tracking flag and user id and sets the sync time to 0; the
         * environment id is left in place.
         */
        public Editor clearUserRelatedSettings() {
            return this.writeJweToken(null)
                    .writeDoTracking(null)
                    .writeUserId(null)
                    .invalidate();
        }

        public Editor invalidate() {
            return writeLastIdentifyTimestamp(0);
        }

        /**
         * Any null field in identifyData removes that key. The sync timestamp is not touched here.
         */
        public Editor writeIdentifyData(IdentifyData identifyData) {
            return this.writeJweToken(identifyData.jwe)
                    .writeEnvironmentId(identifyData.environmentId)
                    .writeDoTracking(identifyData.doTracking)
                    .writeUserId(identifyData.userId);
        }

        /**
         * The action list is not cleared, so applying the same Editor again repeats every action.
         */
        public void apply() {
            applyEditor(this);
        }
    }
}
