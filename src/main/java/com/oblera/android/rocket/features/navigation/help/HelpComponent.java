/*
 * Declares the per-activity help component, which depends on RocketComponent and uses HelpModule;
 * it injects HelpFragment and hands out HelpWebViewClient instances.
 */
package com.oblera.android.rocket.features.navigation.help;

import com.oblera.android.rocket.RocketComponent;
import com.oblera.android.rocket.mvp.PerActivity;

import dagger.Component;

@PerActivity
@Component(dependencies = RocketComponent.class, modules = HelpModule.class)
public interface HelpComponent {

    void inject(HelpFragment fragment);

    HelpWebViewClient getHelpWebViewClient();
    
}
