package com.oblera.android.rocket.features.shop;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;

@Module
public class ShopAdsModule {
    private String shopId;
    private String userId;

    /**
     * Constructor for ShopAdsModule.
     *
     * @param shopId Shop Id
     * @param userId Owner user Id
     */
    public ShopAdsModule(String shopId, String userId) {
        this.shopId = shopId;
        this.userId = userId;
    }

    /**
     * @return Shop ID for the ShopAdsFragment
     */
    @Provides
    @Named("shopId")
    public String provideShopId() {
        // As built by ShopAdsFragment, this is an empty string rather than null when the argument
        // was absent.
        return this.shopId;
    }

    /**
     * The owner user ID
     *
     * @return Shop's owner user ID for the ShopAdsFragment
     */
    @Provides
    @Named("userId")
    public String provideUserId() {
        return this.userId;
    }
}
