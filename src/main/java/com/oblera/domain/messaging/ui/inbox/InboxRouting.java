/*
 * Lets the inbox hand navigation to the login screen off to its host; NullInboxRouting only logs
 * the request at debug level.
 */
package com.oblera.domain.messaging.ui.inbox;

import android.content.Context;

import timber.log.Timber;

public interface InboxRouting {
    void goToLoginScreen(final Context context);

    class NullInboxRouting implements InboxRouting {
        @Override
        public void goToLoginScreen(Context context) {
            Timber.d("goToLoginScreen");
        }
    }
}
