/*
 * Supplies the category objects to Dagger: two preference-backed local sources, a network source
 * built on Retrofit, and two agents that wrap them. Both agents are scoped @Singleton, so within a
 * component each is built once and its data sources are fixed at that time. The data sources are
 * unscoped, so Dagger calls their methods again for every injection that asks for one. The
 * categories agent takes its all-categories option through the AllCategories qualifier, so the
 * graph needs a Category bound under that name.
 */
package com.oblera.android.rocket;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.oblera.android.rocket.categories.CategoriesAgent;
import com.oblera.android.rocket.categories.Category;
import com.oblera.android.rocket.categories.LocalCategoryDataSource;
import com.oblera.android.rocket.categories.LocalPopularCategoryDataSource;
import com.oblera.android.rocket.categories.NetworkCategoryDataSource;
import com.oblera.android.rocket.categories.PopularCategoriesAgent;
import com.oblera.android.rocket.houston.HoustonValues;

import dagger.Provides;

import javax.inject.Named;
import javax.inject.Singleton;

import retrofit2.Retrofit;

@dagger.Module
public class CategoriesModule {

    @Provides
    public LocalPopularCategoryDataSource provideLocalPopularCategoryDataSource(SharedPreferences sharedPreferences, Gson gson) {
        return new LocalPopularCategoryDataSource(sharedPreferences, gson);
    }

    @Provides
    @Singleton
    public PopularCategoriesAgent providePopularCategoriesAgent(LocalPopularCategoryDataSource localDataSource) {
        return new PopularCategoriesAgent(localDataSource);
    }

    /**
     * The ads server URL is read once, when the data source is built.
     */
    @Provides
    public NetworkCategoryDataSource provideNetworkCategoryDataSource(Retrofit retrofit, HoustonValues houstonValues) {
        return new NetworkCategoryDataSource(retrofit, houstonValues.getAdsServerUrl());
    }

    @Provides
    public LocalCategoryDataSource provideLocalCategoryDataSource(SharedPreferences sharedPreferences) {
        return new LocalCategoryDataSource(sharedPreferences);
    }

    @Provides
    @Singleton
    public CategoriesAgent provideCategoriesAgent(NetworkCategoryDataSource networkDataSource,
        LocalCategoryDataSource localDataSource,
        @Named("AllCategories") Category allCategoriesOption) {
        return new CategoriesAgent(networkDataSource, localDataSource, allCategoriesOption);
    }
}
