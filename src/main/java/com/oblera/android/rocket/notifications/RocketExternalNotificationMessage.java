/*
 * External notification for a chat message. It maps sender name to info, message to text and ad
 * title to title. On tap it opens NavigationActivity with the conversation id and message as
 * extras.
 */
package com.oblera.android.rocket.notifications;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.oblera.android.rocket.features.navigation.NavigationActivity;

public class RocketExternalNotificationMessage extends RocketExternalNotification {

    private final String conversationId;
    private final String message;

    public RocketExternalNotificationMessage(String info, String text, String title, String imageUrl, int id, String conversationId) {
        super(info, text, title, imageUrl, id);
        this.conversationId = conversationId;
        // The message is kept equal to the notification text so the tap intent can carry it.
        this.message = text;
    }

    public RocketExternalNotificationMessage(RemoteDataModel remoteDataModel) {
        this(remoteDataModel.getSenderName(), remoteDataModel.getMessage(), remoteDataModel.getAdTitle(), remoteDataModel.getAdImageUrl(), remoteDataModel.getNotificationId(), remoteDataModel.getConversationId());
    }


    @Override
    public PendingIntent getPendingIntent(Context context) {
        Intent intent = new Intent(context, NavigationActivity.class);
        // These extra keys must match the ones NavigationActivity looks up when opened from a
        // notification.
        intent.putExtra("opened_from_notification", "opened_from_notification");
        intent.putExtra("CONVERSATION_ID", conversationId);
        intent.putExtra("message", message);

        // The request code is the notification's id (one per conversation), so each conversation's
        // notification keeps its own extras; FLAG_UPDATE_CURRENT updates them for a newer message.
        return PendingIntent.getActivity(context, getId(), intent, PendingIntent.FLAG_UPDATE_CURRENT);

    }

}
