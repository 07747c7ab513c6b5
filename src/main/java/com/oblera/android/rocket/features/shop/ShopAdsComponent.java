/*
 * Dagger component that fills ShopAdsFragment's @Inject fields. It takes shared objects from the
 * application-wide RocketComponent, the named shop and owner ids from ShopAdsModule, and further
 * bindings from ImagesModule, and it carries the PerActivity scope.
 */
package com.oblera.android.rocket.features.shop;

import com.oblera.android.rocket.RocketComponent;
import com.oblera.android.rocket.features.image.ImagesModule;
import com.oblera.android.rocket.mvp.PerActivity;

import dagger.Component;

@PerActivity
@Component(
    dependencies = RocketComponent.class,
    modules = {ShopAdsModule.class, ImagesModule.class})
public interface ShopAdsComponent {
    /**
     * @param fragment the ShopAdsFragment to be injected
     */
    void inject(ShopAdsFragment fragment);
}
