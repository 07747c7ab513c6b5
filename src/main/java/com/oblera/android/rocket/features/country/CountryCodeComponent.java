/*
 * Activity-scoped Dagger component that combines RocketComponent's bindings with CountryCodeModule
 * to inject the country selection screen.
 */
package com.oblera.android.rocket.features.country;

import com.oblera.android.rocket.RocketComponent;
import com.oblera.android.rocket.mvp.PerActivity;

import dagger.Component;

@Component(dependencies = RocketComponent.class, modules = CountryCodeModule.class)
@PerActivity
interface CountryCodeComponent {

    void inject(CountryCodeSelectionActivity countryCodeSelectionActivity);

}
