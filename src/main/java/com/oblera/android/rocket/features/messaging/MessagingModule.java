/*
 * Configures the messaging library as a Dagger module. At construction it fixes an environment
 * built from BuildConfig.MESSAGING_URL. Its provider methods build the library and the small
 * lambda adapters that connect app services to the library's callback interfaces.
 * provideMessagingLibrary combines those adapters and the navigators with a folder on external
 * storage and a dedicated OkHttpClient that authorizes requests, tags them and retries on
 * authentication challenges. Both private helpers run again each time provideMessagingLibrary
 * runs.
 */
package com.oblera.android.rocket.features.messaging;

import android.app.Application;
import android.os.Environment;

import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.oblera.android.rocket.BuildConfig;
import com.oblera.android.rocket.Constants;
import com.oblera.android.rocket.features.signup.AuthenticationAgent;
import com.oblera.android.rocket.messaging.LocalizedPriceProvider;
import com.oblera.android.rocket.messaging.MessagingLibrary;
import com.oblera.android.rocket.messaging.TokenProvider;
import com.oblera.android.rocket.messaging.UserAuthProvider;
import com.oblera.android.rocket.utils.PriceUtils;
import com.oblera.domain.messaging.ui.notification.NotificationHandler;
import com.oblera.login.network.AuthorizationInterceptor;
import com.oblera.login.network.RefreshTokenAuthenticator;
import com.oblera.login.network.SafetyCheckNetworkInterceptor;

import dagger.Module;
import dagger.Provides;

import io.reactivex.Single;

import java.io.File;

import javax.inject.Singleton;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import timber.log.Timber;

@Module
public class MessagingModule {

	private static final String FOLDER_NAME = "classifiedsapp";
	/**
	 * Read once when the class loads. The folder lives under the shared external storage root, not
	 * in app-private storage.
	 */
	private static final File PATH_TO_STORAGE = Environment.getExternalStorageDirectory();
	/**
	 * Appended to the messaging base URL to form the second URL passed to the environment.
	 */
	private static final String ADS_URL_POST_FIX = "/api/v1/messaging/";
	private static final String LOCATION_HOST_URL = "https://maps.googleapis.com/";
	private final Application application;
	private final com.oblera.android.rocket.messaging.sdk.configuration.Environment environment;

	public MessagingModule(Application application) {
		this.application = application;
		// The environment is named "release" and takes the base URL, the base URL plus the API
		// suffix, the maps host and a false flag.
		environment = new com.oblera.android.rocket.messaging.sdk.configuration.Environment("release",
				BuildConfig.MESSAGING_URL,
				BuildConfig.MESSAGING_URL + ADS_URL_POST_FIX,
				LOCATION_HOST_URL,
				false);
	}

	@Provides
	@Singleton
	public MessagingLibrary provideMessagingLibrary(UserAuthProvider userAuthProvider,
	                                                NotificationHandler notificationHandler,
	                                                TokenProvider invTokenProvider,
	                                                LocalizedPriceProvider localizedPriceProvider,
	                                                RocketMessagingAnalyticsEventListener messagingEventListener,
	                                                MessagingInboxNavigator messagingInboxNavigator,
	                                                MessagingConversationNavigator conversationNavigator) {
		return new MessagingLibrary.Builder()
				.setApplication(application)
				.setEnvironment(environment)
				.setStorageDirectory(getMessagingDirectory())
				.setClient(getClientForMessaging())
				.setUserAuthProvider(userAuthProvider)
				.setNotificationHandler(notificationHandler)
				.setTokenProvider(invTokenProvider)
				.setLocalizedPriceProvider(localizedPriceProvider)
				.setMessagingAnalyticsEventListener(messagingEventListener)
				.setInboxRouting(messagingInboxNavigator)
				.setConversationRouting(conversationNavigator)
				.build();
	}

	@Singleton
	private File getMessagingDirectory() {
		// Failure to create the folder is only logged, never rethrown. The File is returned
		// whether or not it exists, and it stays null only if constructing it throws.
		File messagingDirectory = null;
		try {
			messagingDirectory = new File(PATH_TO_STORAGE, FOLDER_NAME);
			// exists() is checked first because mkdirs() returns false for a folder that already
			// exists, which would otherwise be logged as a failure.
			if (!messagingDirectory.exists() && !messagingDirectory.mkdirs()) {
				Timber.e("Couldn't make folder");
			}
		} catch (NullPointerException e) {
			Timber.e(e.getLocalizedMessage());
		} catch (SecurityException e) {
			Timber.e(e.getLocalizedMessage());
		}
		return messagingDirectory;
	}

	@Singleton
	private OkHttpClient getClientForMessaging() {
		// Application interceptors run in the order added, AuthorizationInterceptor and then the
		// header lambda. The network interceptor runs after them on the actual network request.
		// The authenticator is consulted when a response asks for authentication.
		return new OkHttpClient.Builder()
				.authenticator(new RefreshTokenAuthenticator())
				.addInterceptor(new AuthorizationInterceptor(application.getApplicationContext()))
				.addInterceptor(chain -> {
					// header() replaces any existing X-App-Agent value instead of adding a second
					// one.
					Request newRequest = chain.request().newBuilder()
							.header("X-App-Agent", Constants.HEADER_X_APP_AGENT_VALUE)
							.build();
					return chain.proceed(newRequest);
				})
				.addNetworkInterceptor(new SafetyCheckNetworkInterceptor())
				.build();
	}

	@Provides
	@Singleton
	public UserAuthProvider provideUserAuthProvider(AuthenticationAgent authenticationAgent) {
		// The user id is read from AuthenticationAgent each time the library asks, not captured
		// here.
		return authenticationAgent::getUserId;
	}

	@Provides
	@Singleton
	public NotificationHandler provideNotificationHandler() {
		// Returns true for every notification it receives.
		return messagingNotification -> true;
	}

	@Provides
	@Singleton
	public TokenProvider provideTokenProvider() {
		// Single.create defers the Firebase lookup until subscription, and each subscriber starts
		// a new instance-id request. Success emits the token string; failure emits the task's
		// exception.
		return () -> Single.create(emitter -> {
			Task<InstanceIdResult> task = FirebaseInstanceId.getInstance().getInstanceId()
					.addOnSuccessListener(instanceIdResult -> emitter.onSuccess(instanceIdResult.getToken()));
			task.addOnFailureListener(emitter::onError);
		});
	}

	@Provides
	@Singleton
	public LocalizedPriceProvider provideLocalizedPriceProvider() {
		// Delegates price formatting entirely to PriceUtils.getLocalizedPrice.
		return PriceUtils::getLocalizedPrice;
	}
}
