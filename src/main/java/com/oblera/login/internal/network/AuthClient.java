/*
 * Wraps the sign-in server's HTTP endpoints for the SDK: each public method builds a form or
 * bearer header and hands the call to the lazily built Retrofit Api. Most methods enqueue the call
 * and report through the given Callback. fetchAccessToken, the provider form of refreshAccessToken
 * and loadStoredToken instead run it on the caller's thread through execute and return null on any
 * failure. Several methods are second names that forward to another method with the same request.
 * The only shared state is the Api instance, created once under the object lock.
 */
package com.oblera.login.internal.network;

import android.support.annotation.Nullable;
import android.support.annotation.WorkerThread;
import android.text.TextUtils;

import com.oblera.login.Manager;
import com.oblera.login.flow.model.AccessTokenProvider;
import com.oblera.login.flow.model.Configuration;
import com.oblera.login.internal.log.LogSettings;
import com.oblera.login.internal.network.model.AcceptTermsResult;
import com.oblera.login.internal.network.model.AccessToken;
import com.oblera.login.internal.network.model.AgreementsResult;
import com.oblera.login.internal.network.model.ApiResponse;
import com.oblera.login.internal.network.model.OneTimeCodeResponse;
import com.oblera.login.internal.network.model.PasswordlessToken;
import com.oblera.login.internal.network.model.SignupResponse;

import java.io.IOException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Client of the sign-in server. The server address is the configuration's environment: either an
 * absolute URL, or an environment name ("production" is https://login.example/, any other name
 * https://login.NAME.example/). Requests go through the configuration's OkHttp client; calls made
 * for a user send its token as a bearer authorization.
 */
public class AuthClient {

    /**
     * Read lazily by api() for the environment and HTTP client, and by loadStoredToken for the
     * client id and secret.
     */
    private final Configuration configuration;
    private Api api;

    public AuthClient(Configuration configuration) {
        this.configuration = configuration;
    }

    /**
     * Built on first use: a default Configuration creates its AuthClient before its HTTP client.
     */
    private synchronized Api api() {
        // Checked under the method's lock so concurrent first calls build one Retrofit instance;
        // configuration changes made after this are not picked up.
        if (api == null) {
            api = new Retrofit.Builder()
                    .baseUrl(baseUrl(configuration.getEnvironment()))
                    .client(configuration.getOkHttpClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(Api.class);
        }
        return api;
    }

    static String baseUrl(String environment) {
        // A value with a scheme is used as given; a name is matched to production ignoring case
        // and is otherwise lower-cased with Locale.ENGLISH, so "Staging" and "STAGING" give the
        // same host.
        String url = environment.contains("://") ? environment
                : "production".equalsIgnoreCase(environment) ? "https://login.example/"
                : "https://login." + environment.toLowerCase(Locale.ENGLISH) + ".example/";
        // Retrofit rejects a base URL whose path lacks a trailing slash, so one is added, e.g. a
        // given URL ending in "/v2" becomes one ending in "/v2/".
        return url.endsWith("/") ? url : url + "/";
    }

    // Client session

    public void requestClientToken(String clientId, String clientSecret, Callback<AccessToken> callback) {
        // Client-credentials grant: the token identifies the app, not a user.
        api().token(form("grant_type", "client_credentials", "client_id", clientId, "client_secret", clientSecret)).enqueue(callback);
    }

    @Nullable
    @WorkerThread
    public AccessToken fetchAccessToken(String clientId, String clientSecret) {
        // Same request as requestClientToken but blocking; returns null on a network error or a
        // non-2xx answer.
        return execute(api().token(form("grant_type", "client_credentials", "client_id", clientId, "client_secret", clientSecret)));
    }

    // Passwordless code

    public void sendCode(String clientId, String clientSecret, String identifier, String type, Locale locale,
                         Callback<PasswordlessToken> callback) {
        // locale.toString() gives forms such as en_US; a null locale throws before any request,
        // while other null values only drop their field.
        api().startPasswordless(form("client_id", clientId, "client_secret", clientSecret, "identifier", identifier,
                "connection", type, "locale", locale.toString())).enqueue(callback);
    }

    public void startPasswordless(String clientId, String clientSecret, String identifier, String contactInfo,
                                  Locale locale, Callback<PasswordlessToken> callback) {
        // Picks the connection by a plain "@" test: any contact containing it counts as email,
        // anything else, such as a phone number, as sms.
        sendCode(clientId, clientSecret, identifier, contactInfo.contains("@") ? "email" : "sms", locale, callback);
    }

    public void resendCode(String clientId, String clientSecret, PasswordlessToken token, Callback<PasswordlessToken> callback) {
        // The earlier passwordless token names which code to send again; the answer is parsed as a
        // new PasswordlessToken.
        api().resendPasswordless(form("client_id", clientId, "client_secret", clientSecret,
                "passwordless_token", token.getValue())).enqueue(callback);
    }

    public void resendPasswordlessCode(String clientId, String clientSecret, PasswordlessToken token,
                                       Callback<PasswordlessToken> callback) {
        // Second name for resendCode; the request is the same.
        resendCode(clientId, clientSecret, token, callback);
    }

    // User tokens

    public void requestToken(String clientId, String clientSecret, String username, String code,
                             String passwordlessToken, String[] scopes, Callback<AccessToken> callback) {
        // Passwordless grant: the one-time code goes in the password field next to its
        // passwordless token; scopes are space-joined, e.g. {"openid", "profile"} gives "openid
        // profile".
        api().token(form("grant_type", "passwordless", "client_id", clientId, "client_secret", clientSecret,
                "username", username, "password", code, "passwordless_token", passwordlessToken,
                "scope", TextUtils.join(" ", scopes))).enqueue(callback);
    }

    public void validatePasswordlessCode(String clientId, String clientSecret, String identifier, String code,
                                         String passwordlessToken, String[] scopes, Callback<AccessToken> callback) {
        // Forwards to requestToken with the identifier as username.
        requestToken(clientId, clientSecret, identifier, code, passwordlessToken, scopes, callback);
    }

    public void signIn(String clientId, String clientSecret, String username, String password, Callback<AccessToken> callback) {
        // Password grant with no scope field, unlike validateSignup, which sends the same fields
        // plus the joined scopes.
        api().token(form("grant_type", "password", "client_id", clientId, "client_secret", clientSecret,
                "username", username, "password", password)).enqueue(callback);
    }

    public void loginWithPassword(String clientId, String clientSecret, String identifier, String password,
                                  Callback<AccessToken> callback) {
        signIn(clientId, clientSecret, identifier, password, callback);
    }

    public void validateSignup(String clientId, String clientSecret, String username, String password,
                               String[] scopes, Callback<AccessToken> callback) {
        api().token(form("grant_type", "password", "client_id", clientId, "client_secret", clientSecret,
                "username", username, "password", password, "scope", TextUtils.join(" ", scopes))).enqueue(callback);
    }

    public void refreshAccessToken(String clientId, String clientSecret, String refreshToken, Callback<AccessToken> callback) {
        // The refresh-grant form is shared with the two blocking refresh methods through
        // refreshForm.
        api().token(refreshForm(clientId, clientSecret, refreshToken)).enqueue(callback);
    }

    /**
     * Exchanges the provider's refresh token for a new token, which the provider then holds.
     */
    @Nullable
    @WorkerThread
    public AccessToken refreshAccessToken(String clientId, String clientSecret, AccessTokenProvider provider) {
        AccessToken current = provider.getAccessToken();
        // Without a refresh token there is nothing to exchange, so no request is made and the
        // provider is left unchanged.
        if (current == null || current.getRefreshToken() == null) {
            return null;
        }
        AccessToken refreshed = execute(api().token(refreshForm(clientId, clientSecret, current.getRefreshToken())));
        // On failure the provider keeps its old token and null is returned.
        if (refreshed != null) {
            provider.setAccessToken(refreshed);
        }
        return refreshed;
    }

    /**
     * Renews the Manager's stored user token with its refresh token and stores the new one.
     *
     * @return the new token, or null when there is none or the renewal failed
     */
    @Nullable
    @WorkerThread
    public AccessToken loadStoredToken() {
        // Same flow as the provider form of refreshAccessToken, but on the Manager singleton and
        // with this configuration's client id and secret.
        Manager manager = Manager.getInstance();
        AccessToken stored = manager.getAccessToken();
        if (stored == null || stored.getRefreshToken() == null) {
            return null;
        }
        AccessToken refreshed = execute(api().token(refreshForm(configuration.getClientId(),
                configuration.getClientSecret(), stored.getRefreshToken())));
        if (refreshed != null) {
            manager.setAccessToken(refreshed);
        }
        return refreshed;
    }

    // Signed-in user

    public void getAgreements(String userId, AccessToken token, Callback<ApiResponse<AgreementsResult>> callback) {
        // A null token sends no Authorization header, since Retrofit skips null header values.
        api().agreements(bearer(token), userId).enqueue(callback);
    }

    public void fetchAgreementsStatus(String userId, AccessToken token, Callback<ApiResponse<AgreementsResult>> callback) {
        getAgreements(userId, token, callback);
    }

    public void acceptTerms(String userId, AccessToken token, Callback<ApiResponse<AcceptTermsResult>> callback) {
        api().acceptAgreements(bearer(token), userId).enqueue(callback);
    }

    public void requestOneTimeCode(String clientId, AccessToken token, Callback<OneTimeCodeResponse> callback) {
        api().oneTimeCode(bearer(token), form("client_id", clientId)).enqueue(callback);
    }

    public void requestOneTimeSessionCode(String clientId, AccessToken token, String identifier,
                                          Callback<OneTimeCodeResponse> callback) {
        // Same as requestOneTimeCode plus the identifier; a null identifier drops that field,
        // making the two requests identical.
        api().oneTimeCode(bearer(token), form("client_id", clientId, "identifier", identifier)).enqueue(callback);
    }

    public void signOut(AccessToken token, Callback<Void> callback) {
        api().logout(bearer(token)).enqueue(callback);
    }

    public void logout(AccessToken token, Callback<Void> callback) {
        signOut(token, callback);
    }

    // Sign-up

    public void signup(AccessToken clientToken, String username, String displayName, String password, Callback<Void> callback) {
        // Authorized with the client session token, not a user token; the name travels as
        // display_name.
        api().signup(bearer(clientToken), form("username", username, "display_name", displayName, "password", password))
                .enqueue(callback);
    }

    public void createUser(AccessToken clientToken, String identifier, String name, String password, Callback<Void> callback) {
        signup(clientToken, identifier, name, password, callback);
    }

    public void checkSignupStatus(String clientId, String clientSecret, String identifier, Callback<SignupResponse> callback) {
        // Sent with client credentials in the form and no Authorization header.
        api().signupStatus(form("client_id", clientId, "client_secret", clientSecret, "identifier", identifier))
                .enqueue(callback);
    }

    private static Map<String, String> refreshForm(String clientId, String clientSecret, String refreshToken) {
        return form("grant_type", "refresh_token", "client_id", clientId, "client_secret", clientSecret,
                "refresh_token", refreshToken);
    }

    /**
     * Form fields from name/value pairs; null values are left out.
     */
    private static Map<String, String> form(String... namesAndValues) {
        // Names and values must alternate; an odd count makes the value index run past the array
        // and throw ArrayIndexOutOfBoundsException. Field order is not kept, and a repeated name
        // keeps its last value.
        Map<String, String> fields = new HashMap<>();
        for (int i = 0; i < namesAndValues.length; i += 2) {
            if (namesAndValues[i + 1] != null) {
                fields.put(namesAndValues[i], namesAndValues[i + 1]);
            }
        }
        return fields;
    }

    @Nullable
    private static String bearer(@Nullable AccessToken token) {
        // E.g. an access token "abc" gives "Bearer abc"; null stays null so no header is sent.
        return token == null ? null : "Bearer " + token.getAccessToken();
    }

    @Nullable
    private static AccessToken execute(Call<AccessToken> call) {
        try {
            Response<AccessToken> response = call.execute();
            // isSuccessful is true only for 2xx codes; a 2xx answer with an empty body still gives
            // null.
            return response.isSuccessful() ? response.body() : null;
        } catch (IOException e) {
            // Logged only when debug logging is on; the caller sees the same null as for an error
            // status.
            LogSettings.getInstance().logException(e);
            return null;
        }
    }

    /**
     * Endpoint declarations relative to the base URL; the form-encoded calls take their fields
     * from maps built by form.
     */
    interface Api {
        @FormUrlEncoded
        @POST("oauth/token")
        Call<AccessToken> token(@FieldMap Map<String, String> fields);

        @FormUrlEncoded
        @POST("passwordless/start")
        Call<PasswordlessToken> startPasswordless(@FieldMap Map<String, String> fields);

        @FormUrlEncoded
        @POST("passwordless/resend")
        Call<PasswordlessToken> resendPasswordless(@FieldMap Map<String, String> fields);

        /**
         * userId fills the path segment, which Retrofit URL-encodes.
         */
        @GET("api/users/{userId}/agreements")
        Call<ApiResponse<AgreementsResult>> agreements(@Header("Authorization") String authorization,
                                                       @Path("userId") String userId);

        @POST("api/users/{userId}/agreements/accept")
        Call<ApiResponse<AcceptTermsResult>> acceptAgreements(@Header("Authorization") String authorization,
                                                              @Path("userId") String userId);

        @FormUrlEncoded
        @POST("api/onetimecode")
        Call<OneTimeCodeResponse> oneTimeCode(@Header("Authorization") String authorization,
                                              @FieldMap Map<String, String> fields);

        @FormUrlEncoded
        @POST("api/signup")
        Call<Void> signup(@Header("Authorization") String authorization, @FieldMap Map<String, String> fields);

        @FormUrlEncoded
        @POST("api/signup/status")
        Call<SignupResponse> signupStatus(@FieldMap Map<String, String> fields);

        /**
         * No form is sent; the user is named only by the bearer header.
         */
        @POST("api/logout")
        Call<Void> logout(@Header("Authorization") String authorization);
    }
}
