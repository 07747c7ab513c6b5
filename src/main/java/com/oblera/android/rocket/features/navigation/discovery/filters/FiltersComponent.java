/*
 * Dagger component for the filters screen, scoped PerActivity. It draws shared bindings from
 * RocketComponent plus AdsModule and fills a FiltersFragment's injected fields.
 */
package com.oblera.android.rocket.features.navigation.discovery.filters;

import com.oblera.android.rocket.RocketComponent;
import com.oblera.android.rocket.ads.AdsModule;
import com.oblera.android.rocket.mvp.PerActivity;

import dagger.Component;

@PerActivity
@Component(
    dependencies = RocketComponent.class,
    modules = {
        AdsModule.class
    }
)
interface FiltersComponent {

  void inject(FiltersFragment filtersFragment);
}
