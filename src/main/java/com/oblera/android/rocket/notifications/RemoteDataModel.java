/*
 * Immutable view of a push message's data payload. The map constructor reads five fixed keys and
 * delegates to the field constructor, which also derives the notification id from the conversation
 * id.
 */
package com.oblera.android.rocket.notifications;

import java.util.Map;

public class RemoteDataModel {

    /**
     * Payload keys; an absent key leaves its field null rather than failing.
     */
    public static final String KEY_CONVERSATION_ID = "conversation_id";
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_SENDER_NAME = "sender_name";
    public static final String KEY_AD_TITLE = "ad_title";
    public static final String KEY_AD_IMAGE_URL = "ad_image_url";
    private final String senderName;
    private final String conversationId;
    private final String message;
    private final String adTitle;
    private final String adImageUrl;
    private final int notificationId;

    public RemoteDataModel(String senderName, String message, String adTitle, String adImageUrl, String conversationId) {
        this.senderName = senderName;
        this.message = message;
        this.adTitle = adTitle;
        this.adImageUrl = adImageUrl;
        this.conversationId = conversationId;
        // The id is String.hashCode of the conversation id, so all messages of one conversation
        // share it; for example "abc" always gives 96354. A null id gives 0, and distinct ids can
        // produce the same hash.
        this.notificationId = conversationId != null ? conversationId.hashCode() : 0;
    }

    /**
     * The map must be non-null; NotificationReceivedUseCase returns early on a null map before
     * reaching this constructor.
     */
    public RemoteDataModel(Map<String, String> remoteMessageData) {
        this(remoteMessageData.get(KEY_SENDER_NAME), remoteMessageData.get(KEY_MESSAGE), remoteMessageData.get(KEY_AD_TITLE),
                remoteMessageData.get(KEY_AD_IMAGE_URL), remoteMessageData.get(KEY_CONVERSATION_ID));
    }

    public String getSenderName() {
        return senderName;
    }

    public String getMessage() {
        return message;
    }

    public String getAdTitle() {
        return adTitle;
    }

    public String getAdImageUrl() {
        return adImageUrl;
    }

    public String getConversationId() {
        return conversationId;
    }

    public int getNotificationId() {
        return notificationId;
    }
}
