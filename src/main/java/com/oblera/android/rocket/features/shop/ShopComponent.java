/*
 * Activity-scoped injector that takes its bindings from RocketComponent and fills the injected
 * fields of ShopActivity and ShopInfoFragment.
 */
package com.oblera.android.rocket.features.shop;

import com.oblera.android.rocket.RocketComponent;
import com.oblera.android.rocket.mvp.PerActivity;

import dagger.Component;

@PerActivity
@Component(dependencies = RocketComponent.class)
public interface ShopComponent {

  void inject(ShopActivity shopActivity);

  void inject(ShopInfoFragment shopInfoFragment);
}
