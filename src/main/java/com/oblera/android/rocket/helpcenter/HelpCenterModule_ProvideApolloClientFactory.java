/*
 * Obtains the ApolloClient from HelpCenterModule.provideApolloClient on each get. The component
 * wraps this factory in DoubleCheck, so the request agents share one client.
 */
package com.oblera.android.rocket.helpcenter;

import com.apollographql.apollo.ApolloClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HelpCenterModule_ProvideApolloClientFactory implements Factory<ApolloClient> {

    private final HelpCenterModule module;

    public HelpCenterModule_ProvideApolloClientFactory(HelpCenterModule module) {
        this.module = module;
    }

    @Override
    public ApolloClient get() {
        // A null client from the module throws NullPointerException with this message.
        return Preconditions.checkNotNull(module.provideApolloClient(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ApolloClient> create(HelpCenterModule module) {
        return new HelpCenterModule_ProvideApolloClientFactory(module);
    }
}
