/*
 * Carries one messaging push notification as an immutable AutoValue value that is also Parcelable.
 * Raw data arrives as a string-to-string map, and Builder.withData turns it into typed fields.
 * createTestData builds a map with the same keys so tests can feed withData. Instances should
 * start from builder(), which seeds the two primitive properties.
 */
package com.oblera.domain.messaging.ui.notification.model;

import android.os.Parcelable;
import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;

import java.util.HashMap;
import java.util.Map;

@AutoValue
public abstract class MessagingNotification implements Parcelable {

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

    /**
     * Package-private AutoValue property; code outside the package reads it through
     * hasAttachments().
     */
    abstract boolean getHasAttachments();

    public boolean hasAttachments() {
        return getHasAttachments();
    }

    public abstract int getNumberOfAttachments();

    @Nullable
    public abstract String getNotificationId();

    /**
     * The primitives are preset because AutoValue's build() fails when a non-nullable property was
     * never set; withData overwrites both, and unset nullable strings stay null.
     */
    public static Builder builder() {
        return new $AutoValue_MessagingNotification.Builder()
                .setHasAttachments(false)
                .setNumberOfAttachments(0);
    }

    @AutoValue.Builder
    public abstract static class Builder {
        /**
         * Keys shared by withData and createTestData; both must use these exact spellings,
         * including the underscore in ad_subject, or a value is read back as null.
         */
        private static final String MESSAGE = "message";
        private static final String FROM_USER_NAME = "fromUserName";
        private static final String TO_USER_ID = "toUserId";
        private static final String CONVERSATION_ID = "conversationId";
        private static final String MESSAGE_ID = "messageId";
        private static final String HAS_ATTACHMENTS = "hasAttachments";
        private static final String NUMBER_OF_ATTACHMENTS = "numberOfAttachments";
        private static final String AD_SUBJECT = "ad_subject";

        /**
         * Every argument is stored under its key, nulls included, since HashMap accepts null
         * values.
         */
        public static Map<String, String> createTestData(String message,
                                                         String fromUserName,
                                                         String toUserId,
                                                         String conversationId,
                                                         String messageId,
                                                         String hasAttachments,
                                                         String numberOfAttachments,
                                                         String adSubject) {
            Map<String, String> data = new HashMap<>();

            data.put(MESSAGE, message);
            data.put(FROM_USER_NAME, fromUserName);
            data.put(TO_USER_ID, toUserId);
            data.put(CONVERSATION_ID, conversationId);
            data.put(MESSAGE_ID, messageId);
            data.put(HAS_ATTACHMENTS, hasAttachments);
            data.put(NUMBER_OF_ATTACHMENTS, numberOfAttachments);
            data.put(AD_SUBJECT, adSubject);

            return data;
        }

        public abstract Builder setMessage(String message);
        public abstract Builder setFromUserName(String fromUserName);
        public abstract Builder setToUserId(String toUserId);
        public abstract Builder setConversationId(String conversationId);
        public abstract Builder setMessageId(String messageId);
        public abstract Builder setHasAttachments(boolean hasAttachments);
        public abstract Builder setNumberOfAttachments(int numberOfAttachments);
        public abstract Builder setAdSubject(String adSubject);
        public abstract MessagingNotification build();

        public abstract Builder setNotificationId(String notificationId);

        /**
         * A missing key yields null, which the nullable setters accept. The notification id is not
         * read here, so it keeps whatever this builder already held. Example: hasAttachments
         * "TRUE" with numberOfAttachments "3" gives true and 3, while a missing flag gives false,
         * because Boolean.parseBoolean returns true only for "true" in any letter case.
         */
        public Builder withData(Map<String, String> data) {
            return setMessage(data.get(MESSAGE))
                    .setFromUserName(data.get(FROM_USER_NAME))
                    .setToUserId(data.get(TO_USER_ID))
                    .setConversationId(data.get(CONVERSATION_ID))
                    .setMessageId(data.get(MESSAGE_ID))
                    .setHasAttachments(Boolean.parseBoolean(data.get(HAS_ATTACHMENTS)))
                    .setNumberOfAttachments(toInt(data.get(NUMBER_OF_ATTACHMENTS)))
                    .setAdSubject(data.get(AD_SUBJECT));
        }

        /**
         * Integer.parseInt throws NumberFormatException for null, empty or non-numeric text such
         * as "3.0", so each of these becomes 0, the same default builder() sets.
         */
        private int toInt(String value) {
            try {
                return Integer.parseInt(value);
            } catch (NumberFormatException e) {
                return 0;
            }
        }
    }
}
