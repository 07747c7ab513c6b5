/*
 * A single enum-constant singleton holds the authentication state and sends every login, code,
 * agreement and sign-out request through one AuthClient created in init. Most methods need init to
 * have run first. init stores the client credentials and the application context, wraps the HTTP
 * client with a refresh authenticator and an authorization interceptor, creates the TokenStore and
 * restores the stored access token. It then asynchronously asks for a client token, which becomes
 * currentSession. Later calls read clientId, clientSecret, accessToken and storage from that state
 * and pass the context, and often the store, to callback objects that handle the responses.
 */
package com.oblera.login;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.WorkerThread;

import com.oblera.login.internal.network.AuthClient;
import com.oblera.login.internal.api.callback.LoginCallback;
import com.oblera.login.internal.api.callback.LogoutCallback;
import com.oblera.login.internal.api.callback.OneTimeCodeCallback;
import com.oblera.login.internal.api.callback.SendCodeCallback;
import com.oblera.login.internal.api.callback.SignupCallback;
import com.oblera.login.internal.network.model.AcceptTermsResult;
import com.oblera.login.internal.network.model.AccessToken;
import com.oblera.login.internal.network.model.AgreementsResult;
import com.oblera.login.internal.network.model.ApiResponse;
import com.oblera.login.internal.network.model.PasswordlessToken;
import com.oblera.login.internal.error.ErrorMapper;
import com.oblera.login.internal.logging.LogSettings;
import com.oblera.login.internal.tracking.Tracker;
import com.oblera.login.internal.util.Preconditions;
import com.oblera.login.internal.util.TokenStore;
import com.oblera.login.flow.callback.CallbackAdapter;
import com.oblera.login.flow.model.Configuration;
import com.oblera.login.flow.model.FlowError;
import com.oblera.login.model.User;
import com.oblera.login.model.UserImpl;
import com.oblera.login.network.AuthorizationInterceptor;
import com.oblera.login.network.RefreshTokenAuthenticator;
import com.oblera.login.network.callback.RequestCallback;

import java.util.Arrays;
import java.util.Locale;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One enum constant gives a single process-wide instance; the lint suppression covers the Context
 * field, which init fills with the application context rather than the context passed in.
 */
public enum Manager {
  @SuppressLint("StaticFieldLeak") INSTANCE;

  /**
   * Set only by init and passed to each callback object; null before init.
   */
  private Context context;
  /**
   * User token sent with the terms, agreements, one-time code and sign-out calls; init restores it
   * from storage using the client secret, and setAccessToken replaces it.
   */
  private AccessToken accessToken;
  private AuthClient api;
  /**
   * Null until init creates it, so any method that reaches storage before init fails on it.
   */
  TokenStore storage;
  /**
   * Client token from init's requestClientToken call, kept apart from the user access token;
   * signup reads the stored copy rather than this field.
   */
  AccessToken currentSession;

  private String clientSecret;
  private String clientId;
  private String environment;

  // Builds on the given client (or a new one) and adds token refreshing and
  // authorization headers to every request.
  private static OkHttpClient createHttpClient(@NonNull Context context, OkHttpClient originalClient) {
    Preconditions.checkNotNull(context);

    // newBuilder() keeps the caller's existing client settings and adds to them; with null, a
    // builder with OkHttp defaults is used instead.
    OkHttpClient.Builder copyBuilder = originalClient == null
        ? new OkHttpClient.Builder()
        : originalClient.newBuilder();

    // The authenticator is OkHttp's hook for responses that demand authentication, while the
    // interceptor runs on every outgoing request.
    return copyBuilder
        .authenticator(new RefreshTokenAuthenticator())
        .addInterceptor(new AuthorizationInterceptor(context))
        .build();
  }

  /**
   * Immutable bundle of init settings; its package-private fields are read only by init(Context,
   * String, String, String, Options).
   */
  public static final class Options {
    final boolean debug;
    final OkHttpClient okHttpClient;
    final RequestCallback<Void> initializationCallback;

    Options(boolean debug, OkHttpClient okHttpClient, RequestCallback<Void> initializationCallback) {
      this.debug = debug;
      this.okHttpClient = okHttpClient;
      this.initializationCallback = initializationCallback;
    }

    /**
     * Defaults are debug off, no custom client and no callback; these are the same values init
     * uses when options is null.
     */
    public static final class Builder {
      private boolean debug = false;
      private OkHttpClient okHttpClient = null;
      private RequestCallback<Void> initializationCallback = null;

      @NonNull
      public Options build() {
        return new Options(debug, okHttpClient, initializationCallback);
      }

      public Builder debug(boolean debug) {
        this.debug = debug;
        return this;
      }

      public Builder initializationCallback(RequestCallback<Void> initializationCallback) {
        this.initializationCallback = initializationCallback;
        return this;
      }

      public Builder okHttpClient(OkHttpClient okHttpClient) {
        this.okHttpClient = okHttpClient;
        return this;
      }
    }
  }

  /**
   * Shared path for email and SMS code requests, where type is "email" or "sms". A null locale
   * falls back to Locale.getDefault(), so requestCodeByEmail without a locale sends the device's
   * current locale.
   */
  private void requestCode(@NonNull String identifier, String type, Locale locale, RequestCallback<Void> callback) {
    Preconditions.checkInitialized();
    Preconditions.checkNotNull(identifier, type);
    // The type is saved before the request is sent, so it stays stored even if the call fails;
    // requestToken reads it back for tracking.
    storage.saveIdentifierType(type);
    Tracker.getInstance().getTracker().trackCodeRequest(type);

    api.sendCode(clientId, clientSecret, identifier, type, locale == null ? Locale.getDefault() : locale, new SendCodeCallback(context, storage, callback));
  }

  public static Manager getInstance() {
    return INSTANCE;
  }

  /**
   * Returns the in-memory token only, while loadStoredToken asks the API client.
   */
  public AccessToken getAccessToken() {
    Preconditions.checkInitialized();
    return accessToken;
  }

  /**
   * Performs a synchronous network call to retrieve an access token for the given values.
   *
   * @param id     the user id to fetch
   * @param secret the secret to fetch
   * @return the access token or null
   */
  @Nullable
  @WorkerThread
  public AccessToken fetchAccessToken(final String id, final String secret) {
    // Needs init to have run, because api is only assigned there, and this method does not call
    // checkInitialized.
    Preconditions.checkNotNull(id, secret);

    return api.fetchAccessToken(id, secret);
  }

  /**
   * This will set the provided {@link AccessToken} to {@link #accessToken} variable
   * and used by further requests. The token is also stored.
   *
   * @param token the access token to store into the current session
   */
  public synchronized void setAccessToken(AccessToken token) {
    Preconditions.checkInitialized();
    // The field and the store are updated together under the instance lock; null clears both, as
    // signOut does.
    this.accessToken = token;
    storage.saveAccessToken(accessToken);
  }

  public void acceptTerms(final User user, RequestCallback<Boolean> callback) {
    Preconditions.checkInitialized();
    // The subject id is preferred, and the legacy user id is used only when getSubjectId() returns
    // null.
    String subjectId = user.getSubjectId() != null ? user.getSubjectId() : user.getLegacyUserId();

    // A failure passes the FlowError's stacktrace to onException; a success passes the body's
    // accepted flag.
    api.acceptTerms(subjectId, this.accessToken, new CallbackAdapter<ApiResponse<AcceptTermsResult>>("Accepting terms for user") { // NoI18N
      @Override
      public void onFailure(FlowError error) {
        callback.onException(error.stacktrace);
      }

      @Override
      public void onSuccess(ApiResponse<AcceptTermsResult> response) {
        callback.onSuccess(response.getBody().accepted);
      }
    });

  }

  public AccessToken getCurrentSession() {
    Preconditions.checkInitialized();
    return currentSession;
  }

  public synchronized void setCurrentSession(AccessToken token) {
    Preconditions.checkInitialized();
    // Same pattern as setAccessToken, but for the client session token kept in a separate storage
    // slot.
    this.currentSession = token;
    storage.saveSessionToken(currentSession);
  }

  public String getClientId() {
    return clientId;
  }

  public String getClientSecret() {
    return clientSecret;
  }

  public void clearSession() {
    // Clears only the client session token; the user access token stays in place.
    this.currentSession = null;
    storage.saveSessionToken(null);
  }

  public void logout() {
    // Alias for signOut() without a callback.
    signOut();
  }

  public String getEnvironment() {
    return environment;
  }

  /**
  * Tries to get an authenticated user from the current stored access token.
  * Will return null if not found
  *
  * @return an authenticated {@link User} or {@code null}
  */
  @Nullable
  public User getAuthenticatedUser() {
    Preconditions.checkInitialized();

    // Builds the user from the in-memory token with no network call, so it works right after init
    // restores a stored token.
    return accessToken != null
        ? UserImpl.Factory.getInstance().createFrom(accessToken)
        : null;
  }

  public void getUserAgreements(@NonNull User user, final RequestCallback<AgreementsResult.AgreementsState> callback) {
    // Same subject-id choice as acceptTerms, but without an init check.
    String subjectId = user.getSubjectId() != null ? user.getSubjectId() : user.getLegacyUserId();

    api.getAgreements(subjectId, this.accessToken,new CallbackAdapter<ApiResponse<AgreementsResult>>("Fetching user agreements state") { // NoI18N
      @Override
      public void onFailure(FlowError error) {
        callback.onException(error.stacktrace);
      }

      @Override
      public void onSuccess(ApiResponse<AgreementsResult> response) {
        callback.onSuccess(response.getBody().state);
      }
    });
  }

  /**
   * Retrieves an access token through the API client
   *
   * @return the access token or null
   */
  @Nullable
  @WorkerThread
  public AccessToken loadStoredToken() {
    return api.loadStoredToken();
  }

  public void init(@NonNull Context context, final String environment, @NonNull final String clientId, @NonNull final String clientSecret, final Options options) {
    Preconditions.checkNotNull(context, environment, clientId, clientSecret);
    // A null options value becomes default Options: debug false, no custom client and no callback.
    final Options targetOptions = options == null ? new Options.Builder().build() : options;

    init(context, environment, clientId, clientSecret, targetOptions.debug, targetOptions.okHttpClient, targetOptions.initializationCallback);
  }

  /**
   * Initializes this Manager with the users configuration
   *
   * @param context the application context instance
   * @param environment the environment of the target client id (production,...)
   * @param clientId the client id
   * @param clientSecret the client secret
   * @param callback optional callback invoked when the initialization is finished. null can be provided
   * if the caller does not need to be notified
   *
   * @deprecated use @link {@link #init(Context, String, String, String, Options)}
   */
  @Deprecated
  public void init(@NonNull Context context, final String environment, @NonNull final String clientId, @NonNull final String clientSecret, boolean isDebug, final RequestCallback<Void> callback) {
    Preconditions.checkNotNull(context, environment, clientId, clientSecret);

    // Passes a null client, so createHttpClient starts from a new builder.
    this.init(context, environment, clientId, clientSecret, isDebug, null, callback);
  }

  /**
   * {@link #init(Context, String, String, String, boolean, RequestCallback)}
   *
   * @param okHttpClient the OkHttp client instance to use on behalf of the network operations
   *
   ** @deprecated use @link {@link #init(Context, String, String, String, Options)}
   */
  @Deprecated
  public void init(@NonNull Context context, final String environment, @NonNull final String clientId, @NonNull final String clientSecret, boolean isDebug, final OkHttpClient okHttpClient, final RequestCallback<Void> callback) {
    Preconditions.checkNotNull(context, environment, clientId, clientSecret);

    // Order matters here: this.context must be the application context before createHttpClient and
    // TokenStore use it, and storage must exist before the access token is loaded from it.
    this.clientId = clientId;
    this.clientSecret = clientSecret;
    this.context = context.getApplicationContext();
    this.environment =  environment;
    this.api = new AuthClient(
            new Configuration(
                    clientId,
                    clientSecret,
                    environment,
                    null,
                    createHttpClient(this.context, okHttpClient)));
    this.storage = new TokenStore(this.context);
    // The token is restored synchronously, so getAccessToken and getAuthenticatedUser see it even
    // before the client-token call returns.
    this.accessToken = storage.loadAccessToken(clientSecret);

    Tracker.getInstance().getTracker().init(this.context, clientId, isDebug, environment);

    LogSettings.getInstance().setDebug(isDebug);

    // Asynchronous: init returns before this completes, so getCurrentSession may still return null
    // right after init.
    api.requestClientToken(this.clientId, this.clientSecret, new Callback<AccessToken>() {
      @Override
      public void onFailure(Call<AccessToken> call, Throwable t) {
        // Without a caller callback, the outcome goes to the event tracker instead of being
        // dropped.
        if(callback != null) {
          callback.onException(t);
        } else {
          Tracker.getInstance().getEventTracker(context).track(ErrorMapper.initializationFailed(t));
        }
      }

      @Override
        public void onResponse(Call<AccessToken> call, Response<AccessToken> response) {
          // A non-successful HTTP response becomes an IllegalStateException routed through
          // onFailure, so callers see one failure path for both HTTP and network errors.
          if(response.isSuccessful()) {
            AccessToken token = response.body();
            // The token is stored and assigned before anyone is notified, so callback code can
            // already read getCurrentSession().
            storage.saveSessionToken(token);
            currentSession = token;

            if(callback != null) {
              callback.onSuccess(null);
            } else {
              Tracker.getInstance().getEventTracker(context).track(ErrorMapper.initializationSucceeded());
            }
          } else {
            Throwable exception = new IllegalStateException("Unexpected response");
            onFailure(call, exception);
          }
        }
    });
  }

  public void requestCodeByEmail(@NonNull String email, RequestCallback<Void> callback) {
    // The email overloads check init and null themselves; the SMS overloads rely on the checks
    // inside requestCode.
    Preconditions.checkInitialized();
    Preconditions.checkNotNull(email);

    requestCode(email, "email", null, callback); // NoI18N
  }

  public void requestCodeByEmail(@NonNull String email, Locale locale, RequestCallback<Void> callback) {
    Preconditions.checkInitialized();
    Preconditions.checkNotNull(email);

    requestCode(email, "email", locale, callback); // NoI18N
  }

  public void requestCodeByPhoneNumber(@NonNull String phoneNumber, RequestCallback<Void> callback) {
    requestCode(phoneNumber, "sms", null, callback); // NoI18N
  }

  public void requestCodeByPhoneNumber(@NonNull String phoneNumber, Locale locale, @NonNull RequestCallback<Void> callback) {
    requestCode(phoneNumber, "sms", locale, callback); // NoI18N
  }

  public void requestOneTimeCode(@NonNull RequestCallback<String> callback) {
    // Sends the current user access token as it is, including null when no user token is set.
    Preconditions.checkNotNull(callback);

    api.requestOneTimeCode(clientId, accessToken,new OneTimeCodeCallback(context, callback));
  }

  public void requestOneTimeSessionCode(@NonNull String password, @NonNull RequestCallback<String> callback) {
    Preconditions.checkNotNull(password, callback);

    // Same as requestOneTimeCode, with the password also sent.
    api.requestOneTimeSessionCode(clientId, accessToken, password, new OneTimeCodeCallback(context, callback));
  }

  public void requestToken(@NonNull String username, @NonNull String password, String[] scopes, RequestCallback<User> callback) { // @scopes: null means "openid"
    Preconditions.checkInitialized();
    Preconditions.checkNotNull(username, password);

    // The passwordless token comes from storage; without one this throws IllegalStateException
    // before any network call.
    PasswordlessToken token = storage.loadPasswordlessToken();

    if(token == null) {
      throw new IllegalStateException("No passwordless token found.");
    }

    // For example, null scopes become {"openid"}, which Arrays.toString reports to the tracker as
    // "[openid]".
    String[] requestScopes = scopes == null
            ? new String[] { "openid" }
            : scopes;

    storage.saveCredential(password);
    Tracker.getInstance().getTracker().trackTokenRequest(storage.loadIdentifierType(), Arrays.toString(requestScopes), password, token.getValue());

    api.requestToken(clientId, clientSecret, username, password, token.getValue(), requestScopes, new LoginCallback(context, storage, callback));
  }

  public void resendCode() {
    resendCode(null);
  }

  public void resendCode(RequestCallback<Void> callback) {
    // Reuses the stored passwordless token; callback may be null, as resendCode() passes.
    final PasswordlessToken token = storage.loadPasswordlessToken();

    if(token == null) {
      throw new IllegalStateException("Attempted to ask for a code resend without a passwordless token available.");
    }

    api.resendCode(clientId, clientSecret, token, new SendCodeCallback(context, storage, callback));
  }

  public void setTrackingEnabled(boolean enable) {
    Tracker.getInstance().getTracker().setEnabled(enable);
  }

  public void signInWithPassword(@NonNull String username, @NonNull String password, RequestCallback<User> callback) {
    Preconditions.checkInitialized();
    Preconditions.checkNotNull(username, password, callback);

    // Username and password sign-in; unlike requestToken, it needs no stored passwordless token.
    api.signIn(clientId, clientSecret, username, password, new LoginCallback(context, storage, callback));
  }

  public void signOut() {
    signOut(null);
  }

  public void signOut(@Nullable RequestCallback<String> callback) {
    Preconditions.checkInitialized();

    // The remote logout starts only when a user token exists; without one, a non-null callback
    // gets an IllegalStateException. In both cases local state is cleared below at once, without
    // waiting for the network result.
    if(accessToken != null) {
      // getAccessToken() is read before setAccessToken(null) below, so LogoutCallback receives the
      // token being signed out.
      api.signOut(accessToken, new LogoutCallback(context, getAccessToken(), callback));
    } else if (callback != null) {
      callback.onException(new IllegalStateException("Trying to log out without a valid access token"));
    }

    setAccessToken(null);
    // Runs after setAccessToken(null) has saved null, so the store is emptied last.
    storage.clear();

    Tracker.getInstance().getTracker().trackSignOut();
    // The sign-out is tracked before reset, so that event is recorded under the tracker's
    // pre-reset state.
    Tracker.getInstance().getTracker().reset();
  }

  public void signup(@NonNull CharSequence username, CharSequence displayName, @NonNull CharSequence password, RequestCallback<Void> callback) {
    // The username must be non-null and non-empty; these checks run before the init and
    // signup-allowed checks, so they fail first.
    Preconditions.checkNotNull(username);
    Preconditions.checkNotEmpty(username);

    Preconditions.checkInitialized();
    Preconditions.checkSignupAllowed();

    // Authorizes with the client session token that init stored, loaded from storage rather than
    // the currentSession field.
    AccessToken internalAccessToken = storage.loadSessionToken();

    api.signup(
      internalAccessToken,
      username.toString(),
      displayName == null ? null : displayName.toString(),
      password.toString(),
      new SignupCallback(context, callback));
  }
}
