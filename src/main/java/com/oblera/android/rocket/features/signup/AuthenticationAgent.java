package com.oblera.android.rocket.features.signup;

import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.oblera.android.rocket.BuildConfig;
import com.oblera.android.rocket.Constants;
import com.oblera.android.rocket.RocketApplication;
import com.oblera.login.Manager;
import com.oblera.login.model.User;
import com.oblera.login.network.callback.RequestCallback;
import com.oblera.login.network.json.RequestError;

import java.io.IOException;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.Single;

/**
 * The signed-in user and the passwordless sign-in (a code sent by e-mail or SMS), on the login
 * SDK's Manager. Failures come out as the signup screens' exceptions.
 */
public class AuthenticationAgent {

    private static final String CLIENT_ID = "marketplace-android";
    private static final String CLIENT_SECRET = "marketplace-android-secret";

    private static final int HTTP_BAD_REQUEST = 400;
    private static final int HTTP_UNAUTHORIZED = 401;
    private static final int HTTP_FORBIDDEN = 403;
    private static final int HTTP_UNPROCESSABLE_ENTITY = 422;
    private static final int HTTP_TOO_MANY_REQUESTS = 429;

    private final Manager manager;
    private final SharedPreferences sharedPreferences;

    AuthenticationAgent(Manager manager, SharedPreferences sharedPreferences) {
        this.manager = manager;
        this.sharedPreferences = sharedPreferences;
    }

    /**
     * Initialises the Manager with the sign-in server of this build; a user signed in before is
     * signed in again from the stored token.
     */
    public static AuthenticationAgent create(RocketApplication application, Manager manager,
                                             SharedPreferences sharedPreferences) {
        manager.init(application, BuildConfig.LOGIN_URL, CLIENT_ID, CLIENT_SECRET,
            new Manager.Options.Builder().debug(BuildConfig.DEBUG).build());
        return new AuthenticationAgent(manager, sharedPreferences);
    }

    public boolean isUserAuthenticated() {
        return manager.getAuthenticatedUser() != null;
    }

    /**
     * The signed-in user's uuid (subject id), or null when nobody is signed in.
     */
    @Nullable
    public String getUserId() {
        User user = manager.getAuthenticatedUser();
        return user == null ? null : user.getSubjectId();
    }

    /**
     * Sends a sign-in code to the e-mail address or phone number.
     */
    public Completable sendCode(LoginMode mode, String identifier) {
        return Completable.create(emitter -> {
            RequestCallback<Void> callback = new CompletableCallback<Void>(emitter) {
                @Override
                public void onFailure(int code, @NonNull RequestError error) {
                    emitter.onError(code == HTTP_BAD_REQUEST || code == HTTP_UNPROCESSABLE_ENTITY
                        ? new InvalidOrEmptyIdentifierException() : failure(code, error));
                }
            };
            if (mode == LoginMode.EMAIL) {
                manager.requestCodeByEmail(identifier, callback);
            } else {
                manager.requestCodeByPhoneNumber(identifier, callback);
            }
        });
    }

    /**
     * Signs the user in with the code sent to the identifier.
     */
    public Single<User> validateCode(String identifier, String code) {
        return Single.create(emitter -> manager.requestToken(identifier, code, null, new RequestCallback<User>() {
            @Override
            public void onSuccess(User user) {
                emitter.onSuccess(user);
            }

            @Override
            public void onFailure(int status, @NonNull RequestError error) {
                emitter.onError(status == HTTP_BAD_REQUEST || status == HTTP_UNAUTHORIZED || status == HTTP_FORBIDDEN
                    ? new InvalidCodeException() : failure(status, error));
            }

            @Override
            public void onException(@NonNull Throwable throwable) {
                emitter.onError(exception(throwable));
            }
        }));
    }

    public Completable resendCode() {
        return Completable.create(emitter -> manager.resendCode(new CompletableCallback<Void>(emitter)));
    }

    /**
     * Accepts the terms for the signed-in user and remembers it.
     */
    public Completable acceptTerms() {
        return Completable.create(emitter -> manager.acceptTerms(manager.getAuthenticatedUser(),
            new CompletableCallback<Boolean>(emitter) {
                @Override
                public void onSuccess(Boolean accepted) {
                    if (Boolean.TRUE.equals(accepted)) {
                        sharedPreferences.edit().putBoolean(Constants.TERMS_ACCEPTED, true).apply();
                        emitter.onComplete();
                    } else {
                        emitter.onError(new UserAuthenticationException("Terms not accepted"));
                    }
                }
            }));
    }

    /**
     * Signs the user out. The token is dropped at once, so a repeat after a failed server call
     * finds nobody signed in and completes.
     */
    public Completable logout() {
        return Completable.create(emitter -> {
            if (manager.getAccessToken() == null) {
                emitter.onComplete();
            } else {
                manager.signOut(new CompletableCallback<String>(emitter));
            }
        });
    }

    private static Exception failure(int code, @Nullable RequestError error) {
        if (code == HTTP_TOO_MANY_REQUESTS) {
            return new TooManyRequestsException();
        }
        return new UserAuthenticationException(error == null ? "HTTP " + code : error.getDescription());
    }

    private static Throwable exception(@Nullable Throwable throwable) {
        if (throwable instanceof IOException) {
            return new NetworkErrorException();
        }
        // The SDK reports some failures with no throwable.
        return throwable != null ? throwable : new UserAuthenticationException("Request failed");
    }

    /**
     * Completes on success; HTTP errors and exceptions become the signup exceptions.
     */
    private static class CompletableCallback<T> implements RequestCallback<T> {
        final CompletableEmitter emitter;

        CompletableCallback(CompletableEmitter emitter) {
            this.emitter = emitter;
        }

        @Override
        public void onSuccess(T result) {
            emitter.onComplete();
        }

        @Override
        public void onFailure(int code, @NonNull RequestError error) {
            emitter.onError(failure(code, error));
        }

        @Override
        public void onException(@NonNull Throwable throwable) {
            emitter.onError(exception(throwable));
        }
    }
}
