/*
 * Handlers for opening a URL or phone number found in a message, each returning whether it handled
 * the request. NullMessagesActionRouting handles neither and always returns false.
 */
package com.oblera.domain.messaging.ui.conversation;

import android.net.Uri;

public interface MessagesActionRouting {

    boolean openUrl(Uri url);

    boolean openPhone(String phone);

    class NullMessagesActionRouting implements MessagesActionRouting {

        @Override
        public boolean openUrl(Uri url) {
            return false;
        }

        @Override
        public boolean openPhone(String phone) {
            return false;
        }
    }
}
