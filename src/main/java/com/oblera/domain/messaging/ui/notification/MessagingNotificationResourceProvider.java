/*
 * Immutable AutoValue bundle of the resource ids, flags and channel settings used to build
 * messaging notifications. builder() gives every primitive property a default, so build() succeeds
 * even if the caller sets nothing. The channel name, id, sound and audio attributes stay null
 * until they are set.
 */
package com.oblera.domain.messaging.ui.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;

import com.google.auto.value.AutoValue;
import com.oblera.domain.messaging.ui.R;
import com.oblera.domain.messaging.utils.ObjectsUtils;

@AutoValue
public abstract class MessagingNotificationResourceProvider {

    /**
     * Zero is never a valid Android resource id, so it marks an icon or colour that was not
     * supplied. The channel importance also uses it below API 24.
     */
    public static final int NOT_PROVIDED = 0;

    @DrawableRes
    public abstract int getNotificationLargeIcon();

    @DrawableRes
    public abstract int getNotificationSmallIcon();

    @StringRes
    public abstract int getNotificationDefaultTitle();

    @StringRes
    public abstract int getNotificationErrorContent();

    @StringRes
    public abstract int getNotificationIdErrorSuffix();

    @ColorRes
    public abstract int getNotificationColor();

    @ColorRes
    public abstract int getLightsColor();

    /**
     * Holds a Notification.PRIORITY_* value, and builder() defaults it to PRIORITY_HIGH.
     */
    public abstract int getNotificationPriority();

    @StringRes
    public abstract int getNotificationInlineReplyHint();

    /**
     * Both channel flags default to true.
     */
    public abstract boolean getVibrationChannelEnable();

    public abstract boolean getLightsChannelEnable();

    @ColorRes
    public abstract int getNotificationChannelColor();

    /**
     * The NotificationManager importance constants exist only from API 24, so the default is
     * IMPORTANCE_DEFAULT there and NOT_PROVIDED on older devices.
     */
    public abstract int getNotificationChannelImportance();

    /**
     * None of the four nullable channel properties has a default, and each may be left unset.
     */
    @Nullable
    public abstract String getNotificationChannelName();

    @Nullable
    public abstract String getNotificationChannelId();

    @Nullable
    public abstract Uri getNotificationChannelSound();

    @Nullable
    public abstract AudioAttributes getNotificationChannelAudioAttributes();

    /**
     * Every setter call here only sets a default, and a later call on the returned Builder
     * replaces it. For example, setting only a small icon id and calling build() keeps all the
     * other defaults and changes just that icon.
     */
    public static Builder builder() {
        return new AutoValue_MessagingNotificationResourceProvider.Builder()
                .setNotificationLargeIcon(NOT_PROVIDED)
                .setNotificationSmallIcon(NOT_PROVIDED)
                .setNotificationInlineReplyHint(R.string.mc_default_notification_inline_reply_hint)
                .setNotificationColor(R.color.mc_push_notification_color)
                .setLightsColor(R.color.mc_push_notification_lights_color)
                .setVibrationChannelEnable(true)
                .setLightsChannelEnable(true)
                .setNotificationChannelColor(NOT_PROVIDED)
                .setNotificationChannelImportance(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? NotificationManager.IMPORTANCE_DEFAULT : NOT_PROVIDED)
                .setNotificationDefaultTitle(R.string.mc_default_notification_title)
                .setNotificationIdErrorSuffix(R.string.mc_notification_id_error_suffix)
                .setNotificationErrorContent(R.string.mc_direct_reply_error)
                .setNotificationPriority(Notification.PRIORITY_HIGH)
                .setLightsColor(R.color.mc_push_notification_lights_color);
    }

    /**
     * True only when both the channel id and the channel name are non-empty; a channel id with a
     * null name, for example, gives false.
     */
    public boolean hasChannel() {
        return ObjectsUtils.isNotEmpty(getNotificationChannelId()) && ObjectsUtils.isNotEmpty(getNotificationChannelName());
    }

    /**
     * AutoValue generates the implementation. Its build() throws if a non-nullable property is
     * unset, which cannot happen for a builder obtained from builder().
     */
    @AutoValue.Builder
    public abstract static class Builder {
        public abstract Builder setNotificationLargeIcon(@DrawableRes int notificationLargeIcon);

        public abstract Builder setNotificationSmallIcon(@DrawableRes int notificationSmallIcon);

        public abstract Builder setNotificationDefaultTitle(@StringRes int notificationDefaultTitle);

        public abstract Builder setNotificationErrorContent(@StringRes int notificationErrorContent);

        public abstract Builder setNotificationIdErrorSuffix(@StringRes int notificationIdErrorSuffix);

        public abstract Builder setNotificationColor(@ColorRes int notificationColor);

        public abstract Builder setLightsColor(@ColorRes int notificationLightsColor);

        public abstract Builder setNotificationPriority(int priority);

        public abstract Builder setNotificationInlineReplyHint(@StringRes int notificationInlineReplyHint);

        public abstract Builder setVibrationChannelEnable(boolean enabled);

        public abstract Builder setLightsChannelEnable(boolean enabled);

        public abstract Builder setNotificationChannelColor(@ColorRes int channelColor);

        public abstract Builder setNotificationChannelImportance(int channelImportance);

        public abstract Builder setNotificationChannelName(String channelName);

        public abstract Builder setNotificationChannelId(String channelId);

        public abstract Builder setNotificationChannelSound(Uri channelSound);

        public abstract Builder setNotificationChannelAudioAttributes(AudioAttributes channelAudioAttributes);

        public abstract MessagingNotificationResourceProvider build();
    }
}
