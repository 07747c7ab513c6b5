/*
 * Dagger module that supplies app-wide singletons built from the application: FontUtils, a Glide
 * RequestManager, the AppsFlyer and Appboy instances, and an initialized FirebaseApp.
 */
package com.oblera.android.rocket.utils;

import com.appboy.Appboy;
import com.appsflyer.AppsFlyerLib;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.google.firebase.FirebaseApp;
import com.oblera.android.rocket.RocketApplication;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class UtilsModule {

    /**
     * Cached so that repeated calls on the same module instance hand back one FontUtils.
     */
    private FontUtils mFontUtils;

    @Provides @Singleton public FontUtils getFontUtils() {
        if (mFontUtils == null) mFontUtils = new FontUtils();
        return mFontUtils;
    }

    @Provides @Singleton public RequestManager getGlideRequestManager(RocketApplication application) {
        return Glide.with(application);
    }

    @Provides @Singleton public AppsFlyerLib getAppsFlyerLib() {
        return AppsFlyerLib.getInstance();
    }

    @Provides @Singleton public Appboy getAppboy(RocketApplication application) {
        return Appboy.getInstance(application.getApplicationContext());
    }

    @Provides @Singleton public FirebaseApp getFirebaseApp(RocketApplication application) {
        // Initializes Firebase with the application as its context each time this provider method
        // runs.
        return FirebaseApp.initializeApp(application);
    }

}
