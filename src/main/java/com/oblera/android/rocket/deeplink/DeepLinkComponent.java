package com.oblera.android.rocket.deeplink;

import com.oblera.android.rocket.RocketComponent;
import com.oblera.android.rocket.mvp.PerActivity;

import dagger.Component;

/**
 * Deep Link Component, used for injecting the {@link DeepLinkReceiverActivity}.
 *
 * This component is a interface that provides a generated {@link DaggerDeepLinkComponent} implementation.
 */

@PerActivity
@Component(dependencies = RocketComponent.class, modules = {DeepLinkModule.class})
public interface DeepLinkComponent {
    // The only entry point. It fills the injected fields of DeepLinkReceiverActivity, which
    // requires both RocketComponent and DeepLinkModule to be set on the builder.
    void inject(DeepLinkReceiverActivity deepLinkReceiverActivity);
}
