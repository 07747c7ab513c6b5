package com.oblera.android.rocket.features.messaging;

import dagger.internal.Factory;

/**
 * Supplies MessagingInboxNavigator for Dagger. create() returns one shared factory, and every
 * get() builds a fresh navigator that has no dependencies.
 */
public final class MessagingInboxNavigator_Factory
		implements Factory<MessagingInboxNavigator> {
	private static final MessagingInboxNavigator_Factory INSTANCE =
			new MessagingInboxNavigator_Factory();

	@Override
	public MessagingInboxNavigator get() {
		return new MessagingInboxNavigator();
	}

	public static Factory<MessagingInboxNavigator> create() {
		return INSTANCE;
	}

	public static MessagingInboxNavigator newMessagingInboxNavigator() {
		return new MessagingInboxNavigator();
	}
}
