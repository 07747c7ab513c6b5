package com.oblera.knocker.android.defaults;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;
import android.util.Log;

import com.oblera.knocker.android.KnockerNotificationHandler;
import com.oblera.knocker.android.model.KnockerNotification;

/**
 * Default built-in notification handler that parses the received Knocker notification and displays
 * a notification for it to the device. Optionally an implementation of {@link IntentCreator}
 * can be provided to launch external activities.
 */
public class DefaultKnockerNotificationHandler implements KnockerNotificationHandler {
    /**
     * This handler shows every Knocker notification with the application's label as the title.
     */
    private static final String TAG =
            DefaultKnockerNotificationHandler.class.getSimpleName();
    private final int iconRes;
    private final boolean onlyInBackground;
    private final DefaultKnockerNotificationHandler.IntentCreator intentCreator;

    private DefaultKnockerNotificationHandler(Builder builder) {
        this.iconRes = builder.iconRes;
        this.onlyInBackground = builder.onlyInBackground;
        this.intentCreator = builder.intentCreator;
    }

    // Methods that help retrieving the app's name
    private String getAppLabel(Context context) {
        String appName;
        try {
            // labelRes is 0 when the manifest label is a literal string, so getString throws and
            // the PackageManager lookup is used.
            appName = context.getString(context.getApplicationInfo().labelRes);
        } catch (Resources.NotFoundException e) {
            Log.w(TAG, "Application label not found, falling back to PackageManager method");
            appName = getAppLabelFromPackageManager(context);
        }
        return appName;
    }

    private String getAppLabelFromPackageManager(Context context) {
        PackageManager packageManager = context.getPackageManager();
        // If the package lookup also fails, the title falls back to this empty string.
        String appLabel = "";
        try {
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(
                    context.getApplicationInfo().packageName, 0);
            appLabel = packageManager.getApplicationLabel(applicationInfo).toString();
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "Application info not found, can't get app's name");
        }
        return appLabel;
    }


    @Override
    public void handleNotificationReceived(Context context,
                                           KnockerNotification notification,
                                           boolean inBackground) {
        if (onlyInBackground && !inBackground) {
            return;
        }
        String appName = getAppLabel(context);
        // The notification's service id is used as the channel id. On Android 8 and later, that
        // channel must already exist for the notification to appear.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(
                context,
                notification.getServiceId())
                .setSmallIcon(iconRes);

        builder.setContentTitle(appName);
        builder.setContentText(notification.getContent());
        builder.setAutoCancel(true);

        TaskStackBuilder taskStackBuilder = TaskStackBuilder.create(context);
        // After build() this is never null, because a launcher-intent creator is installed by
        // default. The intent it returns can still be null.
        if (intentCreator != null) {
            Intent intent = intentCreator.createIntent(context, notification, inBackground);
            if (intent != null) {
                // Pass the notification id so the opened activity can mark it as read.
                intent.putExtra(
                        "knocker_notification_read_id",
                        notification.getNotificationId());
                // The parent stack is read from the intent's component, when the intent has one.
                if (intent.getComponent() != null) {
                    taskStackBuilder.addParentStack(intent.getComponent());
                }
                taskStackBuilder.addNextIntent(intent);
                // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent. A newer
                // notification replaces the extras of an older one.
                builder.setContentIntent(
                        taskStackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT));
            }
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            // With the fixed id 1, each new notification replaces the one currently shown instead
            // of stacking.
            manager.notify(1, builder.build());
        }
    }

    /**
     * Callback which allows the consumer to specify which {@link Intent} needs to be created in
     * order to be launched when the notification gets pressed.
     */
    public interface IntentCreator {

        /**
         * Creates an {@link Intent} which will be passed to a {@link NotificationCompat.Builder}
         * once the user clicks the notification, make sure the {@link Intent} returned is
         * resolvable.
         *
         * @param context
         *          {@link Context} from the notification being handled
         * @param notification
         *          {@link KnockerNotification} received that needs to be handled
         * @param inBackground
         *          a {@link Boolean} flag which states if this request was done in background (when
         *                     the app is not running in the foreground)
         * @return an {@link Intent}, if {@code null} the notification is displayed without a
         *          content intent
         */
        @Nullable
        Intent createIntent(Context context, KnockerNotification notification, boolean inBackground);
    }

    /**
     * Builder for the {@link DefaultKnockerNotificationHandler} which helps define if this
     * notification handler should run always or only in background. Also it can be configured with
     * the icon to display on the notification's UI and with an {@link IntentCreator}.
     */
    public static class Builder {
        private int iconRes;
        private boolean onlyInBackground;
        private DefaultKnockerNotificationHandler.IntentCreator intentCreator;

        /**
         * onlyInBackground starts as false, and no intent creator is set until build().
         */
        public Builder(@DrawableRes int iconRes) {
            onlyInBackground = false;
            this.iconRes = iconRes;
        }


        @NonNull
        private static DefaultKnockerNotificationHandler.IntentCreator getDefaultIntentCreator() {
            return new IntentCreator() {
                @Nullable
                @Override
                public Intent createIntent(Context context,
                                           KnockerNotification notification,
                                           boolean inBackground) {
                    String packageName = context.getPackageName();
                    return context.getPackageManager().getLaunchIntentForPackage(packageName);
                }
            };
        }

        public DefaultKnockerNotificationHandler.Builder withIntentCreator(DefaultKnockerNotificationHandler.IntentCreator intentCreator) {
            this.intentCreator = intentCreator;
            return this;
        }

        public DefaultKnockerNotificationHandler.Builder onlyInBackground(boolean onlyInBackground) {
            this.onlyInBackground = onlyInBackground;
            return this;
        }

        public DefaultKnockerNotificationHandler build() {
            // The default creator is used only when the caller did not supply one.
            if (intentCreator == null) {
                intentCreator = DefaultKnockerNotificationHandler.Builder.getDefaultIntentCreator();
            }
            return new DefaultKnockerNotificationHandler(this);
        }
    }
}
