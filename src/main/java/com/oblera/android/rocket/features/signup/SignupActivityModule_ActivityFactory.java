/*
 * Dagger factory that supplies the Activity held by SignupActivityModule: get() asks the module
 * again on every call and rejects null, while proxyActivity returns the module's result unchecked.
 */
package com.oblera.android.rocket.features.signup;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the host Activity from the module on each get().
 */
public final class SignupActivityModule_ActivityFactory implements Factory<Activity> {
    private final SignupActivityModule module;

    public SignupActivityModule_ActivityFactory(SignupActivityModule module) {  
        this.module = module;
    }

    @Override public Activity get() {  
        // A null from module.activity() makes checkNotNull throw with this message instead of
        // injecting null.
        return Preconditions.checkNotNull(
            module.activity(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Activity> create(SignupActivityModule module) {  
        return new SignupActivityModule_ActivityFactory(module);
    }

    public static Activity proxyActivity(SignupActivityModule instance) {  
        return instance.activity();
    }
}
