/*
 * Declares a logout operation that returns a deferred Completable for a given chat id.
 */
package com.oblera.android.rocket.features.navigation.profile.edit.datasource;

import io.reactivex.Completable;

public interface LogoutDataSource {
    Completable logout(String chatId);
}
