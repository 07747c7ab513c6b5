/*
 * Keeps one process-wide tracker whose events become debug log lines tagged with the client id and
 * environment from init and the user and session held in State. An event reaches the log only when
 * tracking is enabled and debug logging is on. init and reset start a new session id; identifyUser
 * sets the user, which reset clears.
 */
package com.oblera.login.internal.tracking;

import android.content.Context;

import com.oblera.login.internal.logging.LogSettings;

import java.util.UUID;

/**
 * Usage events of the login SDK. There is no collector for them: while tracking is enabled each
 * event is written to the debug log with the client, user and session it belongs to. Codes,
 * passwords and tokens are never part of an event.
 */
public final class Tracker {

    private static final Tracker INSTANCE = new Tracker();

    private final State state = new State();
    /**
     * Enabled by default, so events sent before init are logged with a null client and
     * environment.
     */
    private volatile boolean enabled = true;
    private String clientId;
    private String environment;

    private Tracker() {
    }

    public static Tracker getInstance() {
        return INSTANCE;
    }

    public Tracker getTracker() {
        return this;
    }

    public Tracker getEventTracker() {
        return this;
    }

    public Tracker getEventTracker(Context context) {
        return this;
    }

    public State getState() {
        return state;
    }

    public void init(Context context, String clientId, boolean debug, String environment) {
        this.clientId = clientId;
        this.environment = environment;
        // Each init starts a new session, so events from before and after it carry different
        // session ids.
        state.resetSession();
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void reset() {
        state.resetUser();
        state.resetSession();
    }

    public void track(Event event) {
        if (enabled) {
            LogSettings.getLogger().log("event %s %s [client %s, %s, user %s, session %s]",
                    event.name, event.detail, clientId, environment, state.userId, state.sessionId);
        }
    }

    public void identifyUser(String userId) {
        state.userId = userId;
        // The user id is set first so the identify event already carries it.
        track(new Event("identify", ""));
    }

    public void trackCodeRequest(String identifierType) {
        track(new Event("code_request", identifierType));
    }

    public void trackPasswordlessStart(String contactInfo) {
        // Only the kind of contact is logged, by the same "@" test as
        // AuthClient.startPasswordless; the address or number itself is not.
        track(new Event("passwordless_start", contactInfo.contains("@") ? "email" : "sms"));
    }

    public void trackTokenRequest(String identifierType, String scopes, String code, String passwordlessToken) {
        // The detail joins type and scopes with a space, e.g. "sms openid".
        track(new Event("token_request", identifierType + " " + scopes));
    }

    public void trackCodeValidation(String contactInfo, String scopes, String code, String passwordlessToken) {
        track(new Event("code_validation", scopes));
    }

    public void trackLoginSuccess() {
        track(new Event("login_success", ""));
    }

    public void trackSignOut() {
        track(new Event("sign_out", ""));
    }

    public static final class Event {
        final String name;
        final String detail;

        public Event(String name, String detail) {
            this.name = name;
            this.detail = detail;
        }
    }

    /**
     * The user and session the events are told apart by.
     */
    public static final class State {
        volatile String userId;
        /**
         * Given a random id at construction, so events logged before any init still have a
         * session.
         */
        volatile String sessionId = UUID.randomUUID().toString();

        public void resetUser() {
            userId = null;
        }

        public void resetSession() {
            sessionId = UUID.randomUUID().toString();
        }
    }
}
