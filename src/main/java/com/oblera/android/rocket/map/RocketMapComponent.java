/*
 * Declares the map screen's activity-scoped component: it depends on RocketComponent, uses
 * AdsModule and RocketMapModule, and injects the activity and fragment.
 */
package com.oblera.android.rocket.map;

import com.oblera.android.rocket.RocketComponent;
import com.oblera.android.rocket.ads.AdsModule;
import com.oblera.android.rocket.mvp.PerActivity;

import dagger.Component;

@PerActivity
@Component(dependencies = RocketComponent.class, modules = { AdsModule.class, RocketMapModule.class })
interface RocketMapComponent {
    void inject(RocketMapActivity rocketMapActivity);
    void inject(RocketMapFragment rocketMapFragment);
}
