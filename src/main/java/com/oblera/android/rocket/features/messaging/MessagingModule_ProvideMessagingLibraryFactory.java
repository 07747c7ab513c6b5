/*
 * Adapts MessagingModule.provideMessagingLibrary to Dagger's Factory interface. The constructor
 * stores the module and seven dependency providers. get() resolves each provider in the module
 * method's parameter order, calls the module, and rejects a null library with a
 * NullPointerException. create() is a static wrapper around the constructor.
 * proxyProvideMessagingLibrary calls the module directly with values already resolved, taking the
 * two navigators as Object and casting them.
 */
package com.oblera.android.rocket.features.messaging;

import com.oblera.android.rocket.messaging.LocalizedPriceProvider;
import com.oblera.android.rocket.messaging.MessagingLibrary;
import com.oblera.android.rocket.messaging.TokenProvider;
import com.oblera.android.rocket.messaging.UserAuthProvider;
import com.oblera.domain.messaging.ui.notification.NotificationHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MessagingModule_ProvideMessagingLibraryFactory
		implements Factory<MessagingLibrary> {
	private final MessagingModule module;
	/**
	 * Providers keep dependencies unresolved until get(), which fetches each one again on every
	 * call.
	 */
	private final Provider<UserAuthProvider> userAuthProvider;

	private final Provider<NotificationHandler> notificationHandlerProvider;
	private final Provider<TokenProvider> tokenProvider;
	private final Provider<LocalizedPriceProvider> localizedPriceProvider;
	private final Provider<RocketMessagingAnalyticsEventListener>
			messagingEventListenerProvider;
	private final Provider<MessagingInboxNavigator>
			inboxNavigatorProvider;
	private final Provider<MessagingConversationNavigator>
			conversationNavigatorProvider;

	/**
	 * The notification and token parameters have names that differ from their fields, but each is
	 * stored in its matching field.
	 */
	public MessagingModule_ProvideMessagingLibraryFactory(
			MessagingModule module,
			Provider<UserAuthProvider> userAuthProvider,
			Provider<NotificationHandler> notificationHandler,
			Provider<TokenProvider> invTokenProvider,
			Provider<LocalizedPriceProvider> localizedPriceProvider,
			Provider<RocketMessagingAnalyticsEventListener>
					messagingEventListenerProvider,
			Provider<MessagingInboxNavigator> inboxNavigatorProvider,
			Provider<MessagingConversationNavigator>
					conversationNavigatorProvider) {
		this.module = module;
		this.userAuthProvider = userAuthProvider;
		this.notificationHandlerProvider = notificationHandler;
		this.tokenProvider = invTokenProvider;
		this.localizedPriceProvider = localizedPriceProvider;
		this.messagingEventListenerProvider = messagingEventListenerProvider;
		this.inboxNavigatorProvider = inboxNavigatorProvider;
		this.conversationNavigatorProvider = conversationNavigatorProvider;
	}

	@Override
	public MessagingLibrary get() {
		// The module is called on every get(). This factory holds no cached library, so any
		// single-instance behaviour must come from whatever wraps it.
		return Preconditions.checkNotNull(module.provideMessagingLibrary(
																									userAuthProvider.get(),
																									notificationHandlerProvider.get(),
																									tokenProvider.get(),
																									localizedPriceProvider.get(),
																									messagingEventListenerProvider.get(),
																									inboxNavigatorProvider.get(),
																									conversationNavigatorProvider
																											.get()),
				"Cannot return null from a non-@Nullable @Provides method");
	}

	/**
	 * Takes the same arguments, in the same order, as the constructor. It resolves no provider.
	 */
	public static Factory<MessagingLibrary> create(
			MessagingModule module,
			Provider<UserAuthProvider> userAuthProvider,
			Provider<NotificationHandler> notificationHandler,
			Provider<TokenProvider> invTokenProvider,
			Provider<LocalizedPriceProvider> localizedPriceProvider,
			Provider<RocketMessagingAnalyticsEventListener>
					messagingEventListenerProvider,
			Provider<MessagingInboxNavigator> inboxNavigatorProvider,
			Provider<MessagingConversationNavigator>
					conversationNavigatorProvider) {
		return new MessagingModule_ProvideMessagingLibraryFactory(module,
				userAuthProvider,
				notificationHandler,
				invTokenProvider,
				localizedPriceProvider,
				messagingEventListenerProvider,
				inboxNavigatorProvider,
				conversationNavigatorProvider);
	}

	/**
	 * The navigators arrive as Object so callers outside this package can pass them without naming
	 * their package-private types. A value of the wrong type fails with a ClassCastException at
	 * the cast.
	 */
	public static MessagingLibrary proxyProvideMessagingLibrary(
			MessagingModule instance,
			UserAuthProvider userAuthProvider,
			NotificationHandler notificationHandler,
			TokenProvider invTokenProvider,
			LocalizedPriceProvider localizedPriceProvider,
			RocketMessagingAnalyticsEventListener messagingEventListener,
			Object messagingInboxNavigator,
			Object conversationNavigator) {
		return instance.provideMessagingLibrary(userAuthProvider,
				notificationHandler,
				invTokenProvider,
				localizedPriceProvider,
				messagingEventListener,
				(MessagingInboxNavigator)messagingInboxNavigator,
				(MessagingConversationNavigator)conversationNavigator);
	}
}
