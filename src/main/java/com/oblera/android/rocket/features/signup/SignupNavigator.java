package com.oblera.android.rocket.features.signup;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.oblera.android.rocket.utils.ActivityResultHelper;

/**
 * Coordinates the authentication flow to perform some action for authenticated or non
 * authenticated users.
 * <p>
 * When {@link SignupNavigatorModule} is included on a dependency injection graph, an instance of a
 * SignupNavigator is available to be injected. That instance is bound to the Activity that is
 * requesting it so client code doesn't have to worry about lifecycle managing.
 * <p/>
 * To use it across different components it's needed to expose it like this:
 * {@code SignupNavigator signupNavigator();}
 */
public class SignupNavigator {

    private final Activity activity;
    private final ActivityResultHelper activityResultHelper;
    private final AuthenticationAgent authenticationAgent;

    public SignupNavigator(@NonNull Activity activity,
                           @NonNull ActivityResultHelper activityResultHelper,
                           @NonNull AuthenticationAgent authenticationAgent) {
        this.activity = activity;
        this.activityResultHelper = activityResultHelper;
        this.authenticationAgent = authenticationAgent;
    }

    /**
     * Executes the authentication flow if the user is not authenticated.
     *
     * @param successListener Listener notified once the user is authenticated successfully.
     */
    public void validateAuthentication(@NonNull SignupEntryPoint entryPoint,
                                       @NonNull SignupSuccessListener successListener) {
        // With this overload, failed or cancelled sign-ins are not reported to the caller.
        validateAuthentication(entryPoint, successListener, null);
    }

    /**
     * Executes the authentication flow if the user is not authenticated.
     *
     * @param successListener Listener notified once the user is authenticated successfully.
     * @param errorListener   Listener notified if an error is produced.
     */
    public void validateAuthentication(@NonNull SignupEntryPoint entryPoint,
                                       @NonNull SignupSuccessListener successListener,
                                       @Nullable SignupErrorListener errorListener) {
        // Users who are already authenticated get onSuccess synchronously, and no activity is
        // started.
        if (authenticationAgent.isUserAuthenticated()) {
            successListener.onSuccess();
            return;
        }
        // Any result other than RESULT_OK, including a cancel, counts as an error. With no
        // errorListener it is dropped silently.
        ActivityResultHelper.Callback callback = (resultCode, data) -> {
            if (resultCode == Activity.RESULT_OK) {
                successListener.onSuccess();
            } else if (errorListener != null) {
                errorListener.onError(
                        new UserAuthenticationException("User didn't authenticate successfully"));
            }
        };
        // The callback runs once ActivityResultHelper delivers the SignupActivity result.
        activityResultHelper.startActivityForResult(
                SignupActivity.createIntent(activity, entryPoint), callback);
    }

    /**
     * Listener notified once the user is authenticated successfully.
     */
    public interface SignupSuccessListener {
        void onSuccess();
    }

    /**
     * Listener notified if an error is produced.
     */
    public interface SignupErrorListener {
        void onError(Throwable throwable);
    }
}
