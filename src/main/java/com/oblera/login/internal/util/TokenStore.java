/*
 * Persists login state in one private SharedPreferences file: tokens as Gson JSON, the identifier
 * type and credential as plain strings. Saving a null token removes its key, and reads give null
 * for a missing key. clear wipes every entry, per-user copies included.
 */
package com.oblera.login.internal.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.oblera.login.internal.network.model.AccessToken;
import com.oblera.login.internal.network.model.PasswordlessToken;

/**
 * Keeps the login state in private preferences: the user's token (also under its user id), the
 * client session token, the pending passwordless token, the identifier type and the credential.
 */
public class TokenStore {

    private static final String PREFERENCES = "com.oblera.login.tokens";
    private static final String ACCESS_TOKEN = "access_token";
    private static final String SESSION_TOKEN = "session_token";
    private static final String PASSWORDLESS_TOKEN = "passwordless_token";
    private static final String IDENTIFIER_TYPE = "identifier_type";
    private static final String CREDENTIAL = "credential";
    /**
     * Per-user copies are keyed by user id, e.g. user "42" is stored under "user_token.42".
     */
    private static final String USER_TOKEN_PREFIX = "user_token.";

    private static final Gson GSON = new Gson();

    private final SharedPreferences preferences;

    public TokenStore(Context context) {
        // The application context is used so the store does not hold on to an activity.
        preferences = context.getApplicationContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    /**
     * The stored user token. The store belongs to the app, so the client secret does not change
     * what is read.
     */
    @Nullable
    public AccessToken loadAccessToken(String clientSecret) {
        return getToken();
    }

    @Nullable
    public AccessToken getToken() {
        return read(ACCESS_TOKEN, AccessToken.class);
    }

    /**
     * A null token removes the stored one.
     */
    public void saveAccessToken(@Nullable AccessToken token) {
        // One editor for both keys, so the main token and its per-user copy are applied together.
        SharedPreferences.Editor editor = preferences.edit();
        write(editor, ACCESS_TOKEN, token);
        // A null token clears only the main key; per-user copies stay and remain readable through
        // getAccessToken(userId).
        if (token != null && token.getUserId() != null) {
            write(editor, USER_TOKEN_PREFIX + token.getUserId(), token);
        }
        // apply updates the in-memory values at once and writes to disk in the background.
        editor.apply();
    }

    @Nullable
    public AccessToken getAccessToken(String userId) {
        return read(USER_TOKEN_PREFIX + userId, AccessToken.class);
    }

    public void saveSessionToken(@Nullable AccessToken token) {
        SharedPreferences.Editor editor = preferences.edit();
        write(editor, SESSION_TOKEN, token);
        editor.apply();
    }

    @Nullable
    public AccessToken loadSessionToken() {
        return read(SESSION_TOKEN, AccessToken.class);
    }

    public void savePasswordlessToken(@Nullable PasswordlessToken token) {
        SharedPreferences.Editor editor = preferences.edit();
        write(editor, PASSWORDLESS_TOKEN, token);
        editor.apply();
    }

    @Nullable
    public PasswordlessToken loadPasswordlessToken() {
        return read(PASSWORDLESS_TOKEN, PasswordlessToken.class);
    }

    public void saveIdentifierType(String type) {
        preferences.edit().putString(IDENTIFIER_TYPE, type).apply();
    }

    @Nullable
    public String loadIdentifierType() {
        // Null when no type has been saved or after clear.
        return preferences.getString(IDENTIFIER_TYPE, null);
    }

    public void saveCredential(String credential) {
        preferences.edit().putString(CREDENTIAL, credential).apply();
    }

    public void clear() {
        preferences.edit().clear().apply();
    }

    private static void write(SharedPreferences.Editor editor, String key, @Nullable Object value) {
        if (value == null) {
            editor.remove(key);
        } else {
            // Gson writes the fields under their @SerializedName names, so the stored JSON uses
            // the server's field names.
            editor.putString(key, GSON.toJson(value));
        }
    }

    @Nullable
    private <T> T read(String key, Class<T> type) {
        String json = preferences.getString(key, null);
        // Stored text that is not valid JSON for the type makes Gson throw JsonSyntaxException.
        return json == null ? null : GSON.fromJson(json, type);
    }
}
