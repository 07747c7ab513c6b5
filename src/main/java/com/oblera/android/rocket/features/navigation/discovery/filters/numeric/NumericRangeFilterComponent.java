/*
 * Declares an activity-scoped graph that depends on RocketComponent and lists AdsModule; its one
 * method fills the numeric range filter fragment's fields.
 */
package com.oblera.android.rocket.features.navigation.discovery.filters.numeric;

import com.oblera.android.rocket.RocketComponent;
import com.oblera.android.rocket.ads.AdsModule;
import com.oblera.android.rocket.mvp.PerActivity;

import dagger.Component;

@PerActivity
@Component(
  modules = AdsModule.class,
  dependencies = RocketComponent.class
)
public interface NumericRangeFilterComponent {
  void inject(NumericRangeFilterFragment numericRangeFilterFragment);
}
