/*
 * Obtains the analytics event listener from HelpCenterModule on each get. The component caches it
 * through DoubleCheck and hands that single listener to both HelpContentFragment and
 * RequestActivity injection.
 */
package com.oblera.android.rocket.helpcenter;

import com.oblera.android.rocket.helpcenter.analytics.HelpCenterAnalyticsEventListener;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HelpCenterModule_ProvideHelpCenterDispatchAnalyticsEventFactory implements Factory<HelpCenterAnalyticsEventListener> {

    private final HelpCenterModule module;

    public HelpCenterModule_ProvideHelpCenterDispatchAnalyticsEventFactory(HelpCenterModule module) {
        this.module = module;
    }

    @Override
    public HelpCenterAnalyticsEventListener get() {
        // A null listener from the module throws NullPointerException with this message, instead
        // of reaching an injected field.
        return Preconditions.checkNotNull(module.provideHelpCenterDispatchAnalyticsEvent(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<HelpCenterAnalyticsEventListener> create(HelpCenterModule module) {
        return new HelpCenterModule_ProvideHelpCenterDispatchAnalyticsEventFactory(module);
    }
}
