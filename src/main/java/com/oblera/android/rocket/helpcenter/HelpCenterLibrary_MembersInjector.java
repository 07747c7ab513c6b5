/*
 * Fills a HelpCenterLibrary's navigator and builder fields from the two providers given at
 * creation. In DaggerHelpCenterComponent both providers are cached, so every injected library
 * receives the same navigator and builder instances.
 */
package com.oblera.android.rocket.helpcenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HelpCenterLibrary_MembersInjector implements MembersInjector<HelpCenterLibrary> {
    private final Provider<HelpCenterNavigator> navigatorProvider;

    private final Provider<HelpCenterBuilder> builderProvider;

    public HelpCenterLibrary_MembersInjector(Provider<HelpCenterNavigator> navigatorProvider, Provider<HelpCenterBuilder> builderProvider) {
        this.navigatorProvider = navigatorProvider;
        this.builderProvider = builderProvider;
    }

    public static MembersInjector<HelpCenterLibrary> create(Provider<HelpCenterNavigator> navigatorProvider, Provider<HelpCenterBuilder> builderProvider) {
        return new HelpCenterLibrary_MembersInjector(navigatorProvider, builderProvider);
    }

    @Override
    public void injectMembers(HelpCenterLibrary instance) {
        // A null target fails with NullPointerException before either provider is asked for a
        // value.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Fields are assigned directly, so they must be visible from this package, not private.
        instance.navigator = navigatorProvider.get();
        instance.builder = builderProvider.get();
    }
}
