package com.oblera.knocker.android.tracking;

import android.content.Context;

import com.oblera.knocker.android.model.KnockerNotification;

public interface KnockerEventTracker {
	/**
	 * This method will be called when SDK registers that a notification is received on the current device. It is up to you to implement this if you want
	 * to log runtime data about the notification.
	 *
	 * @param context the context from where it was called
	 * @param notification the notification that was received
	 */
	void onNotificationReceived(Context context, KnockerNotification notification);

	/**
	 * This method will be called when SDK registers that a notification is read. It is up to you to implement this if you want to log runtime data
	 * about the notification.
	 *
	 * @param context the context from where it was called
	 * @param notification the notification that was received
	 */
	void onNotificationRead(Context context, KnockerNotification notification);
}
