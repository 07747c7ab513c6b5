/*
 * Wraps the messaging library's logout in a Completable, so the call runs only when something
 * subscribes.
 */
package com.oblera.android.rocket.features.navigation.profile.edit.datasource;

import com.oblera.android.rocket.messaging.MessagingLibrary;

import io.reactivex.Completable;

import javax.inject.Inject;

public class MessagingLogoutDataSource implements LogoutDataSource {

    private final MessagingLibrary library;

    @Inject
    public MessagingLogoutDataSource(MessagingLibrary library) {
        this.library = library;
    }

    @Override public Completable logout(String chatId) {
        // fromAction defers the library call until subscription, and an exception thrown by the
        // call reaches the subscriber as onError rather than being thrown here.
        return Completable.fromAction(() -> library.logout(chatId));
    }
}
