package com.oblera.domain.messaging.ui.notification;

import android.support.annotation.Nullable;

/**
 * The name of the signed-in user, shown as "me" in notification conversations.
 */
public interface UserNameProvider {

    @Nullable
    String provideUserName();
}
