/*
 * Declares how the shop stack is built. A NetworkShopDataSource is made from Retrofit plus the
 * shop server URL taken from HoustonValues, and a ShopAgent wraps that data source.
 */
package com.oblera.android.rocket;

import com.oblera.android.rocket.houston.HoustonValues;
import com.oblera.android.rocket.shop.NetworkShopDataSource;
import com.oblera.android.rocket.shop.ShopAgent;

import dagger.Provides;

import javax.inject.Singleton;

import retrofit2.Retrofit;

@dagger.Module
public class ShopAgentModule {

    @Provides
    @Singleton
    public ShopAgent provideShopAgent(NetworkShopDataSource dataSource) {
        return new ShopAgent(dataSource);
    }

    @Provides
    @Singleton
    public NetworkShopDataSource provideNetworkShopDataSource(Retrofit retrofit, HoustonValues houstonValues) {
        return new NetworkShopDataSource(retrofit, houstonValues.getShopServerUrl());
    }
}
