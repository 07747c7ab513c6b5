/*
 * Dagger factory that exposes the module's user name as the String binding named UserName.
 */
package com.oblera.android.rocket.profile;

import android.support.annotation.Nullable;

import dagger.internal.Factory;

public final class PublicUserProfileModule_ProvideUserNameFactory implements Factory<String> {
    private final PublicUserProfileModule module;

    public PublicUserProfileModule_ProvideUserNameFactory(PublicUserProfileModule module) {
        this.module = module;
    }

    @SuppressWarnings("NullableProblems")
    @Override
    @Nullable
    public String get() {
        return module.provideUserName();
    }

    public static Factory<String> create(PublicUserProfileModule module) {
        return new PublicUserProfileModule_ProvideUserNameFactory(module);
    }
}
