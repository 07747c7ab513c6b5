/*
 * Supplies MessagingConversationNavigator instances for Dagger. create() returns one shared,
 * stateless factory, while get() and newMessagingConversationNavigator() each return a fresh
 * navigator because it has no dependencies.
 */
package com.oblera.android.rocket.features.messaging;

import dagger.internal.Factory;

public final class MessagingConversationNavigator_Factory
		implements Factory<MessagingConversationNavigator> {
	private static final MessagingConversationNavigator_Factory INSTANCE =
			new MessagingConversationNavigator_Factory();

	@Override
	public MessagingConversationNavigator get() {
		return new MessagingConversationNavigator();
	}

	public static Factory<MessagingConversationNavigator> create() {
		return INSTANCE;
	}

	public static MessagingConversationNavigator
			newMessagingConversationNavigator() {
		return new MessagingConversationNavigator();
	}
}
