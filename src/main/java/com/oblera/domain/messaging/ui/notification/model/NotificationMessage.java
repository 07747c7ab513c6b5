/*
 * Holds one message shown in the direct-reply list, built either from a MessagingNotification or
 * directly through the builder. Through Diff, an updating adapter matches items by message id and
 * treats any AutoValue property change as new contents. Each instance also has two plain fields, a
 * construction timestamp and a mutable read flag, which take no part in the generated equals or
 * hashCode.
 */
package com.oblera.domain.messaging.ui.notification.model;

import android.os.Parcelable;
import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.oblera.domain.messaging.ui.utils.Diff;
import com.oblera.domain.messaging.utils.ObjectsUtils;

import java.util.Calendar;

@AutoValue
public abstract class NotificationMessage implements Parcelable, Diff<NotificationMessage> {

    // direction 0 is an incoming message
    public static Builder builder() {
        // Primitives are preset so build() does not fail on unset properties.
        return new $AutoValue_NotificationMessage.Builder()
                .setHasAttachments(false)
                .setNumberOfAttachments(0)
                .setDirection(0);
    }

    /**
     * toBuilder().build() makes a new object, so the copy gets a fresh creationTime and a read
     * flag that starts false.
     */
    public abstract Builder toBuilder();

    /**
     * Milliseconds since the epoch, taken once when the instance is constructed.
     */
    public final long creationTime = Calendar.getInstance().getTimeInMillis();
    @Nullable
    public abstract String getMessage();

    @Nullable
    public abstract String getFromUserName();

    @Nullable
    public abstract String getToUserId();

    @Nullable
    public abstract String getConversationId();

    @Nullable
    public abstract String getMessageId();

    @Nullable
    public abstract String getAdSubject();

    abstract boolean getHasAttachments();

    @Nullable
    public abstract String getNotificationId();

    public boolean hasAttachments() {
        return getHasAttachments();
    }

    public abstract int getNumberOfAttachments();

    public abstract int getDirection();

    /**
     * Starts false and can only be switched on; marking an item read leaves areContentsTheSame
     * unchanged because equals ignores this field.
     */
    private boolean isRead;

    public boolean isNotMarkedAsRead() {
        return !isRead;
    }

    public void setMarkedAsRead() {
        isRead = true;
    }

    public boolean isDirectionIn() {
        return getDirection() == 0;
    }

    public boolean hasMessageId() {
        return ObjectsUtils.isNotEmpty(getMessageId());
    }

    @Override
    public boolean areItemsTheSame(NotificationMessage newItem) {
        // Items count as the same entry when their message ids match, whatever their text or
        // direction.
        return ObjectsUtils.isNonNull(newItem) && ObjectsUtils.areEquals(getMessageId(), newItem.getMessageId());
    }

    @Override
    public boolean areContentsTheSame(NotificationMessage newItem) {
        // Compares all AutoValue properties, so the same message id with edited text is the same
        // item with changed contents.
        return this.equals(newItem);
    }

    @AutoValue.Builder
    public abstract static class Builder {
        public abstract Builder setMessage(String message);
        public abstract Builder setFromUserName(String fromUserName);
        public abstract Builder setToUserId(String toUserId);
        public abstract Builder setConversationId(String conversationId);
        public abstract Builder setMessageId(String messageId);
        public abstract Builder setNotificationId(String notificationId);
        public abstract Builder setHasAttachments(boolean hasAttachments);
        public abstract Builder setNumberOfAttachments(int numberOfAttachments);
        public abstract Builder setAdSubject(String adSubject);
        public abstract Builder setDirection(int direction);
        public abstract NotificationMessage build();

        public Builder withMessagingNotification(MessagingNotification notification){
            // A null notification leaves the builder untouched; otherwise every field is copied
            // and direction is forced to 0, so the result always reads as incoming.
            if(notification != null){
                return setMessage(notification.getMessage())
                        .setFromUserName(notification.getFromUserName())
                        .setToUserId(notification.getToUserId())
                        .setMessageId(notification.getMessageId())
                        .setConversationId(notification.getConversationId())
                        .setAdSubject(notification.getAdSubject())
                        .setHasAttachments(notification.hasAttachments())
                        .setDirection(0)
                        .setNumberOfAttachments(notification.getNumberOfAttachments())
                        .setNotificationId(notification.getNotificationId());
            }
            return this;
        }
    }
}
