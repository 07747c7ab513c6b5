/*
 * Dagger factory that supplies the SignupFlow binding by calling signupFlow() on the module it was
 * created with.
 */
package com.oblera.android.rocket.features.signup;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SignupActivityModule_SignupFlowFactory implements Factory<SignupFlow> {
    private final SignupActivityModule module;

    public SignupActivityModule_SignupFlowFactory(SignupActivityModule module) {  
        this.module = module;
    }

    @Override public SignupFlow get() {  
        return Preconditions.checkNotNull(
            module.signupFlow(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<SignupFlow> create(SignupActivityModule module) {  
        return new SignupActivityModule_SignupFlowFactory(module);
    }

    public static SignupFlow proxySignupFlow(SignupActivityModule instance) {  
        return instance.signupFlow();
    }
}
