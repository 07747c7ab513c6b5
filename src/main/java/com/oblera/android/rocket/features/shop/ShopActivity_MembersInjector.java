/*
 * Sets ShopActivity's two @Inject fields from Dagger providers: injectMembers fills imageRequest
 * and analyticUtils together, and the static helpers set one field each. Each call asks the
 * provider again, so whether the same object comes back depends on that provider's scope.
 */
package com.oblera.android.rocket.features.shop;

import com.bumptech.glide.RequestManager;
import com.oblera.android.rocket.utils.analytics.AnalyticUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShopActivity_MembersInjector implements MembersInjector<ShopActivity> {
    private final Provider<RequestManager> imageRequestProvider;
    private final Provider<AnalyticUtils> analyticUtilsProvider;

    public ShopActivity_MembersInjector(Provider<RequestManager> imageRequestProvider, Provider<AnalyticUtils> analyticUtilsProvider) {
        this.imageRequestProvider = imageRequestProvider;
        this.analyticUtilsProvider = analyticUtilsProvider;
    }

    public static MembersInjector<ShopActivity> create(Provider<RequestManager> imageRequestProvider, Provider<AnalyticUtils> analyticUtilsProvider) {
        return new ShopActivity_MembersInjector(imageRequestProvider, analyticUtilsProvider);
    }

    @Override
    public void injectMembers(ShopActivity instance) {
        // A null target fails fast with NullPointerException before any provider is asked for a
        // value.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.imageRequest = imageRequestProvider.get();
            instance.analyticUtils = analyticUtilsProvider.get();
        }
    }

    /**
     * These static helpers skip the null check, so a null instance fails only at the field write,
     * after the provider has already been called.
     */
    public static void injectImageRequest(ShopActivity instance, Provider<RequestManager> imageRequestProvider) {
        instance.imageRequest = imageRequestProvider.get();
    }

    public static void injectAnalyticUtils(ShopActivity instance, Provider<AnalyticUtils> analyticUtilsProvider) {
        instance.analyticUtils = analyticUtilsProvider.get();
    }
}
