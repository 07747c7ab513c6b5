/*
 * Dagger factory for DiscoveryAppIndexingAgent that resolves the helper and rules providers on
 * every get(), so each agent receives whatever instances those providers return at that time.
 */
package com.oblera.android.rocket.appindexing.discovery;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DiscoveryAppIndexingAgent_Factory
        implements Factory<DiscoveryAppIndexingAgent> {
    /**
     * Stored unresolved; it is called only inside get(), not when the factory is constructed.
     */
    private final Provider<DiscoveryAppIndexingHelper> discoveryAppIndexingHelperProvider;

    private final Provider<DiscoveryAppIndexingRules> discoveryAppIndexingRulesProvider;

    public DiscoveryAppIndexingAgent_Factory(
            Provider<DiscoveryAppIndexingHelper> discoveryAppIndexingHelperProvider,
            Provider<DiscoveryAppIndexingRules> discoveryAppIndexingRulesProvider) {
        this.discoveryAppIndexingHelperProvider = discoveryAppIndexingHelperProvider;
        this.discoveryAppIndexingRulesProvider = discoveryAppIndexingRulesProvider;
    }

    @Override
    public DiscoveryAppIndexingAgent get() {
        return new DiscoveryAppIndexingAgent(
                discoveryAppIndexingHelperProvider.get(), discoveryAppIndexingRulesProvider.get());
    }

    /**
     * Static creation point taking the same two providers.
     */
    public static Factory<DiscoveryAppIndexingAgent> create(
            Provider<DiscoveryAppIndexingHelper> discoveryAppIndexingHelperProvider,
            Provider<DiscoveryAppIndexingRules> discoveryAppIndexingRulesProvider) {
        return new DiscoveryAppIndexingAgent_Factory(
                discoveryAppIndexingHelperProvider, discoveryAppIndexingRulesProvider);
    }

    /**
     * The rules argument is typed Object and cast, so passing anything other than a
     * DiscoveryAppIndexingRules fails with ClassCastException at this call rather than at compile
     * time.
     */
    public static DiscoveryAppIndexingAgent newDiscoveryAppIndexingAgent(
            DiscoveryAppIndexingHelper discoveryAppIndexingHelper, Object discoveryAppIndexingRules) {
        return new DiscoveryAppIndexingAgent(
                discoveryAppIndexingHelper, (DiscoveryAppIndexingRules) discoveryAppIndexingRules);
    }
}
