/*
 * Adapts MessagingModule.provideLocalizedPriceProvider to Dagger's Factory interface. Each get()
 * calls the module method again and rejects a null result with a NullPointerException carrying the
 * given message.
 */
package com.oblera.android.rocket.features.messaging;

import com.oblera.android.rocket.messaging.LocalizedPriceProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MessagingModule_ProvideLocalizedPriceProviderFactory
		implements Factory<LocalizedPriceProvider> {
	private final MessagingModule module;

	public MessagingModule_ProvideLocalizedPriceProviderFactory(MessagingModule module) {
		this.module = module;
	}

	@Override
	public LocalizedPriceProvider get() {
		// This factory caches nothing, so every call yields a new method-reference provider.
		return Preconditions.checkNotNull(module.provideLocalizedPriceProvider(),
				"Cannot return null from a non-@Nullable @Provides method");
	}

	public static Factory<LocalizedPriceProvider> create(MessagingModule module) {
		return new MessagingModule_ProvideLocalizedPriceProviderFactory(module);
	}
}
