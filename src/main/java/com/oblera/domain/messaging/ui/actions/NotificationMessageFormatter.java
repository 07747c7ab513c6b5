/*
 * Builds the text of a chat notification from a NotificationMessage, falling back from the message
 * body to an attachment count and then to a default string resource. The sender prefix depends on
 * direction: incoming messages use the sender's name, and others use the local user name captured
 * once in the constructor. A null Context leaves the default text empty and turns off the
 * attachment wording.
 */
package com.oblera.domain.messaging.ui.actions;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.oblera.domain.messaging.ui.R;
import com.oblera.domain.messaging.ui.notification.UserNameProvider;
import com.oblera.domain.messaging.ui.notification.model.NotificationMessage;
import com.oblera.domain.messaging.utils.ObjectsUtils;

public class NotificationMessageFormatter {

    private static final String SPACE = " ";
    private static final String COLON = ":";
    @NonNull
    private final String username;
    private final String defaultNotificationContent;
    @Nullable
    private final Context context;

    public NotificationMessageFormatter(@Nullable final Context context,
                                        @Nullable final UserNameProvider userNameProvider) {
        // Falls back to an empty name when there is no provider or it returns an empty name;
        // provideUserName is called twice when the name is non-empty.
        this.username = (userNameProvider != null && !ObjectsUtils.isEmpty(
                userNameProvider.provideUserName())) ?
                userNameProvider.provideUserName() :
                "";
        if (context != null) {
            this.defaultNotificationContent = context.getResources()
                    .getString(R.string.mc_default_notification_body);
            this.context = context;
        } else {
            this.defaultNotificationContent = "";
            this.context = null;
        }
    }

    @NonNull
    public String execute(@Nullable NotificationMessage message) {
        String notificationContent = defaultNotificationContent;
        if (message == null) {
            return notificationContent;
        }
        // Non-empty text wins; otherwise, with at least one attachment and a Context, a plural
        // resource gives the count text, e.g. 3 attachments selects the plural form for 3 with 3
        // as its argument.
        if (!ObjectsUtils.isEmpty(message.getMessage())) {
            notificationContent = message.getMessage();

        } else if (message.getNumberOfAttachments() > 0 && context != null) {

            final int numberOfAttachments = message.getNumberOfAttachments();
            notificationContent = context.getResources().getQuantityString(
                    R.plurals.mc_inbox_number_of_attachments, numberOfAttachments, numberOfAttachments
            );
        }
        return notificationContent;
    }

    public String executeWithUsername(@Nullable NotificationMessage message) {

        // An incoming message with no sender name yields a leading space, e.g. " Hi"; from user1
        // it yields "user1: Hi".
        return extractUsernameForNotification(message) + SPACE + execute(message);
    }

    @NonNull
    public String extractUsernameForNotification(@Nullable NotificationMessage message) {
        if (message == null) {
            return "";
        }

        final String usernameForFormat;
        // Direction 0: message received from the other user
        if (message.getDirection() == 0) {
            usernameForFormat = (!ObjectsUtils.isEmpty(message.getFromUserName())) ?
                    message.getFromUserName() + COLON : "";
        } else {
            // Any direction other than 0 uses the local name, so an empty local name still
            // produces ":".
            usernameForFormat = username + COLON;
        }

        return usernameForFormat;

    }
}
