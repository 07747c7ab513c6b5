/*
 * Dagger Factory for InMemoryFiltersDataSource. The class has no dependencies, so create returns
 * one shared factory instance.
 */
package com.oblera.android.rocket.features.navigation.discovery.filters;

import dagger.internal.Factory;

public final class InMemoryFiltersDataSource_Factory implements Factory<InMemoryFiltersDataSource> {

    private static final InMemoryFiltersDataSource_Factory INSTANCE =
            new InMemoryFiltersDataSource_Factory();

    /**
     * Constructs a new data source on each call.
     */
    @Override
    public InMemoryFiltersDataSource get() {
        return new InMemoryFiltersDataSource();
    }

    public static Factory<InMemoryFiltersDataSource> create() {
        return INSTANCE;
    }

    public static InMemoryFiltersDataSource newInMemoryFiltersDataSource() {
        return new InMemoryFiltersDataSource();
    }
}
