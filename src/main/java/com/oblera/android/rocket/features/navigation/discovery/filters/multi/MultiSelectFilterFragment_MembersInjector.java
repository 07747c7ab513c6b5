/*
 * Fills MultiSelectFilterFragment's presenter field from a Provider; this direct assignment needs
 * that field to be non-private. The Provider is asked for a presenter on each injection, so
 * whether instances are shared depends on its binding.
 */
package com.oblera.android.rocket.features.navigation.discovery.filters.multi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MultiSelectFilterFragment_MembersInjector
        implements MembersInjector<MultiSelectFilterFragment> {
    private final Provider<MultiSelectFilterPresenter> multiSelectFilterPresenterProvider;

    public MultiSelectFilterFragment_MembersInjector(
            Provider<MultiSelectFilterPresenter> multiSelectFilterPresenterProvider) {
        this.multiSelectFilterPresenterProvider = multiSelectFilterPresenterProvider;
    }

    public static MembersInjector<MultiSelectFilterFragment> create(
            Provider<MultiSelectFilterPresenter> multiSelectFilterPresenterProvider) {
        return new MultiSelectFilterFragment_MembersInjector(multiSelectFilterPresenterProvider);
    }

    @Override
    public void injectMembers(MultiSelectFilterFragment instance) {
        if (instance == null) {
            // A null target is rejected with an explicit message instead of failing on the field
            // write.
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.multiSelectFilterPresenter = multiSelectFilterPresenterProvider.get();
        }
    }

    /**
     * Static variant for a caller that already holds the instance; it skips the null check.
     */
    public static void injectMultiSelectFilterPresenter(
            MultiSelectFilterFragment instance,
            Provider<MultiSelectFilterPresenter> multiSelectFilterPresenterProvider) {
        instance.multiSelectFilterPresenter = multiSelectFilterPresenterProvider.get();
    }
}
