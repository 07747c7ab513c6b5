package com.oblera.android.rocket.features.splash;

import android.content.Context;

import com.oblera.android.rocket.BuildConfig;

import dagger.Module;
import dagger.Provides;

/**
 * Gives the splash presenter the installed version code and the package name it checks the remote
 * version gate against.
 */
@Module
public class SplashModule {

    private final Context context;

    public SplashModule(Context context) {
        this.context = context;
    }

    @Provides
    int provideSplashCurrentVersion() {
        return BuildConfig.VERSION_CODE;
    }

    @Provides
    String provideSplashPackageName() {
        return context.getPackageName();
    }
}
