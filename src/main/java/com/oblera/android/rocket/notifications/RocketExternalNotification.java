/*
 * Base for system-tray notifications. It holds the info, text, title, image URL and id that
 * NotificationsManager puts on the builder, and leaves the tap action to subclasses through
 * getPendingIntent.
 */
package com.oblera.android.rocket.notifications;

import android.app.PendingIntent;
import android.content.Context;

public abstract class RocketExternalNotification {
    private int mId;
    private String mInfo;
    private String mText;
    private String mTitle;
    private String mImageUrl;

    /**
     * Package-private, so subclasses must be in this package. Callers must pass info, text and
     * title in exactly this order, since all three are Strings and a swap would not be caught.
     */
    RocketExternalNotification(String info, String text, String title, String imageUrl, int id) {
        mInfo = info;
        mText = text;
        mTitle = title;
        mImageUrl = imageUrl;
        mId = id;
    }

    public String getInfo() {
        return mInfo;
    }

    public String getText() {
        return mText;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getImageUrl() {
        return mImageUrl;
    }

    public int getId() {
        return mId;
    }

    public abstract PendingIntent getPendingIntent(Context context);
}
