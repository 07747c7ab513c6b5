package com.oblera.android.rocket.features.splash;

import com.oblera.android.rocket.RocketComponent;
import com.oblera.android.rocket.mvp.PerActivity;

import dagger.Component;

/**
 * Splash Component, used for injecting the {@link SplashActivity}.
 */
@PerActivity
@Component(dependencies = RocketComponent.class, modules = {SplashModule.class})
public interface SplashComponent {
    void inject(SplashActivity splashActivity);
}
