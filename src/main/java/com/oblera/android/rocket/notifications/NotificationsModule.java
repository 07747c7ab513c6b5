/*
 * Dagger module binding NotificationsManager as a singleton and supplying the named Handler it
 * posts image loads through.
 */
package com.oblera.android.rocket.notifications;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import com.oblera.android.rocket.RocketApplication;
import com.oblera.android.rocket.features.signup.AuthenticationAgent;
import com.oblera.android.rocket.rest.service.RocketAPIEndpoints;

import dagger.Provides;

import javax.inject.Named;
import javax.inject.Singleton;

@dagger.Module
public class NotificationsModule {

    /**
     * Singleton scope, so every injection site shares one manager together with its handler,
     * preferences and broadcast manager.
     */
    @Provides
    @Singleton
    public NotificationsManager provideNotificationsManager(RocketApplication rocketApplication, RocketAPIEndpoints rocketAPIEndpoints, AuthenticationAgent authenticationAgent, @Named("handlerForNotification") Handler handlerForNotification, SharedPreferences sharedPreferences, LocalBroadcastManager broadcastManager) {
        return new NotificationsManager(rocketApplication, rocketAPIEndpoints, authenticationAgent, handlerForNotification, sharedPreferences, broadcastManager);
    }

    /**
     * Unscoped, so each request makes a new Handler. Every one posts to the main thread's looper,
     * which is where the Glide requests in NotificationsManager start.
     */
    @Provides
    @Named("handlerForNotification")
    public Handler providesHandlerForNotification() {
        return new Handler(Looper.getMainLooper());
    }
}
